/*
 * Holds one level row: an integer id, a name and two double ratios, with plain getters and
 * setters.
 */
package com.valrevan.app.vo;

public class EndowLvle {

	private int    lvlId;
	private String lvlName;
	/**
	 * Both ratios are doubles, so they read back with binary floating-point rounding and are 0.0
	 * when unset.
	 */
	private double collBaseRatio;
	private double collRatio;
	
	public int getLvlId() {
		return lvlId;
	}
	public void setLvlId(int lvlId) {
		this.lvlId = lvlId;
	}
	public String getLvlName() {
		return lvlName;
	}
	public void setLvlName(String lvlName) {
		this.lvlName = lvlName;
	}
	public double getCollBaseRatio() {
		return collBaseRatio;
	}
	public void setCollBaseRatio(double collBaseRatio) {
		this.collBaseRatio = collBaseRatio;
	}
	public double getCollRatio() {
		return collRatio;
	}
	public void setCollRatio(double collRatio) {
		this.collRatio = collRatio;
	}
	
	
}

/*
 * Holds one level row with an integer id, a name and two double values, collSelf and collGov, laid
 * out like EndowLvle.
 */
package com.valrevan.app.vo;

public class MiCollLvl {

	private int    lvlId;
	private String lvlName;
	/**
	 * Primitive doubles default to 0.0, so an unset value cannot be told apart from a real zero.
	 */
	private double collSelf;
	private double collGov;
	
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
	public double getCollSelf() {
		return collSelf;
	}
	public void setCollSelf(double collSelf) {
		this.collSelf = collSelf;
	}
	public double getCollGov() {
		return collGov;
	}
	public void setCollGov(double collGov) {
		this.collGov = collGov;
	}
	
	
}

/*
 * Stand-in for MPAndroidChart's Legend. The stand-in chart draws no legend, so NONE is its only
 * position.
 */
package com.github.mikephil.charting.utils;

public class Legend {
	public enum LegendPosition {
		NONE
	}

	private LegendPosition position = LegendPosition.NONE;

	public void setPosition(LegendPosition position) {
		this.position = position;
	}
}

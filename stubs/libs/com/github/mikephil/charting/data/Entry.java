/*
 * Stand-in for MPAndroidChart's Entry: one value of a data set, its x index (for a pie chart, the
 * slice's position) and an object that the app attaches to it.
 */
package com.github.mikephil.charting.data;

public class Entry {
	/**
	 * These fields are final here, while the library's Entry has setters for them.
	 */
	private final float val;
	private final int xIndex;
	private final Object data;

	public Entry(float val, int xIndex, Object data) {
		this.val = val;
		this.xIndex = xIndex;
		this.data = data;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}

	public Object getData() {
		return data;
	}
}

/*
 * Stand-in for MPAndroidChart's Highlight: which entry (by x index) is highlighted; the app's chart
 * has one data set.
 */
package com.github.mikephil.charting.utils;

public class Highlight {
	private final int xIndex;

	public Highlight(int xIndex, int dataSetIndex) {
		// dataSetIndex is dropped here, while the library's Highlight keeps it.
		this.xIndex = xIndex;
	}

	public int getXIndex() {
		return xIndex;
	}
}

/*
 * Stand-in for MPAndroidChart's PieDataSet: the slices' entries and their colours (one per slice,
 * repeated when there are fewer colours than slices). The label would name it in a legend, which the
 * stand-in chart does not draw.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
	private final List<Entry> yVals;
	private List<Integer> colors = new ArrayList<Integer>();

	public PieDataSet(List<Entry> yVals, String label) {
		// The label is dropped here, while MPAndroidChart's PieDataSet keeps it as its label.
		this.yVals = yVals;
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}

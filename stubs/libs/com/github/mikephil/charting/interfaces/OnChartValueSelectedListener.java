/*
 * Stand-in for MPAndroidChart's selection listener: told the entry of a tapped slice, or that a tap
 * hit no slice.
 */
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
	void onValueSelected(Entry e, int dataSetIndex);

	void onNothingSelected();
}

package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past its top and bottom and springs back when let go.
 */
public class SpringScrollView extends ScrollView {

	private int maxOverScroll;

	public SpringScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxOverScroll = (int) (80 * context.getResources().getDisplayMetrics().density);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// ScrollView springs back from an over-scroll when the touch ends
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScroll,
				isTouchEvent);
	}
}

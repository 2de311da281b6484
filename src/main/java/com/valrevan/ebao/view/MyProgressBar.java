/*
 * A ProgressBar that can count up to a target value in steps, driven by a Handler on the thread
 * that created the view.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context) {
		super(context);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public synchronized void setProgress(int progress) {
		setTextProgress(progress);
		super.setProgress(progress);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private void setTextProgress(int progress) {
		float max = 1.0f * getMax();
		float current = 1.0f * progress;
		int per = (int) (current / max * 100.0f);
	}

	// animates the progress one step at a time up to showValue
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				// For a target of 3, the first two steps set 1 and 2, 15 ms apart, and the third
				// step reaches 3, sets it and schedules nothing more. A target of 0 or less ends
				// on the first step by setting showValue.
				currentValue++;
				if (currentValue < showValue) {
					setProgress(currentValue);
					myHandler.sendEmptyMessageDelayed(111, 15);
				} else {
					setProgress(showValue);
				}
				break;

			default:
				break;
			}
		}
	};
	int currentValue;
	private int showValue;

	public void setProgressValue(int progressValue) {
		// Progress resets to 0 before the first step arrives 10 ms later.
		setProgress(0);
		showValue = progressValue;
		currentValue = 0;
		// An earlier animation's pending step is dropped, so one chain counts up.
		myHandler.removeMessages(111);
		myHandler.sendEmptyMessageDelayed(111, 10);
	}
}

/*
 * Draws a slider bitmap on a CompoundButton sized from the switch_on width and the switch_off
 * height. The slider is drawn at (mLeft, mTop) before super.onDraw, so whatever the superclass
 * paints lands on top. It moves only through checkedChangeLeft and checkedChangeRight, not through
 * the checked state.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.valrevan.ebao.zhenjiang.R;

/**
 * 自定义的开关按钮
 */
public class SwitchButton extends CompoundButton {

	private Bitmap mSubviewBitmap;

	/**
	 * 开关的背景宽, 高
	 */
	private int mWidth;
	private int mHeight;
	private int mSubviewWidth;
	/** 开关组件 的小滑块组件的高度 */
	private int mSubviewHeight;
	/**
	 * 当前状态开关组件指向哪边组件偏移值
	 */
	private float mLeft;
	/**
	 * 距上方的偏移值
	 */
	private float mTop;

	private Paint mPaint;
	private Paint mTextPaint;

	public SwitchButton(Context context) {
		super(context);
		init(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mPaint = new Paint();
		mTextPaint = new Paint();
		mSubviewBitmap = ((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.fetion_switch_subview)).getBitmap();
		mSubviewWidth = mSubviewBitmap.getWidth();
		mSubviewHeight = mSubviewBitmap.getHeight();

		Drawable button = context.getResources().getDrawable(
				R.drawable.switch_on);
		mWidth = button.getMinimumWidth();
		setWidth(mWidth);
		button = context.getResources().getDrawable(R.drawable.switch_off);
		mHeight = button.getMinimumHeight();
		setHeight(mHeight);

		// Integer division centres the slider: a height of 30 and a slider of 26 give 2, and an
		// odd gap of 5 also gives 2.
		mTop = (mHeight - mSubviewHeight) / 2;
		// Starting at mTop leaves the same gap on the left as above.
		mLeft = mTop;
	}

	public void setDefault() {

	}

	public void checkedChangeLeft() {
		mLeft = mTop;
		// postInvalidate lets this run off the UI thread.
		postInvalidate();
	}

	public void checkedChangeRight() {
		// Mirrors the left gap on the right: a width of 60, a gap of 2 and a slider of 26 give 32.
		mLeft = mWidth - mTop - mSubviewWidth;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setAntiAlias(true);

		float itemHeight = mSubviewHeight;
		float itemTop = mTop;
		float itemLeft2 = mWidth - mTop - mSubviewWidth;

		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(mSubviewWidth);
		mTextPaint.setColor(Color.WHITE);
		canvas.drawBitmap(mSubviewBitmap, mLeft, mTop, mPaint);
		super.onDraw(canvas);

	}
}

/*
 * Stand-in for MPAndroidChart's PieChart: a View that draws the slices of its data set with
 * Canvas.drawArc, each in the data set's colour and sized by its share of the sum, clockwise from
 * the rotation angle; the highlighted slices stand out, a hole and the values (or percentages) can
 * be drawn over them. A tap on a slice highlights it and tells the listener onValueSelected; a tap
 * beside the slices, onNothingSelected. The animations grow the slices from nothing.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;

import java.util.List;

public class PieChart extends View {
	private PieData data;
	private Highlight[] highlights;
	private OnChartValueSelectedListener listener;
	private final Legend legend = new Legend();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float holeRadius = 50f; // percent of the radius
	private float transparentCircleRadius = 55f;
	private boolean drawHole = true;
	private boolean drawYValues = true;
	private boolean drawXValues = true;
	private boolean usePercentValues;
	private float rotationAngle = 270f;
	private String description = "";
	private float phase = 1f;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
	}

	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	public void setDrawYValues(boolean enabled) {
		drawYValues = enabled;
	}

	/** The stand-in has no centre text to draw. */
	public void setDrawCenterText(boolean enabled) {
	}

	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
	}

	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	public void setDrawXValues(boolean enabled) {
		drawXValues = enabled;
	}

	/** The stand-in cannot be turned by dragging. */
	public void setRotationEnabled(boolean enabled) {
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	/** The stand-in draws no legend. */
	public void setDrawLegend(boolean enabled) {
	}

	public Legend getLegend() {
		return legend;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
		listener = l;
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	public PieData getData() {
		return data;
	}

	public void highlightValues(Highlight[] highs) {
		highlights = highs;
		invalidate();
	}

	public void animateX(int durationMillis) {
		animatePhase(durationMillis);
	}

	public void animateXY(int durationMillisX, int durationMillisY) {
		animatePhase(Math.max(durationMillisX, durationMillisY));
	}

	private void animatePhase(int durationMillis) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	private float sum() {
		float sum = 0;
		for (Entry e : data.getDataSet().getYVals())
			sum += e.getVal();
		return sum;
	}

	private boolean isHighlighted(Entry e) {
		if (highlights != null) {
			for (Highlight h : highlights) {
				if (h.getXIndex() == e.getXIndex())
					return true;
			}
		}
		return false;
	}

	/** The radius of the slices; a highlighted slice reaches a tenth further. */
	private float radius() {
		return Math.min(getWidth(), getHeight()) / 2f / 1.1f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
		if (data != null && sum() > 0) {
			PieDataSet set = data.getDataSet();
			List<Entry> entries = set.getYVals();
			float sum = sum(), angle = rotationAngle;
			RectF box = new RectF();
			for (int i = 0; i < entries.size(); i++) {
				float sweep = entries.get(i).getVal() / sum * 360f * phase;
				float sr = isHighlighted(entries.get(i)) ? r * 1.1f : r;
				box.set(cx - sr, cy - sr, cx + sr, cy + sr);
				paint.setColor(set.getColor(i));
				canvas.drawArc(box, angle, sweep, true, paint);
				angle += sweep;
			}
			if (drawHole) {
				paint.setColor(Color.WHITE);
				paint.setAlpha(100);
				canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
				paint.setAlpha(255);
				canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
			}
			paint.setColor(Color.BLACK);
			float textR = drawHole ? r * (1 + holeRadius / 100f) / 2f : r * 0.6f;
			angle = rotationAngle;
			for (int i = 0; i < entries.size(); i++) {
				float sweep = entries.get(i).getVal() / sum * 360f * phase;
				double mid = Math.toRadians(angle + sweep / 2);
				float x = cx + (float) (textR * Math.cos(mid)), y = cy + (float) (textR * Math.sin(mid));
				if (drawYValues) {
					float val = entries.get(i).getVal();
					canvas.drawText(usePercentValues ? String.format("%.1f %%", val / sum * 100) : String.valueOf(val), x, y, paint);
					y += paint.getTextSize();
				}
				if (drawXValues)
					canvas.drawText(data.getXVals().get(i), x, y, paint);
				angle += sweep;
			}
		}
		if (!TextUtils.isEmpty(description)) {
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth(), getHeight() - paint.descent(), paint);
			paint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			selectAt(event.getX(), event.getY());
		return true;
	}

	/** Finds the slice under (x, y) from its distance to the centre and its angle. */
	private void selectAt(float x, float y) {
		float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, r = radius();
		double dist = Math.sqrt(dx * dx + dy * dy);
		Entry hit = null;
		if (data != null && sum() > 0 && dist <= r && !(drawHole && dist < r * holeRadius / 100f)) {
			// clockwise from the rotation angle, as drawn
			float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
			angle = (angle % 360f + 360f) % 360f;
			float sum = sum(), start = 0;
			for (Entry e : data.getDataSet().getYVals()) {
				start += e.getVal() / sum * 360f;
				if (angle < start) {
					hit = e;
					break;
				}
			}
		}
		if (hit != null) {
			highlightValues(new Highlight[] { new Highlight(hit.getXIndex(), 0) });
			if (listener != null)
				listener.onValueSelected(hit, 0);
		} else {
			highlightValues(null);
			if (listener != null)
				listener.onNothingSelected();
		}
	}
}

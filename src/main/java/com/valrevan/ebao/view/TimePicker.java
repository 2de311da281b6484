/*
 * Custom date view that inflates three number wheels for year, month and day and starts them at
 * today's date. It caches the picked values in its own fields. Every wheel change updates the
 * matching field, resets the day wheel's upper bound to the length of the picked month, and then
 * passes the cached date to the listener. As the wheels' formatter, it also pads single digits
 * with a leading zero. The setters change only the cached fields and never move the wheels.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.valrevan.ebao.zhenjiang.R;

import java.util.Calendar;

public class TimePicker extends FrameLayout implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
	
	private final NumberPicker year;
	private final NumberPicker month;
	private final NumberPicker day;
	
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	
	private OnTimeChangedListener onTimeChangedListener;
	
	public interface OnTimeChangedListener{
		public abstract void onTimeChanged(TimePicker view, int year, int monthOfYear, int dayOfMonth);
	}
	
	public TimePicker(Context context) {
		this(context, null);
	}
	
	public TimePicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.time_picker, this, true);
		
		year = (NumberPicker) findViewById(R.id.year);
		// The year wheel spans 1900 to 2200, so a year outside that range can't be picked.
		year.setMaxValue(2200);
		year.setMinValue(1900);
		year.setFormatter(this);
		year.setOnValueChangedListener(this);
		// Stops the wheel's inner text field from taking focus, so values change by scrolling
		// rather than typing; the month and day wheels get the same setting.
		year.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		
		month = (NumberPicker) findViewById(R.id.month);
		month.setMaxValue(12);
		month.setMinValue(1);
		month.setFormatter(this);
		month.setOnValueChangedListener(this);
		month.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		
		day = (NumberPicker) findViewById(R.id.day);
		// The bound of 31 is temporary: updateDate narrows it to the current month's length.
		day.setMaxValue(31);
		day.setMinValue(1);
		day.setFormatter(this);
		day.setOnValueChangedListener(this);
		day.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		
		updateDate();
	}	
	
	/**
	 * Calendar.MONTH counts from zero, so one is added to match the 1-to-12 month wheel. The day
	 * bound is set before the day value, and today's day always fits within it.
	 */
	private void updateDate(){
		Calendar calendar = Calendar.getInstance();
		
		currentYear = calendar.get(Calendar.YEAR);
		year.setValue(currentYear);
		
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		month.setValue(currentMonth);	
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		day.setValue(currentDay);
	}

	/**
	 * For example, 7 becomes "07" and 12 stays "12"; years are at least 1900, so they are never
	 * padded.
	 */
	public String format(int value) {
		String temp = String.valueOf(value);
		if(value < 10){
			temp = "0" + temp;
		}
		return temp;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newValue) {
		if(picker == year){
			currentYear = newValue;
		}else if(picker == month){
			currentMonth = newValue;
		}else if(picker == day){
			currentDay = newValue;
		}
		// The day wheel ends at the picked month's last day; a later day moves back to it.
		Calendar calendar = Calendar.getInstance();
		// Clearing the calendar and setting day 1 keeps set from rolling into the next month,
		// which could happen if today were, say, the 31st.
		calendar.clear();
		calendar.set(currentYear, currentMonth - 1, 1);
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		// The day is read back from the wheel because setMaxValue may have clamped it. For
		// example, in 2023 with the day at 31, picking month 2 gives a bound of 28, so the day
		// becomes 28.
		currentDay = day.getValue();
		if(onTimeChangedListener != null){
			// The listener gets a 1-based month.
			onTimeChangedListener.onTimeChanged(this, getCurrentYear(), getCurrentMonth(), getCurrentDay());
		}
	}
	
	public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
		this.onTimeChangedListener = onTimeChangedListener;
	}
	
	public int getCurrentYear() {
		return currentYear;
	}
	
	/**
	 * getCurrentYear returns this value until the year wheel next changes. A new day value set
	 * through setCurrentDay lasts only until any wheel changes, because the day is then read back
	 * from the wheel.
	 */
	public void setCurrentYear(int year) {
		this.currentYear = year;
	}
	
	public int getCurrentMonth() {
		return currentMonth;
	}
	
	public void setCurrentMonth(int month) {
		this.currentMonth = month;
	}
	
	public int getCurrentDay() {
		return currentDay;
	}
	
	public void setCurrentDay(int day) {
		this.currentDay = day;
	}
}

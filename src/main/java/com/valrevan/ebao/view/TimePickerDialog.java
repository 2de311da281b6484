/*
 * Full-width dialog anchored at the bottom of the screen that hosts a TimePicker and shows itself
 * as soon as it is built. Each wheel change stores the date as a "year-month-day" string, which
 * getTime returns. The cancel button cancels the dialog, and the confirm button runs only the
 * listener the caller supplies.
 */
package com.valrevan.ebao.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.zhenjiang.R;

public class TimePickerDialog extends AlertDialog implements TimePicker.OnTimeChangedListener{

	private TimePicker timePicker;
	private TextView cancel;
	private TextView ensure;
	
	private String time;
	private View.OnClickListener clickListener;
	
	public TimePickerDialog(Context context) {
		super(context, 0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// The dialog is shown before its window is set up, so the layout set below is the one in
		// place when findViewById looks up the picker and buttons.
		show();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.setContentView(R.layout.time_picker_dialog);	
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		timePicker.setOnTimeChangedListener(this);
		ensure = (TextView) findViewById(R.id.ensure);
		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				cancel();
			}
		});
	}

	@Override
	public void onTimeChanged(TimePicker view, int year, int monthOfYear, int dayOfMonth) {
		// For example, 2024, 3, 5 gives "2024-3-5", without the zero padding the wheels display.
		time = new StringBuilder().append(year).append("-").append(monthOfYear).append("-").append(dayOfMonth).toString(); 		
	}

	/**
	 * Nothing else is attached to the confirm button, so it does not dismiss the dialog unless
	 * this listener does.
	 */
	public void setOnPositiveClickListener(View.OnClickListener clickListener){
		this.clickListener = clickListener;
		ensure.setOnClickListener(clickListener);
	}
	
	/**
	 * Returns null until a wheel has changed, even though the picker already shows today's date.
	 */
	public String getTime ()
	{
		return time;
	}
	
}

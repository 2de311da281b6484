package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each dropping its own view down under the row. One drop-down is open at a time;
 * views that are Collapsible are told when they are shown and hidden.
 */
public class ExpandTabView extends LinearLayout {

	private ArrayList<ToggleButton> mToggleButtons = new ArrayList<ToggleButton>();
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ToggleButton selectedButton;
	private FrameLayout container;
	private PopupWindow popupWindow;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		container = new FrameLayout(context);
		popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * One tab per title, dropping down the view at the same index.
	 */
	public void setValue(List<String> textArray, List<View> viewArray) {
		removeAllViews();
		mToggleButtons.clear();
		mViewArray.clear();
		mViewArray.addAll(viewArray);
		for (int i = 0; i < viewArray.size(); i++) {
			ToggleButton tButton = new ToggleButton(getContext());
			setText(tButton, textArray.get(i));
			tButton.setTag(i);
			tButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					ToggleButton tButton = (ToggleButton) view;
					boolean checked = tButton.isChecked();
					onPressBack();
					if (checked) {
						tButton.setChecked(true);
						selectedButton = tButton;
						showPopup((Integer) tButton.getTag());
					}
				}
			});
			addView(tButton, new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
			mToggleButtons.add(tButton);
		}
	}

	private void showPopup(int position) {
		View view = mViewArray.get(position);
		container.removeAllViews();
		container.addView(view);
		popupWindow.showAsDropDown(this);
		if (view instanceof Collapsible) {
			((Collapsible) view).show();
		}
	}

	/**
	 * Closes the open drop-down. Returns false when none was open.
	 */
	public boolean onPressBack() {
		if (!popupWindow.isShowing()) {
			return false;
		}
		popupWindow.dismiss();
		selectedButton.setChecked(false);
		View view = container.getChildAt(0);
		if (view instanceof Collapsible) {
			((Collapsible) view).hide();
		}
		return true;
	}

	public String getTitle(int position) {
		return mToggleButtons.get(position).getText().toString();
	}

	public void setTitle(String title, int position) {
		setText(mToggleButtons.get(position), title);
	}

	private void setText(ToggleButton tButton, String text) {
		// a ToggleButton shows textOn or textOff, so both are the title
		tButton.setTextOn(text);
		tButton.setTextOff(text);
		tButton.setText(text);
	}
}

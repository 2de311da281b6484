package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.valrevan.ebao.zhenjiang.R;

/**
 * EditText with a delete icon on its right while it has focus and text; touching the icon clears
 * the text.
 */
public class EditTextWithDelete extends EditText {

	private Drawable mDeleteDrawable;

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDeleteDrawable = context.getResources().getDrawable(R.drawable.ic_delete);
		mDeleteDrawable.setBounds(0, 0, mDeleteDrawable.getIntrinsicWidth(),
				mDeleteDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateDeleteIcon();
			}
		});
		updateDeleteIcon();
	}

	private void updateDeleteIcon() {
		Drawable[] drawables = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		setCompoundDrawables(drawables[0], drawables[1], show ? mDeleteDrawable : null,
				drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateDeleteIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getPaddingRight()
						- mDeleteDrawable.getIntrinsicWidth()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}

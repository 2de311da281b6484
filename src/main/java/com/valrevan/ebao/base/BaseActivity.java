/*
 * Every screen registers in ActivityStack when it is created and leaves it when destroyed, binds
 * the shared top bar when its layout is set, and posts requests through loadForPost, which turns
 * each answer into a typed result or a toast. The back button finishes the screen. Errors are
 * shown, and server codes are also passed to ApiException.handleError.
 */
package com.valrevan.ebao.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.manager.ActivityStack;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.HttpRequests;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.net.StringCallback;
import com.valrevan.ebao.network.VolleyErrorHelper;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * Base of every screen: the shared top bar, the empty-state view and the server calls.
 */
public class BaseActivity extends FragmentActivity {
	protected TextView tvTitle;
	protected ImageButton btnLeft;
	protected ImageButton btnRight;
	protected Button btnRightText;
	/** The empty-state view (R.id.empty), null when the layout has none. */
	protected View view;
	protected InputMethodManager im;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Registering here and removing in onDestroy keeps the stack limited to live screens. A
		// subclass overriding either method must call super, or the stack keeps a stale entry or
		// never sees the screen.
		ActivityStack.getInstance().add(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	/**
	 * Binds the top bar as soon as the layout is set, so screens may use it without initTopbar().
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initTopbar();
	}

	protected void initTopbar() {
		// Any of these may be null when a layout lacks the id. Only btnLeft is checked here, so
		// subclasses must check the others.
		tvTitle = (TextView) findViewById(R.id.tv_title);
		btnLeft = (ImageButton) findViewById(R.id.leftBtn);
		btnRight = (ImageButton) findViewById(R.id.rightBtn);
		btnRightText = (Button) findViewById(R.id.btn_right);
		view = findViewById(R.id.empty);
		if (btnLeft != null) {
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/**
	 * Shows null and the text "null" as "".
	 */
	protected String getStrings(String text) {
		// trim is used only for the comparison, so " null " gives "" while " a " comes back as " a
		// ", spaces included.
		return text == null || text.trim().equals("null") ? "" : text;
	}

	protected String getStrings(int resId, String text) {
		// Formats the string resource with the cleaned text as its single argument, so a null
		// never prints as null.
		return getString(resId, getStrings(text));
	}

	/**
	 * Posts params (may be null) to url and parses the answer as clazz. Code 0 goes to the
	 * callback, any other code to handleError(requestCode, ApiException), a failed request or an
	 * answer that doesn't parse to handleError(VolleyError).
	 */
	public <T> void loadForPost(final int requestCode, String url, RequestParams params,
			final Class<T> clazz, final ResultCallback<T> callback, String... actions) {
		HttpRequests.post(url, this, params, new StringCallback() {

			@Override
			public void onSuccess(String result) {
				// The answer is parsed twice: first as BaseEntity to read code and message, then
				// as clazz only when code is 0. A null from the first parse is reported as a parse
				// error.
				BaseEntity entity = JsonUtil.parse(result, BaseEntity.class);
				if (entity == null) {
					handleError(new ParseError());
				} else if (entity.getCode() == 0) {
					callback.onResult(requestCode, JsonUtil.parse(result, clazz));
				} else {
					handleError(requestCode, new ApiException(entity.getCode(), entity.getMessage()));
				}
			}

			@Override
			public void onError(VolleyError error) {
				handleError(error);
			}
		}, actions);
	}

	/**
	 * Shows the server's message; VolleyErrorHelper and the exception act on the code (1000: the
	 * session is gone, log in again).
	 */
	public void handleError(int requestCode, ApiException e) {
		ToastUtil.showToast(this, VolleyErrorHelper.getErrorMessage(e, this));
		e.handleError(this);
	}

	public void handleError(VolleyError error) {
		ToastUtil.showToast(this, VolleyErrorHelper.getErrorMessage(error, this));
	}
}

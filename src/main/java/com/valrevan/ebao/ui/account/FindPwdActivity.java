/*
 * Handles the phone and SMS-code step of password recovery. fetchCode checks a per-phone timestamp
 * in the "config" preferences, asks the server for a code and then starts a 60-second countdown
 * that locks the phone field. submit verifies the code and passes the phone and a value parsed
 * from the reply to SettingPwdActivity. The send button follows the phone field, the confirm
 * button follows both fields, and onDestroy stops the countdown.
 */
package com.valrevan.ebao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.BaseEntity2;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener {
	private TextView errorTv;
	private EditText phoneEt, authcodeEt;
	private Button sendBtn, confirmBtn, callBtn;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		init();
		// Assigned before any click can reach fetchCode, which reads it.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Only the confirm button is set here; the send button keeps its layout state until the
		// phone field is first edited.
		btnStateChange();
	}

	private void init() {
		initTopbar();
		tvTitle.setText(R.string.find_pwd);
		errorTv = (TextView) findViewById(R.id.error_tv);
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		phoneEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The send button depends only on the phone, and the confirm button depends on
				// both fields, so both are refreshed.
				sendBtnStateChange();
				btnStateChange();
			}
		});
		authcodeEt = (EditText) findViewById(R.id.authcodeEt);
		authcodeEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				btnStateChange();

			}
		});
		sendBtn = (Button) findViewById(R.id.sendBtn);
		sendBtn.setOnClickListener(this);
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(this);
		callBtn = (Button) findViewById(R.id.callBtn);
		callBtn.setOnClickListener(this);
	}

	private void btnStateChange() {
		if (phoneEt == null || authcodeEt == null) {
			confirmBtn.setEnabled(false);
			return;
		}
		String number = phoneEt.getText().toString();
		String code = authcodeEt.getText().toString();
		if (TextUtils.isEmpty(number) || TextUtils.isEmpty(code)) {
			confirmBtn.setEnabled(false);
			return;
		}
		confirmBtn.setEnabled(true);

	}

	private void sendBtnStateChange() {
		if (phoneEt == null) {
			sendBtn.setEnabled(false);
			return;
		}
		String number = phoneEt.getText().toString();
		if (TextUtils.isEmpty(number)) {
			sendBtn.setEnabled(false);
			return;
		}
		sendBtn.setEnabled(true);
	}

	/**
	 * Also removes focusability, so the phone number cannot be edited or focused while a code for
	 * it is pending.
	 */
	private void changeEditTextState(EditText editText, boolean canOperate) {
		if (editText != null) {
			editText.setEnabled(canOperate);
			editText.setFocusable(canOperate);
			editText.setFocusableInTouchMode(canOperate);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendBtn:
			fetchCode();
			break;
		case R.id.confirmBtn:
			submit();
			break;
		case R.id.callBtn:
			// ACTION_DIAL opens the dialer with the number filled in and lets the user place the
			// call.
			Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + 12333));
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(phoneIntent);
			break;
		}
	}

	private void submit() {

		RequestParams params = new RequestParams();
		String phone = phoneEt.getText().toString().trim();
		// A failed check shows a toast and sends nothing.
		if (InputValidator.isPhone(phone)) {
			params.put("phone_no", phone);
		} else {
			ToastUtil.showToast(this, "请输入正确的手机号");
			return;
		}
		params.put("phone_no", phoneEt.getText().toString().trim());
		params.put("verify_code", authcodeEt.getText().toString().trim());
		loadForPost(1, "https://insurance.example:31002/app/security/smscodecheck.htm", params, BaseEntity2.class,
				new ResultCallback<BaseEntity2>() {

			@Override
			public void onResult(int type, BaseEntity2 result) {
				if (result != null) {
					Intent intent = new Intent();
					intent.setClass(FindPwdActivity.this, SettingPwdActivity.class);
					intent.putExtra("phone", phoneEt.getText().toString());
					// take the text after '=' and drop its last character
					String s=result.getData().toString().split("=")[1];
				    String onlyCode=s.substring(0,s.length()-1);
					intent.putExtra("onlyCode", onlyCode);
					startActivity(intent);
					finish();
				}
			}
		});

	}

	/**
	 * Ticks once a second for 60 seconds; a tick at 59_980 ms shows 59, and onFinish unlocks the
	 * phone field and the send button.
	 */
	private CountDownTimer timer = new CountDownTimer(60_000, 1_000) {

		@Override
		public void onTick(long millisUntilFinished) {
			sendBtn.setEnabled(false);
			sendBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
			changeEditTextState(phoneEt, false);
		}

		@Override
		public void onFinish() {
			sendBtn.setEnabled(true);
			sendBtn.setText("重新获取");
			changeEditTextState(phoneEt, true);
		}
	};

	private void fetchCode() {
		if (phoneEt != null) {
			String phone = phoneEt.getText().toString().trim();
			if (TextUtils.isEmpty(phone) || !InputValidator.isPhone(phone.trim())) {
				ToastUtil.showResToast(this, R.string.phone_error);
				return;
			} else {
				errorTv.setText("");
				// The key is the phone plus "2", and the default of 0 makes the remaining time
				// hugely negative, so a phone never seen passes.
				Long time_last = sp.getLong(phone + "2", 0);
				Long time = System.currentTimeMillis();
				// Example: last send at T, now T+45_000 gives 15_000 remaining, so the toast and
				// button show 15 seconds.
				Long remainingTime = 60_000 - (time - time_last);
				// Exactly 60 seconds elapsed gives 0, which still blocks.
				if (remainingTime >= 0) {
					ToastUtil.showToast(this, ("获取短信验证码次数过多请" + remainingTime / 1000 + "秒之后重试"));
					sendBtn.setEnabled(false);
					sendBtn.setText(remainingTime / 1000 + "秒后重新获取");
					changeEditTextState(phoneEt, false);
					return;
				}
			}
		}
		RequestParams params = new RequestParams();
		String phone = phoneEt.getText().toString().trim();
		if (InputValidator.isPhone(phone)) {
			params.put("phone_no", phone);
		} else {
			ToastUtil.showToast(this, getString(R.string.phone_error));
		}
		params.put("type", "2");
		loadForPost(1, "https://insurance.example:31002/app/security/smscoderequest.htm", params, BaseEntity.class,
				new ResultCallback<BaseEntity>() {

			@Override
			public void onResult(int type, BaseEntity result) {
				// The countdown starts whenever the callback runs, without looking at the result,
				// so the lock begins once the request has completed.
				if (timer != null) {
					timer.start();
				}
			}
		}, "SendSmsCode");

	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so they do not change the views of a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

}

/*
 * Second registration step: collects a user name, a phone number and an SMS code, requests the
 * code with type 1, then asks the server to check the phone and code together. The launching
 * Intent's name, sfzh and sbkh extras are forwarded to RegisterSetPasswordActivity, along with the
 * user, the phone and a value taken from the check response. Field watchers tie the send button to
 * a non-empty phone and the ensure button to all three fields being non-empty. A 60-second
 * CountDownTimer, started after a send, disables the send button and the phone field until it
 * ends, and onDestroy cancels it.
 */
package com.valrevan.ebao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**  
 * @describe: 注册设置手机号，验证码，账号
 */
public class RegisterSetAccountActivity extends BaseActivity implements
		View.OnClickListener {
	
	private TextView prompt;
	private Button send, ensure;
	private EditText userEt, phoneEt, codeEt;
	private Intent mIntent;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_set_account);
		// Kept so that submit can copy the earlier step's extras forward once the check succeeds.
		mIntent=getIntent();
		// Holds per-phone timestamps that fetchCode reads; it is set before init, so it exists
		// before any click can happen.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		init();
		
		// An initial pass so the ensure button starts disabled on an empty form.
		btnStateChange();
	}

	private void init() {
		initTopbar();
		tvTitle.setText(R.string.register);

		prompt = (TextView) findViewById(R.id.sweet_prompt_content);
		prompt.setText(getString(R.string.reg_prompt));

		send = (Button) findViewById(R.id.sendBtn);
		send.setOnClickListener(this);
		userEt = (EditText) findViewById(R.id.userEt);
		userEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				btnStateChange();
			}
		});
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		phoneEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				sendBtnStateChange();
				btnStateChange();
			}
		});
		codeEt = (EditText) findViewById(R.id.codeEt);
		codeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				btnStateChange();
			}
		});
		ensure = (Button) findViewById(R.id.ensureBtn);
		ensure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendBtn:
			// 获取验证码
			fetchCode();
			break;
		case R.id.ensureBtn:
			// 提交注册
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * 判断手机号和验证码
	 */
	private void submit() {
		RequestParams params = new RequestParams();
		String phone=phoneEt.getText().toString().trim();
		// The phone format is checked here, but the code is sent without any check on the device.
		if (InputValidator.isPhoneNumber(phone)) {
			params.put("phone_no", phone);
		} else {
			ToastUtil.showToast(this, getString(R.string.phone_error));
			return;
		}
		params.put("verify_code", codeEt.getText().toString());

		loadForPost(1, "https://api.example:31002/ebao123/security/smscodecheck.htm", params, BaseEntity2.class, new ResultCallback<BaseEntity2>(){
			@Override
			public void onResult(int requestCode,BaseEntity2 response){
				if(response!=null){
					Intent intent=new Intent();
					
					intent.putExtra("sfzh", mIntent.getStringExtra("sfzh"));
					intent.putExtra("sbkh", mIntent.getStringExtra("sbkh"));
					intent.putExtra("user", userEt.getText().toString());
					intent.putExtra("name", mIntent.getStringExtra("name"));
					intent.putExtra("phone", phoneEt.getText().toString());
					
					// Takes the text after the first '=' in the string form of the data, then
					// drops its last character. For a string form like {k=abc} this gives abc} and
					// then abc. This expects exactly one '=' in that string.
					String uniqueValue=response.getData().toString().split("=")[1];
					
					intent.putExtra("onlyCode", uniqueValue.substring(0,uniqueValue.length()-1));
					intent.setClass(RegisterSetAccountActivity.this, RegisterSetPasswordActivity.class);
					RegisterSetAccountActivity.this.startActivity(intent);
				}
			}
		});
		
	}

	/**
	 * 按钮状态变化
	 */
	private void btnStateChange() {

		// Checks only that the three fields are non-empty; the phone format is checked in submit.
		if (userEt == null || phoneEt == null || codeEt == null) {
			ensure.setEnabled(false);
		} else {
			String user = userEt.getText().toString();
			String phone = phoneEt.getText().toString();
			String code = codeEt.getText().toString();

			if (TextUtils.isEmpty(user) || TextUtils.isEmpty(phone)
					|| TextUtils.isEmpty(code)) {
				ensure.setEnabled(false);
			} else {
				ensure.setEnabled(true);
			}
		}
	}
	
	/**
	 * 改变EditText状态
	 * @param editText
	 * @param isEnable
	 */
	private void changeEditTextState(EditText editText,boolean isEnable)
	{
		// Also removes focus so the phone number cannot be edited while the countdown shows.
		if (editText != null) {
			editText.setEnabled(isEnable);
			editText.setFocusable(isEnable);
			editText.setFocusableInTouchMode(isEnable);
		}
	}

	/**
	 * 验证码获取按钮状态改变
	 */
	private void sendBtnStateChange() {

		if (phoneEt == null) {
			send.setEnabled(false);
		} else {
			String phone = phoneEt.getText().toString();

			if (TextUtils.isEmpty(phone)) {
				send.setEnabled(false);
			} else {
				send.setEnabled(true);
			}
		}
	}

	/**
	 * 获取验证码接口
	 */
	private void fetchCode() {
		if (phoneEt == null) {
			return;
		}
		String phone = phoneEt.getText().toString().trim();
		if (TextUtils.isEmpty(phone)
				|| !InputValidator.isPhoneNumber(phone.trim())) {
			ToastUtil.showResToast(RegisterSetAccountActivity.this, R.string.phone_error);
			return;
		}
		// The key is the phone plus "1", matching the type sent below, so the wait here is tracked
		// apart from the login-bind screen, which uses "3".
		Long previous = sp.getLong(phone + "1", 0);
		// A time stored 59 000 ms ago leaves 1 000 ms, shown as 1 second. At exactly 60 000 ms the
		// result is 0, and because the test is >= it still blocks the request.
		Long remainingTime = 1000 * 60 - (System.currentTimeMillis() - previous);
		if (remainingTime >= 0) {
			ToastUtil.showToast(RegisterSetAccountActivity.this, "获取短信验证码次数过多请"
					+ remainingTime / 1000 + "秒之后重试");
			send.setEnabled(false);
			send.setText(remainingTime / 1000 + "秒后重新获取");
			changeEditTextState(phoneEt, false);
		} else {
			RequestParams params = new RequestParams();
			params.put("phone_no", phoneEt.getText().toString().trim());
			params.put("type", "1");
			loadForPost(1,
					"https://api.example:31002/ebao123/security/smscoderequest.htm", params, BaseEntity.class,
					new ResultCallback<BaseEntity>() {
						@Override
						public void onResult(int requestCode,
								BaseEntity response) {
							// The wait starts only when onResult runs, not when the request is
							// sent.
							if (timer != null) {
								timer.start();// 限制一分钟之后才能再次获取验证码
							}
						}
					}, "SendSmsCode");
		}
	}

	/**
	 * The same 60 s countdown with 1 s ticks as on the login-bind screen; each tick shows the
	 * whole seconds left and keeps the phone field locked.
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1 * 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			send.setEnabled(false);
			send.setText(millisUntilFinished / 1000 + "秒后重新获取");
			changeEditTextState(phoneEt, false);
		}
		@Override
		public void onFinish() {
			send.setEnabled(true);
			send.setText("重新获取");
			changeEditTextState(phoneEt, true);
		}
	};

	@Override
	public void handleError(int requestCode, ApiException error) {
		// Passes every error to BaseActivity. No error code restores the send button here, so it
		// stays as the timer left it.
		super.handleError(requestCode, error);
	}
	
	@Override
	protected void onDestroy() {
		// Stops pending ticks from updating views after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}

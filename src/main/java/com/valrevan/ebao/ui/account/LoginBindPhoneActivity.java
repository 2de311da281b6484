/*
 * Binds a phone number to an account after login. The user enters a phone number, requests an SMS
 * code, then submits the phone, the code, and the usercode and password that came in through the
 * launching Intent. The phone field's watcher updates both buttons; the code field's watcher
 * updates only the confirm button. One 60-second CountDownTimer, shared by fetchCode, handleError
 * and onDestroy, locks the send button and the phone field while it runs. A successful bind stores
 * the returned user as logged in, opens HomeActivity and finishes every other activity on the
 * stack.
 */
package com.valrevan.ebao.ui.account;

import android.content.Context;
import android.content.DialogInterface;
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

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.EbaoUser;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.manager.ActivityStack;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.PasswordEncryptor;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 登录绑定手机号
 */
public class LoginBindPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneEt, authcodeEt;
	private Button sendBtn, confirmBtn;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_bind_phone);
		init();
		// Assigned after init(), which is enough because sp is only read from the send-button
		// click path, never while views are being set up.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	private void init() {
		initTopbar();
		tvTitle.setText("绑定手机号");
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

				// Phone edits re-evaluate both buttons, because the send button depends on the
				// phone alone and the confirm button on phone plus code.
				sendBtnStateChange();
				btnStateChange();
			}
		});
		authcodeEt = (EditText) findViewById(R.id.authcodeEt);
		authcodeEt.addTextChangedListener(new TextWatcher() {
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
		sendBtn = (Button) findViewById(R.id.sendBtn);
		sendBtn.setOnClickListener(this);
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(this);
	}

	/**
	 * 完成按钮状态改变
	 */
	private void btnStateChange() {

		// Only checks that both fields hold some text; the phone format is not checked here, and
		// bindPhone sends the fields as typed.
		if (phoneEt == null || authcodeEt == null) {
			confirmBtn.setEnabled(false);
		} else {
			String phone = phoneEt.getText().toString();
			String code = authcodeEt.getText().toString();

			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
				confirmBtn.setEnabled(false);
			} else {
				confirmBtn.setEnabled(true);
			}
		}
	}

	/**
	 * 验证码获取按钮状态改变
	 */
	private void sendBtnStateChange() {

		if (phoneEt == null) {
			sendBtn.setEnabled(false);
		} else {
			String phone = phoneEt.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				sendBtn.setEnabled(false);
			} else {
				sendBtn.setEnabled(true);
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
		// Removing focusability as well as the enabled state keeps the keyboard away from the
		// field, so the number shown stays the one the pending code was sent to.
		if (editText != null) {
			editText.setEnabled(isEnable);
			editText.setFocusable(isEnable);
			editText.setFocusableInTouchMode(isEnable);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendBtn:
			// 获取验证码
			fetchCode();
			break;
		case R.id.confirmBtn:
			bindPhone();
			break;
		default:
			break;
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
			ToastUtil.showResToast(LoginBindPhoneActivity.this, R.string.phone_error);
			return;
		}
		// Reads the last request time stored for this phone under the key phone plus "3", or 0
		// when absent; the suffix matches the type value sent below.
		Long previous = sp.getLong(phone + "3", 0);
		// Milliseconds left of a 60 s window: a time stored 20 000 ms ago gives 60 000 - 20 000 =
		// 40 000, so the toast says 40 seconds. With no stored time the result is far below zero
		// and the request goes out.
		Long remainingTime = 1000 * 60 - (System.currentTimeMillis() - previous);
		if (remainingTime >= 0) {
			ToastUtil.showToast(LoginBindPhoneActivity.this, "获取短信验证码次数过多请"
					+ remainingTime / 1000 + "秒之后重试");
			sendBtn.setEnabled(false);
			sendBtn.setText(remainingTime / 1000 + "秒后重新获取");
			changeEditTextState(phoneEt, false);
		} else {
			// timer is assigned by its field initialiser before onCreate runs and is never
			// reassigned, so this check passes on every shown path.
			if (timer != null) {
				RequestParams params = new RequestParams();
				params.put("phone_no", phoneEt.getText().toString().trim());
				params.put("type", "3");
				loadForPost(1,
						"https://api.example:31002/ebao123/security/smscoderequest.htm", params, BaseEntity.class,
						new ResultCallback<BaseEntity>() {
							@Override
							public void onResult(int requestCode,
									BaseEntity response) {
								timer.start();// 限制一分钟之后才能再次获取验证码
							}
						}, "SendSmsCode");

			}
		}
	}

	/**
	 * The usercode and password extras must be present, because trim() is called on them directly;
	 * the password is passed through PasswordEncryptor before it is put into the request.
	 */
	public void bindPhone() {
		RequestParams params = new RequestParams();
		Intent intent = getIntent();
		String usercode = intent.getStringExtra("usercode").trim();
		String password = intent.getStringExtra("password").trim();
		try {
			password = PasswordEncryptor.encrypt(password);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		params.put("usercode", usercode);
		params.put("password", password);
		params.put("phone_no", phoneEt.getText().toString());
		params.put("verify_code", authcodeEt.getText().toString());
		loadForPost(1, "https://api.example:31002/ebao123/security/loginbindphone.htm",
				params, EbaoUser.class, new ResultCallback<EbaoUser>() {
					@Override
					public void onResult(int requestCode,
							EbaoUser response) {
						// A null response gets no action here. On success the user is stored and
						// marked as logged in before HomeActivity starts, then every other
						// activity is finished so Back cannot return to this flow.
						if (response != null) {
							UserManager.getInstance().setUser(response);
							UserManager.getInstance().setLogin(true);
							startActivity(new Intent(LoginBindPhoneActivity.this,
									HomeActivity.class));
							ActivityStack.getInstance().finishAllExcept(HomeActivity.class);
						}
					}
				});
	}

	/**
	 * A single 60 s countdown that ticks once a second. onTick shows whole seconds, so 42 500 ms
	 * left shows 42; onFinish re-enables sending and the phone field.
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1 * 1000) {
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

	@Override
	protected void onDestroy() {
		// Cancels pending ticks so they no longer touch the views of a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void handleError(int requestCode, ApiException error) {
		// Only these two error codes are handled here; any other code gets no action, because
		// super.handleError is not called.
		switch (error.getCode()) {
		case 21001:// 结束倒计时，恢复获取验证码按钮
			timer.cancel();
			sendBtn.setEnabled(true);
			sendBtn.setText("重新获取");
			changeEditTextState(phoneEt, true);
			ToastUtil
					.showToast(LoginBindPhoneActivity.this, error.getMessage());
			return;
		case 21002:// 手机号已注册，提示并跳转到登录界面
			// The dialog's single button opens LoginActivity without finishing this activity, so
			// this screen stays underneath it.
			ToastUtil.showDialog(this, null, "该手机号已经注册,可直接登录", "现在登录",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							Intent intent = new Intent();
							intent.setClass(LoginBindPhoneActivity.this,
									LoginActivity.class);
							startActivity(intent);
						}
					});
			return;
		default:
			break;
		}
	}
	
	
}

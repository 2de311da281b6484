/*
 * Logs in with a phone number and a password that is encrypted before posting. On success it
 * stores the user in UserManager and opens HomeActivity unless the starting intent carries a
 * "from" extra. processData reads the intent extras to prefill the phone and show or hide the back
 * button, and it runs again for each new intent. handleError reacts to server code 20007 by
 * opening LoginBindPhoneActivity with the entered credentials.
 */
package com.valrevan.ebao.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.EbaoUser;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.util.PasswordEncryptor;
import com.valrevan.ebao.zhenjiang.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEt, passEt;
	private Button loginBtn;
	private TextView registerBtn;
	private TextView forgetPw;
	private String phone;
	private boolean isLogin = true;
	private boolean isSetPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
		btnStateChange();
	}

	private void init() {
		initTopbar();
		tvTitle.setText(R.string.login);
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		phoneEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				btnStateChange();
			}
		});
		passEt = (EditText) findViewById(R.id.passEt);
		passEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				btnStateChange();
			}
		});
		loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
		registerBtn = (TextView) findViewById(R.id.register);
		registerBtn.setOnClickListener(this);
		forgetPw = (TextView) findViewById(R.id.forgetTv);
		forgetPw.setOnClickListener(this);
		// Must come after loginBtn is assigned, because setPhone's setText fires the watchers,
		// which call btnStateChange on loginBtn; it also needs btnLeft from initTopbar.
		processData();
	}

	private void btnStateChange() {
		if (phoneEt == null || passEt == null) {
			loginBtn.setEnabled(false);
			return;
		}
		String number = phoneEt.getText().toString();
		String password = passEt.getText().toString();
		if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
			loginBtn.setEnabled(false);
			return;
		}
		loginBtn.setEnabled(true);

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.register:
			intent.setClass(this, RegisterBindCardActivity.class); 
			startActivity(intent);
			break;
		case R.id.forgetTv:
			intent.setClass(this, FindPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.loginBtn:
			login();
			break;
		}
	}

	private void login() {
		AndroidApplication.setCookie("");
		RequestParams params = new RequestParams();
		String usercode = phoneEt.getText().toString().trim();
		String password = passEt.getText().toString().trim();
		// If encryption throws, only a stack trace is printed and the user gets no request and no
		// message.
		try {
			password = PasswordEncryptor.encrypt(password);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The usercode is sent trimmed and as typed, while the password is sent only in its
		// encrypted form.
		params.put("usercode", usercode);
		params.put("password", password);
		loadForPost(1, "https://insurance.example:31002/app/security/login.htm", params, EbaoUser.class,
				new ResultCallback<EbaoUser>() {

			@Override
			public void onResult(int type, EbaoUser result) {
				if (result != null) {
					UserManager.getInstance().setUser(result);
					UserManager.getInstance().setLogin(true);
					// When any "from" value is present, finishing returns to the screen underneath
					// instead of opening HomeActivity.
					if(getIntent().getStringExtra("from") == null) {
						startActivity(new Intent(LoginActivity.this, HomeActivity.class));
					}
					finish();
				}
			}
		}, "Login");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without this, getIntent would still return the launch intent and processData would read
		// stale extras.
		this.setIntent(intent);
		processData();
	}

	/**
	 * Puts the cursor at the end of the new phone and always clears the password; an empty phone
	 * clears the field and focuses it, which only other callers reach, since processData passes
	 * only non-empty values.
	 */
	public void setPhone(String phone) {
		if (phoneEt != null) {
			phoneEt.setText(phone);
			Editable text = phoneEt.getText();
			if (text instanceof Spannable) {
				Selection.setSelection(text, text.length());
			}

		}
		if (passEt != null)
			passEt.setText("");
		if (TextUtils.isEmpty(phone) && phoneEt != null) {
			phoneEt.setText("");
			phoneEt.requestFocus();
		}
	}

	private void processData() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		if (phone != null && !phone.equals("")) {
			setPhone(phone);
		}
		// Missing extras default to isLogin true and isSetPwd false, which keeps the back button
		// visible; either flag flipped hides it.
		isLogin = intent.getBooleanExtra("isLogin", true);
		isSetPwd = intent.getBooleanExtra("isSetPwd", false);
		if (!isLogin || isSetPwd) {
			btnLeft.setVisibility(View.INVISIBLE);
		} else {
			btnLeft.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void handleError(int type, ApiException exception) {
		// The base handling runs first, and this case then also opens the bind screen with the
		// current trimmed, unencrypted field text.
		super.handleError(type, exception);
		switch (exception.getCode()) {
		case 20007:
			// the account still has to be bound to a phone
			Intent intent = new Intent();
			intent.setClass(this, LoginBindPhoneActivity.class);
			intent.putExtra("usercode", phoneEt.getText().toString().trim());
			intent.putExtra("password", passEt.getText().toString().trim());
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}

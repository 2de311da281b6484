/*
 * Final step of registration: the user enters a password twice, and the register button is enabled
 * only while both fields hold text. On click, the two entries are checked for a match and against
 * the password rule, then the password is encrypted and posted with the identity values from the
 * launching Intent. The Intent extras are read in onCreate, right after init, so they are set
 * before any click can use them. A non-null response starts LoginActivity, asks ActivityStack to
 * finish LoginActivity, and shows a success toast. Server error codes arrive in handleError.
 */
package com.valrevan.ebao.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.manager.ActivityStack;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.PasswordEncryptor;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

public class RegisterSetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText passEnsureEt;
	/**
	 * Copied from Intent extras of the same keys; a missing extra stays null and is passed to
	 * rp.put as is.
	 */
	private String sfzh, sbkh, phone, user;
	private EditText passEt;
	private TextView prompt;
	private Button regBtn;
	private String name;
	private String onlyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_set_password);
		init();
		Intent intent = getIntent();
		sfzh = intent.getStringExtra("sfzh");
		sbkh = intent.getStringExtra("sbkh");
		phone = intent.getStringExtra("phone");
		user = intent.getStringExtra("user");
		name = intent.getStringExtra("name");
		onlyCode = intent.getStringExtra("onlyCode");
	}

	private void init() {
		initTopbar();
		tvTitle.setText(R.string.register);
		regBtn = (Button) findViewById(R.id.regBtn);
		regBtn.setOnClickListener(this);
		passEt = (EditText) findViewById(R.id.passEt);
		prompt = (TextView) findViewById(R.id.sweet_prompt_content);
		prompt.setText(getString(R.string.reg_prompt));
		// Both watchers re-run btnStateChange after every edit, so the button follows the current
		// contents of both fields.
		passEt.addTextChangedListener(new TextWatcher() {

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
		passEnsureEt = (EditText) findViewById(R.id.pass_ensureEt);
		passEnsureEt.addTextChangedListener(new TextWatcher() {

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
		// Called once after both fields are found, so the button starts disabled while they are
		// empty.
		btnStateChange();
	}

	/**
	 * 改变按钮状态
	 */
	private void btnStateChange() {
		// Guards a call made before both fields are assigned, for example if passEt's watcher
		// fires before passEnsureEt is looked up.
		if (passEnsureEt == null || passEt == null) {
			regBtn.setEnabled(false);
			return;
		}
		String ensurePass = passEnsureEt.getText().toString();
		String pass = passEt.getText().toString();

		// Only emptiness is checked here: "a" and "b" enable the button, and setPassword rejects
		// the mismatch.
		if (TextUtils.isEmpty(ensurePass) || TextUtils.isEmpty(pass)) {
			regBtn.setEnabled(false);
		} else {
			regBtn.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regBtn:
			setPassword();
			break;
		}
	}

	/**
	 * 设置密码
	 */
	private void setPassword() {
		// The match check runs before the pattern check, so "abc" against "abd" shows new_old_no
		// whether or not either entry fits the rule.
		if (passEt == null
				|| !passEnsureEt.getText().toString()
						.equals(passEt.getText().toString())) {
			ToastUtil.showErrorToast(RegisterSetPasswordActivity.this,
					R.string.new_old_no);
			return;
		}
		if (!InputValidator.isValidPassword(passEt.getText().toString())) {
			ToastUtil.showErrorToast(RegisterSetPasswordActivity.this,
					R.string.psd_pattern);
			return;
		} else {

			RequestParams rp = new RequestParams();
			rp.put("shbz_no", sfzh);
			rp.put("sbkh_no", sbkh);
			rp.put("user_code", user);
			rp.put("phone_no", phone);
			rp.put("onlyCode", onlyCode);
			rp.put("name", name);
			// The match check has passed, so the confirmation text equals passEt's text; it is
			// trimmed before encryption.
			String pass = passEnsureEt.getText().toString().trim();
			try {
				pass = PasswordEncryptor.encrypt(pass);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			rp.put("password", pass);

			loadForPost(1,
					"https://server.example:31002/ebao123/security/register.htm",
					rp, BaseEntity.class, new ResultCallback<BaseEntity>() {

						@Override
						public void onResult(int id, BaseEntity entity) {
							// A null entity leads to no navigation and no toast.
							if (entity != null) {
								startActivity(new Intent(
										RegisterSetPasswordActivity.this,
										LoginActivity.class));
								ActivityStack.getInstance().finishActivity(
										LoginActivity.class);
								ToastUtil.showToast(
										RegisterSetPasswordActivity.this,
										"注册成功！");
							}
						}
					});
		}
	}

	@Override
	public void handleError(int reqId, ApiException exception) {
		// Only code 20017 is handled: it shows a toast and finishes this screen. Every other code
		// is ignored here.
		switch (exception.getCode()) {
		case 20017:
			ToastUtil.showToast(RegisterSetPasswordActivity.this, "此用户名已被占用！");
			finish();
			break;
		default:
			break;
		}
	}
}

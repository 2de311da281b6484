/*
 * Sets a new password for the phone number passed in the Intent. Edits to either field re-run
 * btnStateChange, which enables the confirm button only while both fields are non-empty. On click,
 * the entries are checked for a match and against the password rule. The trimmed password is then
 * encrypted and posted with the phone number and onlyCode. A non-null response shows a toast
 * asking the user to log in and finishes the activity.
 */
package com.valrevan.ebao.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.PasswordEncryptor;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 设置密码
 */
public class SettingPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText newPwdEt;
	private EditText conNewPwdEt;
	private Button confirmBtn;
	/**
	 * Read in onCreate after init; a missing extra stays null and is sent as phone_no.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_pwd);
		init();
		phone = getIntent().getStringExtra("phone");
	}

	private void init() {
		initTopbar();
		tvTitle.setText(R.string.setting_pwd);
		newPwdEt = (EditText) findViewById(R.id.newPwdEt);
		newPwdEt.addTextChangedListener(new TextWatcher() {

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
				// Both watchers re-run btnStateChange after every edit, so the button follows the
				// current contents of both fields.
				btnStateChange();
			}
		});
		conNewPwdEt = (EditText) findViewById(R.id.conNewPwdEt);
		conNewPwdEt.addTextChangedListener(new TextWatcher() {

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
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		// init never calls btnStateChange, so confirmBtn keeps its layout state until the first
		// edit in either field.
		confirmBtn.setOnClickListener(this);
	}

	/**
	 * 改变按钮状态
	 */
	private void btnStateChange() {
		if (newPwdEt == null || conNewPwdEt == null) {
			confirmBtn.setEnabled(false);
			return;
		}
		String newPass = newPwdEt.getText().toString();
		String conNewPass = conNewPwdEt.getText().toString();

		// Only emptiness is checked here; matching and the password rule are left to setPassword.
		if (TextUtils.isEmpty(newPass) || TextUtils.isEmpty(conNewPass)) {
			confirmBtn.setEnabled(false);
		} else {
			confirmBtn.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirmBtn:
			setPassword();
			break;

		}
	}

	private void setPassword() {
		// Mismatch is reported before the pattern rule, so two different entries always show
		// new_old_no.
		if (newPwdEt == null
				|| !newPwdEt.getText().toString()
						.equals(conNewPwdEt.getText().toString())) {
			ToastUtil.showToast(SettingPwdActivity.this, R.string.new_old_no);
			return;
		}
		if (!InputValidator.isValidPassword(newPwdEt.getText().toString())) {
			ToastUtil.showToast(SettingPwdActivity.this,
					getString(R.string.psd_pattern));
			return;
		} else {

			RequestParams rp = new RequestParams();
			rp.put("phone_no", phone);
			// The match check has passed, so either field would give the same text; it is trimmed
			// before encryption.
			String pass = newPwdEt.getText().toString().trim();
			try {
				pass = PasswordEncryptor.encrypt(pass);
			} catch (Exception e) {
				// An encryption failure logs the trace and returns without a request or any
				// message.
				e.printStackTrace();
				return;
			}
			rp.put("password", pass);
			// onlyCode is read from the Intent at click time instead of being stored in onCreate
			// like phone.
			rp.put("onlyCode", getIntent().getStringExtra("onlyCode"));
			loadForPost(1,
					"https://server.example:31002/ebao123/security/callbackpassword.htm",
					rp, BaseEntity.class,
					new ResultCallback<BaseEntity>() {

						@Override
						public void onResult(int id, BaseEntity entity) {
							// A null entity keeps the screen open with no toast.
							if (entity != null) {
								ToastUtil.showToast(SettingPwdActivity.this,
										"设置成功，请登录！");
								finish();
							}
						}
					});
		}
	}

}

/*
 * First step of changing the bound phone: the user re-enters their password, which goes through
 * PasswordEncryptor and is posted for checking. The submit button is enabled only while the
 * password field holds text. A successful check opens the bind-new-phone screen and finishes this
 * one.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.EbaoUser;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.PasswordEncryptor;
import com.valrevan.ebao.zhenjiang.R;

/**
 * @desc 更换手机第一步 ，校验身份
 */
public class ChangePhoneNumActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout mFragmentView;
	private EditText mPsd;
	private TextView mSefeAuth;
	private TextView mBindNew;
	private TextView mError;
	private Button mCommitBt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		tvTitle.setText(R.string.safe_auth);
		initView();
	}

	private void initView() {
		mPsd = (EditText) findViewById(R.id.input_psd_second);
		mPsd.addTextChangedListener(new TextWatcher() {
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
		mError = (TextView) findViewById(R.id.error_msg);
		mCommitBt = (Button) findViewById(R.id.subAuthCodeBtn);
		mCommitBt.setOnClickListener(this);
	}

	/**
	 * The encrypted value replaces the typed text in the request. Only the success callback is
	 * handled here, so a failed check leaves the user on this screen.
	 */
	private void checkPsd() {
		RequestParams params = new RequestParams();
		String password = mPsd.getText().toString();
		try {
			password = PasswordEncryptor.encrypt(password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("password", password);
		loadForPost(1, "https://api.example:31002/portal/security/checkuserpassword.htm", params, EbaoUser.class,
				new ResultCallback<EbaoUser>() {
					@Override
					public void onResult(int requestCode, EbaoUser user) {
						toBindNewPhone();
					}
				});
	}

	/**
	 * Finishing after starting the next screen takes this step off the back stack, so Back from
	 * the bind screen does not come back to the password check.
	 */
	private void toBindNewPhone() {
		startActivity(new Intent(this, BindPhoneNumActivity.class));
		
		finish();
	}

	/**
	 * Runs on every text change; until the first edit, the button keeps the state set in the
	 * layout.
	 */
	private void btnStateChange() {
		if (TextUtils.isEmpty(mPsd.getText().toString())) {
			mCommitBt.setEnabled(false);
		} else {
			mCommitBt.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subAuthCodeBtn:
			checkPsd();
			break;
		default:
			break;
		}
	}
}

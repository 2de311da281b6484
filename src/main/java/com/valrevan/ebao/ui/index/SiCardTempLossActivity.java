/*
 * Reports a temporary loss of the user's social security card after confirming a phone number by
 * SMS code. The name and ID number come from the logged-in user. The send button calls
 * fetchCode(), which validates the phone, starts a 60-second countdown and requests a code. The
 * submit button calls submit(), which sends the phone and code for checking; its callback chains
 * into reportLoss(), which posts password, phone and ID number, shows the server message and
 * closes. Text watchers keep submit enabled only while all three inputs have text, and send
 * enabled only while the phone has text.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiUrls;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 社保卡临时挂失
 * 
 */
public class SiCardTempLossActivity extends BaseActivity implements OnClickListener {

	private TextView name;
	private TextView certificate_code;// 证件编号
	private EditText passEt;// 社保卡密码
	private EditText phoneEt;// 手机号码框
	private EditText codeEt;// 校验框
	private Button send;// 获取验证码
	private Button ensure;// 提交
	/**
	 * A 60-second countdown ticking each second. While it runs, the send button stays disabled and
	 * the phone field locked, so the number the code went to can't change. With 45000 ms left the
	 * button reads "45秒后重新获取"; onFinish releases both.
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			send.setEnabled(false);
			send.setText((millisUntilFinished / 1000) + "秒后重新获取");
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sicard_temp_loss);
		init();
		// Run once after init so the submit button starts disabled until password, phone and code
		// all have text.
		btnStateChange();
	}

	private void init() {
		// 顶部
		initTopbar();
		tvTitle.setText("社保卡临时挂失");
		// 姓名
		name = (TextView) findViewById(R.id.name);
		name.setText(UserManager.getInstance().getUser().getUsername());
		// 身份证号
		certificate_code = (TextView) findViewById(R.id.sfzh);
		certificate_code.setText(UserManager.getInstance().getUser().getId_no());
		// 获取验证码
		send = (Button) findViewById(R.id.sendBtn);
		send.setOnClickListener(this);
		// 社保卡密码
		passEt = (EditText) findViewById(R.id.passEt);
		passEt.addTextChangedListener(new TextWatcher() {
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
		// 手机号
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
				// The phone field drives both buttons: send depends on it alone, submit on all
				// three fields.
				sendBtnStateChange();
				btnStateChange();
			}
		});
		// 验证码
		codeEt = (EditText) findViewById(R.id.codeEt);
		codeEt.addTextChangedListener(new TextWatcher() {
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
		// 提交
		ensure = (Button) findViewById(R.id.ensureBtn);
		ensure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendBtn:
			fetchCode();
			break;
		case R.id.ensureBtn:
			submit();
			break;
		}
	}

	/**
	 * The phone format is checked here again. The code is only required to be non-empty, through
	 * the submit button's enabled state. The loss report is sent only from the code-check
	 * callback, never directly.
	 */
	private void submit() {
		// 手机号
		RequestParams params = new RequestParams();
		String phone = phoneEt.getText().toString().trim();
		if (InputValidator.isPhoneNumber(phone)) {
			params.put("phone_no", phone);
		} else {
			ToastUtil.show(this, getString(R.string.phone_error));
			return;
		}
		// 验证码
		params.put("verify_code", codeEt.getText().toString());
		loadForPost(1, "https://si.example:31002/ebao123/security/smscodecheck.htm", params, BaseEntity.class, new ResultCallback<BaseEntity>() {
			@Override
			public void onResult(int method, BaseEntity result) {
				// Passes the same trimmed, validated phone that was checked with the code.
				reportLoss(phone);
			}
		});
	}

	/** 验证码校验通过后挂失：社保卡密码、手机号、证件编号 */
	private void reportLoss(String phone) {
		RequestParams params = new RequestParams();
		params.put("password", passEt.getText().toString());
		params.put("phone_no", phone);
		// The ID number comes from the read-only field that init filled from the logged-in user.
		params.put("id_no", certificate_code.getText().toString());
		loadForPost(2, ApiUrls.SI_CARD_TEMP_LOSS_URL, params, BaseEntity.class, new ResultCallback<BaseEntity>() {
			@Override
			public void onResult(int method, BaseEntity result) {
				ToastUtil.show(SiCardTempLossActivity.this, result.getMessage());
				// Shows the server's message, then closes this screen.
				finish();
			}
		});
	}

	private void btnStateChange() {
		if (passEt != null && phoneEt != null && codeEt != null) {
			String pass = passEt.getText().toString();
			String phone = phoneEt.getText().toString();
			String code = codeEt.getText().toString();
			// Only emptiness is tested; the phone format is checked later, in submit or fetchCode.
			if (!TextUtils.isEmpty(pass) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
				ensure.setEnabled(true);
			} else {
				ensure.setEnabled(false);
			}
		} else {
			ensure.setEnabled(false);
		}
	}

	private void changeEditTextState(EditText et, boolean enabled) {
		if (et != null) {
			et.setEnabled(enabled);
			// Focus is switched off along with enabled, so a locked field can't be focused or
			// typed into.
			et.setFocusable(enabled);
			et.setFocusableInTouchMode(enabled);
		}
	}

	private void sendBtnStateChange() {
		if (phoneEt != null) {
			String phone = phoneEt.getText().toString();
			// Any non-empty text enables send; the phone format is only checked when it is tapped.
			if (TextUtils.isEmpty(phone)) {
				send.setEnabled(false);
			} else {
				send.setEnabled(true);
			}
		} else {
			send.setEnabled(false);
		}
	}

	private void fetchCode() {
		if (phoneEt != null) {
			String phone = phoneEt.getText().toString().trim();
			if (TextUtils.isEmpty(phone) || !InputValidator.isPhoneNumber(phone.trim())) {
				ToastUtil.show(this, R.string.phone_error);
			} else {
				if (timer != null) {
					// Started before the request goes out, so the button locks right away whatever
					// the request's outcome.
					timer.start();
				}
				RequestParams params = new RequestParams();
				params.put("phone_no", phoneEt.getText().toString().trim());// 手机号
				params.put("type", "0");
				loadForPost(1, "https://si.example:31002/ebao123/security/smscoderequest.htm", params, BaseEntity.class, new ResultCallback<BaseEntity>() {
					@Override
					public void onResult(int method, BaseEntity result) {
					}
				}, "SendSmsCode");
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			// Stops ticks from touching the buttons and fields after the screen is destroyed.
			timer.cancel();
		}
		super.onDestroy();
	}
}

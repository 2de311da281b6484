/*
 * Second step of changing the bound phone: the user enters a new number, requests an SMS code,
 * then submits the number and code together. Text watchers enable the send and confirm buttons
 * only while their fields hold text. A successful code request starts a 60-second countdown that
 * locks the number field, so the code stays tied to that number. A successful bind writes the new
 * number into the cached user through UserManager and closes the screen; error code 70001 and
 * onDestroy both stop the countdown.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.EbaoUser;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 绑定新手机界面
 */
public class BindPhoneNumActivity extends BaseActivity implements View.OnClickListener {

	private EditText mPhoneText;
	private EditText mCodeText;
	private Button sendCodeBtn;
	private Button confirmBtn;

	private String type = "4";// 验证码类型：绑定新手机

	/**
	 * Runs for 60 s in 1 s ticks. Each tick shows the whole seconds left, so 45,300 ms remaining
	 * displays "45秒后重新获取". The send button and number field stay disabled until onFinish turns
	 * both back on.
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		public void onTick(long millisUntilFinished) {
			sendCodeBtn.setEnabled(false);
			sendCodeBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
			changeEditTextState(mPhoneText, false);
		}

		public void onFinish() {
			sendCodeBtn.setEnabled(true);
			sendCodeBtn.setText("重新获取");
			changeEditTextState(mPhoneText, true);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		tvTitle.setText(R.string.bind_new_phone);
		initView();
	}

	private void initView() {
		mPhoneText = (EditText) findViewById(R.id.phoneEt);
		mCodeText = (EditText) findViewById(R.id.authcodeEt);
		sendCodeBtn = (Button) findViewById(R.id.sendBtn);
		confirmBtn = (Button) findViewById(R.id.ensureBtn);
		addListener();
	}

	private void addListener() {
		sendCodeBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// Editing the number checks both buttons again, since the number is needed both to request
		// a code and to confirm.
		mPhoneText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				sendBtnStateChange();
				btnStateChange();
			}
		});
		// The code field affects only the confirm button.
		mCodeText.addTextChangedListener(new TextWatcher() {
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
	}

	private void btnStateChange() {
		if (mPhoneText == null || mPhoneText == null) {
			confirmBtn.setEnabled(false);
		} else {
			String phone = mPhoneText.getText().toString();
			String code = mCodeText.getText().toString();
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
				confirmBtn.setEnabled(false);
			} else {
				confirmBtn.setEnabled(true);
			}
		}
	}

	private void sendBtnStateChange() {
		if (mPhoneText == null) {
			sendCodeBtn.setEnabled(false);
		} else {
			String phone = mPhoneText.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				sendCodeBtn.setEnabled(false);
			} else {
				sendCodeBtn.setEnabled(true);
			}
		}
	}

	/**
	 * Focus is turned off along with the enabled state, so a locked field takes no keyboard input.
	 */
	private void changeEditTextState(EditText text, boolean isEnable) {
		if (text != null) {
			text.setEnabled(isEnable);
			text.setFocusable(isEnable);
			text.setFocusableInTouchMode(isEnable);
		}
	}

	/**
	 * Checks the trimmed number with InputValidator before posting; an invalid number shows a
	 * toast and sends nothing. The countdown starts only in the success callback, so a failed
	 * request leaves the button free for another try.
	 */
	private void fetchCode() {
		if (mPhoneText != null ) {
			final String phone = mPhoneText.getText().toString().trim();
			if (TextUtils.isEmpty(phone) || !InputValidator.isValidPhone(phone.trim())) {
				ToastUtil.showToast(BindPhoneNumActivity.this, R.string.phone_error);
			} else {
				RequestParams params = new RequestParams();
				params.put("phone_no", phone);
				params.put("type", type);
				loadForPost(1, "https://api.example:31002/portal/security/smscoderequest.htm", params, BaseEntity.class,
						new ResultCallback<BaseEntity>() {
							@Override
							public void onResult(int requestCode, BaseEntity result) {
								if (timer != null) {
									timer.start();
								}
							}

						}, "SendSmsCode");
			}
		}
	}

	/**
	 * Base handling runs first. For error code 70001 the countdown is cancelled and the send
	 * button and number field are restored at once, without waiting for the timer to run out.
	 */
	@Override
	public void handleError(int requestCode, ApiException ex) {
		super.handleError(requestCode, ex);
		switch (ex.getCode()) {
		case 70001:
			timer.cancel();
			sendCodeBtn.setEnabled(true);
			sendCodeBtn.setText("重新获取");
			changeEditTextState(mPhoneText, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendBtn:
			fetchCode();
			break;
		case R.id.ensureBtn:
			changetPhone();
			break;
		default:
			break;
		}
	}

	/**
	 * Repeats the number check, then requires a non-empty trimmed code before posting both. On
	 * success the same trimmed number is stored in the cached user.
	 */
	private void changetPhone() {
		if (mPhoneText == null || mCodeText == null) {
			return;
		}
		final String phone = mPhoneText.getText().toString().trim();
		if (TextUtils.isEmpty(phone) || !InputValidator.isValidPhone(phone.trim())) {
			ToastUtil.showToast(BindPhoneNumActivity.this, R.string.phone_error);
		} else {
			String code = mCodeText.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast(BindPhoneNumActivity.this, R.string.val_code_error);
				return;
			}
			RequestParams params = new RequestParams();
			params.put("phone_no", phone);
			params.put("verify_code", code);
			loadForPost(1, "https://api.example:31002/portal/security/changebindphone.htm", params, BaseEntity.class,
					new ResultCallback<BaseEntity>() {
						@Override
						public void onResult(int requestCode, BaseEntity result) {
							// Updating and saving the cached user lets later reads through
							// UserManager see the new number without another request.
							EbaoUser user = UserManager.getInstance().getUser();
							user.setPhone_no(phone);
							UserManager.getInstance().saveUser(user);
							Toast.makeText(BindPhoneNumActivity.this, "更改成功！", Toast.LENGTH_SHORT).show();
							BindPhoneNumActivity.this.finish();
						}

					});
		}
	}

	/**
	 * Cancelling the timer stops further ticks from touching this activity's views after it is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

}

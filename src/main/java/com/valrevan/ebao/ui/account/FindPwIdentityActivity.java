/*
 * Collects three identity fields, enables the confirm button only while all three are non-empty,
 * checks the first field as an ID card number on submit, and posts all three values. Each field's
 * watcher re-runs the same enable check after every edit. A non-null reply opens FindPwdActivity
 * and closes this screen, so the back stack skips this step.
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

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

public class FindPwIdentityActivity extends BaseActivity implements View.OnClickListener {
	private EditText sfzh, sbkh, name;
	private Button confirmBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd_identity);
		init();
		// Runs after init so the button starts disabled while the fields are still empty.
		btnStateChange();
	}

	private void init() {
		initTopbar();
		tvTitle.setText(R.string.register);
		sfzh = (EditText) findViewById(R.id.sfzhEt);
		sfzh.addTextChangedListener(new TextWatcher() {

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
		sbkh = (EditText) findViewById(R.id.sbkhEt);
		sbkh.addTextChangedListener(new TextWatcher() {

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

		name = (EditText) findViewById(R.id.nameEt);
		name.addTextChangedListener(new TextWatcher() {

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
		confirmBtn = (Button) findViewById(R.id.ensureBtn);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ensureBtn:
			submit();
			break;

		default:
			break;
		}
	}

	private void btnStateChange() {
		// The fields are only null before init assigns them; confirmBtn must already be set
		// because both branches use it.
		if (sfzh == null || sbkh == null || name == null) {
			confirmBtn.setEnabled(false);
			return;
		}
		String sfzhNo = sfzh.getText().toString();
		String sbkhNo = sbkh.getText().toString();
		String name = this.name.getText().toString();
		// Uses untrimmed text, so a lone space counts as filled and enables the button; trimming
		// happens only in submit.
		if (TextUtils.isEmpty(sfzhNo) || TextUtils.isEmpty(sbkhNo) || TextUtils.isEmpty(name)) {
			confirmBtn.setEnabled(false);
			return;
		}
		confirmBtn.setEnabled(true);

	}

	private void submit() {
		RequestParams params = new RequestParams();
		String shbz_no = sfzh.getText().toString().trim();
		String sbkh_no = sbkh.getText().toString().trim();
		// Only this field is checked locally; on failure a toast is shown and no request is sent,
		// while sbkh_no and name go out trimmed but unchecked.
		if (InputValidator.isIdCard(shbz_no)) {
			params.put("shbz_no", shbz_no);
		} else {
			ToastUtil.showToast(this, "请输入正确的身份证号");
			return;
		}
		
		params.put("sbkh_no", sbkh_no);
		params.put("name", name.getText().toString().trim());

		loadForPost(1, "https://insurance.example:31002/app/security/checksocialsecuritycardno.htm", params,
				BaseEntity.class, new ResultCallback<BaseEntity>() {

			@Override
			public void onResult(int type, BaseEntity result) {
				// A null result keeps the user here to correct the input and press confirm again.
				if (result != null) {
					Intent intent = new Intent();
					intent.setClass(FindPwIdentityActivity.this, FindPwdActivity.class);
					startActivity(intent);
					finish();
				}

			}
		});

	}
}

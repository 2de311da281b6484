/*
 * Lets a signed-in user change their password. Each of the three text fields calls btnStateChange
 * after every edit, and the confirm button is enabled only while all three are non-empty. On
 * confirm, the code checks that the two new entries match and pass InputValidator.isValidPassword,
 * and then changePsd posts the old and new passwords. A non-null reply signs the user out locally,
 * opens LoginActivity and closes this screen.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 修改密码
 *
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

	private TextView mNickName;
	private EditText curPwdEt;
	private TextView newPwdEt;
	private EditText conNewPwdEt;
	private Button confirmBtn;
	/**
	 * Kept so the anonymous request callback can show its toast; it always refers to this
	 * activity.
	 */
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		initView();
	}

	private void initView(){
		mContext = this;
		tvTitle.setText(R.string.mine_pwd);
		curPwdEt = (EditText) findViewById(R.id.curPwdEt);
		curPwdEt.addTextChangedListener(new TextWatcher() {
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
		newPwdEt = (EditText) findViewById(R.id.newPwdEt);
		newPwdEt.addTextChangedListener(new TextWatcher() {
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
		conNewPwdEt = (EditText) findViewById(R.id.conNewPwdEt);
		conNewPwdEt.addTextChangedListener(new TextWatcher() {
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
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(this);
		mNickName = (TextView) findViewById(R.id.user_name);
	}

	private void btnStateChange() {
		if (curPwdEt == null || newPwdEt == null || conNewPwdEt == null) {
			confirmBtn.setEnabled(false);
			return;
		}
		String password = curPwdEt.getText().toString();
		String new_password = newPwdEt.getText().toString();
		String con_new_password = conNewPwdEt.getText().toString();
		// Only emptiness is checked here. Matching and the password rules are checked in confirm,
		// so the button can be enabled for entries that confirm will reject, such as "abc" typed
		// into all three fields.
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(new_password) || TextUtils.isEmpty(con_new_password)) {
			confirmBtn.setEnabled(false);
		} else {
			confirmBtn.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.confirmBtn:
			confirm();
			break;
		}
	}
	
	private void confirm(){
		String password = curPwdEt.getText().toString();
		String new_password = newPwdEt.getText().toString();
		String con_new_password = conNewPwdEt.getText().toString();

		// An empty or mismatched pair, such as "abc123" and "abc124", gets the mismatch toast. A
		// matching pair that isValidPassword rejects gets the length and character toast instead,
		// and only a matching, valid pair reaches the request.
		if (!TextUtils.isEmpty(new_password) && !TextUtils.isEmpty(con_new_password) && new_password.equals(con_new_password)) {
			if (!InputValidator.isValidPassword(new_password)) {
				ToastUtil.showToast(this, "密码长度6到16位，必须包含数字和字母");
			} else {
				// changePsd does not use this argument; it reads both fields again itself.
				changePsd(password);
			}
		} else {
			ToastUtil.showToast(this, "两次输入的密码不一致");
		}

	}
	
	private void changePsd(String password) {
		RequestParams params = new RequestParams();
		String oldPwd = curPwdEt.getText().toString();
		String newPwd = newPwdEt.getText().toString();

		params.put("oldpass",oldPwd);
		params.put("newpass", newPwd);
		loadForPost(1, "https://portal.example:31002/ebao123/security/updateuserpassword.htm", params, BaseEntity.class, new ResultCallback<BaseEntity>() {
			@Override
			public void onResult(int resultCode, BaseEntity entity) {
				// Only a non-null entity is treated as success, and this callback does nothing
				// otherwise.
				if(entity !=null){
					Toast.makeText(mContext, "修改成功！", Toast.LENGTH_SHORT).show();
					// Clearing the login flag before opening LoginActivity means the user must
					// sign in again with the new password. finish removes this screen from the
					// back stack.
					UserManager.getInstance().setLogin(false);
					startActivity(new Intent(ModifyPwdActivity.this, LoginActivity.class));
					ModifyPwdActivity.this.finish();
				}
			}
		});
		
	}
	@Override
	public void handleError(int resultCode, ApiException exception) {
		super.handleError(resultCode, exception);
	}
	
}

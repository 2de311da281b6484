/*
 * First registration step: collects an ID number, a social security card number and a name. It
 * checks the ID number on the device with InputValidator.isIdCard, then posts all three values to
 * the server for verification. The confirm button is enabled only while all three fields hold
 * text; each field's watcher re-evaluates it, and it is also checked once after init. A non-null
 * server response opens RegisterSetAccountActivity with the name, sfzh and sbkh extras, which the
 * next screen carries forward. The tos and privacy labels each open KnowledgeCommonDetails with a
 * document address in the url extra.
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
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.ui.knowledge.KnowledgeCommonDetails;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * @describe: 注册验证社会保障卡
 */
public class RegisterBindCardActivity extends BaseActivity implements View.OnClickListener{
	private TextView prompt,tos,privacy;
	private EditText sfzh,sbkh,name;
	private Button confirmBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_bind_card);
		
		init();
		
		// Runs once so the confirm button starts disabled on an empty form, before any watcher has
		// fired.
		btnStateChange();
	}

	private void init() {
		
		initTopbar();
		tvTitle.setText(R.string.register);
		
		prompt = (TextView) findViewById(R.id.sweet_prompt_content);
		prompt.setText(getString(R.string.reg_prompt));
		
		sfzh = (EditText) findViewById(R.id.sfzhEt);
		sfzh.addTextChangedListener(new TextWatcher() {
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
		sbkh = (EditText) findViewById(R.id.sbkhEt);
		sbkh.addTextChangedListener(new TextWatcher() {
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
		name = (EditText) findViewById(R.id.nameEt);
		name.addTextChangedListener(new TextWatcher() {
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
		
		tos=(TextView)findViewById(R.id.tos);
		tos.setOnClickListener(this);
		privacy=(TextView)findViewById(R.id.privacy);
		privacy.setOnClickListener(this);
		
		confirmBtn = (Button) findViewById(R.id.ensureBtn);
		confirmBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ensureBtn:
			// 提交注册
			submit();
			break;
		case R.id.tos:
			Intent tosIntent=new Intent(this,KnowledgeCommonDetails.class);
			tosIntent.putExtra("url", "https://www.portal.example/legal/tos.htm");
			startActivity(tosIntent);
			break;
		case R.id.privacy:
			Intent privacyintent=new Intent(this,KnowledgeCommonDetails.class);
			privacyintent.putExtra("url", "https://www.portal.example/legal/privacy.htm");
			startActivity(privacyintent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks only that the fields are non-empty; the ID number format is checked later, in submit.
	 */
	private void btnStateChange() {
		if(sfzh==null||sbkh==null||name==null){
			confirmBtn.setEnabled(false);
		}else{
			String sfzhString=sfzh.getText().toString();
			String sbkhString=sbkh.getText().toString();
			String nameString=name.getText().toString();
			
			if(TextUtils.isEmpty(sfzhString)||TextUtils.isEmpty(sbkhString)||TextUtils.isEmpty(nameString)){
				confirmBtn.setEnabled(false);
			}else{
				confirmBtn.setEnabled(true);
			}
		}
	}

	/**
	 * 点击提交，判断身份证号是否正确
	 */
	private void submit() {
		RequestParams params=new RequestParams();
		// Declared final so the callback below can capture the same trimmed values that were sent.
		final String sfzhNo=sfzh.getText().toString().trim();
		final String sbkhNo=sbkh.getText().toString().trim();
		// Only the ID number is validated on the device; the card number and the name are sent as
		// typed, after trimming.
		if(InputValidator.isIdCard(sfzhNo)){
			params.put("shbz_no", sfzhNo);
			params.put("sbkh_no", sbkhNo);
			params.put("name", name.getText().toString().trim());
			loadForPost(1, "https://api.example:31002/ebao123/security/checksocialsecuritycardno.htm", params, BaseEntity.class, new ResultCallback<BaseEntity>(){
				@Override
				public void onResult(int requestCode,BaseEntity response){
					// A null response gets no action here. The name extra is read from the field
					// when the callback runs and is not trimmed, while the two numbers are the
					// trimmed values that were sent.
					if(response!=null){
						Intent mIntent=new Intent();
						mIntent.putExtra("name", name.getText().toString());
						mIntent.putExtra("sfzh", sfzhNo);
						mIntent.putExtra("sbkh", sbkhNo);
						mIntent.setClass(RegisterBindCardActivity.this, RegisterSetAccountActivity.class);
						RegisterBindCardActivity.this.startActivity(mIntent);
					}
				}
			});
		}else{
			ToastUtil.showToast(this, "请输入正确的身份证号");
		}
	}
}

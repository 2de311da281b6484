/*
 * Collects a complaint or report against an employer and posts it to the complaints registration
 * service. The caller's name, ID number and phone come from the logged-in user held by UserManager
 * and are shown read-only. The first radio group only relabels the fact and request captions,
 * while the second sets the collective flag sent with the form. Submitting requires the unit name
 * and the fact text, then posts all fields and closes the screen on success.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.EbaoUser;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

public class ComplainReportActivity extends BaseActivity{
	
	private RadioGroup group1;
	private RadioGroup group2;
	private TextView name;
	private TextView phone;
	private TextView sfzh;
	/**
	 * Read once in init and reused by submitQuestion for the person name and phone, so a user must
	 * be logged in before this screen opens.
	 */
	private EbaoUser ebaoUser;

	private EditText orgName;
	private EditText orgAddr;
	private EditText orgLeader;
	private EditText orgPhone;
	private EditText fact;
	private EditText request;
	private TextView groupType;
	private TextView factType;
	private TextView requestType;
	private Button submit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain_report);
		init();
	}
	
	private void init(){
		
		initTopbar();
		tvTitle.setText("投诉举报");

		ebaoUser = UserManager.getInstance().getUser();
		
		this.name = (TextView)this.findViewById(R.id.name);
		name.setText(ebaoUser.getUsername());
		
		this.sfzh = (TextView)this.findViewById(R.id.sfzh);
		sfzh.setText(ebaoUser.getId_no());
		
		this.phone = (TextView)this.findViewById(R.id.phone);
		phone.setText(ebaoUser.getPhone_no());
		
		this.group1 = (RadioGroup)this.findViewById(R.id.radioGroup1);
		
		this.groupType = (TextView)this.findViewById(R.id.groupType);
		this.factType = (TextView)this.findViewById(R.id.factType);
		this.requestType = (TextView)this.findViewById(R.id.requestType);
		
		// Only the captions change; any fact or request text already typed is kept.
		group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_bt1:
					groupType.setText("集体投诉  ");
					factType.setText("投诉事实：");
					requestType.setText("投诉请求：");
					break;
				case R.id.radio_bt2:
					groupType.setText("集体举报  ");
					factType.setText("举报事实：");
					requestType.setText("举报请求：");
					break;
				}
			}});

		this.group2 = (RadioGroup)this.findViewById(R.id.radioGroup2);
		this.orgName = (EditText)this.findViewById(R.id.org_name);
		this.orgAddr = (EditText)this.findViewById(R.id.org_address);
		this.orgLeader = (EditText)this.findViewById(R.id.org_leader);
		this.orgPhone = (EditText)this.findViewById(R.id.org_phone);
		this.fact = (EditText)this.findViewById(R.id.fact);
		this.request = (EditText)this.findViewById(R.id.request);
		
		this.submit = (Button)this.findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				submitQuestion();
			}
		});
	}
	
	/** 提交问题 */
	private void submitQuestion(){
	
		if (!StringUtil.isNotEmpty(orgName.getText().toString())){
			ToastUtil.show(this, "涉及单位名称不能为空！");
			return;
		}else if (!StringUtil.isNotEmpty(fact.getText().toString())){
			// The caption is reused in the message, so it reads 投诉事实 or 举报事实 depending on the
			// first radio group, followed by the empty message.
			ToastUtil.show(this, factType.getText().toString()+"不能为空！");
			return;
		}
		
		// Optional fields (unit address, responsible person, contact phone, request) are sent
		// exactly as typed, including empty strings.
		RequestParams params = new RequestParams();
		params.put("personName", ebaoUser.getUsername());
		params.put("personPhone", ebaoUser.getPhone_no());
		params.put("unitName", orgName.getText().toString());
		params.put("unitAddress", orgAddr.getText().toString());
		params.put("responsiblePerson", orgLeader.getText().toString());
		params.put("unitContactPhone", orgPhone.getText().toString());
		params.put("complaintsRequest", request.getText().toString());
		params.put("complaintsContent", fact.getText().toString());
		// Sends 否 only when radio_bt3 is checked in the second group; any other choice, including
		// none, sends 是.
		params.put("isCollectiveComplaints", (group2.getCheckedRadioButtonId() == R.id.radio_bt3)?"否":"是");
		// The body is parsed as BaseEntity; on success the screen shows a toast and finishes, and
		// on failure handleError runs.
		loadForPost(1, "https://service.example:31002/portal/complaints/registration.htm", params, BaseEntity.class
				, new ResultCallback<BaseEntity>() {

			@Override
			public void onResult(int requestCode, BaseEntity result) {
				ToastUtil.show(ComplainReportActivity.this, "提交成功！");
				ComplainReportActivity.this.finish();
			}
			
		});

	}

	/**
	 * Adds nothing to the base error handling.
	 */
	@Override
	public void handleError(int requestCode, ApiException e) {
		super.handleError(requestCode, e);
	}
}

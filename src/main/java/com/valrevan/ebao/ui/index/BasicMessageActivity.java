/*
 * Shows the insured person's combined profile in five collapsible sections: personal details,
 * pension and medical insurance data, and a list of insurance records. onCreate binds the views
 * and fills them once from an empty InsuredPersonBaseInfo, so the labels show their formatted text
 * before data arrives. It then posts one request, whose result goes through the same fillData and
 * scrolls back to the top. fillData replaces each missing part or list with an empty instance, so
 * every label is rewritten on each call. Tapping a section header flips its selected state, and
 * that state decides whether the matching child is hidden.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.InsuranceBaseInfo;
import com.valrevan.app.vo.InsuredPersonBaseInfo;
import com.valrevan.app.vo.MedicalTreatmentBaseInfo;
import com.valrevan.app.vo.PensionBaseInfo;
import com.valrevan.app.vo.PersonalBaseInfo;
import com.valrevan.ebao.adapter.BasicInfoAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.BitmapUtil;
import com.valrevan.ebao.view.MyListView;
import com.valrevan.ebao.view.SpringScrollView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息
 */
public class BasicMessageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Section bodies, paired with the group1 to group5 headers in onClick.
	 */
	private View child1;
	private View child2;
	private View child3;
	private View child4;
	private View child5;
	private ImageView headIcon;
	private TextView name;//姓名
	private TextView gender;//性别
	private TextView nation;//民族
	private TextView csrq;//出生日期
	private TextView sbkh;//社保卡号
	private TextView shbzhm;//身份证号
	private TextView jsydjzh;//技术员登记证号
	private TextView cjgzrq;//参加工作日期
	private TextView ssq;//所属区
	private TextView sczt;//生存状态
	private TextView jyzt;//就业状态
	private TextView hkxz;//户口性质
	private TextView yddh;//移动电话
	private TextView jtyb;//家庭邮编
	private TextView jtdz;//家庭地址
	
	private TextView cbdw;//参保单位
	private MyListView listView;
	
	private TextView old_ltxbz;//离退休标志
	private TextView old_lxcbnx;//连续参保年限
	private TextView old_ljcbnx;//累计参保年限
	private TextView old_sccbny;//初次参保年月
	
	private TextView yl_yldyxslb;//医疗待遇享受类别
	private TextView yl_jzbz;//救治标志
	private TextView yl_ljcbnx;//累计参保年限
	private TextView yl_zwbz;//住外标志
	private TextView yl_lxcbnx;//连续参保年限
	private TextView yl_tsylbc;//特殊医疗保障
	private TextView yl_ryjfjs;//月缴费基数
	private TextView yl_ddyljgbm;//定点医疗机构编码
	private TextView yl_zfylbx;//自费医疗保险
	private TextView yl_ddyljgmc;//定点医疗机构名称
	private TextView yblx;//医保类型
	
	/**
	 * Replaced with a new BasicInfoAdapter on every fillData call.
	 */
	private BaseAdapter adapter;
private SpringScrollView scrollView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_message);
		initView();
		// This call works whatever the fresh object's parts hold, because fillData puts an empty
		// object in place of any null part.
		fillData(new InsuredPersonBaseInfo());
		getData();
	}
	private void initView(){
		initTopbar();
		tvTitle.setText("基本信息");
		scrollView = (SpringScrollView) findViewById(R.id.scrollView);
		findViewById(R.id.group1).setOnClickListener(this);
		findViewById(R.id.group2).setOnClickListener(this);
		findViewById(R.id.group3).setOnClickListener(this);
		findViewById(R.id.group4).setOnClickListener(this);
		findViewById(R.id.group5).setOnClickListener(this);
		child1 = findViewById(R.id.child1);
		child2 = findViewById(R.id.child2);
		child3 = findViewById(R.id.child3);
		child4 = findViewById(R.id.child4);
		child5 = findViewById(R.id.child5);
		//个人基本信息
		name = (TextView) findViewById(R.id.name);
		gender = (TextView) findViewById(R.id.gender);
		nation = (TextView) findViewById(R.id.nation);
		csrq = (TextView) findViewById(R.id.csrq);
		sbkh = (TextView) findViewById(R.id.sbkh);
		shbzhm = (TextView) findViewById(R.id.shbzhm);
		headIcon = (ImageView) findViewById(R.id.head_icon);
		jsydjzh = (TextView) findViewById(R.id.jsydjzh);
		cjgzrq = (TextView) findViewById(R.id.cjgzrq);
		ssq = (TextView) findViewById(R.id.ssq);
		sczt = (TextView) findViewById(R.id.sczt);
		jyzt = (TextView) findViewById(R.id.jyzt);
		yblx = (TextView) findViewById(R.id.yblx);
		hkxz = (TextView) findViewById(R.id.hkxz);
		
		//基本养老保险信息
		cbdw = (TextView) findViewById(R.id.cbdw);
		listView = (MyListView) findViewById(R.id.listview);
		
		old_ltxbz = (TextView) findViewById(R.id.old_ltxbz);
		old_lxcbnx = (TextView) findViewById(R.id.old_lxcbnx);
		old_ljcbnx = (TextView) findViewById(R.id.old_ljcbnx);
		old_sccbny = (TextView) findViewById(R.id.old_sccbny);
		
		//基本医疗保险信息
		yl_yldyxslb = (TextView) findViewById(R.id.yl_yldyxslb);
		yl_jzbz = (TextView) findViewById(R.id.yl_jzbz);
		yl_ljcbnx = (TextView) findViewById(R.id.yl_ljcbnx);
		yl_zwbz = (TextView) findViewById(R.id.yl_zwbz);
		yl_lxcbnx = (TextView) findViewById(R.id.yl_lxcbnx);
		yl_tsylbc = (TextView) findViewById(R.id.yl_tsylbc);
		yl_ryjfjs = (TextView) findViewById(R.id.yl_ryjfjs);
		yl_ddyljgbm = (TextView) findViewById(R.id.yl_ddyljgbm);
		yl_zfylbx = (TextView) findViewById(R.id.yl_zfylbx);
		yl_ddyljgmc = (TextView) findViewById(R.id.yl_ddyljgmc);
		
		yddh = (TextView) findViewById(R.id.yddh);
		jtyb = (TextView) findViewById(R.id.jtyb);
		jtdz = (TextView) findViewById(R.id.jtdz);
	}
	
	private void getData() {
		RequestParams params = new RequestParams();
		// The request carries an empty parameter set.
		loadForPost(1, "https://service.example:31002/app/insurance/personbaseinfocompound.htm", params, InsuredPersonBaseInfo.class, new ResultCallback<InsuredPersonBaseInfo>() {
			@Override
			public void onResult(int requestCode, InsuredPersonBaseInfo data) {
				fillData(data);
				// After the labels and the list are refilled, the scroll position returns to the
				// top.
				scrollView.smoothScrollTo(0, 0);
			}
		});
	}
	
	private void fillData(InsuredPersonBaseInfo insuredPersonBaseInfo) {
		PersonalBaseInfo data = insuredPersonBaseInfo.getPersonalInfo();
		if(data==null){
			data = new PersonalBaseInfo();
		}
		MedicalTreatmentBaseInfo medicalInfo = insuredPersonBaseInfo.getMedicalTreatment();
		if(medicalInfo==null){
			medicalInfo = new MedicalTreatmentBaseInfo();
		}
		PensionBaseInfo pensionInfo = insuredPersonBaseInfo.getPension();
		if(pensionInfo==null){
			pensionInfo = new PensionBaseInfo();
		}
		List<InsuranceBaseInfo> insuranceList = insuredPersonBaseInfo.getInsuranceList();
		if(insuranceList==null){
			insuranceList = new ArrayList<>();
		}
			
				
				//个人基本信息
				 name.setText(getStrings(R.string.name, data.getReal_name()));//姓名
				 gender.setText(getStrings(R.string.gender, data.getSex()));//性别
				 nation.setText(getStrings(R.string.nation, data.getNational()));//民族
				 csrq.setText(getStrings(R.string.csrq, data.getBirthday()));//出生日期
				 sbkh.setText(getStrings(R.string.jbxx_sbkh, data.getSs_card_Id()));//社保卡号
				 shbzhm.setText(getStrings(R.string.jbxx_shbzhm, data.getId_no()));//身份证号
				 // Whatever BitmapUtil.toBitmap returns for the picture data is set on the image
				 // view as-is.
				 headIcon.setImageBitmap(BitmapUtil.toBitmap(data.getPic()));
				 jsydjzh.setText(getStrings(R.string.jbxx_jsydjzh,data.getRegistration_no()));//技术员登记证号
				 cjgzrq.setText(getStrings(R.string.jbxx_cjgzrq, data.getWork_start_date()));
				 ssq.setText(getStrings(R.string.jbxx_ssq,data.getArea()));
				 sczt.setText(getStrings(R.string.jbxx_sczt,data.getLiving_status()));
				 jyzt.setText(getStrings(R.string.jbxx_jyzt,data.getEmployment_status()));
				 hkxz.setText(getStrings(R.string.jbxx_hkxz, data.getRegistered_residence()));
				 yddh.setText(getStrings(R.string.jbxx_yddh, data.getMobile()));
				 jtyb.setText(getStrings(R.string.jbxx_jtyb, data.getZip_code()));
				 // This label and yl_tsylbc, yl_zfylbx and yl_ddyljgmc take the raw value without
				 // getStrings formatting.
				 jtdz.setText(data.getAddress());
				 
				//基本养老保险
				 if(insuranceList.size()>0)
				 cbdw.setText(insuranceList.get(0).getSi_org());
				 else
					 cbdw.setText("");
				 // A new adapter on each call makes the list show exactly the latest
				 // insuranceList. The empty placeholder list used in onCreate gives no rows.
				 adapter = new BasicInfoAdapter(BasicMessageActivity.this,insuranceList);
				 listView.setAdapter(adapter);
				 old_ltxbz.setText(getStrings(R.string.jbxx_ltxbz,pensionInfo.getRetired()));
				 old_lxcbnx.setText(getStrings(R.string.jbxx_lxcbnx, pensionInfo.getContinuous_period()));
				 old_ljcbnx.setText(getStrings(R.string.jbxx_ljcbnx, pensionInfo.getCumulative_period()));
				 old_sccbny.setText(getStrings(R.string.jbxx_sccbny, pensionInfo.getFirst_year()));
				 
				 //基本医疗保险
				 yblx.setText(getStrings(R.string.jbxx_yblx, medicalInfo.getMed_type()));
				 yl_yldyxslb.setText(getStrings(R.string.jbxx_yldyxslb, medicalInfo.getTreat_category()));
				 yl_jzbz.setText(getStrings(R.string.jbxx_jzbz, medicalInfo.getRescue_flag()));
				 yl_ljcbnx.setText(getStrings(R.string.jbxx_ljcbnx, medicalInfo.getInsured_period()));
				 yl_zwbz.setText(getStrings(R.string.jbxx_zwbz, medicalInfo.getOverseas_flag()));
				 yl_lxcbnx.setText(getStrings(R.string.jbxx_lxcbnx,medicalInfo.getContinuous_period()));
				 yl_tsylbc.setText(medicalInfo.getMi_special());
				 yl_ryjfjs.setText(getStrings(R.string.jbxx_ryjfjs,medicalInfo.getPay_base()));
				 yl_ddyljgbm.setText(getStrings(R.string.jbxx_ddyljgbm,medicalInfo.getFixed_mi_org_code()));
				 yl_zfylbx.setText(medicalInfo.getOwn_expense());
				 yl_ddyljgmc.setText(medicalInfo.getFixed_mi_org_name());
	}
	@Override
	public void onClick(View v) {
		// The state is flipped before showOrHide reads it. The first tap selects the header and
		// hides its child; the next tap deselects it and shows the child again.
		v.setSelected(!v.isSelected());
		switch (v.getId()) {
		case R.id.group1:
			showOrHide(v, child1);
			break;
		case R.id.group2:
			showOrHide(v, child2);
			break;
		case R.id.group3:
			showOrHide(v, child3);
			break;
		case R.id.group4:
			showOrHide(v, child4);
			break;
		case R.id.group5:
			showOrHide(v, child5);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Visibility follows only the header's selected state: selected means GONE, not selected means
	 * VISIBLE. The child's current visibility is not consulted.
	 */
	private void showOrHide(View v,View child){
		if(v.isSelected()){
			child.setVisibility(View.GONE);
		}else{
			child.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void handleError(int reqCode, ApiException exception) {
		// Only delegates to the base handler; no empty view is shown for this page.
		super.handleError(reqCode, exception);
	}
}

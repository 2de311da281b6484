/*
 * Shows the yearly urban resident insurance amounts for a chosen pension level and medical level.
 * The two level ids come from the launching intent's extras and are posted to the calculator
 * endpoint. The response fills one pension value, the pension total and three medical lines: the
 * personal share, the government subsidy and the sum.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.app.vo.UrbanResidentsCalResult;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 普通居民计算结果
 * 
 * 
 */
public class SiPayCalCzjmResultActivity extends BaseActivity {

	private TextView old;
	private TextView oldAll;
	private TextView medicPer;
	private TextView medicOrg;
	private TextView all;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_pay_czjm_result);
		initView();
		getData();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("计算结果");
		((TextView) this.findViewById(R.id.sweet_prompt_content)).setText("居民社会养老保险的缴费标准按上年度全省在岗职工平均工资的20%（一档）、30%（二档）、60%（三档）等三个分档标准，由参保人员自愿选择，缴费比例统一为8%");
		old = (TextView) findViewById(R.id.ylbx);
		oldAll = (TextView) findViewById(R.id.ylbx_all);
		medicPer = (TextView) findViewById(R.id.ylbx_person);
		medicOrg = (TextView) findViewById(R.id.ylbx_org);
		all = (TextView) findViewById(R.id.all);
	}

	private void getData() {
		RequestParams params = new RequestParams();
		// 养老等级
		params.put("p_lev_id", getIntent().getStringExtra("p_lev_id"));
		// 医疗等级
		params.put("mi_lev_id", getIntent().getStringExtra("mi_lev_id"));
		loadForPost(1, "https://si.example:31002/ebao123/calculator/urbanresidentscalresultsignle.htm", params, UrbanResidentsCalResult.class, new ResultCallback<UrbanResidentsCalResult>() {

			@Override
			public void onResult(int method, UrbanResidentsCalResult result) {
				// 养老
				old.setText(result.getPension());
				oldAll.setText(result.getPension_total());
				// 医疗
				medicPer.setText("个人承担" + result.getMedical_insurance_for_person() + "元/年");
				medicOrg.setText("政府补贴" + result.getMedical_insurance_for_government() + "元/年");
				all.setText("共计：" + result.getMedical_insurance_total() + "元/年");
			}
		});
	}
}

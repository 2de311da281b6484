/*
 * Shows the basic facts and payment breakdown of one visit, fetched once using the treatment_id
 * intent extra. onCreate binds the labels in initView. getData then posts the request, and the
 * callback hands the parsed record to inflateData, which hides the loading view and fills the
 * labels. The visit type label comes from the treatment_type extra, not from the reply. Tapping
 * the cost_detail image opens CostDetailActivity with the same treatment_id, and that activity
 * loads the itemised charges.
 */
package com.valrevan.ebao.ui.analyze;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.app.vo.VisitRecordDetail;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

public class DiagnoseBasicinforActivity extends BaseActivity implements View.OnClickListener{

	private String treatment_id;
	private String treatment_type;
	private String type;
	private View loading_view;
	private TextView tex_diagnose_date;
	private TextView tex_diagnose_hospital;
	private TextView tex_diagnose_type;
	private TextView tex_diagnose_result;
	private TextView tex_diagnose_cost;
	private TextView tex_overall_plan;
	private TextView tex_first_account;
	private TextView tex_llness_cost;
	private TextView tex_sec_account;
	private TextView tex_social_assistance;
	private TextView tex_person_cost;
	private TextView tex_other_cost;
	private LinearLayout jzfy_zh;
	private TextView jzfy_bc;
	private TextView jzfy_1_1;
	private TextView jzfy_2_1;
	private LinearLayout zzys;
	private TextView ylbxtc;
	private TextView qifuxian;
	private TextView notice;
	private TextView explain;
	private RelativeLayout layout_diagnose_result;
	private ImageView cost_detail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diaginfor);
		initTopbar();
		tvTitle.setText("就诊基本信息");
		// treatment_type is shown as passed in; the reply's own type code only decides how the
		// date is formatted.
		treatment_type = getIntent().getStringExtra("treatment_type");;
		treatment_id = getIntent().getStringExtra("treatment_id");
		initView();
		getData();
	}

	private void initView() {
		loading_view = findViewById(R.id.loading_view);
		tex_diagnose_date = (TextView) findViewById(R.id.tex_diagnose_date);
		tex_diagnose_hospital = (TextView) findViewById(R.id.tex_diagnose_hospital);
		tex_diagnose_type = (TextView) findViewById(R.id.tex_diagnose_type);
		tex_diagnose_result = (TextView) findViewById(R.id.tex_diagnose_result);
		tex_diagnose_cost = (TextView) findViewById(R.id.tex_diagnose_cost);
		cost_detail = (ImageView) findViewById(R.id.cost_detail);
		cost_detail.setOnClickListener(this);
		tex_overall_plan = (TextView) findViewById(R.id.tex_overall_plan);
		tex_first_account = (TextView) findViewById(R.id.tex_first_account);
		tex_llness_cost = (TextView) findViewById(R.id.tex_llness_cost);
		tex_sec_account = (TextView) findViewById(R.id.tex_sec_account);
		tex_social_assistance = (TextView) findViewById(R.id.tex_social_assistance);
		tex_person_cost = (TextView) findViewById(R.id.tex_person_cost);
		tex_other_cost = (TextView) findViewById(R.id.tex_other_cost);
		layout_diagnose_result = (RelativeLayout) findViewById(R.id.layout_diagnose_result);
	}

	/**
	 * Uses action code 0, and the callback passes the reply straight to inflateData.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("treatment_id", treatment_id);
		String path = "https://insurance.example:31002/api/treatment/treatmentrecordsdetailsignle.htm";
		loadForPost(0, path, params, VisitRecordDetail.class,
				new ResultCallback<VisitRecordDetail>() {
					@Override
					public void onResult(final int actionResult,
							VisitRecordDetail result) {
						inflateData(result);
					}
				});
	}
	
	/**
	 * Holds the last reply received, even when that reply is null.
	 */
	private VisitRecordDetail info;
	private void inflateData(VisitRecordDetail result) {
		// The loading view is hidden before the null check, so a null reply leaves the labels
		// unfilled but no longer covered.
		loading_view.setVisibility(View.GONE);
		this.info = result;
		if(result!=null){
			if(!TextUtils.isEmpty(result.getHosp())){
				tex_diagnose_hospital.setText(result.getHosp());
			}
			tex_diagnose_type.setText(treatment_type);
			// Treat type "1" shows the entry and discharge dates joined by 至, as in A至B; any other
			// type shows the single treatment date.
			if("1".equals(result.getTreat_type())){
				tex_diagnose_date.setText(result.getEntr_date()+"至"+result.getDisch_date());
			}else{
				tex_diagnose_date.setText(result.getTreat_date());
			}
			// An empty or null diagnosis hides the whole result row rather than leaving a blank
			// label.
			if(!TextUtils.isEmpty(result.getDiagnosis_result())){
				tex_diagnose_result.setText(result.getDiagnosis_result());
			}else{
				layout_diagnose_result.setVisibility(View.GONE);
			}
			// Only the total amount gets the yuan suffix; the payment parts below are shown
			// exactly as returned.
			tex_diagnose_cost.setText(result.getAmount()+"(元)");
			tex_overall_plan.setText(result.getOverall_payment());
			tex_first_account.setText(result.getOne_level_account());
			tex_llness_cost.setText(result.getSerious__payment());
			tex_sec_account.setText(result.getTwo_level_account());
			tex_social_assistance.setText(result.getSocial_relief());
			tex_person_cost.setText(result.getPersonal_cash());
			tex_other_cost.setText(result.getOther_payment());
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cost_detail image is registered with this listener, in initView.
		switch (v.getId()) {
		case R.id.cost_detail:
			Intent i = new Intent();
			i.putExtra("treatment_id", treatment_id);
			i.setClass(this, CostDetailActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
}

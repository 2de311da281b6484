/*
 * Shows the result of a social insurance contribution calculation. The intent's "type" picks one
 * of three POST endpoints, each sent the intent's "base" string, and every response goes through
 * fillData. fillData writes the returned base and the personal and employer totals into the header
 * views, and hands the per-item list to a new adapter. Along the way it records in
 * AndroidApplication whether the base the server applied differed from the one requested, as a
 * lower or an upper bound.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.valrevan.app.vo.SiPayCalResult;
import com.valrevan.app.vo.SiPayCalResultListInfo;
import com.valrevan.ebao.adapter.SiPaymentCalculateAdapter;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.MyListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class SiPayCalQyzgResultActivity extends
		BaseActivity {
	private TextView prompt,base,perAll,orgAll;
	private MyListView listView;
	private List<SiPayCalResult> beans = new ArrayList<>();
	private SiPaymentCalculateAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_pay_qyzg_result);
		initView();
	}
	
	private void initView(){
		tvTitle.setText("计算结果");
		initTopbar();
		prompt=(TextView) findViewById(R.id.sweet_prompt_content);
		// This rate text is fixed here and does not come from the server response; only the
		// amounts below it do.
		prompt.setText("个人缴纳比例：养老8%，医疗2%，失业0.5%，单位缴纳比例：养老20%，医疗9%，失业1.5%，工伤1%，生育0.6%");
		base=(TextView) findViewById(R.id.pay_base);
		perAll=(TextView) findViewById(R.id.person_pay);
		orgAll=(TextView) findViewById(R.id.person_org);
		listView=(MyListView) findViewById(R.id.listview);
		
		//判断从哪个周详页面跳过来的
		switch (getIntent().getIntExtra("type", 0)) {
		case 0:
			getQyzgData();
			break;
		case 1:
			getGwyData();
			break;
		case 2:
			getZyzy();
			break;
		}
	}
	
	// 企业职工参保人员计算数据
	private void getQyzgData() {
		RequestParams params = new RequestParams();
		params.put("base", getIntent().getStringExtra("base"));
		String url = "https://insurance.example:31002/service/calculator/enterprisestaffcalresultlist.htm";
		loadForPost(Request.Method.POST, url, params, SiPayCalResultListInfo.class,
				new ResultCallback<SiPayCalResultListInfo>() {
					@Override
					public void onResult(int statusCode, SiPayCalResultListInfo data) {
						fillData(data);
					}
				});
	}

	// 机关事业单位参保人员计算数据
	private void getGwyData() {
		RequestParams params = new RequestParams();
		params.put("base", getIntent().getStringExtra("base"));
		String url = "https://insurance.example:31002/service/calculator/civilservantscalresultlist.htm";
		loadForPost(Request.Method.POST, url, params, SiPayCalResultListInfo.class,
				new ResultCallback<SiPayCalResultListInfo>() {
					@Override
					public void onResult(int statusCode, SiPayCalResultListInfo data) {
						fillData(data);
					}
				});
	}

	// 灵活就业城镇居民计算数据
	private void getZyzy() {
		RequestParams params = new RequestParams();
		params.put("base", getIntent().getStringExtra("base"));
		String url = "https://insurance.example:31002/service/calculator/flexibleemploymentcalresultlist.htm";
		loadForPost(Request.Method.POST, url, params, SiPayCalResultListInfo.class,
				new ResultCallback<SiPayCalResultListInfo>() {
					@Override
					public void onResult(int statusCode, SiPayCalResultListInfo data) {
						fillData(data);
					}
				});
	}
	
	private void fillData(SiPayCalResultListInfo info){
		// Compares the base the server applied with the one the user entered, so both must be
		// numeric strings. If the server's is higher, the input was below the floor and is saved
		// as minPayBase (entered 2000, returned 3000 gives minPayBase "3000"). If it is lower, it
		// is saved as maxPayBase. When the two are equal, neither field changes.
		if(Double.parseDouble(info.getPay_base())>Double.parseDouble(getIntent().getStringExtra("base"))){
			AndroidApplication.minPayBase = info.getPay_base();
		}else if(Double.parseDouble(info.getPay_base())<Double.parseDouble(getIntent().getStringExtra("base"))){
			AndroidApplication.maxPayBase = info.getPay_base();
		}
		
		base.setText("缴费基数：" + info.getPay_base() + "元");
		perAll.setText("个人缴纳：" + info.getPerson_pay_total() + "元");
		orgAll.setText("单位缴纳：" + info.getUnit_pay_total() + "元");
		// The field is replaced by the response's list, and a fresh adapter is built on each call
		// rather than the old one being notified.
		beans = info.getCal_result_list();
		adapter=new SiPaymentCalculateAdapter(this, beans);
		listView.setAdapter(adapter);
	}
}

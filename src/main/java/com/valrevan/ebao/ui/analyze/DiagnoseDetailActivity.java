/*
 * Shows a fixed list of line items for one visit, labelled with the "type" string from the
 * launching intent. onCreate hooks the list's refresh and load callbacks, fills beans with five
 * hard-coded ContactInfo rows, and only then builds DiagnoseDetailAdapter over that same list. No
 * request is ever made, so refresh just ends the list's indicator. onStart and handleError report
 * the current row count to the list through setResultSize. saveHis keeps a comma-joined search
 * history in application config.
 */
package com.valrevan.ebao.ui.analyze;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.adapter.DiagnoseDetailAdapter;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.model.ContactInfo;
import com.valrevan.ebao.model.LocationInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.AutoListView.OnLoadListener;
import com.valrevan.ebao.view.AutoListView.OnRefreshListener;
import com.valrevan.ebao.view.DiagnoseDetailFilterView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseDetailActivity extends BaseActivity implements OnRefreshListener,OnLoadListener {
	
	private AutoListView listview;
	private BaseAdapter adapter;
	private FirstConditionView hospConView,costConView; //排序和花费类型view
	private DiagnoseDetailFilterView filterView;
	private String[] hisArrays;
	private AutoListView his;
	private TextView empty;
	private ArrayList<String> mTextArray = new ArrayList<String>();
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * DiagnoseDetailAdapter is built over this same list instance, so rows must be added before it
	 * is created, or the adapter must be told of changes later.
	 */
	private List<ContactInfo> beans=new ArrayList<ContactInfo>();
	/**
	 * Handed to filterView in initView; the filter view and this activity share the one object.
	 */
	private LocationInfo condition=new LocationInfo();
	private String search_content="";
	TextView tv;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose_detail);
		initTopbar();
		tvTitle.setText("就诊明细");
		
		// If the extra is missing this is null, and the concatenation below then shows the text
		// "null" after the prefix.
		type=getIntent().getStringExtra("type");
		tv=(TextView) findViewById(R.id.jzjbxx_tv_type);
		tv.setText("当前："+type);
		empty=(TextView) findViewById(android.R.id.empty);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnRefreshListener(this);
		listview.setOnLoadListener(this);
		
		// Runs before the adapter is built, so the five rows are already there when the list first
		// binds.
		init();
		
		adapter = new DiagnoseDetailAdapter(this,beans);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
		if (beans != null) {
			// Reports the current row count each time the activity becomes visible; with the fixed
			// data this is 5.
			listview.setResultSize(beans.size());
		}
	}
	
	private void init(){
		initData();
		initView();
	}
	private void initData(){
		// Each row carries a name, the same cost text in both mobile and remark, an idCard of "1"
		// or "2", and an address of "0" or "1"; DiagnoseDetailAdapter decides how these are shown.
		ContactInfo b1=new ContactInfo();
		b1.setName("盐酸氨溴索注射液");
		b1.setIdCard("1");
		b1.setMobile("共：25.50元");
		b1.setRemark("共：25.50元");
		b1.setAddress("0");
		beans.add(b1);
		ContactInfo b2=new ContactInfo();
		b2.setName("乙酰半胱氨酸注射液");
		b2.setIdCard("1");
		b2.setMobile("共：20.31元");
		b2.setRemark("共：20.31元");
		b2.setAddress("1");
		beans.add(b2);
		ContactInfo b3=new ContactInfo();
		b3.setName("前列地尔注射液");
		b3.setIdCard("1");
		b3.setMobile("共：3120.32元");
		b3.setRemark("共：3120.32元");
		b3.setAddress("0");
		beans.add(b3);
		ContactInfo b4=new ContactInfo();
		b4.setName("头孢他啶注射液");
		b4.setIdCard("1");
		b4.setMobile("共：240.41元");
		b4.setRemark("共：240.41元");
		b4.setAddress("0");
		beans.add(b4);
		ContactInfo b5=new ContactInfo();
		b5.setName("奥美拉唑注射液");
		b5.setIdCard("2");
		b5.setMobile("共：321.89元");
		b5.setRemark("共：321.89元");
		b5.setAddress("1");
		beans.add(b5);
	
	}
	
	private void initView() {
		costConView = new FirstConditionView(DiagnoseDetailActivity.this);
		hospConView = new FirstConditionView(DiagnoseDetailActivity.this);
		filterView = new DiagnoseDetailFilterView(DiagnoseDetailActivity.this);
		// Gives the filter view the shared condition object, so any selection it makes is visible
		// through this activity's field.
		filterView.setCondition1(condition);
	}
	
	/**
	 * Appends content only if it is not already stored, always followed by a comma; for example a
	 * stored "a,b," with content "c" becomes "a,b,c,", while content "b" returns with nothing
	 * saved.
	 */
	private void saveHis(String content) {
		String history = AndroidApplication.getConfigString(getString(R.string.JZMX_HIS));
		// split drops trailing empty strings, so the final comma never yields an extra element to
		// compare against.
		String[] hisArr = history.split(",");
		for (int i = 0; i < hisArr.length; i++) {
			if (hisArr[i].equals(content))
				return;
		}
		StringBuilder str = new StringBuilder(history);
		str.append(content + ",");
		AndroidApplication.saveConfigString(getString(R.string.JZMX_HIS), str.toString());
	}
	@Override
	public void handleError(int requestCode, ApiException error) {
		super.handleError(requestCode, error);
		// On a failed request the list still gets the number of rows it holds, or 0 when it has
		// none.
		if(beans!=null&&beans.size()>0){
			listview.setResultSize(beans.size());
		}else{
			listview.setResultSize(0);
		}
	}
	@Override
	public void onLoad() {
		if(beans==null||beans.size()<=0){
			listview.onLoadComplete();
		}
	}
	@Override
	public void onRefresh() {
		// There is nothing to reload, so a pull only ends the refresh indicator; the null check
		// covers a call before onCreate assigns listview.
		if(listview!=null){
			listview.onRefreshComplete();
		}
	}
}

/*
 * Shows a cost ranking of four hard-coded ProfileInfo rows for the category named by the "title"
 * extra, with the top bar showing the title followed by "排名". init must run after title is read,
 * since every row takes its category label and date text from it. The adapter is then built over
 * the same list. Refresh only ends the indicator and load does nothing, since there is no paging.
 */
package com.valrevan.ebao.ui.analyze;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.valrevan.ebao.adapter.DiagnoseTypeAdapter;
import com.valrevan.ebao.model.ProfileInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.AutoListView.OnLoadListener;
import com.valrevan.ebao.view.AutoListView.OnRefreshListener;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseTypeActivity extends BaseActivity implements OnRefreshListener,OnLoadListener {
	private AutoListView listview;
	private BaseAdapter adapter;
	/**
	 * Stays null until init assigns it, which is why onStart checks for null.
	 */
	private List<ProfileInfo> beans;
	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_rank);
		initTopbar();
		// Must be read before init, which derives each row's fields from it.
		title=getIntent().getStringExtra("title");
		tvTitle.setText(title+"排名");
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnRefreshListener(this);
		listview.setOnLoadListener(this);
		
		init();
		
		adapter = new DiagnoseTypeAdapter(this,beans);
		listview.setAdapter(adapter);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Reports the fixed row count, 4, whenever the activity becomes visible.
		if (beans != null) {
			listview.setResultSize(beans.size());
		}
	}
	
	private void init(){
		beans=new ArrayList<ProfileInfo>();
		ProfileInfo b1=new ProfileInfo();
		// Drops the last two characters of the title, so "住院费用" becomes "住院"; the title must be
		// non-null and at least two characters long, or this line throws.
		b1.setBankName(title.substring(0, title.length()-2));
		// Only an exact match on this title gets a date range in the name field; any other title
		// gets a single date.
		if(title.equals("住院费用")){
			b1.setName("2014-10-13至2014-12-05");
		}else{
			b1.setName("2014-10-13");
		}
		b1.setCity("广西民族医院");
		b1.setIdCard("276.00");
		b1.setAddress("胃溃疡");
		beans.add(b1);
		ProfileInfo b2=new ProfileInfo();
		b2.setBankName(title.substring(0, title.length()-2));
		if(title.equals("住院费用")){
			b2.setName("2014-08-13至2014-10-05");
		}else{
			b2.setName("2014-8-8");
		}
		b2.setIdCard("235.00");
		b2.setCity("广西民族医院");
		b2.setAddress("感冒");
		beans.add(b2);
		ProfileInfo b3=new ProfileInfo();
		b3.setBankName(title.substring(0, title.length()-2));
		if(title.equals("住院费用")){
			b3.setName("2014-06-13至2014-08-05");
		}else{
			b3.setName("2014-6-8");
		}
		b3.setIdCard("187.50");
		b3.setCity("广西民族医院");
		b3.setAddress("鼻炎");
		beans.add(b3);
		ProfileInfo b4=new ProfileInfo();
		b4.setBankName(title.substring(0, title.length()-2));
		if(title.equals("住院费用")){
			b4.setName("2014-04-13至2014-06-05");
		}else{
			b4.setName("2014-4-8");
		}
		b4.setIdCard("86.00");
		b4.setCity("广西民族医院");
		b4.setAddress("肠炎");
		beans.add(b4);

	}
	@Override
	public void onLoad() {
	}
	@Override
	public void onRefresh() {
		// Nothing is reloaded; the null check covers a call before onCreate assigns listview.
		if(listview!=null){
			listview.onRefreshComplete();
		}
		
	}
}

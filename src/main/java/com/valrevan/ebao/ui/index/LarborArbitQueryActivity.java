package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valrevan.ebao.adapter.LarborArbitQueryAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.ContactInfo;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class LarborArbitQueryActivity extends BaseActivity {
	
	private ListView listView;
	private BaseAdapter adapter;
	List<ContactInfo> beans=new ArrayList<ContactInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_larbor_arbit_query);
		init();
	}
	private void init(){
		tvTitle.setText("劳动仲裁查询");
		initTopbar();
		listView=(ListView) findViewById(R.id.listview);
		ContactInfo bean  =new ContactInfo();
		bean.setName("qqqqqq");
		bean.setIdCard("pppppp");
		beans.add(bean);
		ContactInfo bean2 =new ContactInfo();
		bean2.setName("qqqqqq");
		bean2.setIdCard("pppppp");
		beans.add(bean2);
		adapter = new LarborArbitQueryAdapter(this, beans);
		listView.setAdapter(adapter);
		
		
	}

}

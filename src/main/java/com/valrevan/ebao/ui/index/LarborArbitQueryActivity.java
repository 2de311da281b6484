/*
 * Lists the labour arbitration cases that match the type and the three inputs passed in the
 * starting intent. The list view's adapter wraps the beans list, so getData appends the posted
 * query's results to it and then tells the adapter to redraw.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valrevan.app.vo.LiaborArbitration;
import com.valrevan.app.vo.LiaborArbitrationList;
import com.valrevan.ebao.adapter.LarborArbitQueryAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiUrls;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class LarborArbitQueryActivity extends BaseActivity {
	
	private ListView listView;
	private BaseAdapter adapter;
	/**
	 * Shared with the adapter, which reads it directly; it starts empty and is only ever appended
	 * to.
	 */
	List<LiaborArbitration> beans=new ArrayList<LiaborArbitration>();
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
		adapter = new LarborArbitQueryAdapter(this, beans);
		listView.setAdapter(adapter);
		getData();
	}

	/** 按查询页的类型和三个输入项查询劳动仲裁案件 */
	private void getData() {
		RequestParams params = new RequestParams();
		// The type defaults to 0 and is sent as text; a missing string extra comes back from
		// getStringExtra as null.
		params.put("type", getIntent().getIntExtra("type", 0) + "");
		params.put("name", getIntent().getStringExtra("name"));
		params.put("card_no", getIntent().getStringExtra("card_no"));
		params.put("corporation", getIntent().getStringExtra("corporation"));
		loadForPost(1, ApiUrls.LABOR_ARBITRATION_LIST_URL, params, LiaborArbitrationList.class, new ResultCallback<LiaborArbitrationList>() {
			@Override
			public void onResult(int code, LiaborArbitrationList result) {
				// The results are added to the list the adapter already holds, and the adapter is
				// then notified so the new rows appear.
				beans.addAll(result.getArbitrationList());
				adapter.notifyDataSetChanged();
			}
		});
	}

}

/*
 * Lists the user's social insurance transfer records from a single POST request with no
 * parameters, made once when the screen is created. Rows are appended to the list the adapter was
 * built on, and then the adapter is notified. A null or empty result and an ApiException both swap
 * the list for the empty-state layout.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.valrevan.app.vo.SocialTransfer;
import com.valrevan.app.vo.SocialTransferList;
import com.valrevan.ebao.adapter.SiTransferQueryAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class SiTransferQueryActivity extends BaseActivity {
	private ListView listView;
	private LinearLayout empty;
	private SiTransferQueryAdapter adapter;
	private List<SocialTransfer> beans = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_transfer_query);
		init();
	}

	private void init(){
		initTopbar();
		tvTitle.setText("社保异地转移查询");
		empty=(LinearLayout) findViewById(R.id.dc_empty);
		listView=(ListView) findViewById(R.id.listview);
		// The adapter is built on beans before the request, so the callback can fill that same
		// list and notify instead of creating a new adapter.
		adapter=new SiTransferQueryAdapter(this, beans);
		listView.setAdapter(adapter);
		getData();
		
	}
	
	
	private void getData() {
		RequestParams params=new RequestParams();
		String url = "https://insurance.example:31002/service/insurance/socialtransfer.htm";
		loadForPost(Request.Method.POST, url, params,
				SocialTransferList.class,
				new ResultCallback<SocialTransferList>() {
					@Override
					public void onResult(int statusCode, SocialTransferList data) {
						if (data.getSociallist() == null || data.getSociallist().isEmpty()) {
							listView.setVisibility(View.GONE);
							empty.setVisibility(View.VISIBLE);
							return;
						}
						beans.addAll(data.getSociallist());
						adapter.notifyDataSetChanged();
					}
				});
	}
	
	/**
	 * Extends the base error handling so a failed request shows the empty-state layout in place of
	 * the list.
	 */
	@Override
	public void handleError(int requestCode, ApiException e) {
		super.handleError(requestCode, e);
		listView.setVisibility(View.GONE);
		empty.setVisibility(View.VISIBLE);
	}
}

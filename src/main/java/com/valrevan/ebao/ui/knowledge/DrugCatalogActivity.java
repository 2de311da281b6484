/*
 * Shows a searchable, paged drug list. initView wires the search box, the search and back buttons
 * and the list, then asks for the first page with an empty name. Every request goes through
 * getData, which posts the name, a 1-based start and a page size of 30. Its callback either
 * replaces the held rows (mode 0, from search or pull-to-refresh) or appends to them (mode 1, from
 * load-more), then tells the list how many rows the page brought. Tapping a row opens the detail
 * screen with that drug's item id.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.DocMiItemDrug;
import com.valrevan.app.vo.DocMiItemDrugInfoList;
import com.valrevan.ebao.adapter.DrugCatalogAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品目录
 * 
 */
public class DrugCatalogActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
	/**
	 * Rows behind the adapter. A refresh replaces them and a load-more appends to them, so their
	 * count plus one is the next page's start.
	 */
	private List<DocMiItemDrug> beans = new ArrayList<DocMiItemDrug>();
	private DrugCatalogAdapter adapter;
	private AutoListView listView;
	private EditText search;
	private LinearLayout layout;
	private ImageButton back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_catalog);
		initView();
	}

	private void initView() {

		listView = (AutoListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		search = (EditText) findViewById(R.id.search);
		search.setHint("请输入药品名称");
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a new search from the first page;
				// returning false for any other action leaves it to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					getData(1, 0, search.getText().toString());
					return true;
				}
				return false;
			}
		});
		layout = (LinearLayout) findViewById(R.id.dc_layout);
		back = (ImageButton) findViewById(R.id.leftBtn);
		back.setOnClickListener(this);
		findViewById(R.id.rightBtn).setOnClickListener(this);
		adapter = new DrugCatalogAdapter(this, beans);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// List positions run one ahead of the rows held, so position 1 opens beans[0].
				intent.putExtra("itemId", beans.get(position - 1).getMi_item_id());
				intent.setClass(DrugCatalogActivity.this, DrugDetailActivity.class);
				startActivity(intent);
			}
		});
		// The first load uses an empty name and mode 0, so it fills the list the same way a
		// refresh does.
		getData(1, 0, "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			getData(1, 0, search.getText().toString());
		}
	}

	private void getData(final int start, final int mode, String drugName) {
		RequestParams params = new RequestParams();
		params.put("drugname", drugName);// 药品名称
		params.put("start", String.valueOf(start));
		params.put("count", "30");
		loadForPost(1, "https://medicare.example/portal/medical/drugdirectorylist.htm", params, DocMiItemDrugInfoList.class,
				new ResultCallback<DocMiItemDrugInfoList>() {
					@Override
					public void onResult(int Code, DocMiItemDrugInfoList results) {
						// mode picks which list state to close: 1 ends a load-more and keeps
						// earlier rows, while 0 ends a refresh and drops the old rows before
						// adding the new page.
						if (mode == 1) {
							listView.onLoadComplete();
							if (results.getDocMiItemList() != null)
								beans.addAll(results.getDocMiItemList());

						} else if (mode == 0) {
							listView.onRefreshComplete();
							beans.clear();
							if (results.getDocMiItemList() != null)
								beans.addAll(results.getDocMiItemList());
						}

						// With no rows held, the result size is set to 0 and the inherited view,
						// when present, is made visible; otherwise that view is hidden.
						if (beans.size() == 0) {
							listView.setResultSize(0);
							if (view != null) {
								view.setVisibility(View.VISIBLE);
							}
						} else {
							// Passes the size of the page just received, not the total held. With
							// 60 rows held after a 30-row page, this is 30; a page with no list is 0.
							listView.setResultSize(results.getDocMiItemList() == null ? 0 : results.getDocMiItemList().size());
							if (view != null) {
								view.setVisibility(View.GONE);
							}
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onRefresh() {
		getData(1, 0, search.getText().toString());
	}

	@Override
	public void onLoad() {
		// Load-more only asks for a page once some rows are held; with none it just closes the
		// loading state.
		if (beans != null && beans.size() > 0) {
			// The next page starts after the rows held, so with 30 rows held, start is 31.
			getData(beans.size() + 1, 1, search.getText().toString());
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void handleError(int resultCode, ApiException e) {
		super.handleError(resultCode, e);
		// After a failed request the list is given the count still held, or 0 when nothing is
		// held.
		if (beans != null && beans.size() > 0) {
			listView.setResultSize(beans.size());
		} else {
			listView.setResultSize(0);
		}
	}
}

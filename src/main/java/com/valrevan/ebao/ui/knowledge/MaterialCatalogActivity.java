/*
 * Shows a searchable, paged list of material catalog entries and opens a detail screen for a
 * tapped one. initView wires the list, search box and buttons, then loads the first page with an
 * empty name. A keyboard search, the right button and pull-to-refresh all reload from start 1 with
 * the current text, while load-more requests the next page. Refresh results replace the shared
 * beans list and load-more results are appended to it, then the adapter is told to redraw.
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

import com.valrevan.app.vo.DocMiItemTreat;
import com.valrevan.app.vo.DocMiItemTreatInfoList;
import com.valrevan.ebao.adapter.TreatmentCatalogAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialCatalogActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnRefreshListener, AutoListView.OnLoadListener{
	private EditText search;
	private LinearLayout layout;
	private ImageButton back;
	private AutoListView listView;
	private TreatmentCatalogAdapter adapter;
	/**
	 * Handed to the adapter by reference and only changed in place with clear and addAll, never
	 * reassigned, so the adapter always sees the same list.
	 */
	private List<DocMiItemTreat> beans = new ArrayList<DocMiItemTreat>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatemnt_catalog);
		initView();
	}

	private void initView() {
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		search = (EditText) findViewById(R.id.search);
		search.setHint("请输入材料名称");
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action triggers a query; returning false for other
				// actions leaves them to the editor.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					getData(1, 0,search.getText().toString());
					return true;
				}
				return false;
			}
		});

		layout = (LinearLayout) findViewById(R.id.dc_layout);
		back = (ImageButton) findViewById(R.id.leftBtn);
		back.setOnClickListener(this);
		findViewById(R.id.rightBtn).setOnClickListener(this);
		adapter = new TreatmentCatalogAdapter(this, beans);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent();
				// List positions are treated as one ahead of beans indices, so position 1 opens
				// beans.get(0); the id travels as the "itemId" extra that MaterialDetailActivity
				// reads.
				intent.putExtra("itemId", beans.get(position-1).getMi_item_id());
				intent.setClass(MaterialCatalogActivity.this, MaterialDetailActivity.class);
				startActivity(intent);
			}
		});
		listView.setAdapter(adapter);
		getData(1, 0,"");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			getData(1, 0,search.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * 获取材料目录列表
	 *
	 * @param start
	 *            分页信息
	 * @param type
	 *            ：0执行刷新操作，1执行加载更多操作
	 * @param name
	 *            ：查询名称
	 */
	private void getData(int start, final int type, String name) {
		// Sends a 1-based start and a fixed page size of 30; with 30 rows held, the next page is
		// requested with start 31.
		RequestParams params = new RequestParams();
		params.put("name", name);
		params.put("start", start + "");
		params.put("count", "30");
		loadForPost(1, "https://insurance.example:31002/ebao123/medical/materialdirectorylist.htm",params, DocMiItemTreatInfoList.class,
				new ResultCallback<DocMiItemTreatInfoList>() {
					@Override
					public void onResult(int statusCode, DocMiItemTreatInfoList result) {
						if (type == 1) {//加载更多
							listView.onLoadComplete();
							if (result.getDocMiItemList() != null) {
								beans.addAll(result.getDocMiItemList());
							}
						}else if(type == 0){//刷新
							listView.onRefreshComplete();
							beans.clear();
							if (result.getDocMiItemList() != null) {
								beans.addAll(result.getDocMiItemList());
							}
						}
						// With no rows, the result size is 0 and the inherited view, when
						// non-null, is shown; otherwise it is hidden.
						if (beans.size() == 0) {
							listView.setResultSize(0);
							if (view != null) {
								view.setVisibility(View.VISIBLE);
							}
						} else {
							// The list gets this page's count rather than the total, so a
							// load-more returning 12 rows reports 12 even with 42 rows shown.
							listView.setResultSize(result.getDocMiItemList() == null ? 0 : result.getDocMiItemList().size());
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
		getData(1, 0,search.getText().toString());
	}

	@Override
	public void onLoad() {
		// Load-more is sent only when rows are already held; otherwise the loading state is ended
		// at once so it does not stay pending.
		if (beans != null && beans.size() > 0) {
			getData(beans.size() + 1,1,search.getText().toString());
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void handleError(int code, ApiException ex) {
		super.handleError(code, ex);
		if (beans != null && beans.size() > 0) {
			listView.setResultSize(beans.size());
		} else {
			listView.setResultSize(0);
		}
	}

}

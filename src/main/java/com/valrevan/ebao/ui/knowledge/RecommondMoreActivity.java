/*
 * Shows a paged list of recommended knowledge entries and opens the detail screen for a tapped
 * one. onCreate sets the title, wires the list and loads the first page. Pull-to-refresh reloads
 * from start 1, and load-more appends the next page of 30. Both paths share beans with the
 * adapter, and handleError ends any pending loading state and hides the list when no rows are
 * held.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valrevan.app.vo.Docss;
import com.valrevan.app.vo.DocssDetailList;
import com.valrevan.ebao.adapter.KnowledgeRecommendAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class RecommondMoreActivity extends BaseActivity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener{
	private AutoListView listView;
	private KnowledgeRecommendAdapter adapter;
	private List<Docss> beans = new ArrayList<Docss>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_more);
		initTopbar();
		tvTitle.setText("为您推荐");
		initView();
		initData(1,0);
	}

	private void initView() {
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		
		adapter = new KnowledgeRecommendAdapter(this, beans);
		listView.setResultSize(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent();
				// Position is taken as one ahead of the beans index; the entry's doc_ss_id goes to
				// KnowledgeDetailActivity as the "id" extra.
				intent.putExtra("id", beans.get(position-1).getDoc_ss_id());
				intent.setClass(RecommondMoreActivity.this, KnowledgeDetailActivity.class);
				startActivity(intent);
			}
		});

	}
	@Override
	public void onRefresh() {
		initData(1, 0);
	}

	@Override
	public void onLoad() {
		if (beans != null && beans.size() > 0) {
			// The next start is one past the rows held, so with 30 rows loaded the request asks
			// for start 31.
			initData(beans.size() + 1, 1);
		}else {
			listView.onLoadComplete();
		}

	}
	/**
	 * 知识库--->首页--->推荐知识列表查询
	 *
	 * @param start
	 *            分页信息
	 * @param type
	 *            0执行刷新操作，1执行加载更多操作
	 */
	private void initData(int start, final int type){
		RequestParams params=new RequestParams();
		params.put("start", start+"");
		params.put("count", "30");
		loadForPost(1, "https://insurance.example:31002/ebao123/knowledge/knowledgelist.htm", params, DocssDetailList.class, new ResultCallback<DocssDetailList>() {

			@Override
			public void onResult(int statusCode, DocssDetailList result) {
				// A successful response always makes the list visible again, undoing the GONE that
				// handleError sets when no rows are held.
				listView.setVisibility(View.VISIBLE);
				if (type == 1) {
					if (result.getDocDetailList() != null)
						beans.addAll(result.getDocDetailList());
					adapter.notifyDataSetChanged();
					listView.onLoadComplete();
				}else if(type == 0){
					beans.clear();
					if (result.getDocDetailList() != null)
						beans.addAll(result.getDocDetailList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				}
				// The result size is this page's row count, or 0 when the response has no list.
				listView.setResultSize(result.getDocDetailList() == null ? 0 : result.getDocDetailList().size());
			}
		});
	}
	@Override
	public void handleError(int code, ApiException ex) {
		super.handleError(code, ex);
		if (beans != null && beans.size() > 0) {
			listView.setResultSize(beans.size());
		} else {
			listView.setResultSize(0);
		}
		// Both completion calls are made because the error handler cannot tell whether a refresh
		// or a load-more failed.
		listView.onRefreshComplete();
		listView.onLoadComplete();
		listView.setVisibility(beans.size() > 0 ? View.VISIBLE : View.GONE);
	}

}

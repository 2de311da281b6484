/*
 * Searches the knowledge base by typed text, a hot word or a past search, and shows matching
 * entries in a paged list. At start it loads the hot words, and only after they arrive does it
 * load the search history. Tapping either list or submitting text stores the word in param and
 * requests the first page of results. A non-empty result hides the scroll area that holds the hot
 * words and history and shows the result list, after which refresh and load-more reuse param. The
 * results adapter shares beans, and the grid adapter reads hots.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.DocSearchFreq;
import com.valrevan.app.vo.DocSearchFreqList;
import com.valrevan.app.vo.DocSearchLog;
import com.valrevan.app.vo.DocSearchLogList;
import com.valrevan.app.vo.Docss;
import com.valrevan.app.vo.DocssDetailList;
import com.valrevan.ebao.adapter.KlSearchHisAdapter;
import com.valrevan.ebao.adapter.KnowledgeRecommendAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.MyListView;
import com.valrevan.ebao.view.SpringScrollView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
	private EditText editText;
	private GridView grid;
	private ImageButton back;
	private SpringScrollView scrollView;
	private MyAdapter hotAdapter;
	private KlSearchHisAdapter hisAdapter;
	private KnowledgeRecommendAdapter adapter;
	private List<DocSearchFreq> hots = new ArrayList<DocSearchFreq>();
	private List<DocSearchLog> hiss = new ArrayList<DocSearchLog>();
	private MyListView listView;
	private AutoListView result;
	private List<Docss> beans = new ArrayList<Docss>();
	private RelativeLayout clearHis;
	/**
	 * The current search word, reused by onRefresh and onLoad so paging stays on the same query;
	 * it is empty until a search is made.
	 */
	private String param = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
	}

	private void initView() {
		scrollView = (SpringScrollView) findViewById(R.id.scrollView);
		editText = (EditText) findViewById(R.id.search);
		editText.setHint("请输入名称");
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Blank or whitespace-only input shows a toast and returns false, so nothing
					// is sent; accepted input is trimmed before use.
					if (TextUtils.isEmpty(editText.getText().toString().trim())) {
						ToastUtil.show(SearchActivity.this, "输入不能为空，请重新输入");
					}else{
						param = editText.getText().toString().trim();
						getResultData(1, 0, param);
						return true;
					}
				}
				return false;
			}
		});

		back = (ImageButton) findViewById(R.id.leftBtn);
		back.setOnClickListener(this);
		findViewById(R.id.rightBtn).setOnClickListener(this);

		clearHis = (RelativeLayout) findViewById(R.id.clear_his);
		clearHis.setOnClickListener(this);

		hotAdapter = new MyAdapter();
		grid = (GridView) findViewById(R.id.grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// A hot word or history entry starts a fresh search from start 1, the same as
				// typing the word.
				param = hots.get(position).getWord();
				getResultData(1, 0, param);
			}
		});
		grid.setAdapter(hotAdapter);

		listView = (MyListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				param = hiss.get(position).getWord();
				getResultData(1, 0, param);
			}
		});

		result = (AutoListView) findViewById(R.id.result);
		adapter = new KnowledgeRecommendAdapter(this, beans);
		result.setAdapter(adapter);
		result.setOnRefreshListener(this);
		result.setOnLoadListener(this);
		result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent();
				// Result positions are taken as one ahead of beans indices; the entry's doc_ss_id
				// goes to KnowledgeDetailActivity as the "id" extra.
				intent.putExtra("id", beans.get(position-1).getDoc_ss_id());
				intent.setClass(SearchActivity.this, KnowledgeDetailActivity.class);
				startActivity(intent);
			}
		});
		getHotData();

	}

	private void getHotData() {
		loadForPost(1, "https://insurance.example:31002/ebao123/knowledge/searchknowledgelist.htm", new RequestParams(),
				DocSearchFreqList.class, new ResultCallback<DocSearchFreqList>() {
					@Override
					public void onResult(int statusCode, DocSearchFreqList result) {
						// The field is replaced rather than filled; MyAdapter reads hots on every
						// call, so notifyDataSetChanged is enough for the grid to show the new
						// list.
						hots = result.getDocSearchList();
						hotAdapter.notifyDataSetChanged();
						// History is requested only from this callback, so it loads only once the
						// hot words have arrived.
						getHisData();
					}
				});
	}

	/**
	 * 知识库--->首页--->搜索记录表查询
	 */
	private void getHisData() {
		loadForPost(1, "https://insurance.example:31002/ebao123/knowledge/searchknowledgeloglist.htm", new RequestParams(),
				DocSearchLogList.class, new ResultCallback<DocSearchLogList>() {
					@Override
					public void onResult(int statusCode, DocSearchLogList result) {
						hiss = result.getDocLogList();
						// A new adapter is built on each call because hiss now refers to the
						// response's list.
						hisAdapter = new KlSearchHisAdapter(SearchActivity.this, hiss);
						listView.setAdapter(hisAdapter);
						// The clear-history row is only shown here, never hidden; it goes away
						// only after clearHisData's request returns a result.
						if (hiss.size() != 0) {
							clearHis.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * 知识库--->首页--->搜索记录表删除
	 */
	private void clearHisData() {
		loadForPost(1, "https://insurance.example:31002/ebao123/knowledge/deleteknowledgeloglist.htm", new RequestParams(),
				BaseEntity.class, new ResultCallback<BaseEntity>() {
					@Override
					public void onResult(int statusCode, BaseEntity result) {
						// After the server deletes the history, the list and the clear row are
						// hidden; hiss keeps its old entries.
						listView.setVisibility(View.GONE);
						clearHis.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * 知识库--->首页--->知识搜索列表查询
	 */
	private void getResultData(int start, final int type, String word) {
		RequestParams params = new RequestParams();
		params.put("word", word);
		params.put("start", start + "");
		params.put("count", "30");
		loadForPost(1, "https://insurance.example:31002/ebao123/knowledge/searchknowledgecontentlist.htm", params, DocssDetailList.class,
				new ResultCallback<DocssDetailList>() {

					@Override
					public void onResult(int statusCode, DocssDetailList result) {
						// A missing list becomes an empty one, so the append, clear and size calls
						// below behave the same in both cases.
						List<Docss> list = result.getDocDetailList() == null ? new ArrayList<Docss>() : result.getDocDetailList();
						if (type == 1) {
							beans.addAll(list);
							adapter.notifyDataSetChanged();
							SearchActivity.this.result.onLoadComplete();
						}else if(type == 0){
							beans.clear();
							beans.addAll(list);
							adapter.notifyDataSetChanged();
							SearchActivity.this.result.onRefreshComplete();
						}
						// The result size is this page's count, for example 30 for a full page and
						// 0 for an empty one.
						SearchActivity.this.result.setResultSize(list.size());
						// With no results, the inherited view is shown and the hot words and
						// history stay in place; otherwise both are swapped out for the result
						// list.
						if (beans.size() == 0) {
							view.setVisibility(View.VISIBLE);
						}else{
							view.setVisibility(View.GONE);
							scrollView.setVisibility(View.GONE);
							SearchActivity.this.result.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
             // The button sends the text as entered, without the trim or empty check used on the
             // keyboard path.
             param = editText.getText().toString();
             getResultData(1, 0, param);
			break;
		case R.id.clear_his:
			clearHisData();
			break;
		default:
			break;
		}
	}

	/**
	 * Grid adapter for the hot words; it reads the hots field at call time rather than holding its
	 * own list.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return hots.size();
		}

		@Override
		public Object getItem(int position) {
			return hots.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when convertView is null, and its
			// TextView is cached in a HotItemHolder tag so reused rows skip the lookup.
			HotItemHolder holder;
			if (null == convertView) {
				convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_grid_hots, null);
				holder = new HotItemHolder();
				holder.label = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (HotItemHolder) convertView.getTag();
			}
			String name = hots.get(position).getWord().trim();
			holder.label.setText(name);
			return convertView;
		}

	}

	class HotItemHolder {
		TextView label;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-applies the result size from the rows held each time the screen starts.
		if (beans != null) {
			result.setResultSize(beans.size());
		}
	}

	@Override
	public void onRefresh() {
          getResultData(1,0,param);		
	}

	@Override
	public void onLoad() {
		if (beans != null && beans.size() > 0) {
			// The next start is one past the rows held, paging 30 at a time on the same param.
			getResultData(beans.size() + 1,1,param);
		}else {
			result.onLoadComplete();
		}		
	}

	@Override
	public void handleError(int code, ApiException ex) {
		super.handleError(code, ex);
		if (beans != null && beans.size() > 0) {
			result.setResultSize(beans.size());
		} else {
			result.setResultSize(0);
		}
		// Any request error hides the result list, while the hot word and history area is left as
		// it was.
		result.setVisibility(View.GONE);
	}

}

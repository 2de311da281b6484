/*
 * Lists the user's saved documents in two categories, type 1 or 2, chosen by a radio group, and
 * lets the user select and delete them. initData pages through the list 30 rows at a time,
 * replacing rows on refresh (mode 0) and appending on load-more (mode 1); onResume and every
 * category change reload from the first page. The top-right button switches the adapter into edit
 * mode. In that mode, row taps toggle a checkbox and update checkNum and FavoriteListAdapter's
 * static selection map, which is keyed by row index. Confirming removes the chosen rows locally,
 * then posts their ids for deletion.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valrevan.app.vo.Docss;
import com.valrevan.app.vo.DocssDetailList;
import com.valrevan.ebao.adapter.FavoriteListAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 * 
 */
public class FavoriteListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
	private List<Docss> beans = new ArrayList<Docss>();
	/**
	 * Category sent as the request's type: "1" matches the first radio button and "2" the second.
	 */
	private String type = "1";
	private FavoriteListAdapter adapter;
	private AutoListView listView;
	private Button btnOk;
	private RadioGroup radiogroup;
	private LinearLayout bottomLayout;
	/**
	 * Number of rows currently marked in the selection map, shown in the confirm button's label.
	 */
	private int checkNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favoritelist);
		tvTitle.setText("我的收藏");
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here refreshes the list each time the screen comes back into view, for example
		// after returning from a detail screen.
		initData(1, 0, type);
	}

	private void initView() {
		btnRightText.setText(R.string.knowledge_cancel);
		btnRightText.setTextColor(getResources().getColor(R.color.account_modify));
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.knowledge_delete);
		btnRight.setOnClickListener(this);
		btnRightText.setOnClickListener(this);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_button);
		Button btnAll = (Button) findViewById(R.id.btn_all);
		btnAll.setOnClickListener(this);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(this);
		btnOk.setText(String.format(getResources().getString(R.string.knowledge_select_ok), "0"));
		radiogroup = (RadioGroup)findViewById(R.id.radiogroup);
		radiogroup.check(R.id.btn_0);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.btn_0:
					type = "1";
					break;
				case R.id.btn_1:
					type = "2";
					break;
				default:
					break;
				}
				// Any change of category restarts from the first page in refresh mode, so rows of
				// the other category are dropped.
				initData(1, 0, type);

			}
		});

		listView = (AutoListView) findViewById(R.id.listview);
		adapter = new FavoriteListAdapter(this, beans);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
	}

	private void initData(final int start, final int mode, String type) {
		RequestParams params = new RequestParams();
		params.put("start", String.valueOf(start));
		params.put("count", "30");
		params.put("type", type);
		loadForPost(1, "https://medicare.example/portal/knowledge/collectlist.htm", params, DocssDetailList.class, new ResultCallback<DocssDetailList>() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onResult(int Code, DocssDetailList results) {
				listView.setVisibility(View.VISIBLE);
				if(mode == 1){
					if (results.getDocDetailList() != null)
						beans.addAll(results.getDocDetailList());
					adapter.notifyDataSetChanged();
					listView.onLoadComplete();
					listView.setResultSize(results.getDocDetailList() == null ? 0 : results.getDocDetailList().size());
				} else if (mode == 0) {
					beans.clear();
					if (results.getDocDetailList() != null)
						beans.addAll(results.getDocDetailList());
					// A refresh also clears the selection map and resets checkNum, because the row
					// indices the map was keyed by no longer match the new rows.
					FavoriteListAdapter.getIsSelected().clear();
					checkNum = 0;
					dataChanged();
					listView.onRefreshComplete();
					listView.setResultSize(beans.size());
				}
			}
		});

	}

	private void delete(String messageIds) {
		// The ids string is empty when nothing was selected; splitting it then yields a single
		// empty piece, which is caught here before any request is sent.
		if(messageIds.split(",")[0].equals("")) {
			ToastUtil.show(this, "请先选择要删除的数据");
		}else {
			RequestParams params = new RequestParams();
			params.put("message_ids", messageIds);
			loadForPost(1, "https://medicare.example/portal/knowledge/knowledgedeletelist.htm", params, DocssDetailList.class, new ResultCallback<DocssDetailList>() {
				
				@Override
				public void onResult(int Code, DocssDetailList results) {
					ToastUtil.show(FavoriteListActivity.this, "删除成功！");
					// The selected rows were already removed from beans before this request, so a
					// success only redraws the list and the count.
					dataChanged();
				}
			});
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();
		if (beans != null) {
			listView.setResultSize(beans.size());
		}
	}

	@Override
	public void onRefresh() {
		initData(1, 0, type);
	}

	@Override
	public void onLoad() {
		if (beans != null && beans.size() > 0) {
			// The next page starts after the rows held, e.g. start 31 with 30 rows held.
			initData(beans.size() + 1, 1, type);
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void handleError(int resultCode, ApiException e) {
		super.handleError(resultCode, e);
		if (beans != null && beans.size() > 0) {
			listView.setResultSize(beans.size());
		} else {
			listView.setResultSize(0);
		}
		listView.onRefreshComplete();
		listView.onLoadComplete();
		// The list is hidden after any failed request, until the next answer comes.
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn://右上角
			adapter.setEdit(true);
			btnRight.setVisibility(View.GONE);
			btnRightText.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_right:// 取消
			btnRightText.setVisibility(View.GONE);
			btnRight.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			adapter.setEdit(false);
			// Cancelling clears every marked row and lowers checkNum once for each row cleared.
			for (int j = 0; j < beans.size(); j++) {
				if (FavoriteListAdapter.getIsSelected().get(j)) {
					FavoriteListAdapter.getIsSelected().put(j, false);
					checkNum--;
				}
			}
			dataChanged();
			break;
		case R.id.btn_all://选择全部
			for (int i = 0; i < beans.size(); i++) {
				FavoriteListAdapter.getIsSelected().put(i, true);
			}
			// Marking all sets checkNum straight to the row count, e.g. 12 for 12 rows, rather
			// than counting changes.
			checkNum = beans.size();
			dataChanged();
			break;
		case R.id.btn_ok:// 确定 删除
			btnRightText.setVisibility(View.GONE);
			btnRight.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			adapter.setEdit(false);

			StringBuilder ids = new StringBuilder("");
			// Walking from the last index down lets beans.remove(i) shrink the list without
			// shifting the rows still to be visited. With rows 1 and 3 of 4 marked, ids becomes
			// row 3's id, a comma, then row 1's id.
			for (int i = beans.size() - 1; i >= 0; i--) {
				if (FavoriteListAdapter.getIsSelected().get(i)) {
					if(!ids.toString().equals(""))
						ids.append(",");
					ids.append(beans.get(i).getDoc_ss_id());
					FavoriteListAdapter.getIsSelected().put(i, false);
					checkNum--;
					beans.remove(i);
				}
			}
			delete(ids.toString());
			break;
		}
	}

	private void dataChanged() {
		adapter.notifyDataSetChanged();
		btnOk.setText(String.format(getResources().getString(R.string.knowledge_select_ok), checkNum));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In edit mode a tap toggles the row's checkbox through its view holder and stores the new
		// state at position - 1, which is the row's index in beans.
		if (adapter.isEdit()) {
			CheckBox cb = ((FavoriteListAdapter.FavoriteListHolder) view.getTag()).checkBox;
			cb.toggle();
			FavoriteListAdapter.getIsSelected().put(position - 1, cb.isChecked());
			if (cb.isChecked()) {
				checkNum++;
			} else {
				checkNum--;
			}
			btnOk.setText(String.format(getResources().getString(R.string.knowledge_select_ok), String.valueOf(checkNum)));
		} else {
			Intent intent = new Intent();
			// Outside edit mode the tap opens the document, passing its doc_ss_id as the id extra
			// that KnowledgeDetailActivity posts.
			intent.putExtra("id", beans.get(position - 1).getDoc_ss_id());
			intent.setClass(this, KnowledgeDetailActivity.class);
			startActivity(intent);
		}
	}
}

/*
 * Lists one category of messages, picked by the "extra_position" extra, which selects both the
 * title from R.array.message_titles and the server type code from types. Pages of 30 are fetched
 * with a 1-based start index: refresh replaces the list and load-more appends to it. Edit mode
 * shows checkboxes whose flags live in CommonMsgListAdapter's static map, keyed by list index.
 * Delete collects the selected message ids, posts them, and removes the matching rows once the
 * server confirms.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.Message;
import com.valrevan.app.vo.MessageList;
import com.valrevan.ebao.adapter.CommonMsgListAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: CommonMessageListActivity
 * @Description: 消息list
 */
public class CommonMessageListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

	/**
	 * Key for the category index passed in by the launching screen; the value must be a valid
	 * index into both types and the titles array.
	 */
	public static String EXTRA_POSITION = "extra_position";
	private AutoListView listView;
	private List<Message> beans = new ArrayList<Message>();
	private CommonMsgListAdapter adapter;
	private LinearLayout checkLayout;
	private LinearLayout emptyLayout;
	private CheckBox checkAll;
	/**
	 * Indexed by the category position, so position 0 queries "G02" and position 1 queries "G03".
	 */
	private String[] types = { "G02", "G03"};
	/**
	 * Count of selected rows, raised and lowered by item clicks and by the delete loop.
	 */
	private int checkNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_common);
		initView();
		initViewDate();
		getData(1, 0);
	}

	private void initView() {
		btnRightText.setVisibility(View.VISIBLE);
		btnRightText.setText("编辑");
		btnRightText.setTextColor(getResources().getColor(R.color.account_modify));
		btnRight.setImageResource(R.drawable.knowledge_delete);
		btnRight.setOnClickListener(this);
		checkLayout = (LinearLayout) findViewById(R.id.layout_check);
		checkLayout.setOnClickListener(this);
		listView = (AutoListView) findViewById(R.id.listview_msg);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		checkAll = (CheckBox) findViewById(R.id.check_all);
		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		btnRightText.setOnClickListener(this);
	}

	/**
	 * The title uses the same position that getData uses for the type, so the title and the
	 * queried type always match.
	 */
	private void initViewDate() {
		int position = getIntent().getExtras().getInt(EXTRA_POSITION);
		String[] titles = getResources().getStringArray(R.array.message_titles);
		String title = titles[position];
		tvTitle.setText(title);
		adapter = new CommonMsgListAdapter(this, beans);
		listView.setAdapter(adapter);
	}

	// loadMode: 1 加载更多，0 刷新
	@SuppressWarnings("unchecked")
	private void getData(int start, final int loadMode) {
		// Append mode ends the load-more indicator and replace mode clears beans first and ends
		// the refresh indicator. A null list in the result is treated as an empty page.
		RequestParams params = new RequestParams();
		params.put("start", start + "");
		params.put("count", "30");
		params.put("type", types[getIntent().getIntExtra(EXTRA_POSITION, 0)]);
		loadForPost(1, "https://api.example:31002/portal/personal/queryMessage.htm", params, MessageList.class,
				new ResultCallback<MessageList>() {
					@Override
					public void onResult(int requestCode, MessageList result) {
						if (loadMode == 1) {
							if (result.getList() != null)
								beans.addAll(result.getList());
							adapter.notifyDataSetChanged();
							listView.onLoadComplete();
						} else if (loadMode == 0) {
							beans.clear();
							if (result.getList() != null)
								beans.addAll(result.getList());
							adapter.notifyDataSetChanged();
							listView.onRefreshComplete();
						}

						// The list is then told the size of the page just received, and view is
						// shown only when beans is empty.
						if (beans.size() == 0) {
							listView.setResultSize(0);
							if (view != null) {
								view.setVisibility(View.VISIBLE);
							}
						} else {
							listView.setResultSize(result.getList() == null ? 0 : result.getList().size());
							if (view != null) {
								view.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn:
			btnRightText.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.GONE);
			btnRightText.setText("编辑");
			checkLayout.setVisibility(View.GONE);
			adapter.setIsEdit(false);

			// Walks from the last row to the first, joining the ids of selected rows with commas
			// and clearing each flag, so rows 0 and 2 with ids "a" and "c" give "c,a". The rows
			// stay in beans until the server confirms the delete.
			StringBuilder sb = new StringBuilder("");
			for (int i = beans.size() - 1; i >= 0; i--) {
				if (CommonMsgListAdapter.getIsSelected().get(i)) {
					if (!sb.toString().equals(""))
						sb.append(",");
					sb.append(beans.get(i).getTm_msg_id());
					CommonMsgListAdapter.getIsSelected().put(i, false);
					checkNum--;
				}
			}
			adapter.notifyDataSetChanged();
			delete(sb.toString());
			break;
		case R.id.btn_right:// 编辑
			// Toggles edit mode, swapping the edit text for the delete icon and the select-all
			// bar, or back again.
			adapter.setIsEdit(!adapter.isEdit());
			if (adapter.isEdit()) {
				btnRightText.setVisibility(View.GONE);
				btnRight.setVisibility(View.VISIBLE);
				checkLayout.setVisibility(View.VISIBLE);
			} else {
				btnRightText.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE);
				btnRightText.setText("编辑");
				checkLayout.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.layout_check:
			// Flips the select-all box and copies its new state to every row's flag.
			checkAll.setChecked(!checkAll.isChecked());
			for (int i = 0; i < beans.size(); i++) {
				CommonMsgListAdapter.getIsSelected().put(i, checkAll.isChecked());
			}
			checkNum = beans.size();
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private void delete(final String ids) {
		// An empty id string splits to a single empty element, which is how an empty selection is
		// caught before any request is sent.
		if (ids.split(",")[0].equals("")) {
			ToastUtil.showToast(this, "请先选择要删除的数据");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("message_ids", ids);
		loadForPost(1, "https://api.example:31002/portal/personal/messagedelete.htm", params, BaseEntity.class,
				new ResultCallback<BaseEntity>() {
					@Override
					public void onResult(int requestCode, BaseEntity result) {
						ToastUtil.showToast(CommonMessageListActivity.this, "删除成功！");
						// the rows go once the server has deleted them
						List<String> deleted = Arrays.asList(ids.split(","));
						// Iterating backwards lets rows be removed by index without skipping the
						// element that shifts into the freed slot.
						for (int i = beans.size() - 1; i >= 0; i--) {
							if (deleted.contains(beans.get(i).getTm_msg_id()))
								beans.remove(i);
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onStart() {
		super.onStart();
		if (beans != null) {
			listView.setResultSize(beans.size());
		}
	}


	/**
	 * The next page starts one past the rows already held, so with 30 rows the request asks for
	 * start 31. With no rows there is nothing to continue from, so the indicator is just closed.
	 */
	public void onLoad() {
		if (beans != null && beans.size() > 0) {
			getData(beans.size() + 1, 1);
		} else {
			listView.onLoadComplete();
		}
	}

	/**
	 * On a server error both indicators are closed, the result size falls back to the rows already
	 * held, and the list is hidden when it holds none.
	 */
	@Override
	public void handleError(int requestCode, ApiException ex) {
		super.handleError(requestCode, ex);
		if (beans != null && beans.size() > 0) {
			listView.setResultSize(beans.size());
		} else {
			listView.setResultSize(0);
		}
		listView.onRefreshComplete();
		listView.onLoadComplete();
		listView.setVisibility(beans.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * A network error only closes the indicators and leaves the list as it was.
	 */
	@Override
	public void handleError(VolleyError error) {
		super.handleError(error);
		listView.onRefreshComplete();
		listView.onLoadComplete();
	}

	/**
	 * The adapter position is one ahead of beans, so position 1 maps to beans[0] and to selection
	 * key 0. In edit mode a click toggles that row's checkbox; otherwise it opens
	 * MessageDetailActivity with the row's message id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter.isEdit()) {
			CheckBox cb = ((CommonMsgListAdapter.CommonMsgHolder) view.getTag()).checkBox;
			cb.toggle();
			CommonMsgListAdapter.getIsSelected().put(position - 1, cb.isChecked());
			if (cb.isChecked()) {
				checkNum++;
			} else {
				checkNum--;
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra("id", beans.get(position - 1).getTm_msg_id());
			intent.setClass(this, MessageDetailActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Refresh always restarts at start index 1 and replaces the list.
	 */
	public void onRefresh() {
		getData(1, 0);
	}
}

/*
 * Shows the message categories with their unread counts and leads to each category's list or to
 * the shielding settings. Each onStart posts for unread counts, and the callback passes the
 * returned list to initView, which sets up the topbar and gives the ListView an adapter built by
 * getViewDate. getViewDate pairs the title and content string arrays by index and takes each row's
 * count from the server list, keyed by group id. Tapping a row opens CommonMessageListActivity
 * with that row's position; the right topbar button opens ShieldingSettingActivity.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrevan.app.vo.MessageUnread;
import com.valrevan.app.vo.MessageUnreadList;
import com.valrevan.ebao.adapter.MessageListAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.TradeInfo;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView messageList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Fetching here instead of in onCreate reloads the counts every time the screen comes back
		// to the front, for example after reading messages, and a new adapter is built each time.
		getData();
	}

	private void initView(List<MessageUnread> list) {
		tvTitle.setText(R.string.mine_message);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.icon_msg_setting);

		messageList = (ListView) findViewById(R.id.listview_message);
		messageList.setAdapter(new MessageListAdapter(this, getViewDate(list)));
		messageList.setOnItemClickListener(this);
		btnRight.setOnClickListener(this);
	}

	private List<TradeInfo> getViewDate(List<MessageUnread> list) {
		// Row i takes its count from group keyGroup[i], so message_titles must have no more
		// entries than this array or than message_contents, or the loop below reads past their
		// end.
		String[] keyGroup = {"G02","G03"};
		Map<String, String> unreadNumGroup = new HashMap<String, String>();
		for (int i = 0; i < list.size(); i++) {
			MessageUnread unread = list.get(i);
			// If two entries share a group id, the later one overwrites the earlier. Counts are
			// stored as strings and parsed back into ints when the rows are built.
			unreadNumGroup.put(unread.getMsg_group_id(), unread.getCountnum() + "");
		}
		
		List<TradeInfo> entities = new ArrayList<TradeInfo>();
		String[] titles = getResources().getStringArray(
				R.array.message_titles);
		String[] contents = getResources().getStringArray(
				R.array.message_contents);
		for (int i = 0; i < titles.length; i++) {
			TradeInfo entity = new TradeInfo();
			entity.setTitle(titles[i]);
			entity.setContent(contents[i]);
			// A group the server did not return shows 0. For example, a list holding only G03 with
			// countnum 5 gives the two rows counts 0 and 5.
			entity.setUnreadCount(Integer.parseInt(unreadNumGroup.get(keyGroup[i]) == null ? "0" : unreadNumGroup.get(keyGroup[i])));
			entities.add(entity);
		}
		return entities;
	}

	private void getData() {
		RequestParams params = new RequestParams();
		String url = "https://portal.example:31002/ebao123/personal/messageunreadcount.htm";
		loadForPost(1, url,
				params,
				MessageUnreadList.class,
				new ResultCallback<MessageUnreadList>() {
					@Override
					public void onResult(int resultCode, MessageUnreadList responseJson) {
						initView(responseJson.getList());
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, CommonMessageListActivity.class);
		// Only the row index is passed, and row order follows message_titles.
		intent.putExtra(CommonMessageListActivity.EXTRA_POSITION, position);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn:
			startActivity(new Intent(this, ShieldingSettingActivity.class));
			break;
		}
	}
}

/*
 * Lists message categories from TradeInfo items. Each row shows an icon, a title, content and an
 * unread-count badge. The row is inflated once and its children are cached in a MessageHolder tag.
 * The icon comes from a two-entry array indexed by position.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.model.TradeInfo;
import com.valrevan.ebao.view.BadgeView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<TradeInfo> listDate;
	/**
	 * Icon for position 0 and position 1.
	 */
	private int[] icons = { R.drawable.icon_msg_info, R.drawable.icon_msg_notice };

	public MessageListAdapter(Context context, List<TradeInfo> listDate) {
		mContext = context;
		// The inflater is fetched once from the system service and reused for every row.
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listDate = listDate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_message, null);
			holder = new MessageHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_message_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		TradeInfo info = listDate.get(position);
		// A BadgeView is built on each call and bound to the icon. Its text is the unread count
		// concatenated with an empty string, so 3 becomes "3".
		final BadgeView badge = new BadgeView(mContext);
		badge.setTargetView(holder.icon);
		badge.setText(info.getUnreadCount() + "");
		badge.setBackgroundResource(R.drawable.ic_msg_new);
		badge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		holder.title.setText(info.getTitle());
		holder.content.setText(info.getContent());
		// The icon is chosen by position, so only positions 0 and 1 have an entry in icons; the
		// list is expected to hold at most two items.
		holder.icon.setImageResource(icons[position]);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public int getCount() {
		return listDate.size();
	}

	class MessageHolder {
		ImageView icon;
		TextView title;
		TextView content;
		TextView extra;
	}
}

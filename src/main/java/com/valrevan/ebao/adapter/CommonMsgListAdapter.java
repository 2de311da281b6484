/*
 * Shows Message items as rows with title, subtitle, send time and an image, plus a checkbox that
 * appears only while isEdit is true. getView recycles rows through a CommonMsgHolder tag and loads
 * the image with the shared ImageLoader from a URL that ImageUrlHelper builds from the image id.
 * Checked state lives in the static isSelected map keyed by position. The constructor replaces
 * that map and fills it with false for every current item.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.Message;
import com.valrevan.ebao.util.ImageUrlHelper;
import com.valrevan.ebao.zhenjiang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommonMsgListAdapter extends BaseAdapter {
	private List<Message> listDate;
	private Context mContext;
	private LayoutInflater mInflater;
	private boolean isEdit;// 是否为编辑状态
	/**
	 * Static, so every instance shares it; constructing a second adapter discards the first one's
	 * selections.
	 */
	private static SparseBooleanArray isSelected;// 存放各项的选中状态

	public static SparseBooleanArray getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(SparseBooleanArray isSelected) {
		CommonMsgListAdapter.isSelected = isSelected;
	}

	public CommonMsgListAdapter(Context mContext, List<Message> listData) {
		this.mContext = mContext;
		mInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listDate = listData;
		isSelected = new SparseBooleanArray();
		initDate();
	}

	private void initDate() {
		// Reads do not depend on this fill, since getView falls back to false for a missing key; a
		// list that grew from 3 to 5 items reads positions 3 and 4 as unchecked.
		for (int i = 0; i < listDate.size(); i++) {
			getIsSelected().put(i, false);
		}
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonMsgHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_message_common, null);
			holder = new CommonMsgHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			holder.date = (TextView) convertView
					.findViewById(R.id.tv_message_date);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_message_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			holder.image = (ImageView) convertView.findViewById(R.id.images);
			convertView.setTag(holder);
		} else {
			holder = (CommonMsgHolder) convertView.getTag();
		}
		Message message = listDate.get(position);
		holder.title.setText(message.getTitle());
		holder.content.setText(message.getSub_title());
		holder.date.setText(message.getSend_time());
		ImageLoader.getInstance().displayImage(
				ImageUrlHelper.getImageUrl(message.getImage_id()), holder.image);
		// Both visibility states are written because a recycled row may still carry the other one.
		if (isEdit) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		// Rewritten on each bind, so a handler holding only the CheckBox gets the row it currently
		// shows, not the one it was inflated for.
		holder.checkBox.setTag(position);
		holder.checkBox.setChecked(getIsSelected().get(position, false));
		return convertView;
	}

	public class CommonMsgHolder {
		public TextView title;
		public TextView content;
		public TextView date;
		public ImageView image;
		public CheckBox checkBox;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public boolean isEdit() {
		return isEdit;
	}
}

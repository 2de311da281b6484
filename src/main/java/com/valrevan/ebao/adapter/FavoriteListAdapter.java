/*
 * Lists favorite Docss items as rows with a title and a checkbox that is visible only in edit
 * mode. getView recycles rows through a FavoriteListHolder tag and sets each checkbox from the
 * static isSelected map, keyed by position. The constructor replaces that map and marks every
 * current position false, so the map belongs to the most recently built adapter.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrevan.app.vo.Docss;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

/**
 * 我的收藏-adapter
 * 
 */
public class FavoriteListAdapter extends BaseAdapter {

	private Context context;
	private List<Docss> beans;
	private boolean isEdit;// 是否为编辑状态
	/**
	 * Shared by all instances and reachable statically; getView reads positions missing from it as
	 * unchecked.
	 */
	private static SparseBooleanArray isSelected;// 存放各项的选中状态

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public FavoriteListAdapter(Context context, List<Docss> beans) {
		this.beans = beans;
		this.context = context;
		isSelected = new SparseBooleanArray();
		initDate();
	}

	private void initDate() {
		for (int i = 0; i < beans.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String title = beans.get(position).getTitle();
		LayoutInflater inflate = LayoutInflater.from(context);
		FavoriteListHolder holder;
		if (convertView == null) {
			convertView = inflate
					.inflate(R.layout.item_knowledge_favorite, null);
			holder = new FavoriteListHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteListHolder) convertView.getTag();
		}

		// Both visibility states are written because a recycled row may come from the other mode;
		// setEdit takes effect on rows only when they are next bound.
		if (isEdit()) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// Re-tagged on each bind, so the CheckBox always reports the position it currently shows.
		holder.checkBox.setTag(position);
		holder.title.setText(title);
		holder.checkBox.setChecked(getIsSelected().get(position, false));
		return convertView;
	}

	public static SparseBooleanArray getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(SparseBooleanArray isSelected) {
		FavoriteListAdapter.isSelected = isSelected;
	}

	public class FavoriteListHolder {
		public TextView title;
		public CheckBox checkBox;
	}
}

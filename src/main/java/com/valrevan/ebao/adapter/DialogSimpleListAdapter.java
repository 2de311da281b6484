/*
 * Shows an array of strings as dialog rows. An entry beginning with "*" is displayed without that
 * character, in the edittext_hit color. Every other entry uses the text colors that the row layout
 * had when it was first inflated, which the holder keeps for this purpose.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.zhenjiang.R;

public class DialogSimpleListAdapter extends BaseAdapter {
	/**
	 * Each entry must be at least one character long, because getView reads its first character
	 * with substring(0, 1), which throws on an empty string.
	 */
	private String[] beans;
	private Context context;

	public DialogSimpleListAdapter(Context context, String[] beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.length;
	}

	public void setBeans(String[] beans) {
		this.beans = beans;
	}

	@Override
	public Object getItem(int position) {
		return beans[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogSimpleListHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_dialog_simple_list, null);
			holder = new DialogSimpleListHolder();
			holder.item = (TextView) convertView.findViewById(R.id.item);
			// Captured once per inflated row, before any color change, so it always holds the
			// layout's original colors.
			holder.color = holder.item.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (DialogSimpleListHolder) convertView.getTag();
		}
		String item = beans[position];
		// A leading "*" marks an item shown in the hint color
		if (beans[position].substring(0, 1).equals("*")) {
			// For example, "*None" is displayed as "None".
			item = beans[position].substring(1);
			holder.item.setTextColor(context.getResources().getColor(
					R.color.edittext_hit));
		} else {
			// A reused row may come from a marked entry: back to the layout's own color.
			holder.item.setTextColor(holder.color);
		}
		holder.item.setText(item);
		return convertView;
	}

	class DialogSimpleListHolder {
		TextView item;
		ColorStateList color;
	}
}

/*
 * Binds ContactInfo records to item_fylx rows with name, type, count and cost columns. The columns
 * reuse the record's fields: type takes the id-card value, count the mobile value and cost the
 * remark. Rows are inflated only when nothing is offered for reuse, and they keep their TextViews
 * in a FylxHolder tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.model.ContactInfo;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class FylxAdapter extends BaseAdapter {
	/**
	 * Held by reference; setBeans replaces it without calling notifyDataSetChanged.
	 */
	private List<ContactInfo> beans;
	private Context context;

	public FylxAdapter(Context context, List<ContactInfo> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	public List<ContactInfo> getBeans() {
		return beans;
	}

	public void setBeans(List<ContactInfo> beans) {
		this.beans = beans;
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
		FylxHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fylx, null);
			holder = new FylxHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.cost = (TextView) convertView.findViewById(R.id.cost);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (FylxHolder) convertView.getTag();
		}
		// All four texts are rewritten on each call, so a recycled row never shows values from its
		// prior record.
		holder.name.setText(beans.get(position).getName());
		holder.type.setText(beans.get(position).getIdCard());
		holder.count.setText(beans.get(position).getMobile());
		holder.cost.setText(beans.get(position).getRemark());
		return convertView;
	}

	class FylxHolder {
		TextView name;
		TextView count;
		TextView cost;
		TextView type;
	}
}

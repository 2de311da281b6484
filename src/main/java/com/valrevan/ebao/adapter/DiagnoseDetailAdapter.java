/*
 * Binds ContactInfo records to item_jzmx rows showing a name, a level icon and a count. The level
 * icon is chosen from the record's id-card field: exactly "1" selects yp_dj_j, and any other value
 * selects yp_dj_y. Rows are recycled through a DiagnoseDetailHolder kept in the view's tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.model.ContactInfo;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class DiagnoseDetailAdapter extends BaseAdapter {
	/**
	 * Held by reference; setBeans swaps it without calling notifyDataSetChanged.
	 */
	private List<ContactInfo> beans;
	private Context context;

	public DiagnoseDetailAdapter(Context context, List<ContactInfo> beans) {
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
		DiagnoseDetailHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_jzmx, null);
			holder = new DiagnoseDetailHolder();
			holder.name = (TextView) convertView.findViewById(R.id.item_jzmx_name);
			holder.levelIcon = (ImageView) convertView.findViewById(R.id.item_jzmx_dj);
			holder.specialIcon = (ImageView) convertView.findViewById(R.id.item_jzmx_zs);
			holder.count = (TextView) convertView.findViewById(R.id.item_jzmx_count);
			convertView.setTag(holder);
		} else {
			holder = (DiagnoseDetailHolder) convertView.getTag();
		}
		holder.name.setText(beans.get(position).getName());
		// equals is called on the field, so a null id-card value throws here; both branches set an
		// image, so a recycled row never keeps the previous row's icon.
		if(beans.get(position).getIdCard().equals("1")){
			holder.levelIcon.setImageResource(R.drawable.yp_dj_j);
		}else{
			holder.levelIcon.setImageResource(R.drawable.yp_dj_y);
		}
		
		// The count column shows the record's mobile field.
		holder.count.setText(beans.get(position).getMobile());
		return convertView;
	}

	class DiagnoseDetailHolder {
		TextView name;
		ImageView levelIcon;
		ImageView specialIcon;
		TextView count;
	}
}

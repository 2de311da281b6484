/*
 * Binds VisitRecord entries to item_jyjl rows showing treatment type, treatment date, hospital and
 * amount. getView inflates a row only when none is offered for reuse and caches its views in a
 * DiagnoseRecordHolder stored as the tag. It then rewrites the four texts from the record at that
 * position.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.VisitRecord;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class DiagnoseRecordAdapter extends BaseAdapter {
	/**
	 * Held by reference and with no setter, so changes have to be made to this same list before
	 * the list view is notified.
	 */
	private List<VisitRecord> beans;
	private Context context;

	public DiagnoseRecordAdapter(Context context, List<VisitRecord> beans) {
		this.context = context;
		this.beans = beans;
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
		DiagnoseRecordHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_jyjl, null);
			holder = new DiagnoseRecordHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.item_jyjl_img);
			holder.time = (TextView) convertView.findViewById(R.id.item_jyjl_time);
			holder.hospital = (TextView) convertView.findViewById(R.id.item_jyjl_hosp);
			holder.money = (TextView) convertView.findViewById(R.id.item_jyjl_money);
			holder.type = (TextView) convertView.findViewById(R.id.item_jyjl_type);
			convertView.setTag(holder);
		} else {
			holder = (DiagnoseRecordHolder) convertView.getTag();
		}
		// Every displayed text is reset on each call, so recycled rows show only the current
		// record's values; the icon view stays as the layout defines it.
		holder.type.setText(beans.get(position).getTreat_type());
		holder.time.setText(beans.get(position).getTreat_date());
		holder.hospital.setText(beans.get(position).getHosp());
		holder.money.setText(beans.get(position).getAmount());
		return convertView;
	}

	class DiagnoseRecordHolder {
		ImageView icon;
		TextView time;
		TextView hospital;
		TextView money;
		TextView type;
	}
}

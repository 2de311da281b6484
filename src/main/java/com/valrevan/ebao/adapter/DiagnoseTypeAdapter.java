/*
 * Binds ProfileInfo records to item_diagnose_type rows with five text columns. Each column takes
 * its text from a fixed record field: type from bank name, time from name, disease from address,
 * spend from id card and hospital from city. Rows are recycled through a DiagnoseTypeHolder stored
 * as the view's tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.model.ProfileInfo;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class DiagnoseTypeAdapter extends BaseAdapter {
	private List<ProfileInfo> hosps;
	private Context context;

	/**
	 * Delegates to the three-argument constructor with false; that constructor stores only the
	 * context and the list.
	 */
	public DiagnoseTypeAdapter(Context context, List<ProfileInfo> hosps) {
		this(context, hosps, false);
	}

	public DiagnoseTypeAdapter(Context context, List<ProfileInfo> hosps,
			boolean isShowSelected) {
		this.context = context;
		this.hosps = hosps;
	}

	@Override
	public int getCount() {
		return hosps.size();
	}

	@Override
	public Object getItem(int position) {
		return hosps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiagnoseTypeHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_diagnose_type, null);
			holder = new DiagnoseTypeHolder();
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.disease = (TextView) convertView.findViewById(R.id.disease);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.spend = (TextView) convertView.findViewById(R.id.spend);
			holder.hospital = (TextView) convertView.findViewById(R.id.hosp);
			convertView.setTag(holder);
		} else {
			holder = (DiagnoseTypeHolder) convertView.getTag();
		}
		// All five texts are set on each call, so a recycled row keeps nothing from its previous
		// record.
		holder.type.setText(hosps.get(position).getBankName());
		holder.time.setText(hosps.get(position).getName());
		holder.disease.setText(hosps.get(position).getAddress());
		holder.spend.setText(hosps.get(position).getIdCard());
		holder.hospital.setText(hosps.get(position).getCity());
		return convertView;
	}

	class DiagnoseTypeHolder {
		TextView time;
		TextView disease;
		TextView spend;
		TextView type;
		TextView hospital;
	}
}

/*
 * Binds a list of InsuranceBaseInfo records to rows that show four texts each: insurance type,
 * payment status, unit rate and personal rate. getView inflates item_basic_info only when the list
 * offers no view to recycle. It caches the four TextViews in a BasicInfoHolder stored as the
 * view's tag, and on every call rewrites all four texts from the record at that position.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.InsuranceBaseInfo;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class BasicInfoAdapter extends BaseAdapter {
	/**
	 * Held by reference; setBeans swaps the list without calling notifyDataSetChanged, so the
	 * caller must trigger the redraw itself.
	 */
	private List<InsuranceBaseInfo> beans;
	private Context context;

	public BasicInfoAdapter(Context context, List<InsuranceBaseInfo> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	public List<InsuranceBaseInfo> getBeans() {
		return beans;
	}

	public void setBeans(List<InsuranceBaseInfo> beans) {
		this.beans = beans;
	}

	@Override
	public InsuranceBaseInfo getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BasicInfoHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_basic_info, null);
			holder = new BasicInfoHolder();
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.companyRate = (TextView) convertView
					.findViewById(R.id.company_por);
			holder.personalRate = (TextView) convertView
					.findViewById(R.id.personal_por);
			convertView.setTag(holder);
		} else {
			holder = (BasicInfoHolder) convertView.getTag();
		}
		// All four fields are set on every call, so a recycled row never keeps text from its
		// earlier record.
		InsuranceBaseInfo info = beans.get(position);
		holder.type.setText(info.getMi_type());
		holder.status.setText(info.getPayment_status());
		holder.companyRate.setText(info.getUnit_pay_rate());
		holder.personalRate.setText(info.getPersonal_pay_rate());
		return convertView;
	}

	class BasicInfoHolder {
		TextView type;
		TextView status;
		TextView companyRate;
		TextView personalRate;
	}
}

/*
 * Shows social insurance fee calculation results. Each SiPayCalResult row holds insurance type,
 * personal payment and employer payment. Row views are reused through a SiPaymentHolder tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.SiPayCalResult;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

/**社保费用计算适配器
 */
public class SiPaymentCalculateAdapter extends BaseAdapter {
private Context context;
private List<SiPayCalResult> beans;

public SiPaymentCalculateAdapter(Context context, List<SiPayCalResult> beans) {
	super();
	this.context = context;
	this.beans = beans;
}

@Override
public int getCount() {
	return beans.size();
}

public List<SiPayCalResult> getBeans() {
	return beans;
}

/**
 * Replaces the list reference only; the caller must call notifyDataSetChanged for the list view to
 * redraw.
 */
public void setBeans(List<SiPayCalResult> beans) {
	this.beans = beans;
}

@Override
public SiPayCalResult getItem(int position) {
	// Returns the typed SiPayCalResult, so callers need no cast.
	return beans.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	SiPaymentHolder holder;
	if(convertView==null){
		convertView=LayoutInflater.from(context).inflate(R.layout.item_si_pay_calcu, null);
		holder=new SiPaymentHolder();
		holder.item=(TextView) convertView.findViewById(R.id.item);
		// The per and org ids hold the personal and employer columns.
		holder.personal=(TextView) convertView.findViewById(R.id.per);
		holder.unit=(TextView) convertView.findViewById(R.id.org);
		convertView.setTag(holder);
	}else{
		holder=(SiPaymentHolder) convertView.getTag();
	}
	// The item is read once per call and all three texts are set on every row, whether new or
	// recycled.
	SiPayCalResult t=beans.get(position);
	holder.item.setText(t.getSi_type());
	holder.personal.setText(t.getPerson_pay());
	holder.unit.setText(t.getUnit_pay());
	return convertView;
}

class SiPaymentHolder{
	TextView item;
	TextView personal;
	TextView unit;
}

}

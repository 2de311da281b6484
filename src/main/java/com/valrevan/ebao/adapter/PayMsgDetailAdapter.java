/*
 * Lists a person's social insurance contribution details, one SiPayMonth per row with insurance
 * type, contribution base, employer amount and personal amount. Row views are cached in a
 * PayMsgHolder tag and refilled on every call.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.SiPayMonth;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

/**个人缴费明细
 */
public class PayMsgDetailAdapter extends BaseAdapter {
private Context context;
private List<SiPayMonth> beans;

public PayMsgDetailAdapter(Context context, List<SiPayMonth> beans) {
	super();
	this.context = context;
	this.beans = beans;
}

@Override
public int getCount() {
	return beans.size();
}

public List<SiPayMonth> getBeans() {
	return beans;
}

/**
 * Replaces the list reference only; the caller must call notifyDataSetChanged before the list view
 * shows the change.
 */
public void setBeans(List<SiPayMonth> beans) {
	this.beans = beans;
}

/**
 * The covariant return type lets callers read a SiPayMonth without casting.
 */
@Override
public SiPayMonth getItem(int position) {
	return beans.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	PayMsgHolder holder;
	if(convertView==null){
		// Inflated with a null parent, so the layout root's own layout params are not applied.
		convertView=LayoutInflater.from(context).inflate(R.layout.item_pay_msg_detail, null);
		holder=new PayMsgHolder();
		holder.type=(TextView) convertView.findViewById(R.id.type);
		holder.status=(TextView) convertView.findViewById(R.id.status);
		holder.companyPortion=(TextView) convertView.findViewById(R.id.company_por);
		holder.personalPortion=(TextView) convertView.findViewById(R.id.personal_por);
		convertView.setTag(holder);
	}else{
		holder=(PayMsgHolder) convertView.getTag();
	}
	SiPayMonth t=beans.get(position);
	holder.type.setText(t.getSi_type());
	// The view named status receives the contribution base, the second of the four columns.
	holder.status.setText(t.getBase());
	holder.companyPortion.setText(t.getOrg_amount());
	holder.personalPortion.setText(t.getPerson_amount());
	return convertView;
}

//险种  缴费基数 单位缴纳额   个人缴纳额
class PayMsgHolder{
	TextView type;
	TextView status;
	TextView companyPortion;
	TextView personalPortion;
}

}

/*
 * Shows labor arbitration records in a list, one LiaborArbitration per row with its case
 * acceptance date and corporation. Row children are cached in a LarborQueryHolder kept as the
 * view's tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.LiaborArbitration;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

/**劳动仲裁查询
 */
public class LarborArbitQueryAdapter extends BaseAdapter {
private Context context;
private List<LiaborArbitration> beans;

public LarborArbitQueryAdapter(Context context, List<LiaborArbitration> beans) {
	super();
	this.context = context;
	this.beans = beans;
}

@Override
public int getCount() {
	return beans.size();
}

public List<LiaborArbitration> getBeans() {
	return beans;
}

/**
 * Replaces the list reference only; the caller must call notifyDataSetChanged for the list view to
 * show the new items.
 */
public void setBeans(List<LiaborArbitration> beans) {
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
	LarborQueryHolder holder;
	// findViewById runs only for a newly inflated row; recycled rows take their views from the
	// tag.
	if(convertView==null){
		convertView=LayoutInflater.from(context).inflate(R.layout.item_larbor_query, null);
		holder=new LarborQueryHolder();
		holder.time=(TextView) convertView.findViewById(R.id.time);
		holder.company=(TextView) convertView.findViewById(R.id.company);
		convertView.setTag(holder);
	}else{
		holder=(LarborQueryHolder) convertView.getTag();
	}
	// Both fields are overwritten on every call, so no text from a recycled row remains.
	holder.time.setText(beans.get(position).getCase_accept_date());
	holder.company.setText(beans.get(position).getCorporation());
	return convertView;
}

//申请时间  申请项目
class LarborQueryHolder{
	TextView time;
	TextView company;
}

}

/*
 * Lists social insurance transfer records with an icon, one organization name and a handling time
 * per row. Even positions show the before-organization view filled from getIntoThePlace, odd
 * positions the after-organization view filled from getOutOfPlace, and the other view is hidden.
 * All text goes through getStrings, which replaces null or the literal "null" with an empty
 * string.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.SocialTransfer;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

/**社保转移查询
 */
public class SiTransferQueryAdapter extends BaseAdapter {
private Context context;
private List<SocialTransfer> beans;
/**
 * Four icons chosen by position, so getView expects at most four rows.
 */
private int[] tags=new int[]{R.drawable.hi_in,R.drawable.hi_out,R.drawable.pension_in,R.drawable.pension_out};

public SiTransferQueryAdapter(Context context, List<SocialTransfer> beans) {
	super();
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
	SiTransferHolder holder;
	if(convertView==null){
		convertView=LayoutInflater.from(context).inflate(R.layout.item_si_transfer_query, null);
		holder=new SiTransferHolder();
		holder.tag=(ImageView) convertView.findViewById(R.id.tag);
		holder.beforeOrg=(TextView) convertView.findViewById(R.id.before_org);
		holder.afterOrg=(TextView) convertView.findViewById(R.id.after_org);
		holder.time=(TextView) convertView.findViewById(R.id.time);
		convertView.setTag(holder);
	}else{
		holder=(SiTransferHolder) convertView.getTag();
	}
	// Position 0 gets the first icon, 1 the second, up to 3.
	holder.tag.setImageResource(tags[position]);
	// For example, position 2 shows beforeOrg with getIntoThePlace and position 3 shows afterOrg
	// with getOutOfPlace. Both visibilities are set each time because a recycled row keeps its
	// previous state.
	if(position%2==0){
		holder.beforeOrg.setVisibility(View.VISIBLE);
		holder.afterOrg.setVisibility(View.GONE);
		holder.beforeOrg.setText(getStrings(R.string.transfer_before_org_name, beans.get(position).getIntoThePlace()));
	}else{
		holder.beforeOrg.setVisibility(View.GONE);
		holder.afterOrg.setVisibility(View.VISIBLE);
		holder.afterOrg.setText(getStrings(R.string.transfer_after_org_name, beans.get(position).getOutOfPlace()));
	}
	holder.time.setText(getStrings(R.string.transfer_handing_time, beans.get(position).getHandleTime()));
	return convertView;
}

/**
 * Formats resource resId with text as its argument. A null text, or one whose trimmed form is
 * "null", becomes "", so " null " yields the resource filled with an empty string.
 */
protected String  getStrings(int resId, String text){
	if (text != null && !text.toString().trim().equals("null")) {
		return context.getString(resId,text);
	}else{
		return context.getString(resId,"");
	}
} 

//标签 转移前/后单位名  办理时间
class SiTransferHolder{
	ImageView tag;
	TextView beforeOrg;
	TextView afterOrg;
	TextView time;
}

}

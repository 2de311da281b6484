/*
 * Lists medical insurance treatment items. Each DocMiItemTreat row shows name, unit and first
 * self-pay ratio. The rows reuse the drug catalog layout, with its three text views cached in a
 * TreatmentHolder tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.DocMiItemTreat;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class TreatmentCatalogAdapter extends BaseAdapter {
	private Context context;
	private List<DocMiItemTreat> beans;
	public TreatmentCatalogAdapter(Context context, List<DocMiItemTreat> beans) {
		super();
		this.context = context;
		this.beans = beans;
	}
	
	@Override
	public int getCount() {
		return beans.size();
	}

	public List<DocMiItemTreat> getBeans() {
		return beans;
	}

	/**
	 * Replaces the list reference only; the caller must call notifyDataSetChanged before the list
	 * view shows the change.
	 */
	public void setBeans(List<DocMiItemTreat> beans) {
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
		TreatmentHolder holder;
		if(convertView==null){
			// The shared layout's generic columns tv1, tv2 and tv3 carry name, unit and ratio
			// here.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_drug_catalog, null);
			holder=new TreatmentHolder();
			holder.name=(TextView) convertView.findViewById(R.id.tv1);
			holder.unit=(TextView) convertView.findViewById(R.id.tv2);
			holder.ratio=(TextView) convertView.findViewById(R.id.tv3);
			convertView.setTag(holder);
		}else{
			holder=(TreatmentHolder) convertView.getTag();
		}
		// All three columns are overwritten on each call, so a recycled row shows only the current
		// item.
		holder.name.setText(beans.get(position).getMi_item_name());
		holder.unit.setText(beans.get(position).getUnit());
		holder.ratio.setText(beans.get(position).getSelf_ratio1());
		return convertView;
	}
	
//	名称 单位 自付比例
	class TreatmentHolder{
		/**
		 * Views looked up once per inflated row and then read from the tag.
		 */
		TextView name,unit,ratio;
	}
	
}

/*
 * Binds DocMiItemDrug entries to item_drug_catalog rows showing item name, specification and first
 * self-pay ratio. Rows are inflated only when no view is offered for reuse, and their three
 * TextViews are cached in a DrugCatalogHolder set as the tag. Every call rewrites all three texts
 * from the entry at that position.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.DocMiItemDrug;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class DrugCatalogAdapter extends BaseAdapter {
	/**
	 * Held by reference; setBeans swaps the list without calling notifyDataSetChanged, so the
	 * caller must trigger the redraw.
	 */
	private List<DocMiItemDrug> beans;
	private Context context;

	public DrugCatalogAdapter(Context context, List<DocMiItemDrug> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	public List<DocMiItemDrug> getBeans() {
		return beans;
	}

	public void setBeans(List<DocMiItemDrug> beans) {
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
		DrugCatalogHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_drug_catalog, null);
			holder = new DrugCatalogHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv1);
			holder.spec = (TextView) convertView.findViewById(R.id.tv2);
			holder.selfRatio = (TextView) convertView.findViewById(R.id.tv3);
			convertView.setTag(holder);
		} else {
			holder = (DrugCatalogHolder) convertView.getTag();
		}
		holder.name.setText(beans.get(position).getMi_item_name());
		holder.spec.setText(beans.get(position).getSpec());
		holder.selfRatio.setText(beans.get(position).getSelf_ratio1());
		return convertView;
	}

	class DrugCatalogHolder {
		TextView name;
		TextView spec;
		TextView selfRatio;
	}
}

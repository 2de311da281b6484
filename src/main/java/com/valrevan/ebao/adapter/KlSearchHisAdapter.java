/*
 * Shows DocSearchLog entries as one-line rows with the logged search word, recycling each row's
 * single TextView through a KlSearchHisHolder tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.DocSearchLog;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class KlSearchHisAdapter extends BaseAdapter {
	/**
	 * Held by reference and with no setter; an update must change this same list and then notify
	 * the list view.
	 */
	private List<DocSearchLog> hiss;
	private Context context;

	public KlSearchHisAdapter(Context context, List<DocSearchLog> hiss) {
		this.context = context;
		this.hiss = hiss;
	}

	@Override
	public int getCount() {
		return hiss.size();
	}

	@Override
	public Object getItem(int position) {
		return hiss.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KlSearchHisHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_kl_search_his, null);
			holder = new KlSearchHisHolder();
			holder.word = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (KlSearchHisHolder) convertView.getTag();
		}
		// Set on every call, so a recycled row shows the current entry's word.
		holder.word.setText(hiss.get(position).getWord());
		return convertView;
	}

	class KlSearchHisHolder {
		TextView word;
	}
}

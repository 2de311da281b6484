/*
 * Stacks one FilterItemView per DocLabelFixedType into a vertical list and adds two actions over
 * them. Reset puts every row back on its "不限" entry. Complete gathers each row's pid, skips the
 * empty ones, joins the rest with commas and hands the string to the FilterSelectListener. That
 * listener must be set before complete is tapped, because it is called without a null check.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.app.vo.DocLabelFixedType;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class FilterView extends RelativeLayout implements Collapsible {
	private LinearLayout ll;
	private TextView resetTv;
	private TextView completeTv;
	private List<DocLabelFixedType> list;
	private FilterSelectListener mOnSelectListener;
	private String params;

	public FilterView(Context context, List<DocLabelFixedType> list) {
		super(context);
		this.list = list;
		init(context);
	}

	private void init(final Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_filter, this, true);

		ll = (LinearLayout) findViewById(R.id.ll);
		// Row order follows list order, which fixes the order of ids in the joined result.
		for (int i = 0; i < list.size(); i++) {
			FilterItemView filterItemView = new FilterItemView(context,
					list.get(i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			ll.addView(filterItemView, params);
		}

		resetTv = (TextView) findViewById(R.id.resetTv);
		resetTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The casts rely on ll holding only the rows added in init.
				for (int i = 0; i < ll.getChildCount(); i++) {
					FilterItemView itemView = (FilterItemView) ll.getChildAt(i);
					itemView.setSelectedItem(0);
				}
			}
		});

		completeTv = (TextView) findViewById(R.id.completeTv);
		completeTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// join the selected ids with commas
				params = "";
				for (int i = 0; i < ll.getChildCount(); i++) {
					FilterItemView itemView = (FilterItemView) ll.getChildAt(i);
					if (!itemView.getPid().equals("")) {
						params += itemView.getPid() + ",";
					}
				}
				// Drops the trailing comma: pids "3", "" and "7" give "3,7". With nothing chosen,
				// the listener gets "".
				if (params.length() > 0)
					params = params.substring(0, params.length() - 1);
				mOnSelectListener.onSelected(params);
			}
		});
	}

	public void setOnSelectListener(FilterSelectListener mOnSelectListener) {
		this.mOnSelectListener = mOnSelectListener;
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}

	/**
	 * Skips init, so list stays null and no rows or click handlers exist.
	 */
	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface FilterSelectListener {
		void onSelected(String s);
	}
}

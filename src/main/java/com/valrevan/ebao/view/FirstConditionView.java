/*
 * Wraps a ListView driven by a TypeAdapter over the types list, which setData refills in place. A
 * row tap arrives through the adapter's ItemClickListener. selectPos always records the tap, but
 * showText is updated and the id and name reported only when a ConditionSelectListener is set.
 * setData and updateShow push a position into the adapter, and getShowText returns the last name
 * taken, starting at "类别".
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrevan.ebao.model.Account;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of Account entries. It shows getName and reports getId together with
 * that text.
 */
public class FirstConditionView extends LinearLayout implements Collapsible {

	private Context mContext;
	private TypeAdapter adapter;
	private List<Account> types = new ArrayList<Account>();
	private int selectPos;
	private ConditionSelectListener mOnSelectListener;
	/**
	 * CATEGORY is static, so it is set before this instance field reads it, which gives showText
	 * the value "类别".
	 */
	private String showText = CATEGORY;
	private ListView mListView;
	private static String CATEGORY = "类别";
	private String mSelectedText;

	public FirstConditionView(Context context) {
		super(context);
		init(context);
	}

	public String getShowText() {
		return showText;
	}

	private void init(Context context) {

		mContext = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_distance, this, true);

		mListView = (ListView) findViewById(R.id.listView);
		adapter = new TypeAdapter(context, types, R.color.transparentcolor,
				R.color.transparentcolor, R.color.type_selected,
				R.color.black);
		
		if(mSelectedText!=null){
			// The first entry whose name equals mSelectedText is marked without a redraw, and
			// showText follows it.
			for(int i=0;i<types.size();i++){
				String itemText  = types.get(i).getName();
				if(itemText.equals(mSelectedText)){
					adapter.setSelectedPositionNoNotify(i);
					showText = itemText;
					break;
				}
			}
		}
		
		
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TypeAdapter.ItemClickListener() {

			@Override
			public void onItemClick(View view, int pos) {
				selectPos = pos;
				if (mOnSelectListener != null) {
					showText = types.get(pos).getName();
					mOnSelectListener.onConditionSelected(types.get(pos)
							.getId(), showText);
				}
			}
		});
	}

	/**
	 * When types is non-empty, position must be within it or get throws; with no data, only the
	 * adapter is told.
	 */
	public void updateShow(int position) {
		if (adapter != null) {
			adapter.setSelectedPosition(position);
		}

		if (types != null && types.size() > 0) {
			showText = types.get(position).getName();
		}
	}

	public void setData(List<Account> list) {
		// A null or empty list is ignored and the previous entries stay. Otherwise the last
		// selectPos, 0 by default, is applied to the new data.
		if (list != null && list.size() > 0) {
			types.clear();
			types.addAll(list);
			adapter.setSelectedPosition(selectPos);
		}
	}

	public void setOnSelectListener(ConditionSelectListener l) {
		mOnSelectListener = l;
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}

	public FirstConditionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public interface ConditionSelectListener {
		void onConditionSelected(String id, String text);
	}

}

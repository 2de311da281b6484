/*
 * Wraps a ListView driven by a SingleSelectAdapter that holds the same types list, so the adapter
 * draws whatever setData puts there. A row tap is handled first by the adapter, which highlights
 * the row by name and redraws. The listener here then records selectPos and, only when a
 * SingleConditionSelectListener is set, updates showText and reports the entry's id and name.
 * getShowText returns the last name taken, starting at "类别".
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
public class SingleSelectedCondition extends LinearLayout implements Collapsible {

	private SingleSelectAdapter adapter;
	private List<Account> types = new ArrayList<Account>();
	private int selectPos;
	private SingleConditionSelectListener mOnSelectListener;
	private ListView mListView;
	private String showText = CATEGORY;
	private static String CATEGORY = "类别";
	private String mSelectedText;
	
	public SingleSelectedCondition(Context context) {
		super(context);
		init(context);
	}

	public String getShowText() {
		return showText;
	}

	private void init(Context context) {

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a root and no attach flag, inflate adds the layout under this view.
		layoutInflater.inflate(R.layout.view_single_select, this);

		mListView = (ListView) findViewById(R.id.listView);
		adapter = new SingleSelectAdapter(context, types,
				R.color.transparentcolor, R.color.transparentcolor,
				R.color.type_selected, R.color.black);
		
		if(mSelectedText!=null){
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
		adapter.setOnItemClickListener(new SingleSelectAdapter.ItemClickListener() {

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
	 * When types is non-empty, selected must lie within it or get throws. The adapter ignores an
	 * out-of-range value.
	 */
	public void updateShow(int selected) {
		if (adapter != null) {
			adapter.setSelectedPosition(selected);
		}
		if (types != null && types.size() > 0) {
			showText = types.get(selected).getName();
		}
	}

	public void setData(List<Account> list) {
		// After a load, selectPos (0 by default) is applied, so that entry is highlighted and its
		// name becomes the adapter's selectedText. showText is not changed here.
		if (list != null && list.size() > 0) {
			types.clear();
			types.addAll(list);
			adapter.setSelectedPosition(selectPos);
		}
	}

	public void setOnSelectListener(SingleConditionSelectListener l) {
		mOnSelectListener = l;
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}

	public SingleSelectedCondition(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public interface SingleConditionSelectListener {
		void onConditionSelected(String id, String text);
	}

}

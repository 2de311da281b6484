package com.valrevan.ebao.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrevan.ebao.model.Account;

import java.util.List;

/**
 * Single-choice list of Account entries showing getName, one text row each. The selected row
 * takes the selected background and text colours, the others the unselected ones.
 */
public class TypeAdapter extends ArrayAdapter<Account> {

	private Context mContext;
	private List<Account> mListData;
	private ItemClickListener mOnItemClickListener;
	private View.OnClickListener onClickListener;
	private int selectedPos = -1;
	private int selectedBgId;
	private int unSelectedBgId;
	private int selTextColorId;
	private int unSelTextColorId;

	public TypeAdapter(Context context, List<Account> listData,
			int selectedBgId, int unSelectedBgId, int selTextColorId,
			int unSelTextColorId) {
		super(context, 0, listData);
		this.mContext = context;
		mListData = listData;
		this.selectedBgId = selectedBgId;
		this.unSelectedBgId = unSelectedBgId;
		this.selTextColorId = selTextColorId;
		this.unSelTextColorId = unSelTextColorId;
		onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the row position set in getView.
				setSelectedPosition((Integer) v.getTag());
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}
		};
	}

	public void setSelectedPosition(int position) {
		selectedPos = position;
		notifyDataSetChanged();
	}

	public void setSelectedPositionNoNotify(int position) {
		selectedPos = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(mContext);
			int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			view.setPadding(padding, padding, padding, padding);
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
		view.setTag(position);
		view.setText(mListData.get(position).getName());
		if (position == selectedPos) {
			view.setBackgroundColor(mContext.getResources().getColor(selectedBgId));
			view.setTextColor(mContext.getResources().getColor(selTextColorId));
		} else {
			view.setBackgroundColor(mContext.getResources().getColor(unSelectedBgId));
			view.setTextColor(mContext.getResources().getColor(unSelTextColorId));
		}
		view.setOnClickListener(onClickListener);
		return view;
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public interface ItemClickListener {
		void onItemClick(View view, int pos);
	}
}

/*
 * Rows come from either the List or the array, and each constructor sets only one of them. getView
 * inflates a new row every time, tags it with its position and gives it the shared click listener
 * from init. A tap reads that tag and makes it the selection through setSelectedPosition, which
 * records both position and name and redraws. It then tells the ItemClickListener.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.model.Account;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

/**
 * Single-choice adapter backed by either a List or an array. A row is shown selected when its
 * getName text matches selectedText, not by its position.
 */
public class SingleSelectAdapter extends ArrayAdapter<Account> {

	private List<Account> mListData;
	private Context mContext;
	private ItemClickListener mOnItemClickListener;
	/**
	 * Starts at -1, so getSelectedPosition reports -1 until a position is set.
	 */
	private int selectedPos = -1;
	/**
	 * Starts as "", so no row is highlighted until a selection is made, unless some name is empty.
	 */
	private String selectedText = "";
	private Account[] mArrayData;
	private View.OnClickListener onClickListener;
	/**
	 * Colour resource ids. The constructors without colour arguments leave them at 0, which turns
	 * off recolouring in getView.
	 */
	private int selTextColor;
	private int unSelTextColor;

	public SingleSelectAdapter(Context context, List<Account> listData,
			int selectedBgId, int unSelectedBgId) {
		super(context, R.string.no_data, listData);
		this.mContext = context;
		mListData = listData;
		init();
	}

	public SingleSelectAdapter(Context context, List<Account> listData,
			int selectedBgId, int unSelectedBgId, int textSize) {
		super(context, R.string.no_data, listData);
		this.mContext = context;
		mListData = listData;
		init();
	}

	public SingleSelectAdapter(Context context, List<Account> listData,
			int selectedBgId, int unSelectedBgId, int selTextColorId,
			int unSelTextColorId) {
		super(context, R.string.no_data, listData);
		this.mContext = context;
		mListData = listData;
		selTextColor = selTextColorId;
		unSelTextColor = unSelTextColorId;
		init();
	}

	public SingleSelectAdapter(Context context, List<Account> listData,
			int selectedBgId, int unSelectedBgId, int textSize,
			int selTextColorId, int unSelTextColorId) {
		super(context, R.string.no_data, listData);
		this.mContext = context;
		mListData = listData;
		selTextColor = selTextColorId;
		unSelTextColor = unSelTextColorId;
		init();
	}

	public SingleSelectAdapter(Context context, Account[] arrayData,
			int selectedBgId, int unSelectedBgId) {
		super(context, R.string.no_data, arrayData);
		this.mContext = context;
		mArrayData = arrayData;
		init();
	}

	private void init() {
		onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getView set this tag to the row's position.
				selectedPos = (Integer) v.getTag();
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}
		};
	}

	public void setSelectedPosition(int position) {
		// A negative position throws from the lookup. A position at or past the data end is
		// ignored, with no change and no redraw.
		if (mListData != null && position < mListData.size()) {
			selectedPos = position;
			selectedText = mListData.get(position).getName();
			notifyDataSetChanged();
		} else if (mArrayData != null && position < mArrayData.length) {
			selectedPos = position;
			selectedText = mArrayData[position].getName();
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setSelectedPosition, this stores the position even when it is out of range, though
	 * selectedText then keeps its old value. Callers must trigger the redraw themselves.
	 */
	public void setSelectedPositionNoNotify(int position) {
		selectedPos = position;
		if (mListData != null && position < mListData.size()) {
			selectedText = mListData.get(position).getName();
		} else if (mArrayData != null && position < mArrayData.length) {
			selectedText = mArrayData[position].getName();
		}
	}

	public int getSelectedPosition() {
		// Returns -1 for a position at or past the data end.
		if (mArrayData != null && selectedPos < mArrayData.length)
			return selectedPos;
		if (mListData != null && selectedPos < mListData.size())
			return selectedPos;
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// convertView is not reused, so each call inflates a new row.
		View view = inflater.inflate(R.layout.item_single_selected, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.icon = (ImageView) view.findViewById(R.id.item_single_img);
		viewHolder.text = (TextView) view.findViewById(R.id.item_single_tv);
		view.setTag(position);
		String tmp = "";
		if (mListData != null) {
			// A position past the data leaves tmp as "" and the row blank.
			if (position < mListData.size()) {
				tmp = mListData.get(position).getName();
			}
		} else if (mArrayData != null) {
			if (position < mArrayData.length)
				tmp = mArrayData[position].getName();
		}

		// Any name containing "不限" displays as just "不限", for example "全部不限". tmp keeps the full
		// name for the selection match below.
		if (tmp.contains("不限")) {
			viewHolder.text.setText("不限");
		} else
			viewHolder.text.setText(tmp);
		// Rows with equal getName all highlight together. Colour and icon change only when
		// colour ids were given, so the constructors without them leave the layout defaults.
		if ((selectedText != null && selectedText.equals(tmp))) {
			if (selTextColor != 0) {
				viewHolder.text.setTextColor(mContext.getResources().getColor(
						selTextColor));
				viewHolder.icon.setImageResource(R.drawable.fyfx_selected);
			}
		} else {
			if (unSelTextColor != 0) {
				viewHolder.text.setTextColor(mContext.getResources().getColor(
						unSelTextColor));
				viewHolder.icon.setImageResource(R.drawable.fyfx_unselected);
			}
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

	class ViewHolder {
		ImageView icon;
		TextView text;
	}
}

/*
 * A filter panel with two grids of fixed options: the first grid holds categories and the second
 * holds dates, and each grid tracks one selected index and name. Tapping a cell stores that
 * position as its grid's selection and redraws the grid, so the chosen cell is shown disabled.
 * Reset moves both grids back to entry 0. The complete button writes the second grid's chosen id
 * into condition2's street and passes the first grid's id to completeListener1. show() restores
 * the second grid's selection from condition2's street.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.model.Account;
import com.valrevan.ebao.model.LocationInfo;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Diagnoses筛选界面（诊断详情）
 */
public class DiagnoseDetailFilterView extends LinearLayout implements
		Collapsible {

	/**
	 * Set in init, then overwritten again by each CateAdapter constructor; getView uses it to
	 * inflate the cells.
	 */
	private Context mContext;

	protected LocationInfo condition1;
	private GridView gridView1;
	/**
	 * Index into types1 of the current choice; until a tap or reset it is 0, the first entry.
	 */
	private int seletePos1;
	private CateAdapter adapter1;
	private List<Account> types1 = new ArrayList<Account>();
	/**
	 * getView disables any cell whose name equals this, so two options with the same name would
	 * both look selected.
	 */
	private String selectedText1 = "不限";
	private CompleteListener completeListener1;

	private GridView gridView2;
	private int seletePos2;
	private CateAdapter adapter2;
	private List<Account> types2 = new ArrayList<Account>();
	private String selectedText2 = "不限";
	private CompleteListener completeListener2;
	protected LocationInfo condition2;

	private TextView completeTv;

	private TextView resetTv;

	public DiagnoseDetailFilterView(Context context) {
		super(context);
		init(context);
	}

	public DiagnoseDetailFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	

	/**
	 * Options for the first grid: each a label (its name) and an id. Entry 0
	 * (id "0") is the unrestricted choice that reset selects.
	 */
	private void initData1() {
		Account adInfo = new Account();
		adInfo.setName("不限");
		adInfo.setId("0");
		types1.add(adInfo);

		adInfo = new Account();
		adInfo.setName("自费");
		adInfo.setId("1");
		types1.add(adInfo);

		adInfo = new Account();
		adInfo.setName("甲类");
		adInfo.setId("2");
		types1.add(adInfo);

		adInfo = new Account();
		adInfo.setName("乙类");
		adInfo.setId("3");
		types1.add(adInfo);
	}
	
	/**
	 * Options for the second grid: entry 0 (id "0") and then eight dates with ids "1" to "8".
	 * show() matches these ids against condition2's street.
	 */
	private void initData2() {
		Account adInfo = new Account();
		adInfo.setName("不限");
		adInfo.setId("0");
		types2.add(adInfo);

		adInfo = new Account();
		adInfo.setName("2015-04-08");
		adInfo.setId("1");
		types2.add(adInfo);

		adInfo = new Account();
		adInfo.setName("2015-04-09");
		adInfo.setId("2");
		types2.add(adInfo);

		adInfo = new Account();
		adInfo.setName("2015-04-10");
		adInfo.setId("3");
		types2.add(adInfo);

		adInfo = new Account();
		adInfo.setName("2015-04-11");
		adInfo.setId("4");
		types2.add(adInfo);

		adInfo = new Account();
		adInfo.setName("2015-04-12");
		adInfo.setId("5");
		types2.add(adInfo);
		adInfo = new Account();
		adInfo.setName("2015-04-13");
		adInfo.setId("6");
		types2.add(adInfo);
		adInfo = new Account();
		adInfo.setName("2015-04-14");
		adInfo.setId("7");
		types2.add(adInfo);
		adInfo = new Account();
		adInfo.setName("2015-04-15");
		adInfo.setId("8");
		types2.add(adInfo);
	}
	
	/**
	 * Both lists are filled before the adapters are built, so each grid has its options when its
	 * adapter is set.
	 */
	private void init(Context context) {
		initData1();
		initData2();

		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.diagnose_detail_filter, this, true);
		resetTv = (TextView) findViewById(R.id.resetTv);
		resetTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset only reselects entry 0 in both grids and redraws them; it neither calls a
				// listener nor changes condition2.
				setSelection1(0);
				setSelection2(0);
			}
		});
		gridView2 = (GridView) findViewById(R.id.gridView2);
		// The type argument routes taps and highlighting: 1 uses the first selection and any other
		// value uses the second.
		adapter2 = new CateAdapter(mContext, types2, 2);
		gridView2.setAdapter(adapter2);
		gridView1 = (GridView) findViewById(R.id.gridView1);
		adapter1 = new CateAdapter(mContext, types1, 1);
		gridView1.setAdapter(adapter1);

		completeTv = (TextView) findViewById(R.id.completeTv);
		completeTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The second grid's choice is stored back as condition2's street, e.g. tapping
				// position 3 writes id "3".
				if (condition2 != null && types2 != null && types2.size() > 0) {
					condition2.setStreet(types2.get(seletePos2).getId());
				}
				// Only the first grid's id is reported, and always with isReset false.
				if (completeListener1 != null) {
					completeListener1.onComplete(false,
							types1.get(seletePos1).getId());
				}
			}
		});

	}

	@Override
	public void show() {
		// Selects the first option whose id equals condition2's street, ignoring case; if none
		// matches, the previous selection is kept.
		if (condition2 != null && types2 != null && types2.size() > 0) {
			for (int i = 0; i < types2.size(); i++) {
				if (types2.get(i).getId()
						.equalsIgnoreCase(condition2.getStreet())) {
					setSelection2(i);
					break;
				}
			}
		}
	}

	@Override
	public void hide() {

	}

	public CompleteListener getCompleteListener1() {
		return completeListener1;
	}

	public void setCompleteListener2(CompleteListener completeListener2) {
		this.completeListener2 = completeListener2;
	}

	public CompleteListener getCompleteListener2() {
		return completeListener2;
	}

	/**
	 * 筛选完成回调，tokens为所选分类的token
	 */
	public interface CompleteListener {

		void onComplete(boolean isReset, String tokens);
	}

	public void setCompleteListener1(CompleteListener completeListener1) {
		this.completeListener1 = completeListener1;
	}

	/**
	 * 选中并显示
	 */
	private void setSelection2(int pos) {
		// A position past the end leaves the selection and the redraw untouched.
		if (types2 == null || types2.size() <= 0 || pos >= types2.size()) {
			return;
		}
		seletePos2 = pos;
		selectedText2 = types2.get(pos).getName();
		// notifyDataSetChanged makes getView re-check every cell against the new selected name.
		if (adapter2 != null) {
			adapter2.notifyDataSetChanged();
		}
	}
	
	private void setSelection1(int pos) {
		if (types1 == null || types1.size() <= 0 || pos >= types1.size()) {
			return;
		}
		seletePos1 = pos;
		selectedText1 = types1.get(pos).getName();
		if (adapter1 != null) {
			adapter1.notifyDataSetChanged();
		}
	}

	class CateAdapter extends ArrayAdapter<Account> implements
			OnClickListener {

		List<Account> types = new ArrayList<Account>();
		int type = 0;

		public CateAdapter(Context context, List<Account> types, int type) {

			super(context, R.string.no_data, types);

			// The adapter keeps the same list object as the view, so both read the same options.
			this.types = types;
			this.type = type;

			mContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = null;
			// A recycled cell is reused as is; its enabled state, text, listener and tag are all
			// reset below, so no stale state remains.
			if (convertView == null) {
				text = (TextView) LayoutInflater.from(mContext).inflate(
						R.layout.room_choose_item, parent, false);
			} else {
				text = (TextView) convertView;
			}
			Account adInfo = types.get(position);
			// In the first grid, a cell is disabled when its name matches the first selection,
			// which marks it as the current choice.
			if (type == 1) {
				if (selectedText1 != null
						&& selectedText1.equals(adInfo.getName())) {// adInfo.getName()
																		// 分类名称
																		// token
																		// 分类ID
					text.setEnabled(false);
				} else {
					text.setEnabled(true);
				}
			} else {
				if (selectedText2 != null
						&& selectedText2.equals(adInfo.getName())) {// adInfo.getName()
																		// 分类名称
																		// token
																		// 分类ID
					text.setEnabled(false);
				} else {
					text.setEnabled(true);
				}
			}
			text.setText(adInfo.getName());
			text.setOnClickListener(this);
			// The position tag is read back in onClick to know which option was tapped.
			text.setTag(position);
			return text;
		}

		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag();
			// Adapter type 1 updates the first selection; every other type updates the second.
			if (type == 1) {
				setSelection1(pos);
			} else {
				setSelection2(pos);
			}
		}
	}

	public LocationInfo getCondition2() {
		return condition2;
	}

	public void setCondition2(LocationInfo condition2) {
		this.condition2 = condition2;
	}

	public LocationInfo getCondition1() {
		return condition1;
	}

	public void setCondition1(LocationInfo condition1) {
		this.condition1 = condition1;
	}

}

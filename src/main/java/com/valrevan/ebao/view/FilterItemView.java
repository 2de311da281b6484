/*
 * Builds one filter row: a title from the DocLabelFixedType and a grid of tappable labels placed
 * by absolute x/y in an AbsoluteLayout. Child 0 is a fixed "不限" entry. Each later child i (from 1)
 * stands for list entry i-1, so the child index doubles as the selection index passed to
 * setSelectedItem. Selecting recolours every child and stores the chosen entry's type id in pid,
 * which FilterView reads through getPid.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.DocLabelDef;
import com.valrevan.app.vo.DocLabelFixedType;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class FilterItemView extends LinearLayout {
	private DocLabelFixedType type;
	private TextView title;
	private AbsoluteLayout layout;
	/**
	 * "" means only "不限" is chosen; otherwise it holds getDocLabelTypeId of the chosen entry.
	 */
	private String pid = "";
	private int rowHeightDp = 50;

	public FilterItemView(Context context, DocLabelFixedType type) {
		super(context);
		this.type = type;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_view_filter, this, true);

		title = (TextView) findViewById(R.id.title);
		title.setText(type.getFixedTypeName());

		layout = (AbsoluteLayout) findViewById(R.id.layout);
		// Four equal columns across the screen less 50 dp. With a 1080 px screen and 150 px for 50
		// dp, each column is 232 px. Column 0 holds only "不限".
		final int columnWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 50)) / 4;

		TextView unlimit = (TextView) layoutInflater.inflate(R.layout.tv_selected,
				null);
		unlimit.setText("不限");
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
		unlimit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectedItem(0);
			}
		});
		// "不限" sits at (0, 0), so it shares the first row with entries 1 to 3.
		layout.addView(unlimit, lp);

		int x, y = 0;
		List<DocLabelDef> list = type.getDocLabelDefList();
		int len = list.size();
		// i starts at 1 so it equals the child index. i % 3 picks the column: 1 goes to
		// columnWidth, 2 to 2*columnWidth and 0 to 3*columnWidth.
		for (int i = 1; i <= len; i++) {
			TextView textView = (TextView) layoutInflater.inflate(
					R.layout.tv_selected, null);
			String tmp = list.get(i - 1).getDocLabelName();
			int tmpLen = tmp.length();
			StringBuilder builder = new StringBuilder();
			// break the label into lines of four characters
			for (int j = 1; j <= tmpLen; j++) {
				builder.append(tmp.charAt(j-1));
				// The j != tmpLen check keeps a label of exactly 8 characters from ending in a
				// newline. A 9-character label becomes "abcd", "efgh" and a third line of one
				// character.
				if (j % 4 == 0 && j != tmpLen) {
					builder.append("\n");
				}
			}
			textView.setText(builder.toString());
			final int position = i;
			switch (i % 3) {
			case 0:
				x = columnWidth * 3;
				lp = new AbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						x, y);
				break;
			case 1:
				if (i > 3) {
					// new row: move down by the height of the tallest label in the previous row
					int max = 0;
					// For i = 4 this reads list entries 2, 1 and 0, which are the three labels of
					// the row above.
					for (int k = 0; k < 3; k++) {
						max = list.get(i - 2 - k).getDocLabelName().length() > max ? list
								.get(i - 2 - k).getDocLabelName().length()
								: max;
					}
					// A longest label of 5 to 8 characters has two lines: 50 + (2 - 1) * 18 = 68 dp.
					y += DisplayUtil.dip2px(context, rowHeightDp + ((max + 3) / 4 - 1) * 18);
				}
				x = columnWidth;
				lp = new AbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						x, y);
				break;
			case 2:
				x = columnWidth * 2;
				lp = new AbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						x, y);
				break;
			}
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setSelectedItem(position);
				}
			});
			layout.addView(textView, lp);
		}

		// Starts with "不限" highlighted and pid empty.
		setSelectedItem(0);
	}

	public String getPid() {
		return pid;
	}

	/**
	 * i must be from 0 to the list size; a larger value throws from the list lookup before any
	 * colour changes. Every child is recoloured, so exactly one ends up highlighted.
	 */
	public void setSelectedItem(int i) {
		if (i != 0)
			pid = type.getDocLabelDefList().get(i - 1).getDocLabelTypeId();
		else
			pid = "";
		for (int j = 0; j < layout.getChildCount(); j++) {
			TextView textView = (TextView) layout.getChildAt(j);
			if (j == i) {
				textView.setTextColor(getResources().getColor(
						R.color.type_selected));
				textView.setBackgroundResource(R.drawable.cate_checked);
			} else {
				textView.setTextColor(getResources().getColor(
						R.color.type_unselected));
				textView.setBackgroundResource(R.drawable.cate_checked_);
			}
		}
	}
	
	/**
	 * No init runs here, so type and layout stay null and no labels are built.
	 */
	public FilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Queries the user's settled medical visits within a chosen date range and shows them as an
 * expandable list, one group per visit with a single detail child. onCreate only wires views and
 * sets a result size of 0. Requests start from the date dialog's query button, pull-to-refresh or
 * load-more, and all of them call getData. getData posts the range held in beginTime and endTime
 * with a 1-based start and a page size of 30. It writes the three totals from every response and
 * either replaces or appends to checkouts, which the inner adapter reads for both group and child
 * rows. Both error handlers end the list's refresh and load states, and fall back to the empty
 * view when nothing is loaded.
 */
package com.valrevan.ebao.ui.index;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.valrevan.app.vo.VisitCheckout;
import com.valrevan.app.vo.VisitCheckoutListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.ui.analyze.DiagnoseBasicinforActivity;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.MoneyFormatter;
import com.valrevan.ebao.view.AutoExpandableListView;
import com.valrevan.ebao.view.TimePickerDialog;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class TreatmentInfoQueryActivity extends
		BaseActivity implements AutoExpandableListView.OnRefreshListener,
		AutoExpandableListView.OnLoadListener {
	/**
	 * 就医结帐信息列表
	 * **/
	private MyExpandableListViewAdapter adapter;
	private AutoExpandableListView listview;

	/**
	 * Set from the date dialog labels when its query button is pressed; both stay null until then,
	 * and a refresh sends whatever values they last held.
	 */
	private String beginTime, endTime;
	private LinearLayout layout;
	private TextView empty, total, self, fund;
	private TimePickerDialog timePickerDialog;

	/**
	 * Shared between the request callback and the adapter; index i is group i and also its only
	 * child.
	 */
	private List<VisitCheckout> checkouts = new ArrayList<VisitCheckout>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fw_ylbxbx);
		initTopbar();
			tvTitle.setText("一次就诊结算信息查询");
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setImageResource(R.drawable.ic_time_select);
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popTimeSelectedDialog();
				}
			});

			layout = (LinearLayout) findViewById(R.id.layout);
			empty = (TextView) findViewById(android.R.id.empty);

			listview = (AutoExpandableListView) findViewById(R.id.listview);
			total = (TextView) findViewById(R.id.total_amount);
			self = (TextView) findViewById(R.id.total_self_amount);
			fund = (TextView) findViewById(R.id.total_fund_amount);

			listview.setOnRefreshListener(this);
			listview.setOnLoadListener(this);

			listview.setGroupIndicator(null);

			adapter = new MyExpandableListViewAdapter(this);
			listview.setAdapter(adapter);
			listview.setResultSize(0);
		
	}

	/**
	 * type 0 is a refresh that clears checkouts and fills them with the first page; type 1 appends
	 * the next page. start is 1-based: a refresh sends 1, and after 30 rows onLoad sends 31.
	 */
	private void getData(int start, final int type) {
		RequestParams params = new RequestParams();
		String url = "https://insurance.example:31002/service/treatment/treatmentcheckoutlist.htm";
		params.put("start_date", beginTime);
		params.put("end_date", endTime);
		params.put("start", start + "");
		params.put("count", "30");
		loadForPost(Request.Method.POST, url, params,
				VisitCheckoutListInfo.class,
				new ResultCallback<VisitCheckoutListInfo>() {
					@Override
					public void onResult(int statusCode, VisitCheckoutListInfo data) {
						// Totals come from the response itself, not from summing the loaded rows,
						// and are overwritten on every page; each must be a numeric string.
						total.setText(MoneyFormatter.format(Double.parseDouble(data
								.getTotal_amount())));
						self.setText(MoneyFormatter.format(Double.parseDouble(data
								.getTotal_self_amount())));
						fund.setText(MoneyFormatter.format(Double.parseDouble(data
								.getTotal_fund_amount())));
						if (type == 1) {
							if (data.getVisitCheckoutList() != null) {
								checkouts.addAll(data.getVisitCheckoutList());
							}
							adapter.notifyDataSetChanged();
							listview.onLoadComplete();
							// Hands the list view the size of the page just received, or 0 when
							// the response has no list.
							listview.setResultSize(data.getVisitCheckoutList() == null ? 0 : data.getVisitCheckoutList().size());
						} else if (type == 0) {
							// Cleared before the null check, so a refresh that returns no list
							// also drops the rows from the previous range.
							checkouts.clear();
							if (data.getVisitCheckoutList() != null) {
								// A non-null but empty list still shows the layout with zero
								// groups; only a missing list switches to the empty text.
								layout.setVisibility(View.VISIBLE);
								empty.setVisibility(View.GONE);
								checkouts.addAll(data.getVisitCheckoutList());
								listview.setResultSize(data.getVisitCheckoutList().size());
								
								
								
								adapter.notifyDataSetChanged();
							} else {
								layout.setVisibility(View.GONE);
								empty.setVisibility(View.VISIBLE);
							}
							// Ends the pull-to-refresh state in both branches.
							listview.onRefreshComplete();
						}
					}
				});
	}

	private void popTimeSelectedDialog() {
		// Builds a bottom-aligned, full-width dialog. show() runs before the window's layout
		// params and content view are set, because AlertDialog installs its own content when first
		// shown and would otherwise replace the custom layout.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		dlg.show();
		Window window = dlg.getWindow();
		window.setGravity(Gravity.BOTTOM);
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = (int) (d.getWidth() * 1);
		window.setAttributes(p);
		window.setContentView(R.layout.time_selected_dialog);
		final TextView begin=(TextView) window.findViewById(R.id.time_begin);
		final TextView end=(TextView) window.findViewById(R.id.time_end);
		// Both labels start at today's date, so pressing query without picking a date sends a
		// one-day range.
		String date = DateUtil.getCurrentDate();
		begin.setText(date);
		end.setText(date);
		begin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				timePickerDialog  = new TimePickerDialog(TreatmentInfoQueryActivity.this);
				timePickerDialog.setOnPositiveClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A null or empty picker result keeps the label's previous date; this
						// field is overwritten again from the label when query is pressed.
						beginTime  = timePickerDialog.getTime();
						if (beginTime != null && !beginTime.equals("")) {
							begin.setText(beginTime);
						}
						timePickerDialog.cancel();
					}
				});
				
			}
		});
		end.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				timePickerDialog  = new TimePickerDialog(TreatmentInfoQueryActivity.this);
				timePickerDialog.setOnPositiveClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						endTime  = timePickerDialog.getTime();
						if (endTime != null && !endTime.equals("")) {
							end.setText(endTime);
						}
						timePickerDialog.cancel();
						
					}
				});
				
			}
		});
		
		final Button confirm = (Button) window.findViewById(R.id.query);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
				// The labels, not the picker callbacks, are the final source of the range; start 1
				// with type 0 loads the first page as a refresh.
				beginTime = begin.getText().toString();
				endTime = end.getText().toString();
				getData(1, 0);
			}
		});
	}

	/**
	 * Exposes checkouts as groups, each with exactly one child; both row types reuse views through
	 * holders stored in the view tag.
	 */
	class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

		private Context context;

		public MyExpandableListViewAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ChildHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_ylbx_child, null);
				holder = new ChildHolder();
				holder.cateTv = (TextView) convertView
						.findViewById(R.id.cateTv);
				holder.ownTv = (TextView) convertView.findViewById(R.id.ownTv);
				holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
				holder.baseTv = (TextView) convertView.findViewById(R.id.baseTv);
				holder.orgTv = (TextView) convertView.findViewById(R.id.orgTv);
				holder.ownTotalTv = (TextView) convertView
						.findViewById(R.id.ownTotalTv);
				holder.seekMore = (LinearLayout) convertView
						.findViewById(R.id.seek_more);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			// The child ignores childPosition and shows further fields of the same checkout as its
			// group.
			final VisitCheckout bean = checkouts.get(groupPosition);
			holder.orgTv.setVisibility(View.VISIBLE);
			holder.ownTv.setVisibility(View.VISIBLE);
			holder.cateTv.setText(context.getString(R.string.treatment_time, bean.getTreat_date()));
			holder.ownTv.setText(context.getString(R.string.treatment_hosp, bean.getHosp()));
			holder.dateTv.setText(context.getString(R.string.available_base, bean.getExp_reimb_base()));
			holder.baseTv.setText(context.getString(R.string.treatment_type, bean.getTreat_type()));
			holder.orgTv.setText(context.getString(R.string.treatment_result, bean.getDiagnosis_result()));
			holder.ownTotalTv.setText(context.getString(R.string.pay_period_payment, bean.getStarting_amount_payment()));
			// A new listener is set on every bind, so a recycled row opens the checkout it now
			// shows, passing getTreat_type() and getClm_id() as treatment_type and treatment_id.
			holder.seekMore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent in = new Intent();
					in.setClass(TreatmentInfoQueryActivity.this, DiagnoseBasicinforActivity.class);
					in.putExtra("treatment_type", bean.getTreat_type());
					in.putExtra("treatment_id", bean.getClm_id());
					startActivity(in);
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return checkouts.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return checkouts.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupHolder holder;
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_ylbx_group, null);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.state = (TextView) convertView.findViewById(R.id.state);
				holder.money = (TextView) convertView.findViewById(R.id.money);
				holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
				holder.gerenmoneyLayout = (LinearLayout) convertView.findViewById(R.id.gerenmoneyLayout);
				holder.gerenmoney = (TextView) convertView.findViewById(R.id.gerenmoney);

				convertView.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
			}
			// Expanded groups get a down arrow and a transparent background, and collapsed ones a
			// right arrow and a line background. Both are set on every bind because views are
			// recycled.
			if (isExpanded) {
				holder.arrow.setImageResource(R.drawable.arrow_blue_down);
				convertView.setBackgroundResource(R.color.transparentcolor);
			} else {
				holder.arrow.setImageResource(R.drawable.arrow_blue_right);
				convertView.setBackgroundResource(R.drawable.bg_parent_line);
			}
			final VisitCheckout bean = checkouts.get(groupPosition);
			holder.date.setText(bean.getExp_reimb_date());
			holder.state.setText(bean.getAmount());
			holder.arrow.setVisibility(View.VISIBLE);
			holder.money.setText(bean.getSelf_amount());
			
			holder.gerenmoney.setText(bean.getFund_amount());
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ChildHolder {
			TextView cateTv, ownTv, dateTv, baseTv, orgTv, ownTotalTv;
			LinearLayout seekMore;
		}

		class GroupHolder {
			TextView date, state, money;
			TextView gerenmoney;
			public ImageView arrow;
			public LinearLayout gerenmoneyLayout;
		}

	}

	@Override
	public void onRefresh() {
		getData(1,0);
	}

	@Override
	public void onLoad() {
		// Loads more only when rows exist, so with 30 rows the start is 31. Otherwise the load
		// state is ended at once, so the list view is not left waiting for a request that was
		// never sent.
		if (checkouts != null && checkouts.size() > 0) {
			getData(checkouts == null ? 0 : checkouts.size() + 1, 1);
		} else {
			listview.onLoadComplete();
		}
	}
	
	/**
	 * Ends both the refresh and load states, since the failed call may have been either one.
	 * Already loaded rows are kept and their count reported; with none, the empty text is shown.
	 */
	@Override
	public void handleError(int requestCode, ApiException e) {
		super.handleError(requestCode, e);
		listview.onRefreshComplete();
		listview.onLoadComplete();
		if (checkouts != null && checkouts.size() > 0) {
			listview.setResultSize(checkouts.size());
		} else {
			listview.setResultSize(0);
			layout.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void handleError(VolleyError error) {
		super.handleError(error);
		listview.onRefreshComplete();
		listview.onLoadComplete();
		if (checkouts.isEmpty()) {
			layout.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Shows the itemised charges of one treatment, chosen by the treatment_id intent extra, as a paged
 * list with three summary totals above it. onCreate wires an AutoListView to MyAdapter, which
 * reads the same beans list that the activity fills, and then requests the first page. Scrolling
 * to the end calls onLoad, which requests the next page. Each server reply overwrites the totals,
 * replaces or appends rows according to its action code, switches between the content and empty
 * views, and republishes the pay types through DictCache. handleError shows the empty view when
 * nothing has loaded yet.
 */
package com.valrevan.ebao.ui.analyze;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.ChargeDetail;
import com.valrevan.app.vo.ChargeDetailListInfo;
import com.valrevan.app.vo.DictInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.DictCache;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class CostDetailActivity extends BaseActivity implements
		AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

	private AutoListView listView;
	private MyAdapter adapter;
	/**
	 * MyAdapter holds this same list by reference, so rows added here appear in the list after
	 * notifyDataSetChanged; the field must never be reassigned.
	 */
	private ArrayList<ChargeDetail> beans = new ArrayList<ChargeDetail>();
	private String treatment_id;
	private View mContent;
	private View mEmpty;
	private TextView totalTv;
	private TextView classbTv;
	private TextView selfTv;
	/**
	 * Rebuilt by setDictem after every reply and then handed to DictCache.
	 */
	private ArrayList<DictInfo.DictItem> mDictItems = new ArrayList<DictInfo.DictItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_detail);

		tvTitle.setText("费用明细");
		mContent = findViewById(R.id.content);
		mEmpty = findViewById(R.id.empty);
		treatment_id = getIntent().getStringExtra("treatment_id");
		totalTv = (TextView) findViewById(R.id.totalTv);
		classbTv = (TextView) findViewById(R.id.classbTv);
		selfTv = (TextView) findViewById(R.id.selfTv);

		listView = (AutoListView) findViewById(R.id.listview);
		adapter = new MyAdapter(this, beans);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Starts at zero rows until the first reply arrives.
		listView.setResultSize(0);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		// load type 0: refresh
		getData(1, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (beans != null) {
			// Re-applies the current row count each time the screen becomes visible again, for
			// example after returning from another activity.
			listView.setResultSize(beans.size());
		}
	}

	@Override
	public void onLoad() {
		// Paging starts only once a first page exists, and with no rows the load indicator is
		// simply stopped. The start index is 1-based: after a first page of 30 rows, beans.size()
		// + 1 gives 31, the row after the last one held.
		if (beans != null && beans.size() > 0) {
			// load type 1: next page
			getData(beans == null ? 0 : beans.size() + 1, 1);
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void handleError(final int action, ApiException error) {
		super.handleError(action, error);
		// Any failure stops the load indicator. Rows already shown stay visible, and only an empty
		// list switches to the empty view.
		listView.onLoadComplete();
		if (beans.isEmpty()) {
			mContent.setVisibility(View.GONE);
			mEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * start is the 1-based first row to fetch, and count is fixed at 30. LoadType is the action
	 * code passed to loadForPost: 0 for the first page and 1 for a further page.
	 */
	private void getData(int start, final int LoadType) {
		RequestParams params = new RequestParams();
		params.put("treatment_id", treatment_id);
		params.put("start", start + "");
		params.put("count", "30");
		String djUrl = "https://insurance.example:31002/api/treatment/treatchargelist.htm";
		loadForPost(LoadType, djUrl, params, ChargeDetailListInfo.class,
				new ResultCallback<ChargeDetailListInfo>() {
					@Override
					public void onResult(final int actionResult,
							ChargeDetailListInfo result) {
						List<ChargeDetail> dataList = result
								.getChargeDetailList();
						// The totals are taken from every reply, so a later page overwrites them
						// with its own values.
						totalTv.setText(result.getTotal_amount());
						classbTv.setText(result.getTotal_fund_amount());
						selfTv.setText(result.getTotal_self_amount());

						switch (actionResult) {
						// Action 0 replaces all rows and action 1 appends them. A null list leaves
						// beans cleared under action 0 and unchanged under action 1.
						case 0:
							listView.onRefreshComplete();
							beans.clear();
							if (dataList != null)
								beans.addAll(dataList);
							break;
						case 1:
							listView.onLoadComplete();
							if (dataList != null)
								beans.addAll(dataList);
							break;
						default:
							break;
						}

						if (beans != null && beans.size() > 0) {
							mContent.setVisibility(View.VISIBLE);
							mEmpty.setVisibility(View.GONE);
						} else {
							mContent.setVisibility(View.GONE);
							mEmpty.setVisibility(View.VISIBLE);
						}
						// Reports only this reply's row count, not the running total: 30 after a
						// full page and 0 when a page comes back empty.
						if (dataList != null && dataList.size() > 0) {
							listView.setResultSize(dataList.size());
						} else {
							listView.setResultSize(0);
						}
						adapter.notifyDataSetChanged();
						// Runs after the adapter refresh, so the published pay types match every
						// row now held.
						setDictem();
					}

				});
	}

	/**
	 * Keeps its own reference to the activity's list rather than a copy, so getCount always
	 * reflects rows just added or cleared.
	 */
	class MyAdapter extends BaseAdapter {
		Context context;
		ArrayList<ChargeDetail> beans;

		public MyAdapter(Context context, ArrayList<ChargeDetail> beans) {
			this.context = context;
			this.beans = beans;
		}

		@Override
		public int getCount() {
			return beans.size();
		}

		@Override
		public ChargeDetail getItem(int arg0) {
			return beans.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;

			// A fresh row view is inflated and its four labels are cached in a ViewHolder; a
			// recycled view reuses the holder stored in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_jz_fymx, null);
				viewHolder = new ViewHolder();
				viewHolder.type = (TextView) convertView
						.findViewById(R.id.fymx_type);
				viewHolder.total = (TextView) convertView
						.findViewById(R.id.fymx_total);
				viewHolder.insurancePay = (TextView) convertView
						.findViewById(R.id.fymx_ylzf);
				viewHolder.selfPay = (TextView) convertView
						.findViewById(R.id.fymx_zf);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ChargeDetail bean = beans.get(position);
			viewHolder.type.setText(bean.getPay_type());
			viewHolder.total.setText(bean.getTotal_pay());
			viewHolder.insurancePay.setText(bean.getClassb_pay());
			viewHolder.selfPay.setText(bean.getSelf_pay());
			return convertView;
		}

	}

	class ViewHolder {
		TextView type;
		TextView total;
		TextView insurancePay;
		TextView selfPay;
	}

	/**
	 * Publishes a selector list to the DictCache singleton. An "all" entry with an empty dict id
	 * comes first, then one entry per row carrying that row's pay type and no id. A pay type found
	 * on three rows therefore yields three entries.
	 */
	private void setDictem() {
		mDictItems.clear();
		DictInfo.DictItem item = new DictInfo.DictItem();
		item.setDict_id("");
		item.setDisp_name("全部");
		mDictItems.add(item);
		for (ChargeDetail beanItem : beans) {
			DictInfo.DictItem dictItem = new DictInfo.DictItem();
			dictItem.setDisp_name(beanItem.getPay_type());
			mDictItems.add(dictItem);
		}
		DictCache.getInstance().setDictItems(mDictItems);
	}

}

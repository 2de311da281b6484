/*
 * Lists the pension amounts received in a chosen year, together with that year's total. The year
 * starts as DateUtil's current year. The calendar button replaces it from a year dialog and
 * refetches. Each successful response shows the layout, sets the total, and replaces pensions,
 * which the inner adapter reads directly. A failed request hides the layout and shows the empty
 * text.
 */
package com.valrevan.ebao.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.PensionReceptionTotal;
import com.valrevan.app.vo.PensionReceptionTotalListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.MyListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class PensionReceiveActivity extends BaseActivity {

    private TextView total, empty;
    private LinearLayout layout;
    private MyListView listview;
    /**
     * The year sent with every request. The dialog overwrites it before refetching, so refreshes
     * keep the last chosen year.
     */
    private String year = "";
    private MyListViewAdapter adapter;
    /**
     * Starts as an empty list so the adapter reports zero rows before the first response; each
     * response swaps in a new list.
     */
    private List<PensionReceptionTotal> pensions = new ArrayList<PensionReceptionTotal>() ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_receive);
        // Set before init, because init ends with a getData call that sends this value.
        year = DateUtil.getCurrentYear();
        init();
        getData();
    }

    private void init() {
        initTopbar();
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.ic_calendar);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showYearDialog(PensionReceiveActivity.this, new ToastUtil.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position, String item) {
                        // Stored before the refetch, because getData reads the field rather than
                        // taking a parameter.
                        year = item;
                        getData();
                    }
                });

            }
        });
        tvTitle.setText("养老金领取查询");
        layout = (LinearLayout) findViewById(R.id.layout);
        // The empty view uses the framework id android.R.id.empty, not an app resource id.
        empty = (TextView) findViewById(android.R.id.empty);
        listview = (MyListView) findViewById(R.id.listview);
        total = (TextView) findViewById(R.id.total_amount);
        adapter = new MyListViewAdapter(this);
        listview.setAdapter(adapter);
        getData();
    }
    
    
    /**
     * 养老金领取查询
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("year", year);
        loadForPost(1, "https://si.example:31002/api/insurance/pensionreception/count.htm", params, PensionReceptionTotalListInfo.class, new ResultCallback<PensionReceptionTotalListInfo>() {
			
			@Override
			public void onResult(int responseCode, PensionReceptionTotalListInfo result) {
				// Every successful response shows the layout and hides the empty text, even when
				// the returned list has no rows.
				layout.setVisibility(View.VISIBLE);
				empty.setVisibility(View.GONE);
				total.setText(result.getYear_total());
				// The new list replaces the field; the notify below makes the adapter re-read its
				// size and rows.
				pensions = result.getList();
				adapter.notifyDataSetChanged();				
			}
		});

    }

    /**
     * Indexes the outer pensions field on each call, so it always reflects the most recent
     * response.
     */
    class MyListViewAdapter extends BaseAdapter {
        private Context context;

        public MyListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return pensions.size();
        }

        @Override
        public Object getItem(int position) {
            return pensions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // The inflater is fetched on every call but only used when there is no recycled row to
            // reuse.
            LayoutInflater inflater = LayoutInflater.from(context);
            PensionViewHolder holder = null;
            View view = convertView;
            // A new row inflates the group layout and caches its two TextViews in a holder tag.
            // Recycled rows reuse that tag without any further lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.item_pension_receive_group, null);
                holder = new PensionViewHolder();
                holder.yearText = (TextView) view.findViewById(R.id.stop_year);
                holder.amountText = (TextView) view.findViewById(R.id.pay_amount);
                view.setTag(holder);
            } else {
                holder = (PensionViewHolder) view.getTag();
            }
            // The year-month label and the amount come from the same record at this position.
            holder.yearText.setText(pensions.get(position).getYear_month());
            holder.amountText.setText(pensions.get(position).getMoney());
            return view;
        }

        class PensionViewHolder {
            TextView yearText;
            TextView amountText;
        }
    }
    
    /**
     * 网络请求失败：显示空的信息
     * 
     */
    @Override
    public void handleError(int requestCode, ApiException e) {
    	super.handleError(requestCode, e);
        // Reverses the success path: the layout is hidden and the empty text shown.
        layout.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }    

}

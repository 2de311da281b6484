/*
 * Shows the payment breakdown for the one month chosen in the list screen. The month arrives as
 * the "month" extra and is sent as pay_yearmonth in a single request. A non-empty result fills the
 * month and unit header texts and sets a fresh PayMsgDetailAdapter on the list. An absent or empty
 * list hides the scroll view and shows the empty view instead.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.SiPayMonthListInfo;
import com.valrevan.ebao.adapter.PayMsgDetailAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.MyListView;
import com.valrevan.ebao.view.SpringScrollView;
import com.valrevan.ebao.zhenjiang.R;

public class PayMessageDetailActivity extends BaseActivity {

    private MyListView listView;
    private BaseAdapter adapter;
    private TextView month;
    private TextView org;
    private TextView prompt;
    private SpringScrollView scrollView;
    private View mEmpty;
    private String yearMonth;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_message_detail);
        // Read before getData, which sends it as pay_yearmonth; the key matches the extra put by
        // PayMessageActivity on item click.
        yearMonth = getIntent().getStringExtra("month");

        initTopbar();
        tvTitle.setText("个人月缴费金额");
        // initView must assign the views before getData, because the callback writes to them.
        initView();

        getData();
    }

    /**
     * 
     * 初始化View
     */
    private void initView() {
        month = (TextView) findViewById(R.id.month);
        org = (TextView) findViewById(R.id.org);
        prompt = (TextView) findViewById(R.id.sweet_prompt_content);
        prompt.setText(getString(R.string.month_pay_detail_prompt));
        mEmpty = findViewById(R.id.empty);
        listView = (MyListView) findViewById(R.id.listview);
        scrollView = (SpringScrollView) findViewById(R.id.scrollView);
    }

    /**
     * 获取月缴费的详细信息
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pay_yearmonth", yearMonth);
        loadForPost(1, "https://si.example:31002/api/insurance/sipaymonthlist.htm", params, SiPayMonthListInfo.class,
                new ResultCallback<SiPayMonthListInfo>() {
					
					@Override
					public void onResult(int responseCode, SiPayMonthListInfo result) {
		                // The null test comes first, so size() is only called on an existing list.
		                // Both null and empty lead to the empty view.
		                if (result.getSiPayMonthList() != null && result.getSiPayMonthList().size() > 0) {
                            scrollView.setVisibility(View.VISIBLE);
                            mEmpty.setVisibility(View.GONE);
                            month.setText("年月：" + result.getSipay_yearmonth());
                            org.setText("单位：" + result.getSi_org());

                            // A new adapter is built from each result's list rather than updating
                            // an existing one, so every response fully replaces the rows.
                            adapter = new PayMsgDetailAdapter(PayMessageDetailActivity.this, result.getSiPayMonthList());
                            listView.setAdapter(adapter);
                        } else {
                            scrollView.setVisibility(View.GONE);
                            mEmpty.setVisibility(View.VISIBLE);
                        }
					}
				});

    }
}

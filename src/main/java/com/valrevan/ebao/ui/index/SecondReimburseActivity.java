/*
 * Shows a paged, pull-to-refresh list of second reimbursement records for one calendar year. page
 * holds the next page to fetch, and state records whether the request came from load-more (1) or
 * refresh (0), so refreshListView closes the matching AutoListView indicator. Year changes and
 * refreshes reset page to 1, which makes the next response clear listData; load-more keeps page
 * and appends. listData is only cleared and appended to, never reassigned, so the list handed to
 * SecondReimburseAdapter in initView stays the one being changed.
 */
package com.valrevan.ebao.ui.index;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valrevan.app.vo.SecondExpReimburs;
import com.valrevan.app.vo.SecondExpReimbursListInfo;
import com.valrevan.ebao.adapter.SecondReimburseAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SecondReimburseActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    private List<SecondExpReimburs> listData = new ArrayList<SecondExpReimburs>();
    private AutoListView mListView;
    private SecondReimburseAdapter mAdapter;
    private LinearLayout emptyLayout;
    /**
     * One-based index of the page the next request will fetch. It is incremented after every
     * response with code 0.
     */
    private int page = 1;
    /**
     * Defaults to 0, so the first load in onCreate is closed with onRefreshComplete.
     */
    private int state;

    /**
     * The year used by refresh and load-more. The year dialog compares against it to skip
     * reloading the year already shown.
     */
    private String currentSearchYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_reimburse);
        initView();
        currentSearchYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        getSecondexpreimblist(currentSearchYear);
    }

    /**
     * 初始化view
     */
    private void initView() {
        tvTitle.setText(R.string.second_reimburse_msg_query);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.ic_time_select);
        btnRight.setOnClickListener(this);

        mListView = (AutoListView) findViewById(R.id.listview_second_reimburse);
        mAdapter = new SecondReimburseAdapter(this, listData);
        mListView.setAdapter(mAdapter);
        mListView.setLoadEnable(true);
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.empty);
    }

    /**
     * 
     * 获取二次报销信息
     * @param year  报销年份
     */
    private void getSecondexpreimblist(final String year) {
        // The whole year is covered by start_date year-1-1 and end_date year-12-31. The start
        // index gives 1 for page 1, 31 for page 2 and 61 for page 3.
        RequestParams params = new RequestParams();
        params.put("start_date", year + "-1-1");
        params.put("end_date", year + "-12-31");
        // 每页30条，计算本页起始序号
        params.put("start", (page - 1) * 30 + 1 + "");



        loadForPost(1, "https://si.example:31002/api/treatment/secondexpreimblist.htm", params, SecondExpReimbursListInfo.class, new ResultCallback<SecondExpReimbursListInfo>() {

            @Override
            public void onResult(int responseCode, SecondExpReimbursListInfo result) {
                // Only responses with code 0 change the list or the indicators; any other code is
                // ignored here.
                if (result.getCode() == 0) {
                    // 第一页的结果替换原有数据
                    if (page == 1) {
                        listData.clear();
                    }
                    // Advanced even when the returned list is null, so the next load-more asks for
                    // the following page.
                    page++;
                    if (result.getSerList() != null) {
                        mListView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        listData.addAll(result.getSerList());
                    } else if (listData.isEmpty()) {
                        mListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    // A null list is reported as size 0 to refreshListView.
                    refreshListView(result.getSerList() == null ? 0 : result.getSerList().size());
                }
            }
        });
    }

    private void refreshListView(int pageSize) {
        mListView.setResultSize(pageSize);
        // state selects which indicator to close: 1 came from onLoad, anything else from onRefresh
        // or the initial and year-change loads.
        if (state == 1) {
            mListView.onLoadComplete();
        } else {
            mListView.onRefreshComplete();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选择年份的查询按钮触发事件
     */
    @Override
    public void onClick(View v) {
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Offers the current year and the two before it, as strings, which are also used directly
        // as the query year.
        final String[] yearOptions = { currentYear + "", currentYear - 1 + "", currentYear - 2 + "" };
        builder.setItems(yearOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking the year already shown does nothing. A new year resets page so its first
                // response replaces the old rows.
                if(! currentSearchYear.equals(yearOptions[which])) {

                    page = 1;
                    currentSearchYear = yearOptions[which];
                    getSecondexpreimblist(yearOptions[which]);
                }
            }
        });
        builder.show();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response clear listData, and state 0 closes the refresh
        // indicator.
        page = 1;
        state = 0;
        getSecondexpreimblist(currentSearchYear);
    }

    @Override
    public void onLoad() {
        // page is left as is, so the request fetches the next page and its rows are appended.
        state = 1;
        getSecondexpreimblist(currentSearchYear);
    }

    @Override
    public void handleError(int requestCode, ApiException e) {
        super.handleError(requestCode, e);
        // Both indicators are closed because the error does not tell whether it came from a
        // refresh or a load-more.
        mListView.onRefreshComplete();
        mListView.onLoadComplete();
    }
}

/*
 * Shows one year of monthly payment status as a list, one row per month with five status icons,
 * and opens a detail screen for the tapped month. onCreate wires the views before the first
 * request for the current year, because the request callback writes to mContent, mEmpty and
 * mAdapter. The calendar button fetches another year through the same getPaymentData. Each
 * response replaces siPayList, which the inner adapter reads on every call, so notifying the
 * adapter is enough to redraw. An empty result and the error handler both swap the list container
 * for the empty view.
 */
package com.valrevan.ebao.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.app.vo.SiPay;
import com.valrevan.app.vo.SiPayListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayMessageActivity extends BaseActivity {

    /**
     * Replaced, not appended to, by each successful response. The adapter and the item-click
     * handler both index into whichever list this field holds at that moment, so a clicked
     * position always refers to the latest result.
     */
    List<SiPay> siPayList = new ArrayList<SiPay>();

    private Intent mIntent;
    private Context mContext;
    private ListView mListView;
    private View mContent;
    private View mEmpty;
    private CustomPaymentAdapter mAdapter;
    /**
     * Set once in onCreate to the current calendar year. Years picked from the dialog go straight
     * to getPaymentData and are not stored here.
     */
    private String year;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_payment);

        initTopbar();
        initHeader();
        // Must run before getPaymentData, since the callback uses mContent, mEmpty and mAdapter,
        // which are assigned in initView.
        initView();

        // Concatenating the int with an empty string gives its decimal text, which is sent as
        // pay_year.
        year = Calendar.getInstance().get(Calendar.YEAR) + "";
        getPaymentData(year);

    }

    /**
     * 
     * 获取月缴费数据
     * @param payYear   年份
     */
    private void getPaymentData(String payYear) {
        RequestParams params = new RequestParams();
        params.put("pay_year", payYear + "");
        // start "1" with count "12" asks for at most twelve records from the first, one per month
        // of the year.
        params.put("start", "1");
        params.put("count", "12");
        loadForPost(1, "https://si.example:31002/api/insurance/sipaylist.htm", params, SiPayListInfo.class, new ResultCallback<SiPayListInfo>() {
            @Override
            public void onResult(int requestCode, SiPayListInfo result) {
                siPayList = result.getSiPayList();
                // An empty list hides the container and shows the empty view. Otherwise the
                // container is shown and the adapter is notified, so getCount re-reads the size of
                // the new list.
                if (siPayList.size() == 0) {
                    mContent.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                } else {
                    mContent.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 
     * 获取缴费结果错误时，显示无数据信息
     */
    @Override
    public void handleError(int requestCode, ApiException e) {
        // Base handling runs first; then the screen falls back to the empty view whatever the
        // error was.
        super.handleError(requestCode, e);
        mContent.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 
     * 初始化Header
     */
    private void initHeader() {

        tvTitle.setText(getResources().getString(R.string.payment));
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.ic_calendar);

        // The selected year string from the dialog is passed unchanged to getPaymentData, which
        // reloads the list for that year.
        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.showYearDialog(PayMessageActivity.this, new ToastUtil.OnItemSelectListener() {

                    @Override
                    public void onItemSelect(int position, String item) {
                        getPaymentData(item);
                    }

                });

            }
        });
    }
    
    /**
     * 
     * 初始化View
     */
    private void initView() {
        mContext = PayMessageActivity.this;
        mContent = findViewById(R.id.content);
        mEmpty = findViewById(R.id.empty);
        mAdapter = new CustomPaymentAdapter(mContext);
        mListView = (ListView) findViewById(R.id.payment_content);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One Intent is created lazily and reused for every click. putExtra overwrites
                // "month", the key PayMessageDetailActivity reads, so each launch carries only the
                // tapped row's year-month.
                if (mIntent == null) {
                    mIntent = new Intent();
                }
                mIntent.putExtra("month", siPayList.get(position).getSipay_yearmonth());
                mIntent.setClass(mContext, PayMessageDetailActivity.class);
                startActivity(mIntent);

            }

        });

    }

    /**
     * Reads the outer siPayList field directly instead of holding its own copy, so swapping the
     * field plus notifyDataSetChanged is all a refresh needs.
     */
    class CustomPaymentAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * Status codes compared by getPayImage. Any other value, including null, falls through to
         * the same icon as NO_JOIN.
         */
        public static final String HAVE_PAY = "1";
        public static final String WOULD_PAY = "2";
        public static final String NO_JOIN = "3";

        public CustomPaymentAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return siPayList.size();
        }

        @Override
        public Object getItem(int position) {

            return siPayList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PaymentViewHolder holder = null;
            // Views are found by position, not id: child 0 of the root is a ViewGroup whose
            // children 0 to 5 must be the month TextView followed by five ImageViews in this
            // order. Reordering the item layout would put the wrong view in each slot or fail the
            // casts.
            if (convertView == null) {
                holder = new PaymentViewHolder();
                convertView = mInflater.inflate(R.layout.item_activity_search_payment, null);
                holder.monthText = (TextView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(0);
                holder.endowmentIcon = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(1);
                holder.medicalIcon = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(2);
                holder.unemploymentIcon = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(3);
                holder.injuryIcon = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(4);
                holder.maternityIcon = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(5);
                convertView.setTag(holder);
            } else {
                holder = (PaymentViewHolder) convertView.getTag();
            }


            // Each row shows the year-month text and maps five per-month status strings to icons,
            // in the holder's fixed column order.
            holder.monthText.setText(siPayList.get(position).getSipay_yearmonth());
            holder.endowmentIcon.setImageResource(getPayImage(siPayList.get(position).getSipay_ei()));
            holder.medicalIcon.setImageResource(getPayImage(siPayList.get(position).getSipay_mi()));
            holder.unemploymentIcon.setImageResource(getPayImage(siPayList.get(position).getSipay_ui()));
            holder.injuryIcon.setImageResource(getPayImage(siPayList.get(position).getSipay_ai()));
            holder.maternityIcon.setImageResource(getPayImage(siPayList.get(position).getSipay_bi()));

            return convertView;
        }

        /** 需要的ViewHolder包括月份TextView、五个险种的ImageView */
        class PaymentViewHolder {
            TextView monthText;
            ImageView endowmentIcon;
            ImageView medicalIcon;
            ImageView unemploymentIcon;
            ImageView injuryIcon;
            ImageView maternityIcon;
        }
        
        /**
         * For example, "1" gives right, "2" gives wrong, and "3", null or "9" give line. Calling
         * equals on the constant keeps a null state from throwing.
         */
        int getPayImage(String state) {
            int image = R.drawable.line;
            if (HAVE_PAY.equals(state)) {
                image = R.drawable.right;
            } else if (WOULD_PAY.equals(state)) {
                image = R.drawable.wrong;
            } else if (NO_JOIN.equals(state)) {
                image = R.drawable.line;
            }
            return image;
        }

    }

}

/*
 * Shows one year's medical account figures. On creation it requests the current calendar year, and
 * the calendar button in the top bar opens a selection dialog whose chosen text is sent as the new
 * year. A successful reply shows the scroll view, hides the empty view and writes each figure into
 * its formatted label. An error hides the scroll view and shows the empty view instead. Both
 * callbacks toggle the same pair of views, so whichever reply arrives last decides what is
 * visible.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrevan.app.vo.MedicareAccount;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.SpringScrollView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.Calendar;

/**
 * 账户信息查询
 */
public class AccountMsgQueryActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvSocialSecurityYear;//年份
	private TextView tvAccountBalanceFirst;//一级账户累计余额
	private TextView tvAccountPayBaseFirst;//一级账户划入基数
	private TextView tvAccountEarningFirst;//一级账户利息
	private TextView tvAccountExpenseFirst;//一级账户支出
	private TextView tvAccountBalanceSecond;//二级账户余额
	private TextView tvAccountEarningSecond;//二级账户利息
	private TextView tvAccountExpenseSecond;//二级账户支出
	private TextView tvAccountNewIncome;//按新办法计算累计账户收入
	private SpringScrollView scrollView;
	private View mEmpty;
	/**
	 * Set only in onCreate; later queries from the dialog pass their own string straight to
	 * sendReqForGetData and leave this field unchanged.
	 */
	private String year;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_query);
		tvTitle.setText(R.string.account_query);
		initView();
		Calendar calendar = Calendar.getInstance();
		 // The year number is turned into a decimal string because the request parameter is sent
		 // as text.
		 year = calendar.get(Calendar.YEAR)+"";
		sendReqForGetData(year);
	}
	/**
	 * 初始化界面控件
	 */
	private void initView() {
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.ic_calendar);
		btnRight.setOnClickListener(this);
		mEmpty = findViewById(R.id.empty);
		scrollView = (SpringScrollView) findViewById(R.id.scrollView);
		tvSocialSecurityYear=(TextView) findViewById(R.id.tv_social_security_year);
		tvAccountBalanceFirst=(TextView) findViewById(R.id.tv_account_balance_first);
		tvAccountPayBaseFirst=(TextView) findViewById(R.id.tv_account_pay_base_first);
		// The pay-base label is hidden here and initViewData never writes to it, so it stays
		// empty.
		tvAccountPayBaseFirst.setVisibility(View.GONE);
		tvAccountEarningFirst=(TextView) findViewById(R.id.tv_account_earning_first);
		tvAccountExpenseFirst=(TextView) findViewById(R.id.tv_account_expense_first);
		tvAccountBalanceSecond=(TextView) findViewById(R.id.tv_account_balance_second);
		tvAccountEarningSecond=(TextView) findViewById(R.id.tv_account_earning_second);
		tvAccountExpenseSecond=(TextView) findViewById(R.id.tv_account_expense_second);
		tvAccountNewIncome=(TextView) findViewById(R.id.tv_account_new_income);
	}

	/**
	 * 根据返回的信息，填充到界面对应的控件
	 */
	private void initViewData(MedicareAccount data){
		// A null body changes no label, so after a year switch the labels still hold the last text
		// written to them while the scroll view is made visible.
		if(data!=null){
			tvSocialSecurityYear.setText(getStrings(R.string.social_security_year, data.getSs_year()));
			tvAccountBalanceFirst.setText(getStrings(R.string.account_balance_first, data.getOne_level_acco_balan()));
			tvAccountEarningFirst.setText(getStrings(R.string.account_earning_first, data.getOne_level_acco_income()));
			tvAccountExpenseFirst.setText(getStrings(R.string.account_expense_first, data.getOne_level_acco_pay()));
			tvAccountBalanceSecond.setText(getStrings(R.string.account_balance_second, data.getTwo_level_acco_balan()));
			tvAccountEarningSecond.setText(getStrings(R.string.account_earning_second, data.getTwo_level_acco_income()));
			tvAccountExpenseSecond.setText(getStrings(R.string.account_expense_second, data.getTwo_level_acco_pay()));
			tvAccountNewIncome.setText(getStrings(R.string.account_new_income, data.getCur_year_income()));
		}
	}
	/**
	 * 请求接口
	 * @param ss_year 社保年度
	 */
	private void sendReqForGetData(String ss_year){
		RequestParams params = new RequestParams();
		params.put("ss_year", ss_year);
		// Request code 1 is the value onResult and handleError receive; both callbacks ignore it
		// here.
		loadForPost(1, "https://service.example:31002/app/insurance/medicareaccountsignle.htm", params, MedicareAccount.class, new ResultCallback<MedicareAccount>() {
			@Override
			public void onResult(int requestCode, MedicareAccount data) {
				// These two lines reverse what handleError does, so a good reply after a failed
				// one brings the data view back.
				scrollView.setVisibility(View.VISIBLE);
				mEmpty.setVisibility(View.GONE);
				initViewData(data);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Only the selected item's text is used as ss_year; the position is ignored, and no item
		// array is passed here.
		ToastUtil.showSelectDialog(this, new ToastUtil.OnItemSelectListener() {
			@Override
			public void onItemSelected(int position, String string) {
				sendReqForGetData(string);
			}
		});
	}

	
	@Override
	public void handleError(int reqCode, ApiException exception) {
		// Base error handling runs first, then the page switches to the empty view.
		super.handleError(reqCode, exception);
		exception.getCode();
		//展示无信息界面
		scrollView.setVisibility(View.GONE);
		mEmpty.setVisibility(View.VISIBLE);
	}
}

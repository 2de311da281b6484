/*
 * Shows a pension account summary as six labelled lines plus a prompt. fillData runs three times
 * in the screen's life: first with an empty PensionAccount so the labels appear immediately, then
 * with the server result, or with another empty bean if the request fails. So the screen shows the
 * same six lines whatever the outcome, only the values differ.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.app.vo.PensionAccount;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 
 * 养老金账户查询
 *
 */
public class PensionAccountActivity extends BaseActivity {


    private TextView stopYear;
    private TextView payBase;
    private TextView payAmount;
    private TextView personAllAmount;
    private TextView payMonth;
    private TextView personAccountAmount;

    private TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pensonal_account);
        // Must run before the first fillData call, since fillData writes into the TextViews found
        // here.
        init();

        fillData(new PensionAccount());

        getData();
    }

    private void init() {

        initTopbar();
        tvTitle.setText("养老账户查询");
        stopYear = (TextView) findViewById(R.id.stop_year);
        payBase = (TextView) findViewById(R.id.pay_base);
        payAmount = (TextView) findViewById(R.id.pay_amount);
        personAllAmount = (TextView) findViewById(R.id.all_amount);
        payMonth = (TextView) findViewById(R.id.pay_month);
        personAccountAmount = (TextView) findViewById(R.id.amount);
        prompt = (TextView) findViewById(R.id.sweet_prompt_content);
    }

    private void getData() {
    	// The request carries no parameters; the result is passed whole to fillData.
    	loadForPost(1, "https://si.example:31002/api/insurance/pensionaccountsingle.htm", new RequestParams(), PensionAccount.class, new ResultCallback<PensionAccount>() {
			@Override
			public void onResult(int responseCode, PensionAccount result) {
				fillData(result);
			}
		});
    	
    }

    private void fillData(PensionAccount bean) {
        // The prompt is set again on every fillData call, so all three paths leave it showing.
        prompt.setText(getResources().getString(R.string.pensonal_account_prompt));
        // Each line converts one field with String.valueOf and passes it with a label resource to
        // getStrings; the six lines follow the same pattern.
        stopYear.setText(getStrings(R.string.pensonal_account_stop_year, String
                .valueOf(bean.getInterest_settlement_year())));
        payBase.setText(getStrings(R.string.pensonal_account_pay_base, String
                .valueOf(bean.getCur_pay_base())));
        payAmount.setText(getStrings(R.string.pensonal_account_pay_amount, String
                .valueOf(bean.getCur_pay_account())));
        personAllAmount.setText(getStrings(R.string.pensonal_account_all_amount, String
                .valueOf(bean.getCur_account())));
        payMonth.setText(getStrings(R.string.pensonal_account_pay_month, String
                .valueOf(bean.getGrand_total_pay_months())));
        personAccountAmount.setText(getStrings(R.string.pensonal_account_amount, String
                .valueOf(bean.getTotal_account())));

    }
    
    @Override
    public void handleError(int requestCode, ApiException e) {
    	super.handleError(requestCode, e);
    	// Replaces whatever is on screen with the values of a fresh, empty PensionAccount.
    	fillData(new PensionAccount());
    }
    
    
}

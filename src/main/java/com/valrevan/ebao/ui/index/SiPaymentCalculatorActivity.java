/*
 * Hosts the contribution calculator inputs, with a RadioGroup choosing which input fragment fills
 * R.id.container. onCreate commits an enterprise staff fragment with argument type 0 before any
 * selection is made. Each later selection closes the keyboard, hides the fragments still
 * referenced and replaces the container with a freshly created fragment. The flexible employment
 * tab reuses the enterprise fragment class with type 2, so the type argument, not the class, tells
 * the two apart.
 */
package com.valrevan.ebao.ui.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.zhenjiang.R;

public class SiPaymentCalculatorActivity extends BaseActivity {

	/**
	 * Each holds the most recently created fragment for its tab; a new instance is made on every
	 * selection, so earlier instances are not reused.
	 */
	Fragment qyzg,czjm,gwy,zyzy;
	FragmentManager manager;
	RadioGroup radiogroup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_payment_calculator);
		
		manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		qyzg = new CalculatorQyzgfragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		qyzg.setArguments(bundle);
		ft.add(R.id.container, qyzg).commit();
		initView();
		
		
	}
	
	private void initView(){
		initTopbar();
		tvTitle.setText("社保缴费计算器");
		radiogroup=(RadioGroup) findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// getCurrentFocus can be null when no view has focus, and the window token is read
				// from that view.
				if(getCurrentFocus()!=null){
					//判断是否打开了输入键盘
					im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				FragmentTransaction fragmentTransaction = manager.beginTransaction();
				hideFragments(fragmentTransaction);
				switch (checkedId) {
				case R.id.btn_0:
					qyzg = new CalculatorQyzgfragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 0);
					qyzg.setArguments(bundle);
					fragmentTransaction.replace(R.id.container, qyzg);
					break;
				case R.id.btn_1:
					czjm = new CalculatorCzjmFragment();
					fragmentTransaction.replace(R.id.container, czjm);
					break;
				case R.id.btn_3:
					zyzy = new CalculatorQyzgfragment();
					Bundle bundle3 = new Bundle();
					bundle3.putInt("type", 2);
					zyzy.setArguments(bundle3);
					fragmentTransaction.replace(R.id.container, zyzy);
					break;
				// An unmatched id still commits the transaction, which then only hides fragments.
				default:
					break;
				}
				fragmentTransaction.commit();
				
			}
		});
	}
	
	private void hideFragments(FragmentTransaction transaction) {// 用于实现隐藏
		if (qyzg != null) {
			transaction.hide(qyzg);
		}
		if (czjm != null) {
			transaction.hide(czjm);
		}
		if (gwy != null) {
			transaction.hide(gwy);
		}
	}
}

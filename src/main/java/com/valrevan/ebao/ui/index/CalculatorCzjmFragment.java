/*
 * Lets the user pick two levels from resource-array dialogs, each choice shown in its TextView.
 * The calculate button starts SiPayCalCzjmResultActivity with the two choices as 1-based numbers.
 * If a dialog is never opened, its level keeps the default 1, which matches the first array entry.
 */
package com.valrevan.ebao.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 养老保险缴费计算
 * 
 */
public class CalculatorCzjmFragment extends BaseFragment implements View.OnClickListener {

	private TextView tv1, tv2;
	private Button calculator;
	/**
	 * 1-based index into si_pay_cal_item1; mi_lev_id below does the same for si_pay_cal_item2.
	 */
	private int p_lev_id = 1;
	private int mi_lev_id = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated without a parent, so the root's layout parameters from XML are
		// not applied against container.
		View mView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_calculator_czjm, null);

		tv1 = (TextView) mView.findViewById(R.id.tv1);
		tv1.setOnClickListener(this);
		tv2 = (TextView) mView.findViewById(R.id.tv2);
		tv2.setOnClickListener(this);
		tv2.setText("女50周岁以下/男60周岁以下");
		calculator = (Button) mView.findViewById(R.id.calcultor);
		calculator.setOnClickListener(this);

		return mView;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv1:// 选择年龄段
			ToastUtil
					.showSelectDialog(
							getActivity(),
							getResources().getStringArray(
									R.array.si_pay_cal_item1),
							new ToastUtil.OnItemSelectListener() {

								@Override
								public void onItemSelected(int position,
										String string) {
									// The dialog position starts at 0, so picking the third entry
									// (position 2) stores 3.
									p_lev_id = position + 1;
									tv1.setText(string);
								}
							});
			break;
		case R.id.tv2:// 缴费档次
			ToastUtil
					.showSelectDialog(
							getActivity(),
							getResources().getStringArray(
									R.array.si_pay_cal_item2),
							new ToastUtil.OnItemSelectListener() {

								@Override
								public void onItemSelected(int position,
										String string) {
									mi_lev_id = position + 1;
									tv2.setText(string);
								}
							});
			break;
		case R.id.calcultor:// 计算
			intent = new Intent();
			intent.setClass(getActivity(),
					SiPayCalCzjmResultActivity.class);
			// Both levels are sent as String extras, for example "3", so they have to be read back
			// as strings.
			intent.putExtra("p_lev_id", p_lev_id + "");
			intent.putExtra("mi_lev_id", mi_lev_id + "");
			startActivity(intent);
			break;
		}
	}
}

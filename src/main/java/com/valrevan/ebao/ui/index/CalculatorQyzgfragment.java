/*
 * Reads a pay base from an input field and checks it is not empty and parses as a double. If so,
 * it starts SiPayCalQyzgResultActivity with the raw text as "base" and the fragment's int argument
 * "type". Each time the fragment resumes, a numeric entry is clamped between the application-wide
 * minPayBase and maxPayBase. The upper bound applies only when maxPayBase is positive.
 */
package com.valrevan.ebao.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 缴费工资计算
 */
public class CalculatorQyzgfragment extends BaseFragment {

	private EditText base;
	private Button sub;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_calculator_qyzg, null);

		base = (EditText) mView.findViewById(R.id.basecount);
		sub = (Button) mView.findViewById(R.id.calcultor);
		
		sub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the exact empty string hits this message. A space-only entry goes on to
				// parsing, which fails and shows the number message.
				if(base.getText().toString().equals("")){
					ToastUtil.showToast(CalculatorQyzgfragment.this.getActivity(), "缴费基数不能为空！");
				}else{
					try {
						// Parsing only validates the entry; the untouched text is sent. For
						// example "5000.50" is sent as "5000.50", and a form like "1e3" also
						// passes.
						Double.parseDouble(base.getText().toString());
					} catch (Exception e) {
						ToastUtil.showToast(CalculatorQyzgfragment.this.getActivity(), "请输入正确的数字");
						return;
					}
					Intent intent = new Intent();
					intent.putExtra("base", base.getText().toString());
					// The fragment must have arguments, or getArguments() is null here. A missing
					// "type" key yields Bundle's default int 0.
					intent.putExtra("type", getArguments().getInt("type"));
					intent.setClass(getActivity(),SiPayCalQyzgResultActivity.class);
					startActivity(intent);
				}
			}
		});
		
		
		
		return mView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 将缴费基数限定在最小值与最大值之间
		if(!base.getEditableText().toString().equals("")){
			try {
				if(Double.parseDouble(base.getEditableText().toString())<Double.parseDouble(AndroidApplication.minPayBase)){
					base.setText(AndroidApplication.minPayBase);
				}else if(Double.parseDouble(base.getEditableText().toString())>Double.parseDouble(AndroidApplication.maxPayBase)&&Double.parseDouble(AndroidApplication.maxPayBase)>0){
					base.setText(AndroidApplication.maxPayBase);
				}
			} catch (NumberFormatException e) {
				// 不是数字：留给计算时提示
			}
		}
	}
}

/*
 * Collects free-text feedback and posts it with the app version, screen size, device model, OS
 * release and operator name. A watcher keeps a live character count, switching to the limit colour
 * at 500 characters or more. Submit is enabled only when the trimmed text is non-empty. A
 * successful post shows a toast and closes the screen.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.AppInfoUtils;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * @desc 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentTv;
	private TextView totalTv;
	private Button submitBtn;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feedback);
		mContext = this;
		initView();
		// Called once here so the button starts disabled while the field is still empty.
		btnStateChange();

	}

	private void initView() {
		tvTitle.setText(R.string.mine_feekback);

		totalTv = (TextView) findViewById(R.id.tv_total);
		contentTv = (EditText) findViewById(R.id.tv_content);

		submitBtn = (Button) findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(this);

		contentTv.addTextChangedListener(new TextWatcher() {

			@SuppressWarnings("deprecation")
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// With 500 characters the counter shows "500" in the limit colour; with 499 it
				// uses the normal colour.
				int count = s.length();
				if (count >= 500) {
					totalTv.setTextColor(getResources().getColor(R.color.limit_count_color));
				} else {
					totalTv.setTextColor(getResources().getColor(R.color.unlimit_count_color));
				}

				totalTv.setText(String.format(getString(R.string.text_num_limit), count + ""));
				btnStateChange();
			}
		});

		// The counter is set to "0" here because the watcher only fires on changes.
		totalTv.setText(String.format(getString(R.string.text_num_limit), "0"));
	}

	private void btnStateChange() {
		// Trimming keeps submit disabled for whitespace-only input, while sendData posts the text
		// as typed.
		if (TextUtils.isEmpty(contentTv.getText().toString().trim())) {
			submitBtn.setEnabled(false);
		} else {
			submitBtn.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		sendData();
	}

	/**
	 * Every value is sent as a string; phone_os_type_id is fixed at "1" and read_flag is sent
	 * empty.
	 */
	private void sendData() {
		RequestParams params = new RequestParams();
		params.put("content", contentTv.getText().toString());
		params.put("app_ver", AppInfoUtils.getVersionName(this));
		params.put("phone_screen", DisplayUtil.getScreenSize(this));
		params.put("phone_model", Build.MODEL);
		params.put("phone_sys_ver", Build.VERSION.RELEASE);
		params.put("phone_os_type_id", "1");
		params.put("phone_oper", AppInfoUtils.getOperatorName(this));
		params.put("read_flag", "");

		loadForPost(1, "https://api.example:31002/portal/personal/advice.htm", params, BaseEntity.class,
				new ResultCallback<BaseEntity>() {
					@Override
					public void onResult(int requestCode, BaseEntity entity) {
						ToastUtil.showToast(mContext, "提交成功");
						finish();
					}
				});
	}

}

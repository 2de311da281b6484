/*
 * Checks whether the user's social security card can be used for medical care, with at least three
 * seconds of animation. Tapping the disc posts a status request, starts a spinning animation and
 * launches a background thread that counts seconds. The thread stops once a response or error has
 * arrived and three seconds have passed. It then signals the main-thread handler, which stops the
 * animation and shows the returned status, or resets to the start if none came. The request
 * callbacks, error handlers and polling thread share state through the volatile isRequestOk and
 * status fields.
 */
package com.valrevan.ebao.ui.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.valrevan.app.vo.BaseEntity2;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.ApiUrls;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.zhenjiang.R;

public class SiCardTreatmentFunctionTesting extends BaseActivity implements OnClickListener {

	private ImageButton back;
	private TextView tvTitle;
	private TextView tag;
	private ImageView testingDisc;
	private LinearLayout layout;
	private ImageView testingIng;
	private Animation operatingAnim;
	private LinearInterpolator lin;
	private TextView result;
	private TextView prompt;
	private ImageButton call12333;
	private int state = 0; // 0 原始态 1 进行时 2 完成时
	/**
	 * Seconds counted by the polling thread; the handler resets it so each check starts from zero.
	 */
	private int count = 0;
	private volatile boolean isRequestOk; // 数据加载是否加载完全
	private volatile String status; // 服务端回答的就医状态，请求失败时为 null

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_card_treatment_function_testing);
		init();
	}

	private void init() {
		// 顶部
		initTopbar();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("社保卡就医功能检测");
		tag = (TextView) findViewById(R.id.tag);
		testingDisc = (ImageView) findViewById(R.id.testing_disc);
		testingDisc.setOnClickListener(this);
		testingIng = (ImageView) findViewById(R.id.testing_ing);
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.testing_tip);
		lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		result = (TextView) findViewById(R.id.result);
		prompt = (TextView) findViewById(R.id.prompt);
		layout = (LinearLayout) findViewById(R.id.layout);
		// 拨打12333按钮
		call12333 = (ImageButton) findViewById(R.id.call_12333);
		call12333.setOnClickListener(this);
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch the views the polling thread can't.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				testingIng.clearAnimation();
				testingIng.setVisibility(View.GONE);
				count = 0;
				// A null status means the request ended through an error handler, or the response
				// carried no status.
				if (status == null) { // 检测失败，回到初始状态
					state = 0;
					tag.setText("点击检测");
					return;
				}
				state = 2;
				tag.setText("检测完成");
				result.setText(Html.fromHtml(getResult(status)));
				testingDisc.setImageResource(R.drawable.testing_done);
				layout.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testing_disc:
			// Taps while a check is running (state 1) are ignored, so only one request and one
			// polling thread are active at a time.
			if (state == 0 || state == 2) {
				state = 1;
				isRequestOk = false;
				// Cleared first so a status from an earlier check can't be shown for this one.
				status = null;
				loadForPost(1, ApiUrls.SI_CARD_MEDICAL_STATUS_URL, new RequestParams(), BaseEntity2.class, new ResultCallback<BaseEntity2>() {
					@Override
					public void onResult(int code, BaseEntity2 answer) {
						status = answer.getData().get("status");
						isRequestOk = true;
					}
				});
				tag.setText("检测中");
				layout.setVisibility(View.GONE);
				testingDisc.setImageResource(R.drawable.testing_disc);
				testingIng.setVisibility(View.VISIBLE);
				if (operatingAnim != null) {
					testingIng.startAnimation(operatingAnim);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// With a response at 1.5 s, the loop breaks at count 3, about 3 s.
							// With a response at 4.2 s, it breaks at count 5. Without a response
							// or error the loop keeps running.
							while (true) {
								try {
									// 模拟延时
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								count++;
								if (isRequestOk && count >= 3) {
									// 请求成功并且时间过去3s
									break;
								}
							}
							// Hands the result to the main thread; the handler reads status there.
							handler.sendEmptyMessage(0);
						}
					}).start();
				}
			}
			break;
		case R.id.call_12333:
			// ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
			// permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12333"));
			startActivity(intent);
			break;
		}
	}

	@Override
	public void handleError(int requestCode, ApiException e) {
		super.handleError(requestCode, e);
		// Marks the request as ended so the polling thread can stop; status stays null, so the
		// handler resets the screen to "点击检测".
		isRequestOk = true;
	}

	@Override
	public void handleError(VolleyError error) {
		super.handleError(error);
		isRequestOk = true;
	}

	private String getResult(String medicalStatus) {
		// HTML greeting with the user's name and a line break, then the status in a coloured font
		// tag.
		String result = "亲爱的" + UserManager.getInstance().getUser().getUsername() + "：<br>";
		String status = "<font color='#99f714'>" + medicalStatus + "</font>";
		result = result + "您的社保卡就医状态为" + status;
		return result;
	}
}

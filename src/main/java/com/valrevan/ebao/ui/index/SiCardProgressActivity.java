/*
 * Shows the progress of a social security card application as a 12-step chart and fills it from
 * the server. init() first builds the chart: twelve TextView nodes with view ids 1 to 12, laid out
 * in a snake of four rows of three inside a RelativeLayout, with arrow views between neighbours.
 * It then requests the user's own card. The query button re-requests progress for a typed card or
 * ID number. getProgress() finds the nodes again by those same ids and marks each one done, in
 * progress or not started from the server's steps_done count. It also shows a notice naming the
 * receiving agency.
 */
package com.valrevan.ebao.ui.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity2;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiUrls;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 
 * 类描述：社保卡办理进度查询
 */
public class SiCardProgressActivity extends BaseActivity {
	private EditTextWithDelete et;
	private Button query;
	private RelativeLayout layout;
	private TextView result;
	// Id
	private String[] ids = new String[12];
	private String[] tags = new String[12];
	// 下一个节点所在列：1 左 2 中 3 右
	private int step = 1;
	/**
	 * The node placed on the previous loop pass; its tag holds that node's column (1 left, 2
	 * middle, 3 right). It starts as a detached TextView tagged 0, so the first node sees a
	 * predecessor in no column.
	 */
	private TextView lastStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_card_progress);
		initTopbar();
		tvTitle.setText(this.getString(R.string.si_card_prog));
		init();
	}

	private void init() {
		et = (EditTextWithDelete) findViewById(R.id.card);
		query = (Button) findViewById(R.id.query);
		query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The input is trimmed, so an input of only spaces counts as empty and no request
				// is sent.
				String number = et.getText().toString().trim();
				if (TextUtils.isEmpty(number)) {
					ToastUtil.show(SiCardProgressActivity.this, "社保卡号/身份证号不能为空！");
				} else {
					getProgress(number);
				}
			}
		});
		layout = (RelativeLayout) findViewById(R.id.layout);
		result = (TextView) this.findViewById(R.id.result);
		lastStep = new TextView(this);
		lastStep.setTag(0);
		// Produces this order: row 1 is 1-2-3 left to right, row 2 is 4-5-6 right to left under 3,
		// row 3 is 7-8-9 left to right, row 4 is 10-11-12 right to left. Each node is placed
		// relative to node i-1, chosen by its own column (step) and the previous node's column.
		for (int i = 1; i <= ids.length; i++) {
			TextView tv = new TextView(this);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(11);
			tv.setText("未完成");
			tv.setMaxEms(7);
			tv.setMinEms(7);
			tv.setTextColor(getResources().getColor(R.color.card_tv));
			// The tag is the column this node is placed in, taken before step is advanced for the
			// next node; the arrow choice and the next placement compare these tags.
			tv.setTag(step);
			// Ids 1..12 let the layout rules refer to the neighbour as i-1, and getProgress looks
			// the nodes up by the same numbers.
			tv.setId(i);
			Drawable drawable = getResources().getDrawable(R.drawable.card_undone);
			// setCompoundDrawables uses the drawable's existing bounds, so without setBounds the
			// icon would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv.setCompoundDrawables(null, drawable, null, null);
			tv.setCompoundDrawablePadding(12);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			switch (step) {
			case 1:
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				// With a previous tag of 0 (i=1) the node sits top-left and the next goes middle.
				// A previous tag of 2 (i=6) ends a right-to-left row in the same row, and the next
				// stays left, so i=7 turns down. A previous tag of 1 (i=7) puts the node 50dp
				// below, and the next goes middle.
				switch ((Integer) lastStep.getTag()) {
				case 0:
					step = 2;
					break;
				case 1:// 上一个在第一列
					lp.addRule(RelativeLayout.BELOW, i - 1);
					lp.topMargin = DisplayUtil.dip2px(this, 50);
					step = 2;
					break;
				case 2:// 上一个在第二列
					lp.addRule(RelativeLayout.ALIGN_TOP, i - 1);
					step = 1;
					break;
				}
				break;
			case 2:
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// A middle node always shares the previous node's row and keeps the direction:
				// coming from the left it continues right (i=2 then 3), coming from the right it
				// continues left (i=5 then 6).
				lp.addRule(RelativeLayout.ALIGN_TOP, i - 1);
				switch ((Integer) lastStep.getTag()) {
				case 1:// 上一个在第一列
					step = 3;
					break;
				case 3:// 上一个在第三列
					step = 1;
					break;
				}
				break;
			case 3:
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// i=3 follows the middle node in the same row and keeps the next node on the
				// right, so i=4 turns down. i=4 follows a right node, so it drops 50dp below it
				// and sends the next one to the middle.
				switch ((Integer) lastStep.getTag()) {
				case 2:// 上一个在第二列
					lp.addRule(RelativeLayout.ALIGN_TOP, i - 1);
					step = 3;
					break;
				case 3:
					lp.addRule(RelativeLayout.BELOW, i - 1);
					lp.topMargin = DisplayUtil.dip2px(this, 50);
					step = 2;
					break;
				}
				break;
			}
			layout.addView(tv, lp);
			if (i > 1) {// 不是第一个，判断加箭头
				// The tag difference gives the arrow. 0 means the path turned down the same column
				// (i=4: 3-3, i=7: 1-1). 1 means it moved right (i=2: 2-1). -1 means it moved left
				// (i=5: 2-3).
				switch ((Integer) tv.getTag() - (Integer) lastStep.getTag()) {
				case 0:// 同在一列
					RelativeLayout rl = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_ver_point, null);
					// The arrow is exactly as tall as the 50dp top margin of the lower node, so it
					// fills the gap. Aligning its left and right edges with the upper node centres
					// it under that node.
					LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(this, 50));
					lp4.addRule(RelativeLayout.BELOW, i - 1);
					lp4.topMargin = 0;
					lp4.addRule(RelativeLayout.ALIGN_RIGHT, i - 1);
					lp4.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
					lp4.leftMargin = 0;
					lp4.rightMargin = 0;
					layout.addView(rl, lp4);
					break;
				case 1:// 当前在上一个的右边一列
					rl = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_hor_point, null);
					lp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lp4.addRule(RelativeLayout.RIGHT_OF, i - 1);
					// Stretched between the previous node on the left and this one on the right; a
					// top margin of half the icon height lowers it to the middle of the icon row.
					lp4.addRule(RelativeLayout.LEFT_OF, i);
					lp4.leftMargin = 0;
					lp4.rightMargin = 0;
					lp4.addRule(RelativeLayout.ALIGN_TOP, i);
					lp4.topMargin = drawable.getMinimumHeight() / 2;
					layout.addView(rl, lp4);
					break;
				case -1:// 当前在上一个的左边一列
					rl = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_hor_point, null);
					lp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// Mirror of the case above: the arrow sits between this node on the left and
					// the previous node on the right.
					lp4.addRule(RelativeLayout.RIGHT_OF, i);
					lp4.addRule(RelativeLayout.LEFT_OF, i - 1);
					lp4.leftMargin = 0;
					lp4.rightMargin = 0;
					lp4.addRule(RelativeLayout.ALIGN_TOP, i);
					lp4.topMargin = drawable.getMinimumHeight() / 2;
					layout.addView(rl, lp4);
					break;
				}
			}
			// Updated only after the arrow is chosen, since the arrow needs the previous node's
			// tag.
			lastStep = tv;
		}
		// 加入已使用文字
		ImageView iv = new ImageView(this);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchored under view id ids.length, the last node in the bottom row, then centred 30dp
		// lower.
		lp2.addRule(RelativeLayout.BELOW, ids.length);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.topMargin = DisplayUtil.dip2px(this, 30);
		iv.setImageResource(R.drawable.card_new_used);
		layout.addView(iv, lp2);
		// Runs only after every node exists, because the response callback finds nodes by id; a
		// null number sends no card_no.
		getProgress(null);// 本人的社保卡
	}

	/** 查询社保卡办理进度：number 为社保卡号或身份证号，null 时为本人的社保卡 */
	private void getProgress(String number) {
		RequestParams params = new RequestParams();
		if (number != null) {
			params.put("card_no", number);
		}
		loadForPost(1, ApiUrls.SI_CARD_PROGRESS_URL, params, BaseEntity2.class, new ResultCallback<BaseEntity2>() {
			@Override
			public void onResult(int code, BaseEntity2 answer) {
				// steps_done must be a decimal integer string or parseInt throws. With done=4,
				// nodes 1-4 show 已完成, node 5 shows 办理中 and nodes 6-12 show 未完成. With done=0 only
				// node 1 is in progress; at 12 or more, all are done.
				int done = Integer.parseInt(answer.getData().get("steps_done"));
				for (int i = 1; i <= ids.length; i++) {
					TextView tv = (TextView) layout.findViewById(i);
					tv.setText(i <= done ? "已完成" : i == done + 1 ? "办理中" : "未完成");
					Drawable drawable = getResources().getDrawable(i <= done ? R.drawable.card_done : i == done + 1 ? R.drawable.card_opening : R.drawable.card_undone);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tv.setCompoundDrawables(null, drawable, null, null);
				}
				result.setText(Html.fromHtml(getResult(answer.getData().get("agency"))));// 显示提示语
			}
		});
	}

	private String getResult(String agency) {
		// The user's name and the agency wrapped in a coloured font tag, as HTML that the caller
		// renders with Html.fromHtml.
		return UserManager.getInstance().getUser().getUsername() + "：" + "您的江苏省社会保障卡已经由" + "<font color='#0294df'>" + agency + "</font>" + "接收，请尽快前往领取！";
	}
}

package com.valrevan.ebao.ui.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.util.DisplayUtil;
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
		layout = (RelativeLayout) findViewById(R.id.layout);
		result = (TextView) this.findViewById(R.id.result);
		lastStep = new TextView(this);
		lastStep.setTag(0);
		for (int i = 1; i <= ids.length; i++) {
			TextView tv = new TextView(this);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(11);
			tv.setText("已完成");
			tv.setMaxEms(7);
			tv.setMinEms(7);
			tv.setTextColor(getResources().getColor(R.color.card_tv));
			tv.setTag(step);
			tv.setId(i);
			Drawable drawable = getResources().getDrawable(R.drawable.card_done);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv.setCompoundDrawables(null, drawable, null, null);
			tv.setCompoundDrawablePadding(12);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			switch (step) {
			case 1:
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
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
				switch ((Integer) tv.getTag() - (Integer) lastStep.getTag()) {
				case 0:// 同在一列
					RelativeLayout rl = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_ver_point, null);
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
			lastStep = tv;
		}
		// 加入已使用文字
		ImageView iv = new ImageView(this);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.BELOW, ids.length);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.topMargin = DisplayUtil.dip2px(this, 30);
		iv.setImageResource(R.drawable.card_new_used);
		layout.addView(iv, lp2);
		result.setText(Html.fromHtml(getResult()));// 显示提示语
	}

	private String getResult() {
		return UserManager.getInstance().getUser().getUsername() + "：" + "您的江苏省社会保障卡已经由" + "<font color='#0294df'>" + "示例经办机构" + "</font>" + "接收，请尽快前往领取！";
	}
}

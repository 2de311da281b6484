/*
 * Main screen built as four tabs in a FragmentTabHost, each tab showing one fragment. On creation
 * it inflates the layout, builds the tabs from parallel arrays indexed by tab position, then calls
 * c_2.c. A new intent reaching an existing instance reselects the first tab. Pressing back twice
 * within two seconds tears down activities, cache, services and registrations, then ends the
 * process.
 */
package com.valrevan.ebao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.IndexFragment;
import com.valrevan.ebao.fragment.KnowledgeFragment;
import com.valrevan.ebao.fragment.PersonalFragment;
import com.valrevan.ebao.fragment.TreatmentFragment;
import com.valrevan.ebao.manager.ActivityStack;
import com.valrevan.ebao.util.ExitHelper;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;
import com.umeng.update.c_2;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
	private LayoutInflater layoutInflater;
	private FragmentTabHost mTabHost;
	/**
	 * Starts at 0, so the first back press always gives a gap far above 2000 ms and shows the
	 * hint.
	 */
	private long mExitTime;
	/**
	 * These three arrays must stay the same length and order. initView loops over
	 * fragmentArray.length and indexes the other two with the same i, so a shorter icon or label
	 * array would throw ArrayIndexOutOfBoundsException.
	 */
	private Class fragmentArray[] = { IndexFragment.class, TreatmentFragment.class, KnowledgeFragment.class,
			PersonalFragment.class };
	private int mImageViewArray[] = { R.drawable.tab_sy_btn, R.drawable.tab_fw_btn, R.drawable.tab_zs_btn,
			R.drawable.tab_wd_btn };
	private String mTextviewArray[] = { "首页", "就诊分析", "知识", "个人中心" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initView();
		c_2.c(this); // 友盟更新
	}

	@Override
	protected void onNewIntent(Intent i) {
		super.onNewIntent(i);
		mTabHost.setCurrentTab(0);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		layoutInflater = LayoutInflater.from(this);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab. The id names the container that holds the fragment of
		// the selected tab.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			// The label doubles as the tab tag, so labels must be unique.
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
	}

	/**
	 * 给Tab按钮设置图标和文字
	 */
	private View getTabItemView(int index) {
		View v = layoutInflater.inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);
		TextView textView = (TextView) v.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);
		return v;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For example, presses at 10,000 ms and 11,500 ms give 1,500 ms, which is not over
			// 2000, so the second press exits. A gap of 2,500 ms only re-arms the timer.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtil.showToast(HomeActivity.this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				// All teardown happens before System.exit, because nothing after that call runs.
				ActivityStack.getInstance().finishAllExcept(null);
				ExitHelper.clearCache(this);
				ExitHelper.stopServices(this);
				ExitHelper.unregister(this);
				System.exit(0);
			}
			// Consuming the back key stops the default handling from closing just this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

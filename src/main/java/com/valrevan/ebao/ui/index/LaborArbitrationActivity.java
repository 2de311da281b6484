/*
 * Shows two query forms, one for an individual and one for a unit, in a ViewPager under a tab bar
 * whose underline and text colour follow the selected page. Each page is a
 * LarborArbitrationFragment that gets its form type through arguments. The types are 0 and 1
 * normally, and 2 and 3 when the activity was started with extra type 1. The top-right button
 * starts this same activity with that extra. Tab clicks and page swipes both go through
 * changeUnderline, so the tabs and the pager stay in step.
 */
package com.valrevan.ebao.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class LaborArbitrationActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout personal_ll;
	private LinearLayout org_ll;
	private View mCurView;
	private TextView mCurTv;
	private ViewPager mPager;
	private int type;// 为 1 时两页分别使用类型 2、3，否则使用 0、1
						
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_labor_arbitration);
		init();
	}

	private void init() {
		initTopbar();
		type=getIntent().getIntExtra("type", 0);
		tvTitle.setText("劳动仲裁查询");
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.labar_query);
		btnRight.setOnClickListener(this);
		personal_ll = (LinearLayout) findViewById(R.id.person_ll);
		personal_ll.setOnClickListener(this);
		org_ll = (LinearLayout) findViewById(R.id.org_ll);
		org_ll.setOnClickListener(this);
		// Each tab layout must hold its caption TextView at child 0 and its underline view at
		// child 1; the personal tab starts as the current one.
		mCurView = personal_ll.getChildAt(1);
		mCurTv = (TextView) personal_ll.getChildAt(0);

		mPager = (ViewPager) findViewById(R.id.viewPager_main);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < 2; i++) {
			LarborArbitrationFragment larborArbitrationFragment = new LarborArbitrationFragment();
			Bundle args = new Bundle();
			// Example: with type 1 the personal page gets 2 and the unit page gets 3; otherwise
			// they get 0 and 1.
			if (type == 1) {
				args.putInt("type", i + 2);
				
			}else {
				args.putInt("type", i);
			}
		
			larborArbitrationFragment.setArguments(args);
			fragments.add(larborArbitrationFragment);

		}
		MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager(),
				fragments);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					changeUnderline(personal_ll, 0);
				} else if (position == 1) {
					changeUnderline(org_ll, 1);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Serves the fixed two-fragment list built in init, passed through the list constructor.
	 */
	class MyAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentsList = null;

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		public MyAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentsList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

	}

	/**
	 * Repaints the previous tab in the plain colours, highlights the given tab and records it as
	 * current. A tab click's setCurrentItem can fire onPageSelected, which calls this again for
	 * the same tab. Repeat calls for one tab leave the colours as they are.
	 */
	private void changeUnderline(LinearLayout layout, int toPos) {
		mPager.setCurrentItem(toPos);
		mCurView.setBackgroundColor(getResources().getColor(R.color.bg_coclor));
		layout.getChildAt(1).setBackgroundColor(
				getResources().getColor(R.color.reg_order));
		mCurTv.setTextColor(getResources().getColor(R.color.black));
		((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(
				R.color.reg_order));
		mCurView = layout.getChildAt(1);
		mCurTv = (TextView) layout.getChildAt(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn:
			// Opens a new instance of this screen rather than reusing this one, with type 1 so
			// that its pages use form types 2 and 3.
			Intent intent=new Intent() ;
			intent.setClass(this, LaborArbitrationActivity.class);
			intent.putExtra("type",1);
			startActivity(intent);
			break;
		case R.id.person_ll:
			changeUnderline(personal_ll, 0);
			break;
		case R.id.org_ll:
			changeUnderline(org_ll, 1);
			break;
		}

	}
}

/*
 * Intro screen that pages through four guide views in a custom ViewPager, with a row of dots below
 * it marking the current page. init builds every page and dot once from the parallel arrays res,
 * firsts and seconds, then hands the prebuilt views to MyPageAdapter. GuidePageChangeListener
 * repaints the dots on each page change. On the last page it also shows the enter button and
 * scrolls the locked ScrollView down, and the button opens HomeActivity.
 */
package com.valrevan.ebao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.MyViewPager;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;

public class IndexActivity extends BaseActivity {

	private ArrayList<View> pageViews = new ArrayList<View>();
	private MyViewPager viewpager;
	private ImageView[] imageViews;
	private LayoutInflater inflater;
	private LinearLayout pointLayout;
	private ImageButton enter;
	private ScrollView scrollView;
	/**
	 * res, firsts and seconds are parallel. The loop in init runs over res.length and indexes the
	 * other two with the same i, so all three must keep equal length and matching order.
	 */
	private int[] res = { R.drawable.guide_page_1, R.drawable.guide_page_3, R.drawable.guide_page_2,
			R.drawable.guide_page_4 };
	private String firsts[] = { "我的社保管家", "就诊分析", "个人社保信息查询", "知识" };
	private String seconds[] = {
			"社保信息查询、业务办理、知识分享、便民\n服务、就诊统计分析于一体的一站式便捷服务。",
			"就诊记录查看，费用明细解读；\n多种维度统计，图形展示分析。", "实时查看您的社保信息。个人参保、就业、缴费\n养老、医保账户、社保转移等信息尽在掌握。",
			"知识丰富，来源官方；政策动态，及时送达；\n清晰分类，快速检索；集中阅读，一键收藏。" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {

		viewpager = (MyViewPager) findViewById(R.id.viewpager);
		pointLayout = (LinearLayout) findViewById(R.id.pointLayout);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		enter = (ImageButton) findViewById(R.id.enter);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(IndexActivity.this, HomeActivity.class));
			}
		});

		// Clearing both first keeps pages and dots from doubling if init ever runs again on this
		// instance.
		pageViews.clear();
		pointLayout.removeAllViews();
		imageViews = new ImageView[res.length];
		inflater = LayoutInflater.from(this);
		for (int i = 0; i < res.length; i++) {
			View item = inflater.inflate(R.layout.page_index_item, null);
			ImageView pageImg = (ImageView) item.findViewById(R.id.pageImg);
			pageImg.setImageResource(res[i]);
			TextView titleTv = (TextView) item.findViewById(R.id.titleTv);
			titleTv.setText(firsts[i]);
			TextView desTv = (TextView) item.findViewById(R.id.desTv);
			desTv.setText(seconds[i]);
			pageViews.add(item);
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Converts 12 dp to pixels so dot spacing stays the same across screen densities.
			params.rightMargin = ToastUtil.dip2px(this, 12);
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			// Only the first dot starts blue, matching setCurrentItem(0) below.
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.guide_page_blue_dot);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.guide_page_gray_dot);
			}
			pointLayout.addView(imageViews[i]);
		}
		viewpager.setAdapter(new MyPageAdapter());
		viewpager.setOnPageChangeListener(new GuidePageChangeListener());
		viewpager.setCurrentItem(0);

		// 禁止用户手动滚动
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				return true;
			}
		});
	}

	private class MyPageAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the same prebuilt view it adds, so isViewFromObject can match pages by
			// identity.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaching on destroy lets a later instantiateItem add the same view again. Adding a
			// view that still has a parent would throw IllegalStateException.
			container.removeView(pageViews.get(position));
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < imageViews.length; i++) {
				// With four pages and positions 0 to 3, the modulo leaves the position unchanged.
				// For position 2, dot 2 turns blue and dots 0, 1 and 3 turn gray.
				imageViews[arg0 % pageViews.size()].setBackgroundResource(R.drawable.guide_page_blue_dot);
				if (arg0 % pageViews.size() != i) {
					imageViews[i].setBackgroundResource(R.drawable.guide_page_gray_dot);
				}
				// Position 3 is the last of the four pages. Only there does the enter button
				// appear and the view scroll down programmatically.
				if (arg0 == 3) {
					enter.setVisibility(View.VISIBLE);
					scrollView.smoothScrollTo(0, 2000);
				} else {
					// INVISIBLE hides the button but keeps its layout space, so the page does not
					// shift when it reappears.
					enter.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}

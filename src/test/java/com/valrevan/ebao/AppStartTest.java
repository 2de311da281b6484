/*
 * Drives the app from its launcher intent through the guide pager to the home screen, then checks
 * each of the home screen's four tabs. The static launch helper is also used by StartApp to open
 * the same first screen. The flow depends on AppTestCase's per-test server so that the home
 * carousel can fill from the server's answer.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.activity.IndexActivity;
import com.valrevan.ebao.zhenjiang.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestCase {

	/** Starts the app as its users do: the launcher activity that the manifest names. */
	static Activity launch() {
		// Asks the package manager for the launcher intent, so the test opens whatever activity
		// the manifest marks as the launcher rather than a hard-coded class.
		Context context = RuntimeEnvironment.getApplication();
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/**
	 * The guide has four pages. The enter button is expected to be visible on the last page (index
	 * 3), and clicking it starts HomeActivity.
	 */
	@Test
	public void launcherShowsGuideWhoseEnterOpensHomeWithFourTabs() {
		Activity guide = launch();
		assertTrue(guide instanceof IndexActivity);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(AppTestCase.texts(pager).contains("我的社保管家"));

		pager.setCurrentItem(3);
		View enter = guide.findViewById(R.id.enter);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		HomeActivity home = next(guide);

		// The home tab's carousel: one dot per image that the server's home flash views name.
		ViewGroup points = (ViewGroup) home.findViewById(R.id.ll_points);
		// The dots appear only after the network answer reaches the main looper, so the test waits
		// for them instead of asserting at once.
		await(() -> points.getChildCount() == 3);
		assertNotNull(((ViewPager) home.findViewById(R.id.home_image)).getAdapter());

		// Each tab tag is expected to equal its title, and each tab is paired by index with a view
		// that only its fragment holds.
		FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
		String[] titles = { "首页", "就诊分析", "知识", "个人中心" };
		int[] views = { R.id.home_image, R.id.record_layout, R.id.zs_search, R.id.layout_account };
		for (int i = 0; i < titles.length; i++) {
			tabs.setCurrentTab(i);
			// Tab switches add fragments through pending transactions; without running them here,
			// findViewById would not find the new fragment's views.
			home.getSupportFragmentManager().executePendingTransactions();
			assertEquals(titles[i], tabs.getCurrentTabTag());
			assertNotNull(titles[i], home.findViewById(views[i]));
		}
	}
}

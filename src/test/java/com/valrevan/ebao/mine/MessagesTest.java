/*
 * Drives the Mine tab's messages screens through Robolectric against the stub server. messages()
 * logs zhangwei in and opens the group screen, and groups() waits for its counts. notices() opens
 * the second group and waits for a full first page, and each test then pages, refreshes, deletes
 * or opens settings. Row counts always leave out the AutoListView's header and footer. Failed
 * requests are provoked by swapping the cookie for "expired" and waiting for the session-lost
 * toast.
 */
package com.valrevan.ebao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.model.TradeInfo;
import com.valrevan.ebao.stubserver.StubServer;
import com.valrevan.ebao.ui.mine.CommonMessageListActivity;
import com.valrevan.ebao.ui.mine.MessageActivity;
import com.valrevan.ebao.ui.mine.MessageDetailActivity;
import com.valrevan.ebao.ui.mine.ShieldingSettingActivity;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3 of the personal centre: the message groups, a group's list, a message, the settings. */
public class MessagesTest extends AppTestCase {

	/** Logs zhangwei in and opens the Mine tab's messages row. */
	private MessageActivity messages() {
		HomeActivity home = login("zhangwei", "abc123");
		FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
		// Index 3 is the Mine tab. FragmentTabHost commits its fragment later, so executing the
		// pending transactions attaches it now; without this, layout_message is not yet in the
		// view tree when clicked.
		tabs.setCurrentTab(3);
		home.getSupportFragmentManager().executePendingTransactions();
		home.findViewById(R.id.layout_message).performClick();
		// The group screen loads its counts after it starts, so the screen is only handed on once
		// groups() has seen them arrive.
		return groups(next(home));
	}

	/** Waits for a messages screen's groups and their unread counts. */
	private static MessageActivity groups(MessageActivity screen) {
		// The test takes a set adapter as the sign that the groups and their unread counts have
		// arrived; await polls until then.
		await(() -> ((ListView) screen.findViewById(R.id.listview_message)).getAdapter() != null);
		return screen;
	}

	/**
	 * Position 0 is the first group, and position 1 is the notices group that notices() clicks.
	 */
	private static int unread(MessageActivity screen, int group) {
		ListView list = (ListView) screen.findViewById(R.id.listview_message);
		return ((TradeInfo) list.getAdapter().getItem(group)).getUnreadCount();
	}

	/** Opens the notices group (G03: 32 messages, 3 unread) and waits for its first page. */
	private CommonMessageListActivity notices(MessageActivity screen) {
		((ListView) screen.findViewById(R.id.listview_message)).performItemClick(null, 1, 1);
		// next answers the list screen that the click on position 1 started.
		CommonMessageListActivity list = next(screen);
		// A page holds 30 notices, so the 32 notices of the group show 30 at first and the
		// remaining 2 on the second page.
		await(() -> rows(list) == 30);
		return list;
	}

	private static AutoListView listView(Activity list) {
		return (AutoListView) list.findViewById(R.id.listview_msg);
	}

	/** The messages shown, without the list's header and footer rows. */
	private static int rows(Activity list) {
		// getCount includes the header and footer rows, so 32 messages give a count of 34 and 32
		// rows here.
		return listView(list).getCount() - 2;
	}

	private static void idle() {
		// Runs the main looper's tasks due in the next 100 ms, so posted selection and layout
		// changes apply before the list is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Scrolls the list to its end, where it loads the next page. */
	private static void loadMore(AutoListView lv) {
		// getCount() - 2 is the last message row, since the footer sits at getCount() - 1. Idling
		// lays it out before the idle scroll state is reported, and that state is what makes the
		// list look for its end.
		lv.setSelection(lv.getCount() - 2);
		idle();
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void awaitSessionGone() {
		// await keeps polling until the latest toast is the one the app shows when the server
		// refuses the session cookie.
		await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void groupsWithUnreadCountsListPagesAndOpenAMessageThatIsThenRead() {
		MessageActivity screen = messages();
		// The stub server's data gives the first group 2 unread messages and the notices group 3.
		assertEquals(2, unread(screen, 0));
		assertEquals(3, unread(screen, 1));
		CommonMessageListActivity list = notices(screen);
		assertEquals("通知公告", texts(list.findViewById(R.id.tv_title)).trim());

		// load more, as the list does when scrolled to its end: the next page starts after the last row
		AutoListView lv = listView(list);
		loadMore(lv);
		// Waiting for more than 30 rows first means the exact count is read only after the second
		// page arrived: 30 + 2 = 32.
		await(() -> rows(list) > 30);
		assertEquals(32, rows(list));

		// pull to refresh: the first page again
		lv.setSelection(1);
		idle();
		lv.scrollListBy(-lv.getHeight());
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
		await(() -> rows(list) == 30);

		// Position 1 is the first message, right after the header, and opening it should mark it
		// read.
		lv.performItemClick(null, 1, 1);
		MessageDetailActivity detail = next(list);
		WebView page = (WebView) detail.findViewById(R.id.content);
		await(() -> shadowOf(page).getLastLoadedUrl() != null);
		// The detail screen shows the server's message page for n01, the first notice.
		assertEquals("https://portal.example:31002/ebao123/personal/messagepage.htm?tm_msg_id=n01",
				shadowOf(page).getLastLoadedUrl());

		// A fresh group screen reloads the counts from the server; the notices group fell from 3
		// to 2, so opening n01 marked it read there.
		assertEquals(2, unread(groups(open(new Intent(screen, MessageActivity.class))), 1));
	}

	@Test
	public void editModeShowsCheckBoxesAndDeletesTheSelectedOnTheServer() {
		MessageActivity screen = messages();
		CommonMessageListActivity list = notices(screen);
		AutoListView lv = listView(list);
		// btn_right switches the list into edit mode, where each row shows a checkbox.
		list.findViewById(R.id.btn_right).performClick();
		idle();
		// Child 0 is the header, so child 2 is the second message, n02.
		View row = lv.getChildAt(2);
		assertEquals(View.VISIBLE, row.findViewById(R.id.checkbox).getVisibility());

		// In edit mode a click ticks the row's checkbox instead of opening the message.
		lv.performItemClick(row, 2, 2);
		list.findViewById(R.id.rightBtn).performClick();
		idle();
		// After the delete the list leaves edit mode, so the checkboxes are hidden again.
		assertEquals(View.GONE, lv.getChildAt(2).findViewById(R.id.checkbox).getVisibility());
		await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		// One of the 30 rows was deleted, and the row is also gone from the server's messages
		// list.
		assertEquals(29, rows(list));
		assertEquals(null, StubServer.find(server.list("messages"), "tm_msg_id", "n02"));

		// Nothing was opened, so the fall from 3 to 2 unread comes from deleting n02 alone.
		assertEquals(2, unread(groups(open(new Intent(screen, MessageActivity.class))), 1));
	}

	@Test
	public void loadingMoreAfterAFullLastPageEndsTheList() {
		for (String id : new String[] { "n31", "n32" }) { // 30 notices: the page after them is empty
			server.list("messages").remove(StubServer.find(server.list("messages"), "tm_msg_id", id));
		}
		CommonMessageListActivity list = notices(messages());
		loadMore(listView(list));
		// The footer's all-loaded text appears and no row is added, so an empty page ends the
		// list.
		await(() -> texts(listView(list)).contains("已加载全部"));
		assertEquals(30, rows(list));
	}

	@Test
	public void aFailedLoadKeepsTheListShownAndLoading() {
		CommonMessageListActivity list = notices(messages());
		// From here on the server refuses requests as an expired session, so the next page fails.
		AndroidApplication.setCookie("expired");
		loadMore(listView(list));
		awaitSessionGone();
		assertEquals(View.VISIBLE, listView(list).getVisibility());
		// The footer keeps its pull-up-to-load text rather than the all-loaded text, so the list
		// is not ended by the failure.
		assertTrue(texts(listView(list)).contains("上拉加载更多"));
	}

	@Test
	public void aFailedDeleteKeepsTheRows() {
		CommonMessageListActivity list = notices(messages());
		AutoListView lv = listView(list);
		list.findViewById(R.id.btn_right).performClick();
		idle();
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		// The cookie is spoiled only after the row is ticked, so the delete request is the one
		// that fails.
		AndroidApplication.setCookie("expired");
		list.findViewById(R.id.rightBtn).performClick();
		awaitSessionGone();
		// All 30 rows remain: a failed delete removes nothing locally.
		assertEquals(30, rows(list));
	}

	@Test
	public void topBarButtonOpensMessageSettings() {
		MessageActivity screen = messages();
		// On the group screen the top bar's right button leads to the message settings and is
		// shown.
		View settings = screen.findViewById(R.id.rightBtn);
		assertEquals(View.VISIBLE, settings.getVisibility());
		settings.performClick();
		Activity shield = next(screen);
		assertTrue(shield instanceof ShieldingSettingActivity);
		assertEquals("消息设置", texts(shield.findViewById(R.id.tv_title)).trim());
	}
}

/*
 * Exercises the Mine tab's rows other than messages through Robolectric against the stub server.
 * mine() switches a home screen to the tab, loggedOut() builds a home without calling login,
 * account() logs zhangwei in and opens the account row, and row() clicks a row and answers the
 * screen it starts. Results are checked in the views and on the server, through its stored lists
 * and SMS codes or by logging in again with changed credentials. The update test sets a system
 * property and clears it in finally, so later tests see no newer version.
 */
package com.valrevan.ebao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.stubserver.StubServer;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.mine.MessageActivity;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.zhenjiang.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's jobs besides the messages: header, account, password, phone, feedback, help, update, share. */
public class MineTest extends AppTestCase {

	/** Shows the Mine tab of a home screen. */
	private static HomeActivity mine(HomeActivity home) {
		FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(3);
		// FragmentTabHost commits its fragment later, so this attaches the tab's views before a
		// row is looked up by id.
		home.getSupportFragmentManager().executePendingTransactions();
		return home;
	}

	private static HomeActivity loggedOut() {
		// setup runs create, start and resume, so the tab host exists before mine() switches tabs.
		return mine(Robolectric.buildActivity(HomeActivity.class).setup().get());
	}

	/** Clicks a row of the Mine tab and answers the screen it starts. */
	private static <T extends Activity> T row(HomeActivity home, int id) {
		home.findViewById(id).performClick();
		return next(home);
	}

	private static Activity account() {
		return row(mine(login("zhangwei", "abc123")), R.id.layout_account);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Logged in, the header's name and phone: AccountTest.loginFromMineTabShowsNameAndPhone. */
	@Test
	public void loggedOutHeaderShowsLoginAndRowsForUsersOpenLogin() {
		HomeActivity home = loggedOut();
		// Logged out, the header shows the login button and hides the user details.
		assertEquals(View.VISIBLE, home.findViewById(R.id.bt_login).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layout_userinfo).getVisibility());
		// Each of these rows needs a user, so while logged out every one of them starts the login
		// screen instead.
		for (int id : new int[] { R.id.bt_login, R.id.layout_account, R.id.layout_message, R.id.layout_feedback }) {
			assertTrue(row(home, id) instanceof LoginActivity);
		}
	}

	@Test
	public void myAccountShowsThePhoneAndLogoutEndsTheSessionOnTheServer() {
		Activity account = account();
		// 13800000001 is the phone bound to zhangwei in the stub server's data.
		assertEquals("已绑定手机号13800000001", text(account, R.id.tv_bind_phone));
		// The cookie is kept so it can be replayed after the logout.
		String cookie = AndroidApplication.getCookie();
		account.findViewById(R.id.bt_logout).performClick();
		await(() -> account.isFinishing());
		assertTrue(next(account) instanceof LoginActivity);
		assertFalse(UserManager.getInstance().isLogin());
		// A freshly built home shows the login button again, so the logout outlives the account
		// screen.
		assertEquals(View.VISIBLE, loggedOut().findViewById(R.id.bt_login).getVisibility());

		// the old session is gone on the server too
		AndroidApplication.setCookie(cookie);
		open(new Intent(account, MessageActivity.class));
		await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void changedPasswordLogsIn() {
		Activity account = account();
		account.findViewById(R.id.tv_pwd_change).performClick();
		Activity modify = next(account);
		type(modify, R.id.curPwdEt, "abc123");
		type(modify, R.id.newPwdEt, "new2024");
		type(modify, R.id.conNewPwdEt, "new2024");
		modify.findViewById(R.id.confirmBtn).performClick();
		await(() -> modify.isFinishing());
		// A changed password ends the session and sends the user to the login screen, where the
		// new password then works.
		assertTrue(next(modify) instanceof LoginActivity);
		assertTrue(login("zhangwei", "new2024") instanceof HomeActivity);
	}

	@Test
	public void passwordChangeRefusesMismatchWeakAndWrongOldPasswords() {
		Activity account = account();
		account.findViewById(R.id.tv_pwd_change).performClick();
		Activity modify = next(account);
		// Each case holds the old, new and confirm passwords and the expected toast: a confirm
		// that differs, an all-digit password that the rule refuses, and a wrong old password.
		String[][] cases = { { "abc123", "new2024", "new2025", "两次输入的密码不一致" },
				{ "abc123", "123456", "123456", "密码长度6到16位，必须包含数字和字母" },
				{ "wrong1", "new2024", "new2024", "原密码错误" } };
		for (String[] c : cases) {
			// The same screen is reused, so all three fields are retyped in each round.
			type(modify, R.id.curPwdEt, c[0]);
			type(modify, R.id.newPwdEt, c[1]);
			type(modify, R.id.conNewPwdEt, c[2]);
			modify.findViewById(R.id.confirmBtn).performClick();
			await(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
		}
		// No case succeeded, so the screen stays open.
		assertFalse(modify.isFinishing());
	}

	@Test
	public void changedPhoneIsShownAndKept() {
		Activity account = account();
		account.findViewById(R.id.tv_bind_phone_change).performClick();
		Activity check = next(account);
		// A wrong password is refused by toast before the phone can be changed.
		type(check, R.id.input_psd_second, "wrong1");
		check.findViewById(R.id.subAuthCodeBtn).performClick();
		await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(check, R.id.input_psd_second, "abc123");
		check.findViewById(R.id.subAuthCodeBtn).performClick();
		await(() -> check.isFinishing());

		Activity bind = next(check);
		type(bind, R.id.phoneEt, "13900000009");
		bind.findViewById(R.id.sendBtn).performClick();
		// The stub server keeps the code it sent to the number; once it exists it is read back and
		// typed as a user would.
		await(() -> server.smsCode("13900000009", "4") != null);
		type(bind, R.id.authcodeEt, server.smsCode("13900000009", "4"));
		bind.findViewById(R.id.ensureBtn).performClick();
		await(() -> bind.isFinishing());

		// Reopening the account screen with its own intent reads the binding afresh and shows the
		// new phone.
		assertEquals("已绑定手机号13900000009", text(open(account.getIntent()), R.id.tv_bind_phone));
		// Logging in with the new number and the unchanged password works, so the server keeps the
		// new binding.
		assertTrue(login("13900000009", "abc123") instanceof HomeActivity);
	}

	@Test
	public void feedbackReachesTheServerWithTheDeviceDetails() {
		Activity feedback = row(mine(login("zhangwei", "abc123")), R.id.layout_feedback);
		// Submit stays disabled while the content is empty.
		assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
		type(feedback, R.id.tv_content, "希望增加异地就医查询");
		// The counter shows typed length out of 500, and the text has 10 characters.
		assertEquals("10/500", text(feedback, R.id.tv_total));
		feedback.findViewById(R.id.btn_submit).performClick();
		await(() -> feedback.isFinishing());
		// The stub server stores the feedback under the user's code, together with the app version
		// and Build.MODEL as Robolectric reports it.
		JsonObject advice = StubServer.find(server.list("advices"), "user_code", "zhangwei");
		assertEquals("希望增加异地就医查询", StubServer.str(advice, "content"));
		assertEquals("1.0", StubServer.str(advice, "app_ver"));
		assertEquals(Build.MODEL, StubServer.str(advice, "phone_model"));
	}

	@Test
	public void helpAndAboutShowTheAppsVersion() {
		HomeActivity home = loggedOut();
		// Help and About open while logged out, and About shows V1.0, the same version that the
		// feedback carries.
		assertEquals("帮助", text(row(home, R.id.layout_help), R.id.tv_title));
		assertEquals("版本：V1.0", text(row(home, R.id.layout_about), R.id.app_version));
	}

	@Test
	public void updateRowOffersTheLatestVersionOnlyWhenNewer() {
		HomeActivity home = loggedOut();
		// With no newer version the version badge is INVISIBLE, keeping its space, and the update
		// screen disables its button.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_version).getVisibility());
		Activity update = row(home, R.id.layout_update);
		assertEquals("已是最新版本", text(update, R.id.btn_update));
		assertFalse(update.findViewById(R.id.btn_update).isEnabled());

		// The test treats version code 2 as newer than the app. A new home is built so that the
		// tab and the update screen read the property afresh.
		System.setProperty("umeng.update.latestVersionCode", "2");
		try {
			home = loggedOut();
			assertEquals(View.VISIBLE, home.findViewById(R.id.tv_version).getVisibility());
			update = row(home, R.id.layout_update);
			assertEquals("立即更新", text(update, R.id.btn_update));
			update.findViewById(R.id.btn_update).performClick();
			// Tapping update gives a toast naming version 2.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("新版本 2"));
		} finally {
			// Cleared even when an assertion fails, so no later test sees a newer version.
			System.clearProperty("umeng.update.latestVersionCode");
		}
	}

	@Test
	public void shareRowOpensTheBoardWithFourPlatforms() {
		HomeActivity home = loggedOut();
		// No dialog exists before the click, so the latest dialog afterwards is the share board.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		home.findViewById(R.id.shareLayout).performClick();
		AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
		// The board lists the four platforms in this order.
		assertEquals(Arrays.asList("微信", "微信朋友圈", "QQ空间", "QQ"),
				Arrays.asList(shadowOf(board).getItems()));
	}
}

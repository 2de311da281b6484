/*
 * Tests the account screens end to end against the server: login, three-step registration,
 * password recovery, binding a phone at login, and an expired session. Small helpers type text,
 * click, wait for the next screen or a toast, and fetch the SMS code that the server recorded for
 * a phone. One test calls InputValidator directly.
 */
package com.valrevan.ebao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.stubserver.StubServer;
import com.valrevan.ebao.ui.account.FindPwdActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.account.LoginBindPhoneActivity;
import com.valrevan.ebao.ui.account.RegisterBindCardActivity;
import com.valrevan.ebao.ui.account.RegisterSetAccountActivity;
import com.valrevan.ebao.ui.account.RegisterSetPasswordActivity;
import com.valrevan.ebao.ui.account.SettingPwdActivity;
import com.valrevan.ebao.ui.index.BasicMessageActivity;
import com.valrevan.ebao.ui.knowledge.KnowledgeCommonDetails;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.zhenjiang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {

	/**
	 * Sets the text directly; the tests rely on the screens' text watchers to update button
	 * states, such as loginBtn becoming enabled.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Clicks id and waits until the screen starts another, which it answers started. */
	private static <T extends Activity> T clickToNext(Activity screen, int id) {
		click(screen, id);
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return next(screen);
	}

	private static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Sends an SMS code to phone from screen's sendBtn and types it into codeId, as the user reads it. */
	private void smsCode(Activity screen, String phone, int codeId) {
		type(screen, R.id.phoneEt, phone);
		click(screen, R.id.sendBtn);
		await(() -> server.smsCode(phone) != null);
		type(screen, codeId, server.smsCode(phone));
	}

	private static View tab(HomeActivity home, int index, int id) {
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		// The tab's fragment views exist only after its pending transaction runs.
		home.getSupportFragmentManager().executePendingTransactions();
		return home.findViewById(id);
	}

	/**
	 * loginBtn stays disabled until both the user code and the password are filled. After login,
	 * the login screen finishes and a new HomeActivity carries the user's name and phone, with the
	 * login button hidden.
	 */
	@Test
	public void loginFromMineTabShowsNameAndPhone() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		tab(home, 3, R.id.bt_login).performClick();
		LoginActivity login = next(home);
		type(login, R.id.phoneEt, "13800000001");
		assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
		type(login, R.id.passEt, "abc123");
		assertTrue(login.findViewById(R.id.loginBtn).isEnabled());

		home = clickToNext(login, R.id.loginBtn);
		assertTrue(login.isFinishing());
		assertTrue(UserManager.getInstance().isLogin());
		tab(home, 3, R.id.layout_account);
		assertTrue(((TextView) home.findViewById(R.id.tv_nick)).getText().toString().contains("张伟"));
		assertTrue(((TextView) home.findViewById(R.id.tv_phone)).getText().toString().contains("13800000001"));
		assertEquals(View.GONE, home.findViewById(R.id.bt_login).getVisibility());
	}

	/**
	 * The privacy link's intent is consumed by getNextStartedActivity, so the next clickToNext
	 * sees only the terms screen.
	 */
	@Test
	public void registerInThreeStepsThenLogIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.register);
		RegisterBindCardActivity card = next(login);
		click(card, R.id.privacy);
		assertEquals("https://www.portal.example/legal/privacy.htm",
				shadowOf(card).getNextStartedActivity().getStringExtra("url"));
		Activity terms = clickToNext(card, R.id.tos);
		assertTrue(terms instanceof KnowledgeCommonDetails);

		type(card, R.id.sfzhEt, "321111199201156135");
		type(card, R.id.sbkhEt, "E32110003");
		// The button stays disabled while the name is empty.
		assertFalse(card.findViewById(R.id.ensureBtn).isEnabled());
		type(card, R.id.nameEt, "王强");
		click(card, R.id.ensureBtn);
		// This ID differs from the valid one below only in its last digit; the check-digit rule
		// rejects it locally, and no screen starts.
		assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(card).getNextStartedActivity());
		type(card, R.id.sfzhEt, "321102198003124210"); // 张伟's card: he has an account
		type(card, R.id.sbkhEt, "E32110001");
		type(card, R.id.nameEt, "张伟");
		click(card, R.id.ensureBtn);
		awaitToast("该参保人已注册");
		assertNull(shadowOf(card).getNextStartedActivity());
		type(card, R.id.sfzhEt, "321111199201156134");
		type(card, R.id.sbkhEt, "E32110003");
		type(card, R.id.nameEt, "王强");
		// Only a new, valid identity moves on to the account step.
		RegisterSetAccountActivity account = clickToNext(card, R.id.ensureBtn);

		type(account, R.id.userEt, "zhangwei");
		smsCode(account, "13900000003", R.id.codeEt);
		RegisterSetPasswordActivity password = clickToNext(account, R.id.ensureBtn);
		type(password, R.id.passEt, "wq2024");
		type(password, R.id.pass_ensureEt, "wq2025");
		click(password, R.id.regBtn);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(password, R.id.passEt, "wangqiang");
		type(password, R.id.pass_ensureEt, "wangqiang");
		click(password, R.id.regBtn);
		assertEquals("密码长度6到16位，必须包含数字和字母", ShadowToast.getTextOfLatestToast());
		type(password, R.id.passEt, "wq2024");
		type(password, R.id.pass_ensureEt, "wq2024");
		click(password, R.id.regBtn);
		// A taken username is reported only after the password step. That screen finishes and the
		// account screen stays underneath with its phone and code kept, so only the username is
		// retyped below.
		awaitToast("此用户名已被占用！");
		assertTrue(password.isFinishing());

		type(account, R.id.userEt, "wangqiang");
		password = clickToNext(account, R.id.ensureBtn);
		type(password, R.id.passEt, "wq2024");
		type(password, R.id.pass_ensureEt, "wq2024");
		login = clickToNext(password, R.id.regBtn);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.phoneEt, "wangqiang");
		type(login, R.id.passEt, "wq2024");
		assertTrue(clickToNext(login, R.id.loginBtn) instanceof HomeActivity);
		assertEquals("王强", UserManager.getInstance().getUser().getUsername());
	}

	/**
	 * A 10-digit phone is rejected before any code is sent. After the reset, the old login screen
	 * is reused: the old password fails with a toast and starts nothing, and the new one logs in.
	 */
	@Test
	public void recoveredPasswordLogsInAndTheOldOneDoesNot() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.forgetTv);
		FindPwdActivity find = next(login);
		type(find, R.id.phoneEt, "1380000000");
		click(find, R.id.sendBtn);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		smsCode(find, "13800000001", R.id.authcodeEt);
		SettingPwdActivity setting = clickToNext(find, R.id.confirmBtn);
		assertTrue(find.isFinishing());
		type(setting, R.id.newPwdEt, "new456");
		type(setting, R.id.conNewPwdEt, "new456");
		click(setting, R.id.confirmBtn);
		awaitToast("设置成功，请登录！");
		assertTrue(setting.isFinishing());

		type(login, R.id.phoneEt, "zhangwei");
		type(login, R.id.passEt, "abc123");
		click(login, R.id.loginBtn);
		awaitToast("用户名或密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		type(login, R.id.passEt, "new456");
		assertTrue(clickToNext(login, R.id.loginBtn) instanceof HomeActivity);
	}

	/**
	 * Logging in as a user with no phone on the account leads to the bind screen instead of home.
	 */
	@Test
	public void accountWithoutPhoneBindsOneAtLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.phoneEt, "lina");
		type(login, R.id.passEt, "lina2024");
		LoginBindPhoneActivity bind = clickToNext(login, R.id.loginBtn);
		assertFalse(bind.findViewById(R.id.confirmBtn).isEnabled());

		// This phone belongs to another account. The dialog's positive button is expected to send
		// the user to the login screen.
		type(bind, R.id.phoneEt, "13800000001");
		click(bind, R.id.sendBtn);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> shadowOf(bind).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

		smsCode(bind, "13900000002", R.id.authcodeEt);
		// A wrong code is rejected with a toast, and the phone field stays editable.
		type(bind, R.id.authcodeEt, "x");
		click(bind, R.id.confirmBtn);
		awaitToast("验证码错误或已失效");
		assertTrue(bind.findViewById(R.id.phoneEt).isEnabled());
		type(bind, R.id.authcodeEt, server.smsCode("13900000002"));
		assertTrue(clickToNext(bind, R.id.confirmBtn) instanceof HomeActivity);
		assertEquals("13900000002", UserManager.getInstance().getUser().getPhone_no());
		assertTrue(UserManager.getInstance().isLogin());
	}

	/**
	 * Restarting the server drops every session, and only the proxy port needs updating. The next
	 * authenticated request is expected to log the user out and open a login screen without a back
	 * button (leftBtn INVISIBLE).
	 */
	@Test
	public void expiredSessionReachesLoginScreen() throws Exception {
		HomeActivity home = login("zhangwei", "abc123");
		// a restarted server knows no session
		server.stop();
		server = new StubServer().start(0);
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		tab(home, 0, R.id.basic_message).performClick();
		BasicMessageActivity info = next(home);
		await(() -> shadowOf(info).peekNextStartedActivity() != null);
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(UserManager.getInstance().isLogin());
		assertEquals(View.INVISIBLE, open(intent).findViewById(R.id.leftBtn).getVisibility());
	}

	/**
	 * The ID rule accepts a final X in either case and rejects a wrong check digit or 17
	 * characters. The password rule allows 6 to 16 characters and needs both letters and digits:
	 * "a1234" is 5 characters, the third sample is 17, and "123456" has no letter.
	 */
	@Test
	public void idNumberCheckDigitAndPasswordRule() {
		assertTrue(InputValidator.isIdCard("32110219900101109X"));
		assertTrue(InputValidator.isIdCard("32110219900101109x"));
		assertFalse(InputValidator.isIdCard("321102199001011090"));
		assertFalse(InputValidator.isIdCard("32110219900101109"));
		assertTrue(InputValidator.isValidPassword("a12345"));
		assertFalse(InputValidator.isValidPassword("a1234"));
		assertFalse(InputValidator.isValidPassword("a1234567890123456"));
		assertFalse(InputValidator.isValidPassword("123456"));
	}
}

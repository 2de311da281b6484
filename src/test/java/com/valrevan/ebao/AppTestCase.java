/*
 * Prepares every test on a fresh StubServer and supplies the helpers the tests share for driving
 * screens. Before each test, the server starts on a free port, HTTPS traffic is sent through it by
 * the proxy system properties and the default socket factory, and two static singletons are reset
 * by reflection. Tests then move between screens with open, next and login, and they wait for
 * network answers with await, which idles the main looper. texts flattens a view tree into lines
 * so that whole screens can be compared as strings.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.valrevan.ebao.manager.ActivityStack;
import com.valrevan.ebao.stubserver.StubServer;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.zhenjiang.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: a stand-in server of its own for each test on the sample data, the app
 * pointed at it through the HTTPS proxy setting and trusting its certificate, and the app's singletons forgotten, so that each test
 * starts as a new install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** The current year, to which the stand-in server moves its sample's records (written for 2026). */
	protected static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back through port() for the
		// proxy setting.
		server = new StubServer().start(0);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		// Uses the client SSL context that StubServer provides, so HTTPS connections the app makes
		// through the proxy accept the server's certificate.
		HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.clientContext().getSocketFactory());
		// UserManager's instance is cleared to null and ActivityStack's is replaced with a new
		// one, so login state and the activity stack from an earlier test do not carry over.
		forget(UserManager.class, "instance", null);
		forget(ActivityStack.class, "instance", new ActivityStack());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Writes a private static field by reflection. A NoSuchFieldException fails the test's setup
	 * if the field name stops matching.
	 */
	private static void forget(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Idles the main looper, where Volley answers from its own threads, until cond holds. */
	protected static void await(BooleanSupplier cond) {
		// Allows up to 3000 rounds of a 5 ms sleep plus a looper idle, about 15 seconds in total,
		// and stops as soon as cond holds.
		for (int i = 0; i < 3000 && !cond.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A final idle runs callbacks posted during the last sleep before the condition is judged.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out waiting", cond.getAsBoolean());
	}

	/** Starts the screen that intent names, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) {
		// The intent must name an explicit component; an implicit intent has a null component and
		// fails here. setup() takes the activity through create, start and resume.
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen that activity started last, started. */
	protected static <T extends Activity> T next(Activity activity) {
		// getNextStartedActivity consumes the intent, so calling next twice for one start fails on
		// the second call.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertTrue("no screen was started", intent != null);
		return open(intent);
	}

	/** Logs in through the login screen as a user would; answers the screen after login. */
	protected static <T extends Activity> T login(String usercode, String password) {
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.phoneEt)).setText(usercode);
		((EditText) screen.findViewById(R.id.passEt)).setText(password);
		screen.findViewById(R.id.loginBtn).performClick();
		// peekNextStartedActivity leaves the intent in place, so the following next can still take
		// it.
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return next(screen);
	}

	/** Every text that a view tree shows, one line each. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// A view that is INVISIBLE or GONE contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		// Children are visited depth-first in child order, so the lines come out in layout order;
		// TextView subclasses such as buttons are included.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}

/*
 * Application object that keeps a static handle to itself and sets up the image loader once. It
 * offers static string settings stored in one private preference file, which hold the session
 * cookie and the stored user.
 */
package com.valrevan.ebao.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrevan.ebao.user.UserManager;

public class AndroidApplication extends Application {
	private static final String CONFIG = "config";
	private static final String COOKIE = "cookie";
	private static AndroidApplication instance;
	/** The lowest and highest pay base of the last calculation; "0" is none. */
	public static String minPayBase = "0";
	public static String maxPayBase = "0";

	public static AndroidApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static String getCookie() {
		return getConfigString(COOKIE);
	}

	public static void setCookie(String cookie) {
		saveConfigString(COOKIE, cookie);
	}

	/**
	 * Returns "" for a key that was never stored. It needs instance, so it may only run after
	 * onCreate.
	 */
	public static String getConfigString(String key) {
		return instance.getSharedPreferences(CONFIG, MODE_PRIVATE).getString(key, "");
	}

	public static void saveConfigString(String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns, at the cost of
		// blocking the calling thread.
		instance.getSharedPreferences(CONFIG, MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * The server no longer knows the session: forget it and the login.
	 */
	public void onSessionCleared() {
		setCookie("");
		UserManager.getInstance().setLogin(false);
	}
}

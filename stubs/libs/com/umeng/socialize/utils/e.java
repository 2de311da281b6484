/*
 * Stand-in for the Umeng social share SDK's log: writes through android.util.Log.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class e {
	private static final String TAG = "umengsocial";

	public static void b(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void c(String msg) {
		Log.i(TAG, msg);
	}
}

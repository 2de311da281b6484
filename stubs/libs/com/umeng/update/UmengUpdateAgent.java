/*
 * Stand-in for the Umeng update SDK's agent (the vendor's SDK is not available here): its settings,
 * its listener and the update check. The latest version is not asked of Umeng's server but read from
 * Java system properties: umeng.update.latestVersionCode (unset means no update),
 * umeng.update.latestVersion (its name) and umeng.update.updateLog. The work is done in c_2.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	/** Puts the settings back to their defaults: check on any network, pop up a found update. */
	public static void a() {
		c_2.wifiOnly = false;
		c_2.popup = true;
	}

	/** Whether the check runs only on Wi-Fi. */
	public static void c(boolean wifiOnly) {
		c_2.wifiOnly = wifiOnly;
	}

	/** Whether a found update is also shown in a dialog (besides the listener). */
	public static void d(boolean popup) {
		c_2.popup = popup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		c_2.listener = listener;
	}

	/** Checks for an update now. */
	public static void c(Context context) {
		c_2.c(context);
	}
}

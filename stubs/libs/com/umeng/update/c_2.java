/*
 * Stand-in for the Umeng update SDK's worker: the update check and the update action.
 * c(Context) compares the app's version code (PackageManager) with the system property
 * umeng.update.latestVersionCode and tells the listener 0 (with an UpdateResponse built from
 * umeng.update.latestVersion and umeng.update.updateLog) or 1; with popup on, a found update is
 * also shown in a dialog. f(Context, f) stands for the download: it downloads nothing, it only says so.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class c_2 {
	private static final String TAG = "UmengUpdate";

	static UmengUpdateListener listener;
	static boolean wifiOnly = false;
	static boolean popup = true;

	public static void c(final Context context) {
		if (wifiOnly) {
			NetworkInfo network = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
				Log.i(TAG, "not on Wi-Fi, no check");
				return;
			}
		}
		int current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		int latest = Integer.getInteger("umeng.update.latestVersionCode", 0);
		final UpdateResponse response = latest > current ? new UpdateResponse(
				System.getProperty("umeng.update.latestVersion", String.valueOf(latest)),
				System.getProperty("umeng.update.updateLog", "")) : null;
		Log.i(TAG, "version code " + current + ", latest " + latest);
		// The listener hears the result on the caller's thread before c(Context) returns, and the
		// dialog follows at once; the library's agent first asks its server over the network, so
		// its answer comes after the call has returned.
		if (listener != null) {
			listener.onUpdateReturned(response != null ? 0 : 1, response);
		}
		if (response != null && popup) {
			new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
					.setMessage(response.updateLog)
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							f(context, response);
						}
					}).setNegativeButton("以后再说", null).show();
		}
	}

	public static void f(Context context, f response) {
		String text = "新版本 " + response.version + "：更新替身不下载安装包";
		Log.i(TAG, text);
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}

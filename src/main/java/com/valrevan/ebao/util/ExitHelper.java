package com.valrevan.ebao.util;

import android.content.Context;

import java.io.File;

/** What HomeActivity runs before the process exits. */
public class ExitHelper {

	/** Deletes everything in the app's cache dir (the image cache among it). */
	public static void clearCache(Context context) {
		delete(context.getCacheDir(), false);
	}

	/** The app declares no services, so there is none to stop. */
	public static void stopServices(Context context) {
	}

	/** The app registers no receivers or listeners, so there is none to unregister. */
	public static void unregister(Context context) {
	}

	private static void delete(File file, boolean self) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child, true);
			}
		}
		if (self) {
			file.delete();
		}
	}
}

/*
 * Holds one process-wide Volley RequestQueue, created on first use from the application context
 * and started immediately. The static factories build a queue with a disk cache in a volley
 * subfolder, choosing HurlStack on API 9 and above or an HttpClient-based stack on older systems
 * when no stack is given. getInstance without arguments falls back to AndroidApplication, so it
 * works without a Context once the application exists.
 */
package com.valrevan.ebao.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.valrevan.ebao.application.AndroidApplication;

import java.io.File;

public class VolleyManager {
	private static final String CACHE_DIR_NAME = "volley";

	private static VolleyManager instance;

	private RequestQueue requestQueue;

	private Context context;

	private VolleyManager(Context context) {
		this.context = context;
	}

	public static RequestQueue newRequestQueue(Context context,
            HttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        // Fallback user agent kept if the package lookup fails; otherwise it becomes package name,
        // slash, versionCode, so versionCode 12 gives "<package>/12". Only the older HttpClient
        // stack uses it.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent, context.getApplicationContext()));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // start launches the cache and network dispatcher threads, so the returned queue processes
        // requests as soon as they are added.
        queue.start();

        return queue;
    }
	
	/**
	 * Same as newRequestQueue except the volley cache folder goes under the given directory path
	 * instead of the app's cache directory.
	 */
	public static RequestQueue newRequestQueueInDir(Context context,String dir,HttpStack stack) {
        File cacheDir = new File(dir, CACHE_DIR_NAME);
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();

        return queue;
    }

	public static RequestQueue newDefaultRequestQueue(Context context) {
		return VolleyManager.newRequestQueue(context, null);
	}

	public RequestQueue getRequestQueue() {
		// Created on first call only; later calls return the same started queue.
		if (requestQueue == null) {
			requestQueue = VolleyManager.newDefaultRequestQueue(context
					.getApplicationContext());
		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		getRequestQueue().add(request);
	}

	public static synchronized VolleyManager getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton never holds an Activity; the
			// context passed on later calls is ignored.
			instance = new VolleyManager(context.getApplicationContext());
		}
		return instance;
	}

	public static synchronized VolleyManager getInstance() {
		if (instance == null) {
			instance = new VolleyManager(AndroidApplication.getInstance()
					.getApplicationContext());
		}
		return instance;
	}

}

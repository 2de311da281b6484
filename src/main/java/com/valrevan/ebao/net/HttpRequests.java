/*
 * Static entry points that build ByteArrayRequest objects for GET and POST, tag them, and add them
 * to the one application request queue. Responses are decoded as UTF-8 and handed to a
 * StringCallback, and failures from the network or from decoding both arrive through its onError.
 * The queue is fetched when the class is first loaded, relying on AndroidApplication.getInstance()
 * returning the application at that moment.
 */
package com.valrevan.ebao.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrevan.ebao.network.VolleyManager;

public class HttpRequests {
	private HttpRequests() {

	}

	private static RequestQueue requestQueue = VolleyManager.getInstance()
			.getRequestQueue();

	public static void get(String url, Object tag, StringCallback callback) {
		get(url, tag, null, callback);
	}

	public static void get(String url, Object tag, RequestParams params,
			StringCallback callback, String...actions) {
		// a GET sends no body: the params go in the url's query
		if (params != null) {
			// Example: url "/list.htm?a=1" with params giving "b=2" becomes "/list.htm?a=1&b=2"; a
			// url without a question mark gets "?b=2" instead.
			url += (url.contains("?") ? "&" : "?") + params.toQuery();
		}
		Request<byte[]> request = new ByteArrayRequest(Request.Method.GET, url, null,
				createSuccessListener(callback), createErrorListener(callback),actions);
		addRequest(request, tag);
	}

	public static void post(String url, Object tag, StringCallback callback) {
		post(url, tag, null, callback);
	}

	public static void post(String url, Object tag, RequestParams params,
			StringCallback callback, String...actions) {
		ByteArrayRequest request = new ByteArrayRequest(Request.Method.POST, url, params,
				createSuccessListener(callback), createErrorListener(callback),actions);
		// POST responses are kept out of Volley's disk cache, while GET requests keep the default
		// caching.
		request.setShouldCache(false);
		addRequest(request, tag);
	}

	public static void addRequest(Request<?> request, Object tag) {
		// A null tag leaves the request untagged, so cancelRequests can never reach it.
		if (tag != null) {
			request.setTag(tag);
		}
		requestQueue.add(request);
	}

	public static void cancelRequests(Object tag) {
		requestQueue.cancelAll(tag);
	}

	protected static Response.Listener<byte[]> createSuccessListener(
			final StringCallback callback) {
		return new Response.Listener<byte[]>() {
			@Override
			public void onResponse(byte[] bytes) {
				parseBytes(bytes);
			}

			public void parseBytes(byte[] bytes) {
				try {
					String data = new String(bytes, "UTF-8");
					callback.onSuccess(data);
				} catch (Exception e) {
					e.printStackTrace();
					// A decoding failure is wrapped as a VolleyError so the callback sees one
					// error path for every failure.
					callback.onError(new VolleyError(e));
				}
			}
		};
	}

	protected static Response.ErrorListener createErrorListener(
			final StringCallback callback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onError(error);
			}
		};
	}
}

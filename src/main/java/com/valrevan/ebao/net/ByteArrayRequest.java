/*
 * Volley request that accepts a body of three shapes and always delivers the raw response bytes to
 * its listener. A RequestParams body becomes an HTTP entity in the constructor, a String body is
 * sent as UTF-8, and a Map body is left to Volley's form encoding through getParams. getHeaders
 * attaches the stored cookie on every request, and parseNetworkResponse saves a new cookie only
 * for the login and SMS code actions, so the cookie other calls send comes from those two
 * responses.
 */
package com.valrevan.ebao.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class ByteArrayRequest extends Request<byte[]> {

	private Object body = null;

	private HttpEntity entity = null;

	private final Listener<byte[]> listener;
	
	/**
	 * When callers pass no actions this is an empty array, and the length check in
	 * parseNetworkResponse then skips cookie storing.
	 */
	private String[] actionArgs;

	public ByteArrayRequest(int method, String url, Object body,
			Listener<byte[]> listener, ErrorListener errorListener,String... actions) {
		super(method, url, errorListener);
		this.body = body;
		this.listener = listener;
		this.actionArgs = actions;
		// Timeout REQUEST_TIMEOUT_MS (15000 ms), 0 retries, multiplier 1.0: one attempt only, not
		// resent after a timeout.
		setRetryPolicy(new DefaultRetryPolicy(ApiUrls.REQUEST_TIMEOUT_MS,
				0,
				1.0f));

		// Converting once here means getBody, getParams and getBodyContentType all agree on
		// whether an entity exists.
		if (this.body != null && this.body instanceof RequestParams) {
			entity = ((RequestParams) body).toEntity();
		}
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return entity == null && body != null && body instanceof Map ? (Map<String, String>) body
				: null;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();

		// Volley's base implementation returns an immutable empty map that would throw on put, so
		// an empty result is swapped for a fresh HashMap.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}
        
        String cookie = AndroidApplication.getCookie();
        if(!TextUtils.isEmpty(cookie)){
        	headers.put("Cookie", cookie);
        	ApiUrls.sharedHeaders = headers;
        }

		return headers;
	}

	@Override
	public String getBodyContentType() {
		return entity != null ? entity.getContentType().getValue() : null;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if (body != null && body instanceof String) {
			String string = (String) body;
			// An empty string sends no body at all rather than zero bytes.
			if (string.length() == 0) {
				return null;
			}
			try {
				return string.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		byte[] result = null;
		if (entity != null) {
			ByteArrayOutputStream outs = new ByteArrayOutputStream();
			try {
				entity.writeTo(outs);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			result = outs.toByteArray();
			try {
				Logger.debug("ByteArrayRequest",new String(result, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// No entity: Volley's own getBody encodes whatever getParams returns, which is the Map
			// body when one was given.
			result = super.getBody();
		}
		return result;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		// Set session
		String sessionCookie = response.headers.get("Set-Cookie");
		// Example: a request built with actions "Login" whose response has Set-Cookie stores that
		// value; the same header on any other request, or on one with no actions, is ignored.
		if(sessionCookie != null && sessionCookie.length() > 0 && actionArgs.length > 0){
			if(ApiUrls.LOGIN_ACTION.equals(actionArgs[0]) 
				|| ApiUrls.SEND_SMS_CODE_ACTION.equals(actionArgs[0])){
				AndroidApplication.setCookie(sessionCookie);
			}
		}

		return Response.success(response.data,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(byte[] response) {
		notifyListener(response);
	}

	protected void notifyListener(byte[] response) {
		listener.onResponse(response);
	}
}

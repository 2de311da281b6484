/*
 * Turns a Volley error into a user-facing message string taken from app resources, and for
 * ApiException also acts on the server code. The type checks run in a fixed order, so the first
 * matching branch decides the message.
 */
package com.valrevan.ebao.network;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

public class VolleyErrorHelper {

	/**
	 * Returns appropriate message which is to be displayed to the user against
	 * the specified error object.
	 */
	public static String getErrorMessage(VolleyError error, Context context) {
		String resultString;
		// NoConnectionError is a subclass of NetworkError in Volley, so it has to be tested before
		// isNetworkError or it would get the no_internet text instead.
		if (error instanceof NoConnectionError) {
			resultString = context.getResources().getString(R.string.exception);
		} else if (error instanceof TimeoutError) {
			resultString = context.getResources().getString(
					R.string.net_timeout);
		} else if (isServerError(error)) {
			resultString = context.getResources().getString(
					R.string.generic_error);
		} else if (isNetworkError(error)) {
			resultString = context.getResources().getString(
					R.string.no_internet);
		} else if (error instanceof ApiException) {
			handleApiError((ApiException) error, context);
			resultString = error.getMessage();
		} else {
			resultString = context.getResources().getString(
					R.string.generic_error);
		}
		return resultString;
	}

	/**
	 * Determines whether the error is related to network
	 */
	public static boolean isNetworkError(Object error) {
		return (error instanceof NetworkError || error instanceof NoConnectionError);
	}

	/**
	 * Determines whether the error is related to server
	 */
	public static boolean isServerError(Object error) {
		return (error instanceof ServerError || error instanceof AuthFailureError);
	}
	
	public static void handleApiError(ApiException error, Context context) {
		int code = error.getCode();
		switch(code){
		// Only codes 403 and 1000 act here; every other code just leaves the returned message to
		// the caller.
		case 403:
			ToastUtil.showToast(context, "您没有权限访问该项功能");
			break;
		case 1000:
			// Code 1000: session state is cleared first, then a toast is shown and the login
			// screen opens with isLogin set to false.
			AndroidApplication.getInstance().onSessionCleared();
			ToastUtil.showToast(context, "您还没有登录，请登录后重试");
			Intent intent = new Intent();
			intent.setClassName(context, "com.valrevan.ebao.ui.account.LoginActivity");
			intent.putExtra("isLogin", false);
			context.startActivity(intent);
			break;
		}
	}
}

/*
 * Wraps a numeric server code and its message as a Volley error; handleError clears the stored
 * cookie when the code is 1000 and returns the code unchanged.
 */
package com.valrevan.ebao.net;

import android.content.Context;

import com.android.volley.VolleyError;
import com.valrevan.ebao.application.AndroidApplication;

public class ApiException extends VolleyError {
	private int code;
	
	public ApiException(int code, String text) {
		super(text);
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	public int handleError(Context context){
		switch(code){
		case 1000:
			AndroidApplication.setCookie("");
			break;
		}
		return code;
	}
}

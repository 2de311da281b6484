/*
 * Receives either the decoded response text or the Volley error for one request.
 */
package com.valrevan.ebao.net;

import com.android.volley.VolleyError;

public interface StringCallback {
	public void onSuccess(String result);

	public void onError(VolleyError error);
}

/*
 * Stand-in for the Umeng social share SDK's WeChat callback screen, the base of the app's
 * wxapi.WXEntryActivity. WeChat's SDK is not here, so there is no answer to handle: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}

/*
 * Stand-in for the Umeng social share SDK's Qzone handler (see PlatformHandler).
 */
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends PlatformHandler {
	public QZoneSsoHandler(Context context, String appId, String appKey) {
		super(SHARE_MEDIA.QZONE);
	}
}

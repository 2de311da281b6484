/*
 * Stand-in for the Umeng social share SDK's platform handlers: i() registers the handler's platform,
 * and only registered platforms appear on the share board. The app id and key are for the
 * platforms' own SDKs, which the stand-in does not reach, so they are not kept.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashSet;
import java.util.Set;

public class PlatformHandler {
	private static final Set<SHARE_MEDIA> registered = new HashSet<SHARE_MEDIA>();

	protected SHARE_MEDIA platform;

	protected PlatformHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void i() {
		synchronized (registered) {
			registered.add(platform);
		}
	}

	public static boolean isRegistered(SHARE_MEDIA platform) {
		synchronized (registered) {
			return registered.contains(platform);
		}
	}
}

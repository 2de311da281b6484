/*
 * Stand-in for the Umeng social share SDK's board settings (what UMSocialService.c() returns):
 * a(...) the platforms that the share board offers, c(...) the order in which it lists them.
 */
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareConfig {
	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
	private List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>();

	public void a(SHARE_MEDIA... platforms) {
		this.platforms = Arrays.asList(platforms);
	}

	public void c(SHARE_MEDIA... order) {
		this.order = Arrays.asList(order);
	}

	/** The offered platforms, those named in the order first, in that order. */
	public List<SHARE_MEDIA> getPlatforms() {
		List<SHARE_MEDIA> list = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA p : order) {
			if (platforms.contains(p) && !list.contains(p))
				list.add(p);
		}
		for (SHARE_MEDIA p : platforms) {
			if (!list.contains(p))
				list.add(p);
		}
		return list;
	}
}

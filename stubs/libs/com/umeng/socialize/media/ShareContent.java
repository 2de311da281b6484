/*
 * Stand-in for the Umeng social share SDK's share content, the base of each platform's content:
 * d(text), a(title), b(link), a(media), for the platform that the subclass names.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareContent {
	private final SHARE_MEDIA platform;
	private String text = "";
	private String title = "";
	private String targetUrl = "";
	private UMediaObject media;

	protected ShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void d(String text) {
		this.text = text;
	}

	public void a(String title) {
		this.title = title;
	}

	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void a(UMediaObject media) {
		this.media = media;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public UMediaObject getMedia() {
		return media;
	}
}

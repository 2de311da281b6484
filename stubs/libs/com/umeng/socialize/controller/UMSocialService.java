/*
 * Stand-in for the Umeng social share SDK's share service. It keeps the board settings (c()) and
 * one share content per platform (a(content)); a(Activity, boolean) opens the share board: an
 * AlertDialog listing the offered platforms that have a registered handler (PlatformHandler.i())
 * and a content. Picking one shares its content (title, text and link, and its image if any)
 * through Android's own share chooser (ACTION_SEND), since the platforms' SDKs are not here.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareConfig;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.sso.PlatformHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private final ShareConfig config = new ShareConfig();
	private final Map<SHARE_MEDIA, ShareContent> contents = new HashMap<SHARE_MEDIA, ShareContent>();

	public ShareConfig c() {
		return config;
	}

	public void a(ShareContent content) {
		contents.put(content.getPlatform(), content);
	}

	/** Opens the share board; the stand-in has no other mode, so the flag is not used. */
	public void a(final Activity activity, boolean z) {
		final List<SHARE_MEDIA> shown = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA p : config.getPlatforms()) {
			if (PlatformHandler.isRegistered(p) && contents.containsKey(p))
				shown.add(p);
		}
		String[] labels = new String[shown.size()];
		for (int i = 0; i < labels.length; i++)
			labels[i] = shown.get(i).getLabel();
		new AlertDialog.Builder(activity).setTitle("分享到")
				.setItems(labels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						share(activity, shown.get(which));
					}
				}).setNegativeButton("取消", null).show();
	}

	private void share(Activity activity, SHARE_MEDIA platform) {
		ShareContent content = contents.get(platform);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
		send.putExtra(Intent.EXTRA_TEXT, content.getText() + " " + content.getTargetUrl());
		if (content.getMedia() != null) {
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, content.getMedia().getUri());
		}
		activity.startActivity(Intent.createChooser(send, platform.getLabel()));
	}
}

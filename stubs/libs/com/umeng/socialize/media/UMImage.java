/*
 * Stand-in for the Umeng social share SDK's image: an image from the app's resources.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage implements UMediaObject {
	private final Uri uri;

	public UMImage(Context context, int resId) {
		uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
	}

	@Override
	public Uri getUri() {
		return uri;
	}
}

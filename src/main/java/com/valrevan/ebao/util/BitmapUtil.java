package com.valrevan.ebao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public class BitmapUtil {

	/** Decodes a Base64 image; null when there is none or it is no image. */
	public static Bitmap toBitmap(String base64) {
		if (TextUtils.isEmpty(base64)) {
			return null;
		}
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}

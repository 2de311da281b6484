package com.valrevan.ebao.util;

import com.valrevan.ebao.net.ApiUrls;

public class ImageUrlHelper {

	public static String getImageUrl(String imageId) {
		return ApiUrls.IMAGE_URL_TEMPLATE.replace("{image_id}", imageId);
	}
}

/*
 * IndexFragment turns the image id into a full address through ImageUrlHelper.
 */
package com.valrevan.app.vo;

/**
 * One picture of the home page's slide show, by its image id.
 */
public class HomeFlashView {

	private String image_id;

	public String getImage_id() {
		return image_id;
	}

}

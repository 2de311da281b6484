/*
 * Part of the stand-in server (see StubServer): the home tab's carousel, the data's
 * "homeFlashViews" (each names an image of the data's "images" by image_id).
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonObject;

class HomeApi {

	HomeApi(final StubServer server) {
		server.route("personal/homeflashview.htm", call -> {
			JsonObject answer = new JsonObject();
			answer.add("hfvList", server.list("homeFlashViews"));
			return answer;
		});
	}
}

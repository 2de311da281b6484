package com.valrevan.ebao.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {

	private static final Gson GSON = new Gson();

	/**
	 * Reads the fields of clazz from the JSON keys of the same names. Null when the text is not
	 * JSON of that shape.
	 */
	public static <T> T parse(String json, Class<T> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}

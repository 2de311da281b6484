/*
 * Collects form fields in insertion order and turns them into either a POST body or a GET query
 * string, both UTF-8 encoded, through Apache HttpClient helpers.
 */
package com.valrevan.ebao.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * The fields of a form POST (or of a GET's query). A second put of a key replaces its value; the
 * fields go out in the order they were first put.
 */
public class RequestParams {

	/**
	 * A key holds only one value, so a field cannot repeat in the form.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/**
	 * The fields as a UTF-8 url-encoded form body.
	 */
	public HttpEntity toEntity() {
		return new UrlEncodedFormEntity(pairs(), Consts.UTF_8);
	}

	/**
	 * The fields as a UTF-8 url-encoded query, the same text as the form body.
	 */
	public String toQuery() {
		return URLEncodedUtils.format(pairs(), Consts.UTF_8);
	}

	private List<NameValuePair> pairs() {
		// Builds a fresh list on each call, so the body and the query reflect the map at that
		// moment. For example, put("a","1") then put("b","x y") gives a=1&b=x+y.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return pairs;
	}

}

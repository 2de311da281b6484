/*
 * Part of the stand-in server (see StubServer): one request as an endpoint sees it, its form
 * parameters, its session and its user.
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class Call {

	public final StubServer server;
	private final Map<String, String> params;
	/** The session that the request's cookie names, null when it names none that is open. */
	private String session;
	String setCookie;
	String rawType;
	byte[] rawBody;

	Call(StubServer server, Map<String, String> params, String cookie) {
		this.server = server;
		this.params = params;
		if (cookie != null && server.sessions.containsKey(cookie)) {
			session = cookie;
		}
	}

	/** A form (or query) parameter, null when not sent. */
	public String param(String name) {
		return params.get(name);
	}

	public int intParam(String name, int missing) {
		String value = params.get(name);
		return value == null || value.length() == 0 ? missing : Integer.parseInt(value.trim());
	}

	/** The rows of the page that the parameters ask for: start is the 1-based first row, count the page size. */
	public JsonArray page(JsonArray rows) {
		int from = Math.max(intParam("start", 1), 1) - 1;
		int count = intParam("count", rows.size());
		JsonArray page = new JsonArray();
		for (int i = from; i < rows.size() && page.size() < count; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	/** The logged-in user's account; code 1000 when the session has none. */
	public JsonObject user() throws ApiError {
		String userCode = session == null ? null : server.sessions.get(session);
		JsonObject account = StubServer.find(server.list("accounts"), "user_code", userCode);
		if (account == null) {
			throw new ApiError(1000, "登录已失效，请重新登录");
		}
		return account;
	}

	/** Keeps the request's session, or opens one, and sends its cookie. */
	public void keepSession() {
		if (session == null) {
			session = StubServer.token();
			server.sessions.put(session, "");
		}
		setCookie = session;
	}

	/** Logs the account in on the request's session (or a new one) and sends its cookie. */
	public void login(JsonObject account) {
		keepSession();
		server.sessions.put(session, StubServer.str(account, "user_code"));
	}

	public void logout() {
		if (session != null) {
			server.sessions.remove(session);
			session = null;
		}
	}

	/** Answers these bytes instead of JSON. */
	public void raw(String type, byte[] body) {
		rawType = type;
		rawBody = body;
	}
}

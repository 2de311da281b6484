/*
 * Part of the stand-in server (see StubServer): the personal centre's endpoints (personal/*.htm of
 * the screens in ui/mine). Messages live in the data's "messages" (Message's fields: tm_msg_id,
 * tm_user_id the user code, msg_group_id G02 activities or G03 notices, read_flag "1" when read);
 * reading one marks it read, deleting removes it. Feedback is kept in "advices".
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MineApi {

	private final StubServer server;

	MineApi(StubServer server) {
		this.server = server;
		server.route("personal/messageunreadcount.htm", this::unreadCount);
		server.route("personal/queryMessage.htm", this::queryMessage);
		server.route("personal/messagedelete.htm", this::delete);
		server.route("personal/queryMessageDetail.htm", this::detail);
		server.route("personal/messagepage.htm", this::page);
		server.route("personal/advice.htm", this::advice);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** The logged-in user's messages, newest first. */
	private JsonArray messages(Call call) throws ApiError {
		JsonArray mine = StubServer.select(server.list("messages"), "tm_user_id", StubServer.str(call.user(), "user_code"));
		List<JsonElement> rows = mine.asList();
		rows.sort((a, b) -> StubServer.str(b.getAsJsonObject(), "send_time")
				.compareTo(StubServer.str(a.getAsJsonObject(), "send_time")));
		return mine;
	}

	private JsonObject message(Call call) throws ApiError {
		JsonObject message = StubServer.find(messages(call), "tm_msg_id", call.param("tm_msg_id"));
		if (message == null) {
			throw new ApiError(30001, "该消息不存在");
		}
		return message;
	}

	private JsonObject unreadCount(Call call) throws ApiError {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JsonElement e : messages(call)) {
			JsonObject m = e.getAsJsonObject();
			String group = StubServer.str(m, "msg_group_id");
			int unread = "1".equals(StubServer.str(m, "read_flag")) ? 0 : 1;
			counts.put(group, counts.containsKey(group) ? counts.get(group) + unread : unread);
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, Integer> c : counts.entrySet()) {
			JsonObject row = new JsonObject();
			row.addProperty("msg_group_id", c.getKey());
			row.addProperty("countnum", c.getValue());
			list.add(row);
		}
		JsonObject answer = new JsonObject();
		answer.add("list", list);
		return answer;
	}

	/** A page of a group's messages; no list when the page has none. */
	private JsonObject queryMessage(Call call) throws ApiError {
		JsonObject answer = new JsonObject();
		JsonArray page = call.page(StubServer.select(messages(call), "msg_group_id", call.param("type")));
		if (page.size() > 0) {
			answer.add("list", page);
		}
		return answer;
	}

	/** message_ids: the ids, comma-separated; only the user's own are removed. */
	private JsonObject delete(Call call) throws ApiError {
		List<String> ids = Arrays.asList(String.valueOf(call.param("message_ids")).split(","));
		for (JsonElement e : messages(call)) {
			if (ids.contains(StubServer.str(e.getAsJsonObject(), "tm_msg_id"))) {
				server.list("messages").remove(e);
			}
		}
		return null;
	}

	private JsonObject detail(Call call) throws ApiError {
		JsonObject message = message(call);
		if (!"1".equals(StubServer.str(message, "read_flag"))) {
			message.addProperty("read_flag", "1");
			message.addProperty("read_time", now());
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("msgDetailUrl", "/personal/messagepage.htm?tm_msg_id=" + StubServer.str(message, "tm_msg_id"));
		JsonObject answer = new JsonObject();
		answer.add("msgDetail", detail);
		return answer;
	}

	/** The message's page, which MessageDetailActivity's WebView shows. */
	private JsonObject page(Call call) throws ApiError {
		JsonObject message = message(call);
		String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + StubServer.str(message, "title")
				+ "</h3><p>" + StubServer.str(message, "send_time") + "</p><p>" + StubServer.str(message, "sub_title")
				+ "</p></body></html>";
		call.raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		return null;
	}

	/** Keeps the feedback with the device details that FeedBackActivity sends. */
	private JsonObject advice(Call call) throws ApiError {
		JsonObject advice = new JsonObject();
		advice.addProperty("user_code", StubServer.str(call.user(), "user_code"));
		advice.addProperty("time", now());
		for (String name : new String[] { "content", "app_ver", "phone_screen", "phone_model", "phone_sys_ver",
				"phone_os_type_id", "phone_oper" }) {
			advice.addProperty(name, call.param(name));
		}
		server.list("advices").add(advice);
		server.log("feedback from " + StubServer.str(advice, "user_code") + ": " + advice);
		return null;
	}
}

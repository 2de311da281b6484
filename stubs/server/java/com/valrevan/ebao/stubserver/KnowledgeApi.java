/*
 * Part of the stand-in server (see StubServer): the knowledge tab's endpoints, from their callers in
 * fragment/KnowledgeFragment and ui/knowledge. The data's sections:
 * "documents": doc_ss_id, doc_ss_type_id (the topic: 1-5 the insurances, 11-13 human resources), title,
 *   pub_time, file_type (FILE_TYPE1-4, named in "docFileTypes"), labels (ids of "docLabelGroups"),
 *   kind ("2" 资讯, else 文档), recommend (1: in the recommended list), text (of its page);
 * "docTopics": topic -> its medicalType; "docLabelGroups": doc_type (DOC_TYPEn), fixedTypeName,
 *   docLabelDefList; "docStores": favourites (user_code, doc_id, store_time), oldest first;
 * "docSearchFreqs": searchId, word, cnt (counted at each search); "docSearchLogs": search history
 *   (log_id, user_code, word, time), oldest first;
 * "catalogDrugs", "catalogTreatments", "catalogMaterials": items by mi_item_id with DocMiItem's fields.
 * "legalPages": the terms (tos) and privacy pages that registration shows, by title and text.
 * Documents are listed newest first; a document's page (its html_title) is made here from its title and text.
 * A page with no rows (past the last one) is answered without its list.
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

class KnowledgeApi {

	private static final int HOT_WORDS = 9;
	private static final int HISTORY = 10;

	private final StubServer server;

	KnowledgeApi(StubServer server) {
		this.server = server;
		server.route("knowledge/knowledgelist.htm", this::recommended);
		server.route("document/knowledgecontent.htm", this::content);
		server.route("document/html/{id}.htm", this::page);
		server.route("legal/{name}.htm", this::legal);
		server.route("knowledge/knowledgeaddup.htm", this::collect);
		server.route("knowledge/knowledgedeletelist.htm", this::uncollect);
		server.route("knowledge/collectlist.htm", this::collectList);
		server.route("document/doclabellist.htm", this::labels);
		server.route("document/docmentlist.htm", this::documents);
		server.route("medical/drugdirectorylist.htm", call -> catalog(call, "catalogDrugs", "drugname", "spec"));
		server.route("medical/treamentdirectorylist.htm", call -> catalog(call, "catalogTreatments", "treatmentName", "unit"));
		server.route("medical/materialdirectorylist.htm", call -> catalog(call, "catalogMaterials", "name", "unit"));
		server.route("medical/druginfo.htm", call -> item(call, "catalogDrugs"));
		server.route("medical/treatmentinfo.htm", call -> item(call, "catalogTreatments"));
		server.route("medical/materialinfo.htm", call -> item(call, "catalogMaterials"));
		server.route("knowledge/searchknowledgelist.htm", this::hotWords);
		server.route("knowledge/searchknowledgeloglist.htm", this::history);
		server.route("knowledge/deleteknowledgeloglist.htm", this::clearHistory);
		server.route("knowledge/searchknowledgecontentlist.htm", this::search);
	}

	/** An object section of the data, empty when it has none. */
	private JsonObject map(String name) {
		JsonObject map = server.data().getAsJsonObject(name);
		return map != null ? map : new JsonObject();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The logged-in user's code, null when nobody is. */
	private static String userCode(Call call) {
		try {
			return StubServer.str(call.user(), "user_code");
		} catch (ApiError e) {
			return null;
		}
	}

	private JsonObject document(String id) throws ApiError {
		JsonObject doc = StubServer.find(server.list("documents"), "doc_ss_id", id);
		if (doc == null) {
			throw new ApiError(30001, "该文档不存在");
		}
		return doc;
	}

	private static String kind(JsonObject doc) {
		return "2".equals(StubServer.str(doc, "kind")) ? "2" : "1";
	}

	private static boolean hasLabel(JsonObject doc, String id) {
		if (id.startsWith("FILE_TYPE")) {
			return id.equals(StubServer.str(doc, "file_type"));
		}
		JsonArray labels = doc.getAsJsonArray("labels");
		return labels != null && labels.contains(new JsonPrimitive(id));
	}

	/** A label of the groups by its id, null if none. */
	private JsonObject label(String id) {
		for (JsonElement group : server.list("docLabelGroups")) {
			JsonObject def = StubServer.find(group.getAsJsonObject().getAsJsonArray("docLabelDefList"), "docLabelTypeId", id);
			if (def != null) {
				return def;
			}
		}
		return null;
	}

	/** A document as a Docss row. */
	private JsonObject docss(JsonObject doc) {
		JsonObject row = new JsonObject();
		row.addProperty("doc_ss_id", StubServer.str(doc, "doc_ss_id"));
		row.addProperty("doc_ss_type_id", StubServer.str(doc, "doc_ss_type_id"));
		row.addProperty("title", StubServer.str(doc, "title"));
		row.addProperty("pub_time", StubServer.str(doc, "pub_time"));
		String file = StubServer.str(doc, "file_type");
		if (file != null) {
			row.addProperty("doc_type", StubServer.str(map("docFileTypes"), file));
		}
		JsonArray labels = new JsonArray();
		if (doc.has("labels")) {
			for (JsonElement id : doc.getAsJsonArray("labels")) {
				JsonObject def = label(id.getAsString());
				if (def != null) {
					labels.add(def);
				}
			}
		}
		row.add("labelList", labels);
		return row;
	}

	/** The page of the documents that the request asks for, newest first, as docDetailList. */
	private JsonObject docList(Call call, List<JsonObject> docs) {
		Collections.sort(docs, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int c = String.valueOf(StubServer.str(b, "pub_time")).compareTo(String.valueOf(StubServer.str(a, "pub_time")));
				return c != 0 ? c : StubServer.str(b, "doc_ss_id").compareTo(StubServer.str(a, "doc_ss_id"));
			}
		});
		return docRows(call, docs);
	}

	/** The page of these documents, in this order, as docDetailList. */
	private JsonObject docRows(Call call, List<JsonObject> docs) {
		JsonArray all = new JsonArray();
		for (JsonObject doc : docs) {
			all.add(doc);
		}
		JsonArray rows = new JsonArray();
		for (JsonElement doc : call.page(all)) {
			rows.add(docss(doc.getAsJsonObject()));
		}
		JsonObject answer = new JsonObject();
		if (rows.size() > 0) {
			answer.add("docDetailList", rows);
		}
		return answer;
	}

	private JsonObject recommended(Call call) {
		List<JsonObject> docs = new ArrayList<JsonObject>();
		for (JsonElement e : server.list("documents")) {
			if ("1".equals(StubServer.str(e.getAsJsonObject(), "recommend"))) {
				docs.add(e.getAsJsonObject());
			}
		}
		return docList(call, docs);
	}

	private JsonObject content(Call call) throws ApiError {
		JsonObject doc = document(call.param("doc_ss_id"));
		String user = userCode(call);
		boolean stored = user != null && store(user, StubServer.str(doc, "doc_ss_id")) != null;
		JsonObject answer = new JsonObject();
		answer.addProperty("html_title", "/document/html/" + StubServer.str(doc, "doc_ss_id") + ".htm");
		answer.addProperty("has_store", stored ? "1" : "0");
		return answer;
	}

	private static String html(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private JsonObject page(Call call) throws ApiError {
		JsonObject doc = document(call.param("id"));
		return page(call, StubServer.str(doc, "title"), StubServer.str(doc, "pub_time"), StubServer.str(doc, "text"));
	}

	private static JsonObject page(Call call, String title, String date, String text) {
		title = html(title);
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + html(date) + "</p><p>" + html(text) + "</p></body></html>";
		call.raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
		return null;
	}

	private JsonObject legal(Call call) throws ApiError {
		JsonElement page = map("legalPages").get(call.param("name"));
		if (page == null) {
			throw new ApiError(404, "no page " + call.param("name"));
		}
		return page(call, StubServer.str(page.getAsJsonObject(), "title"), null, StubServer.str(page.getAsJsonObject(), "text"));
	}

	/** The user's favourite of a document, null if none. */
	private JsonObject store(String user, String docId) {
		for (JsonElement e : server.list("docStores")) {
			JsonObject store = e.getAsJsonObject();
			if (user.equals(StubServer.str(store, "user_code")) && docId.equals(StubServer.str(store, "doc_id"))) {
				return store;
			}
		}
		return null;
	}

	private JsonObject collect(Call call) throws ApiError {
		String user = StubServer.str(call.user(), "user_code");
		String docId = StubServer.str(document(call.param("doc_id")), "doc_ss_id");
		if (store(user, docId) == null) {
			JsonObject store = new JsonObject();
			store.addProperty("user_code", user);
			store.addProperty("doc_id", docId);
			store.addProperty("store_time", now());
			server.list("docStores").add(store);
		}
		return null;
	}

	private JsonObject uncollect(Call call) throws ApiError {
		String user = StubServer.str(call.user(), "user_code");
		String ids = call.param("message_ids");
		List<String> docIds = Arrays.asList(ids == null ? new String[0] : ids.split(","));
		JsonArray stores = server.list("docStores");
		for (int i = stores.size() - 1; i >= 0; i--) {
			JsonObject store = stores.get(i).getAsJsonObject();
			if (user.equals(StubServer.str(store, "user_code")) && docIds.contains(StubServer.str(store, "doc_id"))) {
				stores.remove(i);
			}
		}
		return null;
	}

	/** The user's favourites of a kind (type 1 文档, 2 资讯), last stored first. */
	private JsonObject collectList(Call call) throws ApiError {
		String user = StubServer.str(call.user(), "user_code");
		String type = call.param("type");
		JsonArray stores = server.list("docStores");
		List<JsonObject> docs = new ArrayList<JsonObject>();
		for (int i = stores.size() - 1; i >= 0; i--) {
			JsonObject store = stores.get(i).getAsJsonObject();
			JsonObject doc = StubServer.find(server.list("documents"), "doc_ss_id", StubServer.str(store, "doc_id"));
			if (doc != null && user.equals(StubServer.str(store, "user_code")) && (type == null || type.equals(kind(doc)))) {
				docs.add(doc);
			}
		}
		return docRows(call, docs);
	}

	private JsonObject labels(Call call) {
		JsonArray groups = new JsonArray();
		for (JsonElement e : StubServer.select(server.list("docLabelGroups"), "doc_type", call.param("type"))) {
			JsonObject group = new JsonObject();
			group.add("fixedTypeName", e.getAsJsonObject().get("fixedTypeName"));
			group.add("docLabelDefList", e.getAsJsonObject().get("docLabelDefList"));
			groups.add(group);
		}
		JsonObject answer = new JsonObject();
		answer.add("labelFixedTypeList", groups);
		return answer;
	}

	/** A topic's documents with all of the chosen labels (lableIds, comma-separated; FILE_TYPEn the file type). */
	private JsonObject documents(Call call) {
		String type = call.param("type");
		String medicalType = call.param("medicalType");
		String ids = call.param("lableIds");
		List<JsonObject> docs = new ArrayList<JsonObject>();
		for (JsonElement e : server.list("documents")) {
			JsonObject doc = e.getAsJsonObject();
			String topic = StubServer.str(doc, "doc_ss_type_id");
			boolean match = (type == null || type.equals(topic))
					&& (medicalType == null || medicalType.equals(StubServer.str(map("docTopics"), topic)));
			for (String id : ids == null ? new String[0] : ids.split(",")) {
				if (id.trim().length() > 0 && !hasLabel(doc, id.trim())) {
					match = false;
				}
			}
			if (match) {
				docs.add(doc);
			}
		}
		return docList(call, docs);
	}

	/** The items whose name holds the name sent (all if none), by id, with the fields a list row shows. */
	private JsonObject catalog(Call call, String list, String nameParam, String field) {
		String name = call.param(nameParam);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement e : server.list(list)) {
			String itemName = StubServer.str(e.getAsJsonObject(), "mi_item_name");
			if (name == null || itemName != null && itemName.contains(name.trim())) {
				items.add(e.getAsJsonObject());
			}
		}
		Collections.sort(items, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return StubServer.str(a, "mi_item_id").compareTo(StubServer.str(b, "mi_item_id"));
			}
		});
		JsonArray all = new JsonArray();
		for (JsonObject item : items) {
			JsonObject row = new JsonObject();
			for (String key : new String[] {"mi_item_id", "mi_item_name", field, "self_ratio1"}) {
				row.add(key, item.get(key));
			}
			all.add(row);
		}
		JsonObject answer = new JsonObject();
		JsonArray page = call.page(all);
		if (page.size() > 0) {
			answer.add("docMiItemList", page);
		}
		return answer;
	}

	private JsonObject item(Call call, String list) throws ApiError {
		JsonObject item = StubServer.find(server.list(list), "mi_item_id", call.param("itemId"));
		if (item == null) {
			throw new ApiError(30002, "未找到该项目");
		}
		return StubServer.fields(item);
	}

	/** The most searched words, most first. */
	private JsonObject hotWords(Call call) {
		List<JsonObject> freqs = new ArrayList<JsonObject>();
		for (JsonElement e : server.list("docSearchFreqs")) {
			freqs.add(e.getAsJsonObject());
		}
		Collections.sort(freqs, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get("cnt").getAsLong(), a.get("cnt").getAsLong());
			}
		});
		JsonArray hots = new JsonArray();
		for (int i = 0; i < freqs.size() && i < HOT_WORDS; i++) {
			hots.add(StubServer.fields(freqs.get(i)));
		}
		JsonObject answer = new JsonObject();
		answer.add("docSearchList", hots);
		return answer;
	}

	/** The user's last searched words, last first (none when logged out). */
	private JsonObject history(Call call) {
		String user = userCode(call);
		JsonArray logs = server.list("docSearchLogs");
		JsonArray rows = new JsonArray();
		for (int i = logs.size() - 1; i >= 0 && rows.size() < HISTORY; i--) {
			JsonObject log = logs.get(i).getAsJsonObject();
			if (user != null && user.equals(StubServer.str(log, "user_code"))) {
				JsonObject row = new JsonObject();
				row.add("log_id", log.get("log_id"));
				row.add("tm_user_id", log.get("user_code"));
				row.add("word", log.get("word"));
				rows.add(row);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("docLogList", rows);
		return answer;
	}

	/** Removes the user's searches (or those of the word), or none when logged out. */
	private void removeLogs(String user, String word) {
		JsonArray logs = server.list("docSearchLogs");
		for (int i = logs.size() - 1; i >= 0; i--) {
			JsonObject log = logs.get(i).getAsJsonObject();
			if (user != null && user.equals(StubServer.str(log, "user_code"))
					&& (word == null || word.equals(StubServer.str(log, "word")))) {
				logs.remove(i);
			}
		}
	}

	private JsonObject clearHistory(Call call) {
		removeLogs(userCode(call), null);
		return null;
	}

	/** The documents whose title or text holds the word, newest first; a new search (first page) is counted and logged. */
	private JsonObject search(Call call) {
		String word = call.param("word") == null ? "" : call.param("word").trim();
		List<JsonObject> docs = new ArrayList<JsonObject>();
		if (word.length() > 0) {
			for (JsonElement e : server.list("documents")) {
				JsonObject doc = e.getAsJsonObject();
				String text = Objects.toString(StubServer.str(doc, "title"), "") + " " + Objects.toString(StubServer.str(doc, "text"), "");
				if (text.toLowerCase().contains(word.toLowerCase())) {
					docs.add(doc);
				}
			}
			if (call.intParam("start", 1) <= 1) {
				JsonArray freqs = server.list("docSearchFreqs");
				JsonObject freq = StubServer.find(freqs, "word", word);
				if (freq == null) {
					freq = new JsonObject();
					freq.addProperty("searchId", String.valueOf(freqs.size() + 1));
					freq.addProperty("word", word);
					freq.addProperty("cnt", 0);
					freqs.add(freq);
				}
				freq.addProperty("cnt", freq.get("cnt").getAsLong() + 1);
				String user = userCode(call);
				if (user != null) {
					removeLogs(user, word);
					JsonObject log = new JsonObject();
					log.addProperty("log_id", StubServer.token());
					log.addProperty("user_code", user);
					log.addProperty("word", word);
					log.addProperty("time", now());
					server.list("docSearchLogs").add(log);
				}
			}
		}
		return docList(call, docs);
	}
}

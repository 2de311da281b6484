/*
 * The stand-in for the app's backend server, which can't be had. A small working replacement on the
 * JDK's HTTP server: the endpoints that the app calls, each doing the real work from a data store
 * (a JSON file loaded at start, kept in memory and changed by what the app sends). It speaks HTTPS
 * only: the app reaches it through the HTTPS proxy setting (https.proxyHost=127.0.0.1,
 * https.proxyPort=<port>), whose CONNECT tunnels lead to its TLS server, so requests arrive with the
 * screens' own hosts and prefixes and are told apart by the end of the path. Its certificate, made out
 * to the app's hosts, is made with the JDK's keytool when first needed; clientContext() trusts it, as a
 * device that has it installed would. A cleartext request is refused.
 * SMS is a stand-in too: each code is written to this server's log (standard output) and kept,
 * where a test reads it through smsCode(phone).
 * Each area of the app registers its endpoints from its own class (AccountApi, HomeApi, ...).
 * The sample's records (payments, accounts, pensions, visits, ...) are written for 2026; when it
 * loads the sample, it moves their years by the current year less 2026, so they hold in any year.
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StubServer {

	/** The sample data, a resource on the test class path. */
	public static final String SAMPLE = "stub-data.json";
	/** The year that the sample's records are written for; at load they move to the current year. */
	static final int SAMPLE_YEAR = 2026;
	/** The sample's records dated relative to its year. */
	private static final String[] DATED = { "siPayments", "pensionInfo", "pensionAccounts", "medicareAccounts",
			"pensionReceptions", "socialTransfers", "visitCheckouts", "secondReimbursements" };
	/** A year in a text: a year alone, or one that starts a date ("2025", "2025-06", "2025-06-05"). */
	private static final Pattern YEAR = Pattern.compile("(?<!\\d)20\\d\\d(?=-\\d|$)");

	/** What an endpoint does: the fields of its answer (null: none), or an ApiError. */
	public interface Handler {
		JsonObject handle(Call call) throws ApiError;
	}

	private static class Route {
		Pattern pattern;
		List<String> names = new ArrayList<String>();
		Handler handler;
	}

	private static final SecureRandom RANDOM = new SecureRandom();
	/** The hosts that the app's server URLs name; the certificate is made out to each of them. */
	private static final String[] HOSTS = { "api.example", "insurance.example", "medicare.example",
			"portal.example", "server.example", "service.example", "si.example", "www.portal.example" };
	private static final char[] STORE_PASSWORD = "stand-in".toCharArray();
	/** The generated keystore (key and certificate), one per JVM. */
	private static File keyStoreFile;
	private static KeyStore keyStore;

	private final JsonObject data;
	private final String source;
	/** Where the files that the data names (images) are; null: on the class path. */
	private final File dir;
	private final List<Route> routes = new ArrayList<Route>();
	/** session id -> user code of its user ("" while nobody is logged in). */
	final Map<String, String> sessions = new HashMap<String, String>();
	/** phone + "/" + type -> the last SMS code sent. */
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	/** phone -> the last SMS code sent to it, of any type. */
	private final Map<String, String> lastSms = new HashMap<String, String>();
	private HttpsServer https;
	/** The proxy port that the app is pointed at. */
	private ServerSocket proxy;

	/** On the sample data. */
	public StubServer() throws IOException {
		this(null);
	}

	/** On the data of a file, or of JSON text (starting with '{'); null: the sample. */
	public StubServer(String fileOrJson) throws IOException {
		if (fileOrJson == null) {
			URL url = StubServer.class.getClassLoader().getResource(SAMPLE);
			if (url == null) {
				throw new IOException(SAMPLE + " is not on the class path");
			}
			boolean file = "file".equals(url.getProtocol());
			source = file ? new File(url.getPath()).getPath() : url.toString();
			dir = file ? new File(url.getPath()).getParentFile() : null;
			try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				data = JsonParser.parseReader(in).getAsJsonObject();
			}
			int years = Calendar.getInstance().get(Calendar.YEAR) - SAMPLE_YEAR;
			for (String kind : DATED) {
				if (years != 0 && data.has(kind)) {
					data.add(kind, shift(data.get(kind), years));
				}
			}
		} else if (fileOrJson.trim().startsWith("{")) {
			source = "(JSON text)";
			dir = null;
			data = JsonParser.parseString(fileOrJson).getAsJsonObject();
		} else {
			File file = new File(fileOrJson).getAbsoluteFile();
			source = file.getPath();
			dir = file.getParentFile();
			data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
					.getAsJsonObject();
		}
		route("common/image/{id}.htm", this::image);
		route("common/thumbimage/{id}.htm", this::image);
		new AccountApi(this);
		new HomeApi(this);
		new KnowledgeApi(this);
		new IndexApi(this);
		new AnalyzeApi(this);
		new MineApi(this);
	}

	/** The element with the years of its texts moved by years (the sample's records to the current year). */
	private static JsonElement shift(JsonElement e, int years) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
				field.setValue(shift(field.getValue(), years));
			}
		} else if (e.isJsonArray()) {
			for (int i = 0; i < e.getAsJsonArray().size(); i++) {
				e.getAsJsonArray().set(i, shift(e.getAsJsonArray().get(i), years));
			}
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			Matcher m = YEAR.matcher(e.getAsString());
			StringBuffer text = new StringBuffer();
			while (m.find()) {
				m.appendReplacement(text, String.valueOf(Integer.parseInt(m.group()) + years));
			}
			return new JsonPrimitive(m.appendTail(text).toString());
		}
		return e;
	}

	/** Listens on 127.0.0.1 at port (0: any free port) as the app's HTTPS proxy, tunnelling to its TLS server. */
	public StubServer start(int port) throws IOException {
		try {
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(keyStore(), STORE_PASSWORD);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(tls));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		https.createContext("/", this::exchange);
		https.start();
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (!proxy.isClosed()) {
				try {
					Socket client = proxy.accept();
					daemon(() -> tunnel(client));
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
		return this;
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() {
		try {
			proxy.close();
		} catch (IOException e) {
			// already closed
		}
		https.stop(0);
	}

	private static void daemon(Runnable work) {
		Thread thread = new Thread(work, "stub-proxy");
		thread.setDaemon(true);
		thread.start();
	}

	/** One proxy connection: CONNECT opens a tunnel to the TLS server; a cleartext request is refused. */
	private void tunnel(Socket client) {
		try (Socket app = client) {
			InputStream in = app.getInputStream();
			StringBuilder head = new StringBuilder();
			for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0;) {
				head.append((char) b);
			}
			String line = head.toString().split("\r\n")[0];
			if (!line.startsWith("CONNECT ")) {
				log(line + " -> 403, HTTPS only");
				app.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
						.getBytes(StandardCharsets.ISO_8859_1));
				return;
			}
			try (Socket tls = new Socket(InetAddress.getByName("127.0.0.1"), https.getAddress().getPort())) {
				app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				daemon(() -> pipe(in, tls));
				pipe(tls.getInputStream(), app);
			}
		} catch (IOException e) {
			// the app or the server closed the connection
		}
	}

	private static void pipe(InputStream in, Socket to) {
		try {
			in.transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// the other side is closed
		}
	}

	/** The stand-in's key and certificate, made out to the app's hosts, made once with the JDK's keytool. */
	private static synchronized KeyStore keyStore() throws IOException, GeneralSecurityException {
		if (keyStore == null) {
			File file = File.createTempFile("stub-server", ".p12");
			file.delete();
			file.deleteOnExit();
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-alias", "stub-server", "-keyalg", "EC", "-groupname", "secp256r1",
					"-dname", "CN=stand-in server", "-validity", "3650", "-ext", "SAN=dns:" + String.join(",dns:", HOSTS),
					"-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(STORE_PASSWORD))
					.redirectErrorStream(true).start();
			String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			try {
				if (keytool.waitFor() != 0) {
					throw new IOException("keytool: " + out);
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(file.toPath())) {
				store.load(in, STORE_PASSWORD);
			}
			keyStoreFile = file;
			keyStore = store;
		}
		return keyStore;
	}

	/** TLS that trusts the stand-in's certificate, as a device that has it installed would. */
	public static SSLContext clientContext() throws IOException {
		try {
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keyStore());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(null, trust.getTrustManagers(), null);
			return tls;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Registers an endpoint by the end of its path, e.g. "security/login.htm"; a part in braces
	 * ("common/image/{id}.htm") takes any one path segment and reaches the handler as a parameter.
	 */
	public void route(String end, Handler handler) {
		Route route = new Route();
		StringBuilder regex = new StringBuilder("(?:^|/)");
		Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(end);
		int last = 0;
		while (m.find()) {
			regex.append(Pattern.quote(end.substring(last, m.start()))).append("([^/]+)");
			route.names.add(m.group(1));
			last = m.end();
		}
		regex.append(Pattern.quote(end.substring(last))).append('$');
		route.pattern = Pattern.compile(regex.toString());
		route.handler = handler;
		routes.add(route);
	}

	/** The whole data store. */
	public JsonObject data() {
		return data;
	}

	/** A list of the data store by its name, made empty if the data has none. */
	public synchronized JsonArray list(String name) {
		if (!data.has(name)) {
			data.add(name, new JsonArray());
		}
		return data.getAsJsonArray(name);
	}

	/** The first row whose field key has the text value, or null. */
	public static JsonObject find(JsonArray rows, String key, String value) {
		for (JsonElement row : rows) {
			if (value != null && value.equals(str(row.getAsJsonObject(), key))) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** The rows whose field key has the text value. */
	public static JsonArray select(JsonArray rows, String key, String value) {
		JsonArray found = new JsonArray();
		for (JsonElement row : rows) {
			if (value != null && value.equals(str(row.getAsJsonObject(), key))) {
				found.add(row);
			}
		}
		return found;
	}

	/** A field as text, null when missing or null. */
	public static String str(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** A copy of a row's plain fields (texts and numbers, no lists or objects). */
	public static JsonObject fields(JsonObject row) {
		JsonObject copy = new JsonObject();
		for (Map.Entry<String, JsonElement> e : row.entrySet()) {
			if (e.getValue().isJsonPrimitive()) {
				copy.add(e.getKey(), e.getValue());
			}
		}
		return copy;
	}

	/** The lower-case hex SHA-256 of the UTF-8 text, as the app's PasswordEncryptor gives it. */
	public static String digest(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A random text of hex digits, e.g. for session ids and one-time codes. */
	public static String token() {
		return new java.math.BigInteger(96, RANDOM).toString(16);
	}

	/** Sends (logs and keeps) a new 6-digit code to a phone for a purpose (type). */
	public synchronized String sendSms(String phone, String type) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		smsCodes.put(phone + "/" + type, code);
		lastSms.put(phone, code);
		log("SMS to " + phone + ": " + code + " (type " + type + ")");
		return code;
	}

	/** Whether code is the last one sent to the phone for type (null: for any type). */
	public synchronized boolean checkSms(String phone, String type, String code) {
		if (code == null || code.length() == 0) {
			return false;
		}
		if (type != null) {
			return code.equals(smsCodes.get(phone + "/" + type));
		}
		for (Map.Entry<String, String> e : smsCodes.entrySet()) {
			if (e.getKey().startsWith(phone + "/") && code.equals(e.getValue())) {
				return true;
			}
		}
		return false;
	}

	/** The last SMS code sent to the phone, null if none. */
	public synchronized String smsCode(String phone) {
		return lastSms.get(phone);
	}

	/** The last SMS code sent to the phone for type, null if none. */
	public synchronized String smsCode(String phone, String type) {
		return smsCodes.get(phone + "/" + type);
	}

	public void log(String line) {
		System.out.println("[stub-server] " + line);
	}

	private JsonObject image(Call call) throws ApiError {
		JsonObject images = data.getAsJsonObject("images");
		String name = images == null ? null : str(images, call.param("id"));
		if (name == null) {
			throw new ApiError(404, "no image " + call.param("id"));
		}
		try {
			File file = dir == null ? null : new File(dir, name);
			InputStream in = file != null && file.exists() ? Files.newInputStream(file.toPath())
					: StubServer.class.getClassLoader().getResourceAsStream(name);
			if (in == null) {
				throw new ApiError(404, "no image file " + name);
			}
			try {
				call.raw(URLConnection.guessContentTypeFromName(name), in.readAllBytes());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new ApiError(500, e.toString());
		}
		return null;
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			Route route = null;
			Matcher m = null;
			for (Route r : routes) {
				m = r.pattern.matcher(path);
				if (m.find()) {
					route = r;
					break;
				}
			}
			if (route == null) {
				log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 404");
				ex.sendResponseHeaders(404, -1);
				return;
			}
			for (int i = 0; i < route.names.size(); i++) {
				params.put(route.names.get(i), m.group(i + 1));
			}
			log(ex.getRequestMethod() + " " + path + " " + params);
			String cookie = cookie(ex.getRequestHeaders().getFirst("Cookie"));
			Call call;
			JsonObject answer = new JsonObject();
			synchronized (this) {
				call = new Call(this, params, cookie);
				try {
					JsonObject result = route.handler.handle(call);
					answer.addProperty("code", 0);
					answer.addProperty("message", "成功");
					if (result != null) {
						for (Map.Entry<String, JsonElement> e : result.entrySet()) {
							answer.add(e.getKey(), e.getValue());
						}
					}
				} catch (ApiError e) {
					call.raw(null, null);
					answer.addProperty("code", e.code);
					answer.addProperty("message", e.getMessage());
					log("  -> " + e.code + " " + e.getMessage());
				}
			}
			if (call.setCookie != null) {
				ex.getResponseHeaders().add("Set-Cookie", "SID=" + call.setCookie + "; Path=/");
			}
			byte[] body = call.rawBody;
			ex.getResponseHeaders().add("Content-Type", call.rawType != null ? call.rawType : "application/json;charset=UTF-8");
			if (body == null) {
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** The value of a Cookie header's first name=value ("SID=xyz; Path=/" gives "xyz"). */
	private static String cookie(String header) {
		if (header == null) {
			return null;
		}
		String first = header.split(";")[0];
		int eq = first.indexOf('=');
		return eq < 0 ? null : first.substring(eq + 1).trim();
	}

	/** Starts on the port of the first argument (default 8089) with the data file of the second. */
	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(args.length > 1 ? args[1] : null);
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in server on 127.0.0.1:" + server.port()
				+ " (point the app at it with https.proxyHost=127.0.0.1 https.proxyPort=" + server.port() + ")");
		System.out.println("Its certificate: keystore " + keyStoreFile + " (PKCS12, password "
				+ new String(STORE_PASSWORD) + "), for the app's trust store");
		System.out.println("Data file: " + server.source + " (kept in memory; changes are not written back)");
		System.out.println("SMS log: this console, lines \"SMS to <phone>: <code> (type <type>)\"");
	}
}

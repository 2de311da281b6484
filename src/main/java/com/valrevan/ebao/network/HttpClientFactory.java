/*
 * Lazily builds and caches two Apache HttpClient instances for the whole process, both using
 * TlsSocketFactory for https on port 443. getClient sets HTTP/1.1, UTF-8 content, expect-continue
 * and 20 second timeouts over a thread-safe connection manager; getUserAgentClient starts from an
 * Android client with a user agent string and only adds the https scheme. Both getters are
 * synchronized on the class, so concurrent first calls still build a single instance each.
 */
package com.valrevan.ebao.network;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpClientFactory {
	private static final int TIMEOUT_MS = 20 * 1000;

	private HttpClientFactory() {

	}

	private static HttpClient client = null;
	private static HttpClient userAgentClient = null;

	public static synchronized HttpClient getClient()
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, KeyManagementException,
			UnrecoverableKeyException {
		if (client == null) {
			// Init KeyStore
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream creates an empty store; the socket factory's own
			// SSLContext, not this store, backs the sockets its createSocket overrides return.
			trustStore.load(null, null);
			SSLSocketFactory sf = new TlsSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpProtocolParams.setUseExpectContinue(params, true);

			// TIMEOUT_MS = 20000 ms is applied three ways: waiting for a pooled connection,
			// opening the connection, and waiting for data on a read.
			ConnManagerParams.setTimeout(params, TIMEOUT_MS);
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);

			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sf, 443));

			ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);

			client = new DefaultHttpClient(conMgr, params);
		}
		return client;
	}

	@SuppressWarnings("deprecation")
	public static synchronized HttpClient getUserAgentClient(String userAgent)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, KeyManagementException,
			UnrecoverableKeyException {
		// Built once from the first caller's userAgent; later calls return that same client and
		// ignore their argument.
		if (userAgentClient == null) {
			// Init KeyStore
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			trustStore.load(null, null);
			SSLSocketFactory sf = new TlsSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			userAgentClient = AndroidHttpClient.newInstance(userAgent);
			userAgentClient.getConnectionManager().getSchemeRegistry()
					.register(new Scheme("https", sf, 443));
		}
		return userAgentClient;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Cloning is refused, so no second copy of the factory can come from an instance.
		throw new CloneNotSupportedException();
	}

}

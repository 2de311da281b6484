/*
 * Starts the app from its launcher on top of AppTestCase's per-test server and prints the server's
 * port, the location of its data file and every text on the first screen. It is meant to be run by
 * hand and asserts nothing.
 */
package com.valrevan.ebao;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's start command (not one of the tests): the stand-in server on its sample data, and the
 * app started from its launcher under Robolectric, pointed at it; prints what the first screen holds.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() {
		Activity first = AppStartTest.launch();
		// The data file is looked up on the classpath of the StubServer class's loader; if the
		// resource is not found, null is printed.
		System.out.println("Stand-in server: 127.0.0.1:" + server.port() + ", data "
				+ server.getClass().getClassLoader().getResource("stub-data.json"));
		System.out.println(first.getClass().getName() + " shows:\n" + texts(first.getWindow().getDecorView()));
	}
}

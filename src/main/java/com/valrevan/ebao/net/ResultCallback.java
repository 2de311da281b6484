/*
 * Receives a typed result paired with an integer request code identifying which request produced
 * it.
 */
package com.valrevan.ebao.net;

public interface ResultCallback<T> {
	public void onResult(int requestCode, T result);
}

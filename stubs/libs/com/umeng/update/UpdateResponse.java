/*
 * Stand-in for the Umeng update SDK's UpdateResponse: the update information handed to the listener.
 */
package com.umeng.update;

public class UpdateResponse extends f {
	private static final long serialVersionUID = 1L;

	public UpdateResponse(String version, String updateLog) {
		super(version, updateLog);
	}
}

/*
 * Stand-in for the Umeng update SDK's update information (a Serializable, so that it travels in an
 * Intent): the newer version's name and update log.
 */
package com.umeng.update;

import java.io.Serializable;

public class f implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String version;
	public final String updateLog;

	public f(String version, String updateLog) {
		this.version = version;
		this.updateLog = updateLog;
	}
}

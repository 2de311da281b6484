/*
 * Stand-in for the Umeng update SDK's listener: told the result of an update check,
 * 0 with the newer version's UpdateResponse, 1 when the app is up to date.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

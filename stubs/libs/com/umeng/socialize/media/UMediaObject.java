/*
 * Stand-in for the Umeng social share SDK's media object: something a share carries besides its text.
 */
package com.umeng.socialize.media;

import android.net.Uri;

public interface UMediaObject {
	Uri getUri();
}

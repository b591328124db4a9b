/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): tells the media store of a new
 * picture or video file, handed on to Android's MediaScannerConnection.
 */
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String path, String type) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

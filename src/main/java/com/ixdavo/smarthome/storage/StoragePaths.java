/*
 * Builds file paths under a fixed folder on external storage, with one subfolder per kind of
 * content. Each getter creates its subfolder on demand and returns the folder plus the given name.
 * If the folder neither exists nor can be created, it returns an empty string, so callers must
 * check for "".
 */
package com.ixdavo.smarthome.storage;

import android.os.Environment;

import app.util.FileUtil;

public class StoragePaths {
    /**
     * This is resolved once, when the class loads. Every directory constant ends with a slash, so
     * a bare file name can be appended.
     */
    private static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/iShangHome/";
    private static final String gatewayDir = rootDir + "gateway/";
    private static final String videoDir = rootDir + "video/";
    private static final String imageDir = rootDir + "image/";
    private static final String irDir = rootDir + "ir/";
    private static final String cacheDir = rootDir + "cache/";
    private static final String logDir = rootDir + "log/";

    public static String getGatewayPath(String name) {
        if (isPathAvailable(gatewayDir)) {
            return gatewayDir + name;
        } else {
            return "";
        }
    }

    public static String getImagePath(String name) {
        if (isPathAvailable(imageDir)) {
            return imageDir + name;
        } else {
            return "";
        }
    }

    public static String getIrPath(String name) {
        if (isPathAvailable(irDir)) {
            return irDir + name;
        } else {
            return "";
        }
    }

    public static String getVideoPath(String name) {
        if (isPathAvailable(videoDir)) {
            return videoDir + name;
        } else {
            return "";
        }
    }

    private static boolean isPathAvailable(String path) {
        // The || short-circuits, so creation is attempted only when the path is not already a
        // directory.
        return FileUtil.isDirectory(path) || FileUtil.createDirectory(path);
    }
}

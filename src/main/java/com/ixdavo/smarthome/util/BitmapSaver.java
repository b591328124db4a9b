/*
 * Writes a Bitmap to disk as a JPEG, creating missing parent directories and reporting success as
 * a boolean.
 */
package com.ixdavo.smarthome.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {
    /**
     * Returns false for a null bitmap, a path with no parent such as "a.jpg", a failed mkdirs, or
     * any write exception; otherwise it returns what Bitmap.compress reported. The stream is
     * closed in finally even if compress or flush throws.
     */
    public static boolean saveBitmap(Bitmap bmp, String path, int quality) {
        File img = new File(path);

        if (img.getParentFile() == null || bmp == null) {
            return false;
        }

        if (!img.getParentFile().exists()) {
            if (!img.getParentFile().mkdirs()) {
                return false;
            }
        }

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(img));
            try {
                boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                bos.flush();
                return compressed;
            } finally {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

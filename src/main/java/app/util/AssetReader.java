/*
 * Reads a text asset into one string, decoding it with the given encoding. It returns null for a
 * null context or an empty or null path.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 资产读取工具。
 */
public class AssetReader {

    /**
     * 快速读取Asset文件。
     */
    public static String readAsset(Context context, String filePath, String encoding) {
        return readAssetText(context, filePath, encoding);
    }

    /**
     * 读取文本型Asset。
     */
    public static String readAssetText(Context context, String filePath, String encoding) {
        if (context == null) {
            return null;
        }
        AssetManager assetManager = context.getAssets();
        if ("".equals(filePath) || filePath == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String inputLine;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(assetManager.open(filePath), encoding));
            // readLine strips line breaks and the lines are joined directly, then every space is
            // removed. For example, the lines "a b" and "c" become "abc".
            while ((inputLine = reader.readLine()) != null) {
                builder.append(inputLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed open or read empties the builder, so the caller gets an empty string rather
            // than partial text.
            builder.delete(0, builder.length());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString().trim().replace(" ", "");
    }
}

/*
 * Recursively copies a path from the app's assets to the file system, using the SDK's stored
 * Context. Directories are detected by listing them and are recreated before their children are
 * copied. Files are streamed in 1 KB chunks. Any failure inside the try is printed and reported as
 * false.
 */
package com.hzy.tvmao.offline;

import android.content.Context;
import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {

    private static Context getContext() {
        return KookongSDK.getContext();
    }

    public static boolean copyAssets(String path, String to) {
        Context context = getContext();

        // Makes the parent of the destination, taken as the text before its last separator, so
        // that a single file can be written even at the top level.
        File tof = new File(to.substring(0, to.lastIndexOf(File.separator)));
        if (!tof.exists()) {
            tof.mkdirs();
        }

        try {
            String fileNames[] = context.getAssets().list(path);// 获取assets目录下的所有文件及目录名
            // An asset path that lists entries is treated as a directory; anything else is opened
            // as a file.
            if (fileNames.length > 0) {// 如果是目录
                File file = new File(to);
                file.mkdirs();
                String prefix = path;
                // The root asset path is empty and needs no separator: copying "" lists "a.db",
                // which is copied as "a.db", while copying "db" recurses with "db/a.db".
                if (!TextUtils.isEmpty(path)) {// 非根目录时追加分隔符
                    prefix = path + "/";
                }
                for (String fileName : fileNames) {
                    copyAssets(prefix + fileName, to + "/" + fileName);
                }
            } else {// 如果是文件
                InputStream is = context.getAssets().open(path);
                try {
                    FileOutputStream fos = new FileOutputStream(new File(to));
                    try {
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取
                            // buffer字节
                            fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                        }
                        fos.flush();// 刷新缓冲区
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
            // Recursive results are not checked, so true here means only that this level completed
            // without an exception.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

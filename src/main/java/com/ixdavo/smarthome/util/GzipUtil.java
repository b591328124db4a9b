package com.ixdavo.smarthome.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {


    /**
     * 压缩字符串(经GZIP)
     * @param str 待压缩的字符串
     * @return 以 ISO-8859-1 表示的压缩结果；str 为 null 或空时原样返回
     * @throws IOException 压缩失败时抛出
     */
    public static String compress(String str) throws IOException {
        if (str == null || str.length() <= 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        gzip.close();
        return out.toString("ISO-8859-1");
    }
}

/*
 * Computes lowercase 32-character hexadecimal MD5 digests of a file's contents or of a string's
 * bytes, returning a sentinel value on the failures each method catches.
 */
package com.ixdavo.smarthome.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 计算文件的MD5值，失败时返回 "-1"。
     */
    public static String md5OfFile(String path) {
        File file = new File(path);
        int len;
        // The file is streamed in 8 KiB chunks, so its size does not bound memory use.
        byte[] buffer = new byte[1024 * 8];
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (FileInputStream fis = new FileInputStream(file)) {
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
            }
            byte[] md5 = md.digest();
            StringBuffer bBuffer = new StringBuffer(md5.length * 2);
            for (byte aMd5 : md5) {
                int v = aMd5 & 255;
                // Pads single-digit bytes, since toHexString drops leading zeros: 0x0a gives v =
                // 10 and is written as 0a.
                if (v < 0x10) {
                    bBuffer.append("0");
                }
                bBuffer.append(Integer.toHexString(v));
            }
            return bBuffer.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }
        return "-1";
    }

    /**
     * 计算字符串的MD5值，失败时返回 null。
     */
    public static String md5OfString(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, so the digest covers that encoding of s.
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before shifting, and the mask keeps only the
                // high nibble: byte -1 becomes 0xffffffff, shifts to 0x0fffffff and masks to 15,
                // giving f.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // A null s fails at getBytes and ends up here, returning null.
            return null;
        }
    }
}

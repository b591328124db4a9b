/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): Base64 decoding of scanned QR
 * payloads, handed on to android.util.Base64.
 */
package com.videogo.util;

public class Base64 {
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}

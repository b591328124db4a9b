package com.hzy.tvmao.utils;

import android.util.Log;

/**
 * Stand-in for the Kookong IR SDK's native-library loader. The SDK's native library is not
 * shipped, so loading reports false instead of failing the class that asks; calling one of its
 * native methods still throws UnsatisfiedLinkError.
 */
public class NativeLibLoader {

    public static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.w("NativeLibLoader", "native library not available: " + name);
            return false;
        }
    }
}

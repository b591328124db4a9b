/*
 * Declares native byte-array routines, plus an init taking a Context and key. The static block
 * loads the "kksdk" library when the class is first initialised, before any of these are called.
 * Each method is static synchronized, so calls are serialised on the class.
 */
package com.hzy.tvmao.model.legacy.api;

import android.content.Context;

import com.hzy.tvmao.utils.NativeLibLoader;

public class StreamHelper2 {

    public static synchronized native boolean init(Context context, String key);

    public static synchronized native byte[] enc(byte[] aData);

    public static synchronized native byte[] dec(byte[] aData);

    static {
        NativeLibLoader.loadLibrary("kksdk");
    }
}

/*
 * Wraps the system AudioManager behind one process-wide instance so callers can read and change
 * the ringer mode and stream volumes. Every method first calls initAudioManager, which fetches the
 * service on first use and reuses it afterwards.
 */
package com.ixdavo.smarthome.util;

import android.content.Context;
import android.media.AudioManager;

import com.ixdavo.smarthome.app.App;

public class VolumeHelper {
    private Context context;
    private static VolumeHelper instance;
    public static int MODE_NORMAL = AudioManager.RINGER_MODE_NORMAL;
    public static int MODE_LOUD = AudioManager.RINGER_MODE_NORMAL + 2;
    public static int MODE_VIBRATE = AudioManager.RINGER_MODE_VIBRATE;
    public static int MODE_SILENT = 2;

    private AudioManager audioManager;

    /**
     * Stores the application context unless it is given the App itself, so the shared instance
     * does not hold an Activity.
     */
    private VolumeHelper(Context context) {
        this.context = context instanceof App ? context : context.getApplicationContext();
        initAudioManager();
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument. Both checks run inside the class lock, so concurrent first calls still build a
     * single instance.
     */
    public static VolumeHelper getInstance(Context context) {
        synchronized (VolumeHelper.class) {
            if (instance == null) {
                synchronized (VolumeHelper.class) {
                    instance = new VolumeHelper(context);
                }
            }
        }
        return instance;
    }

    private void initAudioManager() {
        if (this.audioManager == null) {
            this.audioManager = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));
        }
    }

    public int getMode() {
        initAudioManager();
        return this.audioManager.getMode();
    }

    public int getRingerMode() {
        initAudioManager();
        return this.audioManager.getRingerMode();
    }

    public int getStreamMaxVolume(int stream) {
        initAudioManager();
        return this.audioManager.getStreamMaxVolume(stream);
    }

    public int getStreamVolume(int stream) {
        initAudioManager();
        return this.audioManager.getStreamVolume(stream);
    }

    public void setRingerMode(int mode) {
        initAudioManager();
        this.audioManager.setRingerMode(mode);
    }

    /**
     * Any exception from setStreamVolume is printed and swallowed, so callers get no failure
     * signal.
     */
    public void setStreamVolume(int stream, int index, int flags) {
        try {
            initAudioManager();
            this.audioManager.setStreamVolume(stream, index, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adjusts by one step whichever stream AudioManager treats as active, rather than a named
     * stream.
     */
    public void decreaseVolume(int flags) {
        initAudioManager();
        this.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, flags);
    }

    public void increaseVolume(int flags) {
        initAudioManager();
        this.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, flags);
    }
}

/*
 * Plays looping alarm, doorbell and find-phone sounds on the ring stream, plus a repeating
 * vibration, through one shared singleton. Sounds come from app assets or, in startPlayback, from
 * the default ringtone. Every entry point shares one MediaPlayer and one Vibrator, and
 * stopPlayback is where both are stopped and released. startPlayback also arms a main-thread timer
 * that reports onFinished and then calls stopPlayback; calling stopPlayback first cancels that
 * timer and reports onCancelled instead. Sounds started by playAsset have no timer and loop until
 * stopPlayback.
 */
package com.ixdavo.smarthome.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class AlarmPlayer {

    /**
     * Listener for one timed startPlayback session; after onStart, at most one of onFinished or
     * onCancelled follows, because both paths clear the stored callback.
     */
    public interface Callback {

        void onFinished();  //播完的回调
        void onCancelled(); //主动停止播放的回调
        void onStart();     //开始播放的回调
    }

    /**
     * Created lazily by getInstance; the whole method is synchronized, so concurrent first calls
     * get the same object.
     */
    private static AlarmPlayer instance = null;
    private MediaPlayer mediaPlayer = null;
    private Vibrator vibrator = null;
    /**
     * Bound to the main looper, so the finish timer runs on the UI thread whichever thread called
     * startPlayback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Callback of the current timed session, set to null once it has been notified.
     */
    private Callback callback;

    private AlarmPlayer() {
    }

    public static synchronized AlarmPlayer getInstance() {
        if (instance == null) {
            synchronized (AlarmPlayer.class) {
                instance = new AlarmPlayer();
            }
        }
        return instance;
    }

    /**
     * Returns at once while any player exists, so a sound already started here or by startPlayback
     * keeps playing. On failure the player is released and set to null, so a later call can try
     * again.
     */
    public void playAsset(Context context, String fileName) {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setLooping(true);

            AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
            try {
                // The offset and length select this asset's bytes inside the descriptor; the
                // descriptor is closed right after.
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }

            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playDoorBell(Context context) {
        playAsset(context, "door_bell.wav");
    }

    public void startFindPhoneWithDuration(Context context, long durationMs, Callback callback) {
        startPlayback(context, false, "findPhone.mp3", true, durationMs, callback);
    }

    public void startFindPhone(Context context, Callback callback) {
        // 30 * 1000 gives 30000 ms, so onFinished arrives 30 seconds after start.
        startPlayback(context, false, "findPhone.mp3", true, 30 * 1000, callback);
    }

    public void playAlarm(Context context) {
        playAsset(context, "alarm.wav");
    }

    /**
     * Reuses any existing player after reset, so it replaces whatever was playing. The pending
     * timer is removed and the stored callback replaced without telling the old one.
     */
    public void startPlayback(Context context, boolean fromRingtone, String fileName, boolean looping, long durationMs, Callback callback) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        handler.removeCallbacksAndMessages(null);
        this.callback = callback;

        if (callback != null) {
            // onStart fires before the source is loaded, so it is reported even when loading
            // fails.
            callback.onStart();
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setLooping(looping);

            if (fromRingtone) {
                Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                mediaPlayer.setDataSource(context, alert);
            } else {
                AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
                try {
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                } finally {
                    descriptor.close();
                }
            }

            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Errors are only logged; the timer below is still posted, so the caller still gets
            // onFinished and the player is released.
            e.printStackTrace();
        }

        // 播放时长至少 500 毫秒
        long total = durationMs < 500L ? 500L : durationMs;
        // Clamps short requests: durationMs 200 waits 500 ms, while 30000 stays 30000.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AlarmPlayer.this.callback != null) {
                    AlarmPlayer.this.callback.onFinished();
                    // Cleared before stopPlayback, so stopPlayback does not also report
                    // onCancelled.
                    AlarmPlayer.this.callback = null;
                }
                stopPlayback();
            }
        }, total);
    }

    /**
     * Checks each resource for null, so it also works when nothing is playing. The timer is
     * removed first, so it cannot fire after this stop.
     */
    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback.onCancelled();
            callback = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The player is reset and released and then dropped, so the next playback builds a new
            // one.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }


    public void vibrate(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        // 等待 300毫秒 -> 振动 500毫秒 -> 等待 300毫秒 -> 振动 500毫秒
        // 第二个参数为循环起始的下标，从该位置开始重复 timing 直到取消为止；=-1 表示不重复
        long[] timing = {300, 500, 300, 500};
        // The pattern first runs 300 off, 500 on, 300 off, 500 on, then loops from index 2 (300
        // off, 500 on) until stopPlayback cancels it.
        int repeat = 2;

        // API 26 and later take a VibrationEffect; older releases take the same array and index
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(timing, repeat));
        } else {
            vibrator.vibrate(timing, repeat);
        }

    }

}

/*
 * Stand-in for the EZVIZ camera SDK player (not served by any registry). Plain, in-process: it
 * decodes no video and draws nothing on the surface. Its calls check the camera kept by
 * StandInDevices, change the player's state and report back as messages to the Handler the app
 * gives it, with the codes the app's handlers switch on. A snapshot is a small solid bitmap; a
 * local recording is a small placeholder file written where asked.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class EZPlayer {
    /** Message codes of live view. */
    static final int MSG_PLAY_SUCCESS = 102;
    static final int MSG_PLAY_FAIL = 103;
    static final int MSG_TALK_SUCCESS = 113;
    static final int MSG_TALK_FAIL = 114;
    static final int MSG_TALK_STOPPED = 115;
    static final int MSG_CONNECTING = 126;
    static final int MSG_CONNECTED = 127;
    /** Message codes of playback from the camera's card. */
    static final int MSG_PLAYBACK_SUCCESS = 205;
    static final int MSG_PLAYBACK_FAIL = 206;
    static final int MSG_PLAYBACK_END = 221;
    /** Error codes a stream fails with (in the ErrorInfo of a fail message). */
    static final int ERROR_CODE_MISSING = 400035;
    static final int ERROR_CODE_WRONG = 400036;
    static final int ERROR_OFFLINE = 400901;
    static final int ERROR_NOT_ADDED = 400903;
    static final int ERROR_NO_FILE = 400100;
    /** Stream rate in bytes a second for video levels 0 to 3. */
    private static final long[] BYTES_PER_SECOND = {32 * 1024, 64 * 1024, 128 * 1024, 256 * 1024};

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean released;

    private boolean realPlaying;
    private long playStartedAt;
    private long streamFlow;
    private boolean soundOn;
    private boolean talking;
    private boolean talkPressed;

    private EZOpenSDKListener.EZStreamDownloadCallback downloadCallback;
    private String recordPath;
    private long recordStartedAt;

    private EZDeviceRecordFile playbackFile;
    private long playbackPosition;
    private long playbackPositionAt;
    private boolean playbackPaused;
    private boolean playbackEndReported;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void setSurfaceHold(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public synchronized void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Reports connecting, then either the failure (with its ErrorInfo) or connected and success.
     */
    public synchronized boolean startRealPlay() {
        if (released) {
            return false;
        }
        send(MSG_CONNECTING, null);
        ErrorInfo error = checkStream();
        if (error != null) {
            realPlaying = false;
            send(MSG_PLAY_FAIL, error);
            return false;
        }
        send(MSG_CONNECTED, null);
        realPlaying = true;
        playStartedAt = System.currentTimeMillis();
        send(MSG_PLAY_SUCCESS, null);
        return true;
    }

    public synchronized boolean stopRealPlay() {
        if (recordPath != null) {
            stopLocalRecord();
        }
        if (realPlaying) {
            streamFlow = getStreamFlow();
        }
        realPlaying = false;
        soundOn = false;
        talking = false;
        talkPressed = false;
        return true;
    }

    public synchronized void release() {
        stopRealPlay();
        playbackFile = null;
        handler = null;
        released = true;
    }

    public synchronized boolean openSound() {
        if (!realPlaying && playbackFile == null) {
            return false;
        }
        soundOn = true;
        return true;
    }

    public synchronized boolean closeSound() {
        soundOn = false;
        return true;
    }

    public synchronized boolean startVoiceTalk() {
        ErrorInfo error = checkStream();
        if (error != null) {
            send(MSG_TALK_FAIL, error);
            return false;
        }
        talking = true;
        send(MSG_TALK_SUCCESS, null);
        return true;
    }

    public synchronized boolean stopVoiceTalk() {
        if (!talking) {
            return false;
        }
        talking = false;
        talkPressed = false;
        send(MSG_TALK_STOPPED, null);
        return true;
    }

    /**
     * Half-duplex talk: true while the user holds the talk button (the phone speaks), false while
     * the camera speaks.
     */
    public synchronized void setVoiceTalkStatus(boolean pressed) {
        if (talking) {
            talkPressed = pressed;
        }
    }

    /**
     * Total bytes received since the player was made, at the rate of the camera's video level.
     */
    public synchronized long getStreamFlow() {
        if (!realPlaying) {
            return streamFlow;
        }
        int level;
        synchronized (StandInDevices.class) {
            level = StandInDevices.device(deviceSerial).videoLevel;
        }
        return streamFlow + (System.currentTimeMillis() - playStartedAt) * BYTES_PER_SECOND[level] / 1000;
    }

    /**
     * A solid 16:9 placeholder frame while a stream plays, else null.
     */
    public synchronized Bitmap capturePicture() {
        if (!realPlaying && playbackFile == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF607D8B);
        return bitmap;
    }

    public synchronized void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        this.downloadCallback = callback;
    }

    public synchronized boolean startLocalRecordWithFile(String path) {
        if (!realPlaying || recordPath != null || path == null) {
            return false;
        }
        recordPath = path;
        recordStartedAt = System.currentTimeMillis();
        return true;
    }

    /**
     * Writes the placeholder file and tells the download callback.
     */
    public synchronized boolean stopLocalRecord() {
        if (recordPath == null) {
            return false;
        }
        String path = recordPath;
        recordPath = null;
        File file = new File(path);
        String text = "stand-in camera recording: " + deviceSerial + " camera " + cameraNo
                + " from " + recordStartedAt + " to " + System.currentTimeMillis() + "\n";
        boolean written;
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            written = true;
        } catch (IOException e) {
            written = false;
        }
        if (downloadCallback != null) {
            if (written) {
                downloadCallback.onSuccess(path);
            } else {
                downloadCallback.onError(EZOpenSDKListener.EZStreamDownloadError.ERROR_WRITE_FILE);
            }
        }
        return written;
    }

    /**
     * Plays a file from the camera's card from its start; it must lie in what the card holds.
     */
    public synchronized boolean startPlayback(EZDeviceRecordFile file) {
        if (released || file == null) {
            return false;
        }
        ErrorInfo error = checkStream();
        if (error == null) {
            long since;
            synchronized (StandInDevices.class) {
                since = StandInDevices.device(deviceSerial).recordingSince;
            }
            if (since == 0 || file.getStartTime().getTimeInMillis() < since
                    || file.getStopTime().getTimeInMillis() > System.currentTimeMillis()) {
                error = new ErrorInfo(ERROR_NO_FILE, "");
            }
        }
        if (error != null) {
            playbackFile = null;
            send(MSG_PLAYBACK_FAIL, error);
            return false;
        }
        playbackFile = file;
        playbackPosition = file.getStartTime().getTimeInMillis();
        playbackPositionAt = System.currentTimeMillis();
        playbackPaused = false;
        playbackEndReported = false;
        send(MSG_PLAYBACK_SUCCESS, null);
        return true;
    }

    public synchronized boolean stopPlayback() {
        playbackFile = null;
        playbackPaused = false;
        return true;
    }

    public synchronized boolean pausePlayback() {
        if (playbackFile == null || playbackPaused) {
            return false;
        }
        playbackPosition = playbackPosition();
        playbackPaused = true;
        return true;
    }

    public synchronized boolean resumePlayback() {
        if (playbackFile == null || !playbackPaused) {
            return false;
        }
        playbackPositionAt = System.currentTimeMillis();
        playbackPaused = false;
        return true;
    }

    /**
     * Moves to the given time (kept inside the file) and plays on from there.
     */
    public synchronized boolean seekPlayback(Calendar time) {
        if (playbackFile == null || time == null) {
            return false;
        }
        long start = playbackFile.getStartTime().getTimeInMillis();
        long stop = playbackFile.getStopTime().getTimeInMillis();
        playbackPosition = Math.max(start, Math.min(stop, time.getTimeInMillis()));
        playbackPositionAt = System.currentTimeMillis();
        playbackPaused = false;
        playbackEndReported = false;
        send(MSG_PLAYBACK_SUCCESS, null);
        return true;
    }

    /**
     * The time shown in the playing file, null without playback. Reaching the file's end is
     * reported once.
     */
    public synchronized Calendar getOSDTime() {
        if (playbackFile == null) {
            return null;
        }
        long position = playbackPosition();
        long stop = playbackFile.getStopTime().getTimeInMillis();
        if (position >= stop) {
            position = stop;
            if (!playbackEndReported) {
                playbackEndReported = true;
                send(MSG_PLAYBACK_END, null);
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(position);
        return calendar;
    }

    private long playbackPosition() {
        return playbackPaused ? playbackPosition : playbackPosition + System.currentTimeMillis() - playbackPositionAt;
    }

    /**
     * Why the camera gives no stream, or null when it does. The description is left empty so that
     * the app shows its own text for the code.
     */
    private ErrorInfo checkStream() {
        synchronized (StandInDevices.class) {
            StandInDevices.Device device = StandInDevices.device(deviceSerial);
            if (!device.added || cameraNo != 1) {
                return new ErrorInfo(ERROR_NOT_ADDED, "");
            }
            if (!device.online) {
                return new ErrorInfo(ERROR_OFFLINE, "");
            }
            if (device.encrypted) {
                if (verifyCode == null || verifyCode.isEmpty()) {
                    return new ErrorInfo(ERROR_CODE_MISSING, "");
                }
                if (!verifyCode.equals(device.verifyCode)) {
                    return new ErrorInfo(ERROR_CODE_WRONG, "");
                }
            }
            return null;
        }
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}

/*
 * Drives live viewing of one camera through an EZOpenSDK player. init stores the UI handler and
 * surface and calls startPlay, which builds the player from the device info and starts real-time
 * play; stopPlay or onCleared releases it. setDeviceInfo and setCameraInfo must run before the
 * play, PTZ, mirror, quality or talk calls, since those read both info fields directly. Sound,
 * talkback, recording, snapshots and a once-a-second bitrate monitor all act on the same player
 * field and report through observable flags or numeric messages to the handler. Starting talk
 * closes sound, and sound cannot be opened while talking.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;

import app.thread.ThreadPools;
import app.util.FileUtil;
import app.util.Logger;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

public class YsCameraControllerViewModel extends SmartBaseViewModel {

    /**
     * Kept so startPlay can hand it to each new player. setSurfaceHolder updates it only while a
     * player exists, so a surface set with no player is dropped.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * startPlay sets this to false when the network check fails; no other value is set in this
     * class.
     */
    public SingleLiveEvent<Boolean> networkStatus = new SingleLiveEvent<>();
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableBoolean soundOn = new ObservableBoolean(false);
    public ObservableBoolean talking = new ObservableBoolean(false);
    public ObservableBoolean recording = new ObservableBoolean(false);
    /**
     * UI handler from init. It is given to each player, and recording, snapshot and quality
     * results are sent to it as numeric message codes.
     */
    private Handler handler;
    /**
     * Timer for the bitrate loop, built lazily on the first startFlowMonitor call with the looper
     * of the thread that calls it.
     */
    private Handler flowHandler;
    private Runnable flowRunnable;
    private EZPlayer player;
    private EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;
    /**
     * Quality index from 0 to 3 that also selects the icon. It defaults to 2 and is overwritten by
     * setCameraInfo and setVideoLevel.
     */
    public int videoLevel = 2;
    public ObservableInt videoLevelIcon = new ObservableInt();
    public ObservableField<String> bitrateText = new ObservableField<>();
    /**
     * Cumulative stream byte count at the last sample that showed growth; the monitor subtracts it
     * from each new reading.
     */
    public long lastStreamFlow;
    private boolean autoStart = true;
    /**
     * One executor is reused for every PTZ command, whereas the other background calls here each
     * create a new executor per call.
     */
    private final Executor ptzExecutor = ThreadPools.newSingleThreadExecutor("control_ptz");

    public YsCameraControllerViewModel(Application application) {
        super(application);
    }

    /**
     * Maps levels 0 to 3 onto icons level_1 to level_4; any other level leaves the icon id at 0.
     */
    private void setVideoLevelIcon(int videoLevel) {
        int video = 0;
        switch (videoLevel) {
            case 0:
                video = R.mipmap.icon_ys_video_level_1;
                break;
            case 1:
                video = R.mipmap.icon_ys_video_level_2;
                break;
            case 2:
                video = R.mipmap.icon_ys_video_level_3;
                break;
            case 3:
                video = R.mipmap.icon_ys_video_level_4;
                break;
        }
        videoLevelIcon.set(video);
    }

    /**
     * 录像
     */
    private void startRecord() {

        // Recording is refused with a toast unless the SD card is usable and at least 10 MiB (10 ×
        // 1024 × 1024 bytes) is free.
        if (!SDCardUtil.isSDCardUseable()) {
            showToast(getString(R.string.ys_sd_card_can_no_use));
            return;
        }

        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            showToast(getString(R.string.ys_sd_video_storage_full));
            return;
        }

        // The file is named after the current time in milliseconds, so each start writes a new
        // file.
        final String path = StoragePaths.getVideoPath(System.currentTimeMillis() + ".mp4");

        // The callback is installed before recording starts so that a finished file or a stream
        // error is reported. On success the file is added to the media scanner and the handler is
        // messaged.
        player.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.logInfo("path = " + s);
                MediaScanner mMediaScanner = new MediaScanner(getApplication());
                mMediaScanner.scanFile(s, "mp4");
                handler.sendEmptyMessage(107);
            }

            @Override
            public void onError(EZOpenSDKListener.EZStreamDownloadError ezStreamDownloadError) {
                Logger.logInfo("record fail");
                handler.sendEmptyMessage(108);
                recording.set(false);
                stopRecord();
            }
        });

        // recording becomes true only when the player accepts the file. A refusal sends the same
        // failure code as the error callback.
        if (player.startLocalRecordWithFile(path)) {
            Logger.logInfo("startLocalRecordWithFile");
            recording.set(true);
        } else {
            Logger.logInfo("startLocalRecordWithFile fail");
            handler.sendEmptyMessage(108);
            recording.set(false);
        }
    }

    /**
     * The flag is cleared before the player is asked to stop, so the UI shows idle even when the
     * stop call returns false.
     */
    private void stopRecord() {
        Logger.logInfo("stop record");
        recording.set(false);
        Logger.logInfo("stop record " + player.stopLocalRecord());
    }

    /**
     * 保存图片
     */
    public void savePicture() {
        // Uses the same 10 MiB free-space check as recording, but with a toast specific to images.
        if (!SDCardUtil.isSDCardUseable()) {
            showToast(getString(R.string.ys_sd_card_can_no_use));
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            showToast(getString(R.string.ys_sd_image_storage_full));
            return;
        }
        // Each call makes its own executor, so capture, saving and media scanning stay off the
        // calling thread.
        Executor executor = ThreadPools.newSingleThreadExecutor("save_pic");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The player field is copied once, so a stopPlay that nulls the field during this
                // task cannot make the null check and the capture see different values.
                EZPlayer current = player;
                Bitmap bmp = current != null ? current.capturePicture() : null;
                if (bmp != null) {
                    String path = StoragePaths.getImagePath(System.currentTimeMillis() + ".jpg");
                    FileUtil.saveBitmap(path, bmp);
                    File file = new File(path);
                    // Success is judged by whether the file exists after saving. A missing bitmap
                    // and a missing file both send the same failure code.
                    if (file.exists()) {
                        MediaScanner mMediaScanner = new MediaScanner(getApplication());
                        mMediaScanner.scanFile(path, "jpg");
                        handler.sendEmptyMessage(202);
                    } else {
                        handler.sendEmptyMessage(203);
                    }
                } else {
                    handler.sendEmptyMessage(203);
                }
            }
        });
    }

    /**
     * 云台控制
     *
     * @param index 1：左，2：上，3：右，4：下
     */
    public void controlPtz(final int index, final boolean start) {
        // Requires setDeviceInfo first; a device without PTZ gets a toast and no command is sent.
        if (!deviceInfo.isSupportPTZ()) {
            showToast(getString(R.string.ys_camera_controller_ptz_un_support_tip));
            return;
        }

        Executor executor = ptzExecutor;
        executor.execute(new Runnable() {
            @Override
            public void run() {

                EZConstants.EZPTZAction action = EZConstants.EZPTZAction.EZPTZActionSTART;

                if (!start) {
                    action = EZConstants.EZPTZAction.EZPTZActionSTOP;
                }

                EZConstants.EZPTZCommand command = null;

                // An index outside 1 to 4 leaves command null, and it is still passed to the SDK.
                switch (index) {
                    case 1:
                        command = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                        break;
                    case 2:
                        command = EZConstants.EZPTZCommand.EZPTZCommandUp;
                        break;
                    case 3:
                        command = EZConstants.EZPTZCommand.EZPTZCommandRight;
                        break;
                    case 4:
                        command = EZConstants.EZPTZCommand.EZPTZCommandDown;
                        break;
                }
                try {
                    // Reads cameraInfo, so setCameraInfo must have run. SDK errors are only
                    // printed, and the caller gets no result.
                    boolean flag = EZOpenSDK.getInstance().controlPTZ(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), command, action, 1);
                    Logger.logInfo("PTZ = " + flag);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 设置视频画质
     */
    public void setVideoLevel(final int videoLevel) {
        // The field and icon change at once, before the SDK call. A later failure sends a failure
        // message but leaves both at the new level.
        this.videoLevel = videoLevel;
        setVideoLevelIcon(videoLevel);
        Executor executor = ThreadPools.newSingleThreadExecutor("set_video_level");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().setVideoLevel(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), videoLevel);
                    handler.sendEmptyMessage(105);
                } catch (BaseException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(106);
                }
            }
        });
    }

    /**
     * 停止对讲
     */
    public void stopVoiceTalk() {
        // Talk state and audio focus change only when a player exists and its stop call succeeds;
        // the focus released here is the one taken by stopOtherAudio.
        if (player != null && player.stopVoiceTalk()) {
            talking.set(false);
            AudioManager audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.abandonAudioFocus(null);
            }
        }
    }

    /**
     * 关闭音频
     */
    public void closeSound() {
        // soundOn is cleared only when the player confirms; with no player the flag is left as it
        // is.
        if (player != null && player.closeSound())
            soundOn.set(false);
    }


    /**
     * Refreshes deviceInfo from the SDK by the stored serial on a new executor and posts the fresh
     * object. A null result or an SDK error posts nothing, so observers receive no value.
     */
    public LiveData<EZDeviceInfo> getDeviceInfoLive() {

        SingleLiveEvent<EZDeviceInfo> liveData = new SingleLiveEvent<>();

        Executor executor = ThreadPools.newSingleThreadExecutor("get_device_info");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZDeviceInfo info = EZOpenSDK.getInstance().getDeviceInfo(deviceInfo.getDeviceSerial());
                    if (info != null) {
                        deviceInfo = info;
                        liveData.postValue(info);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });

        return liveData;
    }

    /**
     * Starts a one-second sampling loop that turns the growth in the player's cumulative stream
     * flow into a KB/s label. It needs a live player, because each tick reads it.
     */
    public void startFlowMonitor() {
        if (flowHandler == null) {
            flowHandler = new Handler();
        }

        if (flowRunnable == null) {
            flowRunnable = new Runnable() {
                @Override
                public void run() {
                    long streamFlow = player.getStreamFlow();
                    // Example: readings of 1,000,000 and then 1,204,800 bytes give a delta of
                    // 204,800, shown as 200.00 KB/S. A zero or negative delta leaves both the
                    // label and lastStreamFlow unchanged.
                    long deltaFlow = streamFlow - lastStreamFlow;
                    if (deltaFlow > 0) {
                        bitrateText.set(String.format("%.2f KB/S", deltaFlow * 1.0f / 1024));
                        lastStreamFlow = streamFlow;
                    }
                    // The runnable reposts itself, so the loop runs until stopPlay removes it.
                    flowHandler.postDelayed(this, 1000);
                }
            };
        }
        // Removing before posting keeps repeated calls from starting a second parallel loop.
        flowHandler.removeCallbacks(flowRunnable);
        flowHandler.post(flowRunnable);
    }

    /**
     * 录像/停止录像
     */
    public void toggleRecord() {
        if (player == null) {
            return;
        }
        if (!recording.get()) {
            startRecord();
        } else {
            stopRecord();
        }
    }

    /**
     * Seeds videoLevel and its icon from the camera's current quality. cameraInfo must be set
     * before any PTZ, quality or mirror call.
     */
    public void setCameraInfo(EZCameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.videoLevel = cameraInfo.getVideoLevel().getVideoLevel();
        setVideoLevelIcon(videoLevel);
    }

    public void setDeviceInfo(EZDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Needs both info setters to have run. It sends the mirror request through the server API with
     * the stored config's new access token, and both callbacks do nothing.
     */
    public void setMirrorCenter() {
        if (!deviceInfo.isSupportMirrorCenter()) {
            showToast(getString(R.string.ys_camera_controller_mirror_center_un_support_tip));
            return;
        }
        String token = userManager.getYsConfig().getNewAccessToken();
        String serial = deviceInfo.getDeviceSerial();
        int num = cameraInfo.getCameraNo();
        ApiObserver<Object> apiObserver = model.ptzMirror(token, serial, String.valueOf(num))
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {

                    }
                });

        model.registerCloseable(apiObserver);
    }

    /**
     * Returns a fresh event: -1 when talk is unsupported, 1 or 2 after starting half- or
     * full-duplex talk, and 0 after stopping. If the player is missing or refuses to start,
     * nothing is posted.
     */
    public SingleLiveEvent<Integer> toggleVoiceTalk() {
        SingleLiveEvent<Integer> liveData = new SingleLiveEvent<>();
        EZConstants.EZTalkbackCapability talkbackCapability = deviceInfo.isSupportTalk();
        if (talkbackCapability == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
            showToast(getString(R.string.ys_camera_controller_mike_un_support_tip));
            liveData.postValue(-1);
        } else if (!talking.get()) {
            // Audio focus is taken and live sound is closed first; toggleSound in turn refuses to
            // open sound while talking.
            stopOtherAudio();
            Logger.logInfo("开启对讲");
            closeSound();
            if (player != null && player.startVoiceTalk()) {
                talking.set(true);
                if (talkbackCapability == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex)
                    liveData.postValue(1);
                else if (talkbackCapability == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex)
                    liveData.postValue(2);
            }
        } else {
            Logger.logInfo("关闭对讲");
            stopVoiceTalk();
            liveData.postValue(0);
        }
        return liveData;
    }

    /**
     * Opening sound is blocked with a toast while talking, and soundOn turns true only when the
     * player confirms.
     */
    public void toggleSound() {
        if (!soundOn.get()) {
            if (!talking.get()) {
                Logger.logInfo("打开声音");
                if (player != null && player.openSound()) {
                    soundOn.set(true);
                }
            } else {
                showToast(getString(R.string.ys_camera_voice_tip));
            }

        } else {
            Logger.logInfo("关闭声音");
            closeSound();
        }
    }

    /**
     * Without a player the surface is neither stored nor applied, so a surface set before init or
     * after stopPlay is lost; init stores its surface directly.
     */
    public void setSurfaceHolder(SurfaceHolder surface) {
        if (player != null) {
            this.surfaceHolder = surface;
            player.setSurfaceHold(surface);
        }
    }

    /**
     * The play handler clears playing on every message; after play success it is set again while
     * a player exists.
     */
    public void refreshPlayState() {
        playing.set(player != null);
    }

    /**
     * Takes the audio focus for talkback, so other apps pause their sound.
     */
    private void stopOtherAudio() {
        // Requests a transient focus gain with no listener; stopVoiceTalk abandons it with the
        // same null listener.
        AudioManager audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void setTalkStatus(boolean talkStatus) {
        if (player != null) {
            player.setVoiceTalkStatus(talkStatus);
        }
    }

    /**
     * Requires deviceInfo, and for messages and video the handler and surface from init. A failed
     * network check only posts to networkStatus.
     */
    public void startPlay() {
        if (!ConnectionDetector.isNetworkAvailable(getApplication())) {
            networkStatus.setValue(false);
        } else {
            player = EZOpenSDK.getInstance().createPlayer(deviceInfo.getDeviceSerial(), deviceInfo.getCameraNum());
            if (player != null) {

                player.setHandler(handler);
                player.setSurfaceHold(surfaceHolder);
                Map<String, String> verifyCodes = userManager.getYsVerityCodeMap();
                // Without a stored code map the code is an empty string; a map that lacks this
                // serial yields null.
                String verifyCode = verifyCodes != null ? verifyCodes.get(deviceInfo.getDeviceSerial()) : "";

                player.setPlayVerifyCode(verifyCode);

                player.startRealPlay();
                // playing is set right after the start request, not from an SDK callback;
                // refreshPlayState can reset it from whether a player exists.
                playing.set(true);
                Logger.logInfo("startRealPlay");
            }
        }
    }

    /**
     * The handler and surface are stored before startPlay, because startPlay hands both to the new
     * player.
     */
    public void init(Handler handler, SurfaceHolder surface) {
        this.handler = handler;
        this.surfaceHolder = surface;
        startPlay();
    }

    /**
     * Nulling the player after release makes every null-checked method treat play as stopped. The
     * bitrate loop is removed as well, even when no player existed.
     */
    public void stopPlay() {
        if (player != null) {
            playing.set(false);
            player.setHandler(null);
            player.stopRealPlay();
            player.release();
            player = null;
        }
        if (flowHandler != null && flowRunnable != null) {
            flowHandler.removeCallbacks(flowRunnable);
        }
    }

    @Override
    protected void onCleared() {
        // The player is released when the view model is discarded, so a screen that never calls
        // stopPlay still frees it.
        stopPlay();
        super.onCleared();
    }
}

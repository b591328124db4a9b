/*
 * Plays back recordings stored on a camera's SD card. searchRecordFiles lists the files for whole
 * days, and playRecord streams one file through a single EZOpenSDK player while a once-a-second
 * timer turns the player's on-screen time into progress. setDeviceInfo must precede initPlayer,
 * and setCameraInfo must precede any search. togglePlayback restarts the current file after
 * stopPlayback, pauses it while playing, and otherwise resumes it. When less than a second
 * remains, the timer snaps the bar to the end and stops playback.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;

import app.thread.ThreadPools;
import app.util.DateUtil;
import app.util.Logger;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class YsHistoryListViewModel extends SmartBaseViewModel {

    /**
     * Shared by every search and rewritten in place, so each search locks the view model while
     * using them.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private Handler handler;
    /**
     * The file currently loaded into the player; the progress timer and seekTo measure offsets
     * from its start time.
     */
    private EZDeviceRecordFile recordFile;
    private EZPlayer player;
    private EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;
    private Runnable progressRunnable;
    /**
     * Set by stopPlayback and cleared by playRecord. When true, togglePlayback restarts the file
     * instead of resuming it.
     */
    private boolean paused;
    /**
     * Milliseconds from the file's start at the last on-screen time reading, or -1 before the
     * first reading of a file.
     */
    private long lastProgress;

    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableField<String> currentTime = new ObservableField<>("00:00");
    public ObservableField<String> totalTime = new ObservableField<>("00:00");
    public ObservableInt currentProgress = new ObservableInt(0);
    public ObservableInt totalProgress = new ObservableInt(0);

    public YsHistoryListViewModel(Application application) {
        super(application);
    }

    public void togglePlayback() {
        if (paused) {
            replay();
        } else if (playing.get()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    /**
     * Both dates are now; setSearchRange widens them to today from 00:00:00 to 23:59:59.
     */
    public LiveData<List<EZDeviceRecordFile>> getTodayRecordFiles() {
        Date dateStart = new Date(System.currentTimeMillis());
        Date dateEnd = new Date(System.currentTimeMillis());
        return searchRecordFiles(dateStart, dateEnd);
    }

    public LiveData<List<EZDeviceRecordFile>> searchRecordFiles(final Date startDate, final Date endDate) {
        SingleLiveEvent<List<EZDeviceRecordFile>> liveRecordList = new SingleLiveEvent<>();
        Executor executor = ThreadPools.newSingleThreadExecutor("search_record_file_from_device");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<EZDeviceRecordFile> records;
                try {
                    // The lock keeps a concurrent search, each on its own executor, from rewriting
                    // the shared calendars before the SDK call has read them.
                    synchronized (YsHistoryListViewModel.this) {
                        setSearchRange(startDate, endDate);
                        records = EZOpenSDK.getInstance().searchRecordFileFromDevice(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), startCalendar, endCalendar);
                    }
                    liveRecordList.postValue(records);
                } catch (BaseException e) {
                    e.printStackTrace();
                    liveRecordList.postValue(null);
                }
            }
        });
        return liveRecordList;
    }

    /**
     * Needs recordFile to be set. It builds the handler on the calling thread's looper if none
     * exists and cancels any earlier timer.
     */
    private void startProgressTimer() {

        if (recordFile == null)
            return;

        if (handler == null)
            handler = new Handler();

        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }

        // Resetting to -1 keeps the end-of-file branch from firing before the first on-screen time
        // is read.
        lastProgress = -1;

        Calendar stopTime = recordFile.getStopTime();
        Calendar startTime = recordFile.getStartTime();

        if (stopTime == null || startTime == null)
            return;

        // Example: a file from 10:00:00 to 10:05:00 lasts 300,000 ms, so the total label gets 300
        // seconds and the bar's maximum is 300000.
        final long duration = stopTime.getTimeInMillis() - startTime.getTimeInMillis();
        String totalTimeStr = DateUtil.formatDuration(duration / 1000);
        Logger.logInfo("totalTimeStr = " + totalTimeStr);
        totalTime.set(totalTimeStr);
        totalProgress.set((int) duration);

        progressRunnable = new Runnable() {
            @Override
            public void run() {

                // Keeps polling while more than a second remains. With 300,000 ms in total, a
                // reading of 299,500 ms leaves 500, so the next tick finishes the file. A null
                // start time ends the loop without a repost.
                if ((duration - lastProgress) > 1000) {
                    if (player != null && player.getOSDTime() != null) {

                        Calendar current = player.getOSDTime();
                        Calendar start = recordFile.getStartTime();

                        if (current == null || start == null)
                            return;

                        lastProgress = current.getTimeInMillis() - start.getTimeInMillis();
                        currentTime.set(DateUtil.formatDuration(lastProgress / 1000));
                        currentProgress.set((int) lastProgress);
                    }

                    handler.postDelayed(this, 1000);
                } else if (lastProgress != -1) {
                    currentTime.set(totalTimeStr);
                    currentProgress.set((int) duration);
                    handler.removeCallbacks(this);
                    stopPlayback();
                }
            }
        };

        handler.post(progressRunnable);
    }

    /**
     * Milliseconds are not set, so both ends keep the millisecond value of the given dates.
     */
    private void setSearchRange(final Date startDate, final Date endDate) {
        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
    }

    /**
     * The handler passed here goes only to the player; the field of the same name, used by the
     * progress timer, is built separately.
     */
    public void initPlayer(Handler handler, SurfaceHolder surface) {
        player = EZOpenSDK.getInstance().createPlayer(deviceInfo.getDeviceSerial(), deviceInfo.getCameraNum());
        if (player != null) {
            player.setHandler(handler);
            player.setSurfaceHold(surface);
            Map<String, String> verifyCodes = userManager.getYsVerityCodeMap();
            String verifyCode = verifyCodes != null ? verifyCodes.get(deviceInfo.getDeviceSerial()) : "";
            player.setPlayVerifyCode(verifyCode);
        }
    }

    /**
     * Requires initPlayer to have created a player.
     */
    public void openSound() {
        player.openSound();
    }

    /**
     * Needs a loaded file. playRecord runs startProgressTimer after setting recordFile, so handler
     * exists by the time this runs.
     */
    public void pausePlayback() {
        if (player != null && recordFile != null) {
            player.pausePlayback();
            playing.set(false);
            handler.removeCallbacks(progressRunnable);
        }
    }

    public void resumePlayback() {
        if (player != null && recordFile != null) {
            player.resumePlayback();
            playing.set(true);
            handler.post(progressRunnable);
        }
    }

    /**
     * progress is milliseconds from the file's start, plus a fixed 2000 ms. For example, a bar
     * value of 30,000 seeks to start + 32,000 ms and labels 32 seconds; loading is raised and the
     * timer is posted again.
     */
    public void seekTo(int progress) {

        if (player == null || recordFile == null)
            return;

        progress += 2000;

        Calendar startTime = recordFile.getStartTime();
        if (startTime == null)
            return;

        long newTimeLong = startTime.getTimeInMillis() + progress;
        Calendar newTime = Calendar.getInstance();
        newTime.setTime(new Date(newTimeLong));
        currentTime.set(DateUtil.formatDuration(progress / 1000));
        player.seekPlayback(newTime);
        loading.set(true);
        handler.post(progressRunnable);
    }

    public void setCameraInfo(EZCameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public void setDeviceInfo(EZDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSurfaceHolder(SurfaceHolder surface) {
        if (player != null) {
            player.setSurfaceHold(surface);
        }
    }

    public void replay() {
        if (recordFile != null) {
            playRecord(recordFile);
        }
    }

    public void playRecord(EZDeviceRecordFile recordFile) {

        if (player == null)
            return;

        // Selecting the file that is already loaded does nothing while not paused; the start times
        // are compared as the same object with ==.
        if (this.recordFile != null && this.recordFile.getStartTime() == recordFile.getStartTime() && !paused)
            return;

        // Stopping the previous playback sets paused, and it is cleared right after so
        // togglePlayback treats the new file as live.
        stopPlayback();
        paused = false;
        loading.set(true);
        this.recordFile = recordFile;
        player.startPlayback(recordFile);
        startProgressTimer();
        Logger.logInfo("startSDCardPlay");
    }

    /**
     * With no handler yet, paused stays as it was and no timer is touched.
     */
    public void stopPlayback() {

        if (player == null)
            return;

        playing.set(false);
        loading.set(false);
        player.stopPlayback();
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            paused = true;
        }
    }

    @Override
    protected void onCleared() {
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onCleared();
    }
}

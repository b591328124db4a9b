/*
 * Shows an elapsed recording time that counts up in half-second steps while recording is on and
 * hides itself when recording is off. setRecording always starts the count from zero. Detaching
 * from the window pauses the count and remembers it, and reattaching resumes from that value. A
 * single-thread scheduled executor drives the ticks and writes the text and the show flag into the
 * data binding.
 */
package com.ixdavo.smarthome.ui.yingshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.thread.ThreadPools;
import app.util.DateUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.RadiusItemBindingImpl;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class YsVideoRecordTimeView extends LinearLayout {
    private RadiusItemBindingImpl binding;
    private Context context;
    private long elapsedMillis = 0;
    private TimerTask timerTask;
    private ScheduledExecutorService timer;
    /**
     * Set only when the view is detached while a timer runs, so onAttachedToWindow knows to
     * resume.
     */
    private boolean restartOnAttach;
    /**
     * The count that the next startTimer resumes from; it is zeroed as soon as it is used.
     */
    private long resumeMillis = 0;

    public YsVideoRecordTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_video_record_time, this, true);
    }

    /**
     * Clears any pending resume, so an explicit start always counts from zero and a later attach
     * cannot undo a stop.
     */
    public static void setRecording(YsVideoRecordTimeView view, boolean isRecording){
        view.restartOnAttach = false;
        view.resumeMillis = 0;
        if(isRecording){
            view.startTimer();
        }else{
            view.stopTimer();
        }
    }


    private void startTimer(){
        // Stopping first means only one executor ticks at a time.
        stopTimer();
        setVisibility(VISIBLE);
        binding.layoutContent.setVisibility(VISIBLE);
        elapsedMillis = resumeMillis;
        resumeMillis = 0;
        timer = ThreadPools.newSingleScheduledExecutor("count_time");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the executor thread; the first tick fires at once, so the first tick
                // shows 0 seconds and the second, at 1000 ms, shows one second.
                elapsedMillis += 500;
                // On each tick, setShow receives the opposite of avatarImage's current visibility.
                boolean show = binding.avatarImage.getVisibility() != VISIBLE;
                binding.setShow(show);
                String duration = DateUtil.formatDuration(elapsedMillis / 1000);
                binding.setName(duration);
            }
        };

        timer.scheduleAtFixedRate(timerTask, 0, 500, TimeUnit.MILLISECONDS);
    }

    private void stopTimer(){
        setVisibility(GONE);
        binding.layoutContent.setVisibility(GONE);
        if(timer != null){
            timer.shutdownNow();
            timer = null;
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(restartOnAttach){
            restartOnAttach = false;
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running timer is saved, so a stopped view stays hidden after it is reattached.
        if(timer != null){
            resumeMillis = elapsedMillis;
            restartOnAttach = true;
            stopTimer();
        }
        super.onDetachedFromWindow();
    }
}

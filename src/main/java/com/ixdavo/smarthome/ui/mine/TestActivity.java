/*
 * Manual test screen for audio and timing helpers; its public methods that take a View have the
 * shape of android:onClick handlers. Mode reads the current audio and ringer modes into a toast.
 * RingMode advances from the ringer mode last read, so pressing Mode first syncs the counter with
 * the device. Play starts the alarm sound and holds a wake lock while it plays, and Stop ends it.
 * onCreate starts a chronometer and a countdown text view for visual checks.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ToastUtils;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.app.App;
import com.ixdavo.smarthome.util.AlarmPlayer;
import com.ixdavo.smarthome.util.GradualValueChanger;
import com.ixdavo.smarthome.util.ScreenWakeLock;
import com.ixdavo.smarthome.util.VolumeHelper;
import com.ixdavo.smarthome.widget.CountTimeTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TestActivity extends AppCompatActivity {
    /**
     * Holds the last ringer mode read by Mode or set by RingMode, and is 0 until Mode runs.
     */
    private int ringMode;

    public static void open(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    public void Mode(View view) {
        int currentMode = VolumeHelper.getInstance(getApplicationContext()).getMode();
        ringMode = VolumeHelper.getInstance(getApplicationContext()).getRingerMode();
        ToastUtils.show("声音模式：" + currentMode + ";\n铃声模式：" + ringMode);
    }

    public void Play(View view) {
        AlarmPlayer.getInstance().startFindPhone(App.getInstance(), new AlarmPlayer.Callback() {
            @Override
            public void onStart() {
                // The wake lock taken when playback starts is released in both onFinished and
                // onCancelled, so neither way of ending leaves it held.
                AlarmPlayer.getInstance().vibrate(App.getInstance());
                ScreenWakeLock.getInstance(App.getInstance()).acquireWakeLock();
            }

            @Override
            public void onFinished() {
                ScreenWakeLock.getInstance(App.getInstance()).releaseWakeLock();
            }

            @Override
            public void onCancelled() {
                ScreenWakeLock.getInstance(App.getInstance()).releaseWakeLock();
            }
        });

        int normalMaxVolume = VolumeHelper.getInstance(getApplicationContext()).getStreamMaxVolume(VolumeHelper.MODE_NORMAL);
        // Sets the normal stream to half its maximum using integer division, so a maximum of 15
        // gives 7.
        VolumeHelper.getInstance(getApplicationContext()).setStreamVolume(VolumeHelper.MODE_NORMAL, normalMaxVolume / 2, VolumeHelper.MODE_LOUD);
    }

    public void RingMode(View view) {
        // Cycles through 0, 1 and 2: from 2 the increment gives 3, which wraps back to 0.
        ringMode++;
        if (ringMode > 2) ringMode = 0;
        VolumeHelper.getInstance(getApplicationContext()).setRingerMode(ringMode);
    }

    public void Stop(View view) {
        AlarmPlayer.getInstance().stopPlayback();
    }

    public void VolumeLower(View view) {
        VolumeHelper.getInstance(getApplicationContext()).decreaseVolume(VolumeHelper.MODE_VIBRATE);
    }

    public void VolumeRaise(View view) {
        VolumeHelper.getInstance(getApplicationContext()).increaseVolume(VolumeHelper.MODE_VIBRATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Chronometer chronometer = (Chronometer) findViewById(com.ixdavo.lib.bean.R.id.chronometer);
        // Formatting in UTC makes the elapsed milliseconds print as a duration, for example 125000
        // ms as 00:02:05, instead of being shifted by the local zone offset.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                long time = System.currentTimeMillis() - cArg.getBase();
                Log.i("TestActivity", "onChronometerTick: ");
                Date date = new Date(time);
                cArg.setText(dateFormat.format(date));
            }
        });
        // The base is wall-clock time, which matches the currentTimeMillis subtraction in the tick
        // listener.
        chronometer.setBase(System.currentTimeMillis());
        chronometer.start();
        CountTimeTextView countDownView = findViewById(R.id.tv_down);

        // Labels show whole minutes by integer division: a step of 120 shows "2 min" and progress
        // of 119 shows "1 min".
        countDownView.startCount(120, 60, new GradualValueChanger.StepListener() {
            @Override
            public void onStart(int step) {
                countDownView.setText(step / 60 + " min");
            }

            @Override
            public void onProgress(int progress) {
                countDownView.setText(progress / 60 + " min");
            }

            @Override
            public void onFinish(int step) {
                countDownView.setText("finished");
            }
        });
    }
}

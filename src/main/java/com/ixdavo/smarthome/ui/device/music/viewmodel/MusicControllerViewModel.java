/*
 * Holds the music screen's observable UI state and turns each user action into a device control
 * message. Every action goes through sendCommand, which adds the device number, the channel and
 * the "music" category, then sends a key with an integer value and no callback. The UI therefore
 * never learns whether the device accepted a command. Flags such as powerOn and fmMode change
 * locally before sending and are never rolled back.
 */
package com.ixdavo.smarthome.ui.device.music.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class MusicControllerViewModel extends BaseControllerViewModel {

    public ObservableBoolean powerOn = new ObservableBoolean(false);
    public ObservableBoolean fmMode = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>(getString(R.string.title_music_controller));

    public ObservableBoolean online = new ObservableBoolean(false);

    public MusicControllerViewModel(Application application) {
        super(application);
    }

    /**
     * deviceItem must be non-null by the time any command is sent, because its number and channel
     * are read here.
     */
    private void sendCommand(String key, int value, JsonCallback jsonCallback) {
        DeviceMessage.create().controlDeviceOper(this, devType,
                deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), -1,
                "music", key, value, jsonCallback);
    }

    public void setSourceMode(int mode, String title) {
        // fmMode is true only for code 6; the online code 10 leaves it false.
        fmMode.set(mode == 6);
        this.title.set(title);
        sendCommand("mode", mode, null);
    }

    public void setPlayMode(int mode) {
        sendCommand("control", mode, null);
    }

    /**
     * The local flag flips first. Turning off sends two messages in order, for example from on:
     * pause with -1, then powerOff with 0.
     */
    public void togglePower() {
        powerOn.set(!powerOn.get());
        if (!powerOn.get()) {
            pause();
        }
        sendCommand(powerOn.get() ? "powerOn" : "powerOff", 0, null);
    }

    public void pause() {
        // Commands that carry no value of their own pass -1.
        sendCommand("pause", -1, null);
    }

    public void play() {
        sendCommand("play", -1, null);
    }

    public void next() {
        sendCommand("next", -1, null);
    }

    public void previous() {
        sendCommand("prev", -1, null);
    }

    public void volumeDown() {
        sendCommand("lower", -1, null);
    }

    public void volumeUp() {
        sendCommand("higher", -1, null);
    }
}

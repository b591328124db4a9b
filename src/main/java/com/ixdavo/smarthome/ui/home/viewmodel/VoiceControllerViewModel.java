/*
 * Turns recognised speech into home-control actions and plays an audio result for each. showStatus
 * shows the recognised text and passes it to executeVoiceCommand. That method asks
 * VoiceCommandParser for a matching scene, then for a matching device, and picks a control call
 * from the device's security flag, its type and the keywords in the text. Every control call
 * reports back through a JsonCallback that plays a success or failure sound. When a sound
 * finishes, clearStatusTask is scheduled on the main-thread handler and calls finish. The single
 * mediaPlayer field is shared by playSound, its completion listener and stopVoice.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.IrCommands;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.compoment.bus.event.TimestampEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.home.voice.VoiceCommandParser;
import com.ixdavo.smarthome.util.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewModel for voice controller
 */
public class VoiceControllerViewModel extends SmartBaseViewModel {

    /**
     * Non-null only while a sound is playing. The completion listener and stopVoice release it and
     * set it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Assigned from outside. stopVoice dereferences it without a check, so it must be set before
     * stopVoice is called.
     */
    public SpeechRecognizer voiceHelper;
    public ObservableField<String> statusText = new ObservableField<>();
    /**
     * Bound to the main looper, so clearStatusTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable clearStatusTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public VoiceControllerViewModel(Application application) {
        super(application);
    }

    /**
     * The command runs inside the posted Runnable, so the parsing and all device requests start on
     * the UI thread, right after the status text is set.
     */
    public void showStatus(Activity activity, String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.set(text);
                executeVoiceCommand(text);
            }
        });
    }


    /**
     * Collects scene names first, then device names, for the current houseId. Null lists and empty
     * names are skipped, and duplicate names are kept.
     */
    public List<String> getSceneAndDeviceNames() {
        List<String> speechList = new ArrayList<>();
        List<SceneItemBean> sceneList = model.listScenesByHouse(houseId);
        if (sceneList != null) {
            for (SceneItemBean sceneBean : sceneList) {
                String sceneName = sceneBean.getSceneName();
                if (!TextUtils.isEmpty(sceneName)) {
                    speechList.add(sceneName);
                }
            }
        }

        List<DeviceItemBean> deviceList = model.listDevicesInHouse(houseId);


        if (deviceList != null) {
            for (DeviceItemBean deviceItemBean : deviceList) {
                String deviceName = deviceItemBean.getDeviceName();
                if (!TextUtils.isEmpty(deviceName)) {
                    speechList.add(deviceName);
                }
            }
        }

        return speechList;
    }

    /**
     * Cancels recognition first, then stops and releases any sound still playing. In that case the
     * completion listener does not fire, so no status reset is scheduled.
     */
    public void stopVoice() {
        voiceHelper.cancelAsr();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Removing the pending task first keeps at most one reset queued. Each call restarts the
     * delay: a call at 0 ms and another at 1000 ms with 2000 make finish run at 3000 ms.
     */
    public void scheduleStatusReset(long delay) {
        handler.removeCallbacks(clearStatusTask);
        handler.postDelayed(clearStatusTask, delay);
    }

    /**
     * Plays only when no player exists, so a sound requested while another is playing is dropped,
     * not queued.
     */
    private void playSound(int rawId) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getApplication(), rawId);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing the player and nulling the field here lets the next playSound
                    // create a fresh player. The 2000 ms reset then closes the screen after the
                    // result sound.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    scheduleStatusReset(2000);
                }
            });
            mediaPlayer.start();
        }
    }

    /**
     * Scenes win over devices: a device is looked up only when matchSceneNum returns zero or less.
     * Within each device branch the keyword checks run in order and the first hit decides. For
     * example, text that holds both an open and a mode keyword for an air conditioner sends
     * powerOn. A device with no usable keyword plays control_fail, and no device at all plays
     * control_err_no_dev.
     */
    public void executeVoiceCommand(String command) {
        VoiceCommandParser voiceCommandParser = new VoiceCommandParser();
        long sceneNum = voiceCommandParser.matchSceneNum(houseId, command);
        if (sceneNum > 0) {
            controlScene(sceneNum);
        } else {
            DeviceItemBean deviceBean = voiceCommandParser.matchDevice(houseId, command);
            if (deviceBean != null) {
                // The security flag is checked before the device type, so a device with isSecurity
                // 1 only accepts arm and disarm keywords, whatever its type.
                if (deviceBean.getIsSecurity() == 1) {
                    // 防区设备
                    if (voiceCommandParser.hasArmedKeyword(command)) {
                        controlSecurityDevice(deviceBean, true);
                    } else if (voiceCommandParser.hasDisarmKeyword(command)) {
                        controlSecurityDevice(deviceBean, false);
                    } else {
                        playSound(R.raw.control_fail);
                    }
                } else {
                    String deviceType = deviceBean.getDeviceType();
                    // Type checks run in this order, and the first DeviceTypeUtils predicate that
                    // matches picks the branch. Any type none of them match is driven as a plain
                    // on/off switch.
                    if (DeviceTypeUtils.isPrefix05(deviceType)) {
                        if (voiceCommandParser.hasOpenKeyword(command)) {
                            controlRemoteDevice(deviceBean, true);
                        } else if (voiceCommandParser.hasCloseKeyword(command)) {
                            controlRemoteDevice(deviceBean, false);
                        } else {
                            playSound(R.raw.control_fail);
                        }
                    } else if (DeviceTypeUtils.isPrefix41(deviceType)) {
                        //空调
                        if (voiceCommandParser.hasOpenKeyword(command)) {
                            controlDeviceMode(deviceBean, "airCondition", "powerOn", 0);
                        } else if (voiceCommandParser.hasCloseKeyword(command)) {
                            controlDeviceMode(deviceBean, "airCondition", "powerOff", 0);
                        } else if (voiceCommandParser.hasModelKeyword(command)) {
                            // The value comes from the parser. If it is negative,
                            // controlDeviceMode sends nothing, so no sound plays for this command.
                            controlDeviceMode(deviceBean, "airCondition", "setMode", voiceCommandParser.parseAirMode(command));
                        } else if (voiceCommandParser.hasSpeedKeyword(command)) {
                            controlDeviceMode(deviceBean, "airCondition", "setFlow", voiceCommandParser.parseAirSpeed(command));
                        } else if (voiceCommandParser.hasWindKeyword(command)) {
                            controlDeviceMode(deviceBean, "airCondition", "setSwing", voiceCommandParser.parseAirWind(command));
                        } else if (voiceCommandParser.hasLoopKeyword(command)) {
                            controlDeviceMode(deviceBean, "airCondition", "setLoop", voiceCommandParser.parseAirLoopMode(command));
                        } else if (voiceCommandParser.hasTempKeyword(command)) {
                            controlDeviceMode(deviceBean, "airCondition", "setTemp", voiceCommandParser.parseTemperature(command));
                        } else {
                            playSound(R.raw.control_fail);
                        }

                    } else if (DeviceTypeUtils.isPrefix42(deviceType)) {
                        //新风
                        if (voiceCommandParser.hasOpenKeyword(command)) {
                            controlDeviceMode(deviceBean, "airFresh", "powerOn", 0);
                        } else if (voiceCommandParser.hasCloseKeyword(command)) {
                            controlDeviceMode(deviceBean, "airFresh", "powerOff", 0);
                        } else {
                            playSound(R.raw.control_fail);
                        }

                    } else if (DeviceTypeUtils.isPrefix43(deviceType)) {
                        //地暖
                        if (voiceCommandParser.hasOpenKeyword(command)) {
                            controlDeviceMode(deviceBean, "airHeater", "powerOn", 0);
                        } else if (voiceCommandParser.hasCloseKeyword(command)) {
                            controlDeviceMode(deviceBean, "airHeater", "powerOff", 0);
                        } else {
                            playSound(R.raw.control_fail);
                        }

                    } else if (DeviceTypeUtils.isMusicPanel(deviceType)) {
                        //背景音乐
                        if (voiceCommandParser.hasOpenKeyword(command)) {
                            controlDeviceMode(deviceBean, "music", "powerOn", 0);
                        } else if (voiceCommandParser.hasCloseKeyword(command)) {
                            controlDeviceMode(deviceBean, "music", "powerOff", 0);
                        } else if (voiceCommandParser.hasPlayKeyword(command)) {
                            controlDeviceMode(deviceBean, "music", "play", 0);
                        } else if (voiceCommandParser.hasPauseKeyword(command)) {
                            controlDeviceMode(deviceBean, "music", "pause", 0);
                        } else if (voiceCommandParser.hasPlayPreKeyword(command)) {
                            controlDeviceMode(deviceBean, "music", "prev", 0);
                        } else if (voiceCommandParser.hasPlayProKeyword(command)) {
                            controlDeviceMode(deviceBean, "music", "next", 0);
                        } else {
                            playSound(R.raw.control_fail);
                        }

                    } else {
                        if (voiceCommandParser.hasOpenKeyword(command)) {
                            controlSwitchDevice(deviceBean, true);
                        } else if (voiceCommandParser.hasCloseKeyword(command)) {
                            controlSwitchDevice(deviceBean, false);
                        } else {
                            playSound(R.raw.control_fail);
                        }
                    }
                }
            } else {
                playSound(R.raw.control_err_no_dev);
            }
        }
    }

    /**
     * A scene with no devices in listSceneDevices is not triggered and plays
     * control_scene_err_no_dev. On success, a TimestampEvent carrying the scene number is posted
     * on liveBus after the success sound starts.
     */
    public void controlScene(long sceneNum) {
        if (model.listSceneDevices(houseId, sceneNum).size() > 0) {
            DeviceMessage.createWithTimeout(60).triggerScene(this, sceneNum, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    playSound(R.raw.control_success);
                    liveBus.post(TimestampEvent.TAG, new TimestampEvent(sceneNum));
                }

                @Override
                public void onError(JSONObject data, String message, int type) {
                    playSound(R.raw.control_fail);
                }
            });
        } else {
            playSound(R.raw.control_scene_err_no_dev);
        }
    }

    private void controlSwitchDevice(DeviceItemBean deviceBean, boolean isOpen) {
        // The device type string is turned into an int with parseHexCode before it is sent, and
        // "on" or "off" is the command code.
        int deviceType = DeviceTypeUtils.parseHexCode(deviceBean.getDeviceType());
        String deviceCode = isOpen ? "on" : "off";
        DeviceMessage.create().controlDeviceCommand(
                this,
                deviceType,
                deviceBean.getDeviceNum(),
                deviceBean.getDeviceChannel(),
                deviceCode,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        playSound(R.raw.control_success);
                    }

                    @Override
                    public void onError(JSONObject data, String message, int type) {
                        playSound(R.raw.control_fail);
                    }
                });
    }

    /**
     * Shared by the air conditioner, fresh air, floor heating and music branches. mode names the
     * device family and deviceCode names the operation. A negative deviceValue returns early with
     * no request and no sound. Power and music commands pass 0.
     */
    private void controlDeviceMode(DeviceItemBean deviceBean, String mode, String deviceCode, int deviceValue) {
        if (deviceValue < 0) {
            return;
        }
        int deviceType = DeviceTypeUtils.parseHexCode(deviceBean.getDeviceType());
        DeviceMessage.create().controlDeviceOper(
                this,
                deviceType,
                deviceBean.getDeviceNum(),
                deviceBean.getDeviceChannel(),
                deviceBean.getDeviceCode(),
                mode,
                deviceCode,
                deviceValue,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        playSound(R.raw.control_success);
                    }

                    @Override
                    public void onError(JSONObject data, String message, int type) {
                        playSound(R.raw.control_fail);
                    }
                });
    }

    /**
     * Same request shape as controlSwitchDevice, sent through controlDefence: true arms with "on"
     * and false disarms with "off".
     */
    public void controlSecurityDevice(DeviceItemBean deviceBean, boolean isOpen) {
        int deviceType = DeviceTypeUtils.parseHexCode(deviceBean.getDeviceType());
        String deviceCode = isOpen ? "on" : "off";
        DeviceMessage.create().controlDefence(
                this,
                deviceType,
                deviceBean.getDeviceNum(),
                deviceBean.getDeviceChannel(),
                deviceCode,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        playSound(R.raw.control_success);
                    }

                    @Override
                    public void onError(JSONObject data, String message, int type) {
                        playSound(R.raw.control_fail);
                    }
                });
    }

    /**
     * Does nothing, and plays no sound, when the extra attributes are empty or parse to null. A
     * learned remote (isStudy "1") sends mode 2 with the open or close code parsed as the integer
     * key. Any other remote sends mode 1 with key 0. For example, isStudy "1", open "5" and close
     * "6" make a close command send mode 2, key 6 and code "6".
     */
    private void controlRemoteDevice(DeviceItemBean deviceBean, boolean isOpen) {
        String extraAttributesJson = deviceBean.getExtraAttributesJson();
        if (!TextUtils.isEmpty(extraAttributesJson)) {
            Log.i(className, "controlKoo: " + extraAttributesJson);
            ExtraAttributeBean extraAttributeBean = JSON.parseObject(extraAttributesJson, ExtraAttributeBean.class);
            if (extraAttributeBean == null) {
                return;
            }
            boolean isStudy = extraAttributeBean.getIsStudy().equalsIgnoreCase("1") ? true : false;
            String deviceCode;
            deviceCode = extraAttributeBean.getOpen();
            String closeCode = extraAttributeBean.getClose();
            int deviceMode = isStudy ? 2 : 1;
            // Integer.parseInt runs only for learned remotes, because their codes are key numbers.
            // Pre-recorded codes are passed on only as the code string.
            int deviceKey = isStudy ? Integer.parseInt(deviceCode) : 0;
            int keyOff = isStudy ? Integer.parseInt(closeCode) : 0;
            int remoteId = extraAttributeBean.getRemoteId();
            if (isOpen) {
                // 学习或预录代码
                sendRemoteCommand(deviceBean, deviceMode, deviceKey, remoteId, deviceCode);
            } else {
                sendRemoteCommand(deviceBean, deviceMode, keyOff, remoteId, closeCode);
            }
        }
    }

    /**
     * Sends IrCommands.ctrlCmd to the device's number and channel with the given mode, key, remote
     * id and code, then plays the success or failure sound.
     */
    private void sendRemoteCommand(DeviceItemBean deviceBean, int deviceMode, int deviceKey, int remoteId, String remoteCode) {

        int deviceNum = deviceBean.getDeviceNum();
        int deviceChannel = deviceBean.getDeviceChannel();
        DeviceMessage.create().setIrCommand(
                this,
                deviceNum,
                deviceChannel,
                IrCommands.ctrlCmd,
                deviceMode,
                deviceKey,
                remoteId,
                remoteCode,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        playSound(R.raw.control_success);
                    }

                    @Override
                    public void onError(JSONObject data, String message, int type) {
                        playSound(R.raw.control_fail);
                    }
                });
    }

    /**
     * Both texts are set inside the same posted Runnable, so they change together on the UI
     * thread.
     */
    public void showTwoTexts(Activity activity, TextView t1, String s1, TextView t2, String s2) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                t1.setText(s1);
                t2.setText(s2);
            }
        });
    }
}

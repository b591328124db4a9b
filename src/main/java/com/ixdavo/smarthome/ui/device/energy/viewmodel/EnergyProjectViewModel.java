/*
 * Backs an engineering screen for an energy device: it reads several groups of status through
 * DeviceMessage, shows them in string fields bound to the view, and writes parameters back. With
 * autoRefresh on, one queryStatus call walks the chain airRpm, FreshRpm, FreshCRpm, airFault, and
 * each answer starts the next read. With it off, a single read runs behind a loading dialog.
 * buildParams turns the edited in and loop texts into a checked JSON object for setParamObject,
 * while setParam sends single integer values and raises saveEvent on success. Fault bitmasks
 * become text through bitIndex and the fault string arrays.
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.util.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

import java.util.Objects;

public class EnergyProjectViewModel extends BaseControllerViewModel {

    /**
     * Both status texts start as the normal-operation string; of the two, only faultStatus is
     * changed here, when an airFault answer arrives.
     */
    public ObservableField<String> runStatus = new ObservableField<>(getString(R.string.energy_normal_operation));
    public ObservableField<String> faultStatus = new ObservableField<>(getString(R.string.energy_normal_operation));

    /**
     * Readings are held as text, and these starting values show until a read overwrites them.
     */
    public ObservableField<String> rpmDesire = new ObservableField<>("300");

    public ObservableField<String> inFreqLimit = new ObservableField<>("1600");

    public ObservableField<String> rpmActual = new ObservableField<>("1600");
    public ObservableField<String> current = new ObservableField<>("1600");
    public ObservableField<String> freqCtrl = new ObservableField<>("1600");
    public ObservableField<String> freqDesire = new ObservableField<>("1600");
    public ObservableField<String> busVol = new ObservableField<>("1600");
    public ObservableField<String> acPower = new ObservableField<>("1600");
    public ObservableField<String> ocTemp = new ObservableField<>("1600");
    public ObservableField<String> oeTemp = new ObservableField<>("1600");
    public ObservableField<String> esValve = new ObservableField<>("1600");
    public ObservableField<String> exTemp = new ObservableField<>("1600");

    public ObservableField<String> ilTemp = new ObservableField<>("1600");
    public ObservableField<String> icTemp = new ObservableField<>("1600");
    public ObservableField<String> state1 = new ObservableField<>("1");
    public ObservableField<String> state2 = new ObservableField<>("0");

    /**
     * in1..in7 and loop1..loop7 are the editable fields that buildParams parses, rounds, writes
     * back and range-checks.
     */
    public ObservableField<String> in1 = new ObservableField<>("1550");
    public ObservableField<String> in2 = new ObservableField<>("1600");
    public ObservableField<String> in3 = new ObservableField<>("1600");
    public ObservableField<String> in4 = new ObservableField<>("1600");
    public ObservableField<String> in5 = new ObservableField<>("1600");
    public ObservableField<String> in6 = new ObservableField<>("1600");
    public ObservableField<String> in7 = new ObservableField<>("1600");
    public ObservableField<String> crpm = new ObservableField<>("1600");
    public ObservableField<String> loop1 = new ObservableField<>("1600");
    public ObservableField<String> loop2 = new ObservableField<>("1600");
    public ObservableField<String> loop3 = new ObservableField<>("1600");
    public ObservableField<String> loop4 = new ObservableField<>("1600");
    public ObservableField<String> loop5 = new ObservableField<>("1600");
    public ObservableField<String> loop6 = new ObservableField<>("1600");
    public ObservableField<String> loop7 = new ObservableField<>("1600");
    public ObservableField<String> rrpm = new ObservableField<>("1600");

    /**
     * Called after each successful setParam; setParamObject does not raise it.
     */
    public SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();

    /**
     * When true, each answer in the read chain sends the next command and queryStatus shows no
     * loading dialog. When false, queryStatus shows the dialog and reads only the command it is
     * given.
     */
    public boolean autoRefresh = true;

    public EnergyProjectViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取故障内容
     */
    private String getFaultText(int fault1, int fault2, int fault3) {
        String[] inFaults = getStringArray(R.array.energy_in_fault);
        String[] out12Faults = getStringArray(R.array.energy_out12_fault);
        String[] out34Faults = getStringArray(R.array.energy_out34_fault);
        // "-1" means no fault bit was set, and the airFault case replaces it with the
        // normal-operation text.
        String faultText = "-1";
        // Only the first non-zero mask is used, in the order fault1, fault2, fault3, and within it
        // only its lowest set bit. For example, fault1 = 0 and fault2 = binary 1000 give
        // out12Faults[3]. A bit past the end of the array falls back to entry 0.
        if (fault1 != 0) {
            int index = bitIndex(fault1);
            faultText = inFaults[index < inFaults.length ? index : 0];
        } else if (fault2 != 0) {
            int index = bitIndex(fault2);
            faultText = out12Faults[index < out12Faults.length ? index : 0];

        } else if (fault3 != 0) {
            int index = bitIndex(fault3);
            faultText = out34Faults[index < out34Faults.length ? index : 0];
        }
        return faultText;
    }

    /**
     * 暖新风状态信息
     */
    private void updateRpmInfo(String rpm,
                               int rpmActual,
                               int freqCtrl,
                               int freqDesire,
                               Double current,
                               int busVol,
                               int ACPower,
                               int OETemp,
                               int OCTemp,
                               int EXTemp,
                               int ESValve,
                               int ICTemp,
                               int ILTemp,
                               int state1,
                               int state2
    ) {
        // A desired speed of "-1" leaves the previous value on screen; every other reading is
        // always overwritten.
        if (!"-1".equalsIgnoreCase(rpm)) {
            rpmDesire.set(rpm);
        }
        this.rpmActual.set(String.valueOf(rpmActual));
        this.freqCtrl.set(String.valueOf(freqCtrl));
        this.freqDesire.set(String.valueOf(freqDesire));
        // current is the only decimal reading and is shown with two decimal places, so 3.456
        // becomes "3.46".
        this.current.set(String.format("%.2f", current));
        this.busVol.set(String.valueOf(busVol));
        this.acPower.set(String.valueOf(ACPower));
        this.oeTemp.set(String.valueOf(OETemp));
        this.ocTemp.set(String.valueOf(OCTemp));
        this.exTemp.set(String.valueOf(EXTemp));
        this.esValve.set(String.valueOf(ESValve));
        this.icTemp.set(String.valueOf(ICTemp));

        this.ilTemp.set(String.valueOf(ILTemp));
        this.state1.set(String.valueOf(state1));
        this.state2.set(String.valueOf(state2));
    }

    /**
     * 更新风机正反转的转速信息
     */
    private void updateRpm(int CRPM, int RRPM) {
        // Forward and reverse fan speeds from a FreshCRpm answer.
        this.crpm.set(String.valueOf(CRPM));
        this.rrpm.set(String.valueOf(RRPM));
    }

    /**
     * 更新检测输入
     */
    private void updateLoopInfo(int in_1,
                                int in_2,
                                int in_3,
                                int in_4,
                                int in_5,
                                int in_6,
                                int in_7,
                                int loop_1,
                                int loop_2,
                                int loop_3,
                                int loop_4,
                                int loop_5,
                                int loop_6,
                                int loop_7
    ) {
        // Used both for device answers and for writing the rounded values from buildParams back to
        // the fields.
        this.in1.set(String.valueOf(in_1));
        this.in2.set(String.valueOf(in_2));
        this.in3.set(String.valueOf(in_3));
        this.in4.set(String.valueOf(in_4));
        this.in5.set(String.valueOf(in_5));
        this.in6.set(String.valueOf(in_6));
        this.in7.set(String.valueOf(in_7));

        this.loop1.set(String.valueOf(loop_1));
        this.loop2.set(String.valueOf(loop_2));
        this.loop3.set(String.valueOf(loop_3));
        this.loop4.set(String.valueOf(loop_4));
        this.loop5.set(String.valueOf(loop_5));
        this.loop6.set(String.valueOf(loop_6));
        this.loop7.set(String.valueOf(loop_7));

    }

    public void queryStatus(String cmd) {
        // A single manual read shows the loading dialog; show and onError dismiss it.
        if (!autoRefresh) {
            showDefaultLoading();
        }
        // devType and deviceItem are read directly, so both must be set before any read.
        DeviceMessage.create().readDeviceCommand(this,
                devType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                cmd,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        // The answer comes on the link's thread. The fields are set on the main
                        // thread, where the screen's text watchers write each field's text back,
                        // so no watcher puts an older text over a value just read.
                        new Handler(Looper.getMainLooper()).post(() -> show(json));
                    }

                    private void show(JSONObject json) {
                        dismissLoading();
                        // The answer carries devList as a JSON array string. Only its first
                        // element is read, and its cmd picks the handler, so an unknown cmd
                        // changes nothing.
                        String devListStr = json.getString("devList");
                        JSONArray array = JSON.parseArray(devListStr);
                        if (array != null && array.size() > 0) {
                            JSONObject jsonObject = (JSONObject) array.get(0);
                            if (jsonObject != null) {
                                String cmd = jsonObject.getString("cmd");
                                Logger.error("energy_project", "array " + array.get(0));
                                switch (cmd) {
                                    case "airRpm":
                                        updateRpmInfo(jsonObject.getString("rpmDesire"),
                                                jsonObject.getInteger("rpmActual"),
                                                jsonObject.getInteger("freqCtrl"),
                                                jsonObject.getInteger("freqDesire"),
                                                jsonObject.getDouble("current"),
                                                jsonObject.getInteger("busVol"),
                                                jsonObject.getInteger("ACPower"),
                                                jsonObject.getInteger("OETemp"),
                                                jsonObject.getInteger("OCTemp"),
                                                jsonObject.getInteger("EXTemp"),
                                                jsonObject.getInteger("ESValve"),
                                                jsonObject.getInteger("ICTemp"),
                                                jsonObject.getInteger("ILTemp"),
                                                jsonObject.getInteger("state1"),
                                                jsonObject.getInteger("state2")

                                        );
                                        // When the rpm group is done, the chain goes on to the
                                        // detection inputs.
                                        if (autoRefresh) {
                                            queryStatus("FreshRpm");
                                        }
                                        break;
                                    case "FreshRpm":
                                        updateLoopInfo(jsonObject.getInteger("in_1"),
                                                jsonObject.getInteger("in_2"),
                                                jsonObject.getInteger("in_3"),
                                                jsonObject.getInteger("in_4"),
                                                jsonObject.getInteger("in_5"),
                                                jsonObject.getInteger("in_6"),
                                                jsonObject.getInteger("in_7"),
                                                jsonObject.getInteger("loop_1"),
                                                jsonObject.getInteger("loop_2"),
                                                jsonObject.getInteger("loop_3"),
                                                jsonObject.getInteger("loop_4"),
                                                jsonObject.getInteger("loop_5"),
                                                jsonObject.getInteger("loop_6"),
                                                jsonObject.getInteger("loop_7")
                                        );
                                        // When the inputs are done, the chain goes on to the fan
                                        // speeds.
                                        if (autoRefresh) {
                                            queryStatus("FreshCRpm");
                                        }
                                        break;
                                    // airFault ends the chain and starts no further read, so one
                                    // auto-refresh pass is four reads.
                                    case "airFault":
                                        String faultText = getFaultText(jsonObject.getInteger("in_1_2"),
                                                jsonObject.getInteger("out_1_2"),
                                                jsonObject.getInteger("out_3_4")
                                        );
                                        if ("-1".equals(faultText)) {
                                            faultText = getString(R.string.energy_normal_operation);
                                        }
                                        faultStatus.set(faultText);
                                        break;
                                    case "FreshCRpm":
                                        updateRpm(jsonObject.getInteger("crpm"),
                                                jsonObject.getInteger("rrpm")
                                        );
                                        // When the fan speeds are done, the chain goes on to the
                                        // fault masks.
                                        if (autoRefresh) {
                                            queryStatus("airFault");
                                        }
                                        break;

                                }
                            }
                        }

                    }

                    // A failed read shows the error and breaks the chain, since the next command
                    // is only sent from onSuccess.
                    @Override
                    public void onError(JSONObject json, String operation, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Returns null after showing a toast when any field is not integer text or lies outside
     * 550..2550 after rounding, so callers must check for null before sending.
     */
    public JSONObject buildParams() {
        JSONObject jsonObject = new JSONObject();
        // A field without integer text is rejected like an out-of-range value. Integer division
        // truncates toward zero to a multiple of 10: "1557" becomes 1550 and "-15" becomes -10.
        int in1, in2, in3, in4, in5, in6, in7, loop1, loop2, loop3, loop4, loop5, loop6, loop7;
        try {
            in1 = Integer.parseInt(Objects.requireNonNull(this.in1.get())) / 10 * 10;
            in2 = Integer.parseInt(Objects.requireNonNull(this.in2.get())) / 10 * 10;
            in3 = Integer.parseInt(Objects.requireNonNull(this.in3.get())) / 10 * 10;
            in4 = Integer.parseInt(Objects.requireNonNull(this.in4.get())) / 10 * 10;
            in5 = Integer.parseInt(Objects.requireNonNull(this.in5.get())) / 10 * 10;
            in6 = Integer.parseInt(Objects.requireNonNull(this.in6.get())) / 10 * 10;
            in7 = Integer.parseInt(Objects.requireNonNull(this.in7.get())) / 10 * 10;
            loop1 = Integer.parseInt(Objects.requireNonNull(this.loop1.get())) / 10 * 10;
            loop2 = Integer.parseInt(Objects.requireNonNull(this.loop2.get())) / 10 * 10;
            loop3 = Integer.parseInt(Objects.requireNonNull(this.loop3.get())) / 10 * 10;
            loop4 = Integer.parseInt(Objects.requireNonNull(this.loop4.get())) / 10 * 10;
            loop5 = Integer.parseInt(Objects.requireNonNull(this.loop5.get())) / 10 * 10;
            loop6 = Integer.parseInt(Objects.requireNonNull(this.loop6.get())) / 10 * 10;
            loop7 = Integer.parseInt(Objects.requireNonNull(this.loop7.get())) / 10 * 10;
        } catch (NumberFormatException e) {
            showToast(getString(R.string.factor_bet_330_2550));
            return null;
        }

        // The rounded values are written back before the range check, so a field shows 1550 for
        // "1557" even when another field makes the whole set fail.
        updateLoopInfo(in1,
                in2,
                in3,
                in4,
                in5,
                in6,
                in7,
                loop1,
                loop2,
                loop3,
                loop4,
                loop5,
                loop6,
                loop7

        );
        // The bounds are inclusive after rounding: "549" rounds to 540 and fails, while "2559"
        // rounds to 2550 and passes.
        if (in1 > 2550 || in1 < 550
                || in2 > 2550 || in2 < 550
                || in3 > 2550 || in3 < 550
                || in4 > 2550 || in4 < 550
                || in5 > 2550 || in5 < 550
                || in6 > 2550 || in6 < 550
                || in7 > 2550 || in7 < 550
                || loop1 > 2550 || loop1 < 550
                || loop2 > 2550 || loop2 < 550
                || loop3 > 2550 || loop3 < 550
                || loop4 > 2550 || loop4 < 550
                || loop5 > 2550 || loop5 < 550
                || loop6 > 2550 || loop6 < 550
                || loop7 > 2550 || loop7 < 550
        ) {
            showToast(getString(R.string.factor_bet_330_2550));
            return null;
        }
        // The keys are the same in_N and loop_N names that a FreshRpm answer carries.
        jsonObject.put("in_1", in1);
        jsonObject.put("in_2", in2);
        jsonObject.put("in_3", in3);
        jsonObject.put("in_4", in4);
        jsonObject.put("in_5", in5);
        jsonObject.put("in_6", in6);
        jsonObject.put("in_7", in7);
        jsonObject.put("loop_1", loop1);
        jsonObject.put("loop_2", loop2);
        jsonObject.put("loop_3", loop3);
        jsonObject.put("loop_4", loop4);
        jsonObject.put("loop_5", loop5);
        jsonObject.put("loop_6", loop6);
        jsonObject.put("loop_7", loop7);

        return jsonObject;
    }


    /**
     * Sends one integer value with key and value through controlDeviceOper. On success it shows a
     * toast and calls saveEvent; on failure it only shows the error.
     */
    public void setParam(String key, String value, int data) {
        showDefaultLoading();
        DeviceMessage.create().controlDeviceOper(this,
                devType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(),
                key, value, data,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        showToast(getString(R.string.tip_set_success));
                        saveEvent.call();
                    }

                    @Override
                    public void onError(JSONObject json, String operation, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Sends a whole JSONObject, such as the result of buildParams, through controlDeviceParam. On
     * success it only shows a toast.
     */
    public void setParamObject(String key, String value, JSONObject data) {
        showDefaultLoading();
        DeviceMessage.create().controlDeviceParam(this,
                devType,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceCode(),
                deviceItem.getDeviceChannel(),
                key, value, data,
                new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        showToast(getString(R.string.tip_set_success));
                    }

                    @Override
                    public void onError(JSONObject json, String operation, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    //返回二进制位中1的位置
    private static int bitIndex(int value) {
        // Zero returns 0, the same as a mask with only bit 0 set, so callers tell them apart by
        // testing for non-zero first.
        if (value == 0) {
            return 0;
        }
        int pos = 0, n = 1;
        // Shifts a one-bit mask left until it meets the lowest set bit: 12 (binary 1100) stops at
        // n = 4 with pos = 2. For any non-zero value the loop ends by bit 31 at the latest.
        while ((value & n) != n) {
            n = n << 1;
            pos++;
        }
        return pos;
    }
}

/*
 * Holds the channel list from device pairing and lets the user pick a device type for each
 * channel. bindPermitJoinResult must run first, because it stores the list, derives modelCode and
 * sets the combo flag. listDeviceTypeGroups must run before a type is applied, since it sets
 * defaultDeviceType. For combo devices setDeviceType only edits the local list, where a curtain
 * spans two channels. Other devices get the type written at once through SetDeviceCallback and
 * ChannelUpdateCallback. submitDeviceTypes sends the whole list, and normalizeChannels undoes its
 * code mapping.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.repository.bean.DeviceTypeGroup;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SetDeviceTypeViewModel extends SmartBaseViewModel {
    /**
     * 是否为组合设备
     */
    public boolean comboDevice;

    /**
     * Dash segment of the model id, set by bindPermitJoinResult; listDeviceTypeGroups matches
     * substrings in it, so it must be set before that call.
     */
    private String modelCode;
    /**
     * First group value offered by the latest listDeviceTypeGroups call; applyChannelType gives it
     * to a channel freed when a curtain is replaced.
     */
    private int defaultDeviceType;

    /**
     * 从设备配网获取的数据
     */
    public PermitJoinResultBean permitJoinResult;

    public SetDeviceTypeViewModel(Application application) {
        super(application);
    }

    /**
     * Non-combo path: shows loading, maps two types to device-side codes, then writes the type
     * attribute, leaving the local update and the result to the chained callbacks.
     */
    private SingleLiveEvent<Boolean> sendDeviceType(int ip, int ep, int type, int ch) {
        showDefaultLoading();
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        // 0x0104 ——> 259; 0x1100 ——> 4;
        if (type == DeviceTypeUtils.parseHexCode("0104")) type = 259;
        else if (type == DeviceTypeUtils.parseHexCode("1100")) type = 4;

        // The mapped type is what the callbacks later pass to applyChannelType, so the local list
        // holds 259 or 4 until normalizeChannels converts them back.
        DeviceMessage.create().writeDeviceTypeAttribute(this, ip, ep, type, new SetDeviceCallback(this, ip, ep, type, ch, result));

        return result;
    }

    /**
     * Updates the in-memory list for the type chosen on channel index ch and returns an event
     * already set to true. When ChannelUpdateCallback calls it, that event is ignored because the
     * callback posts its own result.
     */
    final SingleLiveEvent<Boolean> applyChannelType(int type, int ch) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        // ch must be a valid index; the curtain branch also reads ch + 1, which exists because
        // listDeviceTypeGroups hides curtain groups on the last channel.
        PermitJoinResultBean.ChannelBean channel = permitJoinResult.getChList().get(ch);
        int devCh = channel.getDevCh();
        // position is the first index whose devCh gets renumbered at the end.
        int position = ch + 1;

        // A curtain takes two adjacent channels: the chosen one gets cmd 0 and the next gets cmd 1
        // with the same devCh. For example, ch 1 with devCh 5 makes channels 1 and 2 both 5, and
        // renumbering starts at index 3.
        if (type == DeviceTypeGroup.CURTAIN.getValue() || type == DeviceTypeGroup.CURTAIN_LINKAGE.getValue()) {
            channel.setCmd(0);
            channel.setDevType(type);

            PermitJoinResultBean.ChannelBean channelBean = permitJoinResult.getChList().get(ch + 1);
            channelBean.setCmd(1);
            channelBean.setDevCh(devCh);
            channelBean.setDevType(type);

            position = ch + 2;
        } else {
            // The old type is read before it is overwritten, because it decides whether a curtain
            // pair is being split.
            int devType = channel.getDevType();

            channel.setCmd(0xFF);
            channel.setDevType(type);

            if (devType == DeviceTypeGroup.CURTAIN.getValue() || devType == DeviceTypeGroup.CURTAIN_LINKAGE.getValue()) {
                // A single-channel list has no partner entry to free, so one is appended with cmd
                // 1 and input/output one higher. It sits at position and is reset just below.
                if (permitJoinResult.getChList().size() == 1) {
                    PermitJoinResultBean.ChannelBean channelBean = new PermitJoinResultBean.ChannelBean();
                    channelBean.setCmd(1);
                    channelBean.setDevCh(channel.getDevCh());
                    channelBean.setDevType(channel.getDevType());
                    channelBean.setInput(channel.getInput() + 1);
                    channelBean.setOutput(channel.getOutput() + 1);

                    List<PermitJoinResultBean.ChannelBean> chList = permitJoinResult.getChList();
                    chList.add(channelBean);
                    permitJoinResult.setChList(chList);
                }
                // The former partner at ch + 1 becomes an independent channel with cmd 0xFF and
                // the default type; the loop below gives it a new devCh.
                if (permitJoinResult.getChList().size() > position) {
                    channel = permitJoinResult.getChList().get(position);
                    channel.setCmd(0XFF);
                    channel.setDevType(defaultDeviceType);
                }
            }
        }

        // For example, devCh 3 with position 1 gives the following channels 4, 5 and so on, one
        // per channel.
        if (position < permitJoinResult.getChList().size()) {
            // 后续通道的通道号依次递增
            for (int i = position; i < permitJoinResult.getChList().size(); i++) {
                devCh++;
                channel = permitJoinResult.getChList().get(i);
                channel.setDevCh(devCh);
            }
        }

        result.setValue(true);
        return result;
    }

    /**
     * Combo devices only change the local list until submitDeviceTypes sends it, and ip and ep go
     * unused on that path; other devices are written immediately.
     */
    public SingleLiveEvent<Boolean> setDeviceType(int ip, int ep, int type, int ch) {
        if (comboDevice) return applyChannelType(type, ch);
        return sendDeviceType(ip, ep, type, ch);
    }

    /**
     * 根据当前设备类型以及当前通道获取设备类型列表
     * 当前类型不是窗帘，且当前通道为最后一个通道或后一个通道为窗帘时，不包含窗帘和窗帘联动设备大类
     */
    public List<DeviceTypeGroup> listDeviceTypeGroups(int type, int ch) {
        String hexCode = DeviceTypeUtils.toFourDigitHex(type);
        List<DeviceTypeGroup> list = new ArrayList<>();

        // Longer codes are tested first because "LSS" contains "SS" and "CBIO" contains "CBI".
        if (modelCode.contains("LSS")) {
            list.add(DeviceTypeGroup.LIGHT);
            list.add(DeviceTypeGroup.LIGHT_LINKAGE);
            list.add(DeviceTypeGroup.SCENE);
        } else if (modelCode.contains("SS")) {
            list.add(DeviceTypeGroup.LIGHT_LINKAGE);
            list.add(DeviceTypeGroup.SCENE);
        } else if (modelCode.contains("CBIO")) {
            list.add(DeviceTypeGroup.LIGHT);
            list.add(DeviceTypeGroup.LIGHT_LINKAGE);
            list.add(DeviceTypeGroup.CURTAIN);
            list.add(DeviceTypeGroup.CURTAIN_LINKAGE);
            list.add(DeviceTypeGroup.SCENE);
        } else if (modelCode.contains("CBI")) {
            list.add(DeviceTypeGroup.LIGHT_LINKAGE);
            list.add(DeviceTypeGroup.CURTAIN_LINKAGE);
            list.add(DeviceTypeGroup.SCENE);
        } else if (modelCode.contains("CBO")) {
            list.add(DeviceTypeGroup.LIGHT);
            list.add(DeviceTypeGroup.CURTAIN);
        }

        // Read before the removals below, so the default is the model's first group even when it
        // matches the current type.
        defaultDeviceType = list.get(0).getValue();

        // 不包含当前类型所属的设备大类
        switch (hexCode) {
            case "0100":
                list.remove(DeviceTypeGroup.LIGHT);
                break;
            case "0104":
                list.remove(DeviceTypeGroup.LIGHT_LINKAGE);
                break;
            case "0202":
                list.remove(DeviceTypeGroup.CURTAIN);
                break;
            case "0203":
                list.remove(DeviceTypeGroup.CURTAIN_LINKAGE);
                break;
            case "1100":
                list.remove(DeviceTypeGroup.SCENE);
                break;
            default:
                break;
        }

        // On the last channel isCurtain starts true, meaning there is no room for a curtain pair;
        // otherwise it is true only when the next channel is already a curtain.
        boolean isLast = ch == (permitJoinResult.getChList().size() - 1);
        boolean isCurtain = isLast;
        if (!isCurtain) {
            int nextType = permitJoinResult.getChList().get(ch + 1).getDevType();
            String nextHexCode = DeviceTypeUtils.toFourDigitHex(nextType);
            isCurtain = nextHexCode.equals("0202") || nextHexCode.equals("0203");
        }

        // 最后一个通道或者后一个通道是窗帘的时候禁选窗帘
        if (!(hexCode.equals("0202") || hexCode.equals("0203"))) {
            if (isLast || isCurtain) {
                list.remove(DeviceTypeGroup.CURTAIN);
                list.remove(DeviceTypeGroup.CURTAIN_LINKAGE);
            }
        }
        return list;
    }

    /**
     * 删除窗帘类中 cmd 为 1 的数据
     * 将 259、4 的设备类型还原为 0x0104、0x1100
     */
    public PermitJoinResultBean normalizeChannels() {
        // Reverses submit's mapping and numbers input and output from 1. Curtain partner entries
        // (cmd 1) are collected and removed after the loop, so indices do not shift during
        // iteration.
        List<PermitJoinResultBean.ChannelBean> delte = new ArrayList<>();
        for (int i = 0; i < permitJoinResult.getChList().size(); i++) {
            PermitJoinResultBean.ChannelBean carts = permitJoinResult.getChList().get(i);
            int devType = carts.getDevType();
            // 0x0104 ——> 259; 0x1100 ——> 4;
            if (devType == 259) devType = DeviceTypeUtils.parseHexCode("0104");
            else if (devType == 4) devType = DeviceTypeUtils.parseHexCode("1100");
            carts.setDevType(devType);
            carts.setInput(i + 1);
            carts.setOutput(i + 1);
            if ((devType == DeviceTypeGroup.CURTAIN.getValue() || devType == DeviceTypeGroup.CURTAIN_LINKAGE.getValue()) && carts.getCmd() == 1) {
                delte.add(carts);
            }
        }
        permitJoinResult.getChList().removeAll(delte);
        return permitJoinResult;
    }

    /**
     * 提交设备类型
     */
    public SingleLiveEvent<Boolean> submitDeviceTypes(int ip) {
        // Shows loading, checks that every channel has a type, maps the codes, numbers input and
        // output from 1, and then sends the whole list in one request.
        showDefaultLoading();
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        for (int i = 0; i < permitJoinResult.getChList().size(); i++) {
            PermitJoinResultBean.ChannelBean carts = permitJoinResult.getChList().get(i);
            int type = carts.getDevType();
            // Zero means no type was chosen. The first such channel aborts before any request, but
            // the channels before it have already been mapped and renumbered in place.
            if (type == 0) {
                dismissLoading();
                result.postValue(false);
                showToast(getString(R.string.device_add_set_device_type_tip));
                return result;
            }
            // 0x0104 ——> 259; 0x1100 ——> 4;
            if (type == DeviceTypeUtils.parseHexCode("0104")) type = 259;
            else if (type == DeviceTypeUtils.parseHexCode("1100")) type = 4;
            carts.setDevType(type);
            carts.setInput(i + 1);
            carts.setOutput(i + 1);
        }

        // The request carries endpoint 0 and the mutated list; only this callback reports the
        // outcome through the returned event.
        DeviceMessage.create().setDeviceTypeChannels(this, ip, 0, permitJoinResult.getChList(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissLoading();
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject o, String message, int code) {
                dismissLoading();
                result.postValue(false);
                showToast(getString(R.string.device_add_set_device_type_error_tip));
            }
        });
        return result;
    }

    /**
     * With more than one channel, non-curtain channels get cmd 0xFF and the first channel of type
     * 0x0C03 is removed. The loop stops at that channel, so channels after it keep their cmd.
     */
    public void bindPermitJoinResult(PermitJoinResultBean permitJoinResult) {
        if (permitJoinResult.getChList().size() > 1) {
            PermitJoinResultBean.ChannelBean tobeRemoved = null;
            for (int i = 0; i < permitJoinResult.getChList().size(); i++) {
                PermitJoinResultBean.ChannelBean channel = permitJoinResult.getChList().get(i);
                int devType = channel.getDevType();
                boolean isCurtain = devType == DeviceTypeGroup.CURTAIN.getValue() || devType == DeviceTypeGroup.CURTAIN_LINKAGE.getValue();
                if (!isCurtain) channel.setCmd(0xFF);

                // 移除类型为 0x0C03 的通道
                if (channel.getDevType() == DeviceTypeUtils.parseHexCode("0C03")) {
                    tobeRemoved = channel;
                    break;
                }
            }

            if (tobeRemoved != null) {
                permitJoinResult.getChList().remove(tobeRemoved);
            }
        }

        this.permitJoinResult = permitJoinResult;
        // modelCode drives both the combo flag and listDeviceTypeGroups; if it is empty,
        // comboDevice keeps its previous value.
        modelCode = DeviceTypeUtils.extractDashSegment(permitJoinResult.getDevModleId());
        if (TextUtils.isEmpty(modelCode)) return;

        // "CBIO", "CBI" and "CBO" all contain "CB", so those models take the local-edit path in
        // setDeviceType.
        if (modelCode.contains("CB")) this.comboDevice = true;
        else this.comboDevice = false;
    }
}

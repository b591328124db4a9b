/*
 * Sends 485 or defence-zone parameters to every channel of a newly joined 485 device, one channel
 * at a time. initWithBus must run first: it stores the channel list, device number and device
 * type, and sets the serial parameter indices from the chosen bus or from fixed defaults.
 * saveDefenceArea and saveAddressConfig validate the user's input, reset channelIndex and start
 * sendChannelConfig on the first channel. Each successful reply sends the next channel. After the
 * last one, a Set485InfoEvent is posted on liveBus and the page closes. Any error shows a toast
 * and stops the sequence.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.compoment.bus.event.Set485InfoEvent;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseRtu485ViewModel;

import java.util.List;

/**
 * 功能描述 : 添加485设备 参数配置页面
 * <pre/>
 */
public class Set485InfoViewModel extends BaseRtu485ViewModel {

    /**
     * Taken from the first channel of the join result. Every channel is sent with this type.
     */
    public int channelDevType; //设备类型，用于判断是否为4100类型
    private int devNo;  // 设备号
    private int devCh;  // 目标子设备通道
    private List<PermitJoinResultBean.ChannelBean> channelList;
    /**
     * Stays 0 if initWithBus never saw a non-empty channel list. The first success then ends the
     * sequence immediately.
     */
    private int channelCount; // 通道个数，在 initWithBus 初始化
    private int channelIndex; // 当前发送的通道索引
    public boolean saveEnabled;
    public BusBean bus;
    /**
     * Set only by saveAddressConfig for type 4100 when a value is entered. Otherwise it keeps its
     * previous value, which starts at 0.
     */
    private int highByte; // 地址高8位

    public Set485InfoViewModel(Application application) {
        super(application);
    }

    /**
     * 向通道发送485参数配置，成功后继续发送下一个通道，全部成功后发送保存事件并关闭页面
     */
    private void sendChannelConfig(int devCh, int address, int code) {
        // Only type 4100 combines the address with highByte. For every other type the value is
        // sent unchanged.
        String devTypeStr = DeviceTypeUtils.toFourDigitHex(channelDevType);
        int kline = address;
        if ("4100".equals(devTypeStr)) { //4100类型需要带上高8位
            kline = withHighByte(address);
        }
        DeviceMessage.create().setRs485Config(
                this,
                channelDevType,
                devNo,
                devCh,
                defaultParityIndex,
                baudRateIndex,
                stopBitsIndex,
                dataBitsIndex,
                kline,
                code,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        channelIndex++; //这个包成功，才发给下一个通道
                        if (channelIndex < channelCount) {
                            // Later channels come from channelList by index. Only the first
                            // channel's number is passed in by the save methods.
                            int nextDevCh = channelList.get(channelIndex).getDevCh();
                            sendChannelConfig(nextDevCh, address, code);
                        } else {
                            dismissLoading();
                            showToast(getString(R.string.toast_save_success));

                            //全部成功后发送保存事件
                            liveBus.post(Set485InfoEvent.KEY, new Set485InfoEvent(
                                    defaultParityIndex,
                                    baudRateIndex,
                                    stopBitsIndex,
                                    dataBitsIndex,
                                    address,
                                    highByte,
                                    code));
                            finish();
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String errorMsg, int errorCode) {
                        // The sequence stops on the first failed channel. Channels already sent
                        // keep their new settings, and no event is posted.
                        showToast(getString(R.string.toast_save_fail));
                        dismissLoading();
                    }
                });
    }

    // 将高8位与低8位组合成16位值（高8位左移8位，低8位作为低字节）
    private int withHighByte(int inValue) {
        // Only the low byte of the input is kept. With highByte 2 and input 0x1A5, the result is
        // 0xA5 | 0x200 = 0x2A5.
        return (inValue & 0xFF ) |(highByte << 8);
    }

    /**
     * 根据入网结果和总线配置初始化参数
     * @param bean 入网结果，包含设备通道集合
     * @param bus  总线配置信息,如果为空则使用默认配置
     **/
    public void initWithBus(PermitJoinResultBean bean, BusBean bus) {
        // A null bean leaves every field unchanged.
        if (bean == null) {
            return;
        }
        channelList = bean.getChList();
        // An empty or null channel list leaves channelCount and channelDevType as they were.
        if (channelList != null && channelList.size() > 0) {
            channelCount = channelList.size();
            channelDevType = channelList.get(0).getDevType();
        }
        this.bus = bus;
        this.devNo = bean.getDevNo();
        if (bus != null) {
            // Each setting of the chosen bus is converted to an index by the base class helpers.
            defaultParityIndex = baudRateToIndex(bus.getBaudrate());
            baudRateIndex = dataBitsToIndex(bus.getDatabit());
            stopBitsIndex = parityToIndex(bus.getParity());
            dataBitsIndex = stopBitsToIndex(bus.getStopbit());
        }
        else {
            // Fixed indices are used when no bus was chosen.
            defaultParityIndex = 2;
            baudRateIndex = 0;
            stopBitsIndex = 0;
            dataBitsIndex = 0;
        }
    }

    /**
     * 保存防区配置，依次向各通道发送
     */
    public void saveDefenceArea(String defenceAreaStr, int defenceType) {
        // The zone must parse as an integer from 1 to 16. An empty value, text or an out-of-range
        // value shows a toast, returns before loading starts and sends nothing.
        if (TextUtils.isEmpty(defenceAreaStr)) {
            showToast(getString(R.string.toast_defence_area_error));
            return;
        }

        int defenceArea;
        try {
            defenceArea = Integer.parseInt(defenceAreaStr);
            if (defenceArea < 1 || defenceArea > 16) {

                showToast(getString(R.string.toast_defence_area_error));
                return;
            }
        } catch (Exception e) {
            showToast(getString(R.string.toast_defence_area_error));
            return;
        }

        showDefaultLoading();

        // If the channel list is empty, devCh keeps its previous value. channelIndex is reset so
        // that a repeated save starts again from the first channel.
        if (channelList != null && channelList.size() > 0) {
            devCh = channelList.get(0).getDevCh();
        }
        channelIndex = 0;
        sendChannelConfig(devCh, defenceArea, defenceType);
    }

    /**
     * 保存485地址配置，依次向各通道发送
     */
    public void saveAddressConfig(String defenceAreaStr, String lineHighByteStr, String addressStr) {
        String devTypeStr = DeviceTypeUtils.toFourDigitHex(channelDevType);
        // channelDevType comes from initWithBus, so calling this before initWithBus treats the
        // device as a type other than 4100.
        boolean need = "4100".equals(devTypeStr); //4100类型需要输入高8位
        int defenceArea;
        int address;
        try {
            // Unlike saveDefenceArea, this path does not check the range of the first value.
            defenceArea = Integer.parseInt(defenceAreaStr);
        }
        catch (Exception e) {
            showToast(getString(R.string.toast_code_error));
            return;
        }
        // An empty high-byte field keeps the previous highByte instead of resetting it.
        if (need && !TextUtils.isEmpty(lineHighByteStr)) {
            try {
                highByte = Integer.parseInt(lineHighByteStr);
            }
            catch (Exception e) {
                showToast(getString(R.string.toast_485_address_error));
                return;
            }
        }

        try {
            address = Integer.parseInt(addressStr);
        }
        catch (Exception e) {
            // For type 4100 a separate message is shown, because this field is the inner address
            // there.
            if (need) {
                showToast(getString(R.string.toast_485_inner_address_error));
            } else {
                 showToast(getString(R.string.toast_485_address_error));
            }
            return;
        }

        showDefaultLoading();

        // 从第一个通道开始发送
        if (channelList != null && channelList.size() > 0) {
            devCh = channelList.get(0).getDevCh();
        }
        channelIndex = 0;
        // The first value is sent as the address and the parsed address is sent as the code.
        sendChannelConfig(devCh, defenceArea, address);
    }

}

/*
 * Configures the channels of a newly joined curtain or 485 sub-device and saves them.
 * addCurtainChannels returns a copy of a join result in which every curtain-type channel is
 * followed by one extra channel entry. permitJoin sends the join request to the gateway and closes
 * the page when it succeeds. saveDevices writes the final device list to the database through the
 * model and then raises the gateway device version.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.repository.bean.DeviceTypeGroup;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 : 添加窗帘以/485设备 参数配置列表
 */
public class DeviceParamViewModel extends SmartBaseViewModel {

    public boolean joinFlag = false;

    public DeviceParamViewModel(Application application) {
        super(application);
    }

    //向网关发送子设备入网请求，成功后关闭页面
    public void permitJoin(int devNo){
        showDefaultLoading();
        // Loading is dismissed on both paths, but only success finishes the page. After an error
        // the user stays on this screen and can retry.
        DeviceMessage.create().requestDevice(this, devNo, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                finish();
            }

            @Override
            public void onError(JSONObject jsonObject, String errorMsg, int errorCode) {
                dismissLoading();
            }
        });
    }

    //复制入网结果，窗帘类通道后面多加一个通道
    public PermitJoinResultBean addCurtainChannels(PermitJoinResultBean bean) {
        // The Gson round trip builds a new object graph, so the caller's bean and its channel list
        // are not modified.
        String json = gson.toJson(bean);
        PermitJoinResultBean copy = gson.fromJson(json, PermitJoinResultBean.class);
        if (copy.getChList() != null) {
            List<PermitJoinResultBean.ChannelBean> chList = new ArrayList<>();
            for (int i = 0; i < copy.getChList().size(); i++) {
                PermitJoinResultBean.ChannelBean channelBean = copy.getChList().get(i);
                int devType = channelBean.getDevType();
                chList.add(channelBean);
                //窗帘设备多加一个同通道的设备
                if(devType == DeviceTypeGroup.CURTAIN.getValue() || devType == DeviceTypeGroup.CURTAIN_LINKAGE.getValue()){
                    // The added entry shares devCh and devType with its source channel and has cmd
                    // 1. Its input and output are one higher: a channel with input 3 and output 5
                    // gains a sibling with input 4 and output 6.
                    PermitJoinResultBean.ChannelBean addBean = new PermitJoinResultBean.ChannelBean();
                    addBean.setCmd(1);
                    addBean.setDevCh(channelBean.getDevCh());
                    addBean.setDevType(channelBean.getDevType());
                    //输入、输出编号各加1
                    addBean.setInput(channelBean.getInput() + 1);
                    addBean.setOutput(channelBean.getOutput() + 1);
                    chList.add(addBean);
                }
            }
            // The list is replaced only when chList was present. A null channel list stays null in
            // the returned copy.
            copy.setChList(chList);
        }

        return copy;
    }

    public void saveDevices(List<DeviceItemBean> itemsList) {
        //批量添加 itemsList 到数据库
        model.replaceDevices(itemsList);
        // The version is raised after the devices are written, so it reflects the saved list.
        model.increaseGatewayDeviceVersion();
    }

}

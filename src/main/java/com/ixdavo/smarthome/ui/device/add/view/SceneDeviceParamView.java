/*
 * Row for one scene-button channel of a device being added. Tapping its image opens
 * SelectBindSceneActivity with this row's position, and the chosen scene is then applied through
 * bindScene. bindScene sends the scene bind and, on success, requests the device's attributes and,
 * on the UI thread, renames the item after the scene. On error it shows a toast. Both outcomes
 * post a Boolean to the returned SingleLiveEvent while a loading dialog covers the request.
 * setData supplies a numbered default name, and getData returns the item with isShow set to 0
 * without validating.
 */
package com.ixdavo.smarthome.ui.device.add.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.binding.ImageTextBinding;
import com.ixdavo.smarthome.ui.device.add.SelectBindSceneActivity;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseParamView;

import app.util.ToastUtils;

public class SceneDeviceParamView extends BaseParamView {
    private ImageTextBinding binding;
    /**
     * Zero-based index of this row, passed to the scene-selection screen and shown one-based in
     * the default name.
     */
    private int position;

    public SceneDeviceParamView(Context context, int position) {
        super(context);
        this.position = position;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_scene_device_param, this, true);
        binding.imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBindSceneActivity.open(v.getContext(), position);
            }
        });
    }

    private void reportBind(int deviceNum, int deviceChannel) {
        // Passes 0 as the third argument and no callback, so any reply is not handled here.
        DeviceMessage.create().requestAttribute(this, deviceNum, deviceChannel, 0, null);
    }

    public DeviceItemBean getData() {
        // Writes isShow on the item stored by setData itself, so the caller's object changes too.
        deviceItem.setIsShow(0);
        return deviceItem;
    }

    public void setData(DeviceItemBean deviceItemBean) {
        super.setData(deviceItemBean);

        // Example: at position 2 with an empty name, the item is renamed with the
        // device_add_scene_name string formatted with "3".
        if (TextUtils.isEmpty(deviceItemBean.getDeviceName())) {
            deviceItemBean.setDeviceName(getContext().getString(com.ixdavo.lib.bean.R.string.device_add_scene_name, String.valueOf(position + 1)));
        }

        binding.textView.setText(deviceItemBean.getDeviceName());
    }

    public SingleLiveEvent<Boolean> bindScene(SceneItemBean sceneItem) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        // A null scene returns an event that never receives a value, and no loading dialog
        // appears.
        if (sceneItem == null) return result;
        showLoading();
        // The scene number is narrowed to int by the cast below.
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().sendSceneBind(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceType, (int) sceneItem.getSceneNum(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The attribute request is sent on the callback's thread before the UI work is
                // queued.
                reportBind(deviceItem.getDeviceNum(), deviceItem.getDeviceChannel());

                // Relies on activity, which is only set when the view was built with a
                // SmartBaseActivity context.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        deviceItem.setDeviceName(sceneItem.getSceneName());
                        binding.textView.setText(deviceItem.getDeviceName());
                        // postValue delivers true asynchronously to whoever observes the returned
                        // event.
                        result.postValue(true);
                    }
                });
            }

            @Override
            public void onError(JSONObject json, String message, int code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtils.showShort(context.getString(com.ixdavo.lib.bean.R.string.device_add_bind_error_tip));
                        // The item keeps its previous name when binding fails.
                        result.postValue(false);
                    }
                });
            }
        });
        return result;
    }
}

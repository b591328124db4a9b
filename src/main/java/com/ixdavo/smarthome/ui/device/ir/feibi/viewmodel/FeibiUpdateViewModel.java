/*
 * Drives a firmware upgrade for an infrared device, and also loads the brand and model lists used
 * around it. downloadFirmware saves the firmware to firmwarePath and then calls startUpgrade.
 * startUpgrade sends the file size and MD5 to the device, turns the file into Base64 text and
 * passes it to sendNextChunk, which sends one chunk only after the previous one succeeded.
 * Progress reaches the UI through percentLiveData and completion through successLiveData.
 * setDevice must be called before startUpgrade or queryUpgradeStatus, because both read deviceItem
 * without a null check.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.lib.bean.ir.FeibiModelBean;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.api.callback.DownloadObserver;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.util.Md5Utils;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class FeibiUpdateViewModel extends SmartBaseViewModel {

    /**
     * Posted by loadBrands only when the response has at least one entry.
     */
    public SingleLiveEvent<List<BrandBean>> brandList = new SingleLiveEvent<>();
    public SingleLiveEvent<List<FeibiModelBean>> modelList = new SingleLiveEvent<>();
    /**
     * Fed from two sources: pushed "cmtPercent" messages while percentEnabled is true, and the
     * percent field of a chunk reply.
     */
    public SingleLiveEvent<Integer> percentLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> successLiveData = new SingleLiveEvent<>();

    /**
     * Receives the current channel once saveIrDevice succeeds in queryUpgradeStatus.
     */
    public SingleLiveEvent<Integer> indexLiveData = new SingleLiveEvent<>();

    /**
     * Stays 1 until setDevice is called, and is sent with every device message below.
     */
    private int channel = 1;
    /**
     * Zero-based index of the chunk being sent. startUpgrade resets it and only the chunk success
     * callback advances it.
     */
    private int chunkIndex = 0;

    /**
     * Base64 text of the whole firmware file. Chunk offsets index into this string, not into the
     * file's bytes.
     */
    private String firmwareContent;
    /**
     * Number of full chunks, floor(length / CHUNK_SIZE). One more chunk holding the remainder is
     * always sent after them.
     */
    private int chunkCount;

    /**
     * Counted in Base64 characters, so a full chunk carries 3072 / 4 * 3 = 2304 bytes of file
     * data.
     */
    private final int CHUNK_SIZE = 3 * 1024; // 3KB per chunk

    /**
     * While true, pushed percent messages reach percentLiveData. It is cleared once a chunk reply
     * reports a percent itself, so the two sources stop interleaving.
     */
    private boolean percentEnabled = true;

    /**
     * Kept as a field because the map step calls its saveFile before the same object receives
     * onSuccess.
     */
    private DownloadObserver<File> downloadCallback;
    private String firmwarePath;

    private DeviceItemBean deviceItem;

    public FeibiUpdateViewModel(Application application) {
        super(application);
    }

    /**
     * Runs after notifyUpgrade succeeds. It ignores messages with no action and forwards only
     * "cmtPercent" values, and only while percentEnabled is set.
     */
    private void registerPercentListener() {

        DeviceMessage.create()
                .register(this, MessageType.TYPE_OF_PERCENT, new MessageListener() {

                    @Override
                    public void onMessage(JSONObject data) {

                        Logger.logError(className + data.toString());

                        String action = data.getString("action");

                        if (TextUtils.isEmpty(action)) {
                            return;
                        }

                        if (percentEnabled && "cmtPercent".equals(action)) {

                            int percent = data.getInteger("percent");

                            percentLiveData.postValue(percent);
                        }
                    }
                });
    }

    public void downloadFirmware(String irMode, String root, String binName) {

        // Set first because both the save step and startUpgrade read this path.
        this.firmwarePath = StoragePaths.getIrPath(binName);

        showDefaultLoading();

        downloadCallback = new DownloadObserver<File>() {

            @Override
            public void onFailure(Throwable e) {

                e.printStackTrace();

                dismissLoading();
            }

            @Override
            public void onProgress(long current, long total) {
                super.onProgress(current, total);

                Logger.info(className, "onDownloadProgress: current=" + current + " total " + total);
            }

            @Override
            public void onSuccess(File result) {

                dismissLoading();

                // The saved file's length becomes the size announced to the device in
                // startUpgrade.
                startUpgrade(result.length());
            }
        };

        this.model
                .downloadFirmware(irMode, root, binName)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {

                        // Writes the response body to firmwarePath inside map, so the subscriber
                        // receives the saved File instead of the body.
                        return downloadCallback.saveFile(body, FeibiUpdateViewModel.this.firmwarePath);
                    }
                })
                .subscribe(downloadCallback);

    }

    public void loadBrands(String irMode) {

        showDefaultLoading();

        ApiObserver observer = this.model
                .getBrandList(irMode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONArray>() {

                    @Override
                    public void onFail(String code, String message) {

                        dismissLoading();

                        showToast(getString(R.string.default_error_activity_error_details_clipboard_label) + message);
                    }

                    @Override
                    public void onSuccess(JSONArray data) {

                        dismissLoading();

                        // A null or empty array posts nothing, so observers get no update rather
                        // than an empty list.
                        if (data != null && data.size() > 0) {

                            List<BrandBean> list = new ArrayList<>();

                            for (int i = 0; i < data.size(); i++) {

                                JSONObject object = data.getJSONObject(i);

                                // Each element must carry "name-ch", "name-en" and "root". The
                                // root is what loadModels and downloadFirmware take later.
                                String name_ch = object.getString("name-ch");
                                String name_en = object.getString("name-en");
                                String root = object.getString("root");

                                list.add(new BrandBean(name_ch, name_en, root));
                            }

                            brandList.postValue(list);
                        }
                    }
                });

        model.registerCloseable(observer);
    }

    public void loadModels(String irMode, String root) {

        showDefaultLoading();

        ApiObserver observer = this.model
                .getModelDetail(irMode, root)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {

                    @Override
                    public void onFail(String code, String message) {

                        dismissLoading();

                        showToast(getString(R.string.default_error_activity_error_details_clipboard_label) + message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {

                        dismissLoading();

                        // The merged JSON is turned back into text and parsed again as a list of
                        // FeibiModelBean.
                        JSON models = IrUtils.mergeArrayValues(data);

                        List<FeibiModelBean> beans = JSON.parseArray(models.toJSONString(), FeibiModelBean.class);

                        modelList.postValue(beans);
                    }
                });

        model.registerCloseable(observer);
    }

    /**
     * Asks the device to cancel the upgrade and dismisses the loading whichever way it answers.
     * sendNextChunk calls it after a chunk fails.
     */
    public void stopUpgradeListening() {

        showDefaultLoading();

        DeviceMessage.create()
                .cancelIrUpgrade(this, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {

                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject message, String errMsg, int errCode) {

                        dismissLoading();
                    }
                });
    }

    public void startUpgrade(long fileSize) {

        // The MD5 covers the file on disk, while the chunks carry its Base64 text.
        String md5 = Md5Utils.md5OfFile(firmwarePath);

        firmwareContent = IrUtils.fileToBase64(this.firmwarePath);

        // Example: 7000 characters give chunkCount 2, so chunks 0 and 1 carry 3072 characters each
        // and chunk 2 carries the last 856, three sends in all.
        chunkCount = firmwareContent.length() / CHUNK_SIZE;
        chunkIndex = 0;

        showDefaultLoading();

        DeviceMessage.create()
                .notifyUpgrade(this,
                        fileSize,
                        md5,
                        deviceItem.getDeviceNum(),
                        deviceItem.getDeviceChannel(),
                        channel,
                        new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {

                                // Re-enabled because a previous run may have cleared it after a
                                // chunk reply carried a percent.
                                percentEnabled = true;

                                registerPercentListener();

                                // The first chunk goes out only after the device has accepted the
                                // notification.
                                sendNextChunk();
                            }

                            @Override
                            public void onError(JSONObject message, String errMsg, int errCode) {

                                dismissLoading();

                                showToast(ErrorMessages.getErrorMessage(errCode));
                            }
                        });
    }

    /**
     * Sends saveIrDevice for the current device and channel. On success it posts the channel to
     * indexLiveData; on error it only dismisses the loading.
     */
    public void queryUpgradeStatus() {

        showDefaultLoading();

        DeviceMessage.create()
                .saveIrDevice(this,
                        deviceItem.getDeviceNum(),
                        deviceItem.getDeviceChannel(),
                        channel,
                        new JsonCallback() {

                            @Override
                            public void onSuccess(JSONObject data) {

                                dismissLoading();

                                indexLiveData.postValue(channel);
                            }

                            @Override
                            public void onError(JSONObject message, String errMsg, int errCode) {

                                dismissLoading();
                            }
                        });
    }


    public void sendNextChunk() {

        // Decided before sending and captured by the callback. The send where chunkIndex equals
        // chunkCount is the remainder chunk and ends the upgrade.
        final boolean isLast = chunkIndex >= chunkCount;

        String fileChunk;
        if (chunkIndex < chunkCount) {
            fileChunk = firmwareContent.substring(chunkIndex * CHUNK_SIZE, (chunkIndex + 1) * CHUNK_SIZE);
        } else {
            // When the length is an exact multiple of CHUNK_SIZE this is an empty string, still
            // sent as the final chunk. For example, 6144 characters give chunk 2 as "".
            fileChunk = firmwareContent.substring(chunkIndex * CHUNK_SIZE);
        }

        DeviceMessage.create()
                .upgradeFirmware(this,
                        chunkIndex,
                        fileChunk,
                        deviceItem.getDeviceNum(),
                        deviceItem.getDeviceChannel(),
                        channel,
                        new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {

                                // Because each send starts from the previous success callback, at
                                // most one chunk is in flight and chunks arrive in index order.
                                if (!isLast) {

                                    chunkIndex++;

                                    sendNextChunk();
                                } else {

                                    dismissLoading();

                                    successLiveData.postValue(true);
                                }

                                Logger.error(className, "onSuccess: object=" + data.toString());

                                // A reply that carries a percent silences the pushed listener.
                                // Only a value of 100 is forwarded; lower values are dropped.
                                if (data.containsKey("percent")) {

                                    percentEnabled = false;

                                    int percent = data.getIntValue("percent");

                                    if (percent == 100) {
                                        percentLiveData.postValue(percent);
                                    }
                                }
                            }

                            @Override
                            public void onError(JSONObject message, String errMsg, int errCode) {

                                dismissLoading();

                                showToast(ErrorMessages.getErrorMessage(errCode));

                                // chunkIndex is left where it failed. A new attempt must go
                                // through startUpgrade, which resets it.
                                stopUpgradeListening();
                            }
                        });
    }

    /**
     * Must run before startUpgrade or queryUpgradeStatus. channel keeps its default of 1 until
     * this is called.
     */
    public void setDevice(DeviceItemBean deviceItem, int channel) {

        this.deviceItem = deviceItem;
        this.channel = channel;
    }
}

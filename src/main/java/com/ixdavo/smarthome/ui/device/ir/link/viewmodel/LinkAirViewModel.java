/*
 * Drives a linked infrared air-conditioner screen: it lists brand models from the server, loads
 * the chosen model's key list and study type, and sends control either as one state string or as
 * per-key IR codes. The control setters update shared fields and schedule sendControl, which
 * encodes power, mode, temperature, fan and swing into a dash-separated string; fetchStatus parses
 * the same format back. Linking runs as a fixed chain: startDownload, downloadFile, unpackFile,
 * uploadFile, sendNextPackage once per frame, saveLinkNotice and saveLinkDevice, which posts the
 * new device. kfId from loadKeyList must be set before the chain starts.
 */
package com.ixdavo.smarthome.ui.device.ir.link.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import app.thread.ThreadPools;
import app.util.FileUtil;
import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.api.callback.DownloadObserver;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.util.ActionDebouncer;
import com.ixdavo.smarthome.util.Md5Utils;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

public class LinkAirViewModel extends IrAirViewModel {

    /**
     * Receives each page of brand models from loadBrands or loadBrandsFromMap.
     */
    public SingleLiveEvent<List<BrandLinkBean>> brandLinks = new SingleLiveEvent<>();
    /**
     * Receives the cloned, linked device once saveLinkDevice has stored its key map, which ends
     * the linking chain.
     */
    public SingleLiveEvent<DeviceItemBean> deviceItemLive = new SingleLiveEvent<>();
    /**
     * True shows the combined state controls; false shows the key list from keyListLive. Only
     * handleStudyResult sets it.
     */
    public ObservableBoolean basicMode = new ObservableBoolean(true);
    /**
     * Fired by fetchStatus after a state read from the device has been copied into the fields.
     */
    public SingleLiveEvent<Void> sendSuccess = new SingleLiveEvent<>();
    public SingleLiveEvent<List<KeyValueBean>> keyListLive = new SingleLiveEvent<>();
    /**
     * Model id set by loadKeyList; it names the local IR file and is sent with the upgrade notice
     * and the code save.
     */
    public String kfId;
    /**
     * Number of full frames in fileHexContent; the frame at this index carries the remainder and
     * is the last one sent.
     */
    private int packageCount;
    private String fileHexContent;

    /**
     * Study type from the server or the device. "1" makes sendControl append controlCode, and
     * IrUtils.isVariantType chooses between the key list and basic mode.
     */
    private String studyFlag = "1";
    private int packageIndex = 0;
    /**
     * Characters of fileHexContent per frame: 3 * 1024 = 3072.
     */
    private int packageSize = 3 * 1024;
    /**
     * Set by unpackFile to the file that uploadFile reads, either the .tar.gz or the .bin.
     */
    private String filePath;
    public ActionDebouncer timer;
    private ExecutorService downloadExecutor;
    private DeviceItemBean linkDevice;
    private List<KeyValueBean> keyItems = new ArrayList<>();
    /**
     * Code of the last function changed, set by the setters: 0 power, 1 mode, 2 temperature, 3
     * fan, 4 swing. It stays "X" until a setter runs.
     */
    private String controlCode = "X";
    /**
     * These initializers run after the IrAirViewModel constructor returns, so they copy the
     * superclass's starting values. temperature holds the mode position and mode holds the swing
     * index, as the setters also treat them.
     */
    private int modeIndex = toModeValue(temperature.get());
    private int fanIndex = convertSpeed(speed.get());
    private int swingIndex = mode.get();
    private int tempValue = targetTemperature.get();
    private DownloadObserver<File> downloadCallback;

    public LinkAirViewModel(Application application) {
        super(application);
        windFeibiText.set(getSpeedText(convertSpeed(speed.get())));
        windKooText.set(getWindKooText(mode.get()));
    }

    /**
     * Pushes an IR code fetched from the server to the device with type 1; the loading indicator
     * closes on success or on error.
     */
    private void sendIrData(String irData) {
        showDefaultLoading();
        DeviceMessage.create().sendIrDataWithType(this, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(), 1, irData,  new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject data, String errMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Sends the key items with command 0501 and the study flag for linkDevice, then records
     * isStudy in its extra attributes and posts it through deviceItemLive.
     */
    private void saveLinkDevice() {
        DeviceMessage.create().sendKeyValueMap(this, linkDevice.getDeviceNum(), linkDevice.getDeviceChannel(),
                "0501", studyFlag, keyItems, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        JSONObject extraJsonObject;
                        // A malformed or absent attribute string falls back to an empty object, so
                        // only isStudy is certain; other keys survive when parsing succeeds.
                        try {
                            extraJsonObject = JSON.parseObject(linkDevice.getExtraAttributesJson());
                        } catch (Exception e) {
                            e.printStackTrace();
                            extraJsonObject = null;
                        }
                        if (extraJsonObject == null) {
                            extraJsonObject = new JSONObject();
                        }
                        extraJsonObject.put("isStudy", studyFlag);
                        linkDevice.setExtraAttributesJson(extraJsonObject.toString());
                        deviceItemLive.postValue(linkDevice);
                    }

                    @Override
                    public void onError(JSONObject data, String errMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * The suffix after the last dot picks the type sent to the device: a name ending .tar.gz gives
     * .gz and so tar, while .bin gives bin. The upgrade notice carries the file's byte size and
     * MD5, and sendNextPackage starts only after the notice succeeds.
     */
    private void uploadFile() {
        File irFile = new File(filePath);
        String name = irFile.getName();
        String fileSuffix = name.substring(name.lastIndexOf("."));
        Logger.logError("fileSuffix " + fileSuffix);
        String upFileSuffix = ".bin".equalsIgnoreCase(fileSuffix) ? "bin" : "tar";
        fileHexContent = IrUtils.readHexFile(filePath);
        // Reset so that a repeated upload starts again from frame 0.
        packageIndex = 0;
        long fileSize = irFile.length();
        // Integer division: 7000 hex characters give packageCount 2, so frames 0 and 1 hold 3072
        // characters each and frame 2 holds the last 856.
        packageCount = fileHexContent.length() / packageSize;
        String fileMd5 = Md5Utils.md5OfFile(filePath);
        Logger.info(className, "gwNotice: gwLinkNotice");
        DeviceMessage.create().notifyIrLibUpgrade(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                kfId, upFileSuffix, fileSize, fileMd5,  new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        sendNextPackage();
                    }

                    @Override
                    public void onError(JSONObject data, String errMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * With stats null, the caller's isBasic and the current keyItems are used as they are. With
     * device stats, rType is stored; a variant type rebuilds keyItems from keyList, and any other
     * type forces basic mode.
     */
    private void handleStudyResult(boolean isBasic, JSONObject stats) {
        if (stats != null) {
            // The device reply names the field rType, while the server reply read in loadKeyList
            // names it Rtype.
            studyFlag = stats.getString("rType");
            JSONObject extraJson = null;
            try {
                extraJson = JSON.parseObject(deviceItem.getExtraAttributesJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (extraJson == null) {
                extraJson = new JSONObject();
            }
            extraJson.put("isStudy", studyFlag);
            deviceItem.setExtraAttributesJson(extraJson.toString());
            saveDevice(deviceItem);
            if (IrUtils.isVariantType(studyFlag)) {
                String keyList = stats.getString("keyList");
                // keyList arrives as a JSON object string mapping key to name; sortKeysNumerically
                // orders it before it becomes the shown list.
                LinkedHashMap<String, String> keyMap = JSON.parseObject(keyList, LinkedHashMap.class);
                LinkedHashMap<String, String> convertedRaw = IrUtils.sortKeysNumerically(keyMap);

                // keyItems now refers to a new list, so a list posted earlier keeps its old
                // content.
                keyItems = IrUtils.toKeyValueList(convertedRaw);

                Logger.error(className, "noOrStatusConvert: maps" + JSON.toJSON(convertedRaw));
            } else {
                isBasic = true;
            }
        }
        basicMode.set(isBasic);
        // Basic mode reads the current state from the device only when stateB is 0, the same case
        // in which sendControl sends state commands straight to the device.
        if (isBasic) {
            if (stateB.get() == 0) {
                fetchStatus();
            }
        } else {
            keyListLive.postValue(keyItems);
        }
    }

    /**
     * fanSpeedIndex is the wire fan value; convertSpeed swaps 1 and 3, so wire value 1 becomes
     * speed 3.
     */
    private void setFanSpeed(int fanSpeedIndex) {
        speed.set(convertSpeed(fanSpeedIndex));
        windFeibiText.set(getSpeedText(speed.get()));
    }

    /**
     * Builds power-mode-temp-fan-swing-code. For example, power on, modeIndex 1, tempValue 26,
     * fanIndex 2 and swingIndex 0 give 0-1-10-2-0-, followed by controlCode 2 when studyFlag is
     * "1" and X otherwise. Power is 0 for on, and the temperature is sent minus 16.
     */
    private void sendControl(int key) {
        // 控制下发
        String params = ((powerOn.get() ? 0 : 1)) + "-" + modeIndex + "-" + (tempValue - 16) + "-" + fanIndex + "-" + swingIndex + "-";
        Log.e(className, "startControl: currentValue" + params);
        if ("1".equals(studyFlag)) {
            params += controlCode;
        } else {
            params += "X";
        }
        // When stateB is 0 the string goes to the device as a command; any other value asks the
        // server for the IR code, which sendIrData then relays.
        switch (stateB.get()) {
            case 0:
                DeviceMessage.create().sendIrAirCommand(this, deviceItem.getDeviceNum(),
                        deviceItem.getDeviceChannel(), deviceItem.getDeviceType(), params,
                        key, new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {

                            }

                            @Override
                            public void onError(JSONObject data, String errMsg, int errCode) {
                                dismissLoading();
                                showToast(ErrorMessages.getErrorMessage(errCode));
                            }
                        });
                break;
            default:
                // The state setters all call scheduleControl(-1), so they take this branch and
                // send the full state string.
                if (key < 0) {
                    loadIrCode(params, kfId);
                } else {
                    // loadKeyList numbers keys from 1, so key 1 fetches code index 0.
                    loadIrDataByKey(key - 1, kfId);
                }
                break;
        }
    }

    /**
     * Chooses the file to upload and stores it in filePath. An existing .tar.gz is reused;
     * otherwise a .bin larger than 100 * 1024 = 102400 bytes is archived to .tar and gzipped to
     * .tar.gz, and a smaller one is sent as the .bin. irFile supplies only its size.
     */
    private void unpackFile(File irFile) {
        String irFileName;
        String irBinPath = StoragePaths.getIrPath(kfId);
        String irTarPath = irBinPath;

        irBinPath += ".bin";
        irTarPath += ".tar";
        filePath = irTarPath + ".gz";

        if (FileUtil.exists(filePath)) {
            Logger.info(className, "tarCompressBin: 文件存在就不做打包压缩");

        } else {
            if (irFile.length() > 100 * 1024) {
                IrUtils.archiveFile(irBinPath, irTarPath);
                irFileName = filePath;
                IrUtils.gzipFile(irTarPath, filePath);
            } else {
                irFileName = irBinPath;
            }
            filePath = irFileName;
        }
    }

    /**
     * Sends frame packageIndex and, on success, advances and calls itself from the callback, so
     * frames go one at a time and in order; an error stops the chain. After the last frame,
     * saveLinkNotice(1) registers the device code.
     */
    private void sendNextPackage() {
        String framePayload;
        boolean isLastPackage;

        if (packageIndex < packageCount) {
            // Full frame: with packageIndex 1 this takes characters 3072 through 6143.
            framePayload = fileHexContent.substring(packageIndex * packageSize, (packageIndex + 1) * packageSize);
            isLastPackage = false;
        } else {
            // The remainder, from the start of the last frame to the end of the content.
            framePayload = fileHexContent.substring(packageIndex * packageSize);
            isLastPackage = true;
        }

        DeviceMessage.create().upgradeIrLib(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                packageIndex, framePayload,  new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (isLastPackage) {
                            saveLinkNotice(1);
                        } else {
                            packageIndex++;
                            sendNextPackage();
                        }
                    }

                    @Override
                    public void onError(JSONObject data, String errMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * The new device code is one more than the model's current value for this device uid and
     * house. linkDevice is a clone of deviceItem that receives this code and the id returned by
     * the gateway before saveLinkDevice runs.
     */
    private void saveLinkNotice(int mode) {
        final int deviceCode = model.getDeviceCodeByPuid(deviceItem.getDeviceUid(), deviceItem.getHouseId()) + 1;

        linkDevice = deviceItem.clone();
        linkDevice.setDeviceCode(deviceCode);

        DeviceMessage.create().saveIrDeviceCode(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                mode, deviceCode, kfId,  new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The returned id must parse as an int; a non-numeric id throws
                        // NumberFormatException here.
                        final int deviceNum = Integer.parseInt(data.getString("id"));
                        Logger.error(className, "gwLinkSave: save 返回 id: " + deviceNum);

                        linkDevice.setDeviceNum(deviceNum);
                        linkDevice.setDeviceCode(deviceCode);

                        saveLinkDevice();
                    }

                    @Override
                    public void onError(JSONObject data, String errMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Reads the device's state string into the fields that sendControl uses; the format matches
     * sendControl's, so 0-1-10-2-0 gives power on, mode position 0, 26 degrees, fan 2 and swing 0.
     * The string needs at least five fields.
     */
    public void fetchStatus() {
        DeviceMessage.create().sendIrRead(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                deviceItem.getDeviceType(),  new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String irAirVal = data.getString("irAirValue");
                        String[] parts = irAirVal.split("-");
                        // 提取每个字段
                        powerOn.set("0".equals(parts[0]));                  // 0：开，1：关
                        modeIndex = Integer.parseInt(parts[1]);        // 模式位
                        // toModePosition undoes toModeValue for 0 to 4: toModeValue(2) is 4 and
                        // toModePosition(4) is 2.
                        temperature.set(toModePosition(modeIndex));

                        tempValue = Integer.parseInt(parts[2]) + 16; // 温度值（加16）
                        targetTemperature.set(tempValue);

                        fanIndex = Integer.parseInt(parts[3]);         // 风速
                        // setFanSpeed converts the wire fan value to the displayed speed and
                        // updates its text.
                        setFanSpeed(fanIndex);

                        swingIndex = Integer.parseInt(parts[4]);      // 扫风位
                        mode.set(swingIndex);
                        windKooText.set(getWindKooText(mode.get()));
                        sendSuccess.call();
                    }

                    @Override
                    public void onError(JSONObject data, String errMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Fetches the IR code for a full state string and model id, then sends it with sendIrData.
     */
    public void loadIrCode(String params, String id) {
        ApiObserver<JSONObject> observer = model.getIrCode(params, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        sendIrData(result.getString("irdata"));
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
        model.registerCloseable(observer);
    }

    /**
     * Publishes the page, then loads keys for the first brand. An empty page loads no keys.
     */
    public void loadBrands(int page, int length) {
        ApiObserver<List<BrandLinkBean>> observer = model.getModelList(page, length)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<List<BrandLinkBean>>() {
                    @Override
                    public void onSuccess(List<BrandLinkBean> result) {
                        brandLinks.postValue(result);
                        if (!result.isEmpty()) {
                            loadKeyList(result.get(0).getId());
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
        model.registerCloseable(observer);
    }

    /**
     * Fetches the IR code of one key by its zero-based index and sends it with sendIrData.
     */
    public void loadIrDataByKey(int keyIndex, String id) {
        ApiObserver<JSONObject> observer = model.getKeyIrCode(keyIndex, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        sendIrData(result.getString("irdata"));
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
        model.registerCloseable(observer);
    }

    /**
     * Stores the model id and study type, records isStudy on deviceItem, and for variant types
     * rebuilds keyItems in the order the server sent them.
     */
    public void loadKeyList(String id) {
        showDefaultLoading();
        ApiObserver<JSONObject> observer = model.getKeyList(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissLoading();
                        kfId = result.getString("kfid");
                        studyFlag = result.getString("Rtype");
                        JSONObject extraJson;
                        try {
                            extraJson = JSON.parseObject(deviceItem.getExtraAttributesJson());
                        } catch (Exception e) {
                            e.printStackTrace();
                            extraJson = null;
                        }
                        if (extraJson == null) {
                            extraJson = new JSONObject();
                        }
                        extraJson.put("isStudy", studyFlag);
                        deviceItem.setExtraAttributesJson(extraJson.toString());
                        saveDevice(deviceItem);
                        if (IrUtils.isVariantType(studyFlag)) {
                            JSONArray keyListArray = result.getJSONArray("keylist");
                            List<String> keyList = JSON.parseArray(keyListArray.toJSONString(), String.class);
                            Logger.logError("requestKeyList: keyList" + keyList.toString());

                            // The list is cleared and refilled; entry i gets key i + 1, so the
                            // third name gets key 3.
                            keyItems.clear();
                            for (int i = 0; i < keyList.size(); i++) {
                                KeyValueBean keyItem = new KeyValueBean();
                                keyItem.setValue(keyList.get(i));
                                keyItem.setKey(String.valueOf(i + 1));
                                keyItems.add(keyItem);
                            }
                            // With null stats, handleStudyResult keeps these keyItems and the mode
                            // chosen here.
                            handleStudyResult(false, null);
                        } else {
                            handleStudyResult(true, null);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
        model.registerCloseable(observer);
    }

    /**
     * Runs downloadFile on a new single-thread executor. shutdown only refuses new tasks, so the
     * queued download still runs and the thread ends after it.
     */
    public void startDownload() {
        downloadExecutor = ThreadPools.newSingleThreadExecutor("download");
        downloadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                downloadFile();
            }
        });
        downloadExecutor.shutdown();
    }

    public void loadBrandsFromMap(String type, int page, String rn) {
        ApiObserver<HashMap<String, String>> observer = model.fetchIrMap(type, page, rn)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<HashMap<String, String>>() {
                    @Override
                    public void onSuccess(HashMap<String, String> result) {
                        List<BrandLinkBean> brands = IrUtils.parseBrandLinks(result);
                        brandLinks.postValue(brands);
                        // Like loadBrands, the key list of the first brand is loaded, but here
                        // an empty map result throws on get(0).
                        loadKeyList(brands.get(0).getId());
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
        model.registerCloseable(observer);
    }

    /**
     * Hands sendControl to ActionDebouncer with a 300 ms delay. sendControl reads the fields when
     * it runs, so every change made before then is in the string it sends.
     */
    public void scheduleControl(int index) {
        if (timer == null) {
            timer = ActionDebouncer.getInstance();
        }
        timer.setDelay(300);
        timer.post(new ActionDebouncer.Action() {
            @Override
            public void run() {
                sendControl(index);
            }
        });
    }

    // 设置模式
    public void setMode(int index) {
        // temperature holds the mode position and modeIndex holds the value sent, so position 3
        // sends 2.
        temperature.set(index);
        modeIndex = toModeValue(index);
        controlCode = "1";
        scheduleControl(-1);
    }

    // 设置风速
    public void setFan(int index) {
        // fanIndex keeps the index as given and is sent unchanged, while speed gets the converted
        // value for display.
        fanIndex = index;
        setFanSpeed(index);
        controlCode = "3";
        scheduleControl(-1);
    }

    // 切换电源
    public void togglePower() {
        boolean newPowerState = !powerOn.get();
        powerOn.set(newPowerState);
        controlCode = "0";
        scheduleControl(-1);
    }

    // 设置温度
    public void setTemp(int temp, boolean up) {
        // tempValue is what sendControl sends, after subtracting 16.
        targetTemperature.set(temp);
        tempValue = temp;
        controlCode = "2";
        scheduleControl(-1);
    }

    // 设置摆风
    public void setSwing(int index) {
        // 0 turns swing off; any other index steps swingIndex from 0 to 1, 2, 3, 4 and then back
        // to 1.
        if (index == 0) {
            index = 0;
        } else {
            index = (swingIndex > 3) ? 1 : swingIndex + 1;
        }
        swingIndex = index;
        mode.set(swingIndex);
        windKooText.set(getWindKooText(index));
        controlCode = "4";
        scheduleControl(-1);
    }

    /**
     * Downloads the model's IR file only when neither the .bin nor the .tar.gz is present; either
     * way unpackFile and uploadFile follow, in the download callback or directly. The loading
     * shown here closes on a failure or when saveLinkDevice succeeds.
     */
    public void downloadFile() {
        String path = StoragePaths.getIrPath(kfId);

        String irBinPath = path +".bin";  // 红外数据文件
        String tarPath = path +".tar.gz";

        if (!FileUtil.exists(irBinPath) && !FileUtil.exists(tarPath)) {
            showDefaultLoading();
            downloadCallback = new DownloadObserver<File>() {
                @Override
                public void onSuccess(File data) {
                    // 文件下载成功后的处理
                    Logger.info(className, "onDownloadSuccess: file");
                    unpackFile(data);
                    uploadFile();
                }

                @Override
                public void onProgress(long current, long total) {
                    Logger.info(className, "onDownloadProgress: current=" + current + " total " + total);
                }

                @Override
                public void onFailure(Throwable t) {
                    t.printStackTrace();
                    // 下载失败处理
                    dismissLoading();
                }
            };

            // The download is saved here and handed to unpackFile, which uses only its size.
            String filePath = StoragePaths.getIrPath(kfId + ".bin");

            model.downloadIrFile(kfId)
                    .compose(RxSchedulers.applyIoSchedulers())
                    .map(new Function<ResponseBody, File>() {
                        @Override
                        public File apply(ResponseBody responseBody) throws Exception {
                            return downloadCallback.saveFile(responseBody, filePath);
                        }
                    })
                    .subscribe(downloadCallback);
        } else {
            Logger.logInfo("文件存在就不下载");
            showDefaultLoading();
            // When only the .tar.gz exists, unpackFile keeps it and never reads this .bin File.
            unpackFile(new File(irBinPath));
            uploadFile();
        }
    }

    /**
     * Reads the study state and key list stored on the device and passes them to
     * handleStudyResult, starting from non-basic mode.
     */
    public void loadStudyState() {
        showDefaultLoading();
        DeviceMessage.create().getIrKeyList(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                deviceItem.getDeviceType(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        handleStudyResult(false, data);
                    }

                    @Override
                    public void onError(JSONObject data, String errMsg, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Maps between the wire fan value and the speed field: 1 and 3 swap, 0 and 2 stay, and
     * anything else becomes 0, so applying it twice returns 0 to 3 unchanged.
     */
    public int convertSpeed(int index) {
        switch (index) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 3;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 1;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }

    /**
     * Maps a mode position to the value sent: 0 to 1, 1 to 0, 2 to 4, 3 to 2 and 4 to 3. Anything
     * else gives 0, the same as position 1.
     */
    public int toModeValue(int mode) {
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 4;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Inverse of toModeValue for 0 to 4. Any other value maps to 0.
     */
    public int toModePosition(int mode) {
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

}

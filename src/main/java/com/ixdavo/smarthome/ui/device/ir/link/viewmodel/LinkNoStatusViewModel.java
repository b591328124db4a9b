/*
 * Links an infrared remote to a gateway device. loadBrandList posts a page of models and loads the
 * first one's keys through loadKeyInfo, which sets remoteId and studyType. studyKey then tests a
 * key, either through a device command or by fetching that key's IR data from the server and
 * sending it. startDownload gets the remote's library file, downloading it or reusing one on disk,
 * and compresses it above 100 KB. It then announces the file to the gateway and uploads it in 3 KB
 * pieces. After the last piece it saves a new device code and binds the key map, then posts the
 * finished device. remoteId, irType, studyType and keyValues are shared state that these steps
 * read in this order.
 */
package com.ixdavo.smarthome.ui.device.ir.link.viewmodel;

import android.app.Application;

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
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.util.Md5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

public class LinkNoStatusViewModel extends IrBaseViewModel {
    public SingleLiveEvent<List<BrandLinkBean>> brandsLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<DeviceItemBean> deviceLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<KeyValueBean>> keyListLiveData = new SingleLiveEvent<>();

    /**
     * Sent with the key map in bindDeviceKeys. It is replaced by "Rtype" from loadKeyInfo or
     * "rType" from loadIrStatus.
     */
    private String studyType = "3";
    /**
     * Keys shown to the user, later sent to the device as the key map. parseKeyList or
     * convertStudyKeys rebuilds it.
     */
    private List<KeyValueBean> keyValues = new ArrayList<>();
    /**
     * kfid of the chosen remote. It names the library file on disk and is saved with the device
     * code.
     */
    public String remoteId;
    private int irType = 2;
    private DeviceItemBean linkDevice;

    /**
     * Index of the next chunk to send. uploadFile resets it to 0.
     */
    private int chunkIndex = 0;
    /**
     * Length of a chunk in characters of the hex text, 3072.
     */
    private int chunkSize = 3 * 1024;
    private ExecutorService downloadExecutor;
    private DownloadObserver<File> downloadCallback;
    /**
     * Hex text of the file being uploaded. Chunks are cut from it.
     */
    private String fileContent;
    /**
     * Number of full chunks. uploadNextChunk sends one more chunk after these, which may be
     * shorter or empty.
     */
    private int chunkCount;
    /**
     * Set by prepareFile and read by uploadFile.
     */
    private String filePath;

    public LinkNoStatusViewModel(Application application) {
        super(application);
    }

    /**
     * Numbers the keys from 1 in list order, so ["power","mute"] becomes 1→power and 2→mute. The
     * posted list is the same object that bindDeviceKeys later sends.
     */
    private void parseKeyList(JSONObject body) {
        JSONArray array = body.getJSONArray("keylist");
        List<String> keyList = JSON.parseArray(array.toJSONString(), String.class);
        Logger.logError("requestKeyList: keyList" + keyList.toString());
        keyValues.clear();
        for (int i = 0; i < keyList.size(); i++) {
            KeyValueBean bean = new KeyValueBean();
            bean.setValue(keyList.get(i));
            bean.setKey(String.valueOf(i + 1));
            keyValues.add(bean);
        }
        keyListLiveData.postValue(keyValues);
    }

    /**
     * Stores rType as "isStudy" in the device's extra attributes. A fresh JSON object is used when
     * the attributes are missing or cannot be parsed. It then parses the "keyList" object, sorts
     * its keys numerically, and rebuilds keyValues from it.
     */
    private void convertStudyKeys(JSONObject body) {
        studyType = body.getString("rType");
        JSONObject extraJson = null;
        try {
            extraJson = JSON.parseObject(deviceItem.getExtraAttributesJson());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        extraJson.put("isStudy", studyType);
        deviceItem.setExtraAttributesJson(extraJson.toString());
        String keyList = body.getString("keyList");
        LinkedHashMap maps = JSON.parseObject(keyList, LinkedHashMap.class);
        LinkedHashMap sortMap = IrUtils.sortKeysNumerically(maps);

        keyValues.clear();
        // keyValues now refers to a new list. A list posted earlier is no longer the one
        // bindDeviceKeys sends.
        keyValues = IrUtils.toKeyValueList(sortMap);
        Logger.error(className, "noOrStatusConvert: maps" + JSON.toJSON(sortMap));
        keyListLiveData.postValue(keyValues);

    }

    /**
     * Sends one chunk, and sends the next only after the gateway acknowledges it; an error stops
     * the chain with a toast. For example, 7000 hex characters give chunkCount 2: chunks 0 and 1
     * cover [0,3072) and [3072,6144), and chunk 2 carries the last 856 characters and is marked
     * last. With exactly 6144 characters the last chunk is empty but is still sent, which is what
     * leads on to saveLinkDevice.
     */
    private void uploadNextChunk() {
        String data;
        boolean last = false;
        if (chunkIndex < chunkCount) {
            // 完整的数据块
            data = fileContent.substring(chunkIndex * chunkSize, ((chunkIndex + 1) * chunkSize));
        } else {
            // 最后一块数据 可能不足 3KB
            data = fileContent.substring(chunkIndex * chunkSize);
            last = true;
        }
        // last is assigned in a branch, so it is not effectively final. The anonymous callback
        // needs this final copy.
        boolean finalLast = last;
        DeviceMessage.create().upgradeIrLib(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                chunkIndex, data, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        if (finalLast) {
                            saveLinkDevice(irType);
                        } else {
                            chunkIndex++;
                            uploadNextChunk();
                        }
                    }

                    @Override
                    public void onError(JSONObject body, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    /**
     * The new device code is one more than the value the model returns for the gateway's uid and
     * house. linkDevice starts as a clone of deviceItem, so it keeps the gateway's other fields.
     * The gateway's reply gives the new device's id, which becomes its device number. The device
     * type is derived from irType, and bindDeviceKeys runs next.
     */
    private void saveLinkDevice(int irType) {
        int deviceCode = model.getDeviceCodeByPuid(deviceItem.getDeviceUid(), deviceItem.getHouseId()) + 1;
        linkDevice = deviceItem.clone();
        linkDevice.setDeviceCode(deviceCode);

        DeviceMessage.create().saveIrDeviceCode(this,
                deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                irType, deviceCode, remoteId,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {

                        int deviceId = Integer.parseInt(body.getString("id"));
                        Logger.error(className, "gwLinkSave: save 返回 id: " + deviceId);
                        linkDevice.setDeviceNum(deviceId);
                        linkDevice.setDeviceCode(deviceCode);
                        String deviceType = IrConstant.IrType.getDevTypeByIrType(irType);
                        linkDevice.setDeviceType(deviceType);
                        bindDeviceKeys(deviceType);
                    }

                    @Override
                    public void onError(JSONObject body, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });

    }

    /**
     * Sends raw IR data with type 1 through the gateway channel. Success only clears the loading
     * indicator.
     */
    private void sendStudyKey(String irData) {
        showDefaultLoading();

        DeviceMessage.create().sendIrDataWithType(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                1, irData, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        dismissLoading();

                    }

                    @Override
                    public void onError(JSONObject body, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });

    }

    /**
     * Sends keyValues and studyType, addressed to the new device's number and channel. Posting
     * linkDevice on success ends the linking chain.
     */
    private void bindDeviceKeys(String devType) {
        DeviceMessage.create().sendKeyValueMap(this, linkDevice.getDeviceNum(), linkDevice.getDeviceChannel(),
                devType, studyType, keyValues, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        dismissLoading();
                        deviceLiveData.postValue(linkDevice);
                    }

                    @Override
                    public void onError(JSONObject body, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    /**
     * The file type comes from the last extension: ".bin" gives "bin" and anything else gives
     * "tar". For example, "x.tar.gz" yields ".gz", so it is sent as "tar". The announced size and
     * MD5 are those of the file's bytes, while chunkCount is computed from the length of its hex
     * text. The chunk upload starts only after the gateway accepts the announcement.
     */
    private void uploadFile() {
        File file = new File(filePath);
        String fileName = file.getName();
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        Logger.logError("fileSuffix " + suffix);
        String type = suffix.equalsIgnoreCase(".bin") ? "bin" : "tar";
        fileContent = IrUtils.readHexFile(filePath);
        chunkIndex = 0;
        long fileSize = file.length();
        chunkCount = fileContent.length() / chunkSize;
        // 计算 MD5 值
        String md5 = Md5Utils.md5OfFile(filePath);
        showDefaultLoading();
        DeviceMessage.create().notifyIrLibUpgrade(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                remoteId, type, fileSize, md5, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        uploadNextChunk();
                    }

                    @Override
                    public void onError(JSONObject body, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    /**
     * An existing .tar.gz is used as it is. Otherwise, a file over 102400 bytes is archived from
     * .bin to .tar and gzipped to .tar.gz, which becomes filePath. A smaller file is uploaded as
     * the .bin. The size checked is that of the file passed in.
     */
    private void prepareFile(File file) {
        // 拼接文件路径
        String fileName = StoragePaths.getIrPath(remoteId);
        String binFile = fileName + ".bin";
        String tarFile = fileName + ".tar";
        fileName += ".tar.gz";
        filePath = fileName;
        if (!FileUtil.exists(fileName)) {
            // 文件大于 100K， 需要压缩
            if (file.length() > 100 * 1024) {
                // 压缩过
                IrUtils.archiveFile(binFile, tarFile);
                IrUtils.gzipFile(tarFile, fileName);
            } else {
                filePath = binFile;
            }
        }
    }

    /**
     * Downloads only when neither the .bin nor the .tar.gz exists. Either branch ends in
     * prepareFile followed by uploadFile.
     */
    public void downloadFile() {
        String binFile = StoragePaths.getIrPath(remoteId) + ".bin";
        String tarFile = StoragePaths.getIrPath(remoteId) + ".tar.gz";
        if (!FileUtil.exists(binFile) && !FileUtil.exists(tarFile)) {
            showDefaultLoading();
            downloadCallback = new DownloadObserver<File>() {
                @Override
                public void onFailure(Throwable throwable) {
                    throwable.printStackTrace();
                    dismissLoading();
                }

                @Override
                public void onProgress(long current, long total) {
                    Logger.info(className, "onDownloadProgress: current=" + current + " total " + total);
                }

                @Override
                public void onSuccess(File file) {
                    Logger.appendLog(className, "onDownloadSuccess: file");
                    prepareFile(file);
                    dismissLoading();
                    uploadFile();
                }
            };
            String saveName = StoragePaths.getIrPath(remoteId + ".bin");
            // The map that writes the body to disk runs on the computation scheduler, because that
            // is the last observeOn before it. The callback methods run on the main thread.
            model.downloadIrFile(remoteId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(new Function<ResponseBody, File>() {
                        @Override
                        public File apply(ResponseBody responseBody) throws Exception {
                            return downloadCallback.saveFile(responseBody, saveName);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downloadCallback);
        } else {
            // This branch runs on the thread that called downloadFile. From startDownload, that is
            // the download executor's thread.
            Logger.logInfo("文件存在就不下载");
            prepareFile(new File(binFile));
            uploadFile();
        }
    }

    /**
     * Reads the key list stored on the gateway for the device type, then converts it through
     * convertStudyKeys.
     */
    public void loadIrStatus() {
        showDefaultLoading();
        DeviceMessage.create().getIrKeyList(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                deviceItem.getDeviceType(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        dismissLoading();
                        convertStudyKeys(body);
                    }

                    @Override
                    public void onError(JSONObject body, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });

    }

    /**
     * After posting the page, loads keys for its first brand. An empty page loads no keys.
     */
    public void loadBrandList(int page, int pageSize) {
        // No loading indicator is shown here; loadKeyInfo shows its own.
        ApiObserver<List<BrandLinkBean>> observer = model.getModelList(page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<List<BrandLinkBean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(List<BrandLinkBean> brands) {
                        brandsLiveData.postValue(brands);
                        if (!brands.isEmpty()) {
                            loadKeyInfo(brands.get(0).getId());
                        }
                    }

                });
        model.registerCloseable(observer);
    }

    /**
     * Fetches the IR code for key cid of remote kfid and passes it to sendStudyKey. A failure
     * dismisses the loading indicator that studyKey started.
     */
    public void loadIrData(int cid, String kfid) {

        ApiObserver<JSONObject> observer = model.getKeyIrCode(cid, kfid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        sendStudyKey(obj.getString("irdata"));
                    }

                });
        model.registerCloseable(observer);
    }

    /**
     * Takes remoteId from "kfid" and studyType from "Rtype", then builds the numbered key list
     * from "keylist".
     */
    public void loadKeyInfo(String ridtv) {
        showDefaultLoading();
        ApiObserver<JSONObject> observer = model.getKeyList(ridtv)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        dismissLoading();
                        remoteId = obj.getString("kfid");
                        studyType = obj.getString("Rtype");
                        parseKeyList(obj);
                    }

                });
        model.registerCloseable(observer);
    }

    /**
     * Each call creates a new single-thread executor. shutdown still lets the queued downloadFile
     * task run, then the thread ends.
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


    public void setIrType(int irType) {
        this.irType = irType;
    }

    /**
     * When stateB holds 0, the key number goes straight to the gateway as a command. Otherwise the
     * key's IR data is fetched from the server with keyNo - 1, turning the 1-based numbers from
     * parseKeyList into a 0-based index: key 1 asks for cid 0.
     */
    public void studyKey(int keyNo) {
        showDefaultLoading();
        if (stateB.get() == 0) {
            DeviceMessage.create().sendIrAirCommand(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                    deviceItem.getDeviceType(), null, keyNo, new JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject body) {
                            dismissLoading();
                        }

                        @Override
                        public void onError(JSONObject body, String msg, int code) {
                            dismissLoading();
                            showToast(ErrorMessages.getErrorMessage(code));
                        }
                    });
        } else {
            loadIrData(keyNo - 1, remoteId);
        }
    }

}

/*
 * Drives an air conditioner controlled over IR through a linked device. It loads brands and key
 * lists from the server, stores the study type on the device's extra attribute, and prepares an IR
 * library file. The file chain runs downloadIrFile, then onDownloadFinished, then uploadStudyFile,
 * then uploadIrFile, so kfId from loadKeyList must be set before downloading. Control setters
 * record an operation code and call sendControl, which builds a dash-joined state string.
 * Depending on stateB and the key, that string goes straight to the device or is first resolved to
 * IR data by the server. Device commands that fail with error code -2 are retried, up to five
 * times per counter.
 */
package com.ixdavo.smarthome.ui.device.acpartner.ir;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import app.thread.ThreadPools;
import app.util.FileUtil;
import app.util.Logger;
import app.util.RxSchedulers;
import app.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.api.callback.DownloadObserver;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.util.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

public class AcLinkAirViewModel extends IrAirViewModel {
    /**
     * Holds the skipStudy decision from handleStudyState and checkStudyState, so true means the
     * study flow is skipped and key-list screens are not shown.
     */
    public final ObservableBoolean studyFlag = new ObservableBoolean(true);
    public final SingleLiveEvent<List<BrandLinkBean>> brandList = new SingleLiveEvent<>();

    public String kfId;
    /**
     * Overwritten from the server's Rtype, the device state's rType or the stored isStudy value.
     * In sendControl, "1" and "2" choose the trailing field.
     */
    private String studyType = "1";
    /**
     * Starts as the six default keys built in the constructor. For variant study types it is
     * replaced by the server's list, numbered from "1".
     */
    private List<KeyValueBean> keyList = new ArrayList<>();
    public final SingleLiveEvent<List<KeyValueBean>> keyListLiveData = new SingleLiveEvent<>();
    /**
     * Set only by onDownloadFinished and read by uploadIrFile, so it must be assigned before any
     * upload.
     */
    private String irFilePath;
    /**
     * The three retry counters each cap retries at 5 for error code -2. resetRetryCounters sets
     * them back to zero before every upload chain.
     */
    private int studyRetryCount = 0;
    private int sendRetryCount = 0;
    private int syncRetryCount = 0;
    /**
     * These four hold the protocol values joined in sendControl. The inherited observables carry
     * different roles from their names: temperature holds the mode option, mode holds the swing
     * option, and targetTemperature holds degrees.
     */
    private int modeIndex = toModeValue(temperature.get());
    private int fanSpeed = convertSpeed(speed.get());
    private int swingIndex = mode.get();
    private int tempValue = targetTemperature.get();
    public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    /**
     * Assigned in downloadIrFile before the download is subscribed, because saveDownloadedFile
     * delegates to it from the map step.
     */
    private DownloadObserver<File> downloadCallback;
    private ExecutorService downloadExecutor;
    /**
     * Each setter replaces this with "0" to "4" to mark which control changed. It reaches the
     * device only when studyType is "1".
     */
    private String operationCode = "X";
    private int extraRetryCount = 0;
    private int loadRetryCount = 0;
    public final SingleLiveEvent<DeviceItemBean> deviceLiveData = new SingleLiveEvent<>();

    public AcLinkAirViewModel(@NonNull Application application) {
        super(application);
        // 默认按键列表
        String[] defaultKeys = new String[]{"{\"key\":\"1\",\"value\":\"电源\"}",
                "{\"key\":\"2\",\"value\":\"运作模式\"}",
                "{\"key\":\"3\",\"value\":\"温度+\"}",
                "{\"key\":\"4\",\"value\":\"温度-\"}",
                "{\"key\":\"5\",\"value\":\"风速\"}",
                "{\"key\":\"6\",\"value\":\"风向\"}"};
        // Clears any previous keys, then parses each default JSON entry with the inherited gson
        // into a KeyValueBean.
        keyList.clear();
        for (String keyJson : defaultKeys) {
            keyList.add(gson.fromJson(keyJson, KeyValueBean.class));
        }
    }

    /**
     * 重置所有重试计数器
     */
    private void resetRetryCounters() {
        studyRetryCount = 0;   // 配置重试次数
        sendRetryCount = 0;   // 上传重试次数
        syncRetryCount = 0;
        extraRetryCount = 0;
        loadRetryCount = 0;   // 加载重试次数（获取空调状态用）
    }

    private File saveDownloadedFile(String path, ResponseBody body) throws Exception {
        // Throws if downloadCallback is still null, so it only works inside the stream that
        // downloadIrFile builds after creating the callback.
        return downloadCallback.saveFile(body, path);
    }


    /**
     * 处理设备学习状态并更新相关UI状态。
     * 1. 提取设备的最新学习状态（studyType），并同步到本地存储。
     * 2. 根据返回信息更新 studyFlag 状态，决定是否需要进行学习。
     * 3. 如果 JSON 中包含按钮列表（keyList），则解析并更新 UI 显示的按钮列表。
     * 4. 根据学习状态决定是否需要获取设备的最新状态或更新按钮列表。
     */
    private void handleStudyState(boolean skipStudy, JSONObject state) {
        // A null state keeps the current keyList and the caller's skipStudy. A non-null state
        // overrides both from rType.
        if (state != null) {
            // 提取设备的学习状态
            studyType = state.getString("rType");

            // 更新本地设备的学习状态信息
            if (deviceItem.getExtraAttribute() != null) {
                ExtraAttributeBean extraAttribute = deviceItem.getExtraAttribute();
                extraAttribute.setIsStudy(studyType);
                deviceItem.setExtraAttribute(extraAttribute);
            } else {
                ExtraAttributeBean propertyBean = new ExtraAttributeBean();
                propertyBean.setIsStudy(studyType);
                deviceItem.setExtraAttribute(propertyBean);
            }

            // 保存更新后的设备信息到本地
            saveDevice(deviceItem);

            // 如果学习状态为变频学习，则解析并更新按钮列表
            if (IrUtils.isVariantType(studyType)) {
                // The key-list JSON is read into a LinkedHashMap and sorted by numeric key, so
                // entries keep numeric order instead of string order ("10" after "9").
                keyList = IrUtils.toKeyValueList(IrUtils.sortKeysNumerically(JSON.parseObject(state.getString("keyList"), LinkedHashMap.class)));
            } else {
                skipStudy = true;
            }
        }

        // 更新 UI 状态，决定是否需要显示学习流程
        studyFlag.set(skipStudy);

        // 无需学习时获取设备最新状态，否则更新按钮列表
        if (skipStudy) {
            // Status is fetched only while stateB is 0. Unlike checkStudyState, no loading
            // indicator is shown first.
            if (stateB.get() == 0)
                fetchIrStatus();
        } else {
            keyListLiveData.postValue(keyList);
        }
    }

    /**
     * 发送红外遥控指令到设备。
     * @param key 控制数据。
     * @param num 按键序号。
     */
    private void sendIrCommand(String key, int num) {
        // 构建设备消息实例
        String fromDeviceName = IotManager.getInstance().getDeviceName();
        // Uses the variant without a timeout, unlike the other commands, which pass 5 or 30
        // seconds.
        DeviceMessage manager = DeviceMessage.createWithDevices(fromDeviceName, getDeviceItem().getIotDeviceName());
        // 发送红外遥控指令到目标设备
        manager.sendIrAirCommand(this,
                1,
                1,
        deviceItem.getDeviceType(),// 设备类型
                key, // 控制数据
                num,// 按键序号
                new JsonCallback() {
                    // Success needs no UI work. Only errors produce feedback, by dismissing
                    // loading and toasting the mapped error.
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onError(JSONObject response, String errorMessage, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }

    /**
     * 设置风速。
     * 该方法通过设备的风速选项convertSpeed()来获取当前风速对应的值，并更新风速状态。
     * 同时更新风速文本显示，便于用户查看当前风速。
     *
     */
    private void applyWindSpeed(int index) {
        // 更新风速
        speed.set(convertSpeed(index));
        // 更新风速文本显示，getSpeedText是一个根据当前风速返回对应描述文本的方法
        windFeibiText.set(getSpeedText(speed.get()));
    }

    /**
     * 下载完成后的处理方法。
     * 若原始文件大于100KB，则将其打包并压缩，使用压缩文件路径；否则使用 .bin 文件路径；
     * 仅有压缩文件时直接使用压缩文件路径。
     *
     * @param result 下载的文件对象
     */
    private void onDownloadFinished(File result) {
        // 获取目标文件的基础路径
        String basePath = StoragePaths.getIrPath(kfId);//output
        String tarGzPath = basePath + ".tar.gz";//output.tar.gz
        String binPath = basePath + ".bin";//output.bin
        String tarPath = basePath + ".tar";//output.tar

        // Defaults to the .tar.gz path, which stays in use when only that archive exists and no
        // .bin is present.
        irFilePath = tarGzPath;
        if (FileUtil.exists(binPath)) {
            // The size comes from the passed file, not from binPath. The threshold is 102400
            // bytes: a 150 KB file is archived to .tar and then gzipped to .tar.gz, while a 50 KB
            // file is sent as .bin.
            if (result.length() > (100 * 1024)) { // 文件大小大于100KB
                // 对于较大文件，进行打包处理
                IrUtils.archiveFile(binPath, tarPath);

                // 压缩文件处理
                IrUtils.gzipFile(tarPath, irFilePath);
            } else {
                irFilePath = binPath;
            }
        }

    }


    /**
     * 上传ir文件
     *
     * @param fromDeviceName 源设备名称
     * @param toDeviceName   目标设备名称
     */
    private void uploadIrFile(String fromDeviceName, String toDeviceName) {
        File file = new File(irFilePath);
        String name = file.getName();
        // The suffix is taken from the last dot, so "x.tar.gz" yields ".gz". Every name other than
        // ".bin" is therefore reported as "tar".
        String suffix = name.substring(name.lastIndexOf("."));
        String filetype = ".bin".equalsIgnoreCase(suffix)?"bin":"tar";
        long fileSize = file.length();
        String md5 = Md5Utils.md5OfFile(irFilePath);
        // Uses a 30-second timeout for the library upgrade notice, longer than the 5 seconds used
        // for other commands. The message carries the file's size and MD5.
        DeviceMessage dm = DeviceMessage.createWithDevicesAndTimeout(fromDeviceName,
                toDeviceName, 30);
        dm.notifyIrLibUpgrade(this,
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                kfId,
                filetype,
                fileSize,
                md5,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        ToastUtils.showShort(getString(R.string.ac_partner_add_ir_info_success));
                        dismissLoading();
                        // On success, the studyType is recorded on the device's extra attribute
                        // and the device is posted to observers. It is not saved locally here.
                        ExtraAttributeBean propertyBean;
                        if (deviceItem.getExtraAttribute() != null) {
                            propertyBean = deviceItem.getExtraAttribute();
                        } else {
                            propertyBean = new ExtraAttributeBean();
                        }
                        propertyBean.setIsStudy(studyType);
                        deviceItem.setExtraAttribute(propertyBean);
                        deviceLiveData.postValue(deviceItem);
                    }

                    @Override
                    public void onError(JSONObject result, String desc, int errorCode) {
                        // Only error code -2 is retried, with up to 5 extra attempts. Any other
                        // code, or a sixth -2, ends the chain with a toast.
                        if (sendRetryCount < 5 && -2 == errorCode) {
                            sendRetryCount++;//重试
                            uploadIrFile(fromDeviceName, toDeviceName);
                        } else {
                            dismissLoading();
                            showToast(ErrorMessages.getErrorMessage(errorCode));
                        }
                    }
                });
    }

    private void sendIrData(String irdata) {
        showDefaultLoading();
        String from = IotManager.getInstance().getDeviceName();
        String to = getDeviceItem().getIotDeviceName();
        // Sends IR data already resolved by the server, with a 5-second timeout. The loading shown
        // above is dismissed on either outcome.
        DeviceMessage.createWithDevicesAndTimeout(from,
                to, 5).sendIrDataWithType(this, 1, 1, 1, irdata, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
            }

            @Override
            public void onError(JSONObject result, String desc, int errorCode) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }

    /**
     * 发送ir文件配置，成功后上传ir文件；失败时重试
     */
    private void uploadStudyFile() {
        String fromDeviceName = IotManager.getInstance().getDeviceName();
        String toDeviceName = getDeviceItem().getIotDeviceName();
        DeviceMessage dm = DeviceMessage.createWithDevicesAndTimeout(fromDeviceName,
                toDeviceName, 5);

        // Registers kfId and studyType on the device first. Only after that succeeds is the file
        // upload sent, reusing the same device names.
        dm.saveIrRemote(this, 1, 1, 1, kfId, studyType, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                uploadIrFile(fromDeviceName, toDeviceName);
            }

            @Override
            public void onError(JSONObject result, String desc, int errorCode) {
                if (studyRetryCount < 5 && -2 == errorCode) {
                    studyRetryCount++;
                    uploadStudyFile();
                } else {
                    dismissLoading();
                    showToast(ErrorMessages.getErrorMessage(errorCode));
                }
            }
        });

    }

    /**
     * 下载ir文件
     * <p>1.ir文件已存在。(上传ir文件)</p>
     * <p>2.下载ir文件</p>
     */
    public void downloadIrFile() {
        String basePath = StoragePaths.getIrPath(kfId);//output
        String binPath = basePath + ".bin";//output.bin
        String tarGzPath = basePath + ".tar.gz";//output.tar.gz
        // If either local form exists, the download is skipped. A File for binPath is still
        // passed, and when only .tar.gz exists, onDownloadFinished keeps the .tar.gz path.
        if (FileUtil.exists(binPath) || FileUtil.exists(tarGzPath)) {
            //已存在
            showDefaultLoading();
            onDownloadFinished(new File(binPath));
            // Counters are reset before each chain so every run gets its own five retries.
            resetRetryCounters();
            uploadStudyFile();
            return;
        }
        showDefaultLoading();
        downloadCallback = new DownloadObserver<File>() {
            @Override
            public void onSuccess(File result) {
                onDownloadFinished(result);
                resetRetryCounters();
                uploadStudyFile();
            }

            @Override
            public void onProgress(long current, long total) {
                Logger.info(className, "onDownloadProgress: current=" + current + " total " + total);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed download only logs and hides loading. No upload is attempted.
                e.printStackTrace();
                dismissLoading();
            }
        };
        // The response body is written to this path inside the map step, after the scheduler
        // composition and before onSuccess.
        String savePath = StoragePaths.getIrPath(kfId + ".bin");
        model.downloadIrFile(kfId)
                .compose(RxSchedulers.applySchedulers())
                .map(eventCodeResp -> saveDownloadedFile(savePath, eventCodeResp))
                .subscribe(downloadCallback);
    }

    /**
     * 查询空调状态
     */
    public void fetchIrStatus() {
        String fromDeviceName = IotManager.getInstance().getDeviceName();
        DeviceMessage dm = DeviceMessage.createWithDevicesAndTimeout(fromDeviceName,
                deviceItem.getIotDeviceName(), 5);
        // The reply's irAirValue holds five dash-separated fields. For example, "0-1-8-1-2" means
        // power on ("0"), mode value 1 (option 0), 8+16 = 24 degrees, fan value 1 (speed 3) and
        // swing 2.
        dm.startIrLearn(this, 1, 1, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
                String irAirValue = result.getString("irAirValue");
                String[] splitValues = irAirValue.split("-");//0-0-0-0-0
                //空调电源
                powerOn.set("0".equals(splitValues[0]));
                //模式
                modeIndex = Integer.parseInt(splitValues[1]);
                temperature.set(toModePosition(modeIndex));
                //温度
                tempValue = Integer.parseInt(splitValues[2]) + 16;
                targetTemperature.set(tempValue);
                //风速
                fanSpeed = Integer.parseInt(splitValues[3]);
                applyWindSpeed(fanSpeed);
                //风向
                swingIndex = Integer.parseInt(splitValues[4]);
                mode.set(swingIndex);
                windKooText.set(getWindKooText(mode.get()));
                refreshEvent.call();
            }

            @Override
            public void onError(JSONObject result, String desc, int errorCode) {
                // On the final failure the screen is finished as well as toasted, unlike the other
                // commands.
                if (loadRetryCount < 5 && -2 == errorCode) {
                    loadRetryCount++;
                    fetchIrStatus();//重试
                } else {
                    dismissLoading();
                    finish();
                    showToast(ErrorMessages.getErrorMessage(errorCode));
                }
            }
        });
    }

    /**
     * 根据本地保存的学习状态刷新界面
     */
    public void checkStudyState(boolean skipStudy) {
        // Reads the stored isStudy into studyType, which requires a non-null extra attribute. Any
        // non-variant type forces the study flow to be skipped.
        if (!IrUtils.isVariantType(studyType = deviceItem.getExtraAttribute().getIsStudy())) {
            skipStudy = true;
        }
        studyFlag.set(skipStudy);
        if (skipStudy) {
            if (stateB.get() == 0) {
                showDefaultLoading();
                fetchIrStatus();
            }
        } else {
            keyListLiveData.postValue(keyList);
        }
    }

    /**
     * 根据控制数据获取ir数据并发送
     */
    public void requestIrDataByCode(String data, String fileId) {
        // The server turns the state string and file id into raw IR data, which sendIrData then
        // sends to the device.
        ApiObserver<JSONObject> o = model.getIrCode(data, fileId)
                .compose(RxSchedulers.applyApiSchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onFail(String code, String desc) {
                        showToast(desc);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        sendIrData(result.getString("irdata"));
                    }
                });
        model.registerCloseable(o);
    }

    /**
     * 加载空调品牌
     */
    public void loadBrands(int pageNum, int pageSize) {
        ApiObserver<List<BrandLinkBean>> o = model.getModelList(pageNum, pageSize)
                .compose(RxSchedulers.applyApiSchedulers())
                .subscribeWith(new ApiObserver<List<BrandLinkBean>>() {
                    @Override
                    public void onFail(String code, String desc) {
                        showToast(desc);
                    }

                    @Override
                    public void onSuccess(List<BrandLinkBean> result) {
                        brandList.postValue(result);
                        // Key list loading is tied to the first brand of the page, and is skipped
                        // when the page has no brand.
                        if (!result.isEmpty()) {
                            // The key list always follows the first brand of the page. Each new
                            // page reloads kfId and studyType from it.
                            loadKeyList(result.get(0).getId());
                        }
                    }
                });
        model.registerCloseable(o);
    }

    /**
     * 根据按键序号获取ir数据并发送
     */
    public void loadIrDataByKey(int index, String fileId) {
        // The index is zero-based; sendControl subtracts 1 from the 1-based key.
        ApiObserver<JSONObject> o = model.getKeyIrCode(index, fileId)
                .compose(RxSchedulers.applyApiSchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onFail(String code, String desc) {
                        showToast(desc);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        sendIrData(result.getString("irdata"));
                    }
                });
        model.registerCloseable(o);
    }

    /**
     * 根据品牌id查询按键列表
     *
     * @param id
     */
    public void loadKeyList(String id) {
        showDefaultLoading();
        ApiObserver<JSONObject> o = model.getKeyList(id)
                .compose(RxSchedulers.applyApiSchedulers())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onFail(String code, String desc) {
                        dismissLoading();
                        showToast(desc);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissLoading();
                        // kfId is set here, and downloadIrFile, sendControl and uploadIrFile rely
                        // on it. The field name "Rtype" differs in case from "rType" in
                        // handleStudyState.
                        kfId = result.getString("kfid");
                        studyType = result.getString("Rtype");

                        //更新本地保存状态
                        if (deviceItem.getExtraAttribute() != null) {
                            ExtraAttributeBean extraAttribute = deviceItem.getExtraAttribute();
                            extraAttribute.setIsStudy(studyType);
                            deviceItem.setExtraAttribute(extraAttribute);
                        } else {
                            ExtraAttributeBean extraAttributeBean = new ExtraAttributeBean();
                            extraAttributeBean.setIsStudy(studyType);
                            deviceItem.setExtraAttribute(extraAttributeBean);
                        }
                        saveDevice(deviceItem);
                        //是否使用了变频
                        if (IrUtils.isVariantType(studyType)) {
                            //变频
                            JSONArray keyListJson = result.getJSONArray("keylist");
                            // Keys are numbered by position from 1, so three names get keys "1",
                            // "2" and "3". These match the 1-based key passed to sendControl.
                            List<String> keyNames = JSON.parseArray(keyListJson.toJSONString(), String.class);
                            keyList.clear();
                            for (int i = 0; i < keyNames.size(); i++) {
                                KeyValueBean keyValueBean = new KeyValueBean();
                                keyValueBean.setValue(keyNames.get(i));
                                keyValueBean.setKey(String.valueOf(i + 1));
                                keyList.add(keyValueBean);
                            }
                            //如果是变频，需要经过学习流程
                            handleStudyState(false, null);
                        } else {
                            //无需经过学习
                            handleStudyState(true, null);
                        }
                    }
                });
        model.registerCloseable(o);
    }

    /**
     * 在线程中下载并配置ir文件
     */
    public void startDownloadTask() {
        // A new single-thread executor is made per call. The shutdown right after submitting lets
        // the queued download run and then ends the thread.
        downloadExecutor = ThreadPools.newSingleThreadExecutor("download");
        downloadExecutor.execute(this::downloadIrFile);
        downloadExecutor.shutdown();
    }

    /**
     * 空调控制
     *
     * @param key
     */
    public void sendControl(int key) {
        //电源-模式-温度-风速-风向-操作码
        String data =
                /*状态*/(powerOn.get() ? "0" : "1") + "-"
                        /*模式*/
                        + modeIndex + "-"
                        /*温度16-30*/
                        + (tempValue - 16) + "-"
                        /*风速*/
                        + fanSpeed + "-"
                        /*风向*/
                        + swingIndex + "-";
        // Example: power on, modeIndex 1, 24 degrees, fanSpeed 3, swing 2, studyType "1" and
        // operationCode "2" give "0-1-8-3-2-2". Type "2" ends with "X", and other types keep the
        // trailing dash.
        if ("2".equals(studyType)) {
            data += "X";
        } else if ("1".equals(studyType)) {
            data += operationCode;
        }

        // When stateB is 0 the string goes directly to the device. Otherwise, setters pass -1 so
        // the server resolves the string itself, and a positive key fetches that key's IR data.
        if (stateB.get() == 0) {
            sendIrCommand(data, key);
        } else if (key < 0) {
            requestIrDataByCode(data, kfId);
        } else {
            loadIrDataByKey(key - 1, kfId);
        }
    }

    public void saveAndSyncDevice(DeviceItemBean deviceItemBean) {
        // Saves the device locally, then syncs the whole house list with the gateway version. A
        // sync failure is silent.
        model.saveDeviceLocal(deviceItemBean);
        List<DeviceItemBean> list = model.listDevicesInHouse(houseId);
        int version = userInfo.getGatewayDeviceVersion();
        SmartHomeRepository.newInstance()
                .syncDevices(houseId, version, list)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String desc) {
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        showToast(getString(R.string.toast_save_success));
                    }
                });
    }

    public void setMode(int pos) {
        // Ignored while powered off. The mode option is stored in temperature, and the protocol
        // value is taken from toModeValue.
        if (!checkPowerOn()) return;
        temperature.set(pos);
        modeIndex = toModeValue(pos);
        operationCode = "1";
        sendControl(-1);
    }

    public void setWindSpeed(int index) {
        if (!checkPowerOn()) return;
        // The index is sent unchanged, while the speed observable gets its converted value.
        fanSpeed = index;
        applyWindSpeed(index);
        operationCode = "3";
        sendControl(-1);
    }

    /**
     * 遥控器电源开关
     */
    public void toggleSwitch() {
        // Has no power check, so it works while off. The flipped state is what gets sent with
        // operation code "0".
        powerOn.set(!powerOn.get());
        operationCode = "0";
        sendControl(-1);
    }

    public void setTemperature(int temp, boolean up) {
        targetTemperature.set(temp);
        // Degrees are stored as given and sent minus 16, so 16 to 30 becomes 0 to 14.
        tempValue = temp;
        operationCode = "2";
        sendControl(-1);
    }

    /**
     * 空调风向
     */
    public void cycleSwing(int position) {
        if (!checkPowerOn()) return;
        mode.set(position);
        // Position 0 resets the swing. Any other position steps swingIndex through 1 to 4 and
        // wraps, so 0 becomes 1, 2 becomes 3 and 4 becomes 1.
        if (position == 0) {
            swingIndex = position;
        } else {
            swingIndex = (swingIndex > 3) ? 1 : swingIndex + 1;
        }
        windKooText.set(getWindKooText(swingIndex));
        operationCode = "4";
        sendControl(-1);
    }

    /**
     * 风速选项与风速值互相转换
     */
    public int convertSpeed(int index) {
        // Unknown indexes fall back to 0.
        switch (index) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
        }
        return 0;
    }

    /**
     * 模式选项转换为模式值
     */
    public int toModeValue(int pos) {
        // Inverse of toModePosition, for example option 2 gives value 4 and value 4 gives option
        // 2. Unknown input gives 0.
        switch (pos) {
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
        }
        return 0;
    }

    /**
     * 模式值转换为模式选项
     */
    public int toModePosition(int value) {
        switch (value) {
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
        }
        return 0;
    }
}

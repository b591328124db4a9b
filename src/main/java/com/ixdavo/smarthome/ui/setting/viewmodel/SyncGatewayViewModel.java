/*
 * Runs gateway sync as a chain of stages recorded in step: LAN discovery yields the gateway's
 * local IP, a config request returns a file name, and the zip is downloaded, extracted and passed
 * to the inherited parseData. Each stage starts the next from its success callback, so callers
 * only need startScan or retryCurrentStep. Network stages first try the plain host and fall back
 * once to port 8080. A final failure posts null to dataLevelsLiveData and a ConnectStateBean with
 * state 0. A 401 from the config request instead shows a password toast and posts true to
 * resultLiveData.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.thread.ThreadPools;
import app.util.FileUtil;
import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.api.callback.DownloadObserver;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.gateway.viewmodel.GatewayParseViewModel;
import com.ixdavo.smarthome.util.ZipUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 同步网关数据：搜索网关，获取配置文件名，下载并解压配置文件，然后解析数据
 */
public class SyncGatewayViewModel extends GatewayParseViewModel {

    /**
     * 网关配置压缩包路径
     */
    public final String zipFilePath = StoragePaths.getGatewayPath("smart.zip");

    /**
     * 网关配置解压目录
     */
    public final String unzipTargetDir = StoragePaths.getGatewayPath("");

    /**
     * Gateway base URL without a port, set after discovery; retryCurrentStep repeats the config
     * request against it.
     */
    public String gatewayUrl;
    /**
     * Set by SyncGatewayActivity: whether a data list arrived, and the last error shown.
     */
    public boolean dataLoaded;
    public String errorMessage;

    /**
     * Fallback host for getConfigInfo, used once when the portless request fails with a non-401
     * error.
     */
    private String gatewayUrlWithPort;//含端口

    private String localIp;

    /**
     * 配置文件下载地址
     */
    private String configFileUrl;
    /**
     * Built as baseUrl + ":8080" + fileName; the download failure handler switches to it when the
     * first URL has no ":8080".
     */
    private String configFileUrlWithPort;
    /**
     * Replaced on every download; the map step saves the body through whichever observer this
     * field holds when it runs.
     */
    private DownloadObserver<File> downloadCallback;
    public int step  = 1;//1-发现 2-获取配置文件名 3-下载ZIP 4-解压 5-解析数据
    public int configStep = 2;
    /**
     * Counts discovery timeouts since the last startScan and is compared with 5 to decide when the
     * final retry is made.
     */
    private int scanRetryCount = 0;

    public SyncGatewayViewModel(Application application) {
        super(application, false);
        // Removes any zip and extracted folder left from an earlier sync, so the existence checks
        // in unzipFile only see files from this run.
        FileUtil.deleteRecursively(zipFilePath);
        FileUtil.deleteRecursively(unzipTargetDir);
    }


    /**
     * 搜索网关
     */
    private void scanGateway(boolean retry) {
        Logger.info(className, "scanGateway: ");
        step = 1;
        String subAccount = userInfo.getIotDeviceName();
        GatewayInfo gatewayInfo = userInfo.getGatewayInfo();
        // With no bound gateway, discovery is given the empty string as the device name.
        String selectedDevice = gatewayInfo != null ? gatewayInfo.getIotDeviceName() : "";
        DeviceMessage.createWithDevicesAndTimeout(subAccount, selectedDevice, 3)
                .discoverGateway(SyncGatewayViewModel.this, selectedDevice, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jo) {
                        localIp = jo.getString("localIP");
                        // An empty or missing localIP ends the flow with a discovery error instead
                        // of building a URL.
                        if (!TextUtils.isEmpty(localIp)) {
                            gatewayUrl = "http://" + localIp;
                            gatewayUrlWithPort = "http://" + localIp + ":8080";
                            Logger.info(className, "onSuccess: gatewayUrl=" + gatewayUrl);
                            getConfigInfo(gatewayUrl);
                        } else {
                            Logger.error(className, "onSuccess: discovery localIP为空");
                            dataLevelsLiveData.postValue(null);
                            connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("搜索网关失败", "discovery", "-1")));
                        }
                    }

                    @Override
                    public void onError(JSONObject o, String action, int code) {
                        // Retry trace after startScan: timeouts 1 to 4 leave the count below 5 and
                        // rescan with retry true. The fifth rescans with retry false, and a sixth
                        // timeout posts the error, so at most six discovery attempts run. Any code
                        // other than -2 fails at once.
                        scanRetryCount++;
                        Logger.error(className, "scanGateway discovery onError: action=" + action + ";error=" + ErrorMessages.getErrorMessage(code));
                        // -2：搜索超时
                        if (code == -2) {
                            if(retry) {
                                Logger.error(className, "onError: discovery 搜索网关超时，再次请求");
                                if(scanRetryCount < 5){
                                    scanGateway(true);
                                }else{
                                    scanGateway(false);
                                }
                            }else{
                                Logger.error(className, "onError: discovery 搜索网关超时");
                                dataLevelsLiveData.postValue(null);
                                connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("搜索网关超时", "discovery", code+"")));
                            }
                        } else {
                            Logger.error(className, "onError: discovery 搜索网关失败");
                            dataLevelsLiveData.postValue(null);
                            connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("搜索网关失败", "discovery", code+"")));
                        }
                    }
                });
    }
    public void startScan(){
        // Resets the counter so each new sync gets its full set of discovery attempts.
        scanRetryCount = 0;
        scanGateway(true);
    }
    /**
     * 下载网关配置文件
     * @param url url
     */
    public void downloadConfigFile(String url, final String zipPath) {
        Logger.info(className, "downloadConfigFile: url=" + url);
        // Steps 3, 4 and 5 all reach the default branch of retryCurrentStep, so a failure here, in
        // extraction or in parsing retries from the download.
        step = 3;
        downloadCallback = new DownloadObserver<File>() {
            @Override
            public void onProgress(long progress, long max) {

            }

            @Override
            public void onSuccess(File file) {
                Logger.info(className, "onDownloadSuccess: onDownloadSuccess: ");
                // Extraction runs inside this callback, which is observed on the main thread.
                unzipFile(zipPath, unzipTargetDir);
            }

            @Override
            public void onFailure(Throwable e) {

                e.printStackTrace();
                Logger.error(className, "onDownloadError: onDownloadError: " + e.getMessage());
                // Only one fallback: a failed portless URL retries with configFileUrlWithPort, and
                // a URL already carrying :8080 ends with an error. If the config was fetched
                // through the port, configFileUrl already contains :8080, so the first download
                // failure is final.
                if(url.contains(":8080")){
                    showToast("下载网关配置文件失败");
                    dataLevelsLiveData.postValue(null);
                    connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("下载网关配置文件失败", "getGatewayConfig", "-1")));
                }else{
                    downloadConfigFile(configFileUrlWithPort, zipFilePath);
                }
            }
        };
        // The body is written to zipPath inside map, so onSuccess only fires after the file is
        // saved, and an exception while saving ends the stream with an error instead.
        model.downloadAdminConfig(gatewayPassword, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return downloadCallback.saveFile(responseBody, zipPath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadCallback);

    }

    /**
     * 解压下载的压缩包
     *
     * @param zipPath    压缩包路径
     * @param targetPath 资源目录
     */
    public void unzipFile(String zipPath, String targetPath) {
        Logger.info(className, "unzipFile: targetPath=" + targetPath);
        step = 4;
        try {
            File smartZip = new File(zipPath);
            // The zip is checked first so a missing download gets its own message rather than an
            // unzip exception.
            if (!smartZip.exists()) {
                connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("网关文件缺失，请退出页面重试", "unzipFile", "-1")));
                return;
            }
            File file = new File(targetPath + "/smart");
            // The old smart folder is removed before extraction, so its presence afterwards shows
            // this archive produced it.
            if (file.exists()) {
                FileUtil.deleteRecursively(file.getPath());
            }
            ZipUtil.unzip(zipPath, targetPath);

        } catch (Exception e) {
            e.printStackTrace();
            connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("解压文件失败，请退出页面重试", "unzipFile", "-1")));
            return;

        }
        // 判断解压目录是否存在
        File fileNew = new File(targetPath + "/smart");
        // The archive must unpack a smart folder directly under targetPath; if it does not, the
        // flow stops here with an error.
        if (fileNew.exists()) {
            Logger.info(className, "unzipFile: 网关配置文件解压成功，开始解析数据");
            step = 5;
            // Parsing reads from the unzipTargetDir field, not from the targetPath argument.
            parseData(unzipTargetDir);
        } else {
            Logger.info(className, "unzipFile: 网关配置文件不存在");
            dataLevelsLiveData.postValue(null);
            connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("解压文件不存在，请检查文件读写权限后重试", "unzipFile", "-1")));
        }
    }


    /**
     * 获取网关配置信息
     *
     */
    public void getConfigInfo(final String baseUrl) {
        step = 2;
        // The request goes to baseUrl plus the fixed allconfig.get route, with gatewayPassword
        // passed to the model alongside it.
        String configUrl = baseUrl
                + "/route.cgi?api=allconfig.get";
        Logger.info(className, "getConfigInfo configUrl=" + configUrl);
        ApiObserver<JSONObject> observer = model
                .requestAdminLogin(gatewayPassword, configUrl)
                .compose(RxSchedulers.ioScheduler())
                .subscribeWith(new ApiObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Logger.info(className, "getConfigInfo onSuccess:" + data.toString());
                        // A reply without a filename key posts the not-same-network message, while
                        // a present but empty name posts the status4 error; both also post null
                        // data.
                        if (data.containsKey("filename")) {
                            String fileName = data.getString("filename");
                            Logger.appendLog(className, "onSuccess: filename=" + fileName);
                            if (!TextUtils.isEmpty(fileName)) {
                                Logger.info(className, "onSuccess: getGatewayConfig 拉取网关配置信息成功");
                                // Names are appended with nothing inserted, so any separating
                                // slash must come from the returned filename. For example, the
                                // name /a.zip gives baseUrl/a.zip and baseUrl:8080/a.zip.
                                configFileUrl = baseUrl + fileName;
                                configFileUrlWithPort = baseUrl + ":8080" + fileName;
                                downloadConfigFile(configFileUrl, zipFilePath);
                            } else {
                                connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage(getString(R.string.bind_gateway_status4_error), "配置文件不存在，getGatewayConfig", "200")));
                                Logger.info(className, "onSuccess: getGatewayConfig 拉取网关配置信息失败");
                                dataLevelsLiveData.postValue(null);
                            }
                        } else {
                            connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage(getString(R.string.bind_gateway_no_same_net), "getGatewayConfig", "200")));
                            Logger.info(className, "onSuccess: getGatewayConfig 拉取网关配置信息失败");
                            dataLevelsLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onFail(String code, String errorMsg) {
                        Logger.error(className, "getConfigInfo onFail: gatewayUrl= " + gatewayUrl);

                        Logger.error(className, "getConfigInfo onFail: code= " + code + "errorMsg= " + errorMsg);
                        // A 401 in either the code or errorMsg counts as a wrong password: a toast
                        // is shown and resultLiveData gets true, with no port fallback. Other
                        // failures retry once on gatewayUrlWithPort, and a base already holding
                        // :8080 posts the error with the received code.
                        if (TextUtils.isEmpty(code) || !code.contains("401")) {
                            if(!errorMsg.contains("401")) {
                                if(baseUrl.contains(":8080")){
                                    dataLevelsLiveData.postValue(null);
                                    connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage(getString(R.string.bind_gateway_status4_error), "getGatewayConfig", code)));
                                }else{
                                    getConfigInfo(gatewayUrlWithPort);
                                }
                            }else{//密码不正确
                                showToast(getString(R.string.bind_gateway_error_password));
                                resultLiveData.postValue(true);
                            }
                        }else{
                            showToast(getString(R.string.bind_gateway_error_password));
                            resultLiveData.postValue(true);
                        }
                    }


                });
        model.registerCloseable(observer);
    }

    /**
     * 同步网关数据
     */
    public void syncGatewayData() {
        // A newly created single-thread executor keeps the two calls off the caller's thread and
        // runs them in order: stored data is cleared before uploadFloor starts.
        ThreadPools.newSingleThreadExecutor("sync_gateway_data").execute(new Runnable() {
            @Override
            public void run() {
                model.deleteAllData();
                uploadFloor();
            }
        });
    }

    public void retryCurrentStep(){
        // Resets the inherited parsing flag and gatewayUid, then resumes by step. Step 1 rescans
        // with a fresh retry budget, step 2 repeats the config request on the portless URL, and
        // any higher step downloads configFileUrl again.
        parsing = false;
        gatewayUid = "";
        int tempStep = step;
        switch (tempStep){
            case 1:
                startScan();
                break;
            case 2:
                getConfigInfo(gatewayUrl);
                break;
            default:
                downloadConfigFile(configFileUrl, zipFilePath);
                break;

        }
    }

}

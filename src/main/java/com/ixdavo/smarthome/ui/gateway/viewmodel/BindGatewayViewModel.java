/*
 * Drives gateway binding as a chain of stages. It first sends a pairing command (matchIot), then
 * discovers the gateway on the LAN if needed (scanGateway), then asks the gateway for its config
 * listing over HTTP (getConfigInfo). After that it downloads and unzips the config archive and,
 * when an account and password were given, sends them to the gateway (bindIotAccount). Each stage
 * stores its number in step and reports progress through matchState, scanState or bindState, so
 * retryStep can rerun the stage that failed. setBindParams must run before matching, because
 * hasCredentials decides how the gateway address is found and whether account binding runs. House
 * registration and its condition sync report separately through connectStateLiveData, and
 * finishBind saves the result into the user info.
 */
package com.ixdavo.smarthome.ui.gateway.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import app.util.FileUtil;
import app.util.Logger;
import app.util.RxSchedulers;
import app.util.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.HouseAddBean;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.api.callback.DownloadObserver;
import com.ixdavo.smarthome.storage.StoragePaths;
import app.util.NetworkUtil;
import com.ixdavo.smarthome.util.ZipUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Shares houseId, gatewayPassword, model, userManager and the completion and connect LiveData with
 * its parent. Stages post ConnectStateBean values: 2 as work starts, 1 on success and 0 on
 * failure, with 3 only for a final 504 while registering the house.
 */
public class BindGatewayViewModel extends GatewayParseViewModel {
    /*
    绑定的过程：
    1.对码，拿到网关ip，失败时使用255.255.255.255广播
    2.请求ip/route.cgi?api=allconfig.get的地址来获取配置文件
    3.下载并解压配置文件
    4.创建家庭，拿到houseId和gatewayId
     */

    private UserInfoBean storedUserInfo;   //缓存的用户信息
    /**
     * The Wi-Fi password goes both into the pairing command and into house registration.
     */
    private String wifiPassword;
    private String houseName;
    private String account;  //用户名
    private String accountPassword;   //用户密码
    /**
     * True only when both account and accountPassword are non-empty. It is set in setBindParams
     * and read by pairing, config lookup, unzipping and unbinding.
     */
    private boolean hasCredentials;   //有账号和密码

    /**
     * Fixed download target for the config archive. The constructor deletes it, so an archive left
     * from an earlier attempt is never unzipped.
     */
    public final String smartZipPath = StoragePaths.getGatewayPath("smart.zip");
    /**
     * The archive is unzipped into this folder. Success is judged by a smart folder appearing
     * beneath it, and parseConfigFile reads from here.
     */
    public final String unzipDir = StoragePaths.getGatewayPath("");
    /**
     * Stays zero until addHouse succeeds. unbindGateway treats zero as nothing registered on the
     * server and just finishes.
     */
    private long gatewayId;  //返回的gatewayId

    public SingleLiveEvent<ConnectStateBean> matchState = new SingleLiveEvent<>();  //匹配网关
    public SingleLiveEvent<ConnectStateBean> scanState = new SingleLiveEvent<>();   //扫描网关(获取网关信息-下载配置文件并解压)
    public SingleLiveEvent<ConnectStateBean> bindState = new SingleLiveEvent<>();   //网关绑定

    /**
     * Stage numbers are 1 pairing, 2 discovery, 3 config lookup, 4 unzip, 5 account binding, 6
     * house registration or unbinding, and 7 condition sync. retryStep chooses what to rerun from
     * this value.
     */
    public int step = 1;   //若连接失败，则重试当前状态

    /**
     * retryStep does nothing while this is 1, which restartBind sets.
     */
    public int mode = 2;

    /**
     * Cleared only when the port 8080 config lookup fails with a 404 or an empty code, meaning
     * there is no archive to fetch.
     */
    public boolean needConfig = true;   //是否需要下载配置文件并解压

    /**
     * Plain HTTP base of the gateway on the default port. It is set either from the derived subnet
     * address or from the discovery reply.
     */
    public String gatewayUrl;   //设备地址
    /**
     * Same host on port 8080. getConfigInfo falls back to it when the default-port request fails
     * without a 401.
     */
    private String gatewayServerUrl;   //使用8080
    /**
     * Port 8080 form of the archive URL. It is built when the config listing names a file, and
     * downloadConfigFile uses it as its one fallback.
     */
    private String configFileUrl;   //下载的配置文件地址使用8080
    /**
     * Kept as a field because the map step in downloadConfigFile calls saveFile on it. Each
     * download call replaces it.
     */
    private DownloadObserver<File> downloadCallback;

    /**
     * Counters that bound the automatic retries. restartScan, restartMatch and retryAddHouse each
     * reset their own counter before starting over.
     */
    private int scanRetries = 0;
    private int matchRetries = 0;
    private int addHouseRetries = 0;

    private final Handler handler = new Handler();
    /**
     * When posted to the handler, reruns house registration with a fresh attempt count.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            retryAddHouse();
        }
    };

    public BindGatewayViewModel(Application application) {
        super(application);

        // Removes any archive and unzip output left from an earlier bind, so later existence
        // checks only see files from this run.
        FileUtil.deleteRecursively(smartZipPath);
        FileUtil.deleteRecursively(unzipDir);
    }

    /**
     * Marks stage 7 so retryStep can rerun the sync, then starts the inherited sync with its flag
     * set.
     */
    private void startConditionSync() {
        step = 7;
        startSync(true);
    }

    /**
     * 匹配网关
     */
    private void matchIot() {
        // Pairing needs a LAN address. Without one the user is told and nothing is sent, and step
        // stays at 1 for a retry.
        step = 1;
        String localIp = NetworkUtil.getLocalIp(getApplication());
        if (TextUtils.isEmpty(localIp)) {
            ToastUtils.show(getString(R.string.bind_gateway_net_error));
            Logger.appendLog("matchIot", "不在局域网");
            return;
        }

        /* 1.获取用户信息，供后面使用  */
        storedUserInfo = userManager.getUserInfo();
        // Without cached user info or its gateway record there are no IoT credentials to pair
        // with, so the stage stops without posting a state.
        if (storedUserInfo == null) return;

        GatewayInfo gateway = storedUserInfo.getGatewayInfo();
        if (gateway == null) return;

        //重新生成连接iot的相关信息
        String iotDeviceDomain = storedUserInfo.getIotDeviceDomain();
        int iotPort = storedUserInfo.getIotPort();
        String iotProductKey = storedUserInfo.getIotProductKey();

        String iotDeviceName = storedUserInfo.getIotDeviceName();
        String gatewayIotDeviceName = gateway.getIotDeviceName();
        String gatewayIotDeviceSecret = gateway.getIotDeviceSecret();

        /* 2.有账号密码时拼接网关ip地址，否则使用255.255.255.255  */
        String targetIp;
        // With credentials, the gateway is taken to be the .1 host of the phone's subnet, so
        // gatewayUrl is known without discovery. Otherwise the command is broadcast and the
        // address comes later from scanGateway.
        if (hasCredentials) {
            //ip:192.168.1.66 -> 192.168.1.1
            targetIp = localIp.substring(0, localIp.lastIndexOf(".") + 1) + "1";
            gatewayUrl = "http://" + targetIp;
            gatewayServerUrl = "http://" + targetIp + ":8080";
        } else {
            targetIp = "255.255.255.255";
        }

        // Reports pairing as in progress before the command goes out. The command is built from
        // the broadcast address, targetIp and a timeout argument of 3.
        matchState.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status2_doing)));
        Logger.appendLog("matchIot", "开始对码 matchIotAccount");

        //发送对码命令
        DeviceMessage.createWithDevicesAndTimeout("255.255.255.255", targetIp, 3)
                .matchIotGateway(this, iotDeviceDomain, iotPort, iotProductKey, iotDeviceName,
                        gatewayIotDeviceName, gatewayIotDeviceSecret, wifiPassword, new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                // With credentials the address is already known, so the flow goes
                                // straight to config lookup. Without them, discovery starts with a
                                // fresh retry count.
                                matchState.postValue(new ConnectStateBean(1, getString(R.string.bind_gateway_status2_success)));
                                if (hasCredentials) {
                                    getConfigInfo(gatewayUrl);
                                } else {
                                    restartScan();
                                }
                            }

                            @Override
                            public void onError(JSONObject json, final String error, final int errorCode) {
                                // Any error resends pairing until five attempts have failed in
                                // total. Only the last error code picks the message: -2 shows the
                                // timeout text and any other code the general error.
                                matchRetries++;
                                if (matchRetries < 5) {
                                    matchIot();
                                } else {
                                    if (errorCode == -2) {
                                        matchState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status2_timeout)));
                                    } else {
                                        matchState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status2_error)));
                                    }
                                }
                            }
                        });
    }

    /**
     * 扫描网关 discovery
     */
    private void scanGateway(boolean retry) {
        step = 2;

        // Relies on storedUserInfo loaded by matchIot. A missing gateway record is tolerated by
        // discovering with an empty gateway name.
        if (storedUserInfo == null) return;
        String userDeviceName = storedUserInfo.getIotDeviceName();
        GatewayInfo gatewayInfo = storedUserInfo.getGatewayInfo();
        String gatewayDeviceName = gatewayInfo != null ? gatewayInfo.getIotDeviceName() : "";

        scanState.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status4_doing)));
        Logger.appendLog("scanGateway", "搜索网关 discovery");
        Logger.info(className + " mira", "scanGateway: 搜索网关");

        DeviceMessage.createWithDevicesAndTimeout(userDeviceName, gatewayDeviceName, 3)
                .discoverGateway(this, gatewayDeviceName, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A non-empty localIP in the reply becomes both the default-port and port
                        // 8080 base URLs before config lookup starts.
                        String localIp = json.getString("localIP");
                        Logger.appendLog("scanGateway", "localIp " + localIp);
                        Logger.info(className + " mira", "scanGateway onSuccess: " + localIp);
                        if (!TextUtils.isEmpty(localIp)) {
                            gatewayUrl = "http://" + localIp;
                            gatewayServerUrl = "http://" + localIp + ":8080";
                            Logger.logInfo(gatewayUrl);
                            getConfigInfo(gatewayUrl);
                        } else {
                            scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status4_ip_error)));
                        }
                    }

                    @Override
                    public void onError(JSONObject json, final String error, final int errorCode) {
                        Logger.appendFileLog(className, "scanGateway discovery action=" + error + ";errorCode=" + errorCode);
                        Logger.info(className + " mira", "scanGateway onError: " + errorCode);
                        // Only timeouts (-2) are retried. With retry set, attempts repeat while
                        // the counter is under 5, then one last call runs with retry false, and a
                        // timeout on that call posts the timeout state. Starting from restartScan,
                        // this allows six timed-out attempts: counts 1 to 4 retry, and at 5 the
                        // final attempt runs. Other error codes fail at once.
                        scanRetries++;
                        if (errorCode == -2) {
                            if (retry) {
                                Logger.logInfo("discovery指令超时，再次请求");
                                if (scanRetries < 5) {
                                    scanGateway(true);
                                } else {
                                    scanGateway(false);
                                }
                            } else {
                                scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status4_timeout)));
                            }
                        } else {
                            scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status4_error)));
                        }
                    }
                });
    }

    /**
     * 绑定家庭数据
     */
    private void addHouse() {
        // Marks stage 6 and clears all locally stored data before registering, so the new house is
        // not mixed with earlier records.
        step = 6;

        model.deleteAllData();

        connectStateLiveData.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status5_doing)));
        // Registers the house with the entered name and Wi-Fi password. The observer is registered
        // with the model so it is closed along with it.
        ApiObserver<BaseResponse<HouseAddBean>> apiObserver = model.registerHouse(houseName, wifiPassword)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<HouseAddBean>>() {
                    @Override
                    public void onFail(String code, String errorMsg) {
                        dismissLoading();
                        Logger.appendFileLog(className, "addHouse onFail: " + errorMsg);
                        // Registration is repeated until three attempts have failed. After that,
                        // code 504 posts state 3; code 12 removes the gateway without leaving the
                        // screen; any other code shows the server message. Both of these last two
                        // cases post state 0.
                        addHouseRetries++;
                        if (addHouseRetries < 3) {
                            addHouse();
                        } else {
                            if ("504".equals(code)) {
                                //504 连接超时，显示提示
                                showToast(errorMsg);
                                connectStateLiveData.postValue(new ConnectStateBean(3, getString(R.string.bind_gateway_status5_error)));
                            } else {
                                if ("12".equals(code)) {
                                    unbindGateway(false);
                                } else {
                                    //其他情况，显示提示
                                    showToast(errorMsg);
                                }
                                connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<HouseAddBean> response) {
                        HouseAddBean bean = response.getData();
                        // A response with no data stops here without posting any state.
                        if (bean == null) return;
                        houseId = bean.getHouseId();
                        gatewayId = bean.getGatewayId();
                        // The version numbers returned with the house are copied into
                        // storedUserInfo, which finishBind later saves.
                        storedUserInfo.setGatewayDeviceVersion(bean.getGetewayDeviceVersion());
                        storedUserInfo.setSceneVersion(bean.getSceneVersion());
                        storedUserInfo.setLinkageVersion(bean.getLinkageVersion());

                        //有缓存的地址信息时先保存地址
                        HouseCondition condition = userManager.getHouseCondition();
                        // A cached address is uploaded first, and the sync starts only once that
                        // upload succeeds. Without a cached address the sync starts at once.
                        if (condition == null) {
                            startConditionSync();
                        } else {
                            saveHouseCondition(houseId, condition);
                        }
                    }
                });
        model.registerCloseable(apiObserver);
    }

    /**
     * Looks up the house by houseId in the local model and returns that house's gateway id, or 0
     * when no house is found.
     */
    public long getHouseId() {
        HouseItemBean house = model.findHouse(houseId);
        return house != null ? house.getGatewayId() : 0L;
    }

    /**
     * Setting mode to 1 turns off retryStep, and the IoT service is then restarted through the
     * parent.
     */
    public void restartBind() {
        mode = 1;
        startIotService(getApplication());
    }

    /**
     * Parses the unzipped config in unzipDir. It has data only after unzipConfigFile has produced
     * the smart folder.
     */
    public void parseConfigFile() {
        parseData(unzipDir);
    }

    /**
     * 重新当前状态
     */
    public void retryStep() {
        // Stages 1 to 5 and 7 are rerun directly. Stage 6 signals completion instead of
        // registering again.
        if (mode != 1) {
            switch (step) {
                case 1:
                    restartMatch();
                    break;
                case 2:
                    restartScan();
                    break;
                case 3:
                    // Needs gatewayUrl to have been set by pairing with credentials or by
                    // discovery.
                    getConfigInfo(gatewayUrl);
                    break;
                case 4:
                    unzipConfigFile(smartZipPath, unzipDir);
                    break;
                case 5:
                    bindIotAccount();
                    break;
                case 6:
                    completeLiveData.call();
                    break;
                case 7:
                    connectStateLiveData.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status5_doing)));
                    startSync(true);
                    break;
            }
        }
    }

    public void restartScan() {
        scanRetries = 0;
        scanGateway(true);
    }

    /**
     * 保存输入的参数，供后面使用
     */
    public void setBindParams(String wifiPassword, String houseName, String account, String accountPassword) {
        this.wifiPassword = wifiPassword;
        this.houseName = houseName;
        this.account = account;
        this.accountPassword = accountPassword;
        // Both strings must be non-empty to count as credentials. If either is empty, the flow
        // uses broadcast pairing and discovery and skips account binding.
        hasCredentials = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(accountPassword);
    }

    /**
     * 绑定账号
     */
    public void bindIotAccount() {
        // Stage 5 needs storedUserInfo from pairing. It sends the account and password to the
        // gateway through the Wi-Fi config command.
        step = 5;

        if (storedUserInfo == null) return;
        String userDeviceName = storedUserInfo.getIotDeviceName();
        GatewayInfo gatewayInfo = storedUserInfo.getGatewayInfo();
        String gatewayDeviceName = gatewayInfo.getIotDeviceName();

        bindState.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status3_doing)));

        DeviceMessage.createWithDevices(userDeviceName, gatewayDeviceName)
                .setWifiConfig(this, account, accountPassword, 1, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        bindState.postValue(new ConnectStateBean(1, getString(R.string.bind_gateway_status3_success)));
                        // Account binding is the last device stage, so its success signals
                        // completion.
                        completeLiveData.call();
                    }

                    @Override
                    public void onError(JSONObject json, String error, final int errorCode) {
                        // There is no automatic retry here. -2 posts the timeout text and other
                        // codes the general error, and retryStep can rerun the stage.
                        if (errorCode == -2) {
                            bindState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status3_timeout)));
                        } else {
                            bindState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status3_error)));
                        }
                    }
                });
    }

    /**
     * 重试绑定家庭
     */
    public void retryAddHouse() {
        // Resetting the counter gives a manual retry three fresh attempts.
        connectStateLiveData.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status5_doing)));
        addHouseRetries = 0;
        addHouse();
    }

    /**
     * 重新对码
     */
    public void restartMatch() {
        matchRetries = 0;
        matchIot();
    }

    /**
     * 解绑网关
     */
    public void unbindGateway(boolean exit) {
        // Marks stage 6. If the server never returned a gateway id there is nothing to delete, so
        // the screen finishes whatever exit is.
        step = 6;
        if (gatewayId != 0) {
            // The account is cleared on the device before the gateway is deleted on the server.
            // Only a successful delete with exit set finishes the screen; a failure is only
            // logged.
            unbindIotDevice();
            ApiObserver<BaseResponse> apiObserver = model.deleteGateway(houseId, gatewayId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiObserver<BaseResponse>() {
                        @Override
                        public void onFail(String code, String errorMsg) {
                            dismissLoading();
                            Logger.logInfo("解绑失败 = " + errorMsg);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            dismissLoading();
                            Logger.logInfo("解绑成功");
                            if (exit) {
                                finish();
                            }
                        }
                    });
            model.registerCloseable(apiObserver);
        } else {
            finish();
        }
    }

    public void unbindAndExit() {
        unbindGateway(true);
    }

    /**
     * 解压压缩包，并检查解压目录下的smart文件夹
     */
    public void unzipConfigFile(String zipDownloadPath, String unzipFilePath) {
        // Unzipping reports under scanState as stage 4. Success is judged only by whether
        // unzipFilePath/smart exists afterwards, because errors in the try block are caught and
        // printed.
        scanState.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status4_doing)));
        step = 4;
        File unzipFile = new File(unzipFilePath + "/smart");
        try {
            File downloadFile = new File(zipDownloadPath);
            // With no archive the method returns without posting a result, so the in-progress
            // state stays shown.
            if (!downloadFile.exists()) {
                return;
            }

            // An old smart folder is removed first, so a leftover one cannot pass for a fresh
            // unzip.
            if (unzipFile.exists()) {
                FileUtil.deleteRecursively(unzipFile.getPath());
            }

            ZipUtil.unzip(zipDownloadPath, unzipFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (unzipFile.exists()) {
            scanState.postValue(new ConnectStateBean(1, getString(R.string.bind_gateway_status4_success)));

            // With credentials the flow goes on to account binding; without them, binding is
            // complete.
            if (hasCredentials) {
                bindIotAccount();
            } else {
                completeLiveData.call();   //无需绑定账号，直接返回完成
            }
        } else {
            scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status4_error)));
        }
    }

    /**
     * 保存家庭的地址信息
     */
    public void saveHouseCondition(long houseId, HouseCondition condition) {
        // Uploads the cached province, city, area, seasonal values and sunrise and sunset times
        // for the house. Only a successful upload starts the stage 7 sync; a failure just shows
        // the server message.
        ApiObserver<BaseResponse> apiObserver = model.updateHouseCondition(
                houseId,
                condition.getProvince(),   //省
                condition.getCity(),   //市
                condition.getArea(),   //区
                condition.getSpring(),   //春
                condition.getSummer(),   //夏
                condition.getAutumn(),   //秋
                condition.getWinter(),   //冬
                condition.getSunBeginEnd())  //日出日落时间
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        startConditionSync();
                    }
                });
        model.registerCloseable(apiObserver);
    }

    public void clearCache() {
        // Clears all locally stored data in the model, the same step addHouse takes before
        // registering.
        model.deleteAllData();
    }

    public void finishBind() {
        // Saves the bind result: the account is marked as master, houseId is written into the
        // gateway record, the user info is stored, the cached house address is cleared, and
        // service status is posted.
        if (storedUserInfo == null) return;
        storedUserInfo.setIsMasterAccount(1);
        storedUserInfo.getGatewayInfo().setHouseId(houseId);
        userManager.setUserInfo(storedUserInfo);
        userManager.setHouseCondition(null);
        postServiceStatus();
    }

    /**
     * 解绑 账号
     */
    public void unbindIotDevice() {
        // Runs only when credentials were bound. It sends the Wi-Fi config command with fixed
        // literal values and no callback, so its result is not observed.
        if (hasCredentials) {
            if (storedUserInfo == null) return;
            DeviceMessage.createWithDevices(storedUserInfo.getIotDeviceName(), storedUserInfo.getGatewayInfo().getIotDeviceName())
                    .setWifiConfig(this, "none", "12345678", 1, null);
        }
    }

    public void downloadConfigFile(final String url, final String filePath) {
        Logger.appendLog("downloadConfigFile", "下载配置文件 url=" + url);
        // Each call builds a new observer. On failure it retries once with the port 8080 URL saved
        // by getConfigInfo; a failure on a URL that already contains :8080 posts the scan error.
        downloadCallback = new DownloadObserver<File>() {
            @Override
            public void onProgress(long current, long total) {
                Logger.info(className, "onDownloadProgress: current=" + current);
            }

            @Override
            public void onSuccess(File file) {
                // Unzips the file just written into unzipDir, which moves the flow to stage 4.
                unzipConfigFile(filePath, unzipDir);
            }

            @Override
            public void onFailure(Throwable ex) {
                ex.printStackTrace();
                Logger.appendFileLog(className, "downloadConfigFile onDownloadError，" + ex.getMessage());

                if (url.contains(":8080")) {
                    scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status4_error)));
                } else {
                    //使用8080端口下载配置文件
                    downloadConfigFile(configFileUrl, smartZipPath);
                }
            }
        };
        // The download starts on the io scheduler, the body is saved to filePath on the
        // computation scheduler, and the observer's callbacks arrive on the main thread.
        model.downloadAdminConfig(gatewayPassword, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                //转换返回值类型
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return downloadCallback.saveFile(responseBody, filePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadCallback);
    }

    /**
     * 获取网关配置信息
     */
    public void getConfigInfo(final String baseUrl) {
        // Stage 3 asks the gateway at baseUrl for its config listing, using the admin password
        // held by the parent.
        step = 3;

        scanState.postValue(new ConnectStateBean(2, getString(R.string.bind_gateway_status4_doing)));

        String configUrl = baseUrl + "/route.cgi?api=allconfig.get";
        Logger.appendLog("getConfigInfo", "获取配置信息 configUrl=" + configUrl);

        model.requestAdminLogin(gatewayPassword, configUrl)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onFail(String code, String errorMsg) {
                        Logger.appendFileLog(className, "getConfigInfo onFail: code= " + code + "errorMsg= " + errorMsg);
                        // Failures are handled in this order. A 401 in the code or message means a
                        // wrong gateway password and also posts true to resultLiveData. On a port
                        // 8080 base, a non-empty code without 404 is a real error, while a 404 or
                        // an empty code means there is no config and the flow skips to account
                        // binding or completion. On any other base the request is repeated once
                        // against gatewayServerUrl.
                        if ((!TextUtils.isEmpty(code) && code.contains("401")) || errorMsg.contains("401")) {
                            scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_error_password)));
                            resultLiveData.postValue(true);
                        } else if (baseUrl.contains(":8080")) {
                            if (!TextUtils.isEmpty(code) && !code.contains("404") && !errorMsg.contains("404")) {
                                scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status4_error)));
                            } else {
                                //不需要下载配置文件
                                needConfig = false;
                                scanState.postValue(new ConnectStateBean(1, getString(R.string.bind_gateway_status4_success)));
                                if (hasCredentials) {
                                    bindIotAccount();
                                } else {
                                    completeLiveData.call();
                                }
                            }
                        } else {
                            //使用8080端口再试一次
                            getConfigInfo(gatewayServerUrl);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        Logger.info(className, "onSuccess: result=" + result.toString());
                        if (result.containsKey("filename")) {
                            String filename = result.getString("filename");
                            Logger.appendLog(className, "onSuccess: filename=" + filename);
                            if (!TextUtils.isEmpty(filename)) {
                                String url = baseUrl + filename;
                                configFileUrl = baseUrl + ":8080" + filename;
                                downloadConfigFile(url, smartZipPath);
                                return;
                            }
                        } else {
                            showToast(getString(R.string.bind_gateway_no_same_net));
                        }
                        scanState.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status4_error)));
                    }
                });
    }
}

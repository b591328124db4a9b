/*
 * Uploads a house's locally stored gateway devices, scenes and linkages to the server whenever a
 * ModeStateEvent arrives, and uploads a camera device list read through EZOpenSDK whenever an
 * EventMarker event arrives. Sync requests wait in syncQueue and run one round at a time on a
 * single-thread executor. processQueue starts a round only when all three finished flags are true.
 * Each part's setter marks that part finished and calls checkSyncFinished, which reports the
 * outcome and starts the next queued round. The flags are volatile and shared by the executor
 * thread and the upload callbacks; processQueue and checkSyncFinished both hold the service's
 * monitor.
 */
package com.ixdavo.smarthome.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import app.thread.ThreadPools;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.ThirdDeviceItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.app.App;
import com.ixdavo.smarthome.compoment.bus.event.EventMarker;
import com.ixdavo.smarthome.compoment.bus.event.ModeStateEvent;
import com.ixdavo.smarthome.compoment.bus.event.SwitchStateEvent;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.splash.SplashActivity;
import com.ixdavo.ifationhome.R;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import app.data.SmartHomePrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is discarded.
 */
@SuppressLint("CheckResult")
public class SyncService extends LifecycleService {
    /**
     * Sets how many failed rounds pass without a report before checkSyncFinished posts a failure
     * event. With 3, the count goes 0 to 1 to 2 to 3, so the fourth failing round in a row is the
     * first to post one.
     */
    private static final int MAX_RETRY = 3;
    private static final String TAG = "SyncService fang";

    /**
     * Both are copied from the latest ModeStateEvent. notifyPending decides whether a
     * SwitchStateEvent is posted when a round ends, and notifyResult is passed through unchanged
     * as that event's second flag. A later event overwrites both, even while a round is running.
     */
    private volatile boolean notifyPending = false;
    private volatile boolean notifyResult = false;
    // 是否同步网关设备、场景、联动成功
    private volatile boolean gatewayDone = false;
    /**
     * A success event is posted, and retryCount reset, only when all three of these are true at
     * once.
     */
    private volatile boolean sceneDone = false;
    private volatile boolean linkageDone = false;
    // 同步队列
    public final ConcurrentLinkedQueue<Integer> syncQueue = new ConcurrentLinkedQueue<>();

    // 是否同步网关设备、场景、联动完成了
    private volatile boolean gatewayFinished = true;
    /**
     * They start true so the first queued request can begin at once. resetFlags clears them, and
     * each setter or finishSyncRound sets them back.
     */
    private volatile boolean sceneFinished = true;
    private volatile boolean linkageFinished = true;

    /**
     * Reset when a round succeeds, so the count carries across failed rounds.
     */
    private int retryCount;

    private SmartHomeRepository serverApi;
    /**
     * With a single thread, rounds submitted by processQueue run one after another on the same
     * thread.
     */
    private ExecutorService syncExecutor = ThreadPools.newSingleThreadExecutor("SyncData");

    private SmartHomePrefs userStore;
    private UserInfoBean userInfo;
    private LiveBus liveBus;

    /**
     * Gets the repository, the preference store and the bus; nothing here uses the service's
     * Context.
     */
    public SyncService() {
        serverApi = SmartHomeRepository.newInstance();
        userStore = SmartHomePrefs.getInstance();
        liveBus = LiveBus.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passes the service as the lifecycle owner of both observers.
        observeEvents();
    }

    /**
     * Runs one round on syncExecutor. A failed guard ends the round through finishSyncRound, so
     * the finished flags go back to true and the queue is not left blocked. Otherwise the three
     * parts run in order on this thread. Each part reaches its setter either at once or from its
     * upload callback.
     */
    private void performSync() {
        Logger.info(TAG, "syncData: 同步数据");
        resetFlags();
        if (!hasSyncPermission()) {
            finishSyncRound();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            finishSyncRound();
            return;
        }
        userInfo = userStore.getUserInfo();
        if (userInfo == null) {
            finishSyncRound();
            return;
        }

        GatewayInfo gatewayInfo = userInfo.getGatewayInfo();
        if (gatewayInfo == null) {
            finishSyncRound();
            return;
        }
        long houseId = gatewayInfo.getHouseId();

        // These are the user's current versions. Each part compares its own version against the
        // one last saved on the house record to decide whether to upload.
        int gatewayDeviceVersion = userInfo.getGatewayDeviceVersion();
        int sceneVersion = userInfo.getSceneVersion();
        int linkageVersion = userInfo.getLinkageVersion();
        Logger.info(TAG, "syncData: gatewayDeviceVersion=" + gatewayDeviceVersion);
        syncGatewayDevices(houseId, gatewayDeviceVersion);
        syncScenes(houseId, sceneVersion);
        syncLinkages(houseId, linkageVersion);
    }

    /**
     * Marks every part finished without calling checkSyncFinished, so retryCount is untouched.
     * processQueue runs first and may start the next queued request; only then is the failure
     * event posted.
     */
    private void finishSyncRound() {
        gatewayFinished = true;
        sceneFinished = true;
        linkageFinished = true;
        processQueue();
        // A round that ends here synced nothing, so, as in checkSyncFinished, the first flag
        // reports the failure and notifyResult goes second.
        if (notifyPending) {
            LiveBus.getInstance().post(SwitchStateEvent.TAG, new SwitchStateEvent(false, notifyResult));
        }
    }

    /**
     * Each ModeStateEvent queues one request. The value 1 is only a token, so the queue length is
     * the number of rounds still owed. An EventMarker event starts the camera device upload
     * directly, outside the queue and the flags.
     */
    private void observeEvents() {
        liveBus.with(ModeStateEvent.TAG, ModeStateEvent.class)
                .observe(this, new Observer<ModeStateEvent>() {
                    @Override
                    public void onChanged(ModeStateEvent event) {
                        // A null event keeps the previous notify flags but still queues a round.
                        if (event != null) {
                            notifyPending = event.getFirstFlag();
                            notifyResult = event.getSecondFlag();
                        }
                        syncQueue.add(1);
                        Logger.info(TAG, "通知同步队列，准备同步 >>>");
                        // If a round is still running, processQueue returns. The request then
                        // waits until that round's last part calls checkSyncFinished.
                        processQueue();
                    }
                });
        liveBus.with(EventMarker.TAG)
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        prepareSync();
                    }
                });
    }

    /**
     * Uses the same guards as performSync, but a failed guard just returns, since no flags are
     * involved here. The sub-account token comes from the cached getYsConfig value. When nothing
     * is cached, it is fetched from the server and cached first; a failed fetch ends the chain
     * with nothing logged.
     */
    private void prepareSync() {
        if (!hasSyncPermission()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return;
        }
        userInfo = userStore.getUserInfo();
        if (userInfo == null) {
            return;
        }

        GatewayInfo gatewayInfo = userInfo.getGatewayInfo();
        if (gatewayInfo == null) {
            return;
        }
        long houseId = gatewayInfo.getHouseId();

        YSConfigBean yunshipei = userStore.getYsConfig();
        if (yunshipei == null) {
            io.reactivex.Observable<BaseResponse<YSConfigBean>> apiCall = serverApi.fetchYsConfig(houseId);
            if (apiCall == null) {
                return;
            }
            apiCall.compose(RxSchedulers.fetchSchedulers())
                    .subscribe(new ApiObserver<BaseResponse<YSConfigBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<YSConfigBean> response) {
                            // The whole response data is stored before its token is read, so the
                            // next call finds it cached and skips the fetch.
                            userStore.setYsConfig(response.getData());
                            String subToken = response.getData().getSubAccessToken();
                            fetchThirdDevices(houseId, subToken);
                        }

                        @Override
                        public void onFail(String errorCode, String msg) {

                        }
                    });
        } else {
            String subToken = yunshipei.getSubAccessToken();
            fetchThirdDevices(houseId, subToken);
        }
    }

    /**
     * Calls EZOpenSDK on a new single-thread executor created for each call. Calling shutdown
     * right after execute lets the submitted task finish and then releases the thread. Only the
     * first page is read, with at least 500 entries: a stored page size of 200 becomes 500, while
     * 800 stays 800. A null list or a BaseException uploads nothing.
     */
    private void fetchThirdDevices(long houseId, String subToken) {
        ExecutorService deviceListExecutor = ThreadPools.newSingleThreadExecutor("get_device_list");
        deviceListExecutor
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EZOpenSDK.getInstance().setAccessToken(subToken);
                            int pageSize = userStore.getYsPageSize();
                            pageSize = Math.max(pageSize, 500);
                            List<EZDeviceInfo> deviceList = EZOpenSDK.getInstance().getDeviceList(0, pageSize);
                            if (deviceList != null) {
                                List<ThirdDeviceItemBean> thirdDeviceItems = new ArrayList<ThirdDeviceItemBean>();
                                for (EZDeviceInfo dev : deviceList) {
                                    // Only serial, type and name are carried over, and the serial
                                    // becomes the third-party device id.
                                    ThirdDeviceItemBean bean = new ThirdDeviceItemBean();
                                    bean.setThirdDeviceId(dev.getDeviceSerial());
                                    bean.setThirdDeviceType(dev.getDeviceType());
                                    bean.setThirdDeviceName(dev.getDeviceName());
                                    thirdDeviceItems.add(bean);
                                }
                                syncThirdDevices(houseId, thirdDeviceItems);
                            }
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }

                    }
                });
        deviceListExecutor.shutdown();
    }

    /**
     * The outcome is only logged; nothing is retried or stored.
     */
    private void syncThirdDevices(long houseId, List<ThirdDeviceItemBean> thirdDeviceItems) {
        io.reactivex.Observable<BaseResponse> observable = serverApi.syncThirdDevices(houseId, thirdDeviceItems);
        if (observable != null) {
            observable.compose(RxSchedulers.uploadSchedulers())
                    .subscribe(new ApiObserver<BaseResponse>() {
                        @Override
                        public void onFail(String errorCode, String msg) {
                            Logger.logInfo("同步第三方设备数据————失败");
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            Logger.logInfo("同步第三方设备数据————成功");
                        }
                    });
        }
    }

    /**
     * 启动前台服务
     */
    private void startForegroundNotice() {
        // Below Android O, no channel is created and startForeground is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "SmartService";
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                // 创建通知渠道
                notificationManager.createNotificationChannel(channel);
            }

            PendingIntent pendingIntent;
            Intent intent;
            // Tapping the notification opens MainActivity when a user is stored, and
            // SplashActivity otherwise.
            if (SmartHomePrefs.getInstance().getUserInfo() != null) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }
            // From Android S a PendingIntent must state its mutability, and this branch passes
            // FLAG_MUTABLE alone. Older versions use FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Notification notification = new Notification.Builder(getApplicationContext(),
                    CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, reusing notification id 1 each time.
        startForegroundNotice();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts at most one round per call, and only when no part is still in progress. Otherwise the
     * request stays queued until a later call from checkSyncFinished or finishSyncRound.
     * resetFlags runs here, before the task is submitted, so a call that arrives before
     * performSync starts already sees unfinished parts and waits instead of starting a second
     * round.
     */
    private synchronized void processQueue() {
        if (syncQueue.size() > 0) {
            Logger.info(TAG, "syncDataQueue: 同步队列有数据");
            if (!gatewayFinished || !sceneFinished || !linkageFinished) {
                Logger.info(TAG, "syncDataQueue: 等待同步");
                return;
            }
            syncQueue.poll();
            resetFlags();
            syncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    performSync();
                }
            });
        } else {
            Logger.info(TAG, "syncDataQueue: 同步队列为空");
        }
    }

    /**
     * Uploads the full local device list only when the user's version is newer than the house
     * record's. With 5 against 4, the devices are sent, and on success the house is saved with
     * version 5. With 4 against 4, or with no house record, the part counts as done and nothing is
     * sent. A null request or a failed upload marks the part finished but not done.
     */
    private void syncGatewayDevices(long houseId, int gatewayDeviceVersion) {
        if (!hasSyncPermission()) {
            Logger.info(TAG, "syncGatewayDevice: 子账号无同步权限");
            setGatewayDone(true);
            return;
        }

        HouseItemBean houseItem = serverApi.findHouse(houseId);
        if (houseItem != null && gatewayDeviceVersion > houseItem.getGatewayDeviceVersion()) {
            //向服务器同步数据
            List<DeviceItemBean> deviceItems = serverApi.listDevicesInHouse(houseId);
            Logger.info(TAG, "syncGatewayDevice: 开始同步 网关设备数据 >>>");
            // 全量同步
            io.reactivex.Observable<BaseResponse> apiCall = serverApi.syncDevices(houseId, gatewayDeviceVersion, deviceItems);
            if (apiCall != null) {
                apiCall.compose(RxSchedulers.uploadSchedulers())
                        .subscribe(new ApiObserver<BaseResponse>() {
                            @Override
                            public void onFail(String errorCode, String msg) {
                                Logger.info(TAG, "onFail: 同步网关设备数据————失败" + msg);
                                setGatewayDone(false);
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                Logger.info(TAG, "onSuccess: 同步网关设备数据————成功");
                                // The house version is raised only after the server accepts the
                                // data, so a failed upload is tried again in a later round.
                                houseItem.setGatewayDeviceVersion(gatewayDeviceVersion);
                                serverApi.saveHouse(houseItem);
                                setGatewayDone(true);
                            }
                        });
            } else {
                setGatewayDone(false);
            }
        } else {
            Logger.info(TAG, "syncGatewayDevice: 无需同步设备");
            setGatewayDone(true);
        }
    }

    /**
     * Follows the same version rule as syncGatewayDevices, compared against the house's linkage
     * version.
     */
    private void syncLinkages(long houseId, int linkageVersion) {
        if (!hasSyncPermission()) {
            Logger.info(TAG, "syncLinkage: 子账号无同步权限");
            setLinkageDone(true);
            return;
        }
        HouseItemBean houseItem = serverApi.findHouse(houseId);
        if (houseItem != null && linkageVersion > houseItem.getLinkageVersion()) {
            //向服务器同步数据
            List<LinkageItemBean> linkageItems = serverApi.listLinkages(houseId);
            Logger.info(TAG, "syncLinkage: 开始同步 联动数据 >>>");
            // Ids are cleared on the fetched copies before clearSession runs, and those copies
            // are what get uploaded.
            for (LinkageItemBean item : linkageItems) {
                item.setLinkageId(null);
            }
            serverApi.clearSession();
            io.reactivex.Observable<BaseResponse> apiCall = serverApi.syncLinkages(houseId, linkageVersion, linkageItems);
            if (apiCall != null) {
                apiCall.compose(RxSchedulers.uploadSchedulers())
                        .subscribe(new ApiObserver<BaseResponse>() {
                            @Override
                            public void onFail(String errorCode, String msg) {
                                Logger.info(TAG, "onFail: 同步联动数据————失败" + msg);
                                setLinkageDone(false);
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                Logger.info(TAG, "onSuccess: 同步联动数据————成功");
                                houseItem.setLinkageVersion(linkageVersion);
                                serverApi.saveHouse(houseItem);
                                setLinkageDone(true);
                            }
                        });
            } else {
                setLinkageDone(false);
            }
        } else {
            Logger.info(TAG, "syncLinkage: 无需同步联动");
            setLinkageDone(true);
        }
    }

    /**
     * Follows the same version rule, compared against the house's scene version. Before the
     * upload, each scene is given its device config list, looked up by house and scene number. A
     * house with three scenes makes three listSceneDevices calls on this thread.
     */
    private void syncScenes(long houseId, int sceneVersion) {
        if (!hasSyncPermission()) {
            Logger.info(TAG, "syncScene: 子账号无同步权限");
            setSceneDone(true);
            return;
        }
        HouseItemBean houseItem = serverApi.findHouse(houseId);
        if (houseItem != null && sceneVersion > houseItem.getSceneVersion()) {
            //向服务器同步数据
            List<SceneItemBean> sceneItems = serverApi.listScenesByHouse(houseId);
            for (SceneItemBean item : sceneItems) {
                item.setSceneConfigList(serverApi.listSceneDevices(houseId, item.getSceneNum()));
            }
            Logger.info(TAG, "syncScene: 开始同步 场景数据 >>>");
            io.reactivex.Observable<BaseResponse> apiCall = serverApi.syncScenes(houseId, sceneVersion, sceneItems);
            if (apiCall != null) {
                apiCall.compose(RxSchedulers.uploadSchedulers())
                        .subscribe(new ApiObserver<BaseResponse>() {
                            @Override
                            public void onFail(String errorCode, String msg) {
                                Logger.info(TAG, "onFail: 同步场景数据————失败" + msg);
                                setSceneDone(false);
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                Logger.info(TAG, "onSuccess: 同步场景数据————成功");
                                houseItem.setSceneVersion(sceneVersion);
                                serverApi.saveHouse(houseItem);
                                setSceneDone(true);
                            }
                        });
            } else {
                setSceneDone(false);
            }
        } else {
            Logger.info(TAG, "syncScene: 无需同步场景");
            setSceneDone(true);
        }
    }

    /**
     * Called after each part reports, so it runs up to three times per round, and only the call
     * that sees all three parts done posts success. With notifyPending false, it posts nothing and
     * leaves retryCount alone. The thread already holds this monitor when it enters the
     * synchronized processQueue.
     */
    private void checkSyncFinished() {
        synchronized (this) {
            if (notifyPending) {
                synchronized (this) {
                    if (gatewayDone && sceneDone && linkageDone) {
                        retryCount = 0;
                        LiveBus.getInstance().post(SwitchStateEvent.TAG, new SwitchStateEvent(true, notifyResult));
                    } else if (gatewayFinished && sceneFinished && linkageFinished) {
                        // Each finished round with a part not successful raises retryCount. Once
                        // it has reached MAX_RETRY (3), a failure event is posted instead.
                        if (retryCount < MAX_RETRY) {
                            retryCount++;
                        } else {
                            LiveBus.getInstance().post(SwitchStateEvent.TAG, new SwitchStateEvent(false, notifyResult));
                        }
                    }
                }
            }

            // This is reached after success and after failure alike, so the next queued request
            // runs either way.
            if (gatewayFinished && sceneFinished && linkageFinished) {
                Logger.info(TAG, "checkSyncRightNowOver: 所有数据同步成功，检查队列。。。");
                processQueue();
            }
        }
    }

    /**
     * Requires a stored user. With one stored, App.initialized being true grants permission;
     * otherwise only a user whose getIsMasterAccount is 1 is granted it. Each call reads the user
     * again from the preference store.
     */
    public boolean hasSyncPermission() {
        UserInfoBean userInfoBean = userStore.getUserInfo();
        if (userInfoBean != null) {
            if (App.initialized) {
                return true;
            } else if (userInfoBean.getIsMasterAccount() == 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true); //移除通知栏
        }
        // Queued requests are dropped, so a late callback finds nothing to hand the stopped executor.
        syncQueue.clear();
        // A round already running on the executor is still allowed to complete after shutdown.
        syncExecutor.shutdown();
    }

    /**
     * Clearing the finished flags keeps processQueue from starting another round until every part
     * has reported again.
     */
    public void resetFlags() {
        gatewayDone = false;
        sceneDone = false;
        linkageDone = false;
        gatewayFinished = false;
        sceneFinished = false;
        linkageFinished = false;
    }

    /**
     * Records the outcome and marks the part finished before the check, so checkSyncFinished sees
     * this part as complete.
     */
    public void setGatewayDone(boolean gatewayDone) {
        this.gatewayDone = gatewayDone;
        this.gatewayFinished = true;
        checkSyncFinished();
    }

    /**
     * Follows the same order as setGatewayDone, for the linkage part.
     */
    public void setLinkageDone(boolean linkageDone) {
        this.linkageDone = linkageDone;
        this.linkageFinished = true;
        checkSyncFinished();
    }

    /**
     * Follows the same order as setGatewayDone, for the scene part.
     */
    public void setSceneDone(boolean sceneDone) {
        this.sceneDone = sceneDone;
        this.sceneFinished = true;
        checkSyncFinished();
    }
}

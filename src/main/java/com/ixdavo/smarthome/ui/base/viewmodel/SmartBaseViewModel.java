/*
 * Base view model that caches the signed-in user and the selected house id from SmartHomePrefs. It
 * answers role and house questions from that cache and from the repository, and posts app-wide
 * events on LiveBus. houseId, hasGateway and isAdminRole reflect stored changes only after
 * refreshUserInfo runs; the constructor, refreshState and isCurrentHouseMasterSlave call it. It
 * also starts and stops IotService and reads resources through the Application context.
 */
package com.ixdavo.smarthome.ui.base.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.databinding.ObservableBoolean;

import app.data.SmartHomePrefs;
import app.util.Logger;

import com.ixdavo.lib.base.BaseViewModel;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.utils.gson.adapter.JsonTypeAdapterFactory;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.app.App;
import com.ixdavo.smarthome.compoment.bus.event.ClearEvent;
import com.ixdavo.smarthome.compoment.bus.event.EnergyDevListEvent;
import com.ixdavo.smarthome.compoment.bus.event.ServiceStatusEvent;
import com.ixdavo.smarthome.compoment.bus.event.HouseConditionEvent;
import com.ixdavo.smarthome.compoment.bus.event.ResumeEvent;
import com.ixdavo.smarthome.compoment.bus.event.StopEvent;
import com.ixdavo.smarthome.compoment.bus.event.TwoFlagEvent;
import com.ixdavo.smarthome.compoment.bus.event.ZoneItemDataEvent;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import app.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * @desc ViewModel 基类<br/>
 */
@SuppressLint("NewApi")
public class SmartBaseViewModel extends BaseViewModel<SmartHomeRepository> {

    /**
     * 用于在 log 中区分 ViewModel 类型
     */
    public final String className = getClass().getSimpleName();
    protected SmartHomePrefs userManager = SmartHomePrefs.getInstance();
    protected LiveBus liveBus = LiveBus.getInstance();
    /**
     * Null when prefs hold no user; only refreshUserInfo replaces it.
     */
    protected UserInfoBean userInfo;
    /** 当前选择的家庭 id */
    public long houseId;
    public String gatewayPassword;
    /**
     * True while the remote data sync has not finished (stored sync status below 2); set by
     * refreshState. Bindings observe it, screens read it through isLoading().
     */
    public ObservableBoolean isLoading = new ObservableBoolean();
    //Gson是线程安全的
    protected Gson gson;
    /**
     * Unlike gson, this instance has JsonTypeAdapterFactory registered.
     */
    protected Gson customGson;

    public SmartBaseViewModel(Application application) {
        super(application, SmartHomeRepository.newInstance());
        gson = new Gson();
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new JsonTypeAdapterFactory());
        customGson = builder.create();

        // Runs last in the base constructor, so userInfo and houseId are already set when subclass
        // constructors run.
        refreshUserInfo();
    }

    public void postServiceStatus() {
        postServiceStatusFlag(false);
    }

    /**
     * postServiceStatus sends false; ClearWifiViewModel sends true after deleting the default
     * house.
     */
    public void postServiceStatusFlag(boolean flag) {
        LiveBus.getInstance().post(ServiceStatusEvent.TAG, new ServiceStatusEvent(flag));
    }

    public void stopIotService(Context context) {
        Intent stopIntent = new Intent(context, IotService.class);
        context.stopService(stopIntent);
    }

    public void postZoneSelected(ZoneItemBean zone) {
        LiveBus.getInstance().post(ZoneItemDataEvent.TAG,
                new ZoneItemDataEvent(zone));
    }

    public void postEnergyDevList(EnergyDevListResponse response, boolean qryGwInfo) {
        LiveBus.getInstance().post(EnergyDevListEvent.TAG,
                new EnergyDevListEvent(response, qryGwInfo));
    }

    public void postHouseFlags(boolean lockFlag, boolean anim) {
        LiveBus.getInstance().post(TwoFlagEvent.TAG,
                new TwoFlagEvent(lockFlag, anim));
    }

    public void postHouseCondition(HouseCondition condition, String syncFlag) {
        LiveBus.getInstance().post(HouseConditionEvent.TAG,
                new HouseConditionEvent(condition, syncFlag));
    }

    /**
     * houseId is 0 when there is no stored user or no gateway, which hasGateway reads as no
     * gateway.
     */
    public void refreshUserInfo() {
        userInfo = userManager.getUserInfo();
        if (userInfo != null) {
            GatewayInfo gateway = userInfo.getGatewayInfo();
            if (gateway != null) {
                houseId = gateway.getHouseId();
            } else {
                houseId = 0L;
            }
        } else {
            houseId = 0L;
        }
    }

    public void clearLocalData() {
        model.clearSession();
    }

    public void postRefreshEvent() {
        LiveBus.getInstance().post(ClearEvent.TAG);
    }

    public int getColor(int id) {
        return androidx.core.content.ContextCompat.getColor(getApplication(), id);
    }

    /**
     * A null context yields empty metrics. If the WindowManager is null, the metrics are returned
     * without being filled.
     */
    public DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return new DisplayMetrics();
        }
        final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics outMetrics = new DisplayMetrics();
        if(wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics;
    }

    public int[] getIntArrayRes(int id) {
        return getApplication().getResources().getIntArray(id);
    }

    public String getString(int id) {
        return getApplication().getResources().getString(id);
    }

    public String[] getStringArray(int id) {
        return getApplication().getResources().getStringArray(id);
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void onLoginSuccess() {
        // The login flag is saved before MainActivity opens and this screen finishes.
        userManager.setLogin(true);
        openTarget(MainActivity.class);
        finish();
    }

    public boolean hasGateway() {
        return houseId > 0L;
    }

    /**
     * The parameter hides the field. A non-positive id returns false without a repository lookup.
     */
    public boolean isDefaultHouse(long houseId) {
        if (houseId > 0) {
            HouseItemBean house = model.findHouse(houseId);
            return house != null && house.getDefaultFlag() == 1;
        }
        return false;
    }

    public boolean isAdminRole() {
        // Only role type 2 counts; a null user returns false.
        return userInfo != null && userInfo.getRoleType() == 2;
    }

    public boolean isIotServiceRunning(Context context) {
        // Reads prefs directly instead of the cached userInfo, so it follows storage even without
        // refreshUserInfo. With no gateway it returns false without checking the service.
        UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfo != null) {
            GatewayInfo gateway = userInfo.getGatewayInfo();
            if (gateway != null) {
                String service = IotService.class.getName();
                return NetworkUtil.isServiceRunning(context, service);
            }
        }
        return false;
    }

    public boolean isCurrentHouseMasterSlave() {
        // Refreshes first so a stale houseId is not checked.
        refreshUserInfo();
        return isMasterSlaveHouse(houseId);
    }

    public boolean isMasterSlaveHouse(long houseId) {
        if (houseId > 0) {
            // While App.initialized is true, any positive id returns true without a lookup.
            if (App.initialized) return true;
            HouseItemBean house = model.findHouse(houseId);
            return house != null && house.getMasterSlaveFlag() == 1;
        }
        return false;
    }

    public void logout() {
        // Only the login flag is cleared; session data is removed separately by clearLocalData.
        userManager.setLogin(false);
        openTarget(LoginActivity.class);
    }

    public boolean isLoading() {
        return isLoading.get();
    }

    public void refreshState() {
        refreshUserInfo();
        // With a gateway house id of 5 and a load version of 1 this sets true; with version 2 it
        // sets false. With no gateway it is false whatever the version.
        isLoading.set(hasGateway() && userManager.getLoadAllDataVersion() < 2);
    }

    public void postRefreshAll() {
        LiveBus.getInstance().post(ResumeEvent.TAG);
    }

    public void startIotService(Context context) {
        startIotServiceWithRestart(context, false);
    }

    public void startIotServiceWithRestart(Context context, boolean restart) {
        // With restart true the start intent is sent even if the service is already running.
        if (restart) {
            Logger.error(className, "startIotService: 服务重启");
            Intent intent = new Intent(context, IotService.class);
            // From Android O, a service started in the background must be started with
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            // If the service is already running, only StopEvent is posted and no start intent is
            // sent.
            if (isIotServiceRunning(context)) {
                Logger.error(className, "startIotService: 服务已连接，重连");
                liveBus.post(StopEvent.TAG);
            } else {
                Logger.error(className, "startIotService: 启动服务");
                Intent intent = new Intent(context, IotService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        }
    }
}

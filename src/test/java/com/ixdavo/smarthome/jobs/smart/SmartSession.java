package com.ixdavo.smarthome.jobs.smart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.app.AppInitManager;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;

import org.robolectric.RuntimeEnvironment;


import app.data.SmartHomePrefs;
import standin.cloud.CloudStandInServer;
import standin.gateway.GatewayStandIn;

/**
 * A logged-in main account whose default house holds the gateway stand-in, set up as the app's own
 * login does: the account is registered and logged in on the cloud, the gateway is bound to a new
 * house, then the app's sync (SyncRemoteViewModel.startSync) stores houses, devices, scenes and
 * linkages.
 */
final class SmartSession {
    static final String ACCOUNT = "smart@example.com";

    private SmartSession() {
    }

    /** Logs in, binds the gateway to a new house and runs the sync; returns the sync view model. */
    static SyncRemoteViewModel logIn(CloudStandInServer cloud, GatewayStandIn gateway) {
        AppInitManager.init();
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        // The login screen empties the local database first (LoginViewModel.initDefaults); its
        // DAOs live as long as the process, so this also keeps tests apart.
        repo.deleteAllData();
        repo.requestVerifyCode(ACCOUNT).blockingFirst();
        repo.registerAccount(ACCOUNT, "secret1", cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        UserInfoBean user = repo.loginByPassword(ACCOUNT, "secret1", "", "", 2).blockingFirst().getData();
        SmartHomePrefs.getInstance().setUserInfo(user);
        SmartHomePrefs.getInstance().setLogin(true);
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        repo.registerHouse("Home", "").blockingFirst();
        gateway.setIotName("gw_" + gateway.model.udid);
        SyncRemoteViewModel sync = new SyncRemoteViewModel(RuntimeEnvironment.getApplication());
        sync.getUiEvents();
        sync.startSync(true);
        long end = System.currentTimeMillis() + 10000;
        while (SmartHomePrefs.getInstance().getLoadAllDataVersion() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, SmartHomePrefs.getInstance().getLoadAllDataVersion());
        return sync;
    }
}

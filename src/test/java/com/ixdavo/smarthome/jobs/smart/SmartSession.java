package com.ixdavo.smarthome.jobs.smart;

import static org.junit.Assert.assertEquals;

import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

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

    /** Logs in and returns the house id; the caller lets the looper run until synced. */
    static SyncRemoteViewModel logIn(CloudStandInServer cloud, GatewayStandIn gateway) {
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        repo.requestVerifyCode(ACCOUNT).blockingFirst();
        repo.unbindAccount(ACCOUNT, "secret1", cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        UserInfoBean user = repo.registerAccount(ACCOUNT, "secret1", "", "", 2).blockingFirst().getData();
        SmartHomePrefs.getInstance().setUserInfo(user);
        SmartHomePrefs.getInstance().setLogin(true);
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        repo.registerHouse("Home", "").blockingFirst();
        gateway.setIotName("gw_" + gateway.model.udid);
        SyncRemoteViewModel sync = new SyncRemoteViewModel(RuntimeEnvironment.getApplication());
        sync.getUiEvents();
        AtomicReference<Boolean> done = new AtomicReference<>();
        sync.startSync(true).observeForever(done::set);
        long end = System.currentTimeMillis() + 10000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.out.println("DBG " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + cloud.account(ACCOUNT) + " gw " + SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo() + " hid " + sync.houseId + " " + SmartHomePrefs.getInstance().getLoadAllDataVersion());
        assertEquals(Boolean.TRUE, done.get());
        return sync;
    }
}

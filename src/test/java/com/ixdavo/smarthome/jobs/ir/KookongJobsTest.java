package com.ixdavo.smarthome.jobs.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.device.ir.ir.SelectIrDevTypeActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooAirActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooBrandActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.data.SmartHomePrefs;

/** Remotes on a Kookong blaster: the licence counter, and the IR code SDK behind its app key. */
public class KookongJobsTest extends IrJobBase {
    private static final String BLASTER = "HA-IRR-01";

    /** The user also holds a cloud session (the licence counter is per account). */
    private void signedIn(String account) throws Exception {
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(account).blockingFirst();
        api.resetPassword(account, PASSWORD, cloud.lastVerifyCode(account)).blockingFirst();
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        user.setToken(new ApiRequests().registerByMobile(account, PASSWORD, "", "", 0).blockingFirst().getData().getToken());
        SmartHomePrefs.getInstance().setUserInfo(user);
    }

    @Test
    public void remoteTypesComeWithAWarningOnceTheLicenceCounterPassesForty() throws Exception {
        signedIn("ir-licence@example.com");
        SmartHomeRepository repository = SmartHomeRepository.newInstance();
        for (int remoteId = 1; remoteId <= 41; remoteId++) {
            repository.fetchIrLicenses(1282, remoteId).blockingFirst();
        }
        Activity types = remoteTypes(blaster(BLASTER));
        assertTrue(types instanceof SelectIrDevTypeActivity);
        idleFor(Duration.ofSeconds(1));
        assertEquals(types.getString(com.ixdavo.lib.bean.R.string.ir_tip_less_50), ShadowToast.getTextOfLatestToast());
        assertEquals("DVD", read(row(types, "DVD").findViewById(R.id.tv_device_name)));
    }

    @Test
    public void brandListIsRefusedWhileTheSdkKnowsNoAppKey() throws Exception {
        signedIn("ir-kookong@example.com");
        Activity brands = addRemote(blaster(BLASTER), "TV");
        assertTrue(brands instanceof KooBrandActivity);
        idleFor(Duration.ofSeconds(1));
        // The SDK's own app-key check refused the placeholder key: "code 2", and no brands.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("code 2"));
        assertEquals("Brand\nBrand\n", shown(brands));
    }

    @Test
    public void airConditionerKeyIsLearntAndSavedInStudyMode() throws Exception {
        signedIn("ir-study@example.com");
        DeviceItemBean blaster = blaster(BLASTER);
        Activity types = remoteTypes(blaster);
        // Eight taps on the title bar's menu turn study mode on.
        for (int tap = 0; tap < 8; tap++) {
            tap(types.findViewById(com.ixdavo.lib.bean.R.id.setting));
        }
        tap(row(types, "Air conditioner").findViewById(R.id.layout_content));
        Activity remote = openStarted(types);
        assertTrue(remote instanceof KooAirActivity);
        // The user points the remote's power key at the blaster while it learns.
        gateway.model.captureIrCode(blaster.getDeviceNum(), 1, "38000,9000,4500,560,1690,560");
        tap(remote.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        assertEquals("38000,9000,4500,560,1690,560", gateway.model.channel(blaster.getDeviceNum(), 1).irLearnt.get(1));
        tap(remote.findViewById(R.id.bt_save));
        idleFor(Duration.ofSeconds(1));
        JSONObject saved = gateway.received("irSave").get(0);
        assertEquals(1, saved.getIntValue("irKeyValue"));
    }
}

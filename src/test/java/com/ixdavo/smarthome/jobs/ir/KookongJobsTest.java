package com.ixdavo.smarthome.jobs.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.offline.ServiceSession;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.device.ir.ir.SelectIrDevTypeActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooAirActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooBrandActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooDVDActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooMatchNoStateActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.data.SmartHomePrefs;

/** Remotes on a Kookong blaster: the licence counter, and the IR code SDK behind its app key. */
public class KookongJobsTest extends IrJobBase {
    private static final String BLASTER = "HA-IRR-01";

    /** The user also holds a cloud session (the licence counter is per account). */
    private void signedIn(String account) throws Exception {
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(account).blockingFirst();
        api.registerAccount(account, PASSWORD, cloud.lastVerifyCode(account)).blockingFirst();
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        user.setToken(new ApiRequests().loginByPassword(account, PASSWORD, "", "", 0).blockingFirst().getData().getToken());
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

    @Test
    public void dvdRemoteStaysOpenWhenAVolumeKeyIsPressed() throws Exception {
        signedIn("ir-dvd-key@example.com");
        Activity types = remoteTypes(blaster(BLASTER));
        for (int tap = 0; tap < 8; tap++) {
            tap(types.findViewById(com.ixdavo.lib.bean.R.id.setting));
        }
        tap(row(types, "DVD").findViewById(R.id.layout_content));
        Activity remote = openStarted(types);
        assertTrue(remote instanceof KooDVDActivity);
        remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(remote.isFinishing());
    }

    @Test
    public void matchPadsNamedKeySendsItsCodeThroughTheBlaster() throws Exception {
        Activity pad = matchPad(blaster(BLASTER), 2, 1001);
        tap(pad, "Power");
        idleFor(Duration.ofSeconds(1));
        List<JSONObject> sent = gateway.received("irSend");
        JSONObject power = sent.get(sent.size() - 1);
        assertEquals(1001, power.getIntValue("irRemoteId"));
        // Key code 1 (the Power cell's tag): the library's pulses for it.
        assertEquals(pulse(pad, 1), power.getString("irParams"));
        // Mute is key 42 on the TV, set-top box and DVD pads (the Menu cell beside it is 106).
        for (int[] typeAndRemote : new int[][]{{2, 1001}, {1, 4001}, {4, 2001}}) {
            pad = matchPad(blaster(BLASTER), typeAndRemote[0], typeAndRemote[1]);
            tap(pad, "Mute");
            idleFor(Duration.ofSeconds(1));
            sent = gateway.received("irSend");
            assertEquals(pulse(pad, 42), sent.get(sent.size() - 1).getString("irParams"));
        }
    }

    /** The pulses of the key in the pad's library. */
    private static String pulse(Activity pad, int fid) {
        return model(pad).keyList.get().stream().filter(k -> k.fid == fid).findFirst().get().pulse;
    }

    /**
     * The match screen as KooBrandActivity opens it with the brand's remotes, once the SDK has
     * handed over the remote's library (its keys, and the extension code that goes out first).
     * The SDK's app-key check refuses every look-up here, so the test begins behind it: the
     * library comes from the SDK's offline data set.
     */
    private static Activity matchPad(DeviceItemBean blaster, int type, int remoteId) throws Exception {
        Activity brands = Robolectric.buildActivity(Activity.class).setup().get();
        KooMatchNoStateActivity.open(brands, blaster, type, "Sony", Collections.singletonList(remoteId));
        Activity pad = openStarted(brands);
        idleFor(Duration.ofSeconds(1));
        List<IrData> library = ((IrDataList) new ServiceSession(pad).irData(new IrDataParam(String.valueOf(remoteId), type)).data).getIrDataList();
        Field list = KooNoStateViewModel.class.getDeclaredField("irDataList");
        list.setAccessible(true);
        list.set(model(pad), library);
        model(pad).keyList.set(library.get(0).keys);
        model(pad).sendKeyCode(0);
        idleFor(Duration.ofSeconds(1));
        return pad;
    }

    private static KooNoStateViewModel model(Activity pad) {
        return new ViewModelProvider((androidx.activity.ComponentActivity) pad).get(KooNoStateViewModel.class);
    }
}

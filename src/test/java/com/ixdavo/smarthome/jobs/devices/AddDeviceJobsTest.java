package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.device.add.AddCompleteActivity;
import com.ixdavo.smarthome.ui.device.add.AddDeviceActivity;
import com.ixdavo.smarthome.ui.device.add.DeviceParamActivity;
import com.ixdavo.smarthome.ui.device.voice.WifiVoiceAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Adding devices: a sub-device joins while the gateway permits joining; a Wi-Fi voice panel. */
public class AddDeviceJobsTest extends DeviceJobBase {

    @Test
    public void joiningDeviceIsPairedAndItsSettingsOpen() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AddDeviceActivity.open(from, new DeviceTypeBean("0102", "Dimmer"));
        Activity screen = openStarted(from);
        screen.findViewById(R.id.layout_check).performClick();
        screen.findViewById(R.id.tv_add_device).performClick();
        gateway.addJoiningDevice("DIM-2", "0102");
        idleFor(Duration.ofSeconds(2));
        Activity next = openStarted(screen);
        assertTrue(next instanceof DeviceParamActivity);
        // The parameter screen gets the device that joined the gateway, with its channel.
        PermitJoinResultBean joined = next.getIntent().getParcelableExtra("KEY_DEVICE_INFO");
        assertEquals(1, joined.getChList().size());
        assertEquals(0x0102, joined.getChList().get(0).getDevType());
        assertNotNull(gateway.deviceState(joined.getDevNo(), joined.getChList().get(0).getDevCh()));
    }

    @Test
    public void wifiVoicePanelIsNamedAndSaved() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WifiVoiceAddActivity.open(from, "HomeWifi");
        Activity screen = openStarted(from);
        ((EditText) screen.findViewById(R.id.et_name)).setText("Hall panel");
        screen.findViewById(com.ixdavo.lib.bean.R.id.submit).performClick();
        idle();
        DeviceItemBean saved = null;
        for (DeviceItemBean item : SmartHomeRepository.newInstance().listDevicesInHouse(HOUSE_ID)) {
            saved = "1202".equals(item.getDeviceType()) ? item : saved;
        }
        assertEquals("Hall panel", saved.getDeviceName());
        assertEquals("HomeWifi", saved.getDeviceTypeDesc());
        assertTrue(openStarted(screen) instanceof AddCompleteActivity);
    }
}

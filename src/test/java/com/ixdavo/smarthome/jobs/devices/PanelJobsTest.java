package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.panel.PanelDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

/** Panels: a panel's keys, reached from the panel's controller. */
public class PanelJobsTest extends DeviceJobBase {

    @Test
    public void panelDetailListsItsKeys() throws Exception {
        int devNo = gateway.addDevice("PNL-1", 0, "0800");
        // The panel and its keys as the gateway import stores them (keys point at the panel's uid).
        DeviceItemBean panel = device(devNo, 1, "0800", "PNL-1");
        SmartHomeRepository.saveDevice(panel);
        for (int ch = 2; ch <= 3; ch++) {
            DeviceItemBean key = device(devNo, ch, "0100", "PNL-1");
            key.setDeviceName("Key " + ch);
            key.setDevicePuid(panel.getDeviceUid());
            SmartHomeRepository.saveDevice(key);
        }
        Activity controller = openController(panel);
        tap(controller.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ViewGroup items = Shadows.shadowOf(controller.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        // Common setting, then the panel relation.
        tap(items.getChildAt(1));
        Activity detail = openStarted(controller);
        assertTrue(detail instanceof PanelDetailActivity);
        idleFor(Duration.ofMillis(500));
        assertEquals("Key 2", read(find(detail.getWindow().getDecorView(), "Key 2")));
        assertEquals("Key 3", read(find(detail.getWindow().getDecorView(), "Key 3")));
    }
}

package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.panel.PanelDetailActivity;
import com.ixdavo.smarthome.ui.setting.SyncDeviceActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

/** Panels: devices brought in by the device pull, named by type; a key panel, its keys reached from a key's controller. */
public class PanelJobsTest extends DeviceJobBase {

    @Test
    public void pulledDevicesAreNamedByTypeAndAKeyPanelListsItsKeys() throws Exception {
        // The catalogue's three-key light panel and an energy machine on the gateway.
        int devNo = gateway.addDevice("LP3", 0, "0104", "0104", "0104");
        int energy = gateway.addDevice("ENERGY-1", 0, "4A00");
        SyncDeviceActivity pull = pullDevices();
        DeviceItemBean key = null;
        for (DeviceItemBean item : SmartHomeRepository.getDevicesInHouse(HOUSE_ID)) {
            if (item.getDeviceNum() == devNo && item.getDeviceChannel() == 1) {
                key = item;
            } else if (item.getDeviceNum() == energy) {
                // The energy machine is named as the app opens it.
                assertEquals(pull.getString(com.ixdavo.lib.bean.R.string.title_energy_machine), item.getDeviceName());
            }
        }
        Activity controller = openController(key);
        tap(controller.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ViewGroup items = Shadows.shadowOf(controller.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        // Common setting, then the panel relation.
        tap(items.getChildAt(1));
        Activity detail = openStarted(controller);
        assertTrue(detail instanceof PanelDetailActivity);
        idleFor(Duration.ofMillis(500));
        // The panel, then its three keys (not yet bound to a device).
        assertEquals(controller.getString(com.ixdavo.lib.bean.R.string.panel_key), read(detail.findViewById(R.id.tv_panel_key)));
        RecyclerView keys = detail.findViewById(R.id.recyclerListView);
        assertEquals(3, keys.getAdapter().getItemCount());
        assertEquals(controller.getString(com.ixdavo.lib.bean.R.string.device_un_bind), read(find(keys.getChildAt(0), controller.getString(com.ixdavo.lib.bean.R.string.device_un_bind))));
    }
}

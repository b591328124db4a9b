package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.DeviceSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Device settings: deleting a device removes it from the gateway. */
public class DeviceSettingJobsTest extends DeviceJobBase {

    @Test
    public void deletedDeviceLeavesTheGateway() throws Exception {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // What a controller's common-setting menu entry opens (BaseControllerActivity.openCommonSetting).
        DeviceSettingActivity.open(from, device(devNo, 1, "0102", "DIM-1"));
        Activity screen = openStarted(from);
        screen.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's right-hand button runs its confirm (negative) listener.
        confirm.findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idleFor(Duration.ofSeconds(1));
        assertNull(gateway.deviceState(devNo, 1));
        assertTrue(screen.isFinishing());
    }
}

package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.security.SecurityControllerActivity;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Security: arm and disarm a defence device. */
public class SecurityJobsTest extends DeviceJobBase {

    @Test
    public void sensorIsArmedAndDisarmed() throws Exception {
        int devNo = gateway.addDevice("PIR-1", 0, "0D02");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceActivityLauncher.openSecurityController(from, device(devNo, 1, "0D02", "PIR-1"));
        Activity screen = openStarted(from);
        assertTrue(screen instanceof SecurityControllerActivity);
        screen.findViewById(R.id.tv_defend_on).performClick();
        idleFor(Duration.ofSeconds(1));
        String key = 0x0D02 + "_" + devNo + "_1";
        assertEquals("on", gateway.model.defence.get(key));
        assertTrue(screen.findViewById(R.id.tv_defend_on).isSelected());
        assertFalse(screen.findViewById(R.id.tv_defend_off).isSelected());
        screen.findViewById(R.id.tv_defend_off).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals("off", gateway.model.defence.get(key));
        assertFalse(screen.findViewById(R.id.tv_defend_on).isSelected());
        assertTrue(screen.findViewById(R.id.tv_defend_off).isSelected());
    }
}

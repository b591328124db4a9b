package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.plug.PlugControllerActivity;

import org.junit.Test;

import java.time.Duration;

/** Plugs: power from the plug controller. */
public class PlugJobsTest extends DeviceJobBase {

    @Test
    public void plugSwitchesOnAndOff() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        Activity screen = openController(device(devNo, 1, "0F00", "SKT-1"));
        assertTrue(screen instanceof PlugControllerActivity);
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertFalse(screen.findViewById(R.id.iv_switch).isSelected());
    }
}

package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.curtain.CurtainControllerActivity;

import org.junit.Test;

import java.time.Duration;

/** Curtains: open, stop and close from the curtain controller. */
public class CurtainJobsTest extends DeviceJobBase {

    @Test
    public void curtainOpensStopsAndCloses() throws Exception {
        int devNo = gateway.addDevice("CUR-1", 0, "0200");
        Activity screen = openController(device(devNo, 1, "0200", "CUR-1"));
        assertTrue(screen instanceof CurtainControllerActivity);
        screen.findViewById(R.id.iv_open).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        // While the curtain runs, stop and close are the lit buttons.
        assertTrue(screen.findViewById(R.id.iv_stop).isSelected());
        assertTrue(screen.findViewById(R.id.iv_close).isSelected());
        screen.findViewById(R.id.iv_stop).performClick();
        idleFor(Duration.ofMillis(2500));
        assertEquals(3, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertFalse(screen.findViewById(R.id.iv_stop).isSelected());
        screen.findViewById(R.id.iv_close).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.findViewById(R.id.iv_open).isSelected());
    }
}

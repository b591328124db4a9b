package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.light.LightControllerActivity;

import org.junit.Test;

import java.time.Duration;

public class LightJobsTest extends DeviceJobBase {

    @Test
    public void lightSwitchesOnFromItsController() throws Exception {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        Activity screen = openController(device(devNo, 1, "0102", "DIM-1"));
        assertTrue(screen instanceof LightControllerActivity);
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        System.out.println(texts(screen.getWindow().getDecorView()));
    }
}

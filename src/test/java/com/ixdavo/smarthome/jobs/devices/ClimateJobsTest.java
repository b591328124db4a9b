package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.hvac.AirControllerActivity;

import org.junit.Test;

import java.time.Duration;

/** Climate: the air conditioner's power and set temperature. */
public class ClimateJobsTest extends DeviceJobBase {

    @Test
    public void airConditionerSwitchesOnAndRaisesItsTemperature() throws Exception {
        int devNo = gateway.addDevice("AC-1", 0, "4100");
        Activity screen = openController(device(devNo, 1, "4100", "AC-1"));
        assertTrue(screen instanceof AirControllerActivity);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("16°C"));
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());

        screen.findViewById(R.id.iv_add).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(17, gateway.deviceState(devNo, 1).getIntValue("tempDesire"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("17°C"));
    }
}

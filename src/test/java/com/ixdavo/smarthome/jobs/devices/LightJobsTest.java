package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.light.ColorLightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.LightControllerActivity;

import org.junit.Test;

import java.time.Duration;

/** Lights: on/off and level from the light controller; colour from the colour light controller. */
public class LightJobsTest extends DeviceJobBase {

    @Test
    public void dimmerSwitchesOnAndStepsItsLevelUp() throws Exception {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        LightControllerActivity screen = (LightControllerActivity) openController(device(devNo, 1, "0102", "DIM-1"));
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.getPowerImageView().isSelected());

        screen.findViewById(R.id.iv_add).performClick();
        idleFor(Duration.ofSeconds(1));
        int level = gateway.deviceState(devNo, 1).getIntValue("level");
        assertTrue(level > 1);
        // The bar counts from the range start (level step 1).
        assertEquals(level - 1, screen.getBrightnessView().getProgress());
    }

    @Test
    public void colourLightTakesARandomColour() throws Exception {
        int devNo = gateway.addDevice("RGB-1", 0, "0103");
        Activity screen = openController(device(devNo, 1, "0103", "RGB-1"));
        assertTrue(screen instanceof ColorLightControllerActivity);
        screen.findViewById(R.id.tab_random).performClick();
        idleFor(Duration.ofSeconds(1));
        // The picked colour goes out as saturation and hue.
        assertTrue(gateway.deviceState(devNo, 1).containsKey("colorh"));
        assertTrue(gateway.deviceState(devNo, 1).getIntValue("colors") > 0);
    }
}

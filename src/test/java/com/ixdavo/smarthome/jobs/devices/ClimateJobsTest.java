package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.hvac.AirControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirFreshControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirWuHengControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.HeatControllerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Climate: air conditioners, fresh air and floor heating: power, mode, temperature. */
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

        screen.findViewById(R.id.iv_tab2).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("mode"));
        assertTrue(screen.findViewById(R.id.iv_tab2).isSelected());
    }

    @Test
    public void wuhengAirConditionerSwitchesOnAndTakesAModeFromItsPopup() throws Exception {
        int devNo = gateway.addDevice("AC-WH", 0, "4102");
        Activity screen = openController(device(devNo, 1, "4102", "AC-WH"));
        assertTrue(screen instanceof AirWuHengControllerActivity);
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        screen.findViewById(R.id.iv_add).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(17, gateway.deviceState(devNo, 1).getIntValue("tempDesire"));

        screen.findViewById(R.id.layout_model).performClick();
        clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.air_condition_mode_heat));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("mode"));
    }

    @Test
    public void freshAirSwitchesOnAndChangesMode() throws Exception {
        int devNo = gateway.addDevice("FRESH-1", 0, "4200");
        Activity screen = openController(device(devNo, 1, "4200", "FRESH-1"));
        assertTrue(screen instanceof AirFreshControllerActivity);
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(2));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());
        screen.findViewById(R.id.iv_mode_smart).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("mode"));
        assertTrue(screen.findViewById(R.id.iv_mode_smart).isSelected());
        assertFalse(screen.findViewById(R.id.iv_mode_fresh).isSelected());
    }

    @Test
    public void floorHeatingSwitchesOnAndRaisesItsTarget() throws Exception {
        int devNo = gateway.addDevice("HEAT-1", 0, "4300");
        gateway.model.channel(devNo, 1).state.put("tempDesire", 20);
        Activity screen = openController(device(devNo, 1, "4300", "HEAT-1"));
        assertTrue(screen instanceof HeatControllerActivity);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("20°C"));
        screen.findViewById(R.id.iv_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        screen.findViewById(R.id.iv_add).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(21, gateway.deviceState(devNo, 1).getIntValue("tempDesire"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("21°C"));
    }

    /** Taps the entry with the given name in the popup list that the screen showed last. */
    static void clickPopupItem(String name) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(content, name).getParent()).performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

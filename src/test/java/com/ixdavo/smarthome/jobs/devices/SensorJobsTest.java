package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.GasManipulatorBinding;
import com.ixdavo.smarthome.binding.SoundLightAlarmBinding2;
import com.ixdavo.smarthome.ui.device.security.GasManipulatorControllerActivity;
import com.ixdavo.smarthome.ui.device.security.SoundLightAlarmManagerActivity;
import com.ixdavo.smarthome.ui.device.security.ThSensorControllerActivity;
import com.ixdavo.smarthome.ui.device.sensor.OccupancySensorManagerActivity;
import com.ixdavo.smarthome.ui.device.sensor.SmartOccupancySensorActivity;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Sensors and actors of the security part: siren settings, gas valve, temperature/humidity sensor,
 * occupancy sensor.
 */
public class SensorJobsTest extends DeviceJobBase {

    @Test
    public void sirenSettingsAreSentFromItsManager() throws Exception {
        int devNo = gateway.addDevice("WD-1", 0, "1000");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceActivityLauncher.openSecurityController(from, device(devNo, 1, "1000", "WD-1"));
        Activity siren = openStarted(from);
        siren.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        ViewGroup items = Shadows.shadowOf(siren.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        items.getChildAt(items.getChildCount() - 1).performClick();
        Activity manager = openStarted(siren);
        assertTrue(manager instanceof SoundLightAlarmManagerActivity);
        idleFor(Duration.ofSeconds(1));
        SoundLightAlarmBinding2 binding = ReflectionHelpers.getField(manager, "binding");
        binding.switch1.performClick();
        idleFor(Duration.ofSeconds(1));
        // The whole setting set goes out (sirenSet), here with the alarm on.
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        manager.findViewById(R.id.rl_alarm_volume).performClick();
        LightJobsTest.pick(3);
        idleFor(Duration.ofSeconds(1));
        assertEquals(3, gateway.deviceState(devNo, 1).getIntValue("sirenLevel"));
        assertEquals("3", binding.text6.getText().toString());
    }

    @Test
    public void gasValveFollowsTheValveReports() throws Exception {
        int devNo = gateway.addDevice("GAS-1", 0, "0400");
        Activity screen = openController(device(devNo, 1, "0400", "GAS-1"));
        assertTrue(screen instanceof GasManipulatorControllerActivity);
        GasManipulatorBinding binding = ReflectionHelpers.getField(screen, "binding");
        screen.findViewById(R.id.iv_one_key_switch).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        // This valve's state is shown from its report, not from the command's answer.
        assertTrue(binding.selectImageView.isSelected());
        screen.findViewById(R.id.tv_close).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertFalse(binding.selectImageView.isSelected());
    }

    @Test
    public void thSensorShowsItsReadings() throws Exception {
        int devNo = gateway.addDevice("TH-1", 0, "0C00");
        gateway.model.channel(devNo, 1).state.put("temp", 2350);
        gateway.model.channel(devNo, 1).state.put("humi", 4120);
        Activity screen = openController(device(devNo, 1, "0C00", "TH-1"));
        assertTrue(screen instanceof ThSensorControllerActivity);
        idleFor(Duration.ofSeconds(1));
        assertEquals("23.5", ((TextView) screen.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("°C", ((TextView) screen.findViewById(R.id.tv_value_unit)).getText().toString());
    }

    @Test
    public void occupancyDelayIsWrittenFromTheManager() throws Exception {
        int devNo = gateway.addDevice("HS8OS-EF1-3.0", 0, "0C04");
        gateway.model.channel(devNo, 1).attrs.put("1030:32", 60);
        DeviceItemBean item = device(devNo, 1, "0C04", "HS8OS-EF1-3.0");
        // The manager works on the device as the gateway import stored it.
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(item);
        Activity sensor = openController(item);
        assertTrue(sensor instanceof SmartOccupancySensorActivity);
        idleFor(Duration.ofSeconds(1));
        sensor.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        ViewGroup items = Shadows.shadowOf(sensor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        items.getChildAt(items.getChildCount() - 1).performClick();
        Activity manager = openStarted(sensor);
        assertTrue(manager instanceof OccupancySensorManagerActivity);
        idleFor(Duration.ofSeconds(2));
        manager.findViewById(R.id.item_delay_time).performClick();
        LightJobsTest.pick(4);
        idleFor(Duration.ofSeconds(1));
        // Five minutes, stored in seconds.
        assertEquals(Integer.valueOf(300), gateway.model.channel(devNo, 1).attrs.get("1030:32"));
    }
}

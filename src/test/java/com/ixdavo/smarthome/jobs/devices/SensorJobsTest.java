/*
 * Drives the security devices' screens against the gateway model and checks what reaches the
 * gateway and what the screens show. Each test adds a device on the gateway, opens its controller
 * or manager screen, taps or picks a value and waits with idleFor so the round trip completes. It
 * then reads the device's state or attributes back from the gateway model. The siren tests cover
 * the security list, the title-bar menu and a gateway that stops answering; the others cover the
 * gas valve, the temperature/humidity readings and the occupancy sensor's delay and sensitivity.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.binding.GasManipulatorBinding;
import com.ixdavo.smarthome.binding.ActivitySoundLightAlarmManagerBinding;
import com.ixdavo.smarthome.ui.device.security.GasManipulatorControllerActivity;
import com.ixdavo.smarthome.ui.device.security.SoundLightAlarmControllerActivity;
import com.ixdavo.smarthome.ui.device.security.SoundLightAlarmManagerActivity;
import com.ixdavo.smarthome.ui.device.security.ThSensorControllerActivity;
import com.ixdavo.smarthome.ui.device.sensor.OccupancySensorManagerActivity;
import com.ixdavo.smarthome.ui.device.sensor.SmartOccupancySensorActivity;
import com.ixdavo.smarthome.widget.ProgressView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Sensors and actors of the security part: siren settings, gas valve, temperature/humidity sensor,
 * occupancy sensor.
 */
public class SensorJobsTest extends DeviceJobBase {

    @Test
    public void sirenIsTurnedOffAndSetUpFromTheSecurityList() throws Exception {
        int devNo = gateway.addDevice("WD-1", 0, "1000");
        // The siren starts sounding (state 1), so the close button has something to turn off.
        gateway.model.channel(devNo, 1).state.put("state", 1);
        storeSecurityDevice(devNo, "1000", "WD-1");
        FragmentActivity host = openSecurityPageAsOwner();
        View row = ((RecyclerView) host.findViewById(R.id.recyclerListView)).getChildAt(0);
        // The row is named "dev" followed by the gateway's device number.
        assertEquals("dev" + devNo, read(row.findViewById(R.id.tv_device_name)));
        tap(row.findViewById(R.id.layout_content));
        Activity siren = openStarted(host);
        assertTrue(siren instanceof SoundLightAlarmControllerActivity);
        tap(siren.findViewById(R.id.tv_close));
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, gateway.deviceState(devNo, 1).getIntValue("state"));

        tap(siren.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ViewGroup items = Shadows.shadowOf(siren.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        // The last entry of the title-bar popup opens the manager screen.
        tap(items.getChildAt(items.getChildCount() - 1));
        Activity manager = openStarted(siren);
        assertTrue(manager instanceof SoundLightAlarmManagerActivity);
        idleFor(Duration.ofSeconds(1));
        // binding is a field of the screen, read by reflection to reach its switches and text
        // views.
        ActivitySoundLightAlarmManagerBinding binding = ReflectionHelpers.getField(manager, "binding");
        tap(binding.switch1);
        idleFor(Duration.ofSeconds(1));
        // The whole setting set goes out (sirenSet), here with the alarm on.
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        tap(manager.findViewById(R.id.rl_alarm_volume));
        // The chosen entry is the one the gateway then holds as sirenLevel 3 and the row shows as
        // "3".
        LightJobsTest.pick(3);
        idleFor(Duration.ofSeconds(1));
        assertEquals(3, gateway.deviceState(devNo, 1).getIntValue("sirenLevel"));
        assertEquals("3", read(binding.text6));
    }

    @Test
    public void sirenSettingTheGatewayMissesIsReported() throws Exception {
        int devNo = gateway.addDevice("WD-1", 0, "1000");
        // A plain activity acts as the caller that open starts the manager from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SoundLightAlarmManagerActivity.open(from, device(devNo, 1, "1000", "WD-1"));
        Activity manager = openStarted(from);
        idleFor(Duration.ofSeconds(1));
        // The gateway goes off line before the strobe is turned on.
        gateway.stop();
        ActivitySoundLightAlarmManagerBinding binding = ReflectionHelpers.getField(manager, "binding");
        tap(binding.switch3);
        // Thirteen seconds pass with no gateway, long enough for the strobe command to end in
        // error -2, whose message must be the latest toast.
        idleFor(Duration.ofSeconds(13));
        assertEquals(ErrorMessages.getErrorMessage(-2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gasValveFollowsTheValveReports() throws Exception {
        int devNo = gateway.addDevice("GAS-1", 0, "0400");
        Activity screen = openController(device(devNo, 1, "0400", "GAS-1"));
        assertTrue(screen instanceof GasManipulatorControllerActivity);
        GasManipulatorBinding binding = ReflectionHelpers.getField(screen, "binding");
        // The one-key switch turns the valve on, so state goes to 1 on the gateway.
        tap(screen.findViewById(R.id.iv_one_key_switch));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        // This valve's state is shown from its report, not from the command's answer.
        assertTrue(binding.selectImageView.isSelected());
        // This valve shows pause (not close) while its state is not synced; both turn it off.
        tap(screen.findViewById(R.id.tv_pause));
        // Pause is tapped where a close button might be expected; the gateway state drops to 0 and
        // the image is no longer selected.
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertFalse(binding.selectImageView.isSelected());
    }

    @Test
    public void thSensorShowsItsReadings() throws Exception {
        int devNo = gateway.addDevice("TH-1", 0, "0C00");
        // Temperature and humidity are given in hundredths: 2350 is shown as 23.5 with the unit
        // °C. Humidity is set but not checked.
        gateway.model.channel(devNo, 1).state.put("temp", 2350);
        gateway.model.channel(devNo, 1).state.put("humi", 4120);
        Activity screen = openController(device(devNo, 1, "0C00", "TH-1"));
        assertTrue(screen instanceof ThSensorControllerActivity);
        idleFor(Duration.ofSeconds(1));
        assertEquals("23.5", read(screen.findViewById(R.id.tv_value)));
        assertEquals("°C", read(screen.findViewById(R.id.tv_value_unit)));
    }

    @Test
    public void occupancyDelayIsWrittenFromTheManager() throws Exception {
        int devNo = gateway.addDevice("HS8OS-EF1-3.0", 0, "0C04");
        // Attribute 1030:32 holds the delay in seconds and starts at 60 here.
        gateway.model.channel(devNo, 1).attrs.put("1030:32", 60);
        DeviceItemBean item = device(devNo, 1, "0C04", "HS8OS-EF1-3.0");
        // The manager works on the device as the gateway import stored it.
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(item);
        Activity sensor = openController(item);
        assertTrue(sensor instanceof SmartOccupancySensorActivity);
        idleFor(Duration.ofSeconds(1));
        tap(sensor.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ViewGroup items = Shadows.shadowOf(sensor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        tap(items.getChildAt(items.getChildCount() - 1));
        Activity manager = openStarted(sensor);
        assertTrue(manager instanceof OccupancySensorManagerActivity);
        idleFor(Duration.ofSeconds(2));
        tap(manager.findViewById(R.id.item_delay_time));
        // The picked entry becomes 300 on attribute 1030:32, replacing the 60 set above.
        LightJobsTest.pick(4);
        idleFor(Duration.ofSeconds(1));
        // Five minutes, stored in seconds, and shown on the delay row.
        assertEquals(Integer.valueOf(300), gateway.model.channel(devNo, 1).attrs.get("1030:32"));
        assertEquals("5 min", read(manager.findViewById(R.id.item_delay_time).findViewById(R.id.tv_item_right)));
        // The bar under the sensitivity row (its section starts open) sets the sensitivity, and its row shows it.
        ProgressView bar = (ProgressView) ((ViewGroup) manager.findViewById(R.id.ll_sensitivity_progress)).getChildAt(1);
        read(bar);
        // Dragging to half the bar sets whatever progress that maps to; the checks compare against
        // getProgress rather than a fixed number.
        LightJobsTest.drag(bar, 0.5f);
        idleFor(Duration.ofSeconds(1));
        // Attribute 64651:61442 must hold the bar's progress unchanged, and the sensitivity row's
        // text must contain it.
        assertEquals(Integer.valueOf(bar.getProgress()), gateway.model.channel(devNo, 1).attrs.get("64651:61442"));
        assertTrue(read(manager.findViewById(R.id.item_sensitivity).findViewById(R.id.tv_item_right)).contains(String.valueOf(bar.getProgress())));
    }
}

/*
 * Drives the plug controller and the screens it opens against the gateway model from
 * DeviceJobBase. Each test adds a plug, opens its controller and taps controls. It then checks the
 * channel's state, attributes or linkages on the gateway, and the views that reflect them after a
 * second or so of idling. The countdown and timer tests build the activity themselves from the
 * started intent, so they keep an ActivityController and can pause and resume the screen before
 * checking what it shows. Monthly energy is reported to the cloud first and then read off the
 * controller.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.PlugControllerBinding;
import com.ixdavo.smarthome.ui.device.plug.PlugControllerActivity;
import com.ixdavo.smarthome.ui.device.triple.TimingTaskActivity;
import com.ixdavo.smarthome.ui.smart.LinkageCountdownActivity;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/** Plugs: power, outlet, switch memory and indicator, countdown, timers and monthly power from the plug controller. */
public class PlugJobsTest extends DeviceJobBase {

    @Test
    public void plugSwitchesOnAndOff() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        Activity screen = openController(device(devNo, 1, "0F00", "SKT-1"));
        assertTrue(screen instanceof PlugControllerActivity);
        // Each tap toggles the plug: the first sends state 1 and the second state 0, and the
        // switch icon's selected state follows the gateway after each second of idling.
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertFalse(screen.findViewById(R.id.iv_switch).isSelected());
    }

    @Test
    public void outletSwitchAndIndicatorAreWrittenToThePlug() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        // Outlet off, switch memory off (the plug reports it inverted: 1 is off), indicator off.
        gateway.model.channel(devNo, 1).attrs.put(0xFC04 + ":0", 0);
        gateway.model.channel(devNo, 1).attrs.put("0:" + 0x5004, 1);
        gateway.model.channel(devNo, 1).attrs.put("6:" + 0x4003, 0);
        Activity screen = openController(device(devNo, 1, "0F00", "SKT-1"));
        // Two seconds give the screen time to read the three attributes before the taps.
        idleFor(Duration.ofSeconds(2));
        // The binding field is private, so it is read by reflection.
        PlugControllerBinding binding = ReflectionHelpers.getField(screen, "binding");
        tap(screen.findViewById(R.id.ll_child_lock));
        idleFor(Duration.ofSeconds(1));
        // Tapping the outlet row turns its attribute from 0 to 1.
        assertEquals(Integer.valueOf(1), gateway.model.channel(devNo, 1).attrs.get(0xFC04 + ":0"));
        tap(screen.findViewById(R.id.ll_light));
        idleFor(Duration.ofSeconds(1));
        // The plug takes the switch attribute inverted: 0 is on.
        assertEquals(Integer.valueOf(0), gateway.model.channel(devNo, 1).attrs.get("0:" + 0x5004));
        // The indicator switch shows the indicator's state: off, then on after a tap.
        assertFalse(binding.switchButton.isChecked());
        tap(binding.switchButton);
        idleFor(Duration.ofSeconds(1));
        // Turning the indicator on writes 255, not 1.
        assertEquals(Integer.valueOf(255), gateway.model.channel(devNo, 1).attrs.get("6:" + 0x4003));
        assertTrue(binding.switchButton.isChecked());
    }

    @Test
    public void countdownIsSetOnTheGatewayAndShownOnThePlug() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        // A plain activity launches the plug controller, so the test keeps that controller's
        // ActivityController and can pause and resume it later.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceActivityLauncher.openDeviceController(from, device(devNo, 1, "0F00", "SKT-1"));
        ActivityController<PlugControllerActivity> controller =
                Robolectric.buildActivity(PlugControllerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        Activity plug = controller.get();
        tap(plug.findViewById(R.id.ll_countdown));
        Activity countdown = openStarted(plug);
        assertTrue(countdown instanceof LinkageCountdownActivity);
        tap(countdown.findViewById(R.id.rb_plug_open));
        // Turn the minute wheel to 5 minutes (the wheel steps by 5).
        ViewGroup wheels = (ViewGroup) ((ViewGroup) countdown.findViewById(R.id.time_pick_view)).getChildAt(0);
        // setValueInternal with true fires the wheel's change listener, which setValue would not;
        // index 1 is 5 minutes because the wheel steps by 5.
        ReflectionHelpers.callInstanceMethod(wheels.getChildAt(0), "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        tap(countdown.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
        // The countdown editor finishes once the countdown is saved.
        assertTrue(countdown.isFinishing());
        // Back on the plug screen.
        controller.pause().resume();
        // Only one linkage exists, so the first value is the countdown.
        JSONObject linkage = gateway.model.linkages.values().iterator().next();
        assertTrue(linkage.toJSONString(), linkage.toJSONString().contains("\"on\""));
        TextView remaining = plug.findViewById(R.id.tv_count_time);
        assertEquals(View.VISIBLE, remaining.getVisibility());
        String shown = read(remaining);
        // After about a second of running, a 5-minute countdown reads 04:5x, so only that prefix
        // is checked.
        assertTrue(shown, shown.contains("04:5"));
    }

    @Test
    public void countdownUnderTenSecondsIsRefused() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        Activity plug = openController(device(devNo, 1, "0F00", "SKT-1"));
        tap(plug.findViewById(R.id.ll_countdown));
        Activity countdown = openStarted(plug);
        // The wheels stand at 00:00.
        tap(countdown.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
        // An empty linkage map shows nothing was sent, and the editor staying open shows the save
        // was refused.
        assertTrue(gateway.model.linkages.isEmpty());
        assertFalse(countdown.isFinishing());
    }

    @Test
    public void timerIsAddedOnTheGatewayAndListed() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        Activity plug = openController(device(devNo, 1, "0F00", "SKT-1"));
        tap(plug.findViewById(R.id.ll_timing));
        ActivityController<TimingTaskActivity> tasks =
                Robolectric.buildActivity(TimingTaskActivity.class, shadowOf(plug).getNextStartedActivity()).setup();
        tap(tasks.get().findViewById(com.ixdavo.lib.bean.R.id.setting));
        Activity timer = openStarted(tasks.get());
        // 07:30, switch the plug on.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) timer.findViewById(R.id.time_pick_view)).getChildAt(0);
        // The hour wheel goes to 7 and the minute wheel to 30, each notifying its listener.
        ReflectionHelpers.callInstanceMethod(wheels.getChildAt(0), "setValueInternal",
                ClassParameter.from(int.class, 7), ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(wheels.getChildAt(1), "setValueInternal",
                ClassParameter.from(int.class, 30), ClassParameter.from(boolean.class, true));
        tap(timer.findViewById(R.id.rb_plug_open));
        tap(timer.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
        assertTrue(timer.isFinishing());
        String rule = gateway.model.linkages.values().iterator().next().toJSONString();
        // The saved rule must hold the time 07:30 and the on action.
        assertTrue(rule, rule.contains("07:30") && rule.contains("\"on\""));
        // The screen is resumed so the list reloads, and half a second lets it fill.
        tasks.pause().resume();
        idleFor(Duration.ofMillis(500));
        // The row reads the open action's name followed by "dev" and the device number.
        assertTrue(texts(tasks.get().getWindow().getDecorView()).contains(timer.getString(R.string.open) + "dev" + devNo));
    }

    @Test
    public void monthlyPowerComesFromTheCloud() throws Exception {
        // houseOnTheCloud makes the house first, since energy is reported under its id.
        long houseId = houseOnTheCloud(ACCOUNT);
        // A plug with a meter (0F00 has none and shows no energy); it reported energy twice today.
        int devNo = gateway.addDevice("SKT-M", 0, "0F01");
        cloud.reportEnergy(houseId, devNo, 1, 1.25);
        cloud.reportEnergy(houseId, devNo, 1, 2.25);
        Activity screen = openController(device(devNo, 1, "0F01", "SKT-M"));
        idleFor(Duration.ofSeconds(1));
        // The two readings add up: 1.25 + 2.25 = 3.50, shown with two decimals and the kW·h unit.
        assertEquals("3.50kW·h", read(ReflectionHelpers.<PlugControllerBinding>getField(screen, "binding").textTwo));
    }
}

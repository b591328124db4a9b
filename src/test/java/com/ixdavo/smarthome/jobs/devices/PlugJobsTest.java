package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.PlugControllerBinding;
import com.ixdavo.smarthome.ui.device.plug.PlugControllerActivity;
import com.ixdavo.smarthome.ui.smart.LinkageCountdownActivity;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/** Plugs: power, outlet, switch memory and indicator, countdown from the plug controller. */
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

    @Test
    public void outletSwitchAndIndicatorAreWrittenToThePlug() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        Activity screen = openController(device(devNo, 1, "0F00", "SKT-1"));
        idleFor(Duration.ofSeconds(2));
        PlugControllerBinding binding = ReflectionHelpers.getField(screen, "binding");
        screen.findViewById(R.id.ll_child_lock).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(1), gateway.model.channel(devNo, 1).attrs.get(0xFC04 + ":0"));
        screen.findViewById(R.id.ll_light).performClick();
        idleFor(Duration.ofSeconds(1));
        // The plug takes the switch attribute inverted: 0 is on.
        assertEquals(Integer.valueOf(0), gateway.model.channel(devNo, 1).attrs.get("0:" + 0x5004));
        assertTrue(binding.switchButton.isChecked());
        binding.switchButton.performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(255), gateway.model.channel(devNo, 1).attrs.get("6:" + 0x4003));
    }

    @Test
    public void countdownIsSetOnTheGatewayAndShownOnThePlug() throws Exception {
        int devNo = gateway.addDevice("SKT-1", 0, "0F00");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceActivityLauncher.openDeviceController(from, device(devNo, 1, "0F00", "SKT-1"));
        ActivityController<PlugControllerActivity> controller =
                Robolectric.buildActivity(PlugControllerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        Activity plug = controller.get();
        plug.findViewById(R.id.ll_countdown).performClick();
        Activity countdown = openStarted(plug);
        assertTrue(countdown instanceof LinkageCountdownActivity);
        countdown.findViewById(R.id.rb_plug_open).performClick();
        // Turn the minute wheel to 5 minutes (the wheel steps by 5).
        ViewGroup wheels = (ViewGroup) ((ViewGroup) countdown.findViewById(R.id.time_pick_view)).getChildAt(0);
        ReflectionHelpers.callInstanceMethod(wheels.getChildAt(0), "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        countdown.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        idleFor(Duration.ofSeconds(1));
        assertTrue(countdown.isFinishing());
        // Back on the plug screen.
        controller.pause().resume();
        JSONObject linkage = gateway.model.linkages.values().iterator().next();
        assertTrue(linkage.toJSONString(), linkage.toJSONString().contains("\"on\""));
        TextView remaining = plug.findViewById(R.id.tv_count_time);
        assertEquals(View.VISIBLE, remaining.getVisibility());
        assertTrue(remaining.getText().toString(), remaining.getText().toString().contains("04:5"));
    }
}

/*
 * Controller tests: each puts one device with a type code on the fake gateway and opens its screen
 * with `openController` from a `DeviceItemBean` built by `device`. The test then taps controls and
 * passes time with `idleFor` so commands reach the gateway. Each assertion reads the last command
 * or state stored for channel 1 with `gateway.deviceState`. The type code alone decides which
 * controller opens: 0100 a light controller, 4B00 the rack, 4001 music, and 0D00 the generic
 * screen.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.ClotheshorseControllerBinding;
import com.ixdavo.smarthome.ui.device.clotheshorse.ClotheshorseControllerActivity;
import com.ixdavo.smarthome.ui.device.common.DeviceControllerActivity;
import com.ixdavo.smarthome.ui.device.light.LightControllerActivity;
import com.ixdavo.smarthome.ui.device.music.MusicControllerActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Switches, the generic device screen, the clothes-drying rack and background music. */
public class ApplianceJobsTest extends DeviceJobBase {

    @Test
    public void switchTurnsOnFromItsPicture() throws Exception {
        int devNo = gateway.addDevice("SW-1", 0, "0100");
        LightControllerActivity screen = (LightControllerActivity) openController(device(devNo, 1, "0100", "SW-1"));
        // Tapping the picture sends state 1. The picture view is then selected, which shows the
        // lit image.
        tap(screen.findViewById(R.id.light_view));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.getLightView().isSelected());
        // The lit picture shows, at full strength.
        android.widget.ImageView lit = screen.findViewById(R.id.iv_selected);
        // The lit image is read and then checked for full opacity: image alpha 255 and view alpha
        // 1.
        read(lit);
        assertEquals(255, lit.getImageAlpha());
        assertEquals(1f, lit.getAlpha(), 0f);
    }

    @Test
    public void otherDeviceOpensTheGenericScreenUnderItsName() throws Exception {
        int devNo = gateway.addDevice("REL-1", 0, "0D00");
        Activity screen = openController(device(devNo, 1, "0D00", "REL-1"));
        // The class is compared with a null guard, so a screen that never opened fails this assert
        // instead of throwing.
        assertEquals(DeviceControllerActivity.class, screen == null ? null : screen.getClass());
        // The generic screen shows "dev" and the device number, e.g. "dev3" for number 3, not the
        // serial REL-1.
        assertEquals("dev" + devNo, read(find(screen.getWindow().getDecorView(), "dev" + devNo)));
    }

    @Test
    public void rackGoesDownAndLightsUp() throws Exception {
        int devNo = gateway.addDevice("RACK-1", 0, "4B00");
        Activity screen = openController(device(devNo, 1, "4B00", "RACK-1"));
        assertTrue(screen instanceof ClotheshorseControllerActivity);
        tap(screen.findViewById(R.id.iv_down));
        idleFor(Duration.ofSeconds(1));
        // The down button sends `motorSet` with param 2.
        assertEquals("motorSet", gateway.deviceState(devNo, 1).getString("oper"));
        assertEquals(2, gateway.deviceState(devNo, 1).getIntValue("param"));
        tap(screen.findViewById(R.id.rl_illumination));
        idleFor(Duration.ofSeconds(1));
        assertEquals("illuminationSet", gateway.deviceState(devNo, 1).getString("oper"));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("param"));
        // The binding is a field of the screen read by reflection. `selectSix` must be selected
        // once lighting is on.
        assertTrue(ReflectionHelpers.<ClotheshorseControllerBinding>getField(screen, "binding").selectSix.isSelected());
        // Disinfect for the picked time (minutes).
        tap(screen.findViewById(R.id.rl_disinfect));
        // The second picker entry gives 10 minutes, sent as param2 of `disinfectSet`.
        LightJobsTest.pick(1);
        idleFor(Duration.ofSeconds(1));
        assertEquals("disinfectSet", gateway.deviceState(devNo, 1).getString("oper"));
        assertEquals(10, gateway.deviceState(devNo, 1).getIntValue("param2"));
    }

    @Test
    public void musicIsSwitchedOnAndTakesItsSource() throws Exception {
        int devNo = gateway.addDevice("MUS-1", 0, "4001");
        Activity screen = openController(device(devNo, 1, "4001", "MUS-1"));
        assertTrue(screen instanceof MusicControllerActivity);
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        assertEquals("powerOn", gateway.deviceState(devNo, 1).getString("oper"));
        // The USB button sends `mode` with param 1, and the USB label then shows on screen.
        tap(screen.findViewById(R.id.iv_usb));
        idleFor(Duration.ofSeconds(1));
        assertEquals("mode", gateway.deviceState(devNo, 1).getString("oper"));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("param"));
        String usb = screen.getString(com.ixdavo.lib.bean.R.string.music_controller_usb);
        assertEquals(usb, read(find(screen.getWindow().getDecorView(), usb)));
        tap(screen.findViewById(R.id.iv_volume_up));
        idleFor(Duration.ofSeconds(1));
        assertEquals("higher", gateway.deviceState(devNo, 1).getString("oper"));
    }
}

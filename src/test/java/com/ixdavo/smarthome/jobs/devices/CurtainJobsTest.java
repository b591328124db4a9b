/*
 * Drives the curtain controller and the travel measuring screen, then checks the state and
 * attribute values the simulated gateway holds afterwards. Each test registers a curtain, opens
 * its controller and taps. A model named HA-WSDM-1 gets a position bar and CUR-1 does not, and
 * measuring is reached through the last entry of the settings popup.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.CurtainControllerBinding;
import com.ixdavo.smarthome.ui.device.curtain.CurtainControllerActivity;
import com.ixdavo.smarthome.ui.device.curtain.CurtainMeasureActivity;
import com.ixdavo.smarthome.widget.ProgressView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Curtains: open, stop and close, position and travel measuring from the curtain controller. */
public class CurtainJobsTest extends DeviceJobBase {

    @Test
    public void curtainOpensStopsAndCloses() throws Exception {
        int devNo = gateway.addDevice("CUR-1", 0, "0200");
        Activity screen = openController(device(devNo, 1, "0200", "CUR-1"));
        assertTrue(screen instanceof CurtainControllerActivity);
        // Only motor curtains (HA-WSDM models) offer a position bar.
        assertEquals(View.GONE, ReflectionHelpers.<CurtainControllerBinding>getField(screen, "binding").llProgress.getVisibility());
        // Open stores state 1, stop stores state 3 and close stores state 0, all on channel 1.
        tap(screen.findViewById(R.id.iv_open));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        // While the curtain runs, stop and close are the lit buttons.
        assertTrue(screen.findViewById(R.id.iv_stop).isSelected());
        assertTrue(screen.findViewById(R.id.iv_close).isSelected());
        tap(screen.findViewById(R.id.iv_stop));
        idleFor(Duration.ofMillis(2500));
        assertEquals(3, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertFalse(screen.findViewById(R.id.iv_stop).isSelected());
        tap(screen.findViewById(R.id.iv_close));
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, gateway.deviceState(devNo, 1).getIntValue("state"));
        // After close, open is the lit button again.
        assertTrue(screen.findViewById(R.id.iv_open).isSelected());
    }

    @Test
    public void motorCurtainShowsItsPositionAndStepsIt() throws Exception {
        int devNo = gateway.addDevice("HA-WSDM-1", 0, "0200");
        // level is seeded at 102, and one add tap raises it to 153, a step of 51, with the bar
        // following.
        gateway.model.channel(devNo, 1).state.put("level", 102);
        Activity screen = openController(device(devNo, 1, "0200", "HA-WSDM-1"));
        idleFor(Duration.ofSeconds(1));
        ProgressView position = ReflectionHelpers.<CurtainControllerBinding>getField(screen, "binding").progressView;
        assertEquals(102, position.getProgress());
        tap(screen.findViewById(R.id.iv_add));
        idleFor(Duration.ofSeconds(1));
        assertEquals(153, gateway.deviceState(devNo, 1).getIntValue("level"));
        assertEquals(153, position.getProgress());
    }

    @Test
    public void travelIsMeasuredAfterTheConfirmation() throws Exception {
        int devNo = gateway.addDevice("CUR-1", 0, "0200");
        Activity curtain = openController(device(devNo, 1, "0200", "CUR-1"));
        tap(curtain.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ViewGroup items = Shadows.shadowOf(curtain.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        // Measuring is the last child of the popup's layout_list.
        tap(items.getChildAt(items.getChildCount() - 1));
        Activity measure = openStarted(curtain);
        assertTrue(measure instanceof CurtainMeasureActivity);
        tap(measure.findViewById(R.id.tv_measure));
        idleFor(Duration.ofSeconds(1));
        // Not confirmed yet: nothing goes to the motor.
        assertNull(gateway.model.channel(devNo, 1).attrs.get("258:23"));
        tap(measure.findViewById(R.id.layout_check));
        // Ticking layout_check first lets the second measure tap write 2 to attribute 258:23 and
        // show the start toast.
        tap(measure.findViewById(R.id.tv_measure));
        idleFor(Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(2), gateway.model.channel(devNo, 1).attrs.get("258:23"));
        assertEquals(measure.getString(R.string.toast_curtain_measure_start), ShadowToast.getTextOfLatestToast());
    }
}

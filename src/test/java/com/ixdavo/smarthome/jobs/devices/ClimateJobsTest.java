/*
 * Drives the climate device controllers as a person would, then checks what reached the simulated
 * gateway and what the screen shows. Each test registers a device with gateway.addDevice, builds a
 * matching DeviceItemBean with device() under the same number and type code, opens its controller,
 * taps views and idles before asserting on gateway.deviceState or on the linkages held in
 * gateway.model. A test that seeds values into a channel's state does so before openController, so
 * the values are in place when the screen starts. clickPopupItem, the shared helper for picking an
 * entry from the settings popup a screen just showed, is also used by the power tests.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.device.acpartner.AcPartnerControllerActivity;
import com.ixdavo.smarthome.ui.device.acpartner.ModeSwitchActivity;
import com.ixdavo.smarthome.ui.device.airbox.AirBoxControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirFreshControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.AirWuHengControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.HeatControllerActivity;
import com.ixdavo.smarthome.ui.device.triple.TrinityControllerActivity;
import com.ixdavo.smarthome.ui.device.triple.TripleDevManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Climate: air conditioners, fresh air, floor heating and its manager, the trinity panel, the air box, the AC partner. */
public class ClimateJobsTest extends DeviceJobBase {

    @Test
    public void airConditionerSwitchesOnAndRaisesItsTemperature() throws Exception {
        int devNo = gateway.addDevice("AC-1", 0, "4100");
        // The type code passed to addDevice is repeated in the bean, and the instanceof check
        // confirms which controller that code opens.
        Activity screen = openController(device(devNo, 1, "4100", "AC-1"));
        assertTrue(screen instanceof AirControllerActivity);
        // Before any tap the screen shows 16°C, and one add tap stores 17, so each add tap is one
        // degree.
        read(find(screen.getWindow().getDecorView(), "16°C"));
        tap(screen.findViewById(R.id.iv_switch));
        // Each tap is followed by an idle so the work it scheduled runs before the gateway state
        // and the selected flags are read.
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        // The switch icon's selected flag is how the screen shows power, so it is checked against
        // the gateway's powerOn.
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());

        tap(screen.findViewById(R.id.iv_add));
        idleFor(Duration.ofSeconds(1));
        assertEquals(17, gateway.deviceState(devNo, 1).getIntValue("tempDesire"));
        read(find(screen.getWindow().getDecorView(), "17°C"));

        // The second mode tab stores mode 1.
        tap(screen.findViewById(R.id.iv_tab2));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("mode"));
        assertTrue(screen.findViewById(R.id.iv_tab2).isSelected());
    }

    @Test
    public void wuhengAirConditionerSwitchesOnAndTakesAModeFromItsPopup() throws Exception {
        int devNo = gateway.addDevice("AC-WH", 0, "4102");
        Activity screen = openController(device(devNo, 1, "4102", "AC-WH"));
        assertTrue(screen instanceof AirWuHengControllerActivity);
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        // After power on, add again takes tempDesire to 17.
        tap(screen.findViewById(R.id.iv_add));
        idleFor(Duration.ofSeconds(1));
        assertEquals(17, gateway.deviceState(devNo, 1).getIntValue("tempDesire"));

        // On this model the mode comes from a popup opened by the mode row rather than from tabs,
        // and the cold entry stores mode 2.
        tap(screen.findViewById(R.id.layout_model));
        // The entry is looked up by its string resource, the same text the popup rows display.
        clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.air_condition_mode_cold));
        idleFor(Duration.ofSeconds(1));
        assertEquals(2, gateway.deviceState(devNo, 1).getIntValue("mode"));
    }

    @Test
    public void freshAirSwitchesOnAndChangesMode() throws Exception {
        int devNo = gateway.addDevice("FRESH-1", 0, "4200");
        Activity screen = openController(device(devNo, 1, "4200", "FRESH-1"));
        assertTrue(screen instanceof AirFreshControllerActivity);
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(2));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());
        // Smart mode stores mode 1 and clears the fresh mode icon, so the two mode icons are never
        // lit together.
        tap(screen.findViewById(R.id.iv_mode_smart));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("mode"));
        assertTrue(screen.findViewById(R.id.iv_mode_smart).isSelected());
        assertFalse(screen.findViewById(R.id.iv_mode_fresh).isSelected());
    }

    @Test
    public void freshAirShowsTheTopOfItsPm25Scale() throws Exception {
        int devNo = gateway.addDevice("FRESH-2", 0, "4200");
        Activity screen = openController(device(devNo, 1, "4200", "FRESH-2"));
        idleFor(Duration.ofSeconds(1));
        // 1000, the top label of the PM2.5 scale, is found as text anywhere under the decor view.
        read(find(screen.getWindow().getDecorView(), "1000"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ring's touch area is built from its drawn path
    public void floorHeatingTakesItsTargetFromATapOnTheRing() throws Exception {
        int devNo = gateway.addDevice("HEAT-4", 0, "4300");
        // tempDesire is seeded at 20 before the screen opens, and power is switched on next
        // because a switched-off heater ignores target changes, as
        // heatingAndFreshAirSendNothingWhileSwitchedOff shows.
        gateway.model.channel(devNo, 1).state.put("tempDesire", 20);
        Activity screen = openController(device(devNo, 1, "4300", "HEAT-4"));
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        // The ring runs from 5°C at the bottom left, clockwise, to 35°C at the bottom right: its
        // right-hand point is 31°C.
        View ring = ReflectionHelpers.<com.ixdavo.smarthome.binding.HeatControllerBinding>getField(screen, "binding").progressView;
        // arcRect is the bounds the ring's arc is drawn in, and the touch lands on its right edge,
        // halfway down.
        android.graphics.RectF arc = ReflectionHelpers.getField(ring, "arcRect");
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are dispatched straight to the ring
        // view, so the ring sees a tap with no movement.
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, arc.right, arc.centerY(), 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, arc.right, arc.centerY(), 0));
        idleFor(Duration.ofSeconds(1));
        assertEquals(31, gateway.deviceState(devNo, 1).getIntValue("tempDesire"));
    }

    @Test
    public void floorHeatingSwitchesOnAndRaisesItsTarget() throws Exception {
        int devNo = gateway.addDevice("HEAT-1", 0, "4300");
        gateway.model.channel(devNo, 1).state.put("tempDesire", 20);
        Activity screen = openController(device(devNo, 1, "4300", "HEAT-1"));
        assertTrue(screen instanceof HeatControllerActivity);
        // The seeded 20 shows as 20°C, and one add tap takes both the gateway and the screen to
        // 21.
        read(find(screen.getWindow().getDecorView(), "20°C"));
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        tap(screen.findViewById(R.id.iv_add));
        idleFor(Duration.ofSeconds(1));
        assertEquals(21, gateway.deviceState(devNo, 1).getIntValue("tempDesire"));
        read(find(screen.getWindow().getDecorView(), "21°C"));
    }

    @Test
    public void heatingAndFreshAirSendNothingWhileSwitchedOff() throws Exception {
        int heatNo = gateway.addDevice("HEAT-3", 0, "4300");
        gateway.model.channel(heatNo, 1).state.put("tempDesire", 20);
        Activity heat = openController(device(heatNo, 1, "4300", "HEAT-3"));
        // Add is tapped while the heater is still off, so the floor_heat_open toast appears,
        // tempDesire stays 20 and no oper key is written.
        tap(heat.findViewById(R.id.iv_add));
        idleFor(Duration.ofSeconds(1));
        assertEquals(heat.getString(com.ixdavo.lib.bean.R.string.floor_heat_open), ShadowToast.getTextOfLatestToast());
        assertEquals(20, gateway.deviceState(heatNo, 1).getIntValue("tempDesire"));
        assertFalse(gateway.deviceState(heatNo, 1).containsKey("oper"));

        int freshNo = gateway.addDevice("FRESH-2", 0, "4200");
        Activity fresh = openController(device(freshNo, 1, "4200", "FRESH-2"));
        // Likewise, a fan level on the switched-off fresh-air unit shows its tip and writes no
        // speed.
        tap(fresh.findViewById(R.id.iv_level2));
        idleFor(Duration.ofSeconds(1));
        assertEquals(fresh.getString(com.ixdavo.lib.bean.R.string.air_fresh_switch_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(gateway.deviceState(freshNo, 1).containsKey("speed"));
    }

    @Test
    public void floorHeatingManagerSetsTheTemperatureProtection() throws Exception {
        int devNo = gateway.addDevice("HEAT-2", 0, "0800");
        Activity heat = openController(device(devNo, 1, "0800", "HEAT-2"));
        // This controller's settings popup has a device manager entry, and openStarted returns the
        // activity the heat screen started.
        tap(heat.findViewById(com.ixdavo.lib.bean.R.id.setting));
        clickPopupItem(heat.getString(com.ixdavo.lib.bean.R.string.device_manager));
        Activity manager = openStarted(heat);
        assertTrue(manager instanceof TripleDevManagerActivity);
        idleFor(Duration.ofSeconds(1));
        // Toggling low-temperature protection sends oper enableLowTempProtect with param 1.
        tap(manager.findViewById(R.id.sb_low_temp_save));
        idleFor(Duration.ofSeconds(1));
        assertEquals("enableLowTempProtect", gateway.deviceState(devNo, 1).getString("oper"));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("param"));

        tap(manager.findViewById(R.id.layout_outdoor_temp));
        // The picker opens on its first value, 30.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        idleFor(Duration.ofSeconds(1));
        // Submitting the outdoor temperature picker unchanged sends setHighTempProtect with that
        // first value.
        assertEquals("setHighTempProtect", gateway.deviceState(devNo, 1).getString("oper"));
        assertEquals(30, gateway.deviceState(devNo, 1).getIntValue("param"));
    }

    @Test
    public void airBoxShowsItsReadingsWithAChartPagePerReading() throws Exception {
        int devNo = gateway.addDevice("AIRBOX-1", 0, "0B00");
        JSONObject state = gateway.model.channel(devNo, 1).state;
        state.put("pm2.5", 35);
        // Temperature and humidity are seeded as 2350 and 4500 and read back below as 23℃ and
        // 45%RH, so the screen shows the value divided by 100 without its fraction (23.5 shows as
        // 23).
        state.put("temp", 2350);
        state.put("humi", 4500);
        Activity screen = openController(device(devNo, 1, "0B00", "AIRBOX-1"));
        assertTrue(screen instanceof AirBoxControllerActivity);
        idleFor(Duration.ofSeconds(2));
        ViewPager pages = screen.findViewById(R.id.air_box_viewpager);
        // The readings page, then PM2.5, temperature and humidity charts.
        assertEquals(4, pages.getAdapter().getCount());
        // The PM2.5 label is built from its format resource with 35 as the argument, so the check
        // follows the app's own wording.
        read(find(pages.getChildAt(0), screen.getString(com.ixdavo.lib.bean.R.string.air_box_pm25_value, "35")));
        View readings = pages.getChildAt(0).findViewById(R.id.recycler_view_air_box);
        // readListed walks the readings list for a row containing the text and fails, listing
        // every text, when no row has it.
        ClimatePowerJobsTest.readListed(readings, "23℃");
        ClimatePowerJobsTest.readListed(readings, "45%RH");
    }

    @Test
    public void airBoxChartPageOpensWithItsTitle() throws Exception {
        int devNo = gateway.addDevice("AIRBOX-2", 0, "0B00");
        gateway.model.channel(devNo, 1).state.put("pm2.5", 35);
        Activity screen = openController(device(devNo, 1, "0B00", "AIRBOX-2"));
        idleFor(Duration.ofSeconds(2));
        ViewPager pages = screen.findViewById(R.id.air_box_viewpager);
        // Page 1 is selected without animation, and the idle that follows lets the pager build the
        // PM2.5 chart page.
        pages.setCurrentItem(1, false);
        idleFor(Duration.ofSeconds(1));
        String title = screen.getString(com.ixdavo.lib.bean.R.string.air_box_pm25_chart);
        View page = find(pages, title);
        // find returns the title's own text view, and climbing parents until the parent is the
        // pager yields the whole page holding it.
        while (page.getParent() != pages) {
            page = (View) page.getParent();
        }
        // The page's texts must begin with the title and a line break, so the title is the first
        // text on its page, and the full texts serve as the failure message.
        assertTrue(texts(page), texts(page).startsWith(title + "\n"));
    }

    @Test
    public void trinityPanelSwitchesItsAirConditionerOn() throws Exception {
        // Channel n takes units[n - 1], so the air conditioner is channel 2, the one asserted at
        // the end.
        String[] units = {"7401", "4601", "0800", "4701"};
        int devNo = gateway.addDevice("TRI-1", 0, units);
        // The panel and its air conditioner, floor heating and fresh air as the device sync stores them.
        DeviceItemBean panel = null;
        // Every channel is saved with its linkage device number set to this same device, and panel
        // keeps only the channel-1 bean because the ternary assigns it on the first pass alone.
        for (int ch = 1; ch <= units.length; ch++) {
            DeviceItemBean unit = device(devNo, ch, units[ch - 1], "TRI-1");
            unit.setLinkageDeviceNum(devNo);
            com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(unit);
            panel = panel == null ? unit : panel;
        }
        Activity screen = openController(panel);
        assertTrue(screen instanceof TrinityControllerActivity);
        idleFor(Duration.ofSeconds(2));
        // The person swipes to the second page, the panel's units.
        ((ViewPager) screen.findViewById(R.id.triple_temp_viewpager)).setCurrentItem(1, false);
        // The air conditioner switch on the units page sends powerOn 1 to channel 2, not to the
        // panel's channel 1.
        tap(screen.findViewById(R.id.iv_switch_air_condition));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 2).getIntValue("powerOn"));
        assertTrue(screen.findViewById(R.id.iv_switch_air_condition).isSelected());
    }

    @Test
    public void acPartnerSleepModeIsSwitchedOnAsALinkage() throws Exception {
        // The user's own house on the cloud, where each switch syncs the partner (its time bars then show).
        com.ixdavo.lib.bean.HouseItemBean house = new com.ixdavo.lib.bean.HouseItemBean();
        // The id from houseOnTheCloud is stored on both the house and the device bean.
        house.setHouseId(houseOnTheCloud(ACCOUNT));
        house.setMasterSlaveFlag(1);
        com.ixdavo.smarthome.database.SmartHomeRepository.saveHouse(house);
        int devNo = gateway.addDevice("ACP-1", 0, "3100");
        DeviceItemBean item = device(devNo, 1, "3100", "ACP-1");
        item.setHouseId(house.getHouseId());
        // The partner has learned its air conditioner's codes.
        item.setExtraAttributesJson("{\"isStudy\":\"1\"}");
        Activity screen = openController(item);
        assertTrue(screen instanceof AcPartnerControllerActivity);
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.ac_partner_mode_select));
        Activity modes = openStarted(screen);
        assertTrue(modes instanceof ModeSwitchActivity);
        tap(modes.findViewById(R.id.switch_sleep_mode).findViewById(R.id.switch_button));
        idleFor(Duration.ofSeconds(1));
        // The first linkage the gateway holds is the sleep one, enabled, with irSleep as the
        // command of its first action.
        JSONObject sleep = gateway.model.linkages.get(0);
        assertEquals(1, sleep.getIntValue("enable"));
        assertEquals("irSleep", sleep.getJSONArray("linkage").getJSONObject(0).getString("cmd"));
        // The time bars leave the rows their room: sleep goes off again and cold mode goes on.
        tap(modes.findViewById(R.id.switch_sleep_mode).findViewById(R.id.switch_button));
        idleFor(Duration.ofSeconds(1));
        // A second tap on the same switch keeps linkage 0 but sets its enable to 0, and cold mode
        // then appears as linkage 1, enabled.
        assertEquals(0, gateway.model.linkages.get(0).getIntValue("enable"));
        tap(modes.findViewById(R.id.switch_cold_mode).findViewById(R.id.switch_button));
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.model.linkages.get(1).getIntValue("enable"));
    }

    /** Taps the entry with the given name in the popup list that the screen showed last. */
    static void clickPopupItem(String name) {
        // The popup comes from the application shadow's latest popup window, so this must be
        // called straight after the tap that opened it.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tap goes to the label's parent, the row around the text, not to the text view that
        // matched the name.
        tap((View) find(content, name).getParent());
    }
}

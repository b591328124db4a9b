/*
 * Setting tests for a circuit breaker and a trinity panel. The breaker test logs in as the owner
 * of a cloud house, opens the protection settings and picks an over-power operation from a dialog.
 * It then checks both the command the gateway got and the label the screen shows. The panel test
 * stores four units as channels of one gateway device, builds a timed task through three screens,
 * and checks the linkage stored on the gateway. `firstNumberPicker` finds the number picker inside
 * a dialog.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.device.airswitch.AirSwitchSettingActivity;
import com.ixdavo.smarthome.ui.device.triple.TimingAddActivity;
import com.ixdavo.smarthome.ui.device.triple.TrinityTimedTaskActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A circuit breaker's protection settings and the trinity panel's timed task. */
public class BreakerSettingJobsTest extends DeviceJobBase {

    @Test
    public void breakerTakesAnOverPowerProtectionValue() throws Exception {
        // The house's owner logs in (the cloud answers roleType 2).
        long houseId = houseOnTheCloud(ACCOUNT);
        logIn(ACCOUNT, PASSWORD);
        int devNo = gateway.addDevice("BRK-3", 0, "4902");
        // The channel state gets `cirtType` 2 before the screen opens, so the controller reads it
        // from the gateway.
        gateway.model.channel(devNo, 1).state.put("cirtType", 2);
        DeviceItemBean item = device(devNo, 1, "4902", "BRK-3");
        item.setHouseId(houseId);
        Activity breaker = openController(item);
        idleFor(Duration.ofSeconds(2));
        tap(breaker.findViewById(R.id.item_protection_setting));
        Activity setting = openStarted(breaker);
        assertTrue(setting instanceof AirSwitchSettingActivity);
        tap(setting.findViewById(R.id.tv_over_power));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The second of the over-power operations.
        firstNumberPicker(picker.getWindow().getDecorView()).setValue(1);
        tap(picker.findViewById(R.id.tv_submit));
        idleFor(Duration.ofSeconds(1));
        JSONObject state = gateway.deviceState(devNo, 1);
        assertEquals("overPowerProtect", state.getString("oper"));
        assertEquals(1, state.getIntValue("param4"));
        assertEquals(setting.getString(com.ixdavo.lib.bean.R.string.air_switch_operate_1),
                read(setting.findViewById(R.id.tv_over_power).findViewById(R.id.tv_item_right)));
    }

    @Test
    public void trinityPanelTimedTaskSwitchesTheFloorHeatingOn() throws Exception {
        // Four unit type codes on one gateway device become channels 1 to 4 in this order.
        String[] units = {"7401", "4601", "0800", "4701"};
        int devNo = gateway.addDevice("TRI-2", 0, units);
        // The panel and its air conditioner, floor heating and fresh air as the device sync stores them.
        DeviceItemBean panel = null;
        // Each channel is saved with the panel's own number as its linkage device. `panel` keeps
        // the first, channel 1 (7401), which opens the panel controller.
        for (int ch = 1; ch <= units.length; ch++) {
            DeviceItemBean unit = device(devNo, ch, units[ch - 1], "TRI-2");
            unit.setLinkageDeviceNum(devNo);
            // This is the database `SmartHomeRepository`, not the api one used elsewhere for
            // reading devices.
            com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(unit);
            panel = panel == null ? unit : panel;
        }
        Activity screen = openController(panel);
        idleFor(Duration.ofSeconds(2));
        tap(screen.findViewById(R.id.ll_timing));
        Activity tasks = openStarted(screen);
        tap(tasks.findViewById(com.ixdavo.lib.bean.R.id.setting));
        Activity add = openStarted(tasks);
        assertTrue(add instanceof TimingAddActivity);
        tap(add.findViewById(R.id.itv_unselected_task));
        Activity choose = openStarted(add);
        assertTrue(choose instanceof TrinityTimedTaskActivity);
        // The floor heating row (the first) is picked and set to open.
        tap(choose.findViewById(R.id.iv_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 1 of the dialog's picker sets the chosen unit to open, sent as `powerOn`.
        firstNumberPicker(picker.getWindow().getDecorView()).setValue(1);
        tap(picker.findViewById(R.id.tv_submit));
        idle();
        tap(add.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
        // Saving finishes the add screen once the gateway holds exactly one linkage.
        assertTrue(add.isFinishing());
        assertEquals(1, gateway.model.linkages.size());
        JSONObject task = gateway.model.linkages.values().iterator().next().getJSONArray("linkage").getJSONObject(0);
        assertEquals("airHeater", task.getString("cmd"));
        assertEquals("powerOn", task.getString("oper"));
        // devCh 3 is the channel made from the third unit code, 0800, which the task targets with
        // `airHeater`.
        assertEquals(3, task.getIntValue("devCh"));
    }

    /**
     * Depth-first search returning the view itself if it is a `NumberPicker`, else the first found
     * among its children in index order, else null.
     */
    private static NumberPicker firstNumberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstNumberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.airswitch.AirSwitchControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.EnergyMachineControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.EnergySelfActivity;
import com.ixdavo.smarthome.ui.device.triple.TimingTaskActivity;
import com.ixdavo.smarthome.ui.smart.LinkageTimingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Energy machine, power distribution (circuit breakers, their readings) and timed tasks. */
public class ClimatePowerJobsTest extends DeviceJobBase {

    @Test
    public void energyMachineTakesAHandMode() throws Exception {
        int devNo = gateway.addDevice("ENERGY-1", 0, "4A00");
        // The units of the all-in-one machine as it reports them: the host and a running fan coil.
        gateway.model.channel(devNo, 1).state.put("devList", JSON.parseArray(
                "[{\"cmd\":\"airMaster\",\"mode\":1,\"online\":1},{\"cmd\":\"airCondition\",\"powerOn\":1}]"));
        Activity screen = openController(device(devNo, 1, "4A00", "ENERGY-1"));
        assertTrue(screen instanceof EnergyMachineControllerActivity);
        idleFor(Duration.ofSeconds(1));
        assertTrue(screen.findViewById(R.id.iv_ai_mode_1).isSelected());
        screen.findViewById(R.id.iv_hand_mode_1).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(5, gateway.deviceState(devNo, 1).getIntValue("mode"));
        assertTrue(screen.findViewById(R.id.iv_hand_mode_1).isSelected());
        assertFalse(screen.findViewById(R.id.iv_ai_mode_1).isSelected());
    }

    @Test
    public void energyMachineSavesASelfDefinedMode() throws Exception {
        int devNo = gateway.addDevice("ENERGY-2", 0, "4A00");
        gateway.model.channel(devNo, 1).state.put("devList", JSON.parseArray(
                "[{\"cmd\":\"airMaster\",\"mode\":1,\"online\":1},{\"cmd\":\"airCondition\",\"powerOn\":1}]"));
        Activity screen = openController(device(devNo, 1, "4A00", "ENERGY-2"));
        idleFor(Duration.ofSeconds(1));
        screen.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.device_manager));
        Activity manager = openStarted(screen);
        manager.findViewById(R.id.item_custom_mode).performClick();
        Activity self = openStarted(manager);
        assertTrue(self instanceof EnergySelfActivity);
        idleFor(Duration.ofSeconds(1));
        self.findViewById(R.id.air_mode).performClick();
        // The first air mode of the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        self.findViewById(com.ixdavo.lib.bean.R.id.save).performClick();
        idleFor(Duration.ofSeconds(1));
        JSONObject state = gateway.deviceState(devNo, 1);
        assertEquals(1, state.getJSONObject("airCondition").getIntValue("param"));
        assertEquals(4, state.getJSONArray("airFresh").size());
        assertTrue(self.isFinishing());
    }

    @Test
    public void breakerShowsItsReadingsAndSwitchesOnAfterConfirming() throws Exception {
        int devNo = gateway.addDevice("BRK-1", 0, "4902");
        JSONObject state = gateway.model.channel(devNo, 1).state;
        state.put("cirtType", 2);
        state.put("vValue", 220.5);
        state.put("iValue", 1.5);
        Activity screen = openController(device(devNo, 1, "4902", "BRK-1"));
        assertTrue(screen instanceof AirSwitchControllerActivity);
        idleFor(Duration.ofSeconds(1));
        String shown = listed(screen.findViewById(R.id.recycler_view_status));
        assertTrue(shown, shown.contains("220.5V") && shown.contains("1.500A"));

        screen.findViewById(R.id.iv_switch).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idleFor(Duration.ofSeconds(3));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());
    }

    @Test
    public void timedTaskIsAddedToTheGatewayAndListed() throws Exception {
        int devNo = gateway.addDevice("BRK-2", 0, "4902");
        Activity breaker = openController(device(devNo, 1, "4902", "BRK-2"));
        breaker.findViewById(R.id.item_timing).performClick();
        Activity tasks = openStarted(breaker);
        assertTrue(tasks instanceof TimingTaskActivity);
        tasks.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        Activity add = openStarted(tasks);
        assertTrue(add instanceof LinkageTimingActivity);
        add.findViewById(R.id.tv_action_air_switch).performClick();
        add.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        idleFor(Duration.ofSeconds(1));
        assertTrue(add.isFinishing());
        assertEquals(1, gateway.model.linkages.size());

        Activity again = open(TimingTaskActivity.class, tasks.getIntent());
        String listedTasks = listed(again.findViewById(R.id.recycler_view_timing));
        assertTrue(listedTasks, listedTasks.contains(again.getString(com.ixdavo.lib.bean.R.string.air_switch_timing_open)));
    }

    /** The rows of a list, laid out on a tall screen (the controller's other views leave it no height here). */
    static String listed(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }
}

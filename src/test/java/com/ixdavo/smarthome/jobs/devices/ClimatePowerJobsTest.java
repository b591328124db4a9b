/*
 * Drives the energy machine, circuit breaker and timed-task screens, then checks what reached the
 * simulated gateway, either a channel's state or, for project settings, its params map. Tests seed
 * a channel before opening the controller, move through settings popups with
 * ClimateJobsTest.clickPopupItem and openStarted, and open a screen again from the same intent to
 * see values read back. readListed, also used by the climate tests, and listed are text helpers
 * for list views.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.device.airswitch.AirSwitchControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.EnergyMachineControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.EnergyProjectActivity;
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
                "[{\"cmd\":\"airMaster\",\"mode\":1,\"online\":1},{\"cmd\":\"airCondition\",\"powerOn\":1,\"tempDesire\":24,\"mode\":2,\"speed\":3},"
                + "{\"cmd\":\"airFresh\",\"powerOn\":1,\"mode\":1,\"speed\":1}]"));
        Activity screen = openController(device(devNo, 1, "4A00", "ENERGY-1"));
        assertTrue(screen instanceof EnergyMachineControllerActivity);
        // The person swipes to the modes page.
        ((ViewPager) screen.findViewById(R.id.energy_machine_viewpager)).setCurrentItem(1, false);
        idleFor(Duration.ofSeconds(1));
        // With the host in mode 1, the first AI mode icon is lit on open, and tapping hand mode 1
        // stores mode 5 and moves the selection to it.
        assertTrue(screen.findViewById(R.id.iv_ai_mode_1).isSelected());
        tap(screen.findViewById(R.id.iv_hand_mode_1));
        idleFor(Duration.ofSeconds(1));
        assertEquals(5, gateway.deviceState(devNo, 1).getIntValue("mode"));
        assertTrue(screen.findViewById(R.id.iv_hand_mode_1).isSelected());
        assertFalse(screen.findViewById(R.id.iv_ai_mode_1).isSelected());
        // Heat among the fresh-air keys of the third page lights its own key, not Auxiliary heat's.
        ((ViewPager) screen.findViewById(R.id.energy_machine_viewpager)).setCurrentItem(2, false);
        // The fresh-air adjust tab is tapped before the heat key, which lies among that tab's
        // keys.
        tap(screen.findViewById(R.id.rb_air_fresh_adjust));
        View heat = screen.findViewById(R.id.iv_auto_heat);
        tap(heat);
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("heat"));
        // The label beside the key, child 1 of its row, must read ir_key_heat, which shows that
        // the lit key is Heat.
        assertEquals(screen.getString(R.string.ir_key_heat), read(((ViewGroup) heat.getParent()).getChildAt(1)));
        assertTrue(heat.isSelected());
        View auxHeat = find(screen.getWindow().getDecorView(), screen.getString(R.string.energy_fresh_aux_heat));
        // Auxiliary heat is found by its label, and its icon, child 0 of the same row, must stay
        // unlit.
        assertFalse(((ViewGroup) auxHeat.getParent()).getChildAt(0).isSelected());
        // Power on the first page sends the fan coil with the temperature, mode and speed it stands at.
        ((ViewPager) screen.findViewById(R.id.energy_machine_viewpager)).setCurrentItem(0, false);
        idleFor(Duration.ofSeconds(1));
        tap(screen.findViewById(R.id.energy_switch));
        idleFor(Duration.ofSeconds(1));
        // After the switch tap, the first entry of the stored devList is the fan coil, and its
        // five fields are joined into one string so that a mismatch shows all of them at once.
        JSONObject air = gateway.deviceState(devNo, 1).getJSONArray("devList").getJSONObject(0);
        assertEquals("airCondition 0 24 2 3", air.getString("cmd") + " " + air.getIntValue("powerOn") + " "
                + air.getIntValue("tempDesire") + " " + air.getIntValue("mode") + " " + air.getIntValue("speed"));
    }

    @Test
    public void energyMachineSavesASelfDefinedMode() throws Exception {
        int devNo = gateway.addDevice("ENERGY-2", 0, "4A00");
        // This machine's fan coil reports only powerOn, with no temperature, mode or speed.
        gateway.model.channel(devNo, 1).state.put("devList", JSON.parseArray(
                "[{\"cmd\":\"airMaster\",\"mode\":1,\"online\":1},{\"cmd\":\"airCondition\",\"powerOn\":1}]"));
        // A fresh-air detection input the machine holds.
        gateway.model.channel(devNo, 1).params.put("airFresh", JSON.parseObject("{\"loop_3\":1530}"));
        Activity screen = openController(device(devNo, 1, "4A00", "ENERGY-2"));
        idleFor(Duration.ofSeconds(1));
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.device_manager));
        Activity manager = openStarted(screen);
        // In the device manager, the custom mode item opens EnergySelfActivity.
        tap(manager.findViewById(R.id.item_custom_mode));
        Activity self = openStarted(manager);
        assertTrue(self instanceof EnergySelfActivity);
        idleFor(Duration.ofSeconds(1));
        tap(self.findViewById(R.id.air_mode));
        // The first air mode of the list.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        tap(self.findViewById(com.ixdavo.lib.bean.R.id.save));
        idleFor(Duration.ofSeconds(1));
        JSONObject state = gateway.deviceState(devNo, 1);
        // Saving writes airCondition with param 1, for the first air mode, and an airFresh array
        // of four entries, then finishes the screen.
        assertEquals(1, state.getJSONObject("airCondition").getIntValue("param"));
        assertEquals(4, state.getJSONArray("airFresh").size());
        assertTrue(self.isFinishing());
        // Then the project screen reads the machine's parameters.
        tap(manager.findViewById(R.id.item_project_debug));
        Activity project = openStarted(manager);
        idleFor(Duration.ofSeconds(4));
        read(find(project.getWindow().getDecorView(), "1530"));
    }

    @Test
    public void energyProjectParametersAreReadBackFromTheMachine() throws Exception {
        int devNo = gateway.addDevice("ENERGY-3", 0, "4A00");
        JSONObject machine = gateway.model.channel(devNo, 1).state;
        machine.put("devList", JSON.parseArray("[{\"cmd\":\"airMaster\",\"mode\":1,\"online\":1}]"));
        // The fresh-air detection inputs the machine holds.
        JSONObject fresh = new JSONObject();
        // Seven inputs each get in_i = 1600 and loop_i = 1500 + 10 * i, so loop_3 is 1530, the
        // text looked for below, and loop_7 is 1570.
        for (int i = 1; i <= 7; i++) {
            fresh.put("in_" + i, 1600);
            fresh.put("loop_" + i, 1500 + 10 * i);
        }
        gateway.model.channel(devNo, 1).params.put("airFresh", fresh);
        Activity screen = openController(device(devNo, 1, "4A00", "ENERGY-3"));
        idleFor(Duration.ofSeconds(1));
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.device_manager));
        Activity manager = openStarted(screen);
        tap(manager.findViewById(R.id.item_project_debug));
        Activity project = openStarted(manager);
        assertTrue(project instanceof EnergyProjectActivity);
        idleFor(Duration.ofSeconds(4));
        read(find(project.getWindow().getDecorView(), "1530"));
        // The person changes the first input to 1200 and sets it.
        ((EditText) ((ViewGroup) find(project.getWindow().getDecorView(), "In 1").getParent()).getChildAt(1)).setText("1200");
        tap(project.findViewById(R.id.fresh_set_status));
        idleFor(Duration.ofSeconds(1));
        // Setting writes into the channel's params rather than its state, and in_1 there becomes
        // 1200.
        assertEquals(1200, gateway.model.channel(devNo, 1).params.get("airFresh").getIntValue("in_1"));
        // Opened again, the screen reads the machine's parameters back.
        Activity again = open(EnergyProjectActivity.class, project.getIntent());
        idleFor(Duration.ofSeconds(4));
        read(find(again.getWindow().getDecorView(), "1200"));
    }

    @Test
    public void energyProjectTakesTheLastRunStatus() throws Exception {
        int devNo = gateway.addDevice("ENERGY-4", 0, "4A00");
        gateway.model.channel(devNo, 1).state.put("devList", JSON.parseArray("[{\"cmd\":\"airMaster\",\"mode\":1,\"online\":1}]"));
        // The project screen is opened directly, with the device bean under KEY_DEVICE_ITEM_BEAN,
        // skipping the controller and the manager.
        Activity project = open(EnergyProjectActivity.class,
                new Intent().putExtra("KEY_DEVICE_ITEM_BEAN", device(devNo, 1, "4A00", "ENERGY-4")));
        idleFor(Duration.ofSeconds(1));
        // The last of the run statuses, Defrost, goes out with the fan's rpm.
        tap(project.findViewById(R.id.air_energy_status));
        LightJobsTest.pick(7);
        read(find(project.getWindow().getDecorView(), "Defrost"));
        // Save rpm is tapped before the rpm set button, and run status 7 then lands as state in
        // the airCondition params.
        tap(project.findViewById(R.id.air_set_save_rpm));
        tap(project.findViewById(R.id.air_set_rpm));
        idleFor(Duration.ofSeconds(1));
        assertEquals(7, gateway.model.channel(devNo, 1).params.get("airCondition").getIntValue("state"));
    }

    @Test
    public void breakerShowsItsReadingsAndSwitchesOnAfterConfirming() throws Exception {
        int devNo = gateway.addDevice("BRK-1", 0, "4902");
        JSONObject state = gateway.model.channel(devNo, 1).state;
        // cirtType 2 with a voltage of 220.5 and a current of 1.5, which the status list shows as
        // 220.5V and 1.500A, the current with three decimals.
        state.put("cirtType", 2);
        state.put("vValue", 220.5);
        state.put("iValue", 1.5);
        Activity screen = openController(device(devNo, 1, "4902", "BRK-1"));
        assertTrue(screen instanceof AirSwitchControllerActivity);
        idleFor(Duration.ofSeconds(1));
        readListed(screen.findViewById(R.id.recycler_view_status), "220.5V");
        readListed(screen.findViewById(R.id.recycler_view_status), "1.500A");

        // Switching on goes through the confirmation dialog's positive button, and the gateway and
        // the lit switch are checked after three seconds.
        tap(screen.findViewById(R.id.iv_switch));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("powerOn"));
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());
    }

    @Test
    public void timedTaskIsAddedToTheGatewayAndListed() throws Exception {
        // The house's owner logs in (the cloud answers roleType 2): the breaker's timed tasks are theirs.
        long houseId = houseOnTheCloud(ACCOUNT);
        logIn(ACCOUNT, PASSWORD);
        int devNo = gateway.addDevice("BRK-2", 0, "4902");
        DeviceItemBean item = device(devNo, 1, "4902", "BRK-2");
        item.setHouseId(houseId);
        Activity breaker = openController(item);
        idleFor(Duration.ofSeconds(1));
        tap(breaker.findViewById(R.id.item_timing));
        Activity tasks = openStarted(breaker);
        assertTrue(tasks instanceof TimingTaskActivity);
        tap(tasks.findViewById(com.ixdavo.lib.bean.R.id.setting));
        Activity add = openStarted(tasks);
        assertTrue(add instanceof LinkageTimingActivity);
        // Choosing the breaker action and tapping the setting view saves the task and finishes the
        // add screen.
        tap(add.findViewById(R.id.tv_action_air_switch));
        tap(add.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
        assertTrue(add.isFinishing());
        assertEquals(1, gateway.model.linkages.size());
        // A breaker's task goes out as the breaker's own command.
        JSONObject task = gateway.model.linkages.values().iterator().next().getJSONArray("linkage").getJSONObject(0);
        assertEquals("cirtBreaker", task.getString("cmd"));

        // A new task list built from the same intent must list the task under the
        // air_switch_timing_open text.
        Activity again = open(TimingTaskActivity.class, tasks.getIntent());
        readListed(again.findViewById(R.id.recycler_view_timing), again.getString(com.ixdavo.lib.bean.R.string.air_switch_timing_open));
    }

    /** Reads, as a person does, the first text of the list that holds the given part; fails when none does. */
    static String readListed(View list, String part) {
        // A text view whose text contains part ends the search and returns its text as read.
        if (list instanceof TextView && ((TextView) list).getText().toString().contains(part)) {
            return read(list);
        }
        // Children are searched depth first in child order, so the first match in layout order
        // wins, and views that are not groups skip the loop.
        for (int i = 0; list instanceof ViewGroup && i < ((ViewGroup) list).getChildCount(); i++) {
            String found = readListed(((ViewGroup) list).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        // A RecyclerView whose subtree has no match fails with all its texts, while any other view
        // returns null so its caller keeps looking. A list nested deeper therefore fails the whole
        // call at that point, even if a later sibling would match.
        if (list instanceof RecyclerView) {
            throw new AssertionError("no row shows " + part + ": " + texts(list));
        }
        return null;
    }

    /** The rows of a list, laid out on a tall screen (the controller's other views leave it no height here). */
    static String listed(View list) {
        // An exact 1080 by 4000 pixel measure and layout give the list the room to place its rows
        // before their texts are gathered.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }
}

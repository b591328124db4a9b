/*
 * Drives the defence-device screens and the occupancy sensor's do-not-disturb periods against the
 * gateway model from DeviceJobBase. The defence tests add devices to the gateway, store them in
 * the app's database and open the security page as the house owner. They then check the on or off
 * value in the gateway's defence map under the key type_device_channel. The mode test also stores
 * an arming linkage, edits the "leave home" mode and then runs it. The do-not-disturb tests reach
 * the periods screen through the sensor's manager and check the RecordList the gateway receives,
 * including the check that two periods may not overlap.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.smarthome.binding.SpecificTimesBinding;
import com.ixdavo.smarthome.ui.device.security.SecurityControllerActivity;
import com.ixdavo.smarthome.ui.device.sensor.NoDisturbActivity;
import com.ixdavo.smarthome.ui.smart.SpecificTimesActivity;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Security and sensors: arm and disarm a defence device, a security mode; the occupancy sensor's do-not-disturb periods. */
public class SecurityJobsTest extends DeviceJobBase {

    @Test
    public void sensorIsArmedAndDisarmed() throws Exception {
        int devNo = gateway.addDevice("PIR-1", 0, "0D02");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The security controller has its own launcher; a plain activity starts it and openStarted
        // brings it up.
        DeviceActivityLauncher.openSecurityController(from, device(devNo, 1, "0D02", "PIR-1"));
        Activity screen = openStarted(from);
        assertTrue(screen instanceof SecurityControllerActivity);
        tap(screen.findViewById(R.id.tv_defend_on));
        idleFor(Duration.ofSeconds(1));
        // The key is the type as a decimal number, the device number and channel 1, joined by
        // underscores: 0x0D02 is 3330, so device 4 gives "3330_4_1".
        String key = 0x0D02 + "_" + devNo + "_1";
        assertEquals("on", gateway.model.defence.get(key));
        // The on and off buttons exclude each other: selecting one clears the other.
        assertTrue(screen.findViewById(R.id.tv_defend_on).isSelected());
        assertFalse(screen.findViewById(R.id.tv_defend_off).isSelected());
        tap(screen.findViewById(R.id.tv_defend_off));
        idleFor(Duration.ofSeconds(1));
        assertEquals("off", gateway.model.defence.get(key));
        assertFalse(screen.findViewById(R.id.tv_defend_on).isSelected());
        assertTrue(screen.findViewById(R.id.tv_defend_off).isSelected());
    }

    @Test
    public void allDefenceDevicesAreArmedAtOnce() throws Exception {
        int smoke = gateway.addDevice("SMOKE-1", 0, "4D02");
        int door = gateway.addDevice("DOOR-1", 0, "4D03");
        int motion = gateway.addDevice("PIR-1", 0, "0D02");
        // Each device is stored in the app's database as well as added to the gateway.
        storeSecurityDevice(smoke, "4D02", "SMOKE-1");
        storeSecurityDevice(door, "4D03", "DOOR-1");
        storeSecurityDevice(motion, "0D02", "PIR-1");
        FragmentActivity host = openSecurityPageAsOwner();
        // Each device the gateway holds is listed, none reported deleted (readDef lists them all).
        assertEquals("dev" + smoke, read(((RecyclerView) host.findViewById(R.id.recyclerListView)).getChildAt(0).findViewById(R.id.tv_device_name)));
        // Either no dialog appeared or the latest one is not the deleted-device warning.
        android.app.Dialog deleted = ShadowDialog.getLatestDialog();
        assertTrue(deleted == null || !texts(deleted.getWindow().getDecorView()).contains(host.getString(com.ixdavo.lib.bean.R.string.dialog_dev_has_delete)));
        // One switch arms all the listed devices together.
        tap(host.findViewById(R.id.tv_defend_switch));
        idleFor(Duration.ofSeconds(2));
        assertEquals("on", gateway.model.defence.get(0x4D02 + "_" + smoke + "_1"));
        assertEquals("on", gateway.model.defence.get(0x4D03 + "_" + door + "_1"));
        // The 0D00 group command arms the motion sensor too.
        assertEquals("on", gateway.model.defence.get(0x0D02 + "_" + motion + "_1"));
    }

    @Test
    public void disarmedSensorsButtonReadsArmAndArmsIt() throws Exception {
        int motion = gateway.addDevice("PIR-1", 0, "0D02");
        storeSecurityDevice(motion, "0D02", "PIR-1");
        FragmentActivity host = openSecurityPageAsOwner();
        RecyclerView list = host.findViewById(R.id.recyclerListView);
        // The button names the action it takes, not the state the sensor is in.
        assertEquals("Arm", read(list.getChildAt(0).findViewById(R.id.tv_do)));
        // Tapping the row's action area arms the sensor, and the button then offers the opposite
        // action.
        tap(list.getChildAt(0).findViewById(R.id.layout_do));
        idleFor(Duration.ofSeconds(1));
        assertEquals("on", gateway.model.defence.get(0x0D02 + "_" + motion + "_1"));
        assertEquals("Disarm", read(list.getChildAt(0).findViewById(R.id.tv_do)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dot is drawn as the list draws it
    public void doorSensorRowDrawsARoundStateDot() throws Exception {
        int door = gateway.addDevice("DOOR-1", 0, "0D03");
        storeSecurityDevice(door, "0D03", "DOOR-1");
        RecyclerView list = openSecurityPageAsOwner().findViewById(R.id.recyclerListView);
        View dot = list.getChildAt(0).findViewById(R.id.circle_view);
        read(dot);
        // The bitmap takes the view's laid-out size, so the dot must already be measured.
        Bitmap drawn = Bitmap.createBitmap(dot.getWidth(), dot.getHeight(), Bitmap.Config.ARGB_8888);
        dot.draw(new Canvas(drawn));
        // The centre pixel must be painted while the corner stays transparent, which a square fill
        // would not give.
        assertTrue(Color.alpha(drawn.getPixel(dot.getWidth() / 2, dot.getHeight() / 2)) > 0);
        // The corner lies outside the circle.
        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)));
    }

    @Test
    public void unnamedSensorsArePulledUnderTheirTypeNames() throws Exception {
        // Sensors the gateway holds with no name of their own.
        gateway.addDevice("PIR-1", 0, "0D02");
        gateway.addDevice("DOOR-1", 0, "4D03");
        // pullDevices brings both sensors into the app; the motion sensor is expected in the first
        // row and the door sensor in the second.
        pullDevices();
        RecyclerView list = openSecurityPageAsOwner().findViewById(R.id.recyclerListView);
        assertEquals("Motion sensor", read(list.getChildAt(0).findViewById(R.id.tv_device_name)));
        assertEquals("Door sensor", read(list.getChildAt(1).findViewById(R.id.tv_device_name)));
    }

    @Test
    public void securityModeArmsTheSensorsItHolds() throws Exception {
        int door = gateway.addDevice("DOOR-1", 0, "0D01");
        storeSecurityDevice(door, "0D01", "DOOR-1");
        // A linkage of the house arms the sensor (as the sync stores it): the page offers the modes then.
        LinkageTaskBean arm = new LinkageTaskBean();
        // The task arms (status 1) the door sensor on channel 1; its type and number must match
        // the stored device.
        arm.setTaskType(2);
        arm.setDeviceType("0D01");
        arm.setDeviceNum(door);
        arm.setDeviceChannel(1);
        arm.setDeviceStatus(1);
        LinkageItemBean guard = new LinkageItemBean();
        guard.setHouseId(HOUSE_ID);
        guard.setLinkageNum(1);
        guard.setLinkageUid("guard-uid");
        guard.setLinkageTaskList(new ArrayList<>(Collections.singletonList(arm)));
        // The linkage is saved before the page opens.
        com.ixdavo.smarthome.database.SmartHomeRepository.saveLinkage(guard);
        FragmentActivity host = openSecurityPageAsOwner();
        // The "leave home" mode is edited: the sensor goes in it with defence area 12, then it is saved.
        tap(host.findViewById(R.id.tv_scene_edit));
        tap(host.findViewById(R.id.ll_scene_leave_home));
        Activity editor = openStarted(host);
        // Selecting the first row opens the area picker dialog.
        tap(((RecyclerView) editor.findViewById(R.id.refreshListView)).getChildAt(0).findViewById(R.id.ll_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel is found by a depth-first search of the dialog's views.
        NumberPicker area = firstWheel(picker.getWindow().getDecorView());
        area.setValue(3);
        tap(picker.findViewById(R.id.tv_submit));
        tap(editor.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idleFor(Duration.ofSeconds(2));
        // The editor finishes once the mode is saved.
        assertTrue(editor.isFinishing());
        // Back on the page, out of edit mode, the mode is run.
        tap(host.findViewById(R.id.tv_scene_edit));
        tap(host.findViewById(R.id.ll_scene_leave_home));
        idleFor(Duration.ofSeconds(2));
        assertEquals(host.getString(R.string.smart_scene_do_success), ShadowToast.getTextOfLatestToast());
        // Running the mode arms the door sensor on the gateway.
        assertEquals("on", gateway.model.defence.get(0x0D01 + "_" + door + "_1"));
    }

    /**
     * Depth-first search in pre-order that returns the first NumberPicker found, or null for a
     * view that is neither a picker nor a group, or a group with none beneath it.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void occupancySensorGetsADoNotDisturbPeriodSwitchedOn() throws Exception {
        int devNo = gateway.addDevice("HS8OS-EF1-3.0", 0, "0C04");
        Activity periods = openNoDisturb(devNo);
        RecyclerView list = periods.findViewById(R.id.recycler_view_disturb);
        ClimatePowerJobsTest.listed(list);
        SwitchButton first = list.getChildAt(0).findViewById(R.id.switch_button);
        // The periods start switched off.
        assertFalse(first.isChecked());
        tap(first);
        idleFor(Duration.ofSeconds(1));
        // The whole list of periods is sent in RecordList, both entries, even though only one
        // switch changed.
        JSONArray sent = gateway.deviceState(devNo, 1).getJSONArray("RecordList");
        assertEquals(2, sent.size());
        // Bit 7 of a period's param is its on switch.
        assertEquals(0x80, sent.getJSONObject(0).getIntValue("param") & 0x80);
        assertEquals(0, sent.getJSONObject(1).getIntValue("param") & 0x80);
        assertTrue(((SwitchButton) list.getChildAt(0).findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void doNotDisturbPeriodIsMovedButMayNotOverlapTheOther() throws Exception {
        int devNo = gateway.addDevice("HS8OS-EF1-3.0", 0, "0C04");
        Activity periods = openNoDisturb(devNo);
        RecyclerView list = periods.findViewById(R.id.recycler_view_disturb);
        ClimatePowerJobsTest.listed(list);
        // The two default periods: 00:00-02:00 and 04:00-06:00.
        tap(list.getChildAt(0).findViewById(R.id.ll_content));
        Activity times = openStarted(periods);
        assertTrue(times instanceof SpecificTimesActivity);
        SpecificTimesBinding wheels = DataBindingUtil.findBinding(times.findViewById(R.id.itv_repeat));
        // The end wheel's hour (the binding's startPicker sets the end).
        NumberPicker endHour = (NumberPicker) ((ViewGroup) ((ViewGroup) wheels.startPicker).getChildAt(0)).getChildAt(0);

        // Hour 5 ends the first period after 04:00, inside the second period of 04:00-06:00, so
        // the save is refused with a toast and the screen stays open.
        turn(endHour, 5);
        tap(times.findViewById(com.ixdavo.lib.bean.R.id.setting));
        assertEquals(times.getString(com.ixdavo.lib.bean.R.string.toast_start_end_time_repeat), ShadowToast.getTextOfLatestToast());
        assertFalse(times.isFinishing());

        // Hour 3 ends before 04:00, so the save goes through.
        turn(endHour, 3);
        tap(times.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
        assertTrue(times.isFinishing());
        JSONObject first = gateway.deviceState(devNo, 1).getJSONArray("RecordList").getJSONObject(0);
        // Times are in seconds: from 00:00 to 03:00 is 3 × 3600 = 10800.
        assertEquals(3 * 3600, first.getLongValue("endTime") - first.getLongValue("startTime"));
    }

    private static void turn(NumberPicker wheel, int value) {
        // The old value is kept for the listener call, because NumberPicker.setValue does not
        // notify listeners.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** The sensor's do-not-disturb screen, opened from its controller's manager as a user does. */
    private Activity openNoDisturb(int devNo) throws Exception {
        DeviceItemBean item = device(devNo, 1, "0C04", "HS8OS-EF1-3.0");
        // The sensor as the gateway import stored it.
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(item);
        Activity sensor = openController(item);
        idleFor(Duration.ofSeconds(1));
        tap(sensor.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ViewGroup items = shadowOf(sensor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_list);
        // The manager is the popup's last item.
        tap(items.getChildAt(items.getChildCount() - 1));
        Activity manager = openStarted(sensor);
        idleFor(Duration.ofSeconds(1));
        tap(manager.findViewById(R.id.item_no_disturb_set));
        Activity periods = openStarted(manager);
        assertTrue(periods instanceof NoDisturbActivity);
        return periods;
    }
}

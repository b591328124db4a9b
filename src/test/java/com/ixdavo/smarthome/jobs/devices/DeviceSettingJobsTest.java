package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.device.common.DeviceSettingActivity;
import com.ixdavo.smarthome.ui.panel.PanelDetailActivity;
import com.ixdavo.smarthome.ui.panel.PanelRelativeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Device settings: moving a device to another room, its related panels; deleting it removes it from the gateway. */
public class DeviceSettingJobsTest extends DeviceJobBase {

    @Test
    public void deletedDeviceLeavesTheGateway() throws Exception {
        // The screen offers deleting for a breaker (4902).
        int devNo = gateway.addDevice("BRK-1", 0, "4902");
        // A plain set-up Activity serves only as the launcher; openStarted(from) then yields the
        // screen that open started from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // What a controller's common-setting menu entry opens (BaseControllerActivity.openCommonSetting).
        DeviceSettingActivity.open(from, device(devNo, 1, "4902", "BRK-1"));
        Activity screen = openStarted(from);
        tap(screen.findViewById(R.id.tv_delete));
        // getLatestDialog returns the most recently shown dialog, so the confirm is taken right
        // after the delete tap opened it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's right-hand button runs its confirm (negative) listener.
        tap(confirm.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        // The delete reaches the gateway asynchronously, so one second of idling comes before the
        // gateway is asked.
        idleFor(Duration.ofSeconds(1));
        // A null state means the gateway no longer knows channel 1 of that device.
        assertNull(gateway.deviceState(devNo, 1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletedDeviceLeavesOtherLinkagesInPlace() throws Exception {
        int devNo = gateway.addDevice("BRK-1", 0, "4902");
        DeviceItemBean breaker = device(devNo, 1, "4902", "BRK-1");
        // The breaker is stored locally so that a linkage task can name its uid, which device()
        // builds as "uid-<devNo>-1".
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        repo.saveDeviceLocal(breaker);
        // Linkage 1 switches the breaker at a time; linkage 2, synced from the cloud without the
        // sensor its condition named, keeps only its task for a lamp.
        for (int num = 1; num <= 2; num++) {
            LinkageConditionBean at = new LinkageConditionBean();
            at.setConditionType(1);
            LinkageTaskBean task = new LinkageTaskBean();
            task.setTaskType(2);
            // Only linkage 1's task names the breaker; linkage 2's task names a uid that no stored
            // device carries.
            task.setRelationUid(num == 1 ? breaker.getDeviceUid() : "lamp-uid");
            LinkageItemBean linkage = new LinkageItemBean();
            linkage.setHouseId(HOUSE_ID);
            linkage.setLinkageNum(num);
            linkage.setLinkageUid("linkage-" + num);
            linkage.setLinkageConditionList(num == 1 ? new ArrayList<>(Collections.singletonList(at)) : new ArrayList<>());
            linkage.setLinkageTaskList(new ArrayList<>(Collections.singletonList(task)));
            repo.saveLinkage(linkage);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSettingActivity.open(from, breaker);
        Activity screen = openStarted(from);
        tap(screen.findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(1));
        // Linkage 1, whose only task used the breaker, goes with it; linkage 2 never touches the
        // breaker and must stay even though its condition list is empty.
        assertNull(repo.findLinkage(HOUSE_ID, 1));
        assertNotNull(repo.findLinkage(HOUSE_ID, 2));
    }

    @Test
    public void deviceIsMovedToAnotherRoom() throws Exception {
        // Both zones sit under floor 11, the id that zone() gives and the floor below uses, so the
        // room picker offers both rooms of 1F.
        ZoneItemBean kitchen = zone(21, "Kitchen");
        ZoneItemBean bedroom = zone(22, "Bedroom");
        FloorItemBean floor = new FloorItemBean(11L, "1F");
        floor.setHouseId(HOUSE_ID);
        floor.setZoneList(Arrays.asList(kitchen, bedroom));
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        // Floors go in through the api repository and zones through the database repository; the
        // picker reads both.
        repo.replaceFloors(Collections.singletonList(floor));
        com.ixdavo.smarthome.database.SmartHomeRepository.saveZones(Arrays.asList(kitchen, bedroom));
        DeviceItemBean lamp = device(5, 1, "0102", "DIM-1");
        lamp.setDeviceUid("lamp-uid");
        lamp.setFloorId(11L);
        lamp.setFloorName("1F");
        // The lamp starts in Kitchen (zone 21), so a move must change both the zone id and the
        // zone name.
        lamp.setZoneId(21L);
        lamp.setZoneName("Kitchen");
        repo.saveDeviceLocal(lamp);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSettingActivity.open(from, lamp);
        Activity screen = openStarted(from);
        tap(screen.findViewById(R.id.layout_select_zone));
        Dialog picker = ShadowDialog.getLatestDialog();
        // wheels gathers the pickers in view order; setting the second one to 1 selects Bedroom,
        // the second entry of the floor's zone list [Kitchen, Bedroom], which is zone 22.
        wheels(picker.getWindow().getDecorView(), new ArrayList<>()).get(1).setValue(1);
        tap(picker.findViewById(R.id.tv_submit));
        // Only the screen's submit writes the move; the picker's submit just fills in the choice.
        // The read-back follows without idling.
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.submit));
        DeviceItemBean moved = repo.findDeviceByIdentifier(HOUSE_ID, "lamp-uid");
        assertEquals("Bedroom", moved.getZoneName());
        assertEquals(22L, moved.getZoneId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownerRenamesADeviceAfterAnEmailLogIn() throws Exception {
        String account = "owner@example.com";
        long houseId = houseOnTheCloud(account);
        logIn(account, PASSWORD);
        DeviceItemBean lamp = device(5, 1, "0102", "DIM-1");
        // The lamp belongs to the cloud house rather than HOUSE_ID, so the edit rights come from
        // the email login's house.
        lamp.setHouseId(houseId);
        lamp.setDeviceUid("lamp-uid");
        SmartHomeRepository.newInstance().saveDeviceLocal(lamp);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSettingActivity.open(from, lamp);
        Activity screen = openStarted(from);
        EditText name = screen.findViewById(R.id.et_name);
        // The house's owner may rename its devices, whatever account kind they logged in with.
        assertTrue(name.isEnabled());
        name.setText("Desk lamp");
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.submit));
        // The rename is read back by uid under the same cloud house id that the lamp was stored
        // with.
        assertEquals("Desk lamp", SmartHomeRepository.newInstance().findDeviceByIdentifier(houseId, "lamp-uid").getDeviceName());
    }

    @Test
    public void relatedPanelsAreListedAndOpen() throws Exception {
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        DeviceItemBean lamp = device(5, 1, "0102", "DIM-1");
        lamp.setDeviceName("Lamp");
        repo.saveDeviceLocal(lamp);
        // A key panel whose key drives the lamp (its linked device number).
        DeviceItemBean panel = device(7, 1, "4A00", "PANEL-4");
        panel.setDeviceName("Hall panel");
        // A linkage device number of 5 matches the lamp's device number; that match is what
        // relates the panel to the lamp.
        panel.setLinkageDeviceNum(5);
        repo.saveDeviceLocal(panel);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // What a controller's panel-relation menu entry opens (BaseControllerActivity.showPopupMenu).
        PanelRelativeActivity.open(from, lamp);
        Activity screen = openStarted(from);
        RecyclerView list = screen.findViewById(R.id.recyclerListView);
        // Idling lets the list bind its rows before the texts are gathered and the first row is
        // tapped.
        idle();
        String shown = texts(screen.getWindow().getDecorView());
        // The gathered text doubles as the failure message, so a miss shows what the screen
        // listed.
        assertTrue(shown, shown.contains("Lamp") && shown.contains("Hall panel"));
        tap(list.getChildAt(0));
        Activity detail = openStarted(screen);
        assertTrue(detail instanceof PanelDetailActivity);
    }

    /**
     * Gives each zone HOUSE_ID and floor 11, the ids the move test's floor and lamp use.
     */
    private static ZoneItemBean zone(long id, String name) {
        ZoneItemBean zone = new ZoneItemBean(id, name);
        zone.setHouseId(HOUSE_ID);
        zone.setFloorId(11L);
        return zone;
    }

    /**
     * Walks the tree depth first and adds pickers to the list passed in, in view order; it returns
     * that same list so a call can be indexed directly.
     */
    private static List<NumberPicker> wheels(View root, List<NumberPicker> found) {
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }
}

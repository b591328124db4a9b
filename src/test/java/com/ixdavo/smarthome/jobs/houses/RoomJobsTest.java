package com.ixdavo.smarthome.jobs.houses;

import static com.ixdavo.smarthome.jobs.houses.FamilySettingJobsTest.form;
import static com.ixdavo.smarthome.jobs.houses.FamilySettingJobsTest.settings;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.UDID_A;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.visible;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.binding.RoomEditBinding;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.family.FamilySettingActivity;
import com.ixdavo.smarthome.ui.family.FloorChooseActivity;
import com.ixdavo.smarthome.ui.family.RoomAddActivity;
import com.ixdavo.smarthome.ui.family.RoomEditActivity;
import com.ixdavo.smarthome.ui.family.RoomManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

/** A house's rooms, from its settings' room row. */
public class RoomJobsTest extends AppTestBase {

    /** The room list as the house's settings open it. */
    private static ActivityController<RoomManagerActivity> rooms() throws Exception {
        FamilySettingActivity settings = settings();
        tap(form(settings).thirdItem);
        // The third settings row starts the room list; its intent comes from the shadow's
        // started-activity queue, and setup() runs create, start and resume on it.
        ActivityController<RoomManagerActivity> rooms = Robolectric.buildActivity(RoomManagerActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        idle();
        return rooms;
    }

    /** The room's form: the row of five icons, the name, the floor row, the public switch. */
    private static ViewGroup fields(RoomAddActivity add) {
        // Callers pick form fields by child index (0 icon row, 1 name, 2 floor row, 3 public
        // switch), so reordering the layout breaks every one of them.
        return (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void submit(Activity screen) {
        // The title bar's setting view is the save action on these screens; the one-second idle
        // lets the request and its answer run before anything is asserted.
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
    }

    /**
     * Only the first room of the first floor with that name is returned; with no matching floor it
     * returns null and the caller's get throws.
     */
    private JsonObject zone(long houseId, String floorName) {
        for (JsonElement floor : cloud.house(houseId).getAsJsonArray("floorList")) {
            if (floor.getAsJsonObject().get("floorName").getAsString().equals(floorName)) {
                return floor.getAsJsonObject().getAsJsonArray("zoneList").get(0).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aRoomIsAddedToTheHouse() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        ActivityController<RoomManagerActivity> rooms = rooms();
        tap(rooms.get().findViewById(com.ixdavo.lib.bean.R.id.setting));
        RoomAddActivity add = (RoomAddActivity) openStarted(rooms.get());
        // The second icon of the row; the cloud then records imgType "2" for the room.
        tap(((ViewGroup) fields(add).getChildAt(0)).getChildAt(1));
        type(fields(add).getChildAt(1), "Kitchen");
        // One tap on the public switch; the cloud then records isPublic 0.
        tap(fields(add).getChildAt(3));
        submit(add);

        JsonObject kitchen = zone(houseId, "1F");
        assertEquals("Kitchen", kitchen.get("zoneName").getAsString());
        assertEquals("2", kitchen.get("imgType").getAsString());
        assertEquals(0, kitchen.get("isPublic").getAsInt());
        assertTrue(add.isFinishing());
        // Pausing and resuming makes the list load again, so the room added on the other screen
        // appears.
        rooms.pause().resume();
        idle();
        assertTrue(shows(rooms.get().findViewById(R.id.room_fragment_recycler_view), "Kitchen"));
    }

    @Test
    public void aRoomListsItsDevicesAndTakesThemToAnotherFloor() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        ApiRequests api = new ApiRequests();
        // The ground floor is the first floor of the house record; zone() later finds it by its
        // name "1F".
        long ground = cloud.house(houseId).getAsJsonArray("floorList").get(0).getAsJsonObject().get("floorId").getAsLong();
        api.addZone(houseId, ground, "Kitchen", "1", "1", "1").blockingFirst();
        api.createFloor(houseId, "Upstairs").blockingFirst();
        long kitchen = zone(houseId, "1F").get("zoneId").getAsLong();
        ActivityController<RoomManagerActivity> rooms = rooms();
        // The lamp as a sync from the gateway leaves it in the phone's database.
        DeviceItemBean lamp = new DeviceItemBean();
        lamp.setHouseId(houseId);
        lamp.setFloorId(ground);
        lamp.setFloorName("1F");
        lamp.setZoneId(kitchen);
        lamp.setZoneName("Kitchen");
        lamp.setDeviceName("Ceiling lamp");
        lamp.setDeviceType("0102");
        lamp.setDeviceNum(5);
        lamp.setDeviceChannel(1);
        lamp.setIsShow(1);
        // The device is stored after the list opened; the pause and resume below make the list
        // reread it.
        SmartHomeRepository.saveDevices(Collections.singletonList(lamp));
        rooms.pause().resume();
        idle();

        // The first visible room row is the kitchen, the only room added.
        View row = visible(rooms.get().findViewById(R.id.room_fragment_recycler_view), R.id.rl_content).get(0);
        assertTrue(shows(row, "Kitchen"));
        tap(row);
        RoomEditActivity room = (RoomEditActivity) openStarted(rooms.get());
        assertTrue(shows(room.findViewById(R.id.recycler_view_device), "Ceiling lamp"));

        RoomEditBinding roomForm = DataBindingUtil.findBinding(room.findViewById(R.id.recycler_view_device));
        tap(roomForm.itemName);
        RoomAddActivity edit = (RoomAddActivity) openStarted(room);
        tap(fields(edit).getChildAt(2));
        // The floor chooser is started for a result; the test builds it from the recorded intent
        // and hands its result back to the edit screen with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        FloorChooseActivity floors = open(FloorChooseActivity.class, pick.intent);
        assertEquals("Choose a floor", read(floors.findViewById(R.id.tv_title)));
        // The second visible floor is "Upstairs", created after the ground floor.
        tap(((View) visible(floors.findViewById(R.id.recycler_list), R.id.tv_name).get(1).getParent()));
        shadowOf(edit).receiveResult(pick.intent, shadowOf(floors).getResultCode(), shadowOf(floors).getResultIntent());
        submit(edit);

        // Moving keeps the room's zone id; the stored lamp takes on the new floor's name and id.
        assertEquals(kitchen, zone(houseId, "Upstairs").get("zoneId").getAsLong());
        DeviceItemBean moved = SmartHomeRepository.getDeviceByNum(houseId, 5);
        assertEquals("Upstairs", moved.getFloorName());
        assertEquals(zone(houseId, "Upstairs").get("floorId").getAsLong(), moved.getFloorId());
    }

    @Test
    public void twoRoomsDeletedBeforeTheFirstAnswerBothLeaveTheList() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        ApiRequests api = new ApiRequests();
        long ground = cloud.house(houseId).getAsJsonArray("floorList").get(0).getAsJsonObject().get("floorId").getAsLong();
        for (String name : new String[]{"Kitchen", "Study", "Hall"}) {
            api.addZone(houseId, ground, name, "1", "1", "1").blockingFirst();
        }
        View list = rooms().get().findViewById(R.id.room_fragment_recycler_view);
        View first = visible(list, R.id.tv_delete).get(0);
        View second = visible(list, R.id.tv_delete).get(1);
        // Both deletes are clicked with no idle between them, so the second request starts before
        // the first answer arrives.
        first.performClick();
        second.performClick();
        idleFor(Duration.ofSeconds(1));

        // Of the three rooms, only Hall should be left after both answers.
        assertEquals(1, visible(list, R.id.rl_content).size());
        assertTrue(shows(list, "Hall"));
    }
}

/*
 * Drives the settings of one house end to end under Robolectric, checking each change both in the
 * house JSON held by the test base's cloud and on screen. Each test first seeds accounts and a
 * bound house through Session. It then reaches FamilySettingActivity the way a user does, through
 * settings(), and acts on rows found through form()'s binding. Prompts are answered with
 * confirm(), and the view searches come from HouseJobsTest. Every tap that talks to the cloud is
 * followed by idleFor, so queued work and callbacks finish before the assertions read results.
 */
package com.ixdavo.smarthome.jobs.houses;

import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.UDID_A;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.all;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.visible;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.binding.FamilySettingBinding;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.family.FamilyInfoActivity;
import com.ixdavo.smarthome.ui.family.FamilyInfoSeasonActivity;
import com.ixdavo.smarthome.ui.family.FamilyManagerActivity;
import com.ixdavo.smarthome.ui.family.FamilySettingActivity;
import com.ixdavo.smarthome.ui.family.RoomManagerActivity;
import com.ixdavo.smarthome.widget.ItemTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import app.data.SmartHomePrefs;

/** One house's settings, opened from its row on the house list. */
public class FamilySettingJobsTest extends AppTestBase {
    /**
     * A second account's login number. The add-member prompt is given it without its first
     * character, "13800000002", and the member is still stored under this account's id.
     */
    static final String MEMBER = "013800000002";

    /** The house list, then a tap on the (only) house's row. */
    static FamilySettingActivity settings() throws Exception {
        FamilyManagerActivity manager = open(FamilyManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyManagerActivity.class));
        // The list loads its houses while idling, so the row exists only after this wait.
        idleFor(Duration.ofSeconds(1));
        // Taps the first visible row with this id; with several houses this is simply whichever is
        // listed first.
        tap(visible(manager.getWindow().getDecorView(), R.id.itv_content).get(0));
        // The cast fails with ClassCastException if the tap started any other screen.
        FamilySettingActivity settings = (FamilySettingActivity) openStarted(manager);
        idleFor(Duration.ofSeconds(1));
        return settings;
    }

    static FamilySettingBinding form(FamilySettingActivity settings) {
        // The binding is looked up from a view inside the settings layout; the rows used by the
        // tests (firstItem to fifthItem, switchLayout, memberList) all come from it.
        return DataBindingUtil.findBinding(settings.findViewById(R.id.recycler_view_family_member));
    }

    /** Types into the latest prompt's fields and confirms it. */
    private static void confirm(String... inputs) {
        // Reads only the most recent dialog, so this must run straight after the tap that opened
        // the prompt. At least one input is required, or inputs[0] throws.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText(inputs[0]);
        // The second field is filled only when two values are given, for example a member's name
        // and account.
        if (inputs.length > 1) {
            ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input_2)).setText(inputs[1]);
        }
        tap(prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void houseIsRenamedPlacedAndItsSeasonsSet() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        FamilySettingActivity settings = settings();
        FamilySettingBinding form = form(settings);
        // The second row edits the house name through a one-field prompt.
        tap(form.secondItem);
        confirm("Cottage");
        assertEquals("Cottage", cloud.house(houseId).get("houseName").getAsString());
        assertTrue(shows(form.secondItem, "Cottage"));

        // The first row opens the place screen, whose first item opens a wheel picker for the
        // address.
        tap(form.firstItem);
        FamilyInfoActivity info = (FamilyInfoActivity) openStarted(settings);
        tap(all(info.findViewById(android.R.id.content), ItemTextView.class).get(0));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Moving only the first wheel to index 1 and submitting yields the place text asserted
        // below.
        all(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(1);
        tap(picker.findViewById(R.id.tv_submit));
        idleFor(Duration.ofSeconds(1));

        // The place is stored as three separate fields; the test joins them with single spaces to
        // compare against the row text.
        JsonObject place = cloud.house(houseId).getAsJsonObject("houseCondition");
        assertEquals("广东省 广州市 越秀区", place.get("province").getAsString() + " "
                + place.get("city").getAsString() + " " + place.get("area").getAsString());
        assertTrue(shows(form.firstItem, "广东省 广州市 越秀区"));

        // The third item on the place screen opens the season months.
        tap(all(info.findViewById(android.R.id.content), ItemTextView.class).get(2));
        FamilyInfoSeasonActivity seasons = (FamilyInfoSeasonActivity) openStarted(info);
        tap(seasons.findViewById(R.id.itv_spring));
        // Submitted without turning any wheel, spring is saved as "1~1", so both wheels start at
        // 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit));
        idleFor(Duration.ofSeconds(1));
        assertEquals("1~1", cloud.house(houseId).getAsJsonObject("houseCondition").get("spring").getAsString());
    }

    @Test
    public void membersAreAddedRemarkedAndRemoved() throws Exception {
        Session.create(cloud, MEMBER);
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        String memberId = cloud.account(MEMBER).get("id").getAsString();
        FamilySettingActivity settings = settings();
        FamilySettingBinding form = form(settings);

        // The add-member switch opens a two-field prompt: remark name first, then account.
        tap(form.switchLayout);
        confirm("Bob", MEMBER.substring(1));
        assertEquals("Bob", cloud.house(houseId).getAsJsonObject("members").get(memberId).getAsString());
        // One row per member: the house's existing member plus Bob, so Bob's row is at index 1.
        List<View> rows = visible(form.memberList, R.id.itv_content);
        assertEquals(2, rows.size());
        assertTrue(shows(rows.get(1), "Bob"));

        // Tapping a member's row opens a one-field prompt that replaces the remark stored for that
        // member.
        tap(rows.get(1));
        confirm("Brother");
        assertEquals("Brother", cloud.house(houseId).getAsJsonObject("members").get(memberId).getAsString());
        assertTrue(shows(form.memberList, "Brother"));

        // Index 1 is again Bob's row, since delete buttons follow the same row order.
        tap(visible(form.memberList, R.id.tv_delete).get(1));
        idleFor(Duration.ofSeconds(1));
        assertFalse(cloud.house(houseId).getAsJsonObject("members").has(memberId));
        assertFalse(shows(form.memberList, "Brother"));
    }

    @Test
    public void aNewMembersDetailsAreChecked() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        FamilySettingBinding form = form(settings());
        // Each entry holds a name, an account and the string resource name of the toast expected.
        // They cover an empty name, a number that is too short and a malformed email.
        String[][] refused = {{"", MEMBER.substring(1), "toast_input_member_account"},
                {"Bob", "1380000", "toast_phone_mismatch"}, {"Bob", "bob@home", "toast_email_mismatch"}};
        for (String[] details : refused) {
            // The prompt is reopened for every attempt, because confirm always works on the latest
            // dialog.
            tap(form.switchLayout);
            confirm(details[0], details[1]);
            assertEquals(string(details[2]), ShadowToast.getTextOfLatestToast());
        }
        // Still only the original member, so none of the refused attempts reached the cloud.
        assertEquals(1, cloud.house(houseId).getAsJsonObject("members").size());
    }

    @Test
    public void aMemberCannotManageTheHouse() throws Exception {
        Session.create(cloud, MEMBER);
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        // The member is added directly through the API, and blockingFirst waits for the reply
        // before the member logs in.
        new ApiRequests().addSubAccount(MEMBER, "Bob", houseId).blockingFirst();
        Session.logIn(MEMBER);
        FamilySettingActivity settings = settings();
        FamilySettingBinding form = form(settings);
        // For a member, the add-member switch and the fifth row are hidden.
        assertFalse(form.switchLayout.isShown());
        assertFalse(form.fifthItem.isShown());
        // The fourth row is refused with a toast instead of opening a screen, which the null next
        // activity confirms.
        tap(form.fourthItem);
        assertEquals(string("toast_sub_account_enable"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Resolves a string by resource name at run time so the test data can hold names. An unknown
     * name gives id 0, and getString then throws Resources.NotFoundException.
     */
    private static String string(String name) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    @Test
    public void ownershipIsHandedToAMember() throws Exception {
        Session.create(cloud, MEMBER);
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        new ApiRequests().addSubAccount(MEMBER, "Bob", houseId).blockingFirst();
        FamilySettingActivity settings = settings();
        // Each row shows its own count and opens its own screen: rooms, then the transfer.
        assertEquals("Rooms: 0", read(form(settings).thirdItem.findViewById(R.id.tv_item_right)));
        // The third row is the rooms row; its right-hand text counts rooms, "Rooms: 0" for a new
        // house.
        tap(form(settings).thirdItem);
        assertTrue(openStarted(settings) instanceof RoomManagerActivity);

        // The fifth row opens a sheet listing members who can take over the house.
        tap(form(settings).fifthItem);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View bob = sheet.findViewById(R.id.itv_member);
        assertTrue(shows(bob, "Bob"));
        tap(bob);
        // The confirm prompt is a second dialog opened by tapping Bob, hence the fresh latest
        // dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(1));

        // The cloud now names the member's account as owner.
        assertEquals(cloud.account(MEMBER).get("id").getAsLong(), cloud.house(houseId).get("ownerId").getAsLong());
        // The local copy of the house is updated too, its flag dropping to 0, and the add-member
        // switch disappears for the former owner.
        assertEquals(0, com.ixdavo.smarthome.database.SmartHomeRepository.getHouse(houseId).getMasterSlaveFlag());
        assertFalse(form(settings).switchLayout.isShown());
    }

    @Test
    public void sunTimesOfTheHousesPlaceAreFetched() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        // Seeds a full place and season set, so the sun-time lookup has a location to ask about.
        new ApiRequests().updateHouseCondition(houseId, "广东省", "广州市", "越秀区", "3~5", "6~8", "9~11", "12~2", "").blockingFirst();
        FamilySettingActivity settings = settings();
        tap(form(settings).firstItem);
        FamilyInfoActivity info = (FamilyInfoActivity) openStarted(settings);
        ItemTextView sunTimes = all(info.findViewById(android.R.id.content), ItemTextView.class).get(1);
        // The icon at the right of the second item fetches sun times. One fetch shows them, stores
        // the weather in prefs and saves them to the cloud.
        tap(sunTimes.findViewById(R.id.iv_item_right));
        idleFor(Duration.ofSeconds(1));

        assertTrue(shows(sunTimes, "06:30/18:30"));
        assertEquals("22", SmartHomePrefs.getInstance().getWeather().getTemNow());
        assertEquals("06:30/18:30", cloud.house(houseId).getAsJsonObject("houseCondition").get("sunBeginEnd").getAsString());

        // Confirmed without scrolling, the picker saves the times that its wheels show, on a
        // phone set to Shanghai time as the saved text is.
        TimeZone zone = TimeZone.getDefault();
        // The zone is swapped only around the tap that builds the picker and is then restored, so
        // later tests and the rest of this one run in the phone's usual zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        tap(sunTimes);
        TimeZone.setDefault(zone);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = all(picker.getWindow().getDecorView(), NumberPicker.class);
        StringBuilder shown = new StringBuilder();
        // The first four wheels are begin hour, begin minute, end hour and end minute. Each
        // displayed value is zero-padded and joined with ":" inside a time and "/" between times.
        // For example, wheels showing 6, 30, 18 and 30 give "06:30/18:30".
        for (int i = 0; i < 4; i++) {
            NumberPicker wheel = wheels.get(i);
            shown.append(String.format("%02d", Integer.parseInt(wheel.getDisplayedValues()[wheel.getValue()]))).append(i == 1 ? "/" : i == 3 ? "" : ":");
        }
        tap(picker.findViewById(R.id.tv_submit));
        idleFor(Duration.ofSeconds(1));
        assertEquals(shown.toString(), cloud.house(houseId).getAsJsonObject("houseCondition").get("sunBeginEnd").getAsString());
    }

    @Test
    public void aSeasonStoredWithoutMonthsLeavesTheOthersShown() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        // Winter is saved as "null~null" while the other seasons hold months.
        new ApiRequests().updateHouseCondition(houseId, "广东省", "广州市", "越秀区", "3~5", "6~8", "9~11", "null~null", "").blockingFirst();
        FamilySettingActivity settings = settings();
        tap(form(settings).firstItem);
        FamilyInfoActivity info = (FamilyInfoActivity) openStarted(settings);

        // The third item on the place screen summarises the seasons; autumn's months must still
        // appear despite winter's missing ones.
        ItemTextView seasons = all(info.findViewById(android.R.id.content), ItemTextView.class).get(2);
        assertTrue(shows(seasons, "9~11"));
    }
}

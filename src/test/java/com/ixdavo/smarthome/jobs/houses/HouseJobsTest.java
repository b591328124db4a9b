/*
 * Tests the user's houses: listing and switching the default, adding one from a scanned gateway
 * code, ignoring an address sent for another page, and editing floors. It also holds the
 * view-search helpers used by the other house tests. all() collects views of a type, visible()
 * collects visible views by id or exact text, and shows() finds shown text by substring. The two
 * UDIDs are shared gateway identities for the sibling tests.
 */
package com.ixdavo.smarthome.jobs.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.HouseAddBean;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.compoment.bus.event.HouseConditionEvent;
import com.ixdavo.smarthome.ui.family.FamilyAddActivity;
import com.ixdavo.smarthome.ui.family.FamilyInfoActivity;
import com.ixdavo.smarthome.ui.family.FamilyManagerActivity;
import com.ixdavo.smarthome.ui.family.FloorManagerActivity;
import com.ixdavo.smarthome.ui.gateway.AddDescriptionActivity;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.media.ScannerActivity;
import com.ixdavo.smarthome.widget.ItemTextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.SmartHomePrefs;

/** The user's houses, from FamilyManagerActivity. */
public class HouseJobsTest extends AppTestBase {
    static final String UDID_A = "0123456789abcdef0123456789abcdef";
    static final String UDID_B = "fedcba9876543210fedcba9876543210";

    @Test
    public void housesAreListedAndTheDefaultIsSwitched() throws Exception {
        // Both houses are added before logIn, so the session starts knowing about both.
        Session.register(cloud);
        HouseAddBean cottage = Session.addHouse(UDID_B, "Cottage");
        Session.addHouse(UDID_A, "Town flat");
        Session.logIn();

        FamilyManagerActivity screen = open(FamilyManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyManagerActivity.class));
        idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        assertTrue(shows(root, "Town flat"));
        assertTrue(shows(root, "Cottage"));

        // Only one house offers the set-default button, and tapping it makes the cottage the
        // default in prefs.
        List<View> setDefault = visible(root, R.id.tv_default);
        assertEquals(1, setDefault.size());
        tap(setDefault.get(0));
        idleFor(Duration.ofSeconds(1));

        assertEquals(cottage.getHouseId(), SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId());
        assertEquals(UDID_B, SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getUdid());

        // Home's sync with the cloud keeps the house the user chose.
        MainActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idleFor(Duration.ofSeconds(2));
        assertEquals(cottage.getHouseId(), SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId());
        assertTrue(shows(home.getWindow().getDecorView(), "Cottage"));
    }

    @Test
    public void scanningAGatewayCodeAddsAHouseAndGoesOnToBinding() throws Exception {
        Session.register(cloud);
        // Grants camera and storage permissions, maps this process's uid to the package and
        // registers the cache dir as external storage. Without these the scan and add screens
        // would stop at their permission or storage checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        ShadowEnvironment.addExternalDir(app.getCacheDir().getPath());
        FamilyManagerActivity manager = open(FamilyManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyManagerActivity.class));
        // The scan control is the first child of the list's parent, so this depends on the
        // layout's order.
        View scan = ((ViewGroup) manager.findViewById(R.id.recycler_view_family_manager).getParent()).getChildAt(0);
        tap(scan);
        ShadowActivity.IntentForResult scanner = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Returns the scanner's result with the UDID under "captureResult", which the list screen
        // turns into the add-house screen.
        shadowOf(manager).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("captureResult", UDID_A));
        idleFor(Duration.ofSeconds(1));

        FamilyAddActivity add = (FamilyAddActivity) openStarted(manager);
        // The first edit field on the add screen is the house name.
        EditText name = edits(add.getWindow().getDecorView()).get(0);
        name.setText("Town flat");
        // The address row opens the address screen, and the address chosen there shows on the row.
        View address = add.findViewById(R.id.layout_house_info);
        tap(address);
        idleFor(Duration.ofSeconds(1));
        FamilyInfoActivity info = (FamilyInfoActivity) openStarted(add);
        tap(all(info.findViewById(android.R.id.content), ItemTextView.class).get(0));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Setting the first wheel to index 1 gives the same place text as in the settings test.
        all(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(1);
        tap(picker.findViewById(R.id.tv_submit));
        idleFor(Duration.ofSeconds(1));
        assertTrue(shows(address, "广东省 广州市 越秀区"));
        // The toolbar's setting button submits the house and then opens the binding steps with the
        // UDID and name as extras.
        tap(add.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UDID_A, next.getStringExtra("KEY_UDID"));
        assertEquals("Town flat", next.getStringExtra("KEY_GATEWAY_NAME"));
        // Submitting also stores the gateway's IoT name, formed as "gw_" plus the UDID.
        assertEquals("gw_" + UDID_A, SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getIotDeviceName());
    }

    @Test
    public void addressSentForAnotherPageIsNotTakenForTheNewHouse() throws Exception {
        Session.register(cloud);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        ShadowEnvironment.addExternalDir(app.getCacheDir().getPath());
        FamilyAddActivity add = open(FamilyAddActivity.class,
                new Intent(app, FamilyAddActivity.class).putExtra("KEY_UDID", UDID_A));
        edits(add.getWindow().getDecorView()).get(0).setText("Town flat");
        // The house settings page's address (key TYPE_SETTING) is meant for that page alone.
        HouseCondition other = new HouseCondition();
        other.setProvince("广东省");
        // Posts an address tagged for the settings page while the add screen is open. The add
        // screen must not keep it, so no house condition is saved.
        LiveBus.getInstance().post(HouseConditionEvent.TAG, new HouseConditionEvent(other, "TYPE_SETTING"));
        tap(add.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(1));
        assertEquals(AddDescriptionActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertNull(SmartHomePrefs.getInstance().getHouseCondition());
    }

    @Test
    public void floorsAreAddedRenamedAndDeleted() throws Exception {
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        Context app = RuntimeEnvironment.getApplication();
        FloorManagerActivity floors = open(FloorManagerActivity.class,
                new Intent(app, FloorManagerActivity.class).putExtra("KEY_HOUSE_ID", houseId));
        // The setting button reveals the row for a new floor, whose name field is the first edit
        // field.
        tap(floors.findViewById(com.ixdavo.lib.bean.R.id.setting));
        edits(floors.getWindow().getDecorView()).get(0).setText("Upstairs");
        tap(visible(floors.getWindow().getDecorView(), R.id.iv_add).get(0));
        idleFor(Duration.ofSeconds(1));
        // "1F" is the floor a new house already has; the new floor follows it.
        assertEquals("[\"1F\",\"Upstairs\"]", floorNames(houseId));

        List<EditText> rows = edits(floors.getWindow().getDecorView());
        // The last edit field is the newest floor's row, so editing it renames Upstairs.
        EditText upstairs = rows.get(rows.size() - 1);
        upstairs.setText("Attic");
        // The first visible add icon is tapped again, and the rename is saved on top of the
        // existing floor rather than as a new one.
        tap(visible(floors.getWindow().getDecorView(), R.id.iv_add).get(0));
        idleFor(Duration.ofSeconds(1));
        assertEquals("[\"1F\",\"Attic\"]", floorNames(houseId));

        List<View> delete = visible(floors.getWindow().getDecorView(), R.id.tv_delete);
        // The last delete button belongs to the last floor.
        tap(delete.get(delete.size() - 1));
        idleFor(Duration.ofSeconds(1));
        assertEquals("[\"1F\"]", floorNames(houseId));
    }

    /**
     * Serialises the cloud's floor names in order, for example ["1F","Upstairs"]. A house without
     * "floorList" throws NullPointerException.
     */
    private String floorNames(long houseId) {
        JsonArray names = new JsonArray();
        for (JsonElement floor : cloud.house(houseId).getAsJsonArray("floorList")) {
            names.add(floor.getAsJsonObject().get("floorName"));
        }
        return names.toString();
    }

    /** Whether a person reads this text (or a text that holds it) on a shown view under root; fails on one they can't see. */
    public static boolean shows(View root, String text) {
        // Returns on the first match, and matching is by substring, so "Cottage" also matches
        // "Cottage 2". isShown also requires every ancestor to be visible.
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && view.getText().toString().contains(text)) {
                read(view);
                return true;
            }
        }
        return false;
    }

    static List<EditText> edits(View view) {
        return all(view, EditText.class);
    }

    /**
     * Depth-first, in child order. A view that matches is not searched further, so a matching
     * group's own descendants of the same type are not returned.
     */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    static List<View> visible(View view, int id) {
        // With no text, views are matched by id alone.
        return visible(view, id, null);
    }

    /** The visible views under view with this id, or (id NO_ID) showing this text. */
    static List<View> visible(View view, int id, String text) {
        List<View> found = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree from the search. Only views from the
        // start view downward are checked, not its ancestors.
        if (view.getVisibility() == View.VISIBLE) {
            // With a text, the id is ignored and the match is exact, unlike the substring match in
            // shows.
            if (text == null ? view.getId() == id
                    : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    found.addAll(visible(((ViewGroup) view).getChildAt(i), id, text));
                }
            }
        }
        return found;
    }
}

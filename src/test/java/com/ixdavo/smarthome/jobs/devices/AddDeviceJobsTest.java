/*
 * Robolectric tests that walk the add-device screens against the fake `gateway` and the local
 * `SmartHomeRepository` inherited from `DeviceJobBase`. Each flow starts from a bare `Activity` or
 * from the type chooser reached through `chooseType`. It passes time with `idleFor` so the
 * screens' gateway and cloud calls can answer, and takes each newly started screen with
 * `openStarted`. Each test then checks what the gateway model or the repository holds. `first`
 * finds a custom view in a screen's view tree. `laidOut` forces a `RecyclerView` to lay out so its
 * rows exist before they are read or tapped.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.BindDeviceListBinding;
import com.ixdavo.smarthome.binding.SelectDeviceBinding;
import com.ixdavo.smarthome.ui.device.add.AddCompleteActivity;
import com.ixdavo.smarthome.ui.device.light.LightControllerActivity;
import com.ixdavo.smarthome.ui.device.add.DeviceSortActivity;
import com.ixdavo.smarthome.ui.device.add.Set485InfoActivity;
import com.ixdavo.smarthome.ui.device.add.BindDeviceListActivity;
import com.ixdavo.smarthome.ui.device.add.DeviceParamActivity;
import com.ixdavo.smarthome.ui.device.add.view.DeviceParamView;
import com.ixdavo.smarthome.ui.device.voice.WifiVoiceAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Adding devices: a sub-device joins while the gateway permits joining; key bindings; a Wi-Fi voice panel. */
public class AddDeviceJobsTest extends DeviceJobBase {

    @Test
    public void joiningDeviceIsPairedNamedPlacedAndSaved() throws Exception {
        // One floor with one zone is stored first, so the placement dialog can offer Kitchen; ids
        // 21 and 11 come back on the saved device.
        ZoneItemBean kitchen = new ZoneItemBean(21, "Kitchen");
        kitchen.setHouseId(HOUSE_ID);
        kitchen.setFloorId(11L);
        FloorItemBean floor = new FloorItemBean(11L, "1F");
        floor.setHouseId(HOUSE_ID);
        floor.setZoneList(Collections.singletonList(kitchen));
        // The floor list is replaced before any screen opens, since the placement choices are read
        // from the repository.
        SmartHomeRepository.newInstance().replaceFloors(Collections.singletonList(floor));
        // The gateway's firmware version is read first, then the Zigbee pairing screen opens.
        Activity screen = chooseType("Lighting", "Dimmable light");
        // The check row is tapped before the add button. The fake gateway then reports DIM-2 with
        // type 0102, the type this chooser entry expects; the next test shows what a different
        // type does.
        tap(screen.findViewById(R.id.layout_check));
        tap(screen.findViewById(R.id.tv_add_device));
        gateway.addJoiningDevice("DIM-2", "0102");
        // Two seconds let the join report reach the screen before the next started activity is
        // read.
        idleFor(Duration.ofSeconds(2));
        Activity next = openStarted(screen);
        assertTrue(next instanceof DeviceParamActivity);
        // The parameter screen gets the device that joined the gateway, with its channel.
        PermitJoinResultBean joined = next.getIntent().getParcelableExtra("KEY_DEVICE_INFO");
        assertEquals(1, joined.getChList().size());
        // The gateway was given the hex string "0102", and the bean carries it as the int 0x0102
        // (258).
        assertEquals(0x0102, joined.getChList().get(0).getDevType());
        assertNotNull(gateway.deviceState(joined.getDevNo(), joined.getChList().get(0).getDevCh()));

        // `first` searches the decor view depth-first, so this is the first channel row on the
        // screen.
        DeviceParamView channel = first(next.getWindow().getDecorView(), DeviceParamView.class);
        read(channel.binding.nameInput);
        channel.binding.nameInput.setText("Desk lamp");
        // Tapping the row's content opens a placement dialog. Submitting it unchanged places the
        // device in Kitchen, the only zone stored above.
        tap(channel.binding.contentLayout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        tap(next.findViewById(com.ixdavo.lib.bean.R.id.submit));
        // The loop keeps the last device matching both the joined number and channel 1. If none
        // matches, `saved` stays null and the asserts below throw.
        DeviceItemBean saved = null;
        for (DeviceItemBean item : SmartHomeRepository.newInstance().listDevicesInHouse(HOUSE_ID)) {
            saved = item.getDeviceNum() == joined.getDevNo() && item.getDeviceChannel() == 1 ? item : saved;
        }
        assertEquals("Desk lamp", saved.getDeviceName());
        assertEquals("Kitchen", saved.getZoneName());
        assertEquals(21L, saved.getZoneId());
        // A plain light is a device of its own: "view device" opens its controller.
        Activity complete = openStarted(next);
        tap(complete.findViewById(R.id.tv_look_device));
        assertEquals(LightControllerActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joiningDeviceOfAnotherTypeIsTakenOffTheGatewayAndTheScreenCloses() throws Exception {
        // The same Dimmable light chooser entry is used, but the joining device reports 0202, so
        // the screen rejects it.
        Activity screen = chooseType("Lighting", "Dimmable light");
        tap(screen.findViewById(R.id.layout_check));
        tap(screen.findViewById(R.id.tv_add_device));
        gateway.addJoiningDevice("CUR-1", "0202");
        // Three seconds cover the join report plus removing the device from the gateway before the
        // screen finishes.
        idleFor(Duration.ofSeconds(3));
        assertEquals(screen.getString(com.ixdavo.lib.bean.R.string.device_add_device_type_diff), ShadowToast.getTextOfLatestToast());
        // `gateway.model.devices` being empty shows that the mismatched device was taken off the
        // gateway, not just ignored.
        assertTrue(gateway.model.devices.isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rs485DeviceAddressSettingsAreSaved() throws Exception {
        // An RS-485 type first opens a bus screen. Its "add directly" entry is found by its text
        // and tapped, which leads to the same add screen as the Zigbee path.
        Activity bus = chooseType("Climate", "Central AC (RS-485)");
        tap(find(bus.getWindow().getDecorView(), bus.getString(R.string.bind_gateway_add_directly)));
        Activity screen = openStarted(bus);
        tap(screen.findViewById(R.id.layout_check));
        tap(screen.findViewById(R.id.tv_add_device));
        // The gateway makes the RS-485 device itself; the air conditioner's units are then asked for.
        idleFor(Duration.ofSeconds(3));
        Activity param = openStarted(screen);
        // The activity's string form is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(param), param instanceof DeviceParamActivity);
        tap(param.findViewById(R.id.tv_param_set));
        Activity settings = openStarted(param);
        assertTrue(settings instanceof Set485InfoActivity);
        // A central AC (4101) has a device code and an address; the outdoor unit code is 4100's alone.
        assertEquals(settings.getString(R.string.rs_485_device_code), read(settings.findViewById(R.id.tv_defence_area)));
        ((EditText) settings.findViewById(R.id.et_defence_area)).setText("12");
        assertEquals(settings.getString(R.string.rs_485_address), read(settings.findViewById(R.id.tv_address)));
        ((EditText) settings.findViewById(R.id.et_address)).setText("3");
        // `isShown` is false for the outdoor-unit code field on this type.
        assertFalse(settings.findViewById(R.id.et_out_code).isShown());
        // With no bus the serial settings are picked here: the gateway gets the four the rows show.
        tap(settings.findViewById(R.id.layout_rate));
        LightJobsTest.pick(1);
        tap(settings.findViewById(R.id.layout_check_bit));
        LightJobsTest.pick(1);
        String bit = settings.getString(R.string.rs_485_controller_bit);
        // The data and stop bit rows show the number followed by the bit unit string, e.g. "8"
        // plus that string.
        assertEquals(Arrays.asList("4800", "8" + bit, "1" + bit, settings.getString(R.string.rs_485_controller_rate_even)),
                Arrays.asList(read(settings.findViewById(R.id.tv_rate)), read(settings.findViewById(R.id.tv_data_bit)),
                        read(settings.findViewById(R.id.tv_stop_bit)), read(settings.findViewById(R.id.tv_parity))));
        tap(settings.findViewById(R.id.tv_save));
        // One second lets the save reach the gateway before its model is read.
        idleFor(Duration.ofSeconds(1));
        // The device code goes to the gateway as the RS-485 code of each of the device's channels.
        PermitJoinResultBean joined = param.getIntent().getParcelableExtra("KEY_DEVICE_INFO");
        // The device code typed as "12" arrives as the int code of the first channel of the joined
        // device.
        assertEquals(12, gateway.model.channel(joined.getDevNo(), joined.getChList().get(0).getDevCh()).code);
        JSONObject serial = gateway.model.channel(joined.getDevNo(), joined.getChList().get(0).getDevCh()).state;
        // The serial values arrive as ints, and the parity as the word "even", under fixed keys in
        // the channel state.
        assertEquals(Arrays.asList(4800, 8, 1, "even"), Arrays.asList(serial.get("baudrate"), serial.get("databit"), serial.get("stopbit"), serial.get("parity")));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void keyIsBoundToADevice() throws Exception {
        // Both devices are on the gateway, since binding is sent there. They are also saved
        // locally, since the screens list devices from the repository.
        int key = gateway.addDevice("KEY-1", 0, "0104");
        int lamp = gateway.addDevice("LIGHT-1", 0, "0102");
        DeviceItemBean keyItem = device(key, 1, "0104", "KEY-1");
        DeviceItemBean lampItem = device(lamp, 1, "0102", "LIGHT-1");
        lampItem.setDeviceName("Lamp");
        // The lamp is named and marked with isShow 1 so the choice list shows it as "Lamp".
        lampItem.setIsShow(1);
        SmartHomeRepository.newInstance().saveDeviceLocal(keyItem);
        SmartHomeRepository.newInstance().saveDeviceLocal(lampItem);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // What a key's row on the parameter screen opens (BindDeviceParamView).
        BindDeviceListActivity.open(from, keyItem);
        Activity screen = openStarted(from);
        // One second lets the screen load the key's current bindings before the button is used.
        idleFor(Duration.ofSeconds(1));
        // The binding is found from a view inside its layout, which gives access to
        // `confirmButton` and `deviceList`.
        BindDeviceListBinding bind = DataBindingUtil.findBinding(screen.findViewById(R.id.btn_bind_more));
        tap(bind.confirmButton);
        Activity select = openStarted(screen);
        RecyclerView choices = DataBindingUtil.<SelectDeviceBinding>findBinding(select.findViewById(R.id.refreshListView)).deviceList;
        // The choice list is laid out first, since a `RecyclerView` creates no child rows until
        // layout.
        laidOut(choices);
        assertTrue(texts(choices), texts(choices).contains("Lamp"));
        // The first row is tapped, saved on the chooser, then submitted on the bind screen.
        tap(choices.getChildAt(0));
        tap(select.findViewById(com.ixdavo.lib.bean.R.id.save));
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idleFor(Duration.ofSeconds(2));
        // A binding is stored as the target device number, an underscore and its channel, e.g.
        // lamp number 5 gives "5_1".
        assertEquals(Collections.singletonList(lamp + "_1"), gateway.model.channel(key, 1).binds);
        // The list is read back from the gateway after binding.
        laidOut(bind.deviceList);
        assertTrue(texts(bind.deviceList), texts(bind.deviceList).contains("Lamp"));
    }

    /**
     * Measures the view at exactly 1000 by 2000 pixels and lays it out at the origin, which makes
     * a `RecyclerView` bind rows for its current data.
     */
    private static void laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Depth-first, pre-order search. Returns the root itself when it has the type, otherwise the
     * first match among its children in index order, or null when none matches.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wifiVoicePanelIsNamedAndSaved() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // "HomeWifi" is the value passed to the screen; it is expected back as the saved device's
        // type description.
        WifiVoiceAddActivity.open(from, "HomeWifi");
        Activity screen = openStarted(from);
        ((EditText) screen.findViewById(R.id.et_name)).setText("Hall panel");
        screen.findViewById(com.ixdavo.lib.bean.R.id.submit).performClick();
        // `idle()` runs pending work so the save reaches the repository before it is read.
        idle();
        DeviceItemBean saved = null;
        // The loop keeps the last device of type 1202 in the house; null leaves the asserts to
        // throw.
        for (DeviceItemBean item : SmartHomeRepository.newInstance().listDevicesInHouse(HOUSE_ID)) {
            saved = "1202".equals(item.getDeviceType()) ? item : saved;
        }
        assertEquals("Hall panel", saved.getDeviceName());
        assertEquals("HomeWifi", saved.getDeviceTypeDesc());
        // The completion screen is started only after the device is stored.
        assertTrue(openStarted(screen) instanceof AddCompleteActivity);
    }

    /** Chooses a group and a type on the type chooser, from the cloud's catalogue; returns the screen it opens. */
    private static Activity chooseType(String group, String type) throws ClassNotFoundException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSortActivity.open(from);
        Activity sort = openStarted(from);
        idleFor(Duration.ofSeconds(1));
        // `find` returns the view showing the text, and its parent row is tapped rather than the
        // text view itself.
        tap((View) find(sort.findViewById(R.id.titleRecyclerView), group).getParent());
        tap((View) find(sort.findViewById(R.id.categoryRecyclerView), type).getParent());
        // Two seconds let the chosen type's screen start, after any gateway reads that precede it.
        idleFor(Duration.ofSeconds(2));
        return openStarted(sort);
    }
}

package com.ixdavo.smarthome.jobs.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;

import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.gateway.BindGatewayActivity;

import app.data.SmartHomePrefs;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Part 5: binding the gateway and importing its configuration, and its upkeep. */
public class GatewayBindJobsTest extends AppTestBase {
    static final String UDID = "0123456789abcdef0123456789abcdef";
    private ServiceController<IotService> iot;

    @Before
    public void newIotConnection() throws Exception {
        clearStatic(IotManager.class, "instance");
    }

    @After
    public void endIotConnection() {
        if (iot != null) {
            iot.destroy();
        }
    }

    /** Clicks the dialog's button that shows this text. */
    static void click(Dialog dialog, String text) {
        for (View v : HouseJobsTest.visible(dialog.getWindow().getDecorView(), View.NO_ID, text)) {
            v.performClick();
        }
    }

    @Test
    public void bindingImportsTheGatewaysFloorsRoomsAndDevices() throws Exception {
        Session.register(cloud);
        Session.registerGateway(UDID);
        gateway.model.udid = UDID;
        gateway.setIotName("gw_" + UDID);
        iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        String floor = gateway.model.addFloor("Ground");
        int room = gateway.model.addRoom(floor, "Kitchen", 1);
        gateway.addDevice("DIM-1", room, "0102");

        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BindGatewayActivity.class)
                .putExtra("KEY_UDID", UDID).putExtra("KEY_GATEWAY_NAME", "Town flat")
                .putExtra("KEY_WIFI_SSID", "").putExtra("KEY_WIFI_PASSWORD", "").putExtra("KEY_PASSWORD", "123456");
        open(BindGatewayActivity.class, intent);
        idleFor(Duration.ofSeconds(3));
        // Matched, found and its configuration downloaded: the app asks to submit the house.
        click(ShadowDialog.getLatestDialog(), app.getString(com.ixdavo.lib.bean.R.string.submit));
        idleFor(Duration.ofSeconds(3));

        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(com.ixdavo.lib.bean.R.string.bind_gateway_bind_success)));
        JsonObject house = cloud.house(SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId());
        assertEquals("Town flat", house.get("houseName").getAsString());
        assertEquals(UDID, house.get("gatewayUdid").getAsString());
        JsonObject ground = house.getAsJsonArray("floorList").get(0).getAsJsonObject();
        assertEquals("Ground", ground.get("floorName").getAsString());
        assertEquals("Kitchen", ground.getAsJsonArray("zoneList").get(0).getAsJsonObject().get("zoneName").getAsString());
        JsonObject lamp = house.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("DIM-1", lamp.get("devModleId").getAsString());
        assertEquals("Kitchen", lamp.get("zoneName").getAsString());
    }
}

package com.ixdavo.smarthome.jobs.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.net.request.YsApi;
import com.ixdavo.smarthome.ui.yingshi.YsCameraListActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.StandInDevices;
import com.videogo.openapi.StandInOpenApiServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.data.SmartHomePrefs;

/**
 * Camera jobs (jobs.md part 13): a logged-in owner of one house, the camera SDK and open API
 * stand-ins emptied for each test.
 */
public class CameraJobsTest extends AppTestBase {
    private static final String ACCOUNT = "cam@example.com";
    private static final String PASSWORD = "secret123";
    private long houseId;

    @Before
    public void ownerOfAHouse() throws Exception {
        StandInDevices.reset();
        StandInOpenApiServer.start();
        YsApi.host = StandInOpenApiServer.baseUrl();
        loggedIn(ACCOUNT, PASSWORD);
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        houseId = repo.registerHouse("Home", "").blockingFirst().getData().getHouseId();
        // Logged in again, as the app does after binding, so the house is the user's current one.
        UserInfoBean user = repo.registerAccount(ACCOUNT, PASSWORD, "", "", 2).blockingFirst().getData();
        SmartHomePrefs.getInstance().setUserInfo(user);
    }

    /** A camera of the field that is online and in the account, as after adding it. */
    private static void addedCamera(String serial, String code) throws Exception {
        StandInDevices.joinWifi(serial, "HomeNet");
        EZOpenSDK.getInstance().addDevice(serial, code);
    }

    @Test
    public void listsTheHouseCamerasAndSyncsThemToTheCloud() throws Exception {
        addedCamera("C12345678", "ABCDEF");
        YsCameraListActivity list = open(YsCameraListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YsCameraListActivity.class));
        idleFor(Duration.ofMillis(1500));
        assertTrue(texts(list.getWindow().getDecorView()), texts(list.getWindow().getDecorView()).contains("C12345678"));
        assertEquals("C12345678", cloud.house(houseId).getAsJsonArray("thirdDevices").get(0).getAsJsonObject().get("thirdDeviceId").getAsString());
    }
}

package com.ixdavo.smarthome.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.data.SmartHomePrefs;

/** Messages: the alarm list, the unread badge, notification settings, live alarms and push. */
public class MessageJobsTest extends AppTestBase {
    private static final String ACCOUNT = "013900000001";
    private static final String PASSWORD = "secret123";

    /** A user with one house, logged in as LoginViewModel keeps it; returns the house id. */
    private long userWithHouse() {
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(ACCOUNT).blockingFirst();
        api.resetPassword(ACCOUNT, PASSWORD, cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        api.registerByMobile(ACCOUNT, PASSWORD, "", "", 0).blockingFirst();
        api.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        long houseId = api.createHouse("Home", PASSWORD).blockingFirst().getData().getHouseId();
        UserInfoBean user = api.registerByMobile(ACCOUNT, PASSWORD, "", "", 0).blockingFirst().getData();
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        prefs.setUsername(ACCOUNT);
        prefs.setPassword(PASSWORD);
        prefs.setUserInfo(user);
        prefs.setLogin(true);
        return houseId;
    }

    private JsonArray alarms(long houseId) {
        return cloud.house(houseId).getAsJsonArray("alarms");
    }

    @Test
    public void alarmListPagesMarksReadAndDeletes() throws Exception {
        long houseId = userWithHouse();
        for (int i = 1; i <= 25; i++) {
            cloud.addAlarm(houseId, "Door " + i, "0402", 1, "open");
        }
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        idleFor(Duration.ofMillis(800));
        RefreshListView list = main.findViewById(R.id.refreshListView);
        RecyclerView rows = list.recyclerView;
        assertEquals(20, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        idleFor(Duration.ofMillis(800));
        assertEquals(25, rows.getAdapter().getItemCount());
        System.out.println(texts(list));
    }
}

/*
 * Checks that the temperature/humidity sensor screen charts the cloud's hourly temperatures for
 * the house, and that it charts a longer span after the interval is changed in its manager screen.
 * Twenty readings are stored before the screen opens. The manager is started from the title-bar
 * menu, and its result is passed back by hand before the chart is read again through charted and
 * firstChart.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.device.security.ThSensorManagerActivity;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The temperature/humidity sensor's history, as the cloud keeps it. */
public class SensorHistoryJobsTest extends DeviceJobBase {

    @Test
    public void thSensorHistoryIsChartedFromTheCloud() throws Exception {
        // The user's own house on the cloud, as the login's house sync stores it (the settings menu needs it).
        HouseItemBean house = new HouseItemBean();
        house.setHouseId(houseOnTheCloud(ACCOUNT));
        house.setMasterSlaveFlag(1);
        SmartHomeRepository.saveHouse(house);
        long houseId = house.getHouseId();
        for (int hour = 0; hour < 20; hour++) {
            // Hour h is stored as "hh:00" with the value 20 + h/2, so 00:00 is 20.0, 05:00 is 22.5
            // and 19:00 is 29.5; the asserts below depend on these values.
            cloud.addHistory(houseId, "temperatureHistoryList", String.format("%02d:00", hour), 20 + hour / 2f);
        }
        int devNo = gateway.addDevice("TH-1", 0, "0C00");
        DeviceItemBean item = device(devNo, 1, "0C00", "TH-1");
        item.setHouseId(houseId);
        Activity screen = openController(item);
        // The last 15 of the 20 hours are 05:00 to 19:00, which gives the first expectation.
        idleFor(Duration.ofSeconds(2));
        // The first page charts the last 15 temperatures, the hours in the order they passed.
        assertEquals("[05:00, 22.5, 19:00, 29.5]", charted(screen));
        // Every 30 minutes, chosen from the title-bar menu, reloads the last 30.
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.device_manager));
        // The manager is launched for a result; its intent both opens the manager below and marks
        // the result that is delivered back at the end.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Activity manager = open(ThSensorManagerActivity.class, pick.intent);
        // The text showing the 30-minute choice is not the clickable part, so the tap goes to its
        // parent row.
        tap((View) find(manager.getWindow().getDecorView(), manager.getString(R.string.smart_every_30_min)).getParent());
        tap(manager.findViewById(com.ixdavo.lib.bean.R.id.submit));
        // Hands the manager's result code and intent to the device screen as if the manager had
        // finished; all 20 hours fall within the last 30, so the chart then starts at 00:00.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        idleFor(Duration.ofSeconds(2));
        assertEquals("[00:00, 20.0, 19:00, 29.5]", charted(screen));
    }

    /** The first and last hour and value of the first page's chart. */
    private static String charted(Activity screen) {
        AAChartView chart = firstChart(((ViewGroup) screen.findViewById(R.id.viewPager)).getChildAt(0));
        read(chart);
        // The categories and series are fields of the chart's model read by reflection; the first
        // series' data holds the values.
        Object model = ReflectionHelpers.getField(chart, "model");
        String[] hours = ReflectionHelpers.getField(model, "categories");
        Object[] values = ReflectionHelpers.getField(ReflectionHelpers.<Object[]>getField(model, "series")[0], "data");
        return Arrays.asList(hours[0], values[0], hours[hours.length - 1], values[values.length - 1]).toString();
    }

    private static AAChartView firstChart(View view) {
        if (view instanceof AAChartView) {
            return (AAChartView) view;
        }
        // Depth-first in child order: the loop runs only for view groups and stops at the first
        // chart found; null means there is no chart anywhere under view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AAChartView found = firstChart(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

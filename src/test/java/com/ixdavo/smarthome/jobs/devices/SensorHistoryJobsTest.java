package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The temperature/humidity sensor's history, as the cloud keeps it. */
public class SensorHistoryJobsTest extends DeviceJobBase {

    @Test
    public void thSensorHistoryIsChartedFromTheCloud() throws Exception {
        long houseId = houseOnTheCloud(ACCOUNT);
        cloud.addHistory(houseId, "temperatureHistoryList", "08:00", 21.5f);
        cloud.addHistory(houseId, "temperatureHistoryList", "09:00", 22.0f);
        int devNo = gateway.addDevice("TH-1", 0, "0C00");
        DeviceItemBean item = device(devNo, 1, "0C00", "TH-1");
        item.setHouseId(houseId);
        Activity screen = openController(item);
        idleFor(Duration.ofSeconds(2));
        // The first page charts the temperature history, the hours in the order they passed.
        AAChartView chart = firstChart(((ViewGroup) screen.findViewById(R.id.viewPager)).getChildAt(0));
        read(chart);
        Object model = ReflectionHelpers.getField(chart, "model");
        assertEquals("[08:00, 09:00]", Arrays.toString((String[]) ReflectionHelpers.getField(model, "categories")));
        assertEquals("[21.5, 22.0]", Arrays.toString((Object[]) ReflectionHelpers.getField(ReflectionHelpers.<Object[]>getField(model, "series")[0], "data")));
    }

    private static AAChartView firstChart(View view) {
        if (view instanceof AAChartView) {
            return (AAChartView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AAChartView found = firstChart(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

package com.ixdavo.smarthome.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.google.android.material.tabs.TabLayout;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Home tab jobs from MainActivity: device list by room, quick on/off, scenes. */
public class HomeJobsTest extends HomeJobBase {

    @Test
    public void devicesAreListedByRoomAndSwitchedFromTheirCard() {
        int lamp = gateway.addDevice("LIGHT-1", 0, "0102");
        int fan = gateway.addDevice("PLUG-1", 0, "0102");
        storeDevice("Lamp", "0102", lamp, 11, "Kitchen");
        storeDevice("Fan", "0102", fan, 12, "Bedroom");
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(com.ixdavo.lib.bean.R.id.layout_tab);
        RefreshListView list = main.findViewById(R.id.refreshListView);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Bedroom", tabs.getTabAt(2).getText().toString());
        String all = shown(list);
        assertTrue(all, all.contains("Lamp") && all.contains("Fan"));

        tabs.getTabAt(2).select();
        idle();
        String bedroom = shown(list);
        assertTrue(bedroom, bedroom.contains("Fan") && !bedroom.contains("Lamp"));

        list.recyclerView.getChildAt(0).findViewById(R.id.iv_dev_type).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(fan, 1).getIntValue("state"));
        shown(list);
        assertTrue(list.recyclerView.getChildAt(0).isSelected());
    }

    @Test
    public void sceneIsRunFromHome() {
        int lamp = gateway.addDevice("LIGHT-1", 0, "0102");
        gateway.model.handle(JSON.parseObject("{\"action\":\"setScene\",\"uuid\":\"seed\",\"sceneNo\":1,"
                + "\"linkage\":[{\"devNo\":" + lamp + ",\"devCh\":1,\"cmd\":\"on\"}]}"));
        SceneDeviceBean light = new SceneDeviceBean();
        light.setHouseId(houseId);
        light.setSceneNum(1);
        light.setDeviceNum(lamp);
        light.setDeviceChannel(1);
        light.setDeviceType("0102");
        light.setDeviceStatus("1");
        SmartHomeRepository.newInstance().replaceSceneDevices(Collections.singletonList(light));
        MainActivity main = openMain();
        // The first default scene of the house, on the first page of the home scene strip.
        TextView leave = named(main.findViewById(R.id.scene_view), main.getString(R.string.smart_scene_leave));
        assertNotNull(texts(main.findViewById(R.id.scene_view)), leave);
        ((View) leave.getParent()).performClick();
        idleFor(Duration.ofSeconds(2));
        assertEquals(1, gateway.deviceState(lamp, 1).getIntValue("state"));
        assertEquals(main.getString(R.string.smart_scene_do_success), ShadowToast.getTextOfLatestToast());
    }

    private static TextView named(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = named(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.ixdavo.smarthome.jobs.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** Linkage jobs from the Smart tab: create, edit and delete a linkage with its conditions and tasks. */
public class LinkageJobsTest extends SmartScreens {

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the list row whose view nameId shows text, on the view clicked (or the row itself). */
    private static void tapRow(Activity activity, int nameId, String text, int clickedId) {
        RecyclerView list = list(decor(activity));
        View row = row(decor(activity), nameId, text);
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            row = row(decor(activity), nameId, text);
        }
        assertNotNull(texts(decor(activity)), row);
        (clickedId == 0 ? row : row.findViewById(clickedId)).performClick();
        idle();
    }

    /** A scene of the house that switches the light on, as the scene editor stores it. */
    private void storeScene(long sceneNo, String name, int lightNo) {
        SceneItemBean scene = new SceneItemBean();
        scene.setHouseId(houseId);
        scene.setSceneNum(sceneNo);
        scene.setSceneUid(name + "-uid");
        scene.setSceneName(name);
        scene.setIsConfig(1);
        SmartHomeRepository.newInstance().saveScene(scene);
        SceneDeviceBean light = new SceneDeviceBean();
        light.setHouseId(houseId);
        light.setSceneNum(sceneNo);
        light.setDeviceNum(lightNo);
        light.setDeviceChannel(1);
        light.setDeviceType("0102");
        light.setDeviceUid("scene-light-uid");
        light.setDeviceStatus("1");
        SmartHomeRepository.newInstance().replaceSceneDevices(Collections.singletonList(light));
    }

    @Test
    public void linkageIsCreatedWithConditionsAndTasksStoredAndUploaded() throws Exception {
        int hallNo = gateway.addDevice("LIGHT-1", 0, "0102");
        int lampNo = gateway.addDevice("LIGHT-1", 0, "0102");
        gateway.model.nameScene(101, "Evening");
        MainActivity main = openSmartTab(() -> {
            storeLight(hallNo, "Hall");
            storeLight(lampNo, "Lamp");
            storeScene(101, "Evening", lampNo);
        });
        runStartedServices();

        main.findViewById(R.id.iv_add).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_linkage_view).performClick();
        Activity editor = openStarted(main);
        firstEditText(decor(editor)).setText("Welcome");

        // Condition 1: at a time of day, on Mondays.
        editor.findViewById(R.id.layout_condition_add).performClick();
        Activity conditions = openStarted(editor);
        conditions.findViewById(R.id.item_view_specific_times).performClick();
        Activity times = openStarted(conditions);
        times.findViewById(R.id.itv_repeat).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(times).getNextStartedActivityForResult();
        Activity repeat = open(Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent);
        tapRow(repeat, R.id.tv_item_name, "Monday", 0);
        repeat.findViewById(com.ixdavo.lib.bean.R.id.submit).performClick();
        shadowOf(times).receiveResult(pick.intent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        idle();
        times.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        idle();
        assertTrue(times.isFinishing() && conditions.isFinishing());

        // Condition 2: the hall light is on.
        editor.findViewById(R.id.rl_continue_add_condition).performClick();
        conditions = openStarted(editor);
        conditions.findViewById(R.id.item_view_smart_device).performClick();
        Activity devices = openStarted(conditions);
        tapRow(devices, R.id.tv_device_name, "Hall", R.id.ll_contain);
        devices.findViewById(com.ixdavo.lib.bean.R.id.submit).performClick();
        idle();

        // Task 1: the lamp; task 2: the scene.
        editor.findViewById(R.id.layout_task_add).performClick();
        Activity tasks = openStarted(editor);
        tasks.findViewById(R.id.item_view_smart_device).performClick();
        devices = openStarted(tasks);
        tapRow(devices, R.id.tv_device_name, "Lamp", R.id.ll_select);
        devices.findViewById(com.ixdavo.lib.bean.R.id.submit).performClick();
        idle();
        editor.findViewById(R.id.rl_continue_add_task).performClick();
        tasks = openStarted(editor);
        tasks.findViewById(R.id.item_view_do_scene).performClick();
        Activity scenes = openStarted(tasks);
        tapRow(scenes, R.id.tv_scene_name, "Evening", 0);
        Activity action = openStarted(scenes);
        action.findViewById(com.ixdavo.lib.bean.R.id.save).performClick();
        idle();
        assertTrue(texts(decor(editor)), tasks.isFinishing() && scenes.isFinishing());

        editor.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        idleFor(Duration.ofSeconds(3));

        JSONObject stored = gateway.model.linkages.get(1);
        assertNotNull(gateway.model.linkages.toString(), stored);
        JSONArray trigger = stored.getJSONArray("trigger");
        assertEquals(stored.toString(), 2, trigger.size());
        assertEquals(hallNo, trigger.getJSONObject(0).getIntValue("devNo"));
        assertEquals(2, trigger.getJSONObject(1).getIntValue("cycle"));
        assertEquals(stored.toString(), 2, stored.getJSONArray("linkage").size());
        assertTrue(editor.isFinishing());
        LinkageItemBean saved = SmartHomeRepository.newInstance().findLinkage(houseId, 1);
        assertEquals("Welcome", saved.getLinkageName());
        idleFor(Duration.ofSeconds(2));
        String uploaded = cloud.house(houseId).get("linkages").toString();
        assertTrue(uploaded, uploaded.contains("Welcome"));
    }
}

/*
 * Robolectric tests that drive the linkage editor from the Smart tab through its chain of screens:
 * condition and task type pickers, device and scene lists, and time, delay and action pickers.
 * Each screen is opened from the start recorded by the one before it. After saving, the clock is
 * advanced so that the gateway model, the local repository and then the cloud house record can be
 * checked in that order. Existing linkages come from openNight, which seeds linkage 1 on the
 * gateway model, stores the lights, the scene and the linkage locally, and opens it. The helpers
 * and the gateway, cloud and houseId fields are inherited.
 */
package com.ixdavo.smarthome.jobs.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.SetActionBinding;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.smart.SetActionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Linkage jobs from the Smart tab: create, edit and delete a linkage with its conditions and tasks. */
public class LinkageJobsTest extends SmartScreens {

    /** "Night": when the hall light is on, the lamp goes on; on the gateway and in the local DB. */
    private void storeNight(int hallNo, int lampNo) {
        // Both rows address channel 1 of a 0102 device by its gateway number and carry a relation
        // uid. The numeric condition and task types are stored as given.
        LinkageConditionBean hallOn = new LinkageConditionBean();
        hallOn.setConditionType(3);
        hallOn.setDeviceType("0102");
        hallOn.setDeviceNum(hallNo);
        hallOn.setDeviceChannel(1);
        hallOn.setDeviceStatus(1);
        hallOn.setRelationUid("Hall-uid");
        LinkageTaskBean lampOn = new LinkageTaskBean();
        lampOn.setTaskType(2);
        lampOn.setDeviceType("0102");
        lampOn.setDeviceNum(lampNo);
        lampOn.setDeviceChannel(1);
        lampOn.setDeviceStatus(1);
        lampOn.setRelationUid("Lamp-uid");
        LinkageItemBean night = new LinkageItemBean();
        night.setHouseId(houseId);
        night.setLinkageNum(1);
        night.setLinkageName("Night");
        night.setLinkageUid("night-uid");
        night.setIsEnable(1);
        // The singleton lists are copied into ArrayLists because Collections.singletonList rejects
        // add and remove, and the stored linkage's lists may be changed later.
        night.setLinkageConditionList(new ArrayList<>(Collections.singletonList(hallOn)));
        night.setLinkageTaskList(new ArrayList<>(Collections.singletonList(lampOn)));
        // This writes only through the repository; the gateway's copy of linkage 1 is seeded
        // separately by openNight.
        SmartHomeRepository.newInstance().saveLinkage(night);
    }

    /** Logs in with the hall and lamp lights, the scene "Evening" and the linkage "Night", and opens Night. */
    private Activity openNight(int hallNo, int lampNo) throws Exception {
        // Scene 101 is named and linkage 1 is seeded on the gateway model before the tab opens, so
        // the gateway holds entries matching the local rows stored below.
        gateway.model.nameScene(101, "Evening");
        gateway.model.handle(JSON.parseObject("{\"action\":\"setDevLinkage\",\"uuid\":\"seed\",\"linkageNo\":1,\"enable\":1}"));
        // Inside the lambda the two lights are stored before the scene and the linkage that refer
        // to them.
        MainActivity main = openSmartTab(() -> {
            storeLight(hallNo, "Hall");
            storeLight(lampNo, "Lamp");
            storeScene(101, "Evening", hallNo, "Hall");
            storeNight(hallNo, lampNo);
        });
        runStartedServices();
        tap(main.findViewById(R.id.tab_linkage));
        // One second of clock lets the linkage list load before the Night row is found by its name
        // text.
        idleFor(Duration.ofSeconds(1));
        tapRow(main, R.id.tv_linkage_name, "Night", 0);
        Activity editor = openStarted(main);
        idleFor(Duration.ofSeconds(1));
        return editor;
    }

    @Test
    public void linkageIsCreatedWithConditionsAndTasksStoredAndUploaded() throws Exception {
        int hallNo = gateway.addDevice("LIGHT-1", 0, "0102");
        int lampNo = gateway.addDevice("LIGHT-1", 0, "0102");
        gateway.model.nameScene(101, "Evening");
        MainActivity main = openSmartTab(() -> {
            storeLight(hallNo, "Hall");
            storeLight(lampNo, "Lamp");
            storeScene(101, "Evening", hallNo, "Hall");
        });
        runStartedServices();

        // The add icon opens a dialog, and its linkage entry starts the editor, which openStarted
        // opens from main's recorded start.
        tap(main.findViewById(R.id.iv_add));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_linkage_view));
        Activity editor = openStarted(main);
        firstEditText(decor(editor)).setText("Welcome");

        // Condition 1: at a time of day, on Mondays.
        tap(editor.findViewById(R.id.layout_condition_add));
        Activity conditions = openStarted(editor);
        tap(conditions.findViewById(R.id.item_view_specific_times));
        Activity times = openStarted(conditions);
        tap(times.findViewById(R.id.itv_repeat));
        // The repeat screen is started for a result, and Robolectric does not pass results between
        // activities. The test therefore captures the request, opens that screen from its intent,
        // and after submit hands its result code and intent back to the time screen with
        // receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(times).getNextStartedActivityForResult();
        Activity repeat = open(Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent);
        tapRow(repeat, R.id.tv_item_name, "Monday", 0);
        tap(repeat.findViewById(com.ixdavo.lib.bean.R.id.submit));
        shadowOf(times).receiveResult(pick.intent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        idle();
        tap(times.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idle();
        // Saving the time condition finishes both the time screen and the condition-type screen,
        // leaving the editor in front.
        assertTrue(times.isFinishing() && conditions.isFinishing());

        // Condition 2: the hall light is on.
        tap(editor.findViewById(R.id.rl_continue_add_condition));
        conditions = openStarted(editor);
        tap(conditions.findViewById(R.id.item_view_smart_device));
        Activity devices = openStarted(conditions);
        // The Hall row is tapped twice: once on its container to select it, and once on its switch
        // to set its state. The gateway later shows that state as msg 1.
        tapRow(devices, R.id.tv_device_name, "Hall", R.id.ll_contain);
        tapRow(devices, R.id.tv_device_name, "Hall", R.id.switch_button);
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idle();

        // Task 1: the lamp; task 2: the scene.
        tap(editor.findViewById(R.id.layout_task_add));
        Activity tasks = openStarted(editor);
        tap(tasks.findViewById(R.id.item_view_smart_device));
        devices = openStarted(tasks);
        tapRow(devices, R.id.tv_device_name, "Lamp", R.id.ll_select);
        tapRow(devices, R.id.tv_device_name, "Lamp", R.id.tv_delay_time);
        Dialog delay = ShadowDialog.getLatestDialog();
        NumberPicker minutes = wheel(delay.findViewById(R.id.delayTimePicker));
        // NumberPicker.setValue does not call the change listener, so the test calls the listener
        // directly with old value 0 and new value 1. That is one minute of delay, which reaches
        // the gateway as a timer of 60 seconds.
        shadowOf(minutes).getOnValueChangeListener().onValueChange(minutes, 0, 1);
        tap(delay.findViewById(R.id.btn_submit));
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        // The picker shows the lamp's state; its action ("on") is set on the task's own screen.
        tapRow(editor, R.id.tv_item_name, "Lamp", R.id.layout_content);
        Activity lamp = openStartedParceled(editor);
        tap(lamp.findViewById(R.id.tv_action));
        View on = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheel value 1 is the lamp's "on"; save returns it to the editor.
        wheel(on).setValue(1);
        tap(on.findViewById(R.id.tv_submit));
        tap(lamp.findViewById(com.ixdavo.lib.bean.R.id.save));
        tap(editor.findViewById(R.id.rl_continue_add_task));
        tasks = openStarted(editor);
        tap(tasks.findViewById(R.id.item_view_do_scene));
        Activity scenes = openStarted(tasks);
        tapRow(scenes, R.id.tv_scene_name, "Evening", 0);
        Activity action = openStarted(scenes);
        tap(action.findViewById(com.ixdavo.lib.bean.R.id.save));
        idle();
        // On failure the message lists every text in the editor, showing which screen stayed open.
        assertTrue(texts(decor(editor)), tasks.isFinishing() && scenes.isFinishing());

        tap(editor.findViewById(com.ixdavo.lib.bean.R.id.setting));
        // Three seconds of clock let the linkage reach the gateway before its stored JSON is read.
        idleFor(Duration.ofSeconds(3));

        JSONObject stored = gateway.model.linkages.get(1);
        assertNotNull(gateway.model.linkages.toString(), stored);
        // The hall condition comes first in trigger, although the time condition was added first.
        // A cycle of 2 is what the Monday-only repeat is expected to give.
        JSONArray trigger = stored.getJSONArray("trigger");
        assertEquals(stored.toString(), 2, trigger.size());
        assertEquals(hallNo, trigger.getJSONObject(0).getIntValue("devNo"));
        assertEquals(1, trigger.getJSONObject(0).getIntValue("msg"));
        assertEquals(2, trigger.getJSONObject(1).getIntValue("cycle"));
        // The lamp's command comes first, then one command for the Evening scene's single step on
        // the hall light. A scene task is therefore sent as its devices' commands.
        JSONArray commands = stored.getJSONArray("linkage");
        assertEquals(stored.toString(), 2, commands.size());
        assertEquals(lampNo, commands.getJSONObject(0).getIntValue("devNo"));
        assertEquals(commands.toString(), "mulAttribute", commands.getJSONObject(0).getString("cmd"));
        assertEquals(60, commands.getJSONObject(0).getIntValue("timer"));
        assertEquals(hallNo, commands.getJSONObject(1).getIntValue("devNo"));
        assertTrue(editor.isFinishing());
        LinkageItemBean saved = SmartHomeRepository.newInstance().findLinkage(houseId, 1);
        assertEquals("Welcome", saved.getLinkageName());
        // Two more seconds let the saved linkage be uploaded to the cloud house record.
        idleFor(Duration.ofSeconds(2));
        String uploaded = cloud.house(houseId).get("linkages").toString();
        assertTrue(uploaded, uploaded.contains("Welcome"));
    }

    @Test
    public void linkageSoundsTheSirenAtItsStoredVolume() throws Exception {
        int sirenNo = gateway.addDevice("SIREN-1", 0, "1000");
        MainActivity main = openSmartTab(() -> {
            // The row from storeLight is turned into a 1000-type siren with a stored soundVolume
            // of 3 and saved again. The command is expected to carry that volume as sirenLevel 3.
            DeviceItemBean siren = storeLight(sirenNo, "Hallway siren");
            siren.setDeviceType("1000");
            siren.setExtraAttributesJson("{\"soundVolume\":3}");
            SmartHomeRepository.newInstance().saveDeviceLocal(siren);
        });
        tap(main.findViewById(R.id.iv_add));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_linkage_view));
        Activity editor = openStarted(main);
        firstEditText(decor(editor)).setText("Alarm");
        tap(editor.findViewById(R.id.layout_condition_add));
        Activity conditions = openStarted(editor);
        tap(conditions.findViewById(R.id.item_view_specific_times));
        // The time condition is saved with the picker's defaults, which is enough for save to
        // accept it.
        tap(openStarted(conditions).findViewById(com.ixdavo.lib.bean.R.id.setting));
        tap(editor.findViewById(R.id.layout_task_add));
        Activity tasks = openStarted(editor);
        tap(tasks.findViewById(R.id.item_view_smart_device));
        Activity devices = openStarted(tasks);
        tapRow(devices, R.id.tv_device_name, "Hallway siren", R.id.ll_select);
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        tap(editor.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(3));

        // The new linkage's number is not fixed here, so the only gateway linkage is read from the
        // map's values.
        JSONObject command = gateway.model.linkages.values().iterator().next().getJSONArray("linkage").getJSONObject(0);
        assertEquals(command.toString(), "sirenSet", command.getString("cmd"));
        assertEquals(3, command.getIntValue("sirenLevel"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void linkageIsNotSavedWithoutANameAConditionAndATask() throws Exception {
        MainActivity main = openSmartTab();
        tap(main.findViewById(R.id.iv_add));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_linkage_view));
        Activity editor = openStarted(main);
        View save = editor.findViewById(com.ixdavo.lib.bean.R.id.setting);

        // Save checks the name, then the condition, then the task. Each tap shows the toast for
        // the first missing part, and the test fills them in that order until only the task is
        // left.
        tap(save);
        idle();
        assertEquals(editor.getString(com.ixdavo.lib.bean.R.string.toast_set_linkage_name), ShadowToast.getTextOfLatestToast());
        firstEditText(decor(editor)).setText("Welcome");
        tap(save);
        idle();
        assertEquals(editor.getString(com.ixdavo.lib.bean.R.string.toast_set_linkage_condition), ShadowToast.getTextOfLatestToast());
        tap(editor.findViewById(R.id.layout_condition_add));
        Activity conditions = openStarted(editor);
        tap(conditions.findViewById(R.id.item_view_specific_times));
        tap(openStarted(conditions).findViewById(com.ixdavo.lib.bean.R.id.setting));
        idle();
        tap(save);
        idleFor(Duration.ofSeconds(1));

        assertEquals(editor.getString(com.ixdavo.lib.bean.R.string.toast_set_linkage_task), ShadowToast.getTextOfLatestToast());
        // With the task missing, nothing reaches the gateway and the editor stays open.
        assertTrue(gateway.model.linkages.isEmpty());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void linkageIsEditedOnTheGatewayAndUploaded() throws Exception {
        int hallNo = gateway.addDevice("LIGHT-1", 0, "0102");
        int lampNo = gateway.addDevice("LIGHT-1", 0, "0102");
        Activity editor = openNight(hallNo, lampNo);
        EditText name = firstEditText(decor(editor));
        // The editor is filled from the stored linkage.
        assertEquals("Night", name.getText().toString());
        name.setText("Night light");

        // The lamp's task becomes "off"; the scene "Evening" is added.
        tapRow(editor, R.id.tv_item_name, "Lamp", R.id.layout_content);
        Activity action = openStartedParceled(editor);
        tap(action.findViewById(R.id.tv_action));
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheel value 0 is the lamp's "off", which the gateway's cmd later shows.
        wheel(picker).setValue(0);
        tap(picker.findViewById(R.id.tv_submit));
        tap(action.findViewById(com.ixdavo.lib.bean.R.id.save));
        idle();

        tap(editor.findViewById(R.id.rl_continue_add_task));
        Activity tasks = openStarted(editor);
        tap(tasks.findViewById(R.id.item_view_do_scene));
        Activity scenes = openStarted(tasks);
        tapRow(scenes, R.id.tv_scene_name, "Evening", 0);
        tap(openStarted(scenes).findViewById(com.ixdavo.lib.bean.R.id.save));
        idle();
        tap(editor.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(3));

        JSONObject stored = gateway.model.linkages.get(1);
        JSONArray commands = stored.getJSONArray("linkage");
        // There are two commands: the lamp, now off, and the Evening scene's hall step. The
        // trigger still names the hall light as seeded.
        assertEquals(stored.toString(), 2, commands.size());
        assertEquals(lampNo, commands.getJSONObject(0).getIntValue("devNo"));
        assertEquals("off", commands.getJSONObject(0).getString("cmd"));
        assertEquals(hallNo, stored.getJSONArray("trigger").getJSONObject(0).getIntValue("devNo"));
        assertTrue(editor.isFinishing());
        assertEquals("Night light", SmartHomeRepository.newInstance().findLinkage(houseId, 1).getLinkageName());
        idleFor(Duration.ofSeconds(2));
        String uploaded = cloud.house(houseId).get("linkages").toString();
        assertTrue(uploaded, uploaded.contains("Night light"));
    }

    @Test
    public void sceneTaskRowShowsNoDeviceParameter() throws Exception {
        int hallNo = gateway.addDevice("LIGHT-1", 0, "0102");
        int lampNo = gateway.addDevice("LIGHT-1", 0, "0102");
        Activity editor = openNight(hallNo, lampNo);
        // The scene "Evening" is added, then the hall light: the list is laid anew, scene first.
        tap(editor.findViewById(R.id.rl_continue_add_task));
        Activity tasks = openStarted(editor);
        tap(tasks.findViewById(R.id.item_view_do_scene));
        Activity scenes = openStarted(tasks);
        tapRow(scenes, R.id.tv_scene_name, "Evening", 0);
        tap(openStarted(scenes).findViewById(com.ixdavo.lib.bean.R.id.save));
        idle();
        tap(editor.findViewById(R.id.rl_continue_add_task));
        tasks = openStarted(editor);
        tap(tasks.findViewById(R.id.item_view_smart_device));
        Activity devices = openStarted(tasks);
        tapRow(devices, R.id.tv_device_name, "Hall", R.id.ll_select);
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idle();

        // row finds the task row by its name text; texts(evening) gives the row's texts as the
        // failure message.
        View evening = row(decor(editor), R.id.tv_item_name, "Evening");
        assertEquals(texts(evening), View.GONE, evening.findViewById(R.id.tv_task_param).getVisibility());
    }

    @Test
    public void linkageOfTwentyActionsGoesInTwoBatchesOfTen() throws Exception {
        int hallNo = gateway.addDevice("LIGHT-1", 0, "0102");
        int lampNo = gateway.addDevice("LIGHT-1", 0, "0102");
        Activity editor = openNight(hallNo, lampNo);
        // The scene "All lights" switches the hall and 18 more lights on: with the lamp, 20 actions.
        gateway.model.nameScene(102, "All lights");
        storeScene(102, "All lights", hallNo, "Hall");
        List<SceneDeviceBean> lights = new ArrayList<>();
        for (int i = 1; i <= 18; i++) {
            SceneDeviceBean light = new SceneDeviceBean();
            light.setHouseId(houseId);
            light.setSceneNum(102);
            // hallNo + lampNo + i lies above both seeded lights, so no number repeats. With hall 1
            // and lamp 2, the lights get 4 to 21.
            light.setDeviceNum(hallNo + lampNo + i);
            light.setDeviceChannel(1);
            light.setDeviceType("0102");
            light.setDeviceUid("Light" + i + "-uid");
            light.setDeviceName("Light " + i);
            light.setDeviceStatus("1");
            lights.add(light);
        }
        SmartHomeRepository.newInstance().replaceSceneDevices(lights);

        tap(editor.findViewById(R.id.rl_continue_add_task));
        Activity tasks = openStarted(editor);
        tap(tasks.findViewById(R.id.item_view_do_scene));
        Activity scenes = openStarted(tasks);
        tapRow(scenes, R.id.tv_scene_name, "All lights", 0);
        tap(openStarted(scenes).findViewById(com.ixdavo.lib.bean.R.id.save));
        idle();
        tap(editor.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(3));

        // The gateway keeps the batch it got last: the second, with actions 11 to 20, and no empty third.
        JSONObject stored = gateway.model.linkages.get(1);
        // Batches are numbered from sn 0, with ten actions each: sn 0 holds actions 1 to 10 and sn
        // 1 holds 11 to 20. The gateway model keeps only the last batch it got.
        assertEquals(stored.toString(), 1, stored.getIntValue("sn"));
        assertEquals(10, stored.getJSONArray("linkage").size());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void airConditionerTaskKeepsItsDelayWhenItsActionIsChosen() throws Exception {
        // An air conditioner's task, set to run 60 s after the linkage fires, is switched to "close".
        MainActivity main = openSmartTab();
        DeviceItemBean ac = new DeviceItemBean();
        ac.setHouseId(houseId);
        ac.setDeviceNum(gateway.addDevice("AC-1", 0, "4100"));
        ac.setDeviceChannel(1);
        ac.setDeviceType("4100");
        LinkageTaskBean task = new LinkageTaskBean();
        task.setTaskType(2);
        task.setDeviceStatus(1);
        task.setDelayTime(60);
        // The action screen is started directly with the AC row and its task instead of through
        // the editor, then opened from main's recorded start.
        SetActionActivity.open(main, 0, 2, ac, task);
        Activity action = openStarted(main);
        tap(action.findViewById(R.id.tv_action));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheel(picker).setValue(0);
        tap(picker.findViewById(R.id.tv_submit));
        idle();

        // The delay's time picker stays, as the delay is still saved with the task.
        SetActionBinding screen = DataBindingUtil.findBinding(action.findViewById(R.id.tv_action));
        assertEquals(View.VISIBLE, screen.timePicker.getVisibility());
    }

    @Test
    public void linkageIsDeletedFromTheGatewayTheListAndTheCloud() throws Exception {
        int hallNo = gateway.addDevice("LIGHT-1", 0, "0102");
        int lampNo = gateway.addDevice("LIGHT-1", 0, "0102");
        Activity editor = openNight(hallNo, lampNo);

        // The form's own delete button (the condition and task rows hold one each too).
        ViewGroup form = (ViewGroup) firstEditText(decor(editor)).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.tv_delete) {
                tap(form.getChildAt(i));
            }
        }
        idle();
        // Deleting asks for confirmation, and tv_positive gives it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));

        // The linkage is checked as gone from the gateway model, the local table and the uploaded
        // house record.
        assertFalse(gateway.model.linkages.containsKey(1));
        assertNull(SmartHomeRepository.newInstance().findLinkage(houseId, 1));
        assertTrue(editor.isFinishing());
        String uploaded = cloud.house(houseId).get("linkages").toString();
        assertFalse(uploaded, uploaded.contains("Night"));
    }
}

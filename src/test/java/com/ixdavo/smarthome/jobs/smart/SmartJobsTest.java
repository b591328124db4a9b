/*
 * Robolectric tests of scene and linkage work started from MainActivity's Smart tab. Each test
 * seeds the gateway model through addDevice or JSON actions given to handle. It stores matching
 * rows through SmartHomeRepository, often inside the lambda passed to openSmartTab, then drives
 * the screens by tapping views and opening each recorded start. Results are read from the gateway
 * model's scenes and linkages maps, from the repository, and, after a further wait, from the
 * uploaded cloud house record. Scenes created here get number 101; the leave-home security scene
 * is 2001.
 */
package com.ixdavo.smarthome.jobs.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Smart tab jobs from MainActivity: run, create, edit and delete scenes; linkage on/off; security scenes. */
public class SmartJobsTest extends SmartScreens {
    @Test
    public void scenesAreListedAndRun() {
        int lightNo = gateway.addDevice("LIGHT-1", 0, "0102");
        // Scene 1 is seeded on the gateway model with one mulAttribute step at level 127 for the
        // light.
        gateway.model.handle(JSON.parseObject("{\"action\":\"setScene\",\"uuid\":\"seed\",\"sceneNo\":1,"
                + "\"linkage\":[{\"devNo\":" + lightNo + ",\"devCh\":1,\"cmd\":\"mulAttribute\",\"level\":127}]}"));
        MainActivity main = openSmartTab();
        SceneDeviceBean light = new SceneDeviceBean();
        light.setHouseId(houseId);
        light.setSceneNum(1);
        light.setDeviceNum(lightNo);
        light.setDeviceChannel(1);
        light.setDeviceType("0102");
        light.setDeviceStatus("1");
        // The same step is stored as scene 1's device row. The test expects the built-in
        // leave-home row to run scene 1.
        SmartHomeRepository.newInstance().replaceSceneDevices(Collections.singletonList(light));

        // The row is found by its localized name, and texts() lists the screen's texts if it is
        // missing.
        View leave = row(main.getWindow().getDecorView(), R.id.tv_scene_name, main.getString(R.string.smart_scene_leave));
        assertNotNull(texts(main.getWindow().getDecorView()), leave);
        tap(leave.findViewById(R.id.tv_do));
        idleFor(Duration.ofSeconds(3));

        // The scene's step "on at 50%" (mulAttribute with a level, as BeanConverter sends it).
        assertEquals(1, gateway.deviceState(lightNo, 1).getIntValue("state"));
        assertEquals(127, gateway.deviceState(lightNo, 1).getIntValue("level"));
        assertEquals(main.getString(R.string.smart_scene_do_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sceneIsCreatedWithADeviceStoredOnTheGatewayAndUploaded() throws Exception {
        int lightNo = gateway.addDevice("LIGHT-1", 0, "0102");
        MainActivity main = openSmartTab();
        runStartedServices();
        // The light is stored after the tab opens; the device list, opened later, reads it.
        storeLight(lightNo, "Lamp");

        tap(main.findViewById(R.id.iv_add));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_scene_view));
        Activity editor = openStarted(main);
        firstEditText(editor.getWindow().getDecorView()).setText("Evening");
        tap(editor.findViewById(R.id.layout_add));
        Activity devices = openStarted(editor);
        // Select-all picks the one stored light.
        tap(devices.findViewById(R.id.ll_all_select));
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idle();
        tap(editor.findViewById(R.id.save));
        idleFor(Duration.ofSeconds(3));

        // The gateway holds the scene's command for the light, the house's list shows it, and
        // SyncService has uploaded it with its device.
        JSONObject command = gateway.model.scenes.get(101L).getJSONArray("linkage").getJSONObject(0);
        assertEquals(lightNo, command.getIntValue("devNo"));
        assertTrue(editor.isFinishing());
        assertEquals("Evening", SmartHomeRepository.newInstance().findScene(houseId, 101).getSceneName());
        idleFor(Duration.ofSeconds(2));
        String uploaded = cloud.house(houseId).get("scenes").toString();
        assertTrue(uploaded, uploaded.contains("\"sceneName\":\"Evening\"") && uploaded.contains("\"deviceName\":\"Lamp\""));
    }

    @Test
    public void sceneOfTwentyCommandsIsSentInTwoPages() throws Exception {
        // Twenty gateway lights stored as Lamp 1 to Lamp 20 give, after select-all, a scene of
        // twenty commands.
        int[] lights = new int[20];
        for (int i = 0; i < lights.length; i++) {
            lights[i] = gateway.addDevice("LIGHT-1", 0, "0102");
        }
        MainActivity main = openSmartTab(() -> {
            for (int i = 0; i < lights.length; i++) {
                storeLight(lights[i], "Lamp " + (i + 1));
            }
        });

        tap(main.findViewById(R.id.iv_add));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_scene_view));
        Activity editor = openStarted(main);
        firstEditText(editor.getWindow().getDecorView()).setText("Evening");
        tap(editor.findViewById(R.id.layout_add));
        Activity devices = openStarted(editor);
        tap(devices.findViewById(R.id.ll_all_select));
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idle();
        tap(editor.findViewById(R.id.save));
        idleFor(Duration.ofSeconds(3));

        // Pages 0 and 1 carry ten commands each; page 1 is the last the gateway gets.
        JSONObject last = gateway.model.scenes.get(101L);
        // sn is the page index: page 0 holds commands 1 to 10 and page 1 holds 11 to 20.
        assertEquals(last.toString(), 1, last.getIntValue("sn"));
        assertEquals(10, last.getJSONArray("linkage").size());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void linkageIsDisabledOnTheGatewayAndInTheList() {
        // The gateway model starts with linkage 1 enabled, matching the local row saved below.
        gateway.model.handle(JSON.parseObject("{\"action\":\"setDevLinkage\",\"uuid\":\"seed\",\"linkageNo\":1,\"enable\":1}"));
        MainActivity main = openSmartTab();
        LinkageItemBean night = new LinkageItemBean();
        night.setHouseId(houseId);
        night.setLinkageNum(1);
        night.setLinkageName("Night");
        night.setLinkageUid("night-uid");
        night.setIsEnable(1);
        SmartHomeRepository.newInstance().saveLinkage(night);
        tap(main.findViewById(R.id.tab_linkage));
        idleFor(Duration.ofSeconds(1));
        View row = row(main.getWindow().getDecorView(), R.id.tv_linkage_name, "Night");
        assertNotNull(texts(main.getWindow().getDecorView()), row);

        // One tap on the row's switch is expected to turn the linkage off both on the gateway and
        // in the local table.
        tap(row.findViewById(R.id.switch_button));
        idleFor(Duration.ofSeconds(2));

        assertEquals(0, gateway.model.linkages.get(1).getIntValue("enable"));
        assertEquals(0, SmartHomeRepository.newInstance().findLinkage(houseId, 1).getIsEnable());
    }

    @Test
    public void sceneIsDeletedFromTheGatewayTheListAndTheCloud() throws Exception {
        int lightNo = gateway.addDevice("LIGHT-1", 0, "0102");
        gateway.model.handle(JSON.parseObject("{\"action\":\"setScene\",\"uuid\":\"seed\",\"sceneNo\":101,"
                + "\"linkage\":[{\"devNo\":" + lightNo + ",\"devCh\":1,\"cmd\":\"on\"}]}"));
        MainActivity main = openSmartTab(() -> {
            SceneItemBean evening = new SceneItemBean();
            evening.setHouseId(houseId);
            evening.setSceneNum(101);
            evening.setSceneUid("evening-uid");
            evening.setSceneName("Evening");
            evening.setIsConfig(1);
            SmartHomeRepository.newInstance().saveScene(evening);
            // Linkage 1 runs Evening; linkage 2 came from the cloud with no task left in this house.
            LinkageTaskBean runEvening = new LinkageTaskBean();
            runEvening.setTaskType(1);
            runEvening.setRelationUid("evening-uid");
            // Linkage 1's only task points at Evening by its uid, while linkage 2 has none.
            // Deleting Evening is expected to remove linkage 1 and keep linkage 2.
            for (int num = 1; num <= 2; num++) {
                LinkageItemBean linkage = new LinkageItemBean();
                linkage.setHouseId(houseId);
                linkage.setLinkageNum(num);
                linkage.setLinkageUid("linkage-" + num);
                linkage.setLinkageConditionList(new ArrayList<>());
                linkage.setLinkageTaskList(new ArrayList<>(num == 1 ? Collections.singletonList(runEvening) : Collections.<LinkageTaskBean>emptyList()));
                SmartHomeRepository.newInstance().saveLinkage(linkage);
            }
        });
        runStartedServices();
        RecyclerView scenes = sceneList(main.getWindow().getDecorView());
        // RecyclerView lays out only rows near the visible range, so the list is scrolled to its
        // last item before the Evening row is looked up.
        scenes.scrollToPosition(scenes.getAdapter().getItemCount() - 1);
        idle();

        View row = row(main.getWindow().getDecorView(), R.id.tv_scene_name, "Evening");
        assertNotNull(texts(main.getWindow().getDecorView()), row);
        tap(row.findViewById(R.id.layout_content));
        Activity editor = openStarted(main);
        tap(editor.findViewById(R.id.tv_delete));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));

        assertFalse(gateway.model.scenes.containsKey(101L));
        assertNull(SmartHomeRepository.newInstance().findScene(houseId, 101));
        assertNull(SmartHomeRepository.newInstance().findLinkage(houseId, 1));
        assertNotNull(SmartHomeRepository.newInstance().findLinkage(houseId, 2));
        assertTrue(editor.isFinishing());
        String uploaded = cloud.house(houseId).get("scenes").toString();
        // The uploaded scenes still hold the built-in Leave home but no longer Evening.
        assertTrue(uploaded, uploaded.contains("Leave home") && !uploaded.contains("Evening"));
    }

    @Test
    public void sceneIsEditedWithItsDevicesAndActionsOnTheGatewayAndUploaded() throws Exception {
        int hallNo = gateway.addDevice("LIGHT-1", 0, "0102");
        int lampNo = gateway.addDevice("LIGHT-1", 0, "0102");
        gateway.model.handle(JSON.parseObject("{\"action\":\"setScene\",\"uuid\":\"seed\",\"sceneNo\":101,"
                + "\"linkage\":[{\"devNo\":" + lampNo + ",\"devCh\":1,\"cmd\":\"on\"}]}"));
        MainActivity main = openSmartTab(() -> {
            storeLight(hallNo, "Hall");
            storeLight(lampNo, "Lamp");
            storeScene(101, "Evening", lampNo, "Lamp");
        });
        runStartedServices();
        // Evening is opened by tapping its row's content area.
        tapRow(main, R.id.tv_scene_name, "Evening", R.id.layout_content);
        Activity editor = openStarted(main);
        idle();

        // The hall light joins the scene, then the lamp's action becomes "off".
        tap(editor.findViewById(R.id.layout_add));
        Activity devices = openStarted(editor);
        tapRow(devices, R.id.tv_device_name, "Hall", R.id.ll_select);
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idle();
        tapRow(editor, R.id.tv_item_name, "Lamp", R.id.layout_content);
        Activity action = openStarted(editor);
        tap(action.findViewById(R.id.tv_action));
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheel value 0 sets the lamp to off.
        wheel(picker).setValue(0);
        tap(picker.findViewById(R.id.tv_submit));
        tap(action.findViewById(com.ixdavo.lib.bean.R.id.save));
        idle();
        tap(editor.findViewById(R.id.save));
        idleFor(Duration.ofSeconds(3));

        String commands = gateway.model.scenes.get(101L).getJSONArray("linkage").toString();
        // The gateway scene gains a command for the hall light, and the lamp's command becomes
        // off. The local table then holds both scene devices.
        assertTrue(commands, commands.contains("\"devNo\":" + hallNo) && commands.contains("\"cmd\":\"off\""));
        assertTrue(editor.isFinishing());
        assertEquals(2, SmartHomeRepository.newInstance().listSceneDevices(houseId, 101).size());
        idleFor(Duration.ofSeconds(2));
        String uploaded = cloud.house(houseId).get("scenes").toString();
        assertTrue(uploaded, uploaded.contains("\"deviceName\":\"Hall\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, as the rows are drawn
    public void securitySceneIsEditedOnTheGatewayAndStored() throws Exception {
        // A gateway on firmware before 2.0.0: the linkage device picker offers its 0D sirens.
        gateway.model.sdkVersion = "gw_v1.9.0";
        int doorNo = gateway.addDevice("DOOR-1", 0, "0402");
        int sirenNo = gateway.addDevice("SIREN-1", 0, "0D01");
        MainActivity main = openSmartTab(() -> {
            DeviceItemBean door = storeLight(doorNo, "Door");
            door.setDeviceType("0402");
            door.setIsSecurity(1);
            SmartHomeRepository.newInstance().saveDeviceLocal(door);
            // Rows from storeLight are changed into a security door sensor and a 0D01 siren, then
            // saved again.
            DeviceItemBean siren = storeLight(sirenNo, "Hallway siren");
            siren.setDeviceType("0D01");
            SmartHomeRepository.newInstance().saveDeviceLocal(siren);
        });
        // The Security tab shows its scenes while a linkage drives a 0D siren
        // (SmartHomeRepository.hasLinkedDeviceType): the user adds one.
        tap(main.findViewById(R.id.iv_add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_linkage_view));
        Activity linkage = openStarted(main);
        firstEditText(decor(linkage)).setText("Alarm");
        tap(linkage.findViewById(R.id.layout_condition_add));
        Activity conditions = openStarted(linkage);
        tap(conditions.findViewById(R.id.item_view_specific_times));
        tap(openStarted(conditions).findViewById(com.ixdavo.lib.bean.R.id.setting));
        tap(linkage.findViewById(R.id.layout_task_add));
        Activity tasks = openStarted(linkage);
        tap(tasks.findViewById(R.id.item_view_smart_device));
        Activity devices = openStarted(tasks);
        tapRow(devices, R.id.tv_device_name, "Hallway siren", R.id.ll_select);
        tap(devices.findViewById(com.ixdavo.lib.bean.R.id.submit));
        // The task row keeps room for the siren's name beside its state and delay.
        TextView task = row(decor(linkage), R.id.tv_item_name, "Hallway siren").findViewById(R.id.tv_item_name);
        assertEquals("Hallway siren", read(task));
        assertEquals(1, task.getLineCount());
        tap(linkage.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(3));
        assertTrue(linkage.isFinishing());
        // The main screen is paused and resumed after the linkage is saved, before the Security
        // tab is opened.
        mainScreen.pause().resume();
        idle();

        tap(main.findViewById(R.id.tab_security));
        idleFor(Duration.ofSeconds(1));
        tap(main.findViewById(R.id.tv_scene_edit));
        tap(main.findViewById(R.id.ll_scene_leave_home));
        Activity editor = openStarted(main);
        assertNotNull(texts(decor(main)), editor);

        // The door sensor joins "leave home", armed, in defence area 10.
        tapRow(editor, R.id.tv_device_name, "Door", R.id.ll_select);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both wheels of the door's picker are set to 1. The second NumberPicker is reached as
        // child 1 of the first wheel's parent.
        wheel(picker).setValue(1);
        ((NumberPicker) ((ViewGroup) wheel(picker).getParent()).getChildAt(1)).setValue(1);
        tap(picker.findViewById(R.id.tv_submit));
        // Select all takes every device with a defence area out, then puts them all back.
        View selectAll = editor.findViewById(R.id.iv_select);
        tap(editor.findViewById(R.id.ll_all_select));
        // iv_select's selected state follows select-all: cleared after the first tap and set again
        // after the second.
        assertFalse(selectAll.isSelected());
        tap(editor.findViewById(R.id.ll_all_select));
        assertTrue(selectAll.isSelected());
        tap(editor.findViewById(com.ixdavo.lib.bean.R.id.submit));
        idleFor(Duration.ofSeconds(3));

        // Scene 2001's first gateway command is the door, on, in defence area 10. The door is the
        // only device stored locally for that scene.
        JSONObject command = gateway.model.scenes.get(2001L).getJSONArray("linkage").getJSONObject(0);
        assertEquals(command.toString(), doorNo, command.getIntValue("devNo"));
        assertEquals("on", command.getString("cmd"));
        assertEquals(10, command.getIntValue("defId"));
        assertTrue(editor.isFinishing());
        assertEquals(1, SmartHomeRepository.newInstance().listSceneDevices(houseId, 2001).size());
    }
}

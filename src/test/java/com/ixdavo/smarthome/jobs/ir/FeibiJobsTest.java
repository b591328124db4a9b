package com.ixdavo.smarthome.jobs.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiAirActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiOptionActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiTVActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiUpdateActivity;
import com.ixdavo.smarthome.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Base64;
import java.util.List;

/** IR remotes on a Feibi blaster: its AC and TV remotes and its IR library. */
public class FeibiJobsTest extends IrJobBase {
    private static final String BLASTER = "FB-IR-01";

    @Test
    public void libraryOfAModelIsSentToTheBlasterInChunksWithProgress() throws Exception {
        Activity option = addRemote(blaster(BLASTER), "TV");
        assertTrue(option instanceof FeibiOptionActivity);
        tap(option.findViewById(R.id.bt_update));
        Activity update = openStarted(option);
        assertTrue(update instanceof FeibiUpdateActivity);
        idleFor(Duration.ofSeconds(1));
        tap(row(update, "1.1_KDL-40"));
        // The notice asks before downloading; its right-hand button goes on.
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        StringBuilder sent = new StringBuilder();
        for (JSONObject chunk : gateway.received("upgradeFw")) {
            sent.append(chunk.getString("data"));
        }
        assertArrayEquals(feibi.libraryFile("sn_kdl40.bin"), Base64.getDecoder().decode(sent.toString()));
        // The progress ran to 100%, and the save question follows it.
        assertTrue(read(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_message)).contains("是否保存"));
    }

    @Test
    public void libraryDownloadedAgainIsSentWholeFromItsFirstChunk() throws Exception {
        Activity option = addRemote(blaster(BLASTER), "TV");
        tap(option.findViewById(R.id.bt_update));
        Activity update = openStarted(option);
        idleFor(Duration.ofSeconds(1));
        tap(row(update, "1.1_KDL-40"));
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        int firstRun = gateway.received("upgradeFw").size();
        // The user closes the save question and downloads the same model again.
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_negative));
        tap(row(update, "1.1_KDL-40"));
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        List<JSONObject> chunks = gateway.received("upgradeFw");
        StringBuilder sent = new StringBuilder();
        for (JSONObject chunk : chunks.subList(firstRun, chunks.size())) {
            sent.append(chunk.getString("data"));
        }
        assertArrayEquals(feibi.libraryFile("sn_kdl40.bin"), Base64.getDecoder().decode(sent.toString()));
    }

    @Test
    public void tvRemoteIsMatchedByTheBlasterUsedAndSaved() throws Exception {
        DeviceItemBean blaster = blaster(BLASTER);
        Activity option = addRemote(blaster, "TV");
        // The user points the TV remote at the blaster, then asks for a match.
        gateway.model.captureIrCode(blaster.getDeviceNum(), 1, "38000,9000,4500,560,1690,560");
        tap(option.findViewById(R.id.bt_match));
        idleFor(Duration.ofSeconds(1));
        Activity remote = openStarted(option);
        assertTrue(remote instanceof FeibiTVActivity);
        tap(remote.findViewById(R.id.image_up));
        idleFor(Duration.ofSeconds(1));
        JSONObject sent = gateway.received("irSend").get(0);
        assertEquals(2, sent.getIntValue("irDevType"));
        assertEquals(17, sent.getIntValue("irKeyValue"));
        tap(remote, "Save");
        assertEquals(MainActivity.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
        List<DeviceItemBean> remotes = SmartHomeRepository.newInstance().getDevicesByPuid(HOUSE_ID, blaster.getDeviceUid());
        assertEquals("0502", remotes.get(remotes.size() - 1).getDeviceType());
    }

    @Test
    public void airConditionerKeyIsLearntByTheBlaster() throws Exception {
        Activity option = addRemote(blaster(BLASTER), "Air conditioner");
        tap(option.findViewById(R.id.bt_study));
        Activity remote = openStarted(option);
        assertTrue(remote instanceof FeibiAirActivity);
        tap(remote.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        // The blaster waits for the power key (2) of the user's remote, in the learnt range (602 up).
        JSONObject learn = gateway.received("irCfg").get(0);
        assertEquals(1, learn.getIntValue("irDevType"));
        assertEquals(604, learn.getIntValue("irKeyValue"));
    }
}

package com.ixdavo.smarthome.jobs.ir;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.device.ir.ir.IrDetailActivity;

import org.junit.Test;

import java.time.Duration;

/** The remotes of a blaster: delete one, or its learned keys. */
public class IrRemoteJobsTest extends IrJobBase {

    @Test
    public void linkedRemoteIsDeletedFromTheHlBlaster() throws Exception {
        DeviceItemBean blaster = blaster("HA-IRRHL-01");
        // The blaster already holds a TV remote linked from the library.
        int linked = linkedTvRemote(blaster, "2001");
        Activity detail = openController(blaster);
        // Fails early if openController opened some other screen for this blaster.
        assertTrue(detail instanceof IrDetailActivity);
        idleFor(Duration.ofSeconds(1));
        // The row text is "TV_" plus the device number that linkedTvRemote returned, so device 5
        // shows as "TV_5".
        View row = row(detail, "TV_" + linked);
        tap(row.findViewById(R.id.tv_delete));
        idleFor(Duration.ofSeconds(1));
        assertNull(gateway.deviceState(linked, 1));
        assertFalse(shown(detail).contains("TV_" + linked));
    }

    @Test
    public void learnedKeysOfAKookongRemoteAreDeletedOnTheBlaster() throws Exception {
        DeviceItemBean blaster = blaster("HA-IRR-01");
        // A TV remote whose keys the blaster has learnt (remote id 77), saved under the blaster.
        JSONObject save = JSONObject.parseObject("{\"uuid\":\"1\",\"action\":\"ctrlDev\",\"cmd\":\"irSave\",\"devCh\":1,\"irDevType\":2,\"irRemoteId\":77}");
        save.put("devNo", blaster.getDeviceNum());
        gateway.model.handle(save);
        // The remote record sits on channel 2 of the blaster's device number and has its own type
        // code.
        DeviceItemBean remote = device(blaster.getDeviceNum(), 2, "0502", "HA-IRR-01");
        remote.setDeviceName("Bedroom TV");
        remote.setDeviceUid("uid-remote-77");
        // The parent uid and parent channel 1 tie the remote to the blaster's first channel, where
        // the irSave above put remote id 77.
        remote.setDevicePuid(blaster.getDeviceUid());
        remote.setParentDeviceChannel(1);
        remote.setExtraAttributesJson("{\"remoteId\":77,\"isStudy\":\"1\"}");
        SmartHomeRepository.newInstance().saveDeviceLocal(remote);
        Activity detail = openController(blaster);
        tap(row(detail, "Bedroom TV").findViewById(R.id.tv_delete));
        idleFor(Duration.ofSeconds(1));
        // An empty irRemotes list on channel 1 shows the delete reached the gateway and removed
        // remote 77.
        assertTrue(gateway.model.channel(blaster.getDeviceNum(), 1).irRemotes.isEmpty());
        assertFalse(shown(detail).contains("Bedroom TV"));
    }
}

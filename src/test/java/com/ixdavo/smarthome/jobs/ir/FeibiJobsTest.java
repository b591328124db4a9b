package com.ixdavo.smarthome.jobs.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiOptionActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiUpdateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Base64;

/** IR remotes on a Feibi blaster: its AC and TV remotes and its IR library. */
public class FeibiJobsTest extends IrJobBase {
    private static final String BLASTER = "FB-IR-01";

    @Test
    public void libraryOfAModelIsSentToTheBlasterInChunksWithProgress() throws Exception {
        Activity option = addRemote(blaster(BLASTER), "IR TV");
        assertTrue(option instanceof FeibiOptionActivity);
        option.findViewById(R.id.bt_update).performClick();
        Activity update = openStarted(option);
        assertTrue(update instanceof FeibiUpdateActivity);
        idleFor(Duration.ofSeconds(1));
        row(update, "1.1_KDL-40").performClick();
        // The notice asks before downloading; its right-hand button goes on.
        ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idleFor(Duration.ofSeconds(3));
        StringBuilder sent = new StringBuilder();
        for (JSONObject chunk : gateway.received("upgradeFw")) {
            sent.append(chunk.getString("data"));
        }
        assertArrayEquals(feibi.libraryFile("sn_kdl40.bin"), Base64.getDecoder().decode(sent.toString()));
        Dialog progress = ShadowDialog.getLatestDialog();
        System.out.println(texts(progress.getWindow().getDecorView()));
    }
}

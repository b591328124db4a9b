package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.lock.LockControllerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Door lock: remote unlock after the account password. */
public class LockJobsTest extends DeviceJobBase {

    @Test
    public void lockOpensAfterTheAccountPasswordAndTheSlider() throws Exception {
        int devNo = gateway.addDevice("LOCK-1", 0, "0E00");
        Activity screen = openController(device(devNo, 1, "0E00", "LOCK-1"));
        assertTrue(screen instanceof LockControllerActivity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText("wrong");
        prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idle();
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText(PASSWORD);
        prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idle();
        assertFalse(prompt.isShowing());

        View slider = screen.findViewById(R.id.unlockView);
        float y = slider.getHeight() / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, y, y);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth(), y);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth(), y);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != prompt && confirm.isShowing());
        confirm.findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.findViewById(R.id.iv_lock).isSelected());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

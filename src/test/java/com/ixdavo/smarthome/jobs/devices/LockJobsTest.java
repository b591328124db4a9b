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

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.smarthome.ui.device.lock.LockControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.LockUserActivity;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Door lock: remote unlock after the account password, timed unlock with a one-time PIN. */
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

    @Test
    public void timedUnlockHandsOutAOneTimePinThatTheLockHolds() throws Exception {
        int devNo = gateway.addDevice("LOCK-2", 0, "0E00");
        Activity screen = openUnlocked(devNo);

        screen.findViewById(R.id.iv_temporary_pwd).performClick();
        // The duration picker preselects 20 minutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        idleFor(Duration.ofSeconds(1));
        JSONObject pin = gateway.model.channel(devNo, 1).lockUsers.get(255);
        String code = pin.getString("pswd");
        assertEquals(6, code.length());
        JSONObject limit = pin.getJSONArray("userLimit").getJSONObject(0);
        assertEquals(1200, limit.getIntValue("endTime") - limit.getIntValue("startTime"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing() && texts(share.getWindow().getDecorView()).contains(code));
    }

    @Test
    public void lockUserIsListedAndDisabledOnTheLock() throws Exception {
        int devNo = gateway.addDevice("LOCK-3", 0, "0E00");
        gateway.model.channel(devNo, 1).lockUsers.put(5, JSONObject.parseObject(
                "{\"userID\":5,\"userName\":\"\",\"userStatus\":1,\"userOp\":0,\"userLimit\":[]}"));
        Activity screen = openUnlocked(devNo);
        screen.findViewById(com.ixdavo.lib.bean.R.id.setting).performClick();
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.lock_user_manager));
        Activity users = openStarted(screen);
        assertTrue(users instanceof LockUserActivity);
        idleFor(Duration.ofSeconds(1));
        RecyclerView list = ((RefreshListView) users.findViewById(R.id.refreshListView)).recyclerView;
        ClimatePowerJobsTest.listed(list);
        SwitchButton enabled = list.getChildAt(0).findViewById(R.id.switch_button);
        assertTrue(enabled.isChecked());
        enabled.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idleFor(Duration.ofSeconds(1));
        assertEquals(3, gateway.model.channel(devNo, 1).lockUsers.get(5).getIntValue("userStatus"));
        assertFalse(enabled.isChecked());
    }

    /** Opens the lock's controller and answers its password prompt with the account password. */
    private Activity openUnlocked(int devNo) throws Exception {
        Activity screen = openController(device(devNo, 1, "0E00", "LOCK-" + devNo));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText(PASSWORD);
        prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive).performClick();
        idle();
        return screen;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

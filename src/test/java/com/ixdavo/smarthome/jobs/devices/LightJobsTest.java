package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.LightCalibrationBinding;
import com.ixdavo.smarthome.ui.device.light.ColorLightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.InitialLevelActivity;
import com.ixdavo.smarthome.ui.device.light.LightCalibrationActivity;
import com.ixdavo.smarthome.ui.device.light.LightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.LightCurveActivity;
import com.ixdavo.smarthome.ui.device.light.LightManagerActivity;
import com.ixdavo.smarthome.widget.ProgressView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Lights: on/off, level and colour temperature from the light controller; colour and stored modes
 * from the colour light controller; calibration and initial level from its device manager; the output curve.
 */
public class LightJobsTest extends DeviceJobBase {

    @Test
    public void dimmerSwitchesOnAndStepsItsLevelUp() throws Exception {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        // The cast checks that openController chose LightControllerActivity for a type 0102
        // dimmer.
        LightControllerActivity screen = (LightControllerActivity) openController(device(devNo, 1, "0102", "DIM-1"));
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        // The tap must turn the light on at the gateway (state 1) and also select the power icon.
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.getPowerImageView().isSelected());

        tap(screen.findViewById(R.id.iv_add));
        idleFor(Duration.ofSeconds(1));
        int level = gateway.deviceState(devNo, 1).getIntValue("level");
        assertTrue(level > 1);
        // The bar counts from the range start (level step 1).
        assertEquals(level - 1, screen.getBrightnessView().getProgress());
    }

    @Test
    public void dimmerBarFollowsItsLevelAfterADragIsCancelled() throws Exception {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        LightControllerActivity screen = (LightControllerActivity) openController(device(devNo, 1, "0102", "DIM-1"));
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        ProgressView bar = screen.getBrightnessView();
        // The system takes the gesture away halfway (a call comes in); the user then steps the level up.
        drag(bar, 0.5f, MotionEvent.ACTION_CANCEL);
        tap(screen.findViewById(R.id.iv_add));
        idleFor(Duration.ofSeconds(1));
        // The thumb shows the new level.
        float start = ReflectionHelpers.getField(bar, "startX");
        float end = ReflectionHelpers.getField(bar, "endX");
        float thumb = ReflectionHelpers.getField(bar, "thumbX");
        assertEquals(start + bar.getProgress() * (end - start) / bar.getMax(), thumb, 1f);
    }

    @Test
    public void rgbcwLightTakesARandomColourAndAColourTemperature() throws Exception {
        int devNo = gateway.addDevice("HA-RGBCW-MG21J", 0, "0103");
        Activity screen = openController(device(devNo, 1, "0103", "HA-RGBCW-MG21J"));
        // The model HA-RGBCW-MG21J of type 0103 must get the colour controller rather than the
        // plain light controller.
        assertTrue(screen instanceof ColorLightControllerActivity);
        tap(screen.findViewById(R.id.tab_random));
        idleFor(Duration.ofSeconds(1));
        // The picked colour goes out as saturation and hue.
        assertTrue(gateway.deviceState(devNo, 1).containsKey("colorh"));
        assertTrue(gateway.deviceState(devNo, 1).getIntValue("colors") > 0);
        // This light has the colour temperature row too; its bar (0..3500) is an offset from 3000 K.
        ProgressView bar = ((ColorLightControllerActivity) screen).getColorTemperatureView();
        read(bar);
        drag(bar, 0.5f);
        idleFor(Duration.ofSeconds(1));
        // A half drag puts the bar near 1750, so colorTemp is near 4750. The range check leaves
        // room for where the drag actually lands.
        assertEquals(3000 + bar.getProgress(), gateway.deviceState(devNo, 1).getIntValue("colorTemp"));
        assertTrue(bar.getProgress() > 1000 && bar.getProgress() < 2500);
    }

    @Test
    public void colourLightModeIsStoredAndApplied() throws Exception {
        int devNo = gateway.addDevice("RGB-1", 0, "0103");
        ColorLightControllerActivity screen = (ColorLightControllerActivity) openController(device(devNo, 1, "0103", "RGB-1"));
        // Cancel shows only while a mode is edited.
        assertFalse(screen.findViewById(com.ixdavo.lib.bean.R.id.cancel).isShown());
        // The light is switched on first so the brightness drags below reach it.
        tap(screen.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        // A long press edits the first mode; save stores the light's present brightness in it.
        screen.findViewById(R.id.tab_reception).performLongClick();
        drag(screen.getBrightnessView(), 0.5f);
        idleFor(Duration.ofSeconds(1));
        // The brightness after the half drag is what save stores in the mode.
        int stored = screen.getBrightnessView().getProgress();
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.save));
        // A second drag to a tenth moves the light away from the stored level, so the later tap
        // can be seen to restore it.
        drag(screen.getBrightnessView(), 0.1f);
        idleFor(Duration.ofSeconds(1));
        // The level is the bar progress plus one; for example, progress 25 sends level 26.
        assertEquals(screen.getBrightnessView().getProgress() + 1, gateway.deviceState(devNo, 1).getIntValue("level"));
        // A tap applies the mode again (the bar counts from the range start, level step 1).
        tap(screen.findViewById(R.id.tab_reception));
        idleFor(Duration.ofSeconds(1));
        // Tapping the mode sends the stored level again and puts the bar back to the stored
        // progress.
        assertEquals(stored + 1, gateway.deviceState(devNo, 1).getIntValue("level"));
        assertEquals(stored, screen.getBrightnessView().getProgress());
    }

    @Test
    public void colourTemperatureGoesOutAsKelvinAboveTheMinimum() throws Exception {
        int devNo = gateway.addDevice("CT-1", 0, "0106");
        LightControllerActivity screen = (LightControllerActivity) openController(device(devNo, 1, "0106", "CT-1"));
        ProgressView bar = screen.getColorTemperatureView();
        drag(bar, 0.5f);
        idleFor(Duration.ofSeconds(1));
        // The bar (0..3500) is an offset from 3000 K.
        assertEquals(3000 + bar.getProgress(), gateway.deviceState(devNo, 1).getIntValue("colorTemp"));
        assertTrue(bar.getProgress() > 1000 && bar.getProgress() < 2500);
    }

    @Test
    public void dimmerIsCalibratedFromItsManager() throws Exception {
        int devNo = dimmerWithAttributes();
        LightControllerActivity light = (LightControllerActivity) openController(device(devNo, 1, "0102", "DIM-1"));
        tap(light.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        LightManagerActivity manager = openManager(light);
        tap(manager.findViewById(R.id.item_calibration));
        LightCalibrationActivity calibration = (LightCalibrationActivity) openStarted(manager);
        // progressLeft is the darkest-level bar; the binding is private, so it is read by
        // reflection.
        ProgressView darkest = ReflectionHelpers.<LightCalibrationBinding>getField(calibration, "binding").progressLeft;
        drag(darkest, 0.1f);
        idleFor(Duration.ofSeconds(1));
        // The light shows the dragged level while the user looks for the darkest setting.
        int min = gateway.deviceState(devNo, 1).getIntValue("level");
        // The sent level is never below 1, even when the drag leaves the bar at 0.
        assertEquals(Math.max(1, darkest.getProgress()), min);
        tap(calibration.findViewById(R.id.tv_calibration));
        idleFor(Duration.ofSeconds(1));
        // Calibrating writes the dragged minimum into attribute 2. The maximum stays at the 254
        // that dimmerWithAttributes set, because the right bar was never moved.
        assertEquals(Integer.valueOf(min), gateway.model.channel(devNo, 1).attrs.get("8:2"));
        assertEquals(Integer.valueOf(254), gateway.model.channel(devNo, 1).attrs.get("8:3"));
        assertTrue(calibration.isFinishing());
        // The controller's bar now spans the calibrated range.
        assertEquals(254 - min, light.getBrightnessView().getMax());
    }

    @Test
    public void calibrationWithTheDarkestAboveTheBrightestIsRefused() throws Exception {
        int devNo = dimmerWithAttributes();
        LightControllerActivity light = (LightControllerActivity) openController(device(devNo, 1, "0102", "DIM-1"));
        tap(light.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        LightManagerActivity manager = openManager(light);
        tap(manager.findViewById(R.id.item_calibration));
        LightCalibrationActivity calibration = (LightCalibrationActivity) openStarted(manager);
        LightCalibrationBinding bars = ReflectionHelpers.getField(calibration, "binding");
        // The darkest bar goes to 0.9 and the brightest to 0.1, so the requested minimum lies
        // above the maximum.
        drag(bars.progressLeft, 0.9f);
        idleFor(Duration.ofSeconds(1));
        drag(bars.progressRight, 0.1f);
        idleFor(Duration.ofSeconds(1));
        tap(calibration.findViewById(R.id.tv_calibration));
        idleFor(Duration.ofSeconds(1));
        // Attribute 2 keeps the 1 set by dimmerWithAttributes, and the screen stays open.
        assertEquals(Integer.valueOf(1), gateway.model.channel(devNo, 1).attrs.get("8:2"));
        assertFalse(calibration.isFinishing());
    }

    @Test
    public void lightTurnedOnTwiceFromItsManagerCountsAsOn() throws Exception {
        int devNo = dimmerWithAttributes();
        LightControllerActivity light = (LightControllerActivity) openController(device(devNo, 1, "0102", "DIM-1"));
        // This test never switches the light on, so calibration first offers to do it.
        LightManagerActivity manager = openManager(light);
        // The light is off, so calibration offers to turn it on; a double tap stacks two offers, both accepted.
        tap(manager.findViewById(R.id.item_calibration));
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        tap(manager.findViewById(R.id.item_calibration));
        android.app.Dialog second = ShadowDialog.getLatestDialog();
        // The offers are accepted newest first, each followed by idling so its command lands
        // before the next.
        for (android.app.Dialog offer : new android.app.Dialog[] {second, first}) {
            tap(offer.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
            idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        // With the light now on, a third tap opens calibration directly instead of offering.
        tap(manager.findViewById(R.id.item_calibration));
        assertTrue(openStarted(manager) instanceof LightCalibrationActivity);
    }

    @Test
    public void initialLevelIsReadAndStepped() throws Exception {
        int devNo = dimmerWithAttributes();
        LightControllerActivity light = (LightControllerActivity) openController(device(devNo, 1, "0102", "DIM-1"));
        tap(light.findViewById(R.id.iv_switch));
        idleFor(Duration.ofSeconds(1));
        LightManagerActivity manager = openManager(light);
        tap(manager.findViewById(R.id.item_fix_level));
        InitialLevelActivity level = (InitialLevelActivity) openStarted(manager);
        // Idling lets the screen read the initial level attribute, 254, before stepping it down.
        idleFor(Duration.ofSeconds(1));
        tap(level.findViewById(R.id.iv_cut));
        idleFor(Duration.ofSeconds(1));
        // 254 steps down to the next multiple of 51, stored as attribute 17 and shown on the light.
        assertEquals(Integer.valueOf(204), gateway.model.channel(devNo, 1).attrs.get("8:17"));
        assertEquals(204, gateway.deviceState(devNo, 1).getIntValue("level"));
    }

    @Test
    public void outputCurveTakesTheChosenSpeed() throws Exception {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LightCurveActivity.open(from, device(devNo, 1, "0102", "DIM-1"), 100);
        Activity screen = openStarted(from);
        // The speed row opens a picker dialog, and pick(0) confirms its first option.
        tap(screen.findViewById(R.id.ll_speed));
        pick(0);
        idleFor(Duration.ofSeconds(1));
        // Slow: the five leading points of the 25-point curve get 70 - 56.
        JSONArray curve = gateway.deviceState(devNo, 1).getJSONArray("curve");
        // The curve goes out as a 25-entry JSON array whose entries carry a value field.
        assertEquals(25, curve.size());
        assertEquals(14, curve.getJSONObject(4).getIntValue("value"));
        assertEquals(64, curve.getJSONObject(5).getIntValue("value"));
    }

    @Test
    public void outputCurveResetAfterASpeedSendsTheDefaultCurve() throws Exception {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LightCurveActivity.open(from, device(devNo, 1, "0102", "DIM-1"), 100);
        Activity screen = openStarted(from);
        tap(screen.findViewById(R.id.ll_speed));
        pick(0);
        idleFor(Duration.ofSeconds(1));
        // Reset comes after a speed was sent, so the check below tells the default curve from the
        // slow one.
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.reset));
        idleFor(Duration.ofSeconds(1));
        // The default curve again, not the slow one: its leading points rise 1, 17, 32, 48, 64.
        JSONArray curve = gateway.deviceState(devNo, 1).getJSONArray("curve");
        assertEquals(1, curve.getJSONObject(0).getIntValue("value"));
        assertEquals(64, curve.getJSONObject(4).getIntValue("value"));
    }

    /** A dimmer that reports its level range (attributes 2, 3) and initial level (17). */
    private int dimmerWithAttributes() {
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        // Attributes 2 and 3 give the level range 1 to 254, and attribute 17 starts the initial
        // level at 254, the value the initial-level test steps down from.
        gateway.model.channel(devNo, 1).attrs.put("8:2", 1);
        gateway.model.channel(devNo, 1).attrs.put("8:3", 254);
        gateway.model.channel(devNo, 1).attrs.put("8:17", 254);
        return devNo;
    }

    /** Opens the controller's setting menu and picks its device-manager entry. */
    private static LightManagerActivity openManager(Activity controller) throws ClassNotFoundException {
        tap(controller.findViewById(com.ixdavo.lib.bean.R.id.setting));
        // Robolectric's application shadow hands back the popup that the setting tap just showed.
        PopupWindow popup = Shadows.shadowOf(controller.getApplication()).getLatestPopupWindow();
        ViewGroup items = popup.getContentView().findViewById(R.id.layout_list);
        // The manager entry is taken as the last row of the popup's list.
        tap(items.getChildAt(items.getChildCount() - 1));
        return (LightManagerActivity) openStarted(controller);
    }

    /** Picks an option in the picker dialog and confirms it. */
    static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = firstWheel(root);
        // NumberPicker.setValue does not call the value-change listener, so the choice takes
        // effect only when the dialog's submit reads the wheel.
        wheel.setValue(index);
        tap(root.findViewById(R.id.tv_submit));
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // The result is null when a subtree has no picker; the loop above then goes on to the next
        // child.
        return null;
    }

    /** Drags the bar's thumb to the given share of its track and lets go. */
    static void drag(ProgressView bar, float share) {
        drag(bar, share, MotionEvent.ACTION_UP);
    }

    /** Drags the bar's thumb to the given share of its track; the gesture ends with the given action. */
    static void drag(ProgressView bar, float share, int endAction) {
        // The gesture starts on the thumb's present spot at the bar's vertical centre. These
        // fields are private, so they are read by reflection.
        float x = ReflectionHelpers.getField(bar, "thumbX");
        float y = ReflectionHelpers.getField(bar, "centerY");
        float start = ReflectionHelpers.getField(bar, "startX");
        float end = ReflectionHelpers.getField(bar, "endX");
        // The target is a share of the track; for example, start 20, end 220 and share 0.5 give x
        // = 120.
        float to = start + share * (end - start);
        // All three events share the down time t; the move comes at t + 50 ms and the end action
        // at t + 100 ms.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, endAction, to, y, 0));
    }
}

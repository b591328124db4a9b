/*
 * Lets the user pick the action that a device or scene performs in an automation, and saves that
 * action back. initHelpers reads the intent extras, and a linkage task's values override the
 * device item's. initView then loads the device's extra attributes into fields and sliders, builds
 * the picker lists, and wires listeners that update those fields as the user edits. The first
 * device-type predicate that matches decides which fields are read, which dialog lists are shown
 * and which attributes saveAction writes. The title bar's save item calls saveAction, which routes
 * by editType to the view model or to an activity result, and then the screen finishes.
 */
package com.ixdavo.smarthome.ui.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.SetActionBinding;
import com.ixdavo.smarthome.compoment.bus.event.GridPositionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.ui.smart.viewmodel.SetActionViewModel;
import com.ixdavo.smarthome.util.ColorUtil;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 设置动作界面(支持场景/联动的不同传参方式) */
public class SetActionActivity extends SmartBaseActivity<SetActionBinding, SetActionViewModel> {

    /**
     * Starts the screen with only a device item. With no linkage task, initHelpers keeps the
     * device's own status, delay and attributes, and no result is returned to the caller.
     */
    public static void open(Context context, int index, int editType, DeviceItemBean deviceItem) {
        Intent intent = new Intent(context, SetActionActivity.class);
        intent.putExtra("KEY_INDEX", index);
        intent.putExtra("TYPE_EDIT", editType);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        context.startActivity(intent);
    }

    /**
     * Adds a linkage task. Its status, delay, model id and attribute JSON replace the device
     * item's in initHelpers, and with editType 2 saveAction posts it through postDeviceTask.
     */
    public static void open(Context context, int index, int editType, DeviceItemBean deviceItem, LinkageTaskBean linkageTask) {
        Intent intent = new Intent(context, SetActionActivity.class);
        intent.putExtra("KEY_INDEX", index);
        intent.putExtra("TYPE_EDIT", editType);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        intent.putExtra("KEY_LINKAGE_TASK", linkageTask);
        context.startActivity(intent);
    }

    /**
     * Scene variant with no device item. loadDeviceState returns early, deviceType stays null so
     * buildActionOptions falls to the plain close/open list, and with editType 3 saveAction posts
     * the scene with the chosen delay.
     */
    public static void open(Context context, int index, int editType, SceneItemBean sceneItem, LinkageTaskBean linkageTask) {
        Intent intent = new Intent(context, SetActionActivity.class);
        intent.putExtra("KEY_INDEX", index);
        intent.putExtra("TYPE_EDIT", editType);
        intent.putExtra("KEY_SCENE_ITEM_BEAN", sceneItem);
        intent.putExtra("KEY_LINKAGE_TASK", linkageTask);
        context.startActivity(intent);
    }

    /**
     * The only overload that uses startActivityForResult. It passes no linkage task, so with
     * editType 2 saveAction goes to setResultAndFinish and the caller gets the edited device item
     * and its index back under RESULT_OK.
     */
    public static void open(Activity activity, int requestCode, int editType, int index, DeviceItemBean deviceItem) {
        Intent intent = new Intent(activity, SetActionActivity.class);
        intent.putExtra("TYPE_EDIT", editType);
        intent.putExtra("KEY_INDEX", index);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Chooses where saveAction sends the edit: 0 posts a device event, 2 posts a device task or
     * sets an activity result, and 3 posts a scene task. Any other value sends nothing.
     */
    private int editType;
    private DeviceItemBean deviceItem;
    private LinkageTaskBean linkageTask;
    private long delaySeconds; // 延时时间(秒)
    /**
     * Position of the edited item in the caller's list. It is -1 when the extra is absent and is
     * passed back unchanged with every post or result.
     */
    private int itemIndex;
    private String deviceType;
    private String devModelId;
    /**
     * Power state the action will set. It is true until initHelpers reads it from the device item
     * or linkage task, and it is set again by each selection in the action dialog.
     */
    private boolean open = true;
    /**
     * Set by loadDeviceState when the extra attribute reports a total of 1. While true, the
     * isPrefix42 branches in buildActionOptions, showActionDialog and saveAction are skipped and
     * the device falls through to later branches.
     */
    private boolean isSingleFan;
    /**
     * JSON that every branch re-parses with getExtraAttributeBean before reading or writing
     * attributes. Each save therefore starts from this text plus the fields below, not from
     * earlier changes to deviceItem's attribute.
     */
    private String extraAttributesJson;

    private final List<String> actionNames = new ArrayList<>(); // 动作名称列表
    /**
     * Index i holds the second-column choices for actionNames index i; an empty list means that
     * action has no second column.
     */
    private final List<List<String>> actionSubOptions = new ArrayList<>(); // 动作子项列表

    private final List<String> airModeNames = new ArrayList<>(); // 空调模式名称列表
    /**
     * Holds one list per mode that takes a temperature, so it has one entry fewer than
     * airModeNames. temperatureLabels keeps one entry per mode.
     */
    private final List<List<String>> temperatureValues = new ArrayList<>(); // 温度列表
    private final List<List<String>> temperatureLabels = new ArrayList<>(); // 温度标签列表
    private int airFreshLevel = 0; // 0:关闭 1:低风 2.中风 3.高风
    private int airerModel = 0; // 晾衣机模式
    private int airerState = 0; // 晾衣板状态
    private int airConditionMode; // 空调模式
    private String temperature; // 空调温度
    private long delayMillis;// 延时时间(毫秒)
    private SceneItemBean sceneItem; // 场景列表中的设备实体
    private int selectedColor = Color.WHITE; // 设置的颜色
    private int brightness = 128;// 设置的亮度
    /**
     * Set to -1 when a color is picked on the color wheel. In hsv mode, saveAction then stores -1
     * and an empty hex, so a picked color and a color temperature are not saved together.
     */
    private int colorTemp = 4750;// 设置的色温
    private String colorTempHex = ColorUtil.colorToHexString(Color.WHITE);// 色温对应的hex颜色
    /**
     * Holds 0 or 1 from the device's power state, or the linkage task's raw status. The last
     * branch of the action dialog stores the first-column index here.
     */
    private int deviceStatus = 0;

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_set_action;
    }

    // 无法选择三态控制的操作选项
    private boolean isTriStateDevice() {
        return false;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Missing extras leave itemIndex at -1, editType at 0 and the beans null.
        itemIndex = getIntent().getIntExtra("KEY_INDEX", -1);
        editType = getIntent().getIntExtra("TYPE_EDIT", 0);
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        sceneItem = getIntent().getParcelableExtra("KEY_SCENE_ITEM_BEAN");
        linkageTask = getIntent().getParcelableExtra("KEY_LINKAGE_TASK");

        // The power control is enabled for scene edits (editType 3), or when
        // DeviceStateHelper.isRemoteStudyMissing returns true for the device's extra attribute,
        // type and model id.
        viewModel.powerEnabled.set(editType == 3
                || (deviceItem != null && DeviceStateHelper.isRemoteStudyMissing(deviceItem.getExtraAttribute(), deviceItem.getDeviceType(), deviceItem.getDevModleId())));
        if (deviceItem != null) {
            open = deviceItem.isOpen();
            deviceType = deviceItem.getDeviceType();
            devModelId = deviceItem.getDevModleId();
            delaySeconds = deviceItem.getDelayTime();
            extraAttributesJson = deviceItem.getExtraAttributesJson();
            deviceStatus = open ? 1 : 0;
        }
        // Runs after the device block, so a linkage task overrides status, power, delay, model id
        // and attribute JSON; deviceType is read only from the device item. Only status 1 counts
        // as open, so a status of 2 gives open false but keeps deviceStatus at 2.
        if (linkageTask != null) {
            deviceStatus = linkageTask.getDeviceStatus();
            open = linkageTask.getDeviceStatus() == 1;
            delaySeconds = linkageTask.getDelayTime();
            devModelId = linkageTask.getDevModelId();
            extraAttributesJson = linkageTask.getExtraAttributesJson();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // loadDeviceState must run before buildActionOptions. It sets isSingleFan, airFreshLevel,
        // airConditionMode, temperature, the temperature level range and the airer fields, which
        // buildActionOptions reads to build its lists and note text.
        loadDeviceState();
        initTitleBar();
        initTimePicker();
        buildActionOptions();

        // The brightness slider is offset by viewModel.minBrightness (minimum) and runs up to
        // viewModel.maxBrightness (maximum). For the 1..254 level range, the maximum is 253, and
        // progress 0 means brightness 1.
        binding.progressFirst.setMax(viewModel.maxBrightness - viewModel.minBrightness);
        // Delay mode starts on whenever a positive delay was stored, and onTimeSelect only updates
        // delaySeconds while delay mode is on.
        viewModel.delayMode.set(delaySeconds > 0);

        viewModel.queryAttributes(deviceItem);
        // Reacts to brightness-range events from the bus. Events with a start of 0 or below, or
        // with an unchanged range, are ignored, so the slider is not reset without reason.
        liveBus.with(GridPositionEvent.TAG, GridPositionEvent.class).observe(this, new Observer<GridPositionEvent>() {
            @Override
            public void onChanged(GridPositionEvent event) {
                // 亮度范围变化时更新进度条与设备属性
                if (event.getStart() > 0 && (viewModel.minBrightness != event.getStart() || viewModel.maxBrightness != event.getEnd())) {
                    viewModel.minBrightness = event.getStart();
                    viewModel.maxBrightness = event.getEnd();
                    binding.progressFirst.setMax(viewModel.maxBrightness - viewModel.minBrightness);
                    // Re-applies the current brightness against the new range so the slider max,
                    // progress and percent label stay consistent. For example, brightness 128 with
                    // a new minimum of 10 puts the slider at 118.
                    setBrightnessFromValue("" + brightness);

                    if (deviceItem != null) {
                        // The new range is also written into the device item's light attribute,
                        // which is parsed fresh from extraAttributesJson, before the view model's
                        // removeDevice call.
                        ExtraAttrLightBean extraAttr = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                        extraAttr.setMinLightBrightnessValue(viewModel.minBrightness);
                        extraAttr.setMaxLightBrightnessValue(viewModel.maxBrightness);
                        deviceItem.setExtraAttribute(extraAttr);
                        // 本地刷新
                        viewModel.removeDevice(deviceItem);
                    }
                }
            }
        });
        binding.colorPicker.setOnColorSelectListener(new ColorPickView.ColorPickListener() {
            @Override
            public void onColorChanged(int color) {}

            @Override
            public void onColorSelected(int color) {
                // White is stored as white, but the brightness slider is tinted with the yellow
                // color resource, the same as in setProgressColorValue.
                selectedColor = color;
                if (color == Color.WHITE) {
                    viewModel.setLightColor(deviceItem, color);
                    color = getResources().getColor(R.color.color_yellow);
                } else {
                    viewModel.setLightColor(deviceItem, color);
                }
                binding.progressFirst.setProgressColor(color);
                // This -1 marks that a color, not a color temperature, is the current choice;
                // saveAction checks it in hsv mode.
                colorTemp = -1;
            }
        });
        binding.progressFirst.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStartTracking(ProgressView progressView) {}

            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {
                onBrightnessProgress(progress);
            }

            @Override
            public void onStopTracking(ProgressView progressView) {
                // The view model receives the raw slider progress, not brightness;
                // onBrightnessProgress adds minBrightness to get brightness.
                viewModel.setBrightness(deviceItem, progressView.getProgress());
            }

            @Override
            public void onDragStateChanged(boolean draged) {}
        });
        binding.progressSecond.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStartTracking(ProgressView progressView) {}

            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {
                // The slider's current hex color is kept together with the level so that
                // saveAction can store both.
                onColorTempProgress(progress, progressView.getProgressColorStr());
            }

            @Override
            public void onStopTracking(ProgressView progressView) {
                viewModel.setColorTemperature(deviceItem, progressView.getProgress());
                // Choosing a color temperature resets the color to white, and saveAction writes an
                // empty color for white.
                selectedColor = Color.WHITE;
            }

            @Override
            public void onDragStateChanged(boolean overSlop) {}
        });
    }

    // 亮度变化
    private void onBrightnessProgress(int progress) {
        // Slider progress is relative to the range minimum. With minBrightness 10 and progress 50,
        // brightness is 60.
        brightness = progress + viewModel.minBrightness;
        // The percent label comes from the helper over the current range, while the field keeps
        // the absolute level that saveAction writes.
        int result = DeviceStateHelper.toBrightnessPercent("" + brightness, viewModel.minBrightness, viewModel.maxBrightness);
        String label = String.format(Locale.getDefault(), "%d%%", result);
        viewModel.colorLabel.set(label);
    }

    // 色温变化
    private void onColorTempProgress(int progress, String hexColor) {
        // For example, with minColorTemp 2700 and progress 500, colorTemp is 3200. The percent
        // label uses the same helper as brightness, but over the color-temperature range.
        colorTemp = progress + viewModel.minColorTemp;
        colorTempHex = hexColor;
        int result = DeviceStateHelper.toBrightnessPercent("" + colorTemp, viewModel.minColorTemp, viewModel.maxColorTemp);
        String label = String.format(Locale.getDefault(), "%d%%", result);
        viewModel.valueLabel.set(label);

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    private void initTitleBar() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存动作
                saveAction();
                // The screen finishes right after saveAction returns, for every editType.
                // setResultAndFinish only sets the result and relies on this call to close the
                // screen.
                SetActionActivity.this.finish();
            }
        });
    }

    private void saveAction() {
        // Device attributes are written only when a device item exists. Scene edits without one
        // skip straight to the editType dispatch below.
        if (deviceItem != null) {
            deviceItem.setOpen(open);
            deviceItem.setDelayTime(delaySeconds);
            // Branches are checked in order and the first match wins, so a type that matches two
            // predicates gets only the earlier branch's attributes. Each branch parses a fresh
            // attribute bean from extraAttributesJson, sets the delay and its own fields, and
            // stores the bean back on the item.
            if (DeviceTypeUtils.isPrefix42(deviceItem.getDeviceType()) && !isSingleFan) {
                ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                // The delay is narrowed to int for the attribute bean, while the long value stays
                // on the item itself.
                extraAttr.setDelayTime((int) delaySeconds);
                extraAttr.setAirFreshLevel(airFreshLevel);
                deviceItem.setExtraAttribute(extraAttr);
            } else if (DeviceTypeUtils.isPrefix41(deviceItem.getDeviceType()) || DeviceTypeUtils.isIrrCode0501(deviceType , devModelId)) {
                ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                extraAttr.setDelayTime((int) delaySeconds);
                extraAttr.setAirConditionMode(airConditionMode);
                extraAttr.setTemperature(temperature);
                deviceItem.setExtraAttribute(extraAttr);
            } else if (DeviceTypeUtils.isCode4B00(deviceItem.getDeviceType())) { // 晾衣机
                ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                extraAttr.setDelayTime((int) delaySeconds);
                extraAttr.setAirerModel(airerModel);
                extraAttr.setAirerState(airerState);
                deviceItem.setExtraAttribute(extraAttr);
            } else if (DeviceTypeUtils.isCode0103(deviceItem.getDeviceType()) || DeviceTypeUtils.isHaRgbcwMg21j(deviceItem.getDeviceType(), deviceItem.getDevModleId())) { // 彩灯
                ExtraAttrLightBean extraAttr = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                extraAttr.setDelayTime((int) delaySeconds);
                extraAttr.setMinLightBrightnessValue(viewModel.minBrightness);
                extraAttr.setMaxLightBrightnessValue(viewModel.maxBrightness);
                // Color temperature is written only in hsv mode. A colorTemp of 0 or less, such as
                // the -1 left by picking a color, clears both the value and its hex.
                if (viewModel.hsvMode.get()) {
                    if (colorTemp > 0) {
                        extraAttr.setColorTempValue(colorTemp);
                        extraAttr.setColorTempHexColor(colorTempHex);
                    } else {
                        extraAttr.setColorTempValue(-1);
                        extraAttr.setColorTempHexColor("");
                    }
                }
                extraAttr.setBrightnessValue(brightness);
                // White means no color, so the color is cleared; any other color is stored as a
                // hex string.
                if (selectedColor != Color.WHITE) {
                    extraAttr.setColor(ColorUtil.colorToHexString(selectedColor));
                } else {
                    extraAttr.setColor("");
                }
                deviceItem.setExtraAttribute(extraAttr);
            } else if (DeviceTypeUtils.isIrrLight(deviceItem.getDeviceType(), deviceItem.getDevModleId())) { // 色温灯
                ExtraAttrLightBean extraAttr = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                extraAttr.setDelayTime((int) delaySeconds);
                // Brightness is written twice, as the string value and as the numeric brightness
                // value.
                extraAttr.setValue("" + brightness);
                extraAttr.setBrightnessValue(brightness);
                extraAttr.setColorTempValue(colorTemp);
                extraAttr.setColorTempHexColor(colorTempHex);
                extraAttr.setMinLightBrightnessValue(viewModel.minBrightness);
                extraAttr.setMaxLightBrightnessValue(viewModel.maxBrightness);
                deviceItem.setExtraAttribute(extraAttr);
            } else if (DeviceTypeUtils.isCode0102Or0105(deviceItem.getDeviceType())) { // 灯光-可调光灯
                ExtraAttrLightBean extraAttr = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                extraAttr.setDelayTime((int) delaySeconds);
                extraAttr.setValue("" + brightness);
                extraAttr.setBrightnessValue(brightness);
                extraAttr.setMinLightBrightnessValue(viewModel.minBrightness);
                extraAttr.setMaxLightBrightnessValue(viewModel.maxBrightness);
                deviceItem.setExtraAttribute(extraAttr);
            } else if (DeviceTypeUtils.isWindowMotor(deviceItem.getDeviceType(), devModelId)) {
                // The brightness slider's level is stored as the value. loadDeviceState gives this
                // type a fixed 1..254 range.
                ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                extraAttr.setDelayTime((int) delaySeconds);
                extraAttr.setValue("" + brightness);
                deviceItem.setExtraAttribute(extraAttr);
            } else if(isTriStateDevice()) {
                deviceItem.setDeviceStatus(deviceStatus);
            }
        }
        if (editType == 0) {
            viewModel.postDeviceEvent(deviceItem, itemIndex);
        } else if (editType == 2) {
            // Without a linkage task, the edit goes back to the caller as an activity result; with
            // one, the view model posts it as a device task.
            if (linkageTask == null) {
                setResultAndFinish();
            } else {
                viewModel.postDeviceTask(deviceItem, linkageTask, itemIndex);
            }
        } else if (editType == 3) {
            // Scene edits save only when a scene item was passed. The delay is copied onto it
            // because only the device item received the delay above.
            if (sceneItem != null) {
                sceneItem.setDelayTime(delaySeconds);
                viewModel.postSceneTask(sceneItem, linkageTask, itemIndex);
            }
        }
    }

    private void setResultAndFinish() {
        // Without a device item no result is set, so the caller gets Android's default canceled
        // result when the screen finishes.
        if (deviceItem == null) {
            return;
        }
        // The item is marked selected before it is returned, and it is returned together with its
        // list index.
        deviceItem.setSelected(true);
        Intent data = new Intent();
        data.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        data.putExtra("KEY_INDEX", itemIndex);
        // Does not finish the screen itself; the title bar handler calls finish after saveAction
        // returns.
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tv_right_now: {
                // Running the action immediately clears the delay at once. Turning delay mode off
                // also stops onTimeSelect from changing it.
                delaySeconds = 0;
                viewModel.delayMode.set(false);
                break;
            }
            case com.ixdavo.ifationhome.R.id.tv_delay: {
                // Resets the picker to the current hour. delaySeconds stays as it was until the
                // user picks a time, so any previous delay is kept until then.
                binding.timePicker.setPicker(createNowCalendar());
                viewModel.delayMode.set(true);
                break;
            }
            case com.ixdavo.ifationhome.R.id.tv_action: {
                showActionDialog();
                break;
            }
            case com.ixdavo.ifationhome.R.id.ll_air_condition_mode: {
                showAirModeDialog();
                break;
            }
        }
    }

    private Calendar createNowCalendar() {
        // For example, 14:37:22 becomes 14:00:00 of the same day; milliseconds are not cleared.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 0); // 延时任务设置精度到小时
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private void initTimePicker() {
        Calendar calendar = createNowCalendar();
        // Captured once. Every later selection measures the delay from this moment, even after
        // tv_delay resets the picker.
        final long nowMillis = calendar.getTimeInMillis();
        if (delaySeconds > 0) {
            // For example, a stored delay of 5400 s at 14:20 shows 15:30, which is the truncated
            // hour plus 1.5 h.
            delayMillis = delaySeconds * 1000L;
            calendar.setTimeInMillis(nowMillis + delayMillis);
        }
        binding.timePicker
                .setItemsVisible(5)
                .setLineSpacing(2.6f)
                .setCyclic(true)
                .setTextSize(26)
                .setType(new boolean[]{false, false, false, false, true, true})
                .setDate(calendar)
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        if (viewModel.delayMode.get()) {
                            // For example, picking 16:00 when nowMillis is 14:00 gives 7,200,000
                            // ms and 7200 s. Math.ceil rounds any leftover milliseconds up to a
                            // whole second.
                            delayMillis = date.getTime() - nowMillis;
                            delaySeconds = (long) Math.ceil(delayMillis / 1000.0f);
                        }
                    }
                }).build();
    }

    private void buildActionOptions() {
        // All lists are cleared first, so the method can rebuild them from the current fields
        // without duplicates.
        actionNames.clear();
        actionSubOptions.clear();
        airModeNames.clear();
        temperatureLabels.clear();
        temperatureValues.clear();
        // isCode0400NotItp is checked first and gets one fixed action with no second column.
        if (DeviceTypeUtils.isCode0400NotItp(deviceType, devModelId)) {
            binding.noteText.setText(getString(R.string.dev_gas_auto_mode));
            actionNames.add(getString(R.string.dev_gas_auto_mode));
        } else if (DeviceTypeUtils.isPrefix42(deviceType) && !isSingleFan) {
            // The note text starts from the loaded level. Close has no second column and open
            // offers three levels; in the dialog, second index 0..2 becomes level 1..3.
            binding.noteText.setText(DeviceStateHelper.getWindLevelText(airFreshLevel));
            actionNames.add(getString(R.string.close));
            actionNames.add(getString(R.string.open));
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.air_wind_low));
            items.add(getString(R.string.air_wind_middle));
            items.add(getString(R.string.air_wind_high));
            for (int i = 0; i < actionNames.size(); i++) {
                if (i == 0) {
                    actionSubOptions.add(new ArrayList<>());
                } else {
                    // Every open entry shares this one list instance.
                    actionSubOptions.add(items);
                }
            }
        } else if (DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isIrrCode0501(deviceType, devModelId)) {
            binding.noteText.setText(open ? getString(R.string.open) : getString(R.string.close));
            actionNames.add(getString(R.string.close));
            actionNames.add(getString(R.string.open));

            // The description of the mode and temperature goes into delayLabel, not into the note
            // text.
            String modeLabel = DeviceStateHelper.describeAirCondition(airConditionMode, temperature);
            viewModel.delayLabel.set(modeLabel);

            airModeNames.add(getString(R.string.air_condition_mode_cold));
            airModeNames.add(getString(R.string.air_condition_mode_heat));
            airModeNames.add(getString(R.string.air_condition_mode_wet));
            airModeNames.add(getString(R.string.air_condition_mode_wind));

            List<String> values = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // For example, the 5..35 range set for 411C gives 31 entries: values "5".."35" and
            // titles "5℃".."35℃".
            for (int i = viewModel.minLevel.get(); i <= viewModel.maxLevel.get(); ++i) {
                values.add(String.valueOf(i));
                titles.add(i + "℃");
            }
            // 最后一个模式(送风)不能设温度, 前面的模式可以设温度
            for (int i = 0; i < airModeNames.size(); i++) {
                // The first three modes share the same two lists. The fourth gets an empty label
                // list and no value list, so temperatureValues ends with three entries.
                if (i < airModeNames.size() - 1) {
                    temperatureLabels.add(titles);
                    temperatureValues.add(values);
                } else {
                    temperatureLabels.add(new ArrayList<>());
                }
            }
        } else if (DeviceTypeUtils.isCode4B00(deviceType)) { // 晾衣机
            binding.noteText.setText(DeviceStateHelper.describeClothesDryer(airerModel, airerState));
            actionNames.add(getString(R.string.clothes_up));
            actionNames.add(getString(R.string.clothes_down));
            actionNames.add(getString(R.string.clothes_dry));
            actionNames.add(getString(R.string.clothes_air_dry));
            actionNames.add(getString(R.string.clothes_disinfect));
            actionNames.add(getString(R.string.clothes_illumination));
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.close));
            items.add(getString(R.string.open));
            // Indexes 0 and 1 have no second column. Indexes 2..5 offer close/open, which the
            // dialog reads as the on/off state of that function.
            for (int i = 0; i < actionNames.size(); i++) {
                if (i < 2) {
                    actionSubOptions.add(new ArrayList<>());
                } else {
                    actionSubOptions.add(items);
                }
            }
        } else if (DeviceTypeUtils.isSecurityDevice(deviceType, devModelId)) { // 智安
            binding.noteText.setText(open ? getString(R.string.smart_security_defend_on) : getString(R.string.smart_security_defend_off));
            actionNames.add(getString(R.string.smart_security_defend_off));
            actionNames.add(getString(R.string.smart_security_defend_on));
        } else if(isTriStateDevice()) {
            binding.noteText.setText(deviceStatus == 1
                    ? getString(R.string.open) : deviceStatus == 0
                    ? getString(R.string.close) : getString(R.string.pause));
            actionNames.add(getString(R.string.close));
            actionNames.add(getString(R.string.open));
            actionNames.add(getString(R.string.pause));
        } else {
            // Default for any other type, including a null deviceType. Index 0 is close and index
            // 1 is open, matching open ? 1 : 0 in the dialog.
            binding.noteText.setText(open ? getString(R.string.open) : getString(R.string.close));
            actionNames.add(getString(R.string.close));
            actionNames.add(getString(R.string.open));
        }
    }

    private void showActionDialog() {
        PickerDialog<String> dialog = new PickerDialog<>(this, getString(R.string.smart_set_action_dialog_tip));
        // Preselected indexes; the second one only matters for the linked two-column dialogs.
        int indexOne = 0;
        int indexSecond = 0;
        if (DeviceTypeUtils.isPrefix42(deviceType) && !isSingleFan) { // 新风
            indexOne = open ? 1 : 0;
            // The view model converts the stored level to a zero-based second index, the reverse
            // of index2 + 1 in the listener below.
            indexSecond = viewModel.toZeroBased(airFreshLevel);
            dialog.setLinkedOptions(actionNames, actionSubOptions);
        } else if (DeviceTypeUtils.isCode4B00(deviceType)) { // 晾衣机
            indexOne = viewModel.clampMode(airerModel);
            indexSecond = open ? 1 : 0;
            dialog.setLinkedOptions(actionNames, actionSubOptions);
        } else {
            if(isTriStateDevice()) {
                indexOne = deviceStatus;
            } else {
                indexOne = open ? 1 : 0;
            }
            dialog.setOptions(actionNames);
        }
        dialog.setSelectedPair(indexOne, indexSecond);
        dialog.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int index1, int index2, int index3) {
                if (DeviceTypeUtils.isPrefix42(deviceType) && !isSingleFan) { // 新风
                    // A first index of 0 means close and level 0. Otherwise the level is index2 +
                    // 1; for example, second index 2 gives level 3, and the note shows that
                    // level's name.
                    open = (index1 == 1);
                    if (index1 == 0) {
                        binding.noteText.setText(actionNames.get(index1));
                        airFreshLevel = 0;
                    } else {
                        airFreshLevel = index2 + 1;
                        binding.noteText.setText(actionSubOptions.get(1).get(index2));
                    }
                } else if (DeviceTypeUtils.isCode4B00(deviceType)) { // 晾衣机
                    // The first column is the airer mode and the second is its state. Modes 0 and
                    // 1 always count as open, while modes 2 and up take open from the close/open
                    // choice; for example, mode 2 with index2 1 shows the open label followed by
                    // the action name.
                    airerModel = index1;
                    airerState = index2;
                    open = true;
                    if (airerModel >= 2) {
                        open = (index2 == 1);
                        binding.noteText.setText(actionSubOptions.get(index1).get(index2) + actionNames.get(index1));
                    } else {
                        binding.noteText.setText(actionNames.get(index1));
                    }
                } else if (DeviceTypeUtils.isCode0400NotItp(deviceType, devModelId)) {
                    // This type's single action always saves as open.
                    open = true;
                    binding.noteText.setText(actionNames.get(index1));
                } else {
                    // For other types, the first index is the status and only index 1 means open.
                    // The checks below enable a type's sliders or mode row only when the chosen
                    // action turns the device on.
                    deviceStatus = index1;
                    open = index1 == 1;
                    binding.noteText.setText(actionNames.get(index1));

                    if (DeviceTypeUtils.isIrrLight(deviceType, devModelId)) {
                        viewModel.brightnessEnabled.set(open);
                        viewModel.valueEnabled.set(open);
                    } else if (DeviceTypeUtils.isCode0102Or0105(deviceType) || DeviceTypeUtils.isWindowMotor(deviceType, devModelId)) {
                        viewModel.brightnessEnabled.set(open);
                    } else if (DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isIrrCode0501(deviceType, devModelId)) {
                        viewModel.delayEnabled.set(open);
                    } else if (DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId)) {
                        viewModel.brightnessEnabled.set(open);
                        viewModel.colorTempEnabled.set(open);
                        if (viewModel.hsvMode.get()) {
                            viewModel.valueEnabled.set(open);
                        }
                    }
                }
            }
        }).show();
    }

    private void showAirModeDialog() {
        PickerDialog<String> dialog = new PickerDialog<>(this, getString(R.string.smart_air_mode));
        // Preselects the dialog from the stored mode and temperature, using the view model's
        // mapping and parsing helpers.
        int indexOne = viewModel.mapModeToIndex(airConditionMode);
        int indexSecond = viewModel.parseLevel(temperature);
        dialog.setLinkedOptions(airModeNames, temperatureLabels).setSelectedPair(indexOne, indexSecond).setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int index1, int index2, int index3) {
                airConditionMode = viewModel.mapIndexToMode(index1);
                // For mode 3 the temperature is left unchanged. For other modes it is read from
                // the values list at the chosen mode and temperature index.
                if (airConditionMode != 3) {
                    temperature = temperatureValues.get(index1).get(index2);
                }
                viewModel.delayLabel.set(DeviceStateHelper.describeAirCondition(airConditionMode, temperature));
            }
        }).show();
    }

    private void loadDeviceState() {
        // Scene edits without a device item keep all default field values and slider positions.
        if (deviceItem == null) {
            return;
        }

        // Only deviceType "411C" (case-insensitive) sets hidePanel and narrows the temperature range
        // to 5..35. buildActionOptions reads that range afterwards.
        viewModel.hidePanel.set("411C".equalsIgnoreCase(deviceType));
        if (viewModel.hidePanel.get()) {
            viewModel.minLevel.set(5);
            viewModel.maxLevel.set(35);
        }
        // Like brightness, the color-temperature slider counts from the minimum of its range.
        binding.progressSecond.setMax(viewModel.maxColorTemp - viewModel.minColorTemp);
        if (DeviceTypeUtils.isIrrLight(deviceType, devModelId)) { // 色温灯
            ExtraAttrLightBean extraAttr = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            viewModel.minBrightness = extraAttr.getMinLightBrightnessValue();
            viewModel.maxBrightness = extraAttr.getMaxLightBrightnessValue();
            // The range must be set before applyLightAttribute, because it offsets the slider by
            // viewModel.minBrightness.
            applyLightAttribute(extraAttr);
            viewModel.powerOn.set(true);
            viewModel.brightnessEnabled.set(open);
            viewModel.valueEnabled.set(open);
        } else if (DeviceTypeUtils.isCode0102Or0105(deviceType)) { // 灯光-可调光灯
            ExtraAttrLightBean extraAttr = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            viewModel.minBrightness = extraAttr.getMinLightBrightnessValue();
            viewModel.maxBrightness = extraAttr.getMaxLightBrightnessValue();
            // Restores brightness from the stored value string, within the range just read from
            // the same attribute.
            setBrightnessFromValue(extraAttr.getValue());
            viewModel.brightnessEnabled.set(open);
            // Always true inside this branch; modeSelected follows isWindowMotor for the same
            // type.
            viewModel.powerOn.set(DeviceTypeUtils.isCode0102Or0105(deviceType));
            viewModel.modeSelected.set(DeviceTypeUtils.isWindowMotor(deviceType, devModelId));
        } else if (DeviceTypeUtils.isWindowMotor(deviceType, devModelId)) {
            ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // This type uses a fixed 1..254 range instead of stored limits.
            viewModel.minBrightness = 1;
            viewModel.maxBrightness = 254;
            setBrightnessFromValue(extraAttr.getValue());
            viewModel.brightnessEnabled.set(open);
            viewModel.powerOn.set(DeviceTypeUtils.isCode0102Or0105(deviceType));
            viewModel.modeSelected.set(DeviceTypeUtils.isWindowMotor(deviceType, devModelId));
        } else if (DeviceTypeUtils.isPrefix42(deviceType)) { // 新风
            ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // A total of 1 marks a single fan, which makes every isPrefix42 branch elsewhere skip
            // this device. The level is loaded either way.
            if (extraAttr.getTotal() == 1) {
                isSingleFan = true;
            }
            airFreshLevel = extraAttr.getAirFreshLevel();
        } else if (DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isIrrCode0501(deviceType, devModelId)) { // 空调
            // The mode and temperature row is enabled only while the device is on.
            viewModel.delayEnabled.set(open);
            ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            airConditionMode = extraAttr.getAirConditionMode();
            temperature = extraAttr.getTemperature();
        } else if (DeviceTypeUtils.isCode4B00(deviceType)) { // 晾衣机
            ExtraAttributeBean extraAttr = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            airerModel = extraAttr.getAirerModel();
            airerState = extraAttr.getAirerState();
        } else if (DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId)) { // 彩灯
            ExtraAttrLightBean extraAttr = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 颜色处理
            try {
                // A missing or unparsable color keeps the default white; a parse exception is only
                // printed.
                String color = extraAttr.getColor();
                if (!TextUtils.isEmpty(color)) {
                    selectedColor = Color.parseColor(color);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 亮度处理
            int tempBrightness = (int) extraAttr.getBrightnessValue();
            // A stored brightness of 0 or below keeps the default of 128.
            if (tempBrightness > 0) {
                brightness = tempBrightness;
            }

            viewModel.minBrightness = extraAttr.getMinLightBrightnessValue();
            viewModel.maxBrightness = extraAttr.getMaxLightBrightnessValue();
            // Re-applies brightness within the range just loaded, so the slider and the label
            // match that range.
            setBrightnessFromValue("" + brightness);

            setProgressColorValue(selectedColor);
            viewModel.colorTempEnabled.set(open);
            viewModel.brightnessEnabled.set(open);

            boolean isHSV = DeviceTypeUtils.isWtRgbcwLight(deviceType, devModelId) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId);
            viewModel.hsvMode.set(isHSV);
            // rgb显示方式
            viewModel.rgbMode.set(DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId));
            // In hsv mode, applyLightAttribute overwrites brightness and color temperature with
            // the stored values, including a stored brightness of 0 that the check above skipped.
            if (viewModel.hsvMode.get()) {
                applyLightAttribute(extraAttr);
                viewModel.valueEnabled.set(open);
            }
            viewModel.powerOn.set(DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId));
            // Setting the color picker is deferred through a Handler on the current thread's
            // looper, so it runs after initView has returned.
            new Handler().post (new Runnable(){
                public void run() {
                    binding.colorPicker.setColor(selectedColor);
                }
            });
        }
    }

    private void applyLightAttribute(ExtraAttrLightBean extraAttr) {
        // Without a device item nothing is applied. A null bean keeps the current field values but
        // still positions both sliders and labels from them.
        if (deviceItem != null) {
            if (extraAttr != null) {
                brightness = (int) extraAttr.getBrightnessValue();
                colorTemp = extraAttr.getColorTempValue();
                colorTempHex = extraAttr.getColorTempHexColor();
            }
            int brightnessRatio = DeviceStateHelper.toBrightnessPercent("" + brightness, viewModel.minBrightness, viewModel.maxBrightness);
            int colorTempRatio = DeviceStateHelper.toBrightnessPercent("" + colorTemp, viewModel.minColorTemp, viewModel.maxColorTemp);

            // For example, brightness 128 with minBrightness 1 puts the slider at 127.
            binding.progressFirst.setProgress(brightness - viewModel.minBrightness);
            viewModel.colorLabel.set(String.format(Locale.getDefault(), "%d%%", brightnessRatio));

            binding.progressSecond.setProgress(colorTemp - viewModel.minColorTemp);
            viewModel.valueLabel.set(String.format(Locale.getDefault(), "%d%%", colorTempRatio));
        }
    }

    private void setBrightnessFromValue(String value) {
        // The percent comes from the raw string, while brightness is parsed with the range passed
        // as bounds. The slider progress is that level minus the minimum.
        int result = DeviceStateHelper.toBrightnessPercent(value, viewModel.minBrightness, viewModel.maxBrightness);
        brightness = DeviceStateHelper.parseValueOrDefault(value, viewModel.minBrightness, viewModel.maxBrightness);
        binding.progressFirst.setProgress(brightness - viewModel.minBrightness);
        String label = String.format(Locale.getDefault(), "%d%%", result);
        viewModel.colorLabel.set(label);
    }

    private void setProgressColorValue(int color) {
        // White is shown with the yellow color resource, while selectedColor still records white.
        if (color == Color.WHITE) {
            binding.progressFirst.setProgressColor(getResources().getColor(R.color.color_yellow));
        } else {
            binding.progressFirst.setProgressColor(color);
        }
        selectedColor = color;
    }
}

/*
 * Reads, edits and sends a device's two no-disturb periods, which are stored as a JSON list under
 * "nodisturbingList" in its extra attributes. loadExtras refreshes device from the model and
 * writes defaults back when the stored list is missing or does not hold exactly two entries.
 * setEnabledAt and updateItem edit the list from loadExtras and return it without persisting it.
 * sendExtras pushes a list to the device and calls saveAndSync only on success. toTaskBeans turns
 * the list into display beans with HH:mm times.
 */
package com.ixdavo.smarthome.ui.device.sensor.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.NoDisturbExtraBean;
import com.ixdavo.lib.bean.NoDisturbTaskBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoDisturbViewModel    extends SmartBaseViewModel {
    /**
     * Shared by every formatTime call; SimpleDateFormat keeps mutable state between calls.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Must be set before loading or sending; loadExtras replaces it with the model's copy found by
     * its uid.
     */
    public DeviceItemBean device;

    private List<NoDisturbExtraBean> createDefaultExtras() {
        List<NoDisturbExtraBean> defaults = new ArrayList<>();
        // Fallback pair for missing or malformed data; param 0 leaves the 0x80 flag cleared.
        defaults.add(new NoDisturbExtraBean(0, 662774400L, 662781600L));
        defaults.add(new NoDisturbExtraBean(0, 662788800L, 662796000L));
        return defaults;
    }

    private void saveExtras(List<NoDisturbExtraBean> extras) {
        // Only the nodisturbingList key is replaced, so other attributes survive; a null parse
        // result starts an empty object.
        JSONObject root = JSON.parseObject(device.getExtraAttributesJson());
        if (root == null) {
            root = new JSONObject();
        }
        // The round trip through JSON text turns the beans into plain JSON values before
        // insertion.
        root.put("nodisturbingList", JSON.parseArray(JSON.toJSONString(extras)));
        device.setExtraAttributesJson(root.toString());
    }

    private String formatTime(long seconds) {
        // The offset is added to the base epoch second and then scaled to milliseconds, e.g.
        // offset 3600 formats as "01:00".
        long totalSeconds = baseTimestamp() + seconds;
        return timeFormat.format(new Date(totalSeconds * 1000));
    }

    private long parseTimeToSeconds(String time) {
        // Today's date stays in place, so the result counts whole days since the base plus the
        // time of day; formatTime shows only HH:mm, so the days drop out on display.
        Calendar calendar = Calendar.getInstance();
        // Empty text, or text without a colon, yields 0.
        if ((!TextUtils.isEmpty(time)) && time.contains(":")) {
            String[] parts = time.split(":");
            int hour = 0;
            int minute = 0;
            int second = 0;
            // A field that is not a number leaves itself and the later fields at 0, e.g.
            // "08:xx:00" becomes 08:00:00.
            try {
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1]);
                second = Integer.parseInt(parts[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            return calendar.getTimeInMillis() / 1000L - baseTimestamp();
        }
        return 0L;
    }

    // Times are kept as seconds relative to 2000-01-01 00:00:00 local time
    private long baseTimestamp() {
        Calendar calendar = Calendar.getInstance();
        int firstDay = 1;
        // The current milliseconds are left in place and dropped by the division.
        calendar.set(2000, Calendar.JANUARY, firstDay, 0, 0, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    public NoDisturbViewModel(Application application) {
        super(application);
    }

    public List<NoDisturbExtraBean> loadExtras(boolean showLoading) {
        // Without a device, an empty list is returned and nothing is written.
        if ((device == null)) {
            return new ArrayList<>();
        }
        // Refreshing first makes each edit start from the stored copy rather than an older one.
        device = model.findDeviceByIdentifier(houseId, device.getDeviceUid());
        List<NoDisturbExtraBean> extras = device.getExtraAttribute().getNodisturbingList();
        // Anything other than exactly two periods is replaced by defaults, written back, and then
        // returned.
        if ((extras == null) || (extras.size() != 2)) {
            extras = createDefaultExtras();
            saveExtras(extras);
            model.updateDeviceIfExists(device);
            // The gateway version is bumped only when showLoading is true; setEnabledAt and
            // updateItem pass false.
            if (showLoading) {
                model.increaseGatewayDeviceVersion();
            }
        }
        return extras;
    }

    public List<NoDisturbTaskBean> toTaskBeans(List<NoDisturbExtraBean> extras) {
        List<NoDisturbTaskBean> result = new ArrayList<>();
        // The mask keeps the low seven bits, e.g. param 0x85 gives cycle 5; the enabled flag comes
        // from isBitSet.
        int flagMask = 0x7F;
        for (NoDisturbExtraBean extra : extras) {
            // bit 7 is the enabled flag, the lower bits hold the cycle
            int param = extra.getParam();
            boolean enabled = CommonUtils.isBitSet(param, 7);
            long start = extra.getStartTime();
            long end = extra.getEndTime();
            result.add(new NoDisturbTaskBean(enabled, param & flagMask, formatTime(start), formatTime(end)));
        }
        return result;
    }

    public SingleLiveEvent<Boolean> sendExtras(final List<NoDisturbExtraBean> extras) {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        // Invalid input returns an event that never fires.
        if (((device == null)) || extras == null || extras.size() != 2) {
            return result;
        }
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        DeviceMessage.create().setNoDisturbing(this, deviceType, device.getDeviceNum(), device.getDeviceChannel(), extras, new JsonCallback() {

            @Override
            public void onSuccess(JSONObject root) {
                dismissLoading();
                // Storing only after the device confirms leaves the saved data unchanged when a
                // send fails.
                saveAndSync(extras);
                // postValue lets the callback deliver from a thread other than the main thread.
                result.postValue(true);
            }
            @Override
            public void onError(JSONObject root, String msg, int code) {
                dismissLoading();
                result.postValue(false);
            }
        });
        return result;
    }

    public void saveAndSync(List<NoDisturbExtraBean> extras) {
        saveExtras(extras);
        model.updateDeviceIfExists(device);
        model.increaseGatewayDeviceVersion();
    }

    public List<NoDisturbExtraBean> setEnabledAt(boolean enabled, int position) {
        List<NoDisturbExtraBean> extras = loadExtras(false);
        // position must be 0 or 1, and with no device the list is empty; any other index makes
        // ArrayList.get throw.
        NoDisturbExtraBean extra = extras.get(position);
        int param = extra.getParam();
        // Sets or clears 0x80 while keeping the cycle bits, e.g. 0x05 enabled becomes 0x85 and
        // 0x85 disabled becomes 0x05.
        extra.setParam(enabled ? param | 0x80 : param & 0x7F);
        return extras;
    }

    public List<NoDisturbExtraBean> updateItem(boolean enabled, String param, String start, String end, int position) {
        List<NoDisturbExtraBean> extras = loadExtras(false);
        NoDisturbExtraBean extra = extras.get(position);
        int paramValue = 0;
        try {
            // An unparseable param falls back to 0 before the flag is applied.
            paramValue = Integer.parseInt(param);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Disabling also drops bits above the seventh, e.g. 200 gives 72; enabling 200 keeps 200.
        extra.setParam(enabled ? paramValue | 0x80 : paramValue & 0x7F);
        // Each time text is converted back to seconds since the base, the form formatTime reads.
        extra.setStartTime(parseTimeToSeconds(start));
        extra.setEndTime(parseTimeToSeconds(end));
        return extras;
    }
}

/*
 * Pairs a display label with a long time value so the pair can be used in a picker wheel, which
 * shows the label.
 */
package com.ixdavo.smarthome.repository.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class DurationBean implements IPickerViewData {
    private String duration;
    /**
     * The class fixes no unit for the time. The label and the value are set independently, so
     * nothing keeps them consistent with each other.
     */
    private long time;

    public DurationBean(String duration, long time) {
        this.duration = duration;
        this.time = time;
    }

    public String getDuration() {
        return this.duration;
    }

    @Override // IPickerViewData
    public String getPickerViewText() {
        return this.duration;
    }

    public long getTime() {
        return this.time;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

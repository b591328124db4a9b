package com.ixdavo.smarthome.repository.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Pairs a display label with a time value. The label doubles as the picker text.
 */
public class DurationBean implements IPickerViewData {
    private String duration;
    private long time;

    public DurationBean(String str, long j) {
        this.duration = str;
        this.time = j;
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

    public void setDuration(String str) {
        this.duration = str;
    }

    public void setTime(long j) {
        this.time = j;
    }
}

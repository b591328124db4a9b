/*
 * Holds an air conditioner's linkage settings: a weekday bitmask, an enable flag, a list of timed
 * sleep steps each carrying an IR value, a final sleep-end step and the linked device address.
 * Gson maps fields through their SerializedName keys, and Parcelable support covers this bean and
 * both nested types. buildExtraBean gives a fully filled default instance, and getSleepList falls
 * back to the same default steps when the list is null. Boxed Integer fields go through writeValue
 * and readValue, so null survives parceling.
 */
package com.ixdavo.lib.bean.extra;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExtraAttrAcPartnerBean implements Parcelable {
    public static final Parcelable.Creator<ExtraAttrAcPartnerBean> CREATOR = new Parcelable.Creator<ExtraAttrAcPartnerBean>() {
        @Override
        public ExtraAttrAcPartnerBean createFromParcel(Parcel source) {
            return new ExtraAttrAcPartnerBean(source);
        }

        @Override
        public ExtraAttrAcPartnerBean[] newArray(int size) {
            return new ExtraAttrAcPartnerBean[size];
        }
    };
    // ---------创建默认的睡眠控制参数
    private static final String DEFAULT_IR_VALUE = "0-0-10-0-0-0"; // 默认红外值
    /**
     * Example: Monday and Friday give bit1 plus bit5, 2 + 32 = 34. Every day is 127, and 0 means
     * no repeat.
     */
    @SerializedName("cycle")
    private Integer cycle;// 周期 空调：周期 0:无 其他（bit0：周日 bit1：周一 bit2：周二 bit3：周三 bit4：周四 bit5：周五 bit6：周六）
    @SerializedName("enable")
    private Integer enable;// 联动开关 0-禁用 1-使能
    @SerializedName("sleepList")
    private List<SleepBean> sleepList;
    @SerializedName("sleepEnd")
    private SleepEndBean sleepEnd;
    @SerializedName("devLinkageNo")
    private Integer devLinkageNo;// 联动设备地址

    /**
     * Returns a new instance with every field filled: cycle 0, enable 0, the four default sleep
     * steps, an end step with count 0 and the default IR value, and device address 0. Each call
     * builds new objects, so callers may change the result freely.
     */
    public static ExtraAttrAcPartnerBean buildExtraBean() {
        ExtraAttrAcPartnerBean extra = new ExtraAttrAcPartnerBean();
        extra.setCycle(0);
        extra.setEnable(0);
        extra.setSleepList(buildSleepList());
        extra.setSleepEnd(new SleepEndBean(0, DEFAULT_IR_VALUE));
        extra.setDevLinkageNo(0);
        return extra;
    }

    // 构建睡眠默认参数
    private static List<SleepBean> buildSleepList() {
        // Four steps at 05:00, 07:00, 21:00 and 23:00, all with DEFAULT_IR_VALUE. A new list is
        // built on each call, so no caller shares it.
        List<SleepBean> sleepList = new ArrayList<>();
        SleepBean sleepBean = new SleepBean(DEFAULT_IR_VALUE, "05:00");
        sleepList.add(sleepBean);
        sleepBean = new SleepBean(DEFAULT_IR_VALUE, "07:00");
        sleepList.add(sleepBean);
        sleepBean = new SleepBean(DEFAULT_IR_VALUE, "21:00");
        sleepList.add(sleepBean);
        sleepBean = new SleepBean(DEFAULT_IR_VALUE, "23:00");
        sleepList.add(sleepBean);
        return sleepList;
    }

    public Integer getCycle() {
        return cycle;
    }

    public Integer getDevLinkageNo() {
        return devLinkageNo;
    }

    public Integer getEnable() {
        return enable;
    }

    public SleepEndBean getSleepEnd() {
        return sleepEnd;
    }

    public List<SleepBean> getSleepList() {
        // When sleepList is null, this returns a newly built default list without storing it.
        // Changes to that list are lost and the field stays null, so Gson output and writeToParcel
        // still see null.
        return null == sleepList ? buildSleepList() : sleepList;
    }

    /**
     * Refills an existing instance in place and overwrites every field. It reads in the same
     * sequence as writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        // readValue with Integer's class loader restores a boxed Integer, or null if writeValue
        // wrote null.
        this.cycle = (Integer) source.readValue(Integer.class.getClassLoader());
        this.enable = (Integer) source.readValue(Integer.class.getClassLoader());
        this.sleepList = source.createTypedArrayList(SleepBean.CREATOR);
        this.sleepEnd = source.readParcelable(SleepEndBean.class.getClassLoader());
        this.devLinkageNo = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public void setDevLinkageNo(Integer devLinkageNo) {
        this.devLinkageNo = devLinkageNo;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setSleepEnd(SleepEndBean sleepEnd) {
        this.sleepEnd = sleepEnd;
    }

    public void setSleepList(List<SleepBean> sleepList) {
        this.sleepList = sleepList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is cycle, enable, sleepList, sleepEnd, devLinkageNo. readFromParcel and the Parcel
        // constructor read in this order, so all three must change together.
        dest.writeValue(this.cycle);
        dest.writeValue(this.enable);
        dest.writeTypedList(this.sleepList);
        // writeParcelable stores the class name before the body, which is why both readers pass
        // SleepEndBean's class loader. A null sleepEnd is written as a marker and read back as
        // null.
        dest.writeParcelable(this.sleepEnd, flags);
        dest.writeValue(this.devLinkageNo);
    }

    public ExtraAttrAcPartnerBean() {
    }

    protected ExtraAttrAcPartnerBean(Parcel in) {
        this.cycle = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sleepList = in.createTypedArrayList(SleepBean.CREATOR);
        this.sleepEnd = in.readParcelable(SleepEndBean.class.getClassLoader());
        this.devLinkageNo = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * One timed sleep step: an IR value string and a time string in the form used by the defaults,
     * such as 05:00.
     */
    public static class SleepBean implements Parcelable {
        @SerializedName("irAirValue")
        private String irAirValue;
        @SerializedName("time")
        private String time;

        public String getIrAirValue() {
            return irAirValue;
        }

        public String getTime() {
            return time;
        }

        /**
         * Refills this step from a Parcel in writeToParcel's order, irAirValue then time.
         */
        public void readFromParcel(Parcel source) {
            this.irAirValue = source.readString();
            this.time = source.readString();
        }

        public void setIrAirValue(String irAirValue) {
            this.irAirValue = irAirValue;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor and readFromParcel both read these two strings in this order.
            dest.writeString(this.irAirValue);
            dest.writeString(this.time);
        }

        public SleepBean() {
        }

        public SleepBean(String irAirValue, String time) {
            this.irAirValue = irAirValue;
            this.time = time;
        }

        protected SleepBean(Parcel in) {
            this.irAirValue = in.readString();
            this.time = in.readString();
        }

        public static final Parcelable.Creator<SleepBean> CREATOR = new Parcelable.Creator<SleepBean>() {
            @Override
            public SleepBean createFromParcel(Parcel source) {
                return new SleepBean(source);
            }

            @Override
            public SleepBean[] newArray(int size) {
                return new SleepBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Final step of the sleep sequence: a count and an IR value. The defaults use count 0 with
     * DEFAULT_IR_VALUE.
     */
    public static class SleepEndBean implements Parcelable {
        @SerializedName("count")
        private Integer count;
        @SerializedName("irAirValue")
        private String irAirValue;

        public Integer getCount() {
            return count;
        }

        public String getIrAirValue() {
            return irAirValue;
        }

        public void readFromParcel(Parcel source) {
            this.count = (Integer) source.readValue(Integer.class.getClassLoader());
            this.irAirValue = source.readString();
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setIrAirValue(String irAirValue) {
            this.irAirValue = irAirValue;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // count is boxed, so writeValue keeps null. Both readers read it with readValue before
            // the string.
            dest.writeValue(this.count);
            dest.writeString(this.irAirValue);
        }

        public SleepEndBean() {
        }

        public SleepEndBean(Integer count, String irAirValue) {
            this.count = count;
            this.irAirValue = irAirValue;
        }

        protected SleepEndBean(Parcel in) {
            this.count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.irAirValue = in.readString();
        }

        public static final Parcelable.Creator<SleepEndBean> CREATOR = new Parcelable.Creator<SleepEndBean>() {
            @Override
            public SleepEndBean createFromParcel(Parcel source) {
                return new SleepEndBean(source);
            }

            @Override
            public SleepEndBean[] newArray(int size) {
                return new SleepEndBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

/*
 * Holds a gateway reply about energy devices: an action string, three integers, the raw per-device
 * records, and five typed lists built from those records. parserEnergyState takes a list of
 * EnergyDevState records and sorts each one by its cmd string into the master, fan-coil,
 * fresh-air, valve or fault list, copying only the fields that kind uses. The typed lists are
 * assigned only by parserEnergyState and by the Parcel constructor. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and each nested class keeps that same
 * rule with its own CREATOR.
 */
package com.ixdavo.lib.bean.gwresponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits result and uuid from GatewayResponse; the Parcel form written below covers only the
 * fields declared in this class.
 */
public class EnergyDevListResponse extends GatewayResponse implements Parcelable {
    private String action;
    /**
     * Raw records as received. parserEnergyState neither reads nor changes this field, so to build
     * the typed lists a caller passes a list in explicitly, for example getDevList().
     */
    private List<EnergyDevState> devList;
    private int devCh;
    private int devNo;
    private int devtype;

    /**
     * Typed views built by parserEnergyState. Each is either null (never parsed, or parsed from a
     * null input) or a fresh list that replaced the previous one.
     */
    private List<EnergyDevBean> mDevBeanList;
    private List<EnergyAirBean> mAirBeanList;
    private List<EnergyFreshBean> mFreshBeanList;
    private List<EnergyValveBean> mValveBeanList;
    private List<EnergyFaultBean> mFaultBeanList;


    public String getAction() {
        return action;
    }

    /**
     * Each getter returns the stored list object itself, so a caller that adds to or removes from
     * it changes this response too.
     */
    public List<EnergyAirBean> getAirBeanList() {
        return mAirBeanList;
    }

    public List<EnergyDevBean> getDevBeanList() {
        return mDevBeanList;
    }

    public int getDevCh() {
        return devCh;
    }

    public List<EnergyDevState> getDevList() {
        return devList;
    }

    public int getDevNo() {
        return devNo;
    }

    public int getDevtype() {
        return devtype;
    }

    public List<EnergyFaultBean> getFaultBeanList() {
        return mFaultBeanList;
    }

    public List<EnergyFreshBean> getFreshBeanList() {
        return mFreshBeanList;
    }

    public List<EnergyValveBean> getValveBeanList() {
        return mValveBeanList;
    }

    /**
     * 设置原始数据，并将其解析为内部归类后的数据
     *
     * @param stateList List<EnergyDevState>
     */
    public void parserEnergyState(List<EnergyDevState> stateList) {
        // A non-null input, even an empty one, first replaces all five lists with new empty lists,
        // so results from an earlier call are discarded rather than appended to.
        if (stateList != null) {
            mDevBeanList = new ArrayList<>();
            mAirBeanList = new ArrayList<>();
            mFreshBeanList = new ArrayList<>();
            mValveBeanList = new ArrayList<>();
            mFaultBeanList = new ArrayList<>();

            // Each record lands in at most one list, chosen by an exact, case-sensitive match on
            // cmd. Records whose cmd matches none of the five strings are skipped, duplicates are
            // kept as separate entries, and input order is kept within each list. Example: cmds
            // [airMaster, airCondition, airCondition, other] give one master bean, two fan-coil
            // beans, and empty fresh, valve and fault lists. A null element in stateList throws a
            // NullPointerException at getCmd().
            for (EnergyDevState bean : stateList) {
                // The constant is on the left of equals, so a record with a null cmd just fails
                // every match and is skipped instead of throwing.
                if ("airMaster".equals(bean.getCmd())) {
                    // 总机
                    mDevBeanList.add(new EnergyDevBean(bean.getCmd(), bean.getCode(),
                            bean.getMode(), bean.getOnline()));

                } else if ("airCondition".equals(bean.getCmd())) {
                    // 风机盘管
                    mAirBeanList.add(new EnergyAirBean(bean.getCmd(), bean.getCode(), bean.getMode(),
                            bean.getTempDesire(), bean.getVersion(), bean.getPowerOn(),
                            bean.getSpeed()));

                } else if ("airFresh".equals(bean.getCmd())) {
                    // 新风机
                    mFreshBeanList.add(new EnergyFreshBean(bean.getCmd(), bean.getCode(),
                            bean.getMode(), bean.getVersion(), bean.getPowerOn(),
                            bean.getSpeed(), bean.getHeat(), bean.getRunTime(), bean.getPress()));

                } else if ("airValve".equals(bean.getCmd())) {
                    // 排气阀门
                    mValveBeanList.add(new EnergyValveBean(bean.getCmd(), bean.getCode()
                            , bean.getPowerOn(), bean.getSpeed()));
                } else if ("airFault".equals(bean.getCmd())) {
                    // 故障状态
                    mFaultBeanList.add(new EnergyFaultBean(bean.getIn_1_2(), bean.getOut_1_2(),
                            bean.getOut_3_4()));
                }
            }

        } else {
            // A null input leaves every typed list null rather than empty, so callers of the
            // getters must null-check to tell "no input" from "nothing of that kind".
            mDevBeanList = null;
            mAirBeanList = null;
            mFreshBeanList = null;
            mValveBeanList = null;
            mFaultBeanList = null;
        }
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    /**
     * Stores the reference only; the typed lists keep their old contents until parserEnergyState
     * is called with the new list.
     */
    public void setDevList(List<EnergyDevState> devList) {
        this.devList = devList;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDevtype(int devtype) {
        this.devtype = devtype;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: action, devtype, devNo, devCh, the raw list, then the
        // five typed lists. The Parcel constructor reads in exactly this order, so adding or
        // moving a field needs the same change on both sides, or every later value is read out of
        // place.
        dest.writeString(this.action);
        dest.writeInt(this.devtype);
        dest.writeInt(this.devNo);
        dest.writeInt(this.devCh);
        // writeTypedList writes a count of -1 for a null list, and createTypedArrayList turns that
        // back into null. A list that was never parsed therefore comes back as null, not empty.
        dest.writeTypedList(this.devList);

        // The typed lists are written next to devList, so the receiving side gets them without
        // calling parserEnergyState again.
        dest.writeTypedList(this.mDevBeanList);
        dest.writeTypedList(this.mAirBeanList);
        dest.writeTypedList(this.mFreshBeanList);
        dest.writeTypedList(this.mValveBeanList);
        dest.writeTypedList(this.mFaultBeanList);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel and is reached through CREATOR.
     * Each createTypedArrayList uses the element class's CREATOR, so the element type at each
     * position must match the one written there.
     */
    protected EnergyDevListResponse(Parcel in) {
        this.action = in.readString();
        this.devtype = in.readInt();
        this.devNo = in.readInt();
        this.devCh = in.readInt();
        this.devList = in.createTypedArrayList(EnergyDevState.CREATOR);

        this.mDevBeanList = in.createTypedArrayList(EnergyDevBean.CREATOR);
        this.mAirBeanList = in.createTypedArrayList(EnergyAirBean.CREATOR);
        this.mFreshBeanList = in.createTypedArrayList(EnergyFreshBean.CREATOR);
        this.mValveBeanList = in.createTypedArrayList(EnergyValveBean.CREATOR);
        this.mFaultBeanList = in.createTypedArrayList(EnergyFaultBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * The Android Parcelable framework looks up this static CREATOR field to rebuild single
     * instances and arrays, so its name and its static final form are required.
     */
    public static final Creator<EnergyDevListResponse> CREATOR = new Creator<EnergyDevListResponse>() {
        @Override
        public EnergyDevListResponse createFromParcel(Parcel source) {
            return new EnergyDevListResponse(source);
        }

        @Override
        public EnergyDevListResponse[] newArray(int size) {
            return new EnergyDevListResponse[size];
        }
    };

    /**
     * 原始数据，可保持给上层使用
     */
    public static class EnergyDevState implements Parcelable {
        /**
         * One record type covers every kind of device, so many fields matter only for some cmd
         * values. parserEnergyState reads online only for airMaster, tempDesire only for
         * airCondition, heat, runTime and press only for airFresh, and in_1_2, out_1_2 and out_3_4
         * only for airFault. cmd is the string that picks the kind.
         */
        private String cmd;
        private int code;
        private int mode;
        private int online;
        private int tempDesire;
        private String version; // 版本号

        private int powerOn;
        private int speed;

        private int heat;
        /**
         * The only float field, so the Parcel code must keep its type as well as its position.
         */
        private float runTime;
        private int press;

        private int in_1_2;
        private int out_1_2;
        private int out_3_4;

        public String getCmd() {
            return cmd;
        }

        public int getCode() {
            return code;
        }

        public int getHeat() {
            return heat;
        }

        public int getIn_1_2() {
            return in_1_2;
        }

        public int getMode() {
            return mode;
        }

        public int getOnline() {
            return online;
        }

        public int getOut_1_2() {
            return out_1_2;
        }

        public int getOut_3_4() {
            return out_3_4;
        }

        public int getPowerOn() {
            return powerOn;
        }

        public int getPress() {
            return press;
        }

        public float getRunTime() {
            return runTime;
        }

        public int getSpeed() {
            return speed;
        }

        public int getTempDesire() {
            return tempDesire;
        }

        public String getVersion() {
            return version;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public void setIn_1_2(int in_1_2) {
            this.in_1_2 = in_1_2;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setOut_1_2(int out_1_2) {
            this.out_1_2 = out_1_2;
        }

        public void setOut_3_4(int out_3_4) {
            this.out_3_4 = out_3_4;
        }

        public void setPowerOn(int powerOn) {
            this.powerOn = powerOn;
        }

        public void setPress(int press) {
            this.press = press;
        }

        public void setRunTime(float runTime) {
            this.runTime = runTime;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setTempDesire(int tempDesire) {
            this.tempDesire = tempDesire;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all fourteen fields, whatever the cmd, in the order the Parcel constructor
            // below reads them.
            dest.writeString(this.cmd);
            dest.writeInt(this.code);
            dest.writeInt(this.mode);
            dest.writeInt(this.online);
            dest.writeInt(this.tempDesire);
            dest.writeString(this.version);
            dest.writeInt(this.powerOn);
            dest.writeInt(this.speed);
            dest.writeInt(this.heat);
            dest.writeFloat(this.runTime);
            dest.writeInt(this.press);
            dest.writeInt(this.in_1_2);
            dest.writeInt(this.out_1_2);
            dest.writeInt(this.out_3_4);
        }

        /**
         * Must read the same types in the same order as writeToParcel. Reading runTime with
         * readInt, or an int with readFloat, raises no error but gives wrong values.
         */
        protected EnergyDevState(Parcel in) {
            this.cmd = in.readString();
            this.code = in.readInt();
            this.mode = in.readInt();
            this.online = in.readInt();
            this.tempDesire = in.readInt();
            this.version = in.readString();
            this.powerOn = in.readInt();
            this.speed = in.readInt();
            this.heat = in.readInt();
            this.runTime = in.readFloat();
            this.press = in.readInt();
            this.in_1_2 = in.readInt();
            this.out_1_2 = in.readInt();
            this.out_3_4 = in.readInt();
        }

        /**
         * Used by createTypedArrayList in the outer class's Parcel constructor to rebuild the raw
         * list.
         */
        public static final Creator<EnergyDevState> CREATOR = new Creator<EnergyDevState>() {
            @Override
            public EnergyDevState createFromParcel(Parcel source) {
                return new EnergyDevState(source);
            }

            @Override
            public EnergyDevState[] newArray(int size) {
                return new EnergyDevState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * 总机
     */
    public static class EnergyDevBean implements Parcelable {
        /**
         * When built by parserEnergyState this holds an airMaster record, with cmd set to
         * "airMaster" and online copied from the raw record.
         */
        private String cmd;
        private int code;
        private int mode;
        private int online;

        public EnergyDevBean(String cmd, int code, int mode, int online) {
            this.cmd = cmd;
            this.code = code;
            this.mode = mode;
            this.online = online;
        }

        public String getCmd() {
            return cmd;
        }

        public int getCode() {
            return code;
        }

        public int getMode() {
            return mode;
        }

        public int getOnline() {
            return online;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same four fields, in the order the Parcel constructor below reads them.
            dest.writeString(this.cmd);
            dest.writeInt(this.code);
            dest.writeInt(this.mode);
            dest.writeInt(this.online);
        }

        protected EnergyDevBean(Parcel in) {
            this.cmd = in.readString();
            this.code = in.readInt();
            this.mode = in.readInt();
            this.online = in.readInt();
        }

        /**
         * Used by the outer class's Parcel constructor to rebuild the master list.
         */
        public static final Parcelable.Creator<EnergyDevBean> CREATOR = new Parcelable.Creator<EnergyDevBean>() {
            @Override
            public EnergyDevBean createFromParcel(Parcel source) {
                return new EnergyDevBean(source);
            }

            @Override
            public EnergyDevBean[] newArray(int size) {
                return new EnergyDevBean[size];
            }
        };
    }

    /**
     * 风机盘管
     */
    public static class EnergyAirBean implements Parcelable {
        /**
         * Holds the fields parserEnergyState copies from an airCondition record. online is not
         * carried.
         */
        private String cmd;
        private int code;
        private int mode;
        private int tempDesire;
        private String version; // 版本号

        private int powerOn;
        private int speed;

        /**
         * The argument order (tempDesire, version, powerOn, speed) matches the call in
         * parserEnergyState. Most arguments are ints, so swapping two of them still compiles but
         * stores the values in the wrong fields.
         */
        public EnergyAirBean(String cmd, int code, int mode, int tempDesire, String version,
                             int powerOn, int speed) {
            this.cmd = cmd;
            this.code = code;
            this.mode = mode;

            this.tempDesire = tempDesire;
            this.version = version;
            this.powerOn = powerOn;
            this.speed = speed;
        }

        public String getCmd() {
            return cmd;
        }

        public int getCode() {
            return code;
        }

        public int getMode() {
            return mode;
        }

        public int getPowerOn() {
            return powerOn;
        }

        public int getSpeed() {
            return speed;
        }

        public int getTempDesire() {
            return tempDesire;
        }

        public String getVersion() {
            return version;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setPowerOn(int powerOn) {
            this.powerOn = powerOn;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setTempDesire(int tempDesire) {
            this.tempDesire = tempDesire;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout: cmd, code, mode, tempDesire, version, powerOn, speed. The constructor
            // below reads the same order.
            dest.writeString(this.cmd);
            dest.writeInt(this.code);
            dest.writeInt(this.mode);
            dest.writeInt(this.tempDesire);
            dest.writeString(this.version);
            dest.writeInt(this.powerOn);
            dest.writeInt(this.speed);
        }

        protected EnergyAirBean(Parcel in) {
            this.cmd = in.readString();
            this.code = in.readInt();
            this.mode = in.readInt();
            this.tempDesire = in.readInt();
            this.version = in.readString();
            this.powerOn = in.readInt();
            this.speed = in.readInt();
        }

        public static final Parcelable.Creator<EnergyAirBean> CREATOR = new Parcelable.Creator<EnergyAirBean>() {
            @Override
            public EnergyAirBean createFromParcel(Parcel source) {
                return new EnergyAirBean(source);
            }

            @Override
            public EnergyAirBean[] newArray(int size) {
                return new EnergyAirBean[size];
            }
        };
    }

    /**
     * 新风机
     */
    public static class EnergyFreshBean implements Parcelable {
        /**
         * Holds the fields copied from an airFresh record: cmd, code, mode, version, powerOn and
         * speed, plus heat, runTime and press. tempDesire and online are not carried.
         */
        private String cmd;
        private int code;
        private int mode;
        private String version; // 版本号

        private int powerOn;
        private int speed;

        private int heat;
        private float runTime;
        private int press;


        /**
         * The last three arguments are int heat, float runTime and int press, in the order
         * parserEnergyState passes them.
         */
        public EnergyFreshBean(String cmd, int code, int mode, String version, int powerOn,
                               int speed, int heat, float runTime, int press) {
            this.cmd = cmd;
            this.code = code;
            this.mode = mode;
            this.version = version;
            this.powerOn = powerOn;
            this.speed = speed;
            this.heat = heat;
            this.runTime = runTime;
            this.press = press;
        }

        public String getCmd() {
            return cmd;
        }

        public int getCode() {
            return code;
        }

        public int getHeat() {
            return heat;
        }

        public int getMode() {
            return mode;
        }

        public int getPowerOn() {
            return powerOn;
        }

        public int getPress() {
            return press;
        }

        public float getRunTime() {
            return runTime;
        }

        public int getSpeed() {
            return speed;
        }

        public String getVersion() {
            return version;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setPowerOn(int powerOn) {
            this.powerOn = powerOn;
        }

        public void setPress(int press) {
            this.press = press;
        }

        public void setRunTime(float runTime) {
            this.runTime = runTime;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout: cmd, code, mode, version, powerOn, speed, heat, runTime as a float,
            // press. The constructor below reads the same order.
            dest.writeString(this.cmd);
            dest.writeInt(this.code);
            dest.writeInt(this.mode);
            dest.writeString(this.version);
            dest.writeInt(this.powerOn);
            dest.writeInt(this.speed);
            dest.writeInt(this.heat);
            dest.writeFloat(this.runTime);
            dest.writeInt(this.press);
        }

        protected EnergyFreshBean(Parcel in) {
            this.cmd = in.readString();
            this.code = in.readInt();
            this.mode = in.readInt();
            this.version = in.readString();
            this.powerOn = in.readInt();
            this.speed = in.readInt();
            this.heat = in.readInt();
            this.runTime = in.readFloat();
            this.press = in.readInt();
        }

        public static final Parcelable.Creator<EnergyFreshBean> CREATOR = new Parcelable.Creator<EnergyFreshBean>() {
            @Override
            public EnergyFreshBean createFromParcel(Parcel source) {
                return new EnergyFreshBean(source);
            }

            @Override
            public EnergyFreshBean[] newArray(int size) {
                return new EnergyFreshBean[size];
            }
        };
    }

    /**
     * 排气阀门
     */
    public static class EnergyValveBean implements Parcelable {
        /**
         * Holds the fields copied from an airValve record: cmd, code, powerOn and speed. There is
         * no mode or version.
         */
        private String cmd;
        private int code;

        private int powerOn;
        private int speed;

        public EnergyValveBean(String cmd, int code, int powerOn, int speed) {
            this.cmd = cmd;
            this.code = code;
            this.powerOn = powerOn;
            this.speed = speed;
        }

        public String getCmd() {
            return cmd;
        }

        public int getCode() {
            return code;
        }

        public int getPowerOn() {
            return powerOn;
        }

        public int getSpeed() {
            return speed;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setPowerOn(int powerOn) {
            this.powerOn = powerOn;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout: cmd, code, powerOn, speed. The constructor below reads the same
            // order.
            dest.writeString(this.cmd);
            dest.writeInt(this.code);
            dest.writeInt(this.powerOn);
            dest.writeInt(this.speed);
        }

        protected EnergyValveBean(Parcel in) {
            this.cmd = in.readString();
            this.code = in.readInt();
            this.powerOn = in.readInt();
            this.speed = in.readInt();
        }

        public static final Parcelable.Creator<EnergyValveBean> CREATOR = new Parcelable.Creator<EnergyValveBean>() {
            @Override
            public EnergyValveBean createFromParcel(Parcel source) {
                return new EnergyValveBean(source);
            }

            @Override
            public EnergyValveBean[] newArray(int size) {
                return new EnergyValveBean[size];
            }
        };
    }

    /**
     * 故障状态
     */
    public static class EnergyFaultBean implements Parcelable {
        /**
         * Carries only in_1_2, out_1_2 and out_3_4 from an airFault record, without cmd or code,
         * so a fault entry does not name a device by itself.
         */
        private int in_1_2;
        private int out_1_2;
        private int out_3_4;

        public EnergyFaultBean(int in_1_2, int out_1_2, int out_3_4) {
            this.in_1_2 = in_1_2;
            this.out_1_2 = out_1_2;
            this.out_3_4 = out_3_4;
        }

        public int getIn_1_2() {
            return in_1_2;
        }

        public int getOut_1_2() {
            return out_1_2;
        }

        public int getOut_3_4() {
            return out_3_4;
        }

        public void setIn_1_2(int in_1_2) {
            this.in_1_2 = in_1_2;
        }

        public void setOut_1_2(int out_1_2) {
            this.out_1_2 = out_1_2;
        }

        public void setOut_3_4(int out_3_4) {
            this.out_3_4 = out_3_4;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three ints in the order the constructor below reads them. There is no string, so the
            // layout is fixed at three ints.
            dest.writeInt(this.in_1_2);
            dest.writeInt(this.out_1_2);
            dest.writeInt(this.out_3_4);
        }

        protected EnergyFaultBean(Parcel in) {
            this.in_1_2 = in.readInt();
            this.out_1_2 = in.readInt();
            this.out_3_4 = in.readInt();
        }

        /**
         * Used by the outer class's Parcel constructor to rebuild the fault list.
         */
        public static final Parcelable.Creator<EnergyFaultBean> CREATOR = new Parcelable.Creator<EnergyFaultBean>() {
            @Override
            public EnergyFaultBean createFromParcel(Parcel source) {
                return new EnergyFaultBean(source);
            }

            @Override
            public EnergyFaultBean[] newArray(int size) {
                return new EnergyFaultBean[size];
            }
        };
    }
}

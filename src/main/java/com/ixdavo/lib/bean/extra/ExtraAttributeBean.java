/*
 * Holds a device's extended attributes as one flat bean and carries them in two ways: Gson builds
 * it from JSON through getExtraAttribute, and Android moves it between components as a Parcelable.
 * For the Parcel, writeToParcel lets BaseExtraAttrBean write its part first and then appends this
 * class's fields in a fixed order. The Parcel constructor calls super(in) and reads the same
 * fields back in the same order, and CREATOR wraps that constructor. The nested UserDataBean
 * carries a list of UserLimitBean, and both travel inside the parent's Parcel as typed lists. Two
 * getters hand back defaults when their fields are null, and each handles that default
 * differently.
 */
package com.ixdavo.lib.bean.extra;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdavo.lib.bean.DeviceLinkExtraBean;
import com.ixdavo.lib.bean.NoDisturbExtraBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备扩展字段
 */
public class ExtraAttributeBean extends BaseExtraAttrBean implements Parcelable {

    /**
     * Parses json into cls with a new Gson instance and casts the result, so the call succeeds
     * only when cls is ExtraAttributeBean or a subclass; any other class throws ClassCastException
     * at the cast. T is used only to type cls. A null json makes Gson return null, which passes
     * through the cast unchanged.
     */
    public static <T> ExtraAttributeBean getExtraAttribute(String json, Class<T> cls) {
        return (ExtraAttributeBean) new Gson().fromJson(json,cls);
    }

    /**
     * Gson runs the public no-arg constructor, so these initializers survive for every key missing
     * from the JSON. For example, a payload without "swFlag" still reads back as "0".
     */
    private String           swFlag          = "0";   //表示空开的开启与关闭状态
    private List<UserDataBean> userData;
    /**
     * evalue, type and svalue start at -1, which lies outside the 0/1 and flag codes listed beside
     * them, so -1 means nothing was received.
     */
    private int              evalue          = -1;
    private int              type            = -1;   // 上下道闸是否开启(1:开启 0:关闭), 内外道闸是否开启(1:开启 0:关闭)
    private int              svalue          = -1;   // 开启方式: 开启和关闭门锁的方式(0:sdk 1:扫码 2:卡 4:密码 8:人脸 16:掌静脉 32:应急 64:传感 128:出门 256:app 512:按钮),
    private String           isStudy         = "0";   //是否在学习状态
    private String           acState         = "";   //表示空调状态
    private int              remoteId        = -1;   //表示空调的id索引
    /**
     * The infrared indexes start at the string "-1", not null, so callers comparing them get a
     * value even before any learning data arrives.
     */
    private String           open            = "-1";   //表示空调的开启按钮的红外索引
    private String           close           = "-1";   //表示空调的关闭按钮的红外索引
    private String           learnData       = "-1";   //表示空调空调的学习的按钮
    /**
     * The colour and dimming values default to the string "1", while colorTemperatureColor
     * defaults to an empty string.
     */
    private String           dimmer          = "1";   //表示空血得的亮度
    private String           colorAxisx      = "1";   //颜色坐标X
    private String           colorAxisy      = "1";   //颜色坐标Y
    private String           saturation      = "1";   //饱和度
    private String           colorTemperature      = "1";   //色温
    private String           colorTemperatureColor = "";    //色温颜色
    /**
     * state and voiceFlag have no initializer, so they start at 0 rather than the -1 used by most
     * other int fields.
     */
    private int              state;
    private int              voiceFlag;
    private String           value;
    private int              enable          = -1;  //延时开关
    private String           uId;
    private String           uNm;
    /**
     * evtCode and evtSrc start at -1, one below the "0 = no event" code in their own notes, so an
     * unset value stays distinct from a reported "no event".
     */
    private int              evtCode         = -1;  //对于传感器：0 代码没有事件 1：布防 2：撤防 3：报警事件  4：内部报警事件  (请使用KeyAlarmEvent 枚举值)
    private int              evtSrc          = -1;  // 传感器动作：0 代码没有事件 1：入侵 2：智能入侵 3：门磁 4：三次智能入侵 5：门铃 6：烟感 7：紧急按钮 8：梯灯 9：厅灯 10：红外  (请使用AlarmMsgSrcType 枚举值)
    private int              airFreshLevel   = -1;
    private int              airConditionMode = -1;
    private String           temperature;
    private ColorLightExtraBean colorLightExtra;
    private int              airerModel;   /// 新风空调模式
    private int              airerState;   /// 新风空调开关状态 0关 1开
    private List<DeviceLinkExtraBean> deviceLinkExtraList;
    private int                       lightType;
    private String                    lightGroup;/// 灯类型：扩展关联使用
    /**
     * setTotal stores any int as given; nothing here keeps it inside the 0~100 range named beside
     * it.
     */
    private               int                       total;  /// 电量  0~100
    private List<NoDisturbExtraBean>    nodisturbingList; /// 免打扰数据
    private               int                       alarmTime; /// 报警时长
    private               int                       alarmLampFlag; /// 报警灯
    private               int                       soundVolume; /// 音量
    /**
     * Stays null until the setter runs or getAirFriendLinkageList is first called; that getter
     * fills it in.
     */
    private List<ExtraAttrAcPartnerBean> airFriendLinkageList;///新风 伙伴关联


    /**
     * Needed for Gson to apply the field initializers above; without a no-arg constructor those
     * defaults would not be set.
     */
    public ExtraAttributeBean() {
    }

    public String getAcState() {
        return acState;
    }

    public int getAirConditionMode() {
        return airConditionMode;
    }

    public int getAirFreshLevel() {
        return airFreshLevel;
    }


    /**
     * On first access with a null field, builds a list of two
     * ExtraAttrAcPartnerBean.buildExtraBean() entries and stores it. Later calls return that same
     * list, so edits made through it persist and are written out by writeToParcel.
     */
    public List<ExtraAttrAcPartnerBean> getAirFriendLinkageList() {
        if (airFriendLinkageList == null) {
            airFriendLinkageList = new ArrayList<>();
            airFriendLinkageList.add(ExtraAttrAcPartnerBean.buildExtraBean());
            airFriendLinkageList.add(ExtraAttrAcPartnerBean.buildExtraBean());
        }
        return airFriendLinkageList;
    }

    public int getAirerModel() {
        return airerModel;
    }

    public int getAirerState() {
        return airerState;
    }

    public int getAlarmLampFlag() {
        return alarmLampFlag;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public String getClose() {
        return close;
    }

    public String getColorAxisx() {
        return colorAxisx;
    }

    public String getColorAxisy() {
        return colorAxisy;
    }

    /**
     * Unlike the linkage-list getter, the fallback is not stored. Each call with a null field
     * returns a fresh ColorLightExtraBean, so changes made to that fallback are lost and
     * writeToParcel still writes null.
     */
    public ColorLightExtraBean getColorLightExtra() {
        return colorLightExtra == null ? new ColorLightExtraBean() : colorLightExtra;
    }

    public String getColorTemperature() {
        return colorTemperature;
    }

    public String getColorTemperatureColor() {
        return colorTemperatureColor;
    }

    /**
     * No fallback here: the list is null unless set or read from JSON or a Parcel, so callers must
     * check before iterating.
     */
    public List<DeviceLinkExtraBean> getDeviceLinkExtraList() {
        return deviceLinkExtraList;
    }

    public String getDimmer() {
        return dimmer;
    }

    public int getEnable() {
        return enable;
    }

    public int getEvalue() {
        return evalue;
    }

    public int getEvtCode() {
        return evtCode;
    }

    public int getEvtSrc() {
        return evtSrc;
    }

    public String getIsStudy() {
        return isStudy;
    }

    public String getLearnData() {
        return learnData;
    }

    public String getLightGroup() {
        return lightGroup;
    }

    public int getLightType() {
        return lightType;
    }

    public List<NoDisturbExtraBean> getNodisturbingList() {
        return nodisturbingList;
    }

    public String getOpen() {
        return open;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public String getSaturation() {
        return saturation;
    }

    public int getSoundVolume() {
        return soundVolume;
    }

    public int getState() {
        return state;
    }

    public int getSvalue() {
        return svalue;
    }

    public String getSwFlag() {
        return swFlag;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    /**
     * May be null; the Parcel round trip keeps it null, because writeTypedList marks a null list
     * and createTypedArrayList returns null for it.
     */
    public List<UserDataBean> getUserData() {
        return userData;
    }

    public String getValue() {
        return value;
    }

    public int getVoiceFlag() {
        return voiceFlag;
    }

    public String getuId() {
        return uId;
    }

    public String getuNm() {
        return uNm;
    }

    public void setAcState(String acState) {
        this.acState = acState;
    }

    public void setAirConditionMode(int airConditionMode) {
        this.airConditionMode = airConditionMode;
    }

    public void setAirFreshLevel(int airFreshLevel) {
        this.airFreshLevel = airFreshLevel;
    }

    /**
     * Passing null here makes the next getAirFriendLinkageList call build the two-entry default
     * again.
     */
    public void setAirFriendLinkageList(List<ExtraAttrAcPartnerBean> airFriendLinkageList) {
        this.airFriendLinkageList = airFriendLinkageList;
    }

    public void setAirerModel(int airerModel) {
        this.airerModel = airerModel;
    }

    public void setAirerState(int airerState) {
        this.airerState = airerState;
    }

    public void setAlarmLampFlag(int alarmLampFlag) {
        this.alarmLampFlag = alarmLampFlag;
    }

    public void setAlarmTime(int alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setColorAxisx(String colorAxisx) {
        this.colorAxisx = colorAxisx;
    }

    public void setColorAxisy(String colorAxisy) {
        this.colorAxisy = colorAxisy;
    }

    public void setColorLightExtra(ColorLightExtraBean colorLightExtra) {
        this.colorLightExtra = colorLightExtra;
    }

    public void setColorTemperature(String colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setColorTemperatureColor(String colorTemperatureColor) {
        this.colorTemperatureColor = colorTemperatureColor;
    }

    public void setDeviceLinkExtraList(List<DeviceLinkExtraBean> deviceLinkExtraList) {
        this.deviceLinkExtraList = deviceLinkExtraList;
    }

    public void setDimmer(String dimmer) {
        this.dimmer = dimmer;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEvalue(int evalue) {
        this.evalue = evalue;
    }

    public void setEvtCode(int evtCode) {
        this.evtCode = evtCode;
    }

    public void setEvtSrc(int evtSrc) {
        this.evtSrc = evtSrc;
    }

    public void setIsStudy(String isStudy) {
        this.isStudy = isStudy;
    }

    public void setLearnData(String learnData) {
        this.learnData = learnData;
    }

    public void setLightGroup(String lightGroup) {
        this.lightGroup = lightGroup;
    }

    public void setLightType(int lightType) {
        this.lightType = lightType;
    }

    public void setNodisturbingList(List<NoDisturbExtraBean> nodisturbingList) {
        this.nodisturbingList = nodisturbingList;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }

    public void setSoundVolume(int soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSvalue(int svalue) {
        this.svalue = svalue;
    }

    public void setSwFlag(String swFlag) {
        this.swFlag = swFlag;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserData(List<UserDataBean> userData) {
        this.userData = userData;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVoiceFlag(int voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setuNm(String uNm) {
        this.uNm = uNm;
    }

    /**
     * One time-limit entry for a user; the nested doc shows sample keys and values as they appear
     * in JSON.
     */
    public static class UserLimitBean implements Parcelable {
        /**
         * st :
         * et :
         * cy : 21
         * schdID : 2
         */

        private String st;
        private String et;
        private int cy;
        private int schdID;

        public int getCy() {
            return cy;
        }

        public String getEt() {
            return et;
        }

        public int getSchdID() {
            return schdID;
        }

        public String getSt() {
            return st;
        }

        public void setCy(int cy) {
            this.cy = cy;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setSchdID(int schdID) {
            this.schdID = schdID;
        }

        public void setSt(String st) {
            this.st = st;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.st);
            dest.writeString(this.et);
            dest.writeInt(this.cy);
            dest.writeInt(this.schdID);
        }

        public UserLimitBean() {
        }

        /**
         * Reads st, et, cy, schdID in the order writeToParcel wrote them; reordering either side
         * shifts every later value in the enclosing Parcel.
         */
        protected UserLimitBean(Parcel in) {
            this.st = in.readString();
            this.et = in.readString();
            this.cy = in.readInt();
            this.schdID = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild instances and arrays from
         * a Parcel, including inside the parent's typed list.
         */
        public static final Creator<UserLimitBean> CREATOR = new Creator<UserLimitBean>() {
            @Override
            public UserLimitBean createFromParcel(Parcel source) {
                return new UserLimitBean(source);
            }

            @Override
            public UserLimitBean[] newArray(int size) {
                return new UserLimitBean[size];
            }
        };
    }

    /**
     * One user entry from the device's user data; the sample below shows its JSON form, with
     * userLimit as a nested array.
     */
    public static class UserDataBean implements Parcelable {
        /**
         * Fills the four scalar fields only; linkSubAct and userLimit stay null until set.
         */
        public UserDataBean(int userStatus, int userID, int userOp, String userName) {
            this.userStatus = userStatus;
            this.userID = userID;
            this.userOp = userOp;
            this.userName = userName;
        }

        /**
         * userStatus : 0
         * userID : 4
         * userOp : 0
         * linkSubAct : &12  //由于是设备联动的扩展字段，此字段建议忽略
         * userName : updatename
         * userLimit : [{"st":"","et":"","cy":-1,"schdID":-1},{"st":"","et":"","cy":0,"schdID":-1},{"st":"","et":"","cy":0,"schdID":-1},{"st":"","et":"","cy":-1,"schdID":0}]
         */

        private int              userStatus;
        private int              userID;
        private int              userOp;
        private String           linkSubAct;
        private String           userName;
        private List<UserLimitBean> userLimit;

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public int getUserOp() {
            return userOp;
        }

        public void setUserOp(int userOp) {
            this.userOp = userOp;
        }

        public String getLinkSubAct() {
            return linkSubAct;
        }

        public void setLinkSubAct(String linkSubAct) {
            this.linkSubAct = linkSubAct;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<UserLimitBean> getUserLimit() {
            return userLimit;
        }

        public void setUserLimit(List<UserLimitBean> userLimit) {
            this.userLimit = userLimit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userStatus);
            dest.writeInt(this.userID);
            dest.writeInt(this.userOp);
            dest.writeString(this.linkSubAct);
            dest.writeString(this.userName);
            // The userLimit list is written last, so the reader must use createTypedArrayList with
            // UserLimitBean.CREATOR at the same position.
            dest.writeTypedList(this.userLimit);
        }

        /**
         * Public no-arg constructor for Gson and for building an empty entry in code.
         */
        public UserDataBean() {
        }

        protected UserDataBean(Parcel in) {
            this.userStatus = in.readInt();
            this.userID = in.readInt();
            this.userOp = in.readInt();
            this.linkSubAct = in.readString();
            this.userName = in.readString();
            // Uses the CREATOR of this class's own nested UserLimitBean, which matches what
            // writeTypedList stored element by element.
            this.userLimit = in.createTypedArrayList(UserLimitBean.CREATOR);
        }

        public static final Creator<UserDataBean> CREATOR = new Creator<UserDataBean>() {
            @Override
            public UserDataBean createFromParcel(Parcel source) {
                return new UserDataBean(source);
            }

            @Override
            public UserDataBean[] newArray(int size) {
                return new UserDataBean[size];
            }
        };
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.swFlag);
        dest.writeTypedList(this.userData);
        dest.writeInt(this.evalue);
        dest.writeInt(this.type);
        dest.writeInt(this.svalue);
        dest.writeString(this.isStudy);
        dest.writeString(this.acState);
        dest.writeInt(this.remoteId);
        dest.writeString(this.open);
        dest.writeString(this.close);
        dest.writeString(this.learnData);
        dest.writeInt(this.state);
        dest.writeInt(this.voiceFlag);
        // The Parcel order does not follow the declaration order: the alarm and volume fields
        // follow voiceFlag here. A new field must go into the same slot on both the write and read
        // sides.
        dest.writeInt(this.alarmLampFlag);
        dest.writeInt(this.alarmTime);
        dest.writeInt(this.soundVolume);
        dest.writeString(this.dimmer);
        dest.writeString(this.colorAxisx);
        dest.writeString(this.colorAxisy);
        dest.writeString(this.saturation);
        dest.writeString(this.colorTemperature);
        dest.writeString(this.colorTemperatureColor);
        dest.writeString(this.value);
        dest.writeInt(this.enable);
        dest.writeString(this.uId);
        dest.writeString(this.uNm);
        dest.writeInt(this.evtCode);
        dest.writeInt(this.evtSrc);
        dest.writeInt(this.airFreshLevel);
        dest.writeInt(this.airConditionMode);
        dest.writeString(this.temperature);
        // Writes the field itself, not getColorLightExtra(), so a null value stays null across the
        // Parcel and the getter then supplies its fallback.
        dest.writeParcelable(this.colorLightExtra, flags);
        dest.writeInt(this.airerModel);
        dest.writeInt(this.airerState);
        dest.writeTypedList(this.deviceLinkExtraList);
        dest.writeInt(this.lightType);
        dest.writeString(this.lightGroup);
        dest.writeInt(this.total);
        dest.writeTypedList(this.nodisturbingList);
        // Reads the field directly; if the getter never ran this writes null, and the reader gets
        // null, not the two-entry default.
        dest.writeTypedList(this.airFriendLinkageList);
    }

    /**
     * Each read matches a write in writeToParcel one for one; a missing or swapped read makes
     * every later field decode from the wrong bytes.
     */
    protected ExtraAttributeBean(Parcel in) {
        super(in);
        this.swFlag = in.readString();
        this.userData = in.createTypedArrayList(UserDataBean.CREATOR);
        this.evalue = in.readInt();
        this.type = in.readInt();
        this.svalue = in.readInt();
        this.isStudy = in.readString();
        this.acState = in.readString();
        this.remoteId = in.readInt();
        this.open = in.readString();
        this.close = in.readString();
        this.learnData = in.readString();
        this.state = in.readInt();
        this.voiceFlag = in.readInt();
        this.alarmLampFlag = in.readInt();
        this.alarmTime = in.readInt();
        this.soundVolume = in.readInt();
        this.dimmer = in.readString();
        this.colorAxisx = in.readString();
        this.colorAxisy = in.readString();
        this.saturation = in.readString();
        this.colorTemperature = in.readString();
        this.colorTemperatureColor = in.readString();
        this.value = in.readString();
        this.enable = in.readInt();
        this.uId = in.readString();
        this.uNm = in.readString();
        this.evtCode = in.readInt();
        this.evtSrc = in.readInt();
        this.airFreshLevel = in.readInt();
        this.airConditionMode = in.readInt();
        this.temperature = in.readString();
        // The class loader is needed so readParcelable can find ColorLightExtraBean's CREATOR.
        this.colorLightExtra = in.readParcelable(ColorLightExtraBean.class.getClassLoader());
        this.airerModel = in.readInt();
        this.airerState = in.readInt();
        this.deviceLinkExtraList = in.createTypedArrayList(DeviceLinkExtraBean.CREATOR);
        this.lightType = in.readInt();
        this.lightGroup = in.readString();
        this.total = in.readInt();
        this.nodisturbingList = in.createTypedArrayList(NoDisturbExtraBean.CREATOR);
        // The last read matches the last write; anything appended later must be added at the end
        // of both methods.
        this.airFriendLinkageList = in.createTypedArrayList(ExtraAttrAcPartnerBean.CREATOR);
    }

    /**
     * Android finds this field by name; it only forwards to the Parcel constructor and allocates
     * arrays.
     */
    public static final Creator<ExtraAttributeBean> CREATOR = new Creator<ExtraAttributeBean>() {
        @Override
        public ExtraAttributeBean createFromParcel(Parcel source) {
            return new ExtraAttributeBean(source);
        }

        @Override
        public ExtraAttributeBean[] newArray(int size) {
            return new ExtraAttributeBean[size];
        }
    };
}

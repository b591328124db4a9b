/*
 * Holds one task of a linkage as a mutable object that can be passed between Android components
 * through a Parcel, with some of its data kept as JSON strings that Gson turns into objects on
 * demand. writeToParcel and the Parcel constructor must write and read the same fields in the same
 * order, so the two always change together. Extra attributes exist only as the string
 * extraAttributesJson: setExtraAttributeBean serializes an object into it, and getExtraAttribute
 * or getExtraAttributeBean parse it again on every call. Scene devices follow the same pattern
 * through sceneDeviceJson and getSceneConfigList.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LinkageTaskBean implements Parcelable {
    /**
     * Although marked deprecated, it is still written to and read from the parcel, so removing it
     * would shift every later field in the parcel layout.
     */
    @Deprecated
    private long    linkageId;
    private int     taskType;

    /**
     * Starts at -1 rather than 0 when built with the no-argument constructor, and like linkageId
     * it still takes part in the parcel layout.
     */
    @Deprecated
    private long    relationId      = -1;
    private int     deviceStatus    = 0;// left 0，右1，down 2，up 3
    /**
     * Defaults to the string "1" rather than null, so a task built with the no-argument
     * constructor carries that value until it is set.
     */
    private String dimmer      = "1";// 灯光、amp和电动窗帘的属性值在dimmer里设置。amp和电动窗帘在0-19范围内按0.1/bit滑动，20-100在范围内滑动。灯光：0-10单次滑动，11-20范围内10%/bit滑动。
    private String colorAxisX;
    private String colorAxisY;
    private String saturation;// 饱和度
    private String colorTemperature;// 色温
    private long    delayTime       = 0L;
    private String sceneName;// 场景名

    private long sceneNum;
    private String deviceName;
    private int deviceNum;
    private int deviceChannel;
    private String deviceType;

    /**
     * The relation is now carried as this string, while the deprecated numeric relationId is still
     * kept alongside it.
     */
    private String relationUid;//关联设备id
    private String linkageUid;

    private String cmd;
    private String value;
    /**
     * Raw JSON backing store for the extra attributes; getExtraAttribute treats null, an empty
     * string and "{}" alike as having no attributes.
     */
    private String extraAttributesJson;
    private int    code;
    private String oper;
    /**
     * Defaults to the string "0" for tasks built with the no-argument constructor.
     */
    private String param           = "0";
    private String description;
    private String deviceIcon;
    private String floorName;
    private String zoneName;
    /**
     * Starts as an empty string, so the getter returns "" rather than null unless a null is set or
     * read from a parcel.
     */
    private String deviceRightDesc = "";
    private String voiceFlag;      //对讲功能状态0:开启 1:关闭
    private String alarmLampFlag;  //报警功能状态0:开启 1:关闭
    private String alarmTime;      //报警时长
    private String soundVolume;    //声音大小0:静音 1,2,3,4,5:从小到大

    /**
     * JSON array of SceneDeviceBean entries, read by getSceneConfigList.
     */
    private String sceneDeviceJson;
    private String devModelId;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of calls here is the wire format: the Parcel constructor must read the same
        // types in the same order (long, int, long, int, then the strings and numbers below). A
        // single extra, missing or reordered call shifts every field after it.
        dest.writeLong(this.linkageId);
        dest.writeInt(this.taskType);
        dest.writeLong(this.relationId);
        dest.writeInt(this.deviceStatus);
        dest.writeString(this.dimmer);
        dest.writeString(this.colorAxisX);
        dest.writeString(this.colorAxisY);
        dest.writeString(this.saturation);
        dest.writeString(this.colorTemperature);
        dest.writeLong(this.delayTime);
        dest.writeString(this.sceneName);
        dest.writeLong(this.sceneNum);
        dest.writeString(this.deviceName);
        dest.writeInt(this.deviceNum);
        dest.writeInt(this.deviceChannel);
        dest.writeString(this.deviceType);
        dest.writeString(this.relationUid);
        dest.writeString(this.linkageUid);
        dest.writeString(this.cmd);
        dest.writeString(this.value);
        dest.writeString(this.extraAttributesJson);
        dest.writeInt(this.code);
        dest.writeString(this.oper);
        dest.writeString(this.param);
        dest.writeString(this.description);
        dest.writeString(this.deviceIcon);
        dest.writeString(this.floorName);
        dest.writeString(this.zoneName);
        dest.writeString(this.voiceFlag);
        dest.writeString(this.alarmLampFlag);
        dest.writeString(this.alarmTime);
        dest.writeString(this.soundVolume);
        dest.writeString(this.sceneDeviceJson);
        // deviceRightDesc is written after sceneDeviceJson rather than at its declaration
        // position, and the Parcel constructor reads it at this same position.
        dest.writeString(this.deviceRightDesc);
        dest.writeString(this.devModelId);
    }

    /**
     * Builds a fresh ExtraAttributeBean on each call, so changes to the returned object stay out
     * of this task unless they are serialized back into extraAttributesJson. Null, empty and "{}"
     * give a new empty bean without calling Gson. Gson returns null for whitespace-only text such
     * as " ", and that case also falls back to a new bean. Malformed JSON makes Gson throw, and
     * the exception is not caught here.
     */
    public ExtraAttributeBean getExtraAttribute() {
        if (!TextUtils.isEmpty(extraAttributesJson) && !extraAttributesJson.equals("{}")) {
            ExtraAttributeBean bean = new Gson().fromJson(extraAttributesJson, ExtraAttributeBean.class);
            return bean == null ? new ExtraAttributeBean() : bean;
        } else {
            return new ExtraAttributeBean();
        }
    }

    /**
     * Parses the JSON into the subclass the caller passes in. Unlike getExtraAttribute there is no
     * "{}" check, so "{}" yields a tClass instance with default field values. Null or empty JSON
     * makes Gson return null, and a new instance is then made through the no-argument constructor.
     * If that constructor is missing or throws, a plain BaseExtraAttrBean is returned, so the
     * result is not always a tClass instance and callers that cast it must allow for this.
     */
    public <E extends BaseExtraAttrBean> BaseExtraAttrBean getExtraAttributeBean(Class<E> tClass) {
        BaseExtraAttrBean bean = new Gson().fromJson(extraAttributesJson, tClass);
        if (bean == null) {
            try {
                bean = tClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                bean = new BaseExtraAttrBean();
            }
        }
        return bean;
    }

    public String getAlarmLampFlag() {
        return alarmLampFlag;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public String getColorAxisX() {
        return colorAxisX;
    }

    public String getColorAxisY() {
        return colorAxisY;
    }

    public String getColorTemperature() {
        return colorTemperature;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public String getDeviceRightDesc() {
        return deviceRightDesc;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDimmer() {
        return dimmer;
    }

    public String getExtraAttributesJson() {
        return extraAttributesJson;
    }

    public String getFloorName() {
        return floorName;
    }

    @Deprecated
    public long getLinkageId() {
        return linkageId;
    }

    public String getLinkageUid() {
        return linkageUid;
    }

    public String getOper() {
        return oper;
    }

    public String getParam() {
        return param;
    }

    @Deprecated
    public long getRelationId() {
        return relationId;
    }

    public String getRelationUid() {
        return relationUid;
    }

    public String getSaturation() {
        return saturation;
    }

    public String getSceneName() {
        return sceneName;
    }

    public long getSceneNum() {
        return sceneNum;
    }

    public String getSoundVolume() {
        return soundVolume;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getValue() {
        return value;
    }

    public String getVoiceFlag() {
        return voiceFlag;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setAlarmLampFlag(String alarmLampFlag) {
        this.alarmLampFlag = alarmLampFlag;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setColorAxisX(String colorAxisX) {
        this.colorAxisX = colorAxisX;
    }

    public void setColorAxisY(String colorAxisY) {
        this.colorAxisY = colorAxisY;
    }

    public void setColorTemperature(String colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceRightDesc(String deviceRightDesc) {
        this.deviceRightDesc = deviceRightDesc;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDimmer(String dimmer) {
        this.dimmer = dimmer;
    }

    /**
     * Gson serializes the object by its runtime class, so fields of a subclass are included. A
     * null argument stores "{}", which getExtraAttribute reads back as an empty bean.
     */
    public void setExtraAttributeBean(BaseExtraAttrBean baseExtraAttrBean) {
        if (baseExtraAttrBean != null) {
            extraAttributesJson = new Gson().toJson(baseExtraAttrBean);
        } else {
            extraAttributesJson = "{}";
        }
    }

    /**
     * Stores the string as given, with no parsing or check; a bad value only shows up when one of
     * the getters parses it.
     */
    public void setExtraAttributesJson(String extraAttributesJson) {
        this.extraAttributesJson = extraAttributesJson;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    @Deprecated
    public void setLinkageId(long linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageUid(String linkageUid) {
        this.linkageUid = linkageUid;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Deprecated
    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setRelationUid(String relationUid) {
        this.relationUid = relationUid;
    }

    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneNum(long sceneNum) {
        this.sceneNum = sceneNum;
    }

    public void setSoundVolume(String soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVoiceFlag(String voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSceneDeviceJson() {
        return sceneDeviceJson;
    }

    public void setSceneDeviceJson(String sceneDeviceJson) {
        this.sceneDeviceJson = sceneDeviceJson;
    }

    /**
     * Returns null, not an empty list, when sceneDeviceJson is null, empty or "{}". Otherwise it
     * parses a new list on each call through a TypeToken, so the element type survives generic
     * erasure. Malformed JSON makes Gson throw.
     */
    public List<SceneDeviceBean> getSceneConfigList() {
        if (TextUtils.isEmpty(sceneDeviceJson) || sceneDeviceJson.equals("{}")) {
            return null;
        }
        List<SceneDeviceBean> dataList = new Gson().fromJson(sceneDeviceJson, new TypeToken<List<SceneDeviceBean>>() {
        }.getType());
        return dataList;
    }

    public int getDeviceChannel() {
        return deviceChannel;
    }

    public String getDevModelId() {
        return devModelId;
    }

    public void setDeviceChannel(int deviceChannel) {
        this.deviceChannel = deviceChannel;
    }

    public void setDevModelId(String devModelId) {
        this.devModelId = devModelId;
    }

    public LinkageTaskBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; CREATOR calls this
     * constructor to rebuild a task on the receiving side.
     */
    protected LinkageTaskBean(Parcel in) {
        this.linkageId = in.readLong();
        this.taskType = in.readInt();
        this.relationId = in.readLong();
        this.deviceStatus = in.readInt();
        this.dimmer = in.readString();
        this.colorAxisX = in.readString();
        this.colorAxisY = in.readString();
        this.saturation = in.readString();
        this.colorTemperature = in.readString();
        this.delayTime = in.readLong();
        this.sceneName = in.readString();
        this.sceneNum = in.readLong();
        this.deviceName = in.readString();
        this.deviceNum = in.readInt();
        this.deviceChannel = in.readInt();
        this.deviceType = in.readString();
        this.relationUid = in.readString();
        this.linkageUid = in.readString();
        this.cmd = in.readString();
        this.value = in.readString();
        this.extraAttributesJson = in.readString();
        this.code = in.readInt();
        this.oper = in.readString();
        this.param = in.readString();
        this.description = in.readString();
        this.deviceIcon = in.readString();
        this.floorName = in.readString();
        this.zoneName = in.readString();
        this.voiceFlag = in.readString();
        this.alarmLampFlag = in.readString();
        this.alarmTime = in.readString();
        this.soundVolume = in.readString();
        this.sceneDeviceJson = in.readString();
        this.deviceRightDesc = in.readString();
        this.devModelId = in.readString();
    }

    /**
     * Parcelable requires this static field, which the platform uses to rebuild single instances
     * and to allocate arrays of them.
     */
    public static final Creator<LinkageTaskBean> CREATOR = new Creator<LinkageTaskBean>() {
        @Override
        public LinkageTaskBean createFromParcel(Parcel source) {
            return new LinkageTaskBean(source);
        }

        @Override
        public LinkageTaskBean[] newArray(int size) {
            return new LinkageTaskBean[size];
        }
    };
}

/*
 * Holds one device record: its location (house, floor, zone), identity (uid, parent uid, type,
 * number, channel), parent and linkage addressing, model data, an extra-attributes JSON string,
 * and runtime UI state such as selection, open state and online status. The extra attributes live
 * only as a JSON string. getExtraAttribute and getExtraAttributeBean parse it afresh on each call,
 * and setExtraAttribute writes it back, so a parsed bean must be set again after changes for them
 * to persist. The object moves between Android components as a Parcelable, where writeToParcel and
 * the Parcel constructor must list fields in the same order, and clone yields a copy without
 * deviceId.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdavo.lib.utils.gson.adapter.JsonIntegerAdapter;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class DeviceItemBean implements Parcelable, Cloneable {
    /**
     * Nullable unlike the other ids: the parcel format writes a presence byte before it, and clone
     * resets it to null.
     */
    private Long deviceId;
    /**
     * 房屋Id
     */
    private long houseId;
    /**
     * 楼层名
     */
    private String floorName;
    /**
     * 房间名
     */
    private String zoneName;
    /**
     * 设备类型名
     */
    private String deviceTypeDesc;
    /**
     * 设备sn
     */
    private String deviceSn;
    /**
     * 老遗留的parentId
     */
    @Deprecated
    private long deviceParentId;
    /**
     * 设备联动Id，联动用的
     */
    private long linkageId;
    /**
     * 是有 wifi 设备
     */
    private String isWifiDevice = "0";

    /**
     * 温控类型
     */
    private int thermostatType = -1;
    /**
     * 设备id
     */
    @Expose
    private String deviceUid;
    /**
     * 设备parentId
     */
    @Expose
    private String devicePuid;
    /**
     * 楼层id
     */
    @Expose
    private long floorId;
    /**
     * 房间id
     */
    @Expose
    private long zoneId;
    /**
     * 设备名称
     */
    @Expose
    private String deviceName;
    /**
     * 设备类型
     */
    @Expose
    private String deviceType;
    /**
     * Starts as null rather than 0, so a bean built without a number carries none; writeToParcel
     * keeps that null by writing a 0 flag byte and no int.
     */
    @Expose
    private Integer deviceNum = null;
    @Expose
    private Integer deviceChannel = null;
    /**
     * 图标类型
     */
    @Expose
    private String imgType;
    /**
     * 描述信息
     */
    @Expose
    private String description;
    /**
     * 是否显示
     */
    @Expose
    private int isShow;
    /**
     * 是否布防
     */
    @Expose
    private int isSecurity;
    /**
     * 设备绑定类型
     */
    @Expose
    private int bindType;
    /**
     * The parent and linkage number and channel pairs start at 0 and 255 instead of null;
     * constructors that take no such arguments keep these values, and writeToParcel sends them as
     * present.
     */
    @Expose
    private Integer parentDeviceNum = 0;
    @Expose
    private Integer parentDeviceChannel = 255;
    @Expose
    private Integer linkageDeviceNum = 0;
    @Expose
    private Integer linkageDeviceChannel = 255;
    @Expose
    private int deviceCode;
    @Expose
    private String devModleId;
    @Expose
    private String devModleHw;
    @Expose
    private String devModleSw;
    /**
     * 企标设备主地址
     */
    @Expose
    private String devLeeeAddr;
    /**
     * Raw JSON behind getExtraAttribute, getExtraAttributeBean and setExtraAttribute; it may be
     * null, which both getters turn into a fresh default bean rather than returning null.
     */
    @Expose
    private String extraAttributesJson;
    /**
     * 传感器延时时间
     */
    private long delayTime;
    /**
     * 传感器是否触发布防
     */
    private boolean isSecurityAlarm;
    /**
     * 是否开启
     */
    private boolean isOpen = false;
    /**
     * 设备是否选中
     */
    private boolean isSelected = false;
    /**
     * 在线状态
     */
    private int deviceStatus = -1;

    /**
     * 当前温度
     */
    private String temperature;
    /**
     * 子设备个数
     */
    private int childNumber;
    /**
     * IoT 设备名
     */
    private String iotDeviceName;

    public int getBindType() {
        return bindType;
    }

    public int getChildNumber() {
        return childNumber;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDevLeeeAddr() {
        return devLeeeAddr;
    }

    public String getDevModleHw() {
        return devModleHw;
    }

    public String getDevModleId() {
        return devModleId;
    }

    public String getDevModleSw() {
        return devModleSw;
    }

    /**
     * May return null, for example on a bean from the no-arg constructor, so unboxing it straight
     * into an int throws NullPointerException.
     */
    public Integer getDeviceChannel() {
        return deviceChannel;
    }

    public int getDeviceCode() {
        return deviceCode;
    }

    /**
     * Returns null for any bean produced by clone until setDeviceId is called.
     */
    public Long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Null by default, like the channel, so check before unboxing.
     */
    public Integer getDeviceNum() {
        return deviceNum;
    }

    @Deprecated
    public long getDeviceParentId() {
        return deviceParentId;
    }

    public String getDevicePuid() {
        return devicePuid;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeDesc() {
        return deviceTypeDesc;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Builds a new Gson on every call, with JsonIntegerAdapter registered for both int and Integer
     * fields. A null or empty JSON string makes Gson return null, which is replaced by an empty
     * ExtraAttributeBean, so this never returns null. Malformed JSON is not caught and throws.
     */
    public ExtraAttributeBean getExtraAttribute() {
        ExtraAttributeBean bean = new GsonBuilder().registerTypeAdapter(int.class, new JsonIntegerAdapter()).registerTypeAdapter(Integer.class, new JsonIntegerAdapter()).create().fromJson(extraAttributesJson,
                ExtraAttributeBean.class);
        if (bean == null) {
            bean = new ExtraAttributeBean();
        }
        return bean;
    }

    /**
     * Uses a plain Gson without JsonIntegerAdapter, so numbers may parse differently than in
     * getExtraAttribute. On null or empty JSON it builds cls through its no-arg constructor. If
     * that fails it returns a plain BaseExtraAttrBean, which is then not an instance of cls.
     */
    public <E extends BaseExtraAttrBean> BaseExtraAttrBean getExtraAttributeBean(Class<E> cls) {
        BaseExtraAttrBean bean = new Gson().fromJson(extraAttributesJson,
                cls);
        if (bean == null) {
	        try {
	            // Needs a no-arg constructor reachable by reflection; a missing or inaccessible
	            // one, or one that throws, ends up in the catch below.
	            bean = cls.getDeclaredConstructor().newInstance();
	        } catch (Exception e) {
	            e.printStackTrace();
		        // Callers that cast the result to E must check instanceof first, since this
		        // fallback is a plain BaseExtraAttrBean.
		        bean = new BaseExtraAttrBean();
	        }
        }
        return bean;
    }

    public String getExtraAttributesJson() {
        return extraAttributesJson;
    }

    public long getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getImgType() {
        return imgType;
    }

    public String getIotDeviceName() {
        return iotDeviceName;
    }

    public int getIsSecurity() {
        return isSecurity;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getIsWifiDevice() {
        return isWifiDevice;
    }

    public Integer getLinkageDeviceChannel() {
        return linkageDeviceChannel;
    }

    public Integer getLinkageDeviceNum() {
        return linkageDeviceNum;
    }

    public long getLinkageId() {
        return linkageId;
    }

    public Integer getParentDeviceChannel() {
        return parentDeviceChannel;
    }

    public Integer getParentDeviceNum() {
        return parentDeviceNum;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getThermostatType() {
        return thermostatType;
    }

    public long getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSecurityAlarm() {
        return isSecurityAlarm;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setChildNumber(int childNumber) {
        this.childNumber = childNumber;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevLeeeAddr(String devLeeeAddr) {
        this.devLeeeAddr = devLeeeAddr;
    }

    public void setDevModleHw(String devModleHw) {
        this.devModleHw = devModleHw;
    }

    public void setDevModleId(String devModleId) {
        this.devModleId = devModleId;
    }

    public void setDevModleSw(String devModleSw) {
        this.devModleSw = devModleSw;
    }

    public void setDeviceChannel(Integer deviceChannel) {
        this.deviceChannel = deviceChannel;
    }

    public void setDeviceCode(int deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNum(Integer deviceNum) {
        this.deviceNum = deviceNum;
    }

    @Deprecated
    public void setDeviceParentId(long deviceParentId) {
        this.deviceParentId = deviceParentId;
    }

    public void setDevicePuid(String devicePuid) {
        this.devicePuid = devicePuid;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeDesc(String deviceTypeDesc) {
        this.deviceTypeDesc = deviceTypeDesc;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setExtraAttribute(BaseExtraAttrBean bean) {
        if (bean != null) {
            this.extraAttributesJson = new Gson().toJson(bean);
        } else {
            this.extraAttributesJson = "{}";
        }
    }

    /**
     * Stores the text unchecked; malformed JSON only shows up later, when getExtraAttribute or
     * getExtraAttributeBean throws while parsing it.
     */
    public void setExtraAttributesJson(String extraAttributesJson) {
        this.extraAttributesJson = extraAttributesJson;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setIotDeviceName(String iotDeviceName) {
        this.iotDeviceName = iotDeviceName;
    }

    public void setIsSecurity(int isSecurity) {
        this.isSecurity = isSecurity;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsWifiDevice(String isWifiDevice) {
        this.isWifiDevice = isWifiDevice;
    }

    public void setLinkageDeviceChannel(Integer linkageDeviceChannel) {
        this.linkageDeviceChannel = linkageDeviceChannel;
    }

    public void setLinkageDeviceNum(Integer linkageDeviceNum) {
        this.linkageDeviceNum = linkageDeviceNum;
    }

    public void setLinkageId(long linkageId) {
        this.linkageId = linkageId;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setParentDeviceChannel(Integer parentDeviceChannel) {
        this.parentDeviceChannel = parentDeviceChannel;
    }

    public void setParentDeviceNum(Integer parentDeviceNum) {
        this.parentDeviceNum = parentDeviceNum;
    }

    public void setSecurityAlarm(boolean securityAlarm) {
        isSecurityAlarm = securityAlarm;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setThermostatType(int thermostatType) {
        this.thermostatType = thermostatType;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Leaves every field at its initializer: deviceId, deviceNum and deviceChannel null, the
     * parent and linkage pairs 0 and 255, thermostatType and deviceStatus -1, isWifiDevice "0",
     * extraAttributesJson null.
     */
    public DeviceItemBean() {
    }

    public DeviceItemBean(Long deviceId, long houseId, String floorName, String zoneName, String deviceTypeDesc, String deviceSn,
                          long deviceParentId, long linkageId, String isWifiDevice, int thermostatType, String deviceUid,
                          String devicePuid, long floorId, long zoneId, String deviceName, String deviceType,
                          Integer deviceNum, Integer deviceChannel, String imgType, String description,
                          int isShow, int isSecurity, int bindType, Integer parentDeviceNum, Integer parentDeviceChannel,
                          Integer linkageDeviceNum, Integer linkageDeviceChannel, int deviceCode, String devModleId, String devModleHw, String devModleSw, String devLeeeAddr, String extraAttributesJson) {
        this.deviceId = deviceId;
        this.houseId = houseId;
        this.floorName = floorName;
        this.zoneName = zoneName;
        this.deviceTypeDesc = deviceTypeDesc;
        this.deviceSn = deviceSn;
        this.deviceParentId = deviceParentId;
        this.linkageId = linkageId;
        this.isWifiDevice = isWifiDevice;
        this.thermostatType = thermostatType;
        this.deviceUid = deviceUid;
        this.devicePuid = devicePuid;
        this.floorId = floorId;
        this.zoneId = zoneId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceNum = deviceNum;
        this.deviceChannel = deviceChannel;
        this.imgType = imgType;
        this.description = description;
        this.isShow = isShow;
        this.isSecurity = isSecurity;
        this.bindType = bindType;
        this.parentDeviceNum = parentDeviceNum;
        this.parentDeviceChannel = parentDeviceChannel;
        this.linkageDeviceNum = linkageDeviceNum;
        this.linkageDeviceChannel = linkageDeviceChannel;
        this.deviceCode = deviceCode;
        this.devModleId = devModleId;
        this.devModleHw = devModleHw;
        this.devModleSw = devModleSw;
        this.devLeeeAddr = devLeeeAddr;
        this.extraAttributesJson = extraAttributesJson;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so moving, adding or removing one read without the matching write shifts every later value.
     * Each nullable Long or Integer comes after a flag byte: 0 means null and no number follows;
     * any other value means the number follows.
     */
    protected DeviceItemBean(Parcel in) {
        if (in.readByte() == 0) {
            deviceId = null;
        } else {
            deviceId = in.readLong();
        }
        houseId = in.readLong();
        floorName = in.readString();
        zoneName = in.readString();
        deviceTypeDesc = in.readString();
        deviceSn = in.readString();
        // Deprecated, but it still holds its slot in the layout; dropping it here alone would
        // misalign every read after it.
        deviceParentId = in.readLong();
        linkageId = in.readLong();
        isWifiDevice = in.readString();
        thermostatType = in.readInt();
        deviceUid = in.readString();
        devicePuid = in.readString();
        floorId = in.readLong();
        zoneId = in.readLong();
        deviceName = in.readString();
        deviceType = in.readString();
        if (in.readByte() == 0) {
            deviceNum = null;
        } else {
            deviceNum = in.readInt();
        }
        if (in.readByte() == 0) {
            deviceChannel = null;
        } else {
            deviceChannel = in.readInt();
        }
        imgType = in.readString();
        description = in.readString();
        isShow = in.readInt();
        isSecurity = in.readInt();
        bindType = in.readInt();
        if (in.readByte() == 0) {
            parentDeviceNum = null;
        } else {
            parentDeviceNum = in.readInt();
        }
        if (in.readByte() == 0) {
            parentDeviceChannel = null;
        } else {
            parentDeviceChannel = in.readInt();
        }
        if (in.readByte() == 0) {
            linkageDeviceNum = null;
        } else {
            linkageDeviceNum = in.readInt();
        }
        if (in.readByte() == 0) {
            linkageDeviceChannel = null;
        } else {
            linkageDeviceChannel = in.readInt();
        }
        deviceCode = in.readInt();
        devModleId = in.readString();
        devModleHw = in.readString();
        devModleSw = in.readString();
        devLeeeAddr = in.readString();
        extraAttributesJson = in.readString();
        // Booleans travel as one byte each; any nonzero byte reads as true. These runtime fields
        // come last, after extraAttributesJson.
        this.isOpen = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.delayTime = in.readLong();
        this.isSecurityAlarm = in.readByte() != 0;
        this.deviceStatus = in.readInt();
        this.temperature = in.readString();
        this.childNumber = in.readInt();
        this.iotDeviceName = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the layout the Parcel constructor reads; flags is not used. Example: with deviceNum
     * null and deviceChannel 3 it writes byte 0 for deviceNum, then byte 1 and int 3 for
     * deviceChannel, and the reader consumes the same three items.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (deviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(deviceId);
        }
        dest.writeLong(houseId);
        dest.writeString(floorName);
        dest.writeString(zoneName);
        dest.writeString(deviceTypeDesc);
        dest.writeString(deviceSn);
        dest.writeLong(deviceParentId);
        dest.writeLong(linkageId);
        dest.writeString(isWifiDevice);
        dest.writeInt(thermostatType);
        dest.writeString(deviceUid);
        dest.writeString(devicePuid);
        dest.writeLong(floorId);
        dest.writeLong(zoneId);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        if (deviceNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deviceNum);
        }
        if (deviceChannel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deviceChannel);
        }
        dest.writeString(imgType);
        dest.writeString(description);
        dest.writeInt(isShow);
        dest.writeInt(isSecurity);
        dest.writeInt(bindType);
        if (parentDeviceNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parentDeviceNum);
        }
        if (parentDeviceChannel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parentDeviceChannel);
        }
        if (linkageDeviceNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(linkageDeviceNum);
        }
        if (linkageDeviceChannel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(linkageDeviceChannel);
        }
        dest.writeInt(deviceCode);
        dest.writeString(devModleId);
        dest.writeString(devModleHw);
        dest.writeString(devModleSw);
        dest.writeString(devLeeeAddr);
        dest.writeString(extraAttributesJson);
        // Each boolean is written as 1 or 0, matching the byte reads at the end of the Parcel
        // constructor, and in the same order.
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(delayTime);
        dest.writeByte((byte) (isSecurityAlarm ? 1 : 0));
        dest.writeInt(deviceStatus);
        dest.writeString(temperature);
        dest.writeInt(childNumber);
        dest.writeString(iotDeviceName);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * parcel; createFromParcel hands off to the protected Parcel constructor.
     */
    public static final Creator<DeviceItemBean> CREATOR = new Creator<DeviceItemBean>() {
        @Override
        public DeviceItemBean createFromParcel(Parcel in) {
            return new DeviceItemBean(in);
        }

        @Override
        public DeviceItemBean[] newArray(int size) {
            return new DeviceItemBean[size];
        }
    };

    /**
     * Object.clone copies each field; all fields are primitives, Strings or boxed numbers, none of
     * them mutable, so the copy shares no state that can change. Only deviceId is reset to null.
     * Every other value, including the selection and open state, matches the source.
     */
    @Override
    public DeviceItemBean clone() {
        try {
            DeviceItemBean itemBean = (DeviceItemBean) super.clone();
            itemBean.setDeviceId(null);
            return itemBean;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a bean addressed only by type, number and channel; all other fields keep their
     * initializers, so extraAttributesJson is null and getExtraAttribute returns an empty
     * ExtraAttributeBean.
     */
    public DeviceItemBean(String deviceType, Integer deviceNum, Integer deviceChannel) {
        this.deviceType = deviceType;
        this.deviceNum = deviceNum;
        this.deviceChannel = deviceChannel;
    }

    /**
     * Same as the three-argument form, with deviceName also set.
     */
    public DeviceItemBean(String deviceType, Integer deviceNum, Integer deviceChannel, String deviceName) {
        this.deviceType = deviceType;
        this.deviceNum = deviceNum;
        this.deviceChannel = deviceChannel;
        this.deviceName = deviceName;
    }

    /**
     * Sets number, channel and deviceCode but leaves deviceType null and every other field at its
     * initializer.
     */
    public DeviceItemBean(Integer deviceNum, Integer deviceChannel, int deviceCode) {
        this.deviceNum = deviceNum;
        this.deviceChannel = deviceChannel;
        this.deviceCode = deviceCode;
    }
}

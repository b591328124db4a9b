/*
 * Describes one device inside a scene. It holds house, floor and zone ids and names, the scene
 * number and uid, device identifiers, type, status and model id, a JSON string of extra attributes
 * and a selection flag. Extra attributes exist only as JSON text. The typed getters parse it with
 * a new Gson on every call, and the setters serialize back into the string. A returned bean is
 * therefore a fresh object, and edits to it persist only if it is passed back to a setter. Parcel
 * writing and reading follow one fixed field order, with a presence byte in front of the nullable
 * id.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.google.gson.Gson;

public class SceneDeviceBean implements Parcelable {
	/**
	 * A boxed Long so it can be null. writeToParcel marks its presence with a byte before the
	 * value.
	 */
	private Long id;
	private long houseId;
	private long floorId;
	private long zoneId;

	// 楼层名
	private String floorName;
	// 区域名
	private String zoneName;
	// 设备名
	private String deviceName;

	// 场景号
	private long sceneNum;
	// 场景uid
	private String sceneUid;

	// 设备id
	@Deprecated
	private long deviceId;
	// 设备uid(除此GatewayID+ 通道ID+ 设备类型)
	private String deviceUid;
	// 设备编号
	private int deviceNum;
	// 设备通道号
	private int deviceChannel;
	// 设备类型
	private String deviceType;
	// 设备状态
	private String deviceStatus = "0";

	//设备型号标识
	private String devModleId;
	//额外属性
	private String extraAttributesJson;
	//是否被选中
	private boolean isSelected = false;


	/**
	 * Leaves deviceStatus at "0" and isSelected false, with the other references null and the
	 * numbers zero.
	 */
	public SceneDeviceBean() {
	}

	/**
	 * Sets every field except isSelected, which stays false. Passing a null deviceStatus replaces
	 * the "0" default with null.
	 */
	public SceneDeviceBean(Long id, long houseId, long floorId, long zoneId, String floorName, String zoneName, String deviceName, long sceneNum, String sceneUid, long deviceId, String deviceUid, int deviceNum, int deviceChannel, String deviceType, String deviceStatus,String devModleId,String extraAttributesJson) {
		this.id = id;
		this.houseId = houseId;
		this.floorId = floorId;
		this.zoneId = zoneId;
		this.floorName = floorName;
		this.zoneName = zoneName;
		this.deviceName = deviceName;
		this.sceneNum = sceneNum;
		this.sceneUid = sceneUid;
		this.deviceId = deviceId;
		this.deviceUid = deviceUid;
		this.deviceNum = deviceNum;
		this.deviceChannel = deviceChannel;
		this.deviceType = deviceType;
		this.deviceStatus = deviceStatus;
		this.devModleId = devModleId;
		this.extraAttributesJson = extraAttributesJson;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getHouseId() {
		return houseId;
	}

	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}

	public long getFloorId() {
		return floorId;
	}

	public void setFloorId(long floorId) {
		this.floorId = floorId;
	}

	public long getZoneId() {
		return zoneId;
	}

	public void setZoneId(long zoneId) {
		this.zoneId = zoneId;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public long getSceneNum() {
		return sceneNum;
	}

	public void setSceneNum(long sceneNum) {
		this.sceneNum = sceneNum;
	}

	public String getSceneUid() {
		return sceneUid;
	}

	public void setSceneUid(String sceneUid) {
		this.sceneUid = sceneUid;
	}

	@Deprecated
	public long getDeviceId() {
		return deviceId;
	}

	@Deprecated
	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceUid() {
		return deviceUid;
	}

	public void setDeviceUid(String deviceUid) {
		this.deviceUid = deviceUid;
	}

	public int getDeviceNum() {
		return deviceNum;
	}

	public void setDeviceNum(int deviceNum) {
		this.deviceNum = deviceNum;
	}

	public int getDeviceChannel() {
		return deviceChannel;
	}

	public void setDeviceChannel(int deviceChannel) {
		this.deviceChannel = deviceChannel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public String getDevModleId() {
		return devModleId;
	}

	public void setDevModleId(String devModleId) {
		this.devModleId = devModleId;
	}

	public String getExtraAttributesJson() {
		return extraAttributesJson;
	}

	public void setExtraAttributesJson(String extraAttributesJson) {
		this.extraAttributesJson = extraAttributesJson;
	}


	/**
	 * Gson returns null for a null or empty string, so that case yields a default
	 * ExtraAttributeBean. Malformed JSON throws from fromJson because nothing here catches it,
	 * unlike getExtraAttributeBean.
	 */
	public ExtraAttributeBean getExtraAttribute() {
		Gson gson = new Gson();
		ExtraAttributeBean bean = gson.fromJson(extraAttributesJson, ExtraAttributeBean.class);
		if (bean == null) {
			bean = new ExtraAttributeBean();
		}
		return bean;
	}

	/**
	 * A null bean stores "{}" rather than null. The next parse then yields an object built from
	 * empty JSON.
	 */
	public void setExtraAttribute(ExtraAttributeBean bean) {
		if (bean != null) {
			Gson gson = new Gson();
			extraAttributesJson = gson.toJson(bean);
		} else {
			extraAttributesJson = "{}";
		}
	}

	/**
	 * The return type is BaseExtraAttrBean, so the caller has to cast to E. On any exception the
	 * fallback is a new E; only if E cannot be built is it a plain BaseExtraAttrBean.
	 */
	public <E extends BaseExtraAttrBean> BaseExtraAttrBean getExtraAttributeBean(Class<E> classT) {
		try {
			Gson gson = new Gson();
			BaseExtraAttrBean bean = gson.fromJson(extraAttributesJson, classT);
			if (bean == null) {
				// getDeclaredConstructor needs a no-arg constructor. If it is missing or
				// inaccessible, the exception reaches the catch below.
				bean = classT.getDeclaredConstructor().newInstance();
			}
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return classT.getDeclaredConstructor().newInstance();
			} catch (Exception ex) {
				ex.printStackTrace();
				return new BaseExtraAttrBean();
			}
		}
	}

	/**
	 * Gson's toJson(Object) serializes by the runtime class, so a subclass passed here keeps its
	 * own fields in the JSON.
	 */
	public void setExtraAttributeBean(BaseExtraAttrBean bean) {
		if (bean != null) {
			Gson gson = new Gson();
			extraAttributesJson = gson.toJson(bean);
		} else {
			extraAttributesJson = "{}";
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Presence byte: 0 means null, and 1 is followed by the long value. The constructor checks
		// this byte before reading.
		if (this.id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(this.id);
		}
		dest.writeLong(this.houseId);
		dest.writeLong(this.floorId);
		dest.writeLong(this.zoneId);
		dest.writeString(this.floorName);
		dest.writeString(this.zoneName);
		dest.writeString(this.deviceName);
		dest.writeLong(this.sceneNum);
		dest.writeString(this.sceneUid);
		// The deprecated deviceId is still written, so the parcel layout keeps its slot.
		dest.writeLong(this.deviceId);
		dest.writeString(this.deviceUid);
		dest.writeInt(this.deviceNum);
		dest.writeInt(this.deviceChannel);
		dest.writeString(this.deviceType);
		dest.writeString(this.deviceStatus);
		dest.writeString(this.devModleId);
		dest.writeString(this.extraAttributesJson);
		// isSelected is parcelled even though the full constructor does not set it.
		dest.writeByte((byte) (isSelected ? 1 : 0));
	}

	/**
	 * Reads each value in the same order writeToParcel writes. The id is read only when the
	 * leading byte is non-zero.
	 */
	protected SceneDeviceBean(Parcel in) {
		if (in.readByte() == 0) {
			this.id = null;
		} else {
			this.id = in.readLong();
		}
		this.houseId = in.readLong();
		this.floorId = in.readLong();
		this.zoneId = in.readLong();
		this.floorName = in.readString();
		this.zoneName = in.readString();
		this.deviceName = in.readString();
		this.sceneNum = in.readLong();
		this.sceneUid = in.readString();
		this.deviceId = in.readLong();
		this.deviceUid = in.readString();
		this.deviceNum = in.readInt();
		this.deviceChannel = in.readInt();
		this.deviceType = in.readString();
		this.deviceStatus = in.readString();
		this.devModleId = in.readString();
		this.extraAttributesJson = in.readString();
		this.isSelected = in.readByte() != 0;
	}

	public static final Parcelable.Creator<SceneDeviceBean> CREATOR = new Parcelable.Creator<SceneDeviceBean>() {
		@Override
		public SceneDeviceBean createFromParcel(Parcel source) {
			return new SceneDeviceBean(source);
		}

		@Override
		public SceneDeviceBean[] newArray(int size) {
			return new SceneDeviceBean[size];
		}
	};
}

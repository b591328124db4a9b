/*
 * Holds one scene's fields, stored through SceneItemBeanDao and passed between Android components
 * as a Parcelable. The nine-argument constructor is the one the DAO's readEntity calls, and it
 * covers exactly the table's columns. sceneConfigList and delayTime have no column, so an instance
 * loaded from the database holds null and 0 for them until they are set. writeToParcel and the
 * Parcel constructor must handle fields in the same order.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 场景项目
 */
public class SceneItemBean  implements Parcelable {

    /**
     * Boxed so that null can mean the scene has no row yet; SceneItemBeanDao uses it as the
     * primary key and fills it in after insert.
     */
    private Long sceneId;  //场景ID
    private String sceneUid; //场景UID
    private String sceneName; //场景名称
    private String imgType;
    private String colorType;
    private String description; //场景描述
    private long sceneNum;  //场景编号
    private int isConfig;
    private long houseId;
    /**
     * Carried only through the Parcel, never through the database table.
     */
    private List<SceneDeviceBean> sceneConfigList;
    private long delayTime; //场景延时

    public SceneItemBean(){}

    public SceneItemBean(Long sceneId, String sceneUid, String sceneName, String imgType, String colorType, String description, long sceneNum, int isConfig, long houseId) {
        this.sceneId = sceneId;
        this.sceneUid = sceneUid;
        this.sceneName = sceneName;
        this.imgType = imgType;
        this.colorType = colorType;
        this.description = description;
        this.sceneNum = sceneNum;
        this.isConfig = isConfig;
        this.houseId = houseId;
    }

    public String getColorType() {
        return colorType;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public String getDescription() {
        return description;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getImgType() {
        return imgType;
    }

    public int getIsConfig() {
        return isConfig;
    }

    public List<SceneDeviceBean> getSceneConfigList() {
        return sceneConfigList;
    }

    public Long getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public long getSceneNum() {
        return sceneNum;
    }

    public String getSceneUid() {
        return sceneUid;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setIsConfig(int isConfig) {
        this.isConfig = isConfig;
    }

    public void setSceneConfigList(List<SceneDeviceBean> sceneConfigList) {
        this.sceneConfigList = sceneConfigList;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneNum(long sceneNum) {
        this.sceneNum = sceneNum;
    }

    public void setSceneUid(String sceneUid) {
        this.sceneUid = sceneUid;
    }

    @Override
    public String toString() {
        // Prints only the id, name and number; the other fields are left out.
        return "SceneItemBean{" +
                "sceneId=" + sceneId +
                ", sceneName='" + sceneName + '\'' +
                ", sceneNum=" + sceneNum +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable long, so a marker byte comes first: 0 means null, and 1 is
        // followed by the value.
        if (this.sceneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.sceneId);
        }
        dest.writeString(this.sceneUid);
        dest.writeString(this.sceneName);
        dest.writeString(this.imgType);
        dest.writeString(this.colorType);
        dest.writeString(this.description);
        dest.writeLong(this.sceneNum);
        dest.writeInt(this.isConfig);
        dest.writeLong(this.houseId);
        // Each SceneDeviceBean is written by its own writeToParcel; reading it back relies on
        // SceneDeviceBean.CREATOR.
        dest.writeTypedList(this.sceneConfigList);
        dest.writeLong(this.delayTime);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Skipping or reordering one read shifts
     * every later field; for example, reading sceneName before sceneUid would swap the two.
     */
    protected SceneItemBean(Parcel in) {
        if (in.readByte() == 0) {
            this.sceneId = null;
        } else {
            this.sceneId = in.readLong();
        }
        this.sceneUid = in.readString();
        this.sceneName = in.readString();
        this.imgType = in.readString();
        this.colorType = in.readString();
        this.description = in.readString();
        this.sceneNum = in.readLong();
        this.isConfig = in.readInt();
        this.houseId = in.readLong();
        this.sceneConfigList = in.createTypedArrayList(SceneDeviceBean.CREATOR);
        this.delayTime = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<SceneItemBean> CREATOR = new Creator<SceneItemBean>() {
        @Override
        public SceneItemBean createFromParcel(Parcel source) {
            return new SceneItemBean(source);
        }

        @Override
        public SceneItemBean[] newArray(int size) {
            return new SceneItemBean[size];
        }
    };
}

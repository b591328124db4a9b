/*
 * Holds one timed task: its type, name, time, parameter and parameter text, mode, state with a
 * name and an image value, and a selected flag. It implements Parcelable so it can be passed
 * inside an Android Intent or Bundle. writeToParcel writes the ten fields in a fixed order, and
 * CREATOR rebuilds a bean by handing the Parcel to the protected constructor, which reads them
 * back in that same order. The other constructors fill only some fields, and the rest stay null or
 * 0 until they are set.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingTaskBean implements Parcelable {
    private String taskType;
    private String taskName;
    private String taskTime;
    private String taskParam;
    private String taskParamStr;
    private int taskMode;
    private int taskState;
    private String taskStateName;
    private int taskStateImg;
    private int taskSelected;


    public TimingTaskBean() {
    }

    /**
     * Fills type, name, mode and state only. Time, both params, state name, image and selected
     * stay null or 0.
     */
    public TimingTaskBean(String taskType, String taskName, int taskMode, int taskState) {
        this.taskType = taskType;
        this.taskName = taskName;
        this.taskMode = taskMode;
        this.taskState = taskState;
    }

    /**
     * Sets nine of the ten fields. taskStateName is not a parameter, so it stays null until
     * setTaskStateName is called.
     */
    public TimingTaskBean(String taskType, String taskName, String taskTime, String taskParam, String taskParamStr, int taskMode, int taskState, int taskStateImg, int taskSelected) {
        this.taskType = taskType;
        this.taskName = taskName;
        this.taskTime = taskTime;
        this.taskParam = taskParam;
        this.taskParamStr = taskParamStr;
        this.taskMode = taskMode;
        this.taskState = taskState;
        this.taskStateImg = taskStateImg;
        this.taskSelected = taskSelected;
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, two ints, one string, then
     * two ints. Parcel values carry no names. If a field is added, removed or moved in one method
     * but not the other, every later read shifts. For example, moving taskStateName to the end in
     * writeToParcel alone would make taskStateImg and taskSelected read the wrong slots.
     */
    protected TimingTaskBean(Parcel parcel) {
        this.taskType = parcel.readString();
        this.taskName = parcel.readString();
        this.taskTime = parcel.readString();
        this.taskParam = parcel.readString();
        this.taskParamStr = parcel.readString();
        this.taskMode = parcel.readInt();
        this.taskState = parcel.readInt();
        this.taskStateName = parcel.readString();
        this.taskStateImg = parcel.readInt();
        this.taskSelected = parcel.readInt();
    }

    /**
     * Returns 0 to say the parcel holds no file descriptors; only strings and ints are written.
     */
    public int describeContents() {
        return 0;
    }

    public int getTaskMode() {
        return this.taskMode;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public String getTaskParam() {
        return this.taskParam;
    }

    public String getTaskParamStr() {
        return this.taskParamStr;
    }

    public int getTaskSelected() {
        return this.taskSelected;
    }

    public int getTaskState() {
        return this.taskState;
    }

    public int getTaskStateImg() {
        return this.taskStateImg;
    }

    public String getTaskStateName() {
        return this.taskStateName;
    }

    public String getTaskTime() {
        return this.taskTime;
    }

    public String getTaskType() {
        return this.taskType;
    }

    public void setTaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskParam(String taskParam) {
        this.taskParam = taskParam;
    }

    public void setTaskParamStr(String taskParamStr) {
        this.taskParamStr = taskParamStr;
    }

    public void setTaskSelected(int taskSelected) {
        this.taskSelected = taskSelected;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskStateImg(int taskStateImg) {
        this.taskStateImg = taskStateImg;
    }

    public void setTaskStateName(String taskStateName) {
        this.taskStateName = taskStateName;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TimingTaskBean{taskType='");
        builder.append(this.taskType);
        builder.append('\'');
        builder.append(", taskName='");
        builder.append(this.taskName);
        builder.append('\'');
        builder.append(", taskTime='");
        builder.append(this.taskTime);
        builder.append('\'');
        builder.append(", taskParam='");
        builder.append(this.taskParam);
        builder.append('\'');
        builder.append(", taskParamStr='");
        builder.append(this.taskParamStr);
        builder.append('\'');
        // taskMode is an int but is printed inside quotes, so mode 1 shows as taskMode='1' while
        // state 1 shows as taskState=1.
        builder.append(", taskMode='");
        builder.append(this.taskMode);
        builder.append('\'');
        builder.append(", taskState=");
        builder.append(this.taskState);
        builder.append(", taskStateName='");
        builder.append(this.taskStateName);
        builder.append('\'');
        builder.append(", taskStateImg=");
        builder.append(this.taskStateImg);
        builder.append(", taskSelected=");
        builder.append(this.taskSelected);
        builder.append('}');
        return builder.toString();
    }

    /**
     * The flags argument is ignored. The write order below is what the Parcel constructor reads
     * against.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.taskType);
        parcel.writeString(this.taskName);
        parcel.writeString(this.taskTime);
        parcel.writeString(this.taskParam);
        parcel.writeString(this.taskParamStr);
        parcel.writeInt(this.taskMode);
        parcel.writeInt(this.taskState);
        parcel.writeString(this.taskStateName);
        parcel.writeInt(this.taskStateImg);
        parcel.writeInt(this.taskSelected);
    }

    /**
     * Android looks up this public static final field by the name CREATOR when it reads the bean
     * from a Parcel. Renaming or removing it makes that read fail at runtime.
     */
    public static final Creator<TimingTaskBean> CREATOR = new Creator<TimingTaskBean>(){

        public TimingTaskBean createFromParcel(Parcel parcel){return new TimingTaskBean(parcel);}

        // Allocates an array of the requested size whose slots all start as null.
        public TimingTaskBean[] newArray(int size){return new TimingTaskBean[size];}
    };
}

/*
 * Holds a lock's event data, namely user id and name, event code and source, and a list of users
 * each carrying time limits, for passing between Android components as a Parcelable. writeToParcel
 * writes uId, uNm, evtCode, evtSrc and then the user list, and the Parcel constructor reads them
 * back in that exact order; CREATOR wraps the constructor. The nested UserLimitBean and
 * UserDataBean mirror the same-named classes in ExtraAttributeBean but are separate types, so
 * lists of one cannot be assigned to fields of the other.
 */
package com.ixdavo.lib.bean.extra;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExtraLockBean implements Parcelable {
    private List<UserDataBean> userData;
    private String             uId;
    private String             uNm;
    /**
     * Both event fields start at -1, below the listed "0 = no event" code, so an unset value
     * differs from a reported no-event.
     */
    private int                evtCode         = -1;  //对于传感器：0 代码没有事件 1：布防 2：撤防 3：报警事件  4：内部报警事件  (请使用KeyAlarmEvent 枚举值)
    private int                evtSrc          = -1;  // 传感器动作：0 代码没有事件 1：入侵 2：智能入侵 3：门磁 4：三次智能入侵 5：门铃 6：烟感 7：紧急按钮 8：梯灯 9：厅灯 10：红外  (请使用AlarmMsgSrcType 枚举值)

    /**
     * Leaves userData, uId and uNm null and both event codes at -1.
     */
    public ExtraLockBean() {
    }

    public int getEvtCode() {
        return evtCode;
    }

    public int getEvtSrc() {
        return evtSrc;
    }

    /**
     * May be null; a null list survives the Parcel round trip as null.
     */
    public List<UserDataBean> getUserData() {
        return userData;
    }

    public String getuId() {
        return uId;
    }

    public String getuNm() {
        return uNm;
    }

    public void setEvtCode(int evtCode) {
        this.evtCode = evtCode;
    }

    public void setEvtSrc(int evtSrc) {
        this.evtSrc = evtSrc;
    }

    public void setUserData(List<UserDataBean> userData) {
        this.userData = userData;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setuNm(String uNm) {
        this.uNm = uNm;
    }


    /**
     * Same fields and Parcel order as ExtraAttributeBean.UserLimitBean, yet a distinct class; its
     * CREATOR is the one used by this file's UserDataBean.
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

        protected UserLimitBean(Parcel in) {
            this.st = in.readString();
            this.et = in.readString();
            this.cy = in.readInt();
            this.schdID = in.readInt();
        }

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
     * The only constructor reads from a Parcel, so this class has no public way to build an empty
     * entry, unlike its counterpart in ExtraAttributeBean.
     */
    public static class UserDataBean implements Parcelable {
        /**
         * userStatus : 0
         * userID : 4
         * userOp : 0
         * linkSubAct : &12  //由于是设备联动的扩展字段，此字段建议忽略
         * userName : updatename
         * userLimit : [{"st":"","et":"","cy":-1,"schdID":-1},{"st":"","et":"","cy":0,"schdID":-1},{"st":"","et":"","cy":0,"schdID":-1},{"st":"","et":"","cy":-1,"schdID":0}]
         */

        private int    userStatus;
        private int    userID;
        private int    userOp;
        private String linkSubAct;
        private String userName;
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
            // Writes the limit list last, matching the final createTypedArrayList call in the
            // Parcel constructor.
            dest.writeTypedList(this.userLimit);
        }

        protected UserDataBean(Parcel in) {
            this.userStatus = in.readInt();
            this.userID = in.readInt();
            this.userOp = in.readInt();
            this.linkSubAct = in.readString();
            this.userName = in.readString();
            // Resolves to this file's nested UserLimitBean.CREATOR, the same type writeTypedList
            // wrote.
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uId);
        dest.writeString(this.uNm);
        dest.writeInt(this.evtCode);
        dest.writeInt(this.evtSrc);
        dest.writeTypedList(this.userData);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; a mismatch shifts every later value.
     */
    protected ExtraLockBean(Parcel in) {
        this.uId = in.readString();
        this.uNm = in.readString();
        this.evtCode = in.readInt();
        this.evtSrc = in.readInt();
        this.userData = in.createTypedArrayList(UserDataBean.CREATOR);
    }

    /**
     * Android locates this field by name to rebuild ExtraLockBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<ExtraLockBean> CREATOR = new Creator<ExtraLockBean>() {
        @Override
        public ExtraLockBean createFromParcel(Parcel source) {
            return new ExtraLockBean(source);
        }

        @Override
        public ExtraLockBean[] newArray(int size) {
            return new ExtraLockBean[size];
        }
    };
}

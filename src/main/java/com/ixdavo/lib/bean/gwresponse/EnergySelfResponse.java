/*
 * Holds one condition entry: a number, a type string, th_L and th_H values, and a list of Action
 * entries. It can be passed as a Java Serializable object and as an Android Parcelable.
 * writeToParcel and the Parcel constructor must handle conditionNo, type, th_L and th_H in the
 * same order. Action has no Parcel form and starts with preset field values.
 */
package com.ixdavo.lib.bean.gwresponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class EnergySelfResponse implements Serializable, Parcelable {
    private int conditionNo;
    private String type;
    private int th_L;
    private int th_H;

    /**
     * Public as well as reachable through getActions and setActions, so it can also be replaced
     * directly.
     */
    public List<Action> action;

    public List<Action> getActions() {
        return action;
    }

    public int getConditionNo() {
        return conditionNo;
    }

    public int getTh_H() {
        return th_H;
    }

    public int getTh_L() {
        return th_L;
    }

    public String getType() {
        return type;
    }

    public void setActions(List<Action> actions) {
        this.action = actions;
    }

    public void setConditionNo(int conditionNo) {
        this.conditionNo = conditionNo;
    }

    public void setTh_H(int th_H) {
        this.th_H = th_H;
    }

    public void setTh_L(int th_L) {
        this.th_L = th_L;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Public no-argument constructor: the ints start at 0 and type and action start at null.
     */
    public EnergySelfResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: conditionNo, type, th_L, th_H. The Parcel constructor below reads in this order,
        // so any change must be made on both sides.
        dest.writeInt(this.conditionNo);
        dest.writeString(this.type);
        dest.writeInt(this.th_L);
        dest.writeInt(this.th_H);
    }

    protected EnergySelfResponse(Parcel in) {
        this.conditionNo = in.readInt();
        this.type = in.readString();
        this.th_L = in.readInt();
        this.th_H = in.readInt();
    }

    /**
     * The Android Parcelable framework looks up this static CREATOR field to rebuild instances and
     * arrays.
     */
    public static final Creator<EnergySelfResponse> CREATOR = new Creator<EnergySelfResponse>() {
        @Override
        public EnergySelfResponse createFromParcel(Parcel source) {
            return new EnergySelfResponse(source);
        }

        @Override
        public EnergySelfResponse[] newArray(int size) {
            return new EnergySelfResponse[size];
        }
    };


    /**
     * Serializable only, with no Parcel form of its own. Every field has an initializer, so a new
     * Action holds those values until a setter replaces them.
     */
    public static class Action implements Serializable {
        /**
         * actionNo : 0
         * type : pm2.5
         * oper : powerOn
         * th_L : 0
         * param : 0
         * time : 600
         */

        private int actionNo = 0;
        private String type = "pm2.5";
        private String oper = "powerOn";
        private int th_L = 0;
        private int param = 0;
        private int time = 600;

        public int getActionNo() {
            return actionNo;
        }

        public String getOper() {
            return oper;
        }

        public int getParam() {
            return param;
        }

        public int getTh_L() {
            return th_L;
        }

        public int getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setActionNo(int actionNo) {
            this.actionNo = actionNo;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public void setParam(int param) {
            this.param = param;
        }

        public void setTh_L(int th_L) {
            this.th_L = th_L;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

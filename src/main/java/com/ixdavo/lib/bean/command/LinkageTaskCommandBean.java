/*
 * Holds one task's values as mutable fields, each with a getter and setter and no validation, and
 * can copy itself through clone. Most int fields start at -1 and the strings start at null, so
 * those read back unchanged until a setter runs. DevType, devNo and devCh have no initializer and
 * start at 0, so for them an untouched bean reports 0, not -1. A clone is a field-by-field copy,
 * and later setter calls on it leave the source as it was.
 */
package com.ixdavo.lib.bean.command;

public class LinkageTaskCommandBean implements Cloneable {

    /**
     * Defaults to 0, not -1, because no initializer is given; devNo and devCh are the same. In
     * SceneCommandBean all three start at -1 instead.
     */
    private int devType;

    private String param;

    private String param2;

    private int timer = -1;

    private String action;

    private int devNo;

    private int devCh;

    /**
     * Oper, cmd and the ir string fields are set to null explicitly, which matches the implicit
     * null that param, param2, action and tmp_uid start with.
     */
    private String oper = null;

    private int level = -1;

    private int value = -1;

    private int colorTemp = -1; //色温；

    private String cmd = null;

    private int transTime = -1;

    private int code = -1;

    private int productId = -1;

    private int irDevType = -1;

    private int vendorId = -1;

    private int irKeyValue = -1;

    private String irDataType = null;

    private String irParams = null;

    private String irRemoteId = null;

    /**
     * WarningMode through warningDuration, together with tmp_uid, exist here but not in
     * SceneCommandBean, while SceneCommandBean has defId, which this class lacks.
     */
    private int warningMode = -1;

    private int sirenLevel = -1;

    private int strobe = -1;

    private int strobeLevel = -1;

    private int strobeDutyCycle = -1;

    private int warningDuration = -1;

    private int isInScene = -1;

    /**
     * Colorh, colors, colorx and colory are separate ints, each starting at -1; nothing here ties
     * them together, so setting one leaves the others at -1.
     */
    private int colorh = -1;
    private int colors = -1;
    private int colorx = -1;
    private int colory = -1;

    private String tmp_uid;



    public LinkageTaskCommandBean() {
    }

    public String getAction() {
        return action;
    }

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public int getColorTemp() {
        return colorTemp;
    }

    public int getColorh() {
        return colorh;
    }

    public int getColors() {
        return colors;
    }

    public int getColorx() {
        return colorx;
    }

    public int getColory() {
        return colory;
    }

    public int getDevCh() {
        return devCh;
    }

    public int getDevNo() {
        return devNo;
    }

    public int getDevType() {
        return devType;
    }

    public String getIrDataType() {
        return irDataType;
    }

    public int getIrDevType() {
        return irDevType;
    }

    public int getIrKeyValue() {
        return irKeyValue;
    }

    public String getIrParams() {
        return irParams;
    }

    public String getIrRemoteId() {
        return irRemoteId;
    }

    public int getIsInScene() {
        return isInScene;
    }

    public int getLevel() {
        return level;
    }

    public String getOper() {
        return oper;
    }

    public String getParam() {
        return param;
    }

    public String getParam2() {
        return param2;
    }

    public int getProductId() {
        return productId;
    }

    public int getSirenLevel() {
        return sirenLevel;
    }

    public int getStrobe() {
        return strobe;
    }

    public int getStrobeDutyCycle() {
        return strobeDutyCycle;
    }

    public int getStrobeLevel() {
        return strobeLevel;
    }

    public int getTimer() {
        return timer;
    }

    public String getTmp_uid() {
        return tmp_uid;
    }

    public int getTransTime() {
        return transTime;
    }

    public int getValue() {
        return value;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getWarningDuration() {
        return warningDuration;
    }

    public int getWarningMode() {
        return warningMode;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setColorTemp(int colorTemp) {
        this.colorTemp = colorTemp;
    }

    public void setColorh(int colorh) {
        this.colorh = colorh;
    }

    public void setColors(int colors) {
        this.colors = colors;
    }

    public void setColorx(int colorx) {
        this.colorx = colorx;
    }

    public void setColory(int colory) {
        this.colory = colory;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setIrDataType(String irDataType) {
        this.irDataType = irDataType;
    }

    public void setIrDevType(int irDevType) {
        this.irDevType = irDevType;
    }

    public void setIrKeyValue(int irKeyValue) {
        this.irKeyValue = irKeyValue;
    }

    public void setIrParams(String irParams) {
        this.irParams = irParams;
    }

    public void setIrRemoteId(String irRemoteId) {
        this.irRemoteId = irRemoteId;
    }

    public void setIsInScene(int isInScene) {
        this.isInScene = isInScene;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSirenLevel(int sirenLevel) {
        this.sirenLevel = sirenLevel;
    }

    public void setStrobe(int strobe) {
        this.strobe = strobe;
    }

    public void setStrobeDutyCycle(int strobeDutyCycle) {
        this.strobeDutyCycle = strobeDutyCycle;
    }

    public void setStrobeLevel(int strobeLevel) {
        this.strobeLevel = strobeLevel;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public void setTmp_uid(String tmp_uid) {
        this.tmp_uid = tmp_uid;
    }

    public void setTransTime(int transTime) {
        this.transTime = transTime;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setWarningDuration(int warningDuration) {
        this.warningDuration = warningDuration;
    }

    public void setWarningMode(int warningMode) {
        this.warningMode = warningMode;
    }

    /**
     * Returns a shallow copy made by Object.clone. Every field is a primitive or a String, and
     * Strings cannot change, so the copy shares no mutable state with the source. Setters on one
     * leave the other as it was. Because the class implements Cloneable, super.clone does not
     * throw CloneNotSupportedException here, so the catch branch is not reached and the returned
     * reference is not null.
     */
    @Override
    public LinkageTaskCommandBean clone() {
        LinkageTaskCommandBean o = null;
        try {
            o = (LinkageTaskCommandBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}

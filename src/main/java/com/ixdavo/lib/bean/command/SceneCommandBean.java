/*
 * Holds one scene command's values as mutable fields, each with a getter and setter, plus a clone
 * method for copying. Every int field starts at -1 and every string at null, including devType,
 * devNo and devCh, so -1 reads back for any value no setter has filled. Its fields largely match
 * LinkageTaskCommandBean, but it adds defId and lacks that class's warning, siren, strobe and
 * tmp_uid fields, so those values have no place in the other type.
 */
package com.ixdavo.lib.bean.command;

public class SceneCommandBean implements Cloneable {

    /**
     * Starts at -1, whereas the same field in LinkageTaskCommandBean starts at 0, so a check for
     * an untouched device field must test -1 here.
     */
    private int devType = -1;

    private String param;

    private String param2;

    private int timer = -1;

    /**
     * DefId has no counterpart in LinkageTaskCommandBean; like the other ints, it starts at -1.
     */
    private int defId = -1;

    private String action;

    private int devNo = -1;

    private int devCh = -1;

    /**
     * Oper, cmd and the ir string fields are set to null explicitly, which matches the implicit
     * start value of param, param2 and action.
     */
    private String oper = null;

    private int level = -1;

    private int value = -1;

    private int colorTemp = -1; //色温；

    private String cmd = null;

    private int transTime = -1;

    private int productId = -1;

    private int irDevType = -1;

    private int vendorId = -1;

    private int irKeyValue = -1;

    private String irDataType = null;

    private String irParams = null;

    private String irRemoteId = null;

    private int isInScene = -1;

    private int code = -1;

    /**
     * The four colour ints are independent: setting one leaves the others at -1, and nothing here
     * checks their ranges.
     */
    private int colorh = -1;
    private int colors = -1;
    private int colorx = -1;
    private int colory = -1;





    public SceneCommandBean() {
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

    public int getDefId() {
        return defId;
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

    public int getTimer() {
        return timer;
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

    public void setDefId(int defId) {
        this.defId = defId;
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

    public void setTimer(int timer) {
        this.timer = timer;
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

    /**
     * Returns a shallow copy from Object.clone. Since every field is a primitive or an immutable
     * String, the copy and the source change independently through their setters. The class
     * implements Cloneable, so super.clone does not throw here, and the catch branch, which would
     * print the trace and return null, is not taken.
     */
    @Override
    public SceneCommandBean clone() {
        SceneCommandBean o = null;
        try {
            o = (SceneCommandBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}

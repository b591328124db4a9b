/*
 * Carries one share entry between two app accounts: the sending and receiving account ids and
 * names, the house id and name, a message, and status and type text. Through MultiItemEntity,
 * getItemType passes the itemType field to a BaseRecyclerViewAdapterHelper multi-type adapter,
 * which uses it to pick a row layout. The TYPE_ constants are int values for itemType and the
 * STATUS_ constants are string values for shareStatus. No method here checks that a field actually
 * holds one of them.
 */
package com.ixdavo.lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShareBean implements MultiItemEntity {
    /**
     * Row-type codes for itemType. Since itemType starts at 0, a bean whose setItemType was never
     * called matches neither code.
     */
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_EXECUTE = 2;

    /**
     * The status codes are Strings, so compare shareStatus with STATUS_WAIT.equals(...) and not
     * with ==. A status outside "1" to "5" matches none of these.
     */
    public static final String STATUS_WAIT = "1";
    public static final String STATUS_AGREE = "2";
    public static final String STATUS_REFUSE = "3";
    public static final String STATUS_REMOVE = "4";
    public static final String STATUS_CANCEL = "5";

    /**
     * Only setItemType changes this field; neither constructor sets it.
     */
    private int itemType;
    private String shareId;
    private String message;
    private String shareStatus;
    private String shareType;
    private String toName;
    private int appAccountIdTo;
    private String houseName;
    private int appAccountIdFrom;
    private long houseId;
    private String formName;
    private int masterSlaveFlag;


    public ShareBean() {
    }

    /**
     * The multi-type adapter reads this value to decide which row layout to use for this bean.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public int getAppAccountIdFrom() {
        return this.appAccountIdFrom;
    }

    public int getAppAccountIdTo() {
        return this.appAccountIdTo;
    }

    public String getFormName() {
        return this.formName;
    }

    public long getHouseId() {
        return this.houseId;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public int getMasterSlaveFlag() {
        return this.masterSlaveFlag;
    }

    public String getMessage() {
        return this.message;
    }

    public String getShareId() {
        return this.shareId;
    }

    public String getShareStatus() {
        return this.shareStatus;
    }

    public String getShareType() {
        return this.shareType;
    }

    public String getToName() {
        return this.toName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setAppAccountIdFrom(int appAccountIdFrom) {
        this.appAccountIdFrom = appAccountIdFrom;
    }

    public void setAppAccountIdTo(int appAccountIdTo) {
        this.appAccountIdTo = appAccountIdTo;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setMasterSlaveFlag(int masterSlaveFlag) {
        this.masterSlaveFlag = masterSlaveFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    /**
     * The output leaves out itemType, message and masterSlaveFlag. A null string prints as null
     * inside the quotes, and houseId is printed under the label houseIdField.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShareBean{shareId='");
        builder.append(this.shareId);
        builder.append('\'');
        builder.append(", toName='");
        builder.append(this.toName);
        builder.append('\'');
        builder.append(", formName='");
        builder.append(this.formName);
        builder.append('\'');
        builder.append(", houseName='");
        builder.append(this.houseName);
        builder.append('\'');
        builder.append(", appAccountIdFrom=");
        builder.append(this.appAccountIdFrom);
        builder.append(", appAccountIdTo=");
        builder.append(this.appAccountIdTo);
        builder.append(", shareStatus='");
        builder.append(this.shareStatus);
        builder.append('\'');
        builder.append(", shareType='");
        builder.append(this.shareType);
        builder.append('\'');
        builder.append(", houseIdField=");
        builder.append(this.houseId);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Fills only the four display strings. The account ids, houseId, shareId, shareType and
     * message stay null or 0, and itemType stays 0.
     */
    public ShareBean(String toName, String formName, String houseName, String shareStatus) {
        this.toName = toName;
        this.formName = formName;
        this.houseName = houseName;
        this.shareStatus = shareStatus;
    }
}

/*
 * Carries the fields of a push message: the alert text, a logout flag, find-phone and
 * cancel-find-phone flags, a third-party device id, a house id and a gateway status. The only
 * declared constructor reads from a Parcel and is protected, so code outside this package gets
 * instances through CREATOR or by subclassing. Booleans are parcelled as single bytes, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessageBean implements Parcelable {

	/**
	 * Key strings that match the names of the logout, thirdDeviceId, houseId and gatewayStatus
	 * fields. No constants are declared here for alert or the two find-phone flags.
	 */
	public static final String PUSH_LOGOUT_KEY = "logout";
	public static final String PUSH_THIRD_ID_KEY = "thirdDeviceId";
	public static final String PUSH_HOUSE_ID_KEY = "houseId";
	public static final String PUSH_GATEWAY_STATUS_KEY = "gatewayStatus";

	// 推送消息内容
	private String alert;
	// 当前用户账号是否过期
	private boolean logout;
	// 查找手机
	private boolean findPhone;
	// 取消查找手机
	private boolean cancelFindPhone;
	// 第三方设备ID
	private String thirdDeviceId;
	// 家庭ID
	private long houseId;
	// 网关状态，-1 表示未知
	private int gatewayStatus = -1;

	/**
	 * Reads in the order writeToParcel writes: string, three bytes, string, long, int. A byte is
	 * true when non-zero. The -1 initializer of gatewayStatus is overwritten by the value read
	 * here.
	 */
	protected PushMessageBean(Parcel in) {
		alert = in.readString();
		logout = in.readByte() != 0;
		findPhone = in.readByte() != 0;
		cancelFindPhone = in.readByte() != 0;
		thirdDeviceId = in.readString();
		houseId = in.readLong();
		gatewayStatus = in.readInt();
	}

	public static final Creator<PushMessageBean> CREATOR = new Creator<PushMessageBean>() {
		@Override
		public PushMessageBean createFromParcel(Parcel in) {
			return new PushMessageBean(in);
		}

		@Override
		public PushMessageBean[] newArray(int size) {
			return new PushMessageBean[size];
		}
	};

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public boolean isLogout() {
		return logout;
	}

	public void setLogout(boolean logout) {
		this.logout = logout;
	}

	public String getThirdDeviceId() {
		return thirdDeviceId;
	}

	public void setThirdDeviceId(String thirdDeviceId) {
		this.thirdDeviceId = thirdDeviceId;
	}

	public long getHouseId() {
		return houseId;
	}

	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}

	public int getGatewayStatus() {
		return gatewayStatus;
	}

	public void setGatewayStatus(int gatewayStatus) {
		this.gatewayStatus = gatewayStatus;
	}

	public boolean isFindPhone() {
		return findPhone;
	}

	public void setFindPhone(boolean findPhone) {
		this.findPhone = findPhone;
	}

	public boolean isCancelFindPhone() {
		return cancelFindPhone;
	}

	public void setCancelFindPhone(boolean cancelFindPhone) {
		this.cancelFindPhone = cancelFindPhone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(alert);
		// Each flag becomes 1 or 0, which the constructor reads back with != 0.
		dest.writeByte((byte) (logout ? 1 : 0));
		dest.writeByte((byte) (findPhone ? 1 : 0));
		dest.writeByte((byte) (cancelFindPhone ? 1 : 0));
		dest.writeString(thirdDeviceId);
		dest.writeLong(houseId);
		dest.writeInt(gatewayStatus);
	}

	@Override
	public String toString() {
		// Leaves out findPhone and cancelFindPhone, so two objects that differ only in those flags
		// print the same.
		return "PushMessageBean{" +
				"alert='" + alert + '\'' +
				", logout=" + logout +
				", thirdDeviceId='" + thirdDeviceId + '\'' +
				", houseId=" + houseId +
				", gatewayStatus=" + gatewayStatus +
				'}';
	}
}

/*
 * Holds the result of a permit-join request: gateway identity and version strings, a result
 * string, the device number and channel count, an error code, the device IEEE address and a list
 * of per-channel records. Both this class and the nested ChannelBean implement Parcelable. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor reads them
 * back in that same order. The channel list goes through writeTypedList and is rebuilt with
 * ChannelBean.CREATOR. A change to the field order in one method needs the same change in the
 * other.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 允许进入网络返回
 */
public class PermitJoinResultBean implements Parcelable {
	/**
	 * isSuccess : true
	 * devNo : 1
	 * devIeeeAddr : 00124B0015920029
	 * chList : [{"devCh":1,"devCode":0,"cmd":4,"devType":1,"input":0,"output":0},{"devCh":2,"devCode":0,"cmd":4,"devType":1,"input":0,"output":0},{"devCh":3,"devCode":0,"cmd":4,"devType":1,"input":0,"output":0},{"devCh":4,"devCode":0,"cmd":4,"devType":1,"input":0,"output":0}]
	 * errno:0
	 */
	/**
	 * 网关设备唯一编号
	 */
	private String uuid;
	/**
	 * 结果true/false
	 */
	private String result;
	/**
	 * 设备编号
	 */
	private int devNo;
	/**
	 * 设备通道数量
	 */
	private int devChNum;
	/**
	 * 错误码,无错误时为无或为0
	 */
	private String errno;
	/**
	 * 网关硬件ID号
	 */
	private String devModleId;
	/**
	 * 网关硬件版本号
	 */
	private String devModleHw;
	/**
	 * 网关软件版本号
	 */
	private String devModleSw;
	/**
	 * 设备IEEE地址
	 */
	private String devIeeeAddr;
	/**
	 * 通道列表
	 */
	private List<ChannelBean> chList;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getDevNo() {
		return devNo;
	}

	public void setDevNo(int devNo) {
		this.devNo = devNo;
	}

	public int getDevChNum() {
		return devChNum;
	}

	public void setDevChNum(int devChNum) {
		this.devChNum = devChNum;
	}

	public String getErrno() {
		return errno;
	}

	public void setErrno(String errno) {
		this.errno = errno;
	}

	public String getDevModleId() {
		return devModleId;
	}

	public void setDevModleId(String devModleId) {
		this.devModleId = devModleId;
	}

	public String getDevModleHw() {
		return devModleHw;
	}

	public void setDevModleHw(String devModleHw) {
		this.devModleHw = devModleHw;
	}

	public String getDevModleSw() {
		return devModleSw;
	}

	public void setDevModleSw(String devModleSw) {
		this.devModleSw = devModleSw;
	}

	public String getDevIeeeAddr() {
		return devIeeeAddr;
	}

	public void setDevIeeeAddr(String devIeeeAddr) {
		this.devIeeeAddr = devIeeeAddr;
	}

	public List<ChannelBean> getChList() {
		return chList;
	}

	public void setChList(List<ChannelBean> chList) {
		this.chList = chList;
	}

	/**
	 * Leaves every string and the list null and every int zero. It is separate from the Parcel
	 * constructor below.
	 */
	public PermitJoinResultBean() {}

	/**
	 * One channel's record, made of six ints. They are parcelled in declaration order (devType,
	 * devCh, devCode, cmd, input, output), not in the order of the sample fields above.
	 */
	public static class ChannelBean implements Parcelable {
		/**
		 * devCh : 1
		 * devCode : 0
		 * cmd : 4
		 * devType : 1
		 * input : 0
		 * output : 0
		 */
		/**
		 * 通道类型
		 */
		private int devType;
		/**
		 * 设备通道号：普通设备编号从1开始，安防设备编号为分区地址
		 */
		private int devCh;
		/**
		 * 设备型号：普通设备使用设备小类，安防设备使用端子类型
		 */
		private int devCode;
		/**
		 * 设备当前状态
		 */
		private int cmd;
		/**
		 * 设备输入控制端子状态掩码
		 */
		private int input;
		/**
		 * 设备输出控制端子状态掩码
		 */
		private int output;

		public ChannelBean() {}

		public int getDevType() {
			return devType;
		}

		public void setDevType(int devType) {
			this.devType = devType;
		}

		public int getDevCh() {
			return devCh;
		}

		public void setDevCh(int devCh) {
			this.devCh = devCh;
		}

		public int getDevCode() {
			return devCode;
		}

		public void setDevCode(int devCode) {
			this.devCode = devCode;
		}

		public int getCmd() {
			return cmd;
		}

		public void setCmd(int cmd) {
			this.cmd = cmd;
		}

		public int getInput() {
			return input;
		}

		public void setInput(int input) {
			this.input = input;
		}

		public int getOutput() {
			return output;
		}

		public void setOutput(int output) {
			this.output = output;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order must match the reads in the Parcel constructor. All six values are ints,
			// so a swap would not fail; it would quietly put values into the wrong fields.
			dest.writeInt(this.devType);
			dest.writeInt(this.devCh);
			dest.writeInt(this.devCode);
			dest.writeInt(this.cmd);
			dest.writeInt(this.input);
			dest.writeInt(this.output);
		}

		/**
		 * Mirrors writeToParcel one int at a time. For example, the first int read always becomes
		 * devType.
		 */
		protected ChannelBean(Parcel in) {
			this.devType = in.readInt();
			this.devCh = in.readInt();
			this.devCode = in.readInt();
			this.cmd = in.readInt();
			this.input = in.readInt();
			this.output = in.readInt();
		}

		/**
		 * Required by Parcelable. The outer class passes it to createTypedArrayList to rebuild
		 * each channel.
		 */
		public static final Parcelable.Creator<ChannelBean> CREATOR = new Parcelable.Creator<ChannelBean>() {
			@Override
			public ChannelBean createFromParcel(Parcel source) {
				return new ChannelBean(source);
			}

			@Override
			public ChannelBean[] newArray(int size) {
				return new ChannelBean[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Strings go through writeString, so null values are kept. The order here defines the
		// layout that the Parcel constructor reads.
		dest.writeString(this.uuid);
		dest.writeString(this.result);
		dest.writeInt(this.devNo);
		dest.writeInt(this.devChNum);
		dest.writeString(this.errno);
		dest.writeString(this.devModleId);
		dest.writeString(this.devModleHw);
		dest.writeString(this.devModleSw);
		dest.writeString(this.devIeeeAddr);
		// writeTypedList writes a count and then each element. A null list is written as -1, and
		// createTypedArrayList turns that back into null.
		dest.writeTypedList(this.chList);
	}

	/**
	 * Reads in exactly the order writeToParcel writes: two strings, two ints, five strings, then
	 * the typed list.
	 */
	protected PermitJoinResultBean(Parcel in) {
		this.uuid = in.readString();
		this.result = in.readString();
		this.devNo = in.readInt();
		this.devChNum = in.readInt();
		this.errno = in.readString();
		this.devModleId = in.readString();
		this.devModleHw = in.readString();
		this.devModleSw = in.readString();
		this.devIeeeAddr = in.readString();
		// Rebuilds the channels as an ArrayList, creating each element through
		// ChannelBean.CREATOR.
		this.chList = in.createTypedArrayList(ChannelBean.CREATOR);
	}

	public static final Parcelable.Creator<PermitJoinResultBean> CREATOR = new Parcelable.Creator<PermitJoinResultBean>() {
		@Override
		public PermitJoinResultBean createFromParcel(Parcel source) {
			return new PermitJoinResultBean(source);
		}

		@Override
		public PermitJoinResultBean[] newArray(int size) {
			return new PermitJoinResultBean[size];
		}
	};
}

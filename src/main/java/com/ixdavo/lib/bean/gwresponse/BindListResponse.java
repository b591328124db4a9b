/*
 * Wraps a bindList whose entries each hold only a devNo and devCh pair.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class BindListResponse extends GatewayResponse{
	
	private List<DeviceResponse> bindList;

	public List<DeviceResponse> getBindList() {
		return bindList;
	}

	public void setBindList(List<DeviceResponse> bindList) {
		this.bindList = bindList;
	}



	/**
	 * Static so entries can be created without an enclosing BindListResponse. It has no devType or
	 * code, unlike the single-device responses.
	 */
	public static class DeviceResponse {
		private int devCh;
		private int devNo;
		public int getDevCh() {
			return devCh;
		}
		public int getDevNo() {
			return devNo;
		}
		public void setDevCh(int devCh) {
			this.devCh = devCh;
		}
		public void setDevNo(int devNo) {
			this.devNo = devNo;
		}
		
	}
	
}

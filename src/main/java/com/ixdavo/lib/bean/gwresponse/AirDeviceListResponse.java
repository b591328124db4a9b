/*
 * Wraps a list of AirDeviceResponse entries under devList; the list stays null when a payload
 * omits that key.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class AirDeviceListResponse extends GatewayResponse{
	
	private List<AirDeviceResponse> devList;

	public List<AirDeviceResponse> getDevList() {
		return devList;
	}

	public void setDevList(List<AirDeviceResponse> devList) {
		this.devList = devList;
	}

}

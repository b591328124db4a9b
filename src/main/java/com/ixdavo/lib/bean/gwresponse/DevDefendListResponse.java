/*
 * Wraps a devList of DevDefendResponse entries; unlike the other list wrappers here, it does not
 * extend GatewayResponse.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class DevDefendListResponse {
	private List<DevDefendResponse> devList;

	public List<DevDefendResponse> getDevList() {
		return devList;
	}

	public void setDevList(List<DevDefendResponse> devList) {
		this.devList = devList;
	}
	
}

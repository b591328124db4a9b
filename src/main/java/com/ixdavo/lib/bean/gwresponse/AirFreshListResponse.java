/*
 * Wraps a list of AirFreshResponse entries under devList; unlike its entry type, it extends
 * GatewayResponse.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class AirFreshListResponse extends GatewayResponse{
	private List<AirFreshResponse> devList;

	public List<AirFreshResponse> getDevList() {
		return devList;
	}

	public void setDevList(List<AirFreshResponse> devList) {
		this.devList = devList;
	}
}

/*
 * Holds four strings describing the SDK side: coorVersion, remoteUrl, sdkVersion and udid. Each is
 * stored as given and is null until its setter runs, and no parsing or format check is done on the
 * version or URL strings.
 */
package com.ixdavo.lib.bean.gwresponse;

/**
* @Description 获取sdk Info返回的消息 appData 对象
*/

public class SDKInfoResponse extends GatewayResponse {

    private String coorVersion;

    private String remoteUrl;

    private String sdkVersion;

    private String udid;

    public String getCoorVersion() {
        return coorVersion;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUdid() {
        return udid;
    }

    public void setCoorVersion(String coorVersion) {
        this.coorVersion = coorVersion;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

}

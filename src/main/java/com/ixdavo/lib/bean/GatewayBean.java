/*
 * Holds one gateway's record as mutable properties: identifiers (gatewayId, gatewaySn, udid,
 * houseId), the platform device name, product key and secret, a master-account flag, and five
 * separate version counters. Each getter returns exactly what its setter last stored. Nothing is
 * validated, derived or copied, and there is no other logic. Unset int fields read as 0, houseId
 * as 0L and String fields as null, so a version of 0 cannot be told apart from one that was never
 * set.
 */
package com.ixdavo.lib.bean;

/**
 * 网关的POJO
 */
public class GatewayBean
{
    //网关设备版本
    private int gatewayDeviceVersion;
    
    //网关ID
    private int gatewayId;
    
    //网关的序列号
    private String gatewaySn;
    
    //房屋ID
    private long houseId;
    
    //用户在该房间的终端信息版本号
    private int houseVersion;
    
    //在平台创建设备的名称
    private String iotDeviceName;
    
    //在平台创建设备的密钥
    private String iotDeviceSecret;
    
    //平台为设备创建的产品标识符
    private String iotProductKey;
    
    //是否为主帐号登录（1，主用户  0，从用户）
    private String isMasterAccount;
    
    //联动版本号
    private int linkageVersion;
    
    //场景版本号
    private int sceneVersion;
    
    // udid
    private String udid;
    
    //网关下挂载子设备的设备版本
    private int wifiDeviceVersion;
    
    public int getGatewayDeviceVersion()
    {
        return gatewayDeviceVersion;
    }
    
    /**
     * Kept as an int here, while GatewayInfo holds gatewayId as a long, so moving a value from
     * GatewayInfo into this bean needs an explicit narrowing cast.
     */
    public int getGatewayId()
    {
        return gatewayId;
    }
    
    public String getGatewaySn()
    {
        return gatewaySn;
    }
    
    public long getHouseId()
    {
        return houseId;
    }
    
    public int getHouseVersion()
    {
        return houseVersion;
    }
    
    public String getIotDeviceName()
    {
        return iotDeviceName;
    }
    
    public String getIotDeviceSecret()
    {
        return iotDeviceSecret;
    }
    
    public String getIotProductKey()
    {
        return iotProductKey;
    }
    
    /**
     * The flag is text, not a number or boolean, so callers compare it with the strings "1" and
     * "0". It is null until set.
     */
    public String getIsMasterAccount()
    {
        return isMasterAccount;
    }
    
    /**
     * linkageVersion, sceneVersion and the other version counters are independent ints, and no
     * code here compares or increments them.
     */
    public int getLinkageVersion()
    {
        return linkageVersion;
    }
    
    public int getSceneVersion()
    {
        return sceneVersion;
    }
    
    public String getUdid()
    {  
        return udid;
    }
    
    public int getWifiDeviceVersion()
    {
        return wifiDeviceVersion;
    }
    
    public void setGatewayDeviceVersion(int gatewayDeviceVersion)
    {
        this.gatewayDeviceVersion = gatewayDeviceVersion;
    }
    
    public void setGatewayId(int gatewayId)
    {
        this.gatewayId = gatewayId;
    }
    
    public void setGatewaySn(String gatewaySn)
    {
        this.gatewaySn = gatewaySn;
    }
    
    public void setHouseId(long houseId)
    {
        this.houseId = houseId;
    }
    
    public void setHouseVersion(int houseVersion)
    {
        this.houseVersion = houseVersion;
    }
    
    public void setIotDeviceName(String iotDeviceName)
    {
        this.iotDeviceName = iotDeviceName;
    }
    
    public void setIotDeviceSecret(String iotDeviceSecret)
    {
        this.iotDeviceSecret = iotDeviceSecret;
    }
    
    public void setIotProductKey(String iotProductKey)
    {
        this.iotProductKey = iotProductKey;
    }
    
    /**
     * Accepts any string, including null or values other than "1" and "0".
     */
    public void setIsMasterAccount(String isMasterAccount)
    {
        this.isMasterAccount = isMasterAccount;
    }
    
    public void setLinkageVersion(int linkageVersion)
    {
        this.linkageVersion = linkageVersion;
    }
    
    public void setSceneVersion(int sceneVersion)
    {
        this.sceneVersion = sceneVersion;
    }
    
    public void setUdid(String udid)
    {  
        this.udid = udid;
    }
    
    public void setWifiDeviceVersion(int wifiDeviceVersion)
    {
        this.wifiDeviceVersion = wifiDeviceVersion;
    }
}

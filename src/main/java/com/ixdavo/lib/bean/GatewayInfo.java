/*
 * Carries a gateway's network addresses, identifiers and platform connection settings (device
 * name, product key, secret, port, domain), and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in one fixed sequence. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must stay in step. The rest is plain getters and setters with no checks; unset Strings are null
 * and numbers are 0.
 */
package com.ixdavo.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayInfo implements Parcelable
{
    /** 
     * 内网IP 
     */
    private String inIp;
    
    /** 
     * 地址码 
     */
    private String addressKey;
    
    /** 
     * 外网IP 
     */
    private String outIp;
    
    private String udid;
    
    /** 
     * 序列号 
     */
    private String gatewaySn;
    
    /** 
     * 房间ID 
     */
    private long houseId;
    
    /** 
     * 网关ID 
     */
    private long gatewayId;
    
    /** 
     * 设备名称 
     */
    private String iotDeviceName;
    
    /** 
     * 产品标识 
     */
    private String iotProductKey;
    
    /** 
     * 设备密钥 
     */
    private String iotDeviceSecret;
    
    /** 
     * 服务端口 
     */
    private int iotPort;
    
    /** 
     * 服务地址 
     */
    private String iotDeviceDomain;
    
    public String getAddressKey()
    {
        return addressKey;
    }
    
    /**
     * gatewayId is a long here, unlike the int in GatewayBean.
     */
    public long getGatewayId()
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
    
    public String getInIp()
    {
        return inIp;
    }
    
    public String getIotDeviceDomain()
    {
        return iotDeviceDomain;
    }
    
    public String getIotDeviceName()
    {
        return iotDeviceName;
    }
    
    public String getIotDeviceSecret()
    {
        return iotDeviceSecret;
    }
    
    public int getIotPort()
    {
        return iotPort;
    }
    
    public String getIotProductKey()
    {
        return iotProductKey;
    }
    
    public String getOutIp()
    {
        return outIp;
    }
    
    public String getUdid()
    {
        return udid;
    }
    
    public void setAddressKey(String addressKey)
    {
        this.addressKey = addressKey;
    }
    
    public void setGatewayId(long gatewayId)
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
    
    public void setInIp(String inIp)
    {
        this.inIp = inIp;
    }
    
    public void setIotDeviceDomain(String iotDeviceDomain)
    {
        this.iotDeviceDomain = iotDeviceDomain;
    }
    
    public void setIotDeviceName(String iotDeviceName)
    {
        this.iotDeviceName = iotDeviceName;
    }
    
    public void setIotDeviceSecret(String iotDeviceSecret)
    {
        this.iotDeviceSecret = iotDeviceSecret;
    }
    
    public void setIotPort(int iotPort)
    {
        this.iotPort = iotPort;
    }
    
    public void setIotProductKey(String iotProductKey)
    {
        this.iotProductKey = iotProductKey;
    }
    
    public void setOutIp(String outIp)
    {
        this.outIp = outIp;
    }
    
    public void setUdid(String udid)
    {
        this.udid = udid;
    }
    
    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order starts with addressKey, not with the declaration order, and each write
        // here has a read at the same position in the Parcel constructor. If a new field were
        // written between gatewaySn and houseId without a matching read there, every later value
        // would be read from the wrong bytes.
        dest.writeString(this.addressKey);
        dest.writeString(this.inIp);
        dest.writeString(this.outIp);
        dest.writeString(this.udid);
        dest.writeString(this.gatewaySn);
        // Typed writes must pair with the same typed reads (writeLong with readLong, writeInt with
        // readInt), or the stream goes out of alignment.
        dest.writeLong(this.houseId);
        dest.writeLong(this.gatewayId);
        dest.writeString(this.iotDeviceName);
        dest.writeString(this.iotProductKey);
        dest.writeString(this.iotDeviceSecret);
        dest.writeInt(this.iotPort);
        dest.writeString(this.iotDeviceDomain);
    }
    
    /**
     * No-arg constructor for building an instance through the setters; all fields start empty.
     */
    public GatewayInfo()
    {
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and null Strings written
     * there come back as null.
     */
    protected GatewayInfo(Parcel in)
    {
        this.addressKey = in.readString();
        this.inIp = in.readString();
        this.outIp = in.readString();
        this.udid = in.readString();
        this.gatewaySn = in.readString();
        this.houseId = in.readLong();
        this.gatewayId = in.readLong();
        this.iotDeviceName = in.readString();
        this.iotProductKey = in.readString();
        this.iotDeviceSecret = in.readString();
        this.iotPort = in.readInt();
        this.iotDeviceDomain = in.readString();
    }
    
    /**
     * Android finds this through a public static final field named CREATOR when it rebuilds the
     * object from a Parcel.
     */
    public static final Parcelable.Creator<GatewayInfo> CREATOR =
            new Parcelable.Creator<GatewayInfo>()
            {
                @Override
                public GatewayInfo createFromParcel(Parcel source)
                {
                    return new GatewayInfo(source);
                }
                
                @Override
                public GatewayInfo[] newArray(int size)
                {
                    // Returns an array of the requested size with every slot null.
                    return new GatewayInfo[size];
                }
            };
}

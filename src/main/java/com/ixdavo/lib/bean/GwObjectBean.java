/*
 * Flat holder that gathers into one object the fields the other gateway beans keep apart. These
 * include the RS485 address, port and port channel, the bound device pair, code and state, and
 * device identity (id, hwVer, swVer, modeId, devKey). It also holds kfid with irDataType and
 * irDevType, and a target dstId/dstEp. Several fields use different types from their counterparts
 * elsewhere, so values are not interchangeable without conversion. There is no logic beyond
 * getters and setters.
 */
package com.ixdavo.lib.bean;

public class GwObjectBean
{
    private int addr485;
    
    /**
     * bindCnt is kept as a String, so any numeric use needs parsing.
     */
    private String bindCnt;
    
    /**
     * The bound pair is int here and starts at 0, unlike the long fields starting at -1 in
     * Gw485LinkageObjectBean. No default check like getBindDevInfo applies, so a 0 here may mean
     * unset or a real 0.
     */
    private int bindDevChn;
    
    private int bindDevNo;
    
    private int code;
    
    private int devCh;
    
    private String devKey;
    
    /**
     * devNo is a String here but an int in GwDeviceIrBean and in GatewayCallbackBean's payload.
     */
    private String devNo;
    
    private int devType;
    
    /**
     * dstEp and dstId are Strings, whereas GwBindDeviceBean holds the same-named fields as ints.
     */
    private String dstEp;
    
    /** 
     * 目标设备id
     */
    private String dstId;
    
    private String hwVer;
    
    private int id;
    
    private int irDataType;
    
    private int irDevType;
    
    /**
     * kfid and the other String fields are null until set, and the int fields read 0.
     */
    private String kfid;
    
    private String modeId;
    
    private int port485;
    
    private int portCh485;
    
    private int state;
    
    private String swVer;
    
    public int getAddr485()
    {
        return addr485;
    }
    
    public String getBindCnt()
    {
        return bindCnt;
    }
    
    public int getBindDevChn()
    {
        return bindDevChn;
    }
    
    public int getBindDevNo()
    {
        return bindDevNo;
    }
    
    public int getCode()
    {
        return code;
    }
    
    public int getDevCh()
    {
        return devCh;
    }
    
    public String getDevKey()
    {
        return devKey;
    }
    
    public String getDevNo()
    {
        return devNo;
    }
    
    public int getDevType()
    {
        return devType;
    }
    
    public String getDstEp()
    {
        return dstEp;
    }
    
    public String getDstId()
    {
        return dstId;
    }
    
    public String getHwVer()
    {
        return hwVer;
    }
    
    public int getId()
    {
        return id;
    }
    
    public int getIrDataType()
    {
        return irDataType;
    }
    
    public int getIrDevType()
    {
        return irDevType;
    }
    
    public String getKfid()
    {
        return kfid;
    }
    
    public String getModeId()
    {
        return modeId;
    }
    
    public int getPort485()
    {
        return port485;
    }
    
    public int getPortCh485()
    {
        return portCh485;
    }
    
    public int getState()
    {
        return state;
    }
    
    public String getSwVer()
    {
        return swVer;
    }
    
    public void setAddr485(int addr485)
    {
        this.addr485 = addr485;
    }
    
    public void setBindCnt(String bindCnt)
    {
        this.bindCnt = bindCnt;
    }
    
    public void setBindDevChn(int bindDevChn)
    {
        this.bindDevChn = bindDevChn;
    }
    
    public void setBindDevNo(int bindDevNo)
    {
        this.bindDevNo = bindDevNo;
    }
    
    public void setCode(int code)
    {
        this.code = code;
    }
    
    public void setDevCh(int devCh)
    {
        this.devCh = devCh;
    }
    
    public void setDevKey(String devKey)
    {
        this.devKey = devKey;
    }
    
    public void setDevNo(String devNo)
    {
        this.devNo = devNo;
    }
    
    public void setDevType(int devType)
    {
        this.devType = devType;
    }
    
    public void setDstEp(String dstEp)
    {
        this.dstEp = dstEp;
    }
    
    public void setDstId(String dstId)
    {
        this.dstId = dstId;
    }
    
    public void setHwVer(String hwVer)
    {
        this.hwVer = hwVer;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public void setIrDataType(int irDataType)
    {
        this.irDataType = irDataType;
    }
    
    public void setIrDevType(int irDevType)
    {
        this.irDevType = irDevType;
    }
    
    public void setKfid(String kfid)
    {
        this.kfid = kfid;
    }
    
    public void setModeId(String modeId)
    {
        this.modeId = modeId;
    }
    
    public void setPort485(int port485)
    {
        this.port485 = port485;
    }
    
    public void setPortCh485(int portCh485)
    {
        this.portCh485 = portCh485;
    }
    
    /**
     * Stores any int without checking it against a set of state codes.
     */
    public void setState(int state)
    {
        this.state = state;
    }
    
    public void setSwVer(String swVer)
    {
        this.swVer = swVer;
    }
}

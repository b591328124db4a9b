/*
 * Flat holder for one device record: seven int fields (code, devCh, devNo, devType, id,
 * irDataType, irDevType) and the String kfid, with plain getters and setters and no checks.
 */
package com.ixdavo.lib.bean;

public class GwDeviceIrBean
{
    private int code;
    
    private int devCh;
    
    /**
     * devNo is an int here, while GwObjectBean holds devNo as a String, so moving values between
     * the two needs a conversion.
     */
    private int devNo;
    
    private int devType;
    
    private int id;
    
    private int irDataType;
    
    private int irDevType;
    
    private String kfid;
    
    public int getCode()
    {
        return code;
    }
    
    public int getDevCh()
    {
        return devCh;
    }
    
    public int getDevNo()
    {
        return devNo;
    }
    
    public int getDevType()
    {
        return devType;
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
    
    /**
     * kfid is the only reference field and is null until set; the int fields start at 0.
     */
    public String getKfid()
    {
        return kfid;
    }
    
    public void setCode(int code)
    {
        this.code = code;
    }
    
    public void setDevCh(int devCh)
    {
        this.devCh = devCh;
    }
    
    public void setDevNo(int devNo)
    {
        this.devNo = devNo;
    }
    
    public void setDevType(int devType)
    {
        this.devType = devType;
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
}

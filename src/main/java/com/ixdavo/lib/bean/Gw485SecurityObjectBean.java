/*
 * Holds the same RS485 address, port, port channel, code and state fields as
 * Gw485LinkageObjectBean, without any bound-device data or logic. Each getter returns what its
 * setter stored.
 */
package com.ixdavo.lib.bean;

/**
 * RS485安防层
 */
public class Gw485SecurityObjectBean
{
    /** 
     * 485地址
     */
    private int addr485;
    
    /** 
     * 设备状态码 0：成功 1、忙碌  其它：错误
     */
    private int code;
    
    /** 
     * 485端口
     */
    private int port485;
    
    /** 
     * 485端口通道
     */
    private int portCh485;
    
    /** 
     * 当前设备的状态:100，读取状态 200，成功 201，忙 500，错误 501，没匹配上的设备
     */
    private int state;
    
    public int getAddr485()
    {
        return addr485;
    }
    
    public int getCode()
    {
        return code;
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
    
    public void setAddr485(int addr485)
    {
        this.addr485 = addr485;
    }
    
    public void setCode(int code)
    {
        this.code = code;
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
     * Stores any int. The state values listed above are not checked, and an unset state reads as
     * 0, which is not one of them.
     */
    public void setState(int state)
    {
        this.state = state;
    }
}

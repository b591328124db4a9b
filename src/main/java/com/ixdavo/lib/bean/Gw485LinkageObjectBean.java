/*
 * Describes one RS485 device slot (address, port, port channel, code, state) and the device it is
 * bound to. The bound device may arrive either as the bindDevNo/bindDevChn pair or as the bindInfo
 * list. getBindDevInfo merges the two sources into a single DevInfo. It prefers the pair and falls
 * back to the first list entry that isDefault does not reject.
 */
package com.ixdavo.lib.bean;

import java.util.List;

/**
 * RS485联动层
 */
public class Gw485LinkageObjectBean
{
    /** 
     * 默认通道号 (0x10000) 
     */
    public static final int DEFAULT_DEV_CN = 65536;
    
    /** 
     * 默认设备号 (0x10000) 
     */
    public static final int DEFAULT_DEV_NO = 65536;
    
    /** 
     * 485地址 
     */
    private int addr485;
    
    /** 
     * 绑定的设备通道号 
     */
    private long bindDevChn = -1;
    
    /** 
     * 绑定的设备号 
     */
    private long bindDevNo = -1;
    
    /** 
     * 绑定的第n个设备 
     */
    private List<DevInfo> bindInfo;
    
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
     * 当前设备的联动状态:100，读取状态 200，成功 201，忙 500，错误 501，没匹配上的设备 
     */
    private int state;
    
    public int getAddr485()
    {
        return addr485;
    }
    
    public long getBindDevChn()
    {
        return bindDevChn;
    }
    
    /**
     * Never returns null: the result is the bound pair, else a list entry, else a new DevInfo
     * holding (0, 0).
     */
    public DevInfo getBindDevInfo()
    {
        // bindDevNo and bindDevChn start at -1, so this branch is skipped until both are set to
        // non-negative values. It compares exactly against 65536 rather than calling isDefault.
        // Example: (3, 1) returns DevInfo(3, 1), while (65536, 1) falls through to the list.
        if (bindDevNo >= 0 && bindDevChn >= 0 && bindDevNo != DEFAULT_DEV_NO
                && bindDevChn != DEFAULT_DEV_CN)
        {
            return new DevInfo(bindDevNo, bindDevChn);
        }
        
        if (null != bindInfo && bindInfo.size() > 0)
        {
            for (DevInfo info : bindInfo)
            {
                // Returns the list's own element, not a copy, so changes to it alter bindInfo. The
                // list must not hold null entries, or this call throws NullPointerException.
                if (!isDefault(info.getDevNo(), info.getDevCh()))
                {
                    return info;
                }
            }
        }
        // Reached when neither source names a device, so callers get devNo and devCh of 0.
        return new DevInfo();
    }
    
    public long getBindDevNo()
    {
        return bindDevNo;
    }
    
    public List<DevInfo> getBindInfo()
    {
        return bindInfo;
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
    
    /**
     * True only when both numbers are multiples of the defaults (0x10000), with 0 counted. For
     * example, (0, 0) and (65536, 65536) count as default, but (0, 5) does not.
     */
    public boolean isDefault(long devNo, long devCh)
    {
        // Java's % keeps the sign of the left operand, so -65536 counts as default, while -1 gives
        // a remainder of -1 and does not.
        return (devNo % DEFAULT_DEV_NO == 0) && (devCh % DEFAULT_DEV_CN == 0);
    }
    
    public void setAddr485(int addr485)
    {
        this.addr485 = addr485;
    }
    
    public void setBindDevChn(long bindDevChn)
    {
        this.bindDevChn = bindDevChn;
    }
    
    public void setBindDevNo(long bindDevNo)
    {
        this.bindDevNo = bindDevNo;
    }
    
    public void setBindInfo(List<DevInfo> bindInfo)
    {
        this.bindInfo = bindInfo;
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
    
    public void setState(int state)
    {
        this.state = state;
    }
    
    public static class DevInfo
    {
        private long devNo;
        
        private long devCh;
        
        public DevInfo()
        {
        }
        
        public DevInfo(long devNo, long devCh)
        {
            this.devNo = devNo;
            this.devCh = devCh;
        }
        
        public long getDevCh()
        {
            return devCh;
        }
        
        public long getDevNo()
        {
            return devNo;
        }
        
        public void setDevCh(long devCh)
        {
            this.devCh = devCh;
        }
        
        public void setDevNo(long devNo)
        {
            this.devNo = devNo;
        }
    }
}

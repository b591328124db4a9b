/*
 * Models a device as a three-level tree. At the top is the device itself (id, hwVer, swVer,
 * modeId). Below it is a list eps of GwChildDeviceBean entries, each with devid and ep. Under each
 * entry is a list binds of GwBindDeviceBean targets given by dstId and dstEp. The levels are
 * joined only through these lists, and nothing here walks or checks them.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class GwDeviceBean
{
    
    private String hwVer;
    
    private String modeId;
    
    private int id;
    
    private String swVer;
    
    private List<GwChildDeviceBean> eps;
    
    /**
     * Returns the stored list itself, so edits through it change this bean. It is null until
     * setEps is called.
     */
    public List<GwChildDeviceBean> getEps()
    {
        return eps;
    }
    
    public String getHwVer()
    {
        return hwVer;
    }
    
    public int getId()
    {
        return id;
    }
    
    public String getModeId()
    {
        return modeId;
    }
    
    public String getSwVer()
    {
        return swVer;
    }
    
    public void setEps(List<GwChildDeviceBean> eps)
    {
        this.eps = eps;
    }
    
    public void setHwVer(String hwVer)
    {
        this.hwVer = hwVer;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public void setModeId(String modeId)
    {
        this.modeId = modeId;
    }
    
    public void setSwVer(String swVer)
    {
        this.swVer = swVer;
    }
    
    /**
     * Static nested classes, so entries can be created without an outer GwDeviceBean.
     */
    public static class GwChildDeviceBean
    {
        private List<GwBindDeviceBean> binds;
        
        private int devid;
        
        private int ep;
        
        /**
         * Returns the stored list, or null when it was never set, so callers iterating it check
         * for null first.
         */
        public List<GwBindDeviceBean> getBinds()
        {
            return binds;
        }
        
        public int getDevid()
        {
            return devid;
        }
        
        public int getEp()
        {
            return ep;
        }
        
        public void setBinds(List<GwBindDeviceBean> binds)
        {
            this.binds = binds;
        }
        
        public void setDevid(int devid)
        {
            this.devid = devid;
        }
        
        public void setEp(int ep)
        {
            this.ep = ep;
        }
    }
    
    public static class GwBindDeviceBean
    {
        private int dstEp;
        
        private int dstId;
        
        public int getDstEp()
        {
            return dstEp;
        }
        
        public int getDstId()
        {
            return dstId;
        }
        
        public void setDstEp(int dstEp)
        {
            this.dstEp = dstEp;
        }
        
        public void setDstId(int dstId)
        {
            this.dstId = dstId;
        }
    }
}

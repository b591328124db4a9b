/*
 * Describes one linkage rule: an enable int, a number devLinkageNo, a linkageName, a trigger list
 * of GwTriggerBean conditions and a linkage list of GwLinkageItemBean actions. The two nested
 * classes are static and final, so they cannot be subclassed and need no outer instance.
 * Everything is plain stored state. Nothing here evaluates triggers, runs actions or links the two
 * lists, and GwLinkageListBean gathers several of these rules.
 */
package com.ixdavo.lib.bean;

import java.util.List;

/**
 * 单个联动的POJO
 */
public class GwLinkageBean
{
    /**
     * enable is an int flag, and no meaning for its values is enforced in this class.
     */
    private int enable;
    
    /**
     * 联动编号
     */
    private int devLinkageNo;
    
    private String linkageName;
    
    private List<GwTriggerBean> trigger;
    
    private List<GwLinkageItemBean> linkage;
    
    public int getDevLinkageNo()
    {
        return devLinkageNo;
    }
    
    public int getEnable()
    {
        return enable;
    }
    
    /**
     * Returns the stored list itself, which is null until setLinkage is called. Changes made
     * through it alter this rule.
     */
    public List<GwLinkageItemBean> getLinkage()
    {
        return linkage;
    }
    
    public String getLinkageName()
    {
        return linkageName;
    }
    
    public List<GwTriggerBean> getTrigger()
    {
        return trigger;
    }
    
    public void setDevLinkageNo(int devLinkageNo)
    {
        this.devLinkageNo = devLinkageNo;
    }
    
    public void setEnable(int enable)
    {
        this.enable = enable;
    }
    
    public void setLinkage(List<GwLinkageItemBean> linkage)
    {
        this.linkage = linkage;
    }
    
    public void setLinkageName(String linkageName)
    {
        this.linkageName = linkageName;
    }
    
    public void setTrigger(List<GwTriggerBean> trigger)
    {
        this.trigger = trigger;
    }
    
    /**
     * An action entry carries both device fields (devId, devType) and scene fields (sceneName,
     * sceneNo), plus type and state. Nothing here chooses between them, so the unused ones stay
     * null or 0.
     */
    public static final class GwLinkageItemBean
    {
        private String devId;
        
        private int devType;
        
        private String sceneName;
        
        private int sceneNo;
        
        private int state;
        
        private int type;
        
        /**
         * devId is a String here, even though devType and the other numbers are ints.
         */
        public String getDevId()
        {
            return devId;
        }
        
        public int getDevType()
        {
            return devType;
        }
        
        public String getSceneName()
        {
            return sceneName;
        }
        
        public int getSceneNo()
        {
            return sceneNo;
        }
        
        public int getState()
        {
            return state;
        }
        
        public int getType()
        {
            return type;
        }
        
        public void setDevId(String devId)
        {
            this.devId = devId;
        }
        
        public void setDevType(int devType)
        {
            this.devType = devType;
        }
        
        public void setSceneName(String sceneName)
        {
            this.sceneName = sceneName;
        }
        
        public void setSceneNo(int sceneNo)
        {
            this.sceneNo = sceneNo;
        }
        
        public void setState(int state)
        {
            this.state = state;
        }
        
        public void setType(int type)
        {
            this.type = type;
        }
    }
    
    /**
     * A condition entry names a device by devId and devType and carries the ints max, mix, mode,
     * select, state and type. No code here compares max with mix or requires any ordering between
     * them.
     */
    public static final class GwTriggerBean
    {
        private String devId;
        
        private int max;
        
        private int mix;
        
        private int mode;
        
        private int select;
        
        private int state;
        
        private int type;
        
        private int devType;
        
        public String getDevId()
        {
            return devId;
        }
        
        public int getDevType()
        {
            return devType;
        }
        
        public int getMax()
        {
            return max;
        }
        
        public int getMix()
        {
            return mix;
        }
        
        /**
         * mode, select and state are unchecked ints that read 0 when absent, so 0 cannot be told
         * apart from a value never set.
         */
        public int getMode()
        {
            return mode;
        }
        
        public int getSelect()
        {
            return select;
        }
        
        public int getState()
        {
            return state;
        }
        
        public int getType()
        {
            return type;
        }
        
        public void setDevId(String devId)
        {
            this.devId = devId;
        }
        
        public void setDevType(int devType)
        {
            this.devType = devType;
        }
        
        public void setMax(int max)
        {
            this.max = max;
        }
        
        public void setMix(int mix)
        {
            this.mix = mix;
        }
        
        public void setMode(int mode)
        {
            this.mode = mode;
        }
        
        public void setSelect(int select)
        {
            this.select = select;
        }
        
        public void setState(int state)
        {
            this.state = state;
        }
        
        public void setType(int type)
        {
            this.type = type;
        }
    }
}

/*
 * Holds one linkage as a number sn, a sceneNo, an int enable flag, action and uuid strings, and
 * two lists. The trigger list holds LinkageConditionCommandBean conditions and the linkage list
 * holds LinkageTaskCommandBean tasks. Both lists are stored and returned by reference and are null
 * until set. No code here relates triggers to tasks or checks enable.
 */
package com.ixdavo.lib.bean;

import com.ixdavo.lib.bean.command.LinkageConditionCommandBean;
import com.ixdavo.lib.bean.command.LinkageTaskCommandBean;

import java.util.List;

/**
 * 单个联动的POJO
 */
public class GwLinkageAloneBean
{
    /** 
     * 联动编号
     */
    private int sn;
    
    /** 
     * 联动场景号
     */
    private int sceneNo;
    
    private int enable;
    
    private List<LinkageConditionCommandBean> trigger;
    
    private List<LinkageTaskCommandBean> linkage;
    
    private String action;
    
    private String uuid;
    
    public String getAction()
    {
        return action;
    }
    
    /**
     * enable is a raw int that reads 0 until set; no values for it are defined or checked here.
     */
    public int getEnable()
    {
        return enable;
    }
    
    public List<LinkageTaskCommandBean> getLinkage()
    {
        return linkage;
    }
    
    public int getSceneNo()
    {
        return sceneNo;
    }
    
    public int getSn()
    {
        return sn;
    }
    
    public List<LinkageConditionCommandBean> getTrigger()
    {
        return trigger;
    }
    
    public String getUuid()
    {
        return uuid;
    }
    
    public void setAction(String action)
    {
        this.action = action;
    }
    
    public void setEnable(int enable)
    {
        this.enable = enable;
    }
    
    public void setLinkage(List<LinkageTaskCommandBean> linkage)
    {
        this.linkage = linkage;
    }
    
    public void setSceneNo(int sceneNo)
    {
        this.sceneNo = sceneNo;
    }
    
    public void setSn(int sn)
    {
        this.sn = sn;
    }
    
    public void setTrigger(List<LinkageConditionCommandBean> trigger)
    {
        this.trigger = trigger;
    }
    
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}

/*
 * Wraps a list of GwLinkageBean rules under linkagelist; the list is null until set and is
 * returned as stored.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class GwLinkageListBean
{
    private List<GwLinkageBean> linkagelist;
    
    public List<GwLinkageBean> getLinkagelist()
    {
        return linkagelist;
    }
    
    public void setLinkagelist(List<GwLinkageBean> linkagelist)
    {
        this.linkagelist = linkagelist;
    }
}

/*
 * Wraps the list of GwSceneBean entries held in scencelist, with a plain getter and setter.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class GwSceneListBean {
    private List<GwSceneBean> scencelist;

    public List<GwSceneBean> getScencelist() {
        return scencelist;
    }

    public void setScencelist(List<GwSceneBean> scencelist) {
        this.scencelist = scencelist;
    }
}

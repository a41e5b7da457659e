/*
 * Groups two pages of information-list results, so one object can carry the picture-and-text page
 * and the video page together; either reference stays null until its setter is called.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 资讯分页
 */
public class InformationListTwoInfo implements IGsonBean, Serializable {
    /**
     * 图文
     */
    private InformationListResp oneBean;
    /**
     * 视频
     */
    private InformationListResp twoBean;
    public InformationListResp getOneBean() {
        return oneBean;
    }

    public InformationListResp getTwoBean() {
        return twoBean;
    }

    public void setOneBean(InformationListResp oneBean) {
        this.oneBean = oneBean;
    }

    public void setTwoBean(InformationListResp twoBean) {
        this.twoBean = twoBean;
    }
}

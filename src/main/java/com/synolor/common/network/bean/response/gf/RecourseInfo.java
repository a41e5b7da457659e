/*
 * One group of resources under a text type tag. The tag is a free String rather than an enum, so
 * tags other than the listed ones deserialize without error, and moreList may be null.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课节资源的一组：type 为资源类型（REPLAYS、NOTES、EXTRA_V2、WORDS 等），moreList 为该类型的资源
 */
public class RecourseInfo implements IGsonBean, Serializable {
    private String type;
    private List<ContentResourceListBean> moreList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ContentResourceListBean> getMoreList() {
        return moreList;
    }

    public void setMoreList(List<ContentResourceListBean> moreList) {
        this.moreList = moreList;
    }
}

/*
 * Holds the title, cover image, link, subtitle and coupon flag for one share action. Values are
 * filled either through the no-argument constructor and the setters, or all at once through the
 * five-argument constructor. It implements Marker and adds no checks of its own: every getter
 * returns exactly what was stored, null included.
 */
package com.synolor.common.network.bean.reponse.share;

import com.synolor.framework.marker.Marker;

public class ShareInfo implements Marker {
    /**
     * 分享标题
     */
    private String title;

    /**
     * 分享封面
     */
    private String imgUrl;

    /**
     * 分享链接
     */
    private String shareUrl;

    /**
     * 分享副标题
     */
    private String desc;

    /**
     * 分享是否送券
     */
    private boolean shareGetTicket;

    /**
     * Leaves every string null and shareGetTicket false until the setters are called.
     */
    public ShareInfo() {
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShareGetTicket() {
        return shareGetTicket;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareGetTicket(boolean shareGetTicket) {
        this.shareGetTicket = shareGetTicket;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Arguments are stored as given, in the order the fields are declared, with no copying or
     * validation.
     */
    public ShareInfo(String title, String imgUrl, String shareUrl, String desc, boolean shareGetTicket) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        this.desc = desc;
        this.shareGetTicket = shareGetTicket;
    }
}

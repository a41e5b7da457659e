package com.syvatro.live.control.chooseCourse.base.jscallapp;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * Parameters the choose-course page sends with an action. Each action reads only its own fields;
 * the others stay null (or 0 / false for the primitives).
 */
public class ChooseCourseJsData implements IGsonBean {
    /**
     * Tab path of switchTab: /cmall, /learning, /mine or /studious.
     */
    @SerializedName("path")
    private String path;
    /**
     * Page to open (navigateTo, openWebForResult) or image to save (downloadImageToPhotosAlbum).
     */
    @SerializedName("url")
    private String url;
    /**
     * HTTP method of the page request, e.g. "GET" or "POST"; for h5Data it is "get" or "set".
     */
    @SerializedName("method")
    private String method;
    @SerializedName("headers")
    private JsonObject headers;
    @SerializedName("body")
    private JsonObject body;
    /**
     * How many pages navigateBack closes.
     */
    @SerializedName("delta")
    private int delta;
    /**
     * getUserInfo asks for a fresh token when true.
     */
    @SerializedName("refresh")
    private boolean refresh;
    /**
     * Payment channel; "01" pays through the WeChat mini program.
     */
    @SerializedName("payChannel")
    private String payChannel;
    @SerializedName("payData")
    private JsonObject payData;
    @SerializedName("templateInfo")
    private List<Template> templateInfo;
    @SerializedName("shareType")
    private int shareType;
    @SerializedName("channels")
    private List<Integer> channels;
    @SerializedName("shareContent")
    private H5ShareContent shareContent;
    @SerializedName("videoId")
    private Long videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("h5KeyArray")
    private String[] h5KeyArray;
    @SerializedName("h5DataJson")
    private JsonObject h5DataJson;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public JsonObject getHeaders() {
        return headers;
    }

    public JsonObject getBody() {
        return body;
    }

    public int getDelta() {
        return delta;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public JsonObject getPayData() {
        return payData;
    }

    public List<Template> getTemplateInfo() {
        return templateInfo;
    }

    public int getShareType() {
        return shareType;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public H5ShareContent getShareContent() {
        return shareContent;
    }

    public Long getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String[] getH5KeyArray() {
        return h5KeyArray;
    }

    public JsonObject getH5DataJson() {
        return h5DataJson;
    }
}

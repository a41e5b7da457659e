/*
 * Plain JSON bean for a story card. It has string id, series name, series id, title, title url and
 * url, plus integer count, total and status. Every getter and setter passes its value through
 * unchanged, with no range or null checks, so absent string keys stay null and absent int keys
 * stay 0.
 */
package com.synolor.common.network.bean.reponse.xpet.share;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class StoryCardDetail implements Marker {
    /**
     * The JSON "id" is kept in mId and reached through getmId and setmId, whose names carry the
     * field prefix.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("seriesID")
    private String seriesID;

    /**
     * Count and total are stored independently, and this class does not tie one to the other.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("total")
    private int total;

    @SerializedName("titleUrl")
    private String titleUrl;

    /**
     * Status is a raw int, and no meanings for its values are defined in this class.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    public int getCount() {
        return count;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public int getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    public String getmId() {
        return mId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmId(String id) {
        this.mId = id;
    }
}

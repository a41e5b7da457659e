/*
 * Mutable play-list item. Callers build it either empty and filled through setters, or from an
 * address and a title through the two-argument constructor. Both boolean flags default to false.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * One entry of a video play list: id, title and address, with the play position to resume from
 * and whether it is the selected entry.
 */
public class CommonVideoEntity implements IGsonBean, Serializable {
    private String id;
    private String name;
    private String url;
    /**
     * 已观看时长（秒），文本；为空时从头播放
     */
    private String currenctDuration;
    /**
     * Stored as an int, so a missing value reads as 0; the unit is not fixed here.
     */
    private int fileSize;
    /**
     * Besides deserialization, setSelected and setCompleted are the only writers of the two flags.
     */
    private boolean isSelected;
    /**
     * 已看完（观看进度达到完成比例）
     */
    private boolean isCompleted;

    public CommonVideoEntity() {
    }

    /**
     * Leaves id, currenctDuration and fileSize unset (null, null and 0), so an entry built this
     * way starts its video from the beginning.
     */
    public CommonVideoEntity(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrenctDuration() {
        return currenctDuration;
    }

    public void setCurrenctDuration(String currenctDuration) {
        this.currenctDuration = currenctDuration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }
}

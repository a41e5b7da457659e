/*
 * Stand-in for the Tencent SuperPlayer module (com.tencent.liteav.demo.superplayer), which is
 * sample source and no registry serves: only the members the app uses.
 */
package com.tencent.liteav.demo.superplayer;

import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig;

import java.io.Serializable;

public class SuperPlayerModel implements Serializable {
    public int appId;
    public String url = "";
    public String title = "";
    public SuperPlayerVideoId videoId;
    public DynamicWaterConfig dynamicWaterConfig;
    public String resourceId;
    public int sort;
    public boolean isReplay;
    public boolean isComplete;
    public boolean isSelected;
    /** Position (s) the video was left at. */
    public float currenctDuration;
}

/*
 * Stand-in for the Tencent SuperPlayer module (com.tencent.liteav.demo.superplayer), which is
 * sample source and no registry serves: only the members the app uses.
 */
package com.tencent.liteav.demo.superplayer.model.entity;

import java.io.Serializable;

public class DynamicWaterConfig implements Serializable {
    public String dynamicWatermarkTip;
    public int tipTextSize;
    public int tipTextColor;

    public DynamicWaterConfig(String dynamicWatermarkTip, int tipTextSize, int tipTextColor) {
        this.dynamicWatermarkTip = dynamicWatermarkTip;
        this.tipTextSize = tipTextSize;
        this.tipTextColor = tipTextColor;
    }
}

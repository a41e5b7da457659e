package com.synolor.common.network.bean.request.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 题目反馈的一种问题类型：类型码与名称；isSelected 为反馈弹窗里的选中状态
 */
public class TimuFeedBackEntity implements IGsonBean {
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /**
     * Marked transient, so Gson skips it by default; the selection is never parsed from or sent to
     * the server and starts as false.
     */
    public transient boolean isSelected;
}

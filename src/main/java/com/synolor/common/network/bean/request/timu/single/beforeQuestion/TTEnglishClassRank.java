/*
 * Gives the share title and text of a rank result as public fields filled from JSON; either one is
 * null if absent.
 */
package com.synolor.common.network.bean.request.timu.single.beforeQuestion;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 课前预习的班级排名，分享时用其标题与内容
 */
public class TTEnglishClassRank implements IGsonBean {
    @SerializedName("shareTitle")
    public String shareTitle;

    @SerializedName("shareContent")
    public String shareContent;
}

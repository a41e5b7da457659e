/*
 * Public-field Gson bean; each alternate lets Gson read either the lower- or upper-case key, while
 * writing always uses the first name.
 */
package com.synolor.common.network.bean.gf.soe;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 口语评测中一个音素的结果
 */
public class TAIOralEvaluationPhoneInfo implements IGsonBean, Serializable {
    @SerializedName(value = "phone", alternate = {"Phone"})
    public String phone;
    /**
     * 参考音素
     */
    @SerializedName(value = "referencePhone", alternate = {"ReferencePhone"})
    public String referencePhone;

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName(value = "matchTag", alternate = {"MatchTag"})
    public int matchTag;
}

/*
 * Public-field Gson bean; each field accepts a lower- or upper-case key on reading, and writing
 * always uses the first name.
 */
package com.synolor.common.network.bean.gf.soe;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 口语评测中一个词的结果：词、匹配标记与音素结果
 */
public class TAIOralEvaluationWord implements IGsonBean, Serializable {
    @SerializedName(value = "word", alternate = {"Word"})
    public String word;

    /**
     * 匹配标记：0 匹配，其他值为增读、缺读、错读等
     */
    @SerializedName(value = "matchTag", alternate = {"MatchTag"})
    public int matchTag;
    /**
     * 该词的发音准确度，与整句的 pronAccuracy 同一量纲
     */
    @SerializedName(value = "pronAccuracy", alternate = {"PronAccuracy"})
    public double pronAccuracy;

    /**
     * Null when the key is missing, so check before iterating; each entry holds the result for one
     * phoneme.
     */
    @SerializedName(value = "phoneInfos", alternate = {"PhoneInfos"})
    public List<TAIOralEvaluationPhoneInfo> phoneInfos;
}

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

    @SerializedName(value = "phoneInfos", alternate = {"PhoneInfos"})
    public List<TAIOralEvaluationPhoneInfo> phoneInfos;
}

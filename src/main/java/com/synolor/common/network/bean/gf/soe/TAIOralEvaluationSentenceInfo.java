package com.synolor.common.network.bean.gf.soe;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 口语评测的整句结果：总分、准确度、流利度与逐词结果。Fields are public, as the evaluation result
 * classes the callers are written against; scores are fractions (0 to 1) or percentages depending
 * on the evaluation mode, see FollowKtUtils.formatScore.
 */
public class TAIOralEvaluationSentenceInfo implements IGsonBean, Serializable {
    @SerializedName(value = "suggestedScore", alternate = {"SuggestedScore"})
    public double suggestedScore;

    @SerializedName(value = "pronAccuracy", alternate = {"PronAccuracy"})
    public double pronAccuracy;

    @SerializedName(value = "pronFluency", alternate = {"PronFluency"})
    public double pronFluency;

    @SerializedName(value = "words", alternate = {"Words"})
    public List<TAIOralEvaluationWord> words;
}

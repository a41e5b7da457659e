/*
 * Request body holding either a knowledge list or a revised flag; each constructor sets only one
 * of the two.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;

import java.util.ArrayList;

public class RevisedKnowledgeParams {

    @SerializedName("knowledgeList")
    private ArrayList<WtKnowledgeInfo> knowledgeList;
    @SerializedName("hasRevised")
    private boolean hasRevised;

    public RevisedKnowledgeParams(boolean hasRevised) {
        this.hasRevised = hasRevised;
    }

    /**
     * Leaves hasRevised at false, so the JSON still carries hasRevised as false next to the list.
     */
    public RevisedKnowledgeParams(ArrayList<WtKnowledgeInfo> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}

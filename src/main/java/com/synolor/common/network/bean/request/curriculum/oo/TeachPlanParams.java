/*
 * Request body carrying a single teach plan id, which Gson writes under the JSON key teachPlanId.
 */
package com.synolor.common.network.bean.request.curriculum.oo;

import com.google.gson.annotations.SerializedName;

public class TeachPlanParams {

    @SerializedName("teachPlanId")
    private int teachPlanId;

    public TeachPlanParams(int teachPlanId) {
        this.teachPlanId = teachPlanId;
    }

}

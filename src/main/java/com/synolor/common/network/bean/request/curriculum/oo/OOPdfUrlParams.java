/*
 * Request body with one teach plan id, fixed at construction and sent under the key "teachPlanId".
 */
package com.synolor.common.network.bean.request.curriculum.oo;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class OOPdfUrlParams implements IGsonBean {

    @SerializedName("teachPlanId")
    private int mTeachPlanId;

    public OOPdfUrlParams(int teachPlanId) {
        mTeachPlanId = teachPlanId;
    }
}

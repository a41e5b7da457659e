/*
 * Wraps one ChooseCourseAppDataTl under responseData together with an int responseId, both bound
 * by Gson keys.
 */
package com.syvatro.live.control.chooseCourse.base.appcalljs;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class ChooseCourseAppMessageTl implements IGsonBean {
    /**
     * Primitive int, so JSON without this key yields 0 rather than null, and a missing id cannot
     * be told apart from a sent 0.
     */
    @SerializedName("responseId")
    private int responseId;
    @SerializedName("responseData")
    private ChooseCourseAppDataTl responseData;

    public ChooseCourseAppDataTl getResponseData() {
        return responseData;
    }

    public int getResponseId() {
        return responseId;
    }

    public void setResponseData(ChooseCourseAppDataTl responseData) {
        this.responseData = responseData;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }
}

/*
 * Envelope for an app-to-page answer. responseId is a primitive int, so it is serialized as 0 when
 * it is never set. responseData holds the ChooseCourseAppData payload and stays null until it is
 * set.
 */
package com.syvatro.live.control.chooseCourse.base.appcalljs;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class ChooseCourseAppMessage implements Marker {

    @SerializedName("responseId")
    private int responseId;
    @SerializedName("responseData")
    private ChooseCourseAppData responseData;

    public ChooseCourseAppData getResponseData() {
        return responseData;
    }

    public int getResponseId() {
        return responseId;
    }

    public void setResponseData(ChooseCourseAppData responseData) {
        this.responseData = responseData;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }
}

package com.syvatro.live.control.chooseCourse.base.jscallapp;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * A message the choose-course page posts to the app: what to do (action), the id the answer must
 * carry back as its responseId (callbackId), and the action's parameters (data).
 */
public class ChooseCourseJsMessage implements IGsonBean {
    @SerializedName("action")
    private String action;
    /**
     * A primitive, so a message without a callbackId reads as 0.
     */
    @SerializedName("callbackId")
    private int callbackId;
    /**
     * Parameters of the action; read as a {@link ChooseCourseJsData}. Null when the page sends none.
     */
    @SerializedName("data")
    private JsonObject data;

    public String getAction() {
        return action;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public JsonObject getData() {
        return data;
    }
}

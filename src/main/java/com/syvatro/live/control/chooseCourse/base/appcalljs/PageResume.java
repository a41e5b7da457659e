/*
 * Gson object with an action string and a data field of the empty inner class PageData. data has
 * no accessors, so it is always null unless Gson fills it.
 */
package com.syvatro.live.control.chooseCourse.base.appcalljs;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class PageResume implements Marker {
    @SerializedName("action")
    private String action;
    @SerializedName("data")
    private PageData data;
    public class PageData {

    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}

/*
 * Gson-mapped update prompt with an integer promptType, 0 when the reply omits it, and an h5Link
 * string, null when omitted. This class does not interpret promptType values.
 */
package com.synolor.common.network.bean.reponse.common;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class UpdateEntity implements Marker {

    @SerializedName("promptType")
    private int promptType;
    @SerializedName("h5Link")
    private String h5Link;

    public String getH5Link() {
        return h5Link;
    }

    public int getPromptType() {
        return promptType;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }
}

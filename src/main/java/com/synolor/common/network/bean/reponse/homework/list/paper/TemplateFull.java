/*
 * Holds the single template string that Gson reads from the "template" key.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * @description:全屏模板对象
 */
public class TemplateFull implements Marker {

    @SerializedName("template")
    private String template;

    public String getTemplate() {
        return template;
    }
}

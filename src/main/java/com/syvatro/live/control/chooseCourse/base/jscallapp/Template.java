package com.syvatro.live.control.chooseCourse.base.jscallapp;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * One name/value entry of a share template; the entry named "content" holds the share command.
 */
public class Template implements IGsonBean {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

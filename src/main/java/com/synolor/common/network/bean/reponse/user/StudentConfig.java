/*
 * Single Gson flag, read from "showChoseCourseTab", that is false when the key is missing.
 */
package com.synolor.common.network.bean.reponse.user;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class StudentConfig implements Marker {
    @SerializedName("showChoseCourseTab")
    private boolean showChoseCourseTab;

    public boolean isShowChoseCourseTab() {
        return showChoseCourseTab;
    }

    public void setShowChoseCourseTab(boolean showChoseCourseTab) {
        this.showChoseCourseTab = showChoseCourseTab;
    }
}

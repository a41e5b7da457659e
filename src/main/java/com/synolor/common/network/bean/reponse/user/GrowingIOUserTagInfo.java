/*
 * Holds two string tag lists that Gson fills from "businessTagList" and "curriculumTagList". Their
 * getters never return null.
 */
package com.synolor.common.network.bean.reponse.user;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class GrowingIOUserTagInfo implements Marker {

    @SerializedName("businessTagList")
    private ArrayList<String> businessTagList;

    @SerializedName("curriculumTagList")
    private ArrayList<String> curriculumTagList;

    /**
     * When the response lacks the key, the getter stores and returns a new empty list. Later calls
     * then return that same instance.
     */
    public ArrayList<String> getBusinessTagList() {
        if (businessTagList == null) {
            businessTagList = new ArrayList<>();
        }
        return businessTagList;
    }

    public ArrayList<String> getCurriculumTagList() {
        if (curriculumTagList == null) {
            curriculumTagList = new ArrayList<>();
        }
        return curriculumTagList;
    }

    /**
     * Passing null is allowed, because the getter recreates an empty list on its next call.
     */
    public void setBusinessTagList(ArrayList<String> businessTagList) {
        this.businessTagList = businessTagList;
    }

    public void setCurriculumTagList(ArrayList<String> curriculumTagList) {
        this.curriculumTagList = curriculumTagList;
    }

}

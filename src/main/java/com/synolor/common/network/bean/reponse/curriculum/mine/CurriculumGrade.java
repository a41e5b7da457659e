/*
 * Course grade item with an id and a name, mapped by Gson or built from the two-argument
 * constructor. isWrong rejects an item with an empty id. equals requires both ids and both names
 * to be non-empty and to match exactly.
 */
package com.synolor.common.network.bean.reponse.curriculum.mine;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * 课程年级
 */
public class CurriculumGrade implements Marker, ResultCheckable {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;

    /**
     * Stores both values unchecked; an empty id makes isWrong true.
     */
    public CurriculumGrade(String id, String name) {
        mId = id;
        mName = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CurriculumGrade)) {
            return false;
        }
        CurriculumGrade otherGrade = (CurriculumGrade) obj;
        // Example: ("3","Grade 3") equals ("3","Grade 3"), but ("3","") equals no grade, itself
        // included, since an empty name fails before comparison.
        if (TextUtils.isEmpty(mId)) {
            return false;
        }
        if (TextUtils.isEmpty(otherGrade.mId)) {
            return false;
        }
        if (TextUtils.isEmpty(mName)) {
            return false;
        }
        if (TextUtils.isEmpty(otherGrade.mName)) {
            return false;
        }
        return mId.equals(otherGrade.mId) && mName.equals(otherGrade.mName);
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }


    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(mId)) {
            return true;
        }
        return false;
    }
}

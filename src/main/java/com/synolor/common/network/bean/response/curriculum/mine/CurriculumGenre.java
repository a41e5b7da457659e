/*
 * Id and name pair parsed from JSON by Gson, with value equality on both fields and a validity
 * check that rejects a missing id.
 */
package com.synolor.common.network.bean.response.curriculum.mine;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class CurriculumGenre implements IGsonBean, CheckInterface {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;

    public CurriculumGenre(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (o instanceof CurriculumGenre) {
            CurriculumGenre curriculumGenre = (CurriculumGenre) o;
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(curriculumGenre.mId)
                    && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(curriculumGenre.mName)) {
                isEquals = (mId.equals(curriculumGenre.mId) && mName.equals(curriculumGenre.mName));
            }
        }
        return isEquals;
    }

    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(mId);
    }
}

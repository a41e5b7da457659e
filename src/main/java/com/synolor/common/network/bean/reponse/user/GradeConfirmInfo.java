/*
 * Gson result that says whether a grade must be confirmed, together with the current grade and an
 * integer reason.
 */
package com.synolor.common.network.bean.reponse.user;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * Only getters are exposed, so values come from deserialization. Missing JSON keys leave the Java
 * defaults: null, false or 0.
 */
public class GradeConfirmInfo implements Marker {
    public static final int SYSTEM = 0;
    public static final int OPERATE = 1;

    @SerializedName("currentGrade")
    private Grade mCurrentGrade;
    @SerializedName("needConfirm")
    private boolean mNeedConfirm;
    @SerializedName("confirmReason")
    private int confirmReason;

    public int getConfirmReason() {
        return confirmReason;
    }

    public Grade getCurrentGrade() {
        return mCurrentGrade;
    }

    public boolean isNeedConfirm() {
        return mNeedConfirm;
    }
}

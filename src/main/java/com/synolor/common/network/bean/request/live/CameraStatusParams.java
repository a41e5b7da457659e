/*
 * Request body reporting whether a user's camera is open in a live room; values are fixed at
 * construction and there are no getters.
 */
package com.synolor.common.network.bean.request.live;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class CameraStatusParams implements IGsonBean {

    @SerializedName("liveroom_id")
    private String mLiveroomId;

    /**
     * The student id is sent under "user_id", not "student_id".
     */
    @SerializedName("user_id")
    private String mStudentId;

    @SerializedName("is_camera_opened")
    private boolean mIsCameraOpen;

    public CameraStatusParams(String liveroomId,String studentId,boolean isCameraOpen){
        this.mLiveroomId  =  liveroomId;
        this.mStudentId = studentId;
        this.mIsCameraOpen = isCameraOpen;
    }
}

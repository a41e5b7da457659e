/*
 * Request body naming a live room, class and student, fixed at construction.
 */
package com.synolor.common.network.bean.request.live;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class IsMonitoredParams implements IGsonBean {

    @SerializedName("liveroom_id")
    private String mLiveroomId;

    @SerializedName("class_id")
    private String mClassId;

    @SerializedName("student_id")
    private String mStudentId;

    /**
     * All three parameters are Strings, so passing them out of order compiles without error; keep
     * the liveroom, class, student order.
     */
    public IsMonitoredParams(String liveroomId,String classId,String studentId){
        this.mLiveroomId = liveroomId;
        this.mClassId = classId;
        this.mStudentId = studentId;
    }
}

/*
 * Request body set all at once by the constructor; with no getters or setters, its four values
 * stay fixed and reach the JSON through Gson under the annotated keys.
 */
package com.synolor.common.network.bean.request.auth.search;

import com.google.gson.annotations.SerializedName;

/**
 * 按手机号查学员的条件：年级、学生姓名与报名校区
 */
public class SearchPhoneParams {

    @SerializedName("bossGradeId")
    private String bossGradeId;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("ssCampusId")
    private String ssCampusId;

    @SerializedName("xhCampusId")
    private String xhCampusId;

    public SearchPhoneParams(String bossGradeId, String studentName, String ssCampusId, String xhCampusId) {
        this.bossGradeId = bossGradeId;
        this.studentName = studentName;
        this.ssCampusId = ssCampusId;
        this.xhCampusId = xhCampusId;
    }
}

/*
 * Marks a learning message as read; the three strings are passed once to the constructor, with no
 * setters, and Gson writes them under the annotated keys.
 */
package com.synolor.common.network.bean.request.dynamic;

import com.google.gson.annotations.SerializedName;

/**
 * 学习消息已读：作业、课节与消息类型
 */
public class CommonMsgReadParams {

    @SerializedName("assignmentId")
    private String assignmentId;

    @SerializedName("lessonId")
    private String lessonId;

    @SerializedName("noticeType")
    private String noticeType;

    public CommonMsgReadParams(String assignmentId, String lessonId, String noticeType) {
        this.assignmentId = assignmentId;
        this.lessonId = lessonId;
        this.noticeType = noticeType;
    }
}

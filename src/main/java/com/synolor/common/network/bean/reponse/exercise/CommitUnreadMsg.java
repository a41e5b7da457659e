/*
 * Request parameters holding just the msg_tag array and user_student_id, the same keys
 * CommitQueryAllMsg uses but without paging; both stay null until set, and the array is stored as
 * passed.
 */
package com.synolor.common.network.bean.reponse.exercise;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * description：查询未读消息的请求参数
 */
public class CommitUnreadMsg implements Marker {

    @SerializedName("msg_tag")
    private int[] msg_tag;
    @SerializedName("user_student_id")
    private String user_student_id;

    public int[] getMsg_tag() {
        return msg_tag;
    }

    public String getUser_student_id() {
        return user_student_id;
    }

    public void setMsg_tag(int[] msg_tag) {
        this.msg_tag = msg_tag;
    }

    public void setUser_student_id(String user_student_id) {
        this.user_student_id = user_student_id;
    }
}

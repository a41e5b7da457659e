/*
 * Request parameters for paged message queries, written by Gson under msg_tag, page, size and
 * user_student_id. Values are stored exactly as set, with no range checks. Page and size stay 0,
 * and the tag array and student id stay null, until a setter is called; Gson by default leaves
 * null fields out of the JSON it writes.
 */
package com.synolor.common.network.bean.reponse.exercise;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * description：查询全部消息的请求参数
 */
public class CommitQueryAllMsg implements Marker {

    @SerializedName("msg_tag")
    private int[] msg_tag;
    @SerializedName("page")
    private int page;
    @SerializedName("size")
    private int size;
    @SerializedName("user_student_id")
    private String user_student_id;

    public int[] getMsg_tag() {
        return msg_tag;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getUser_student_id() {
        return user_student_id;
    }

    public void setMsg_tag(int[] msg_tag) {
        this.msg_tag = msg_tag;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUser_student_id(String user_student_id) {
        this.user_student_id = user_student_id;
    }
}

/*
 * Request body linking a list of student ids to a phone number. The constructor keeps the caller's
 * list reference, so edits to that list before serialization appear in the sent JSON.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class RelationStudentParams implements Marker {

  //用户Id，指这个账号下的学生ID列表
  @SerializedName(value = "studentIDList")
  private ArrayList<String> studentIDList;

  //手机号
  @SerializedName(value = "phone")
  private String phone;

  public RelationStudentParams(ArrayList<String> studentIDList, String phone) {
    this.studentIDList = studentIDList;
    this.phone = phone;
  }
}

/*
 * Request body holding a grade id and a name, both set in the constructor and written under
 * "gradeID" and "name".
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class CreateStudentParams implements Marker {

  //年级
  @SerializedName(value = "gradeID")
  private String gradeID;

  //用户姓名
  @SerializedName(value = "name")
  private String name;

  public CreateStudentParams(String gradeID, String name) {
    this.gradeID = gradeID;
    this.name = name;
  }
}

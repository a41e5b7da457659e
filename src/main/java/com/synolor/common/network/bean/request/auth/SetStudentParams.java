/*
 * Request body naming one student id under "studentID", set only through the constructor.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class SetStudentParams implements Marker {

  //用户Id
  @SerializedName(value = "studentID")
  private String studentID;

  public SetStudentParams(String studentID) {
    this.studentID = studentID;
  }
}

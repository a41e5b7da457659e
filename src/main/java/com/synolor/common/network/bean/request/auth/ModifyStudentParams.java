/*
 * Request body for changing a student's avatar, gender, grade and name, where the avatar is an
 * Image object and the rest are strings. All four are set in one constructor and there are no
 * setters, so any change needs a new instance.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.framework.marker.Marker;

public class ModifyStudentParams implements Marker {

  //头像
  @SerializedName(value = "avatar")
  private Image avatar;

  //学生性别
  @SerializedName(value = "gender")
  private String gender;

  //年级
  @SerializedName(value = "gradeID")
  private String gradeID;

  //用户姓名
  @SerializedName(value = "name")
  private String name;

  public ModifyStudentParams(Image avatar, String gender, String gradeID, String name) {
    this.avatar = avatar;
    this.gender = gender;
    this.gradeID = gradeID;
    this.name = name;
  }
}

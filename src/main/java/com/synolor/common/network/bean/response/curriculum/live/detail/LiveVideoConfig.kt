/*
 * Holds camera and video sizes plus width and height ratios, which Gson reads from JSON keys named
 * like each property.
 */
package com.synolor.common.network.bean.response.curriculum.live.detail

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * No field has a default, unlike the room beans.
 */
data class LiveVideoConfig(
  @SerializedName("cameraHeight")
  val cameraHeight: Int,
  @SerializedName("cameraWidth")
  val cameraWidth: Int,
  @SerializedName("videoHeight")
  val videoHeight: Int,
  @SerializedName("videoWidth")
  val videoWidth: Int,
  @SerializedName("widthRatio")
  val widthRatio: Int,
  @SerializedName("heightRatio")
  val heightRatio: Int
) : IGsonBean

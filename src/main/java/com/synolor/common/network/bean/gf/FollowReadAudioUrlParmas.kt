/*
 * Pairs a word id and a student id with an audio URL string.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class FollowReadAudioUrlParmas(val wordId:String,val appStudentId:String,val audioUrl:String):IGsonBean

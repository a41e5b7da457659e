/*
 * Carries the same three strings as the audio URL params, plus a wordReadId.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class FollowReadInfoBean(val wordReadId:String,val wordId:String,val appStudentId:String,val audioUrl:String):IGsonBean

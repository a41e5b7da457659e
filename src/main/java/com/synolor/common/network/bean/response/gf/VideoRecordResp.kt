/*
 * Holds one video-record entry: non-null String ids for room, course, file, student and the
 * record, video and log, plus Long duration and lastViewTime and a String lastFlag.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class VideoRecordResp(
    val courseRoomId:String,
    val duration:Long,
    val fileId:String,
    val lastViewTime:Long,
    val miniClassCourseId:String,
    val recordVideoDetailId:String,
    val recordVideoId:String,
    val recordVideoLogId:String,
    val studentId:String,
    val lastFlag:String,
) : IGsonBean

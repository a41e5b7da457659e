/*
 * Request body that groups LogFile entries under a single miniClassCourseId.
 */
package com.synolor.common.network.bean.request.gf

import com.synolor.framework.network.bean.IGsonBean

data class RecordVideoReq(
    val logFile:List<LogFile>,
    val miniClassCourseId:String
):IGsonBean

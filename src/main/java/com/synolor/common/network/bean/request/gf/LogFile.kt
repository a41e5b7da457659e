/*
 * Request item holding one file's id, its last view time and a flag.
 */
package com.synolor.common.network.bean.request.gf

import com.synolor.framework.network.bean.IGsonBean

data class LogFile(
    val fileId:String,
    val lastViewTime:Long,
    val lastFlag:String

):IGsonBean

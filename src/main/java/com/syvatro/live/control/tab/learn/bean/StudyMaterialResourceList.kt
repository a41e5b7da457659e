package com.syvatro.live.control.tab.learn.bean

import com.synolor.framework.network.bean.IGsonBean

/**
 * One material entry; no field has a default, so every value must be supplied when it is built
 * directly.
 */
data class StudyMaterialResourceList(
    val id: Int,//资料id
    val resourceName: String,//资料名称
    val resourceUrl: String,//资料下载地址
    val fileType: String,//文件类型
    val introduce: String,//资料说明
    val openOption: Int,//开启条件
    val size: Int,//文件大小
    val openFlag: Boolean//是否已开启
): IGsonBean

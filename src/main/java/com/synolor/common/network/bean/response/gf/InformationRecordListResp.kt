package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 信息本学习记录列表项
 */
data class InformationRecordListResp(
    val informationStudyRecordId: String,   // 信息本学习记录ID
    val appStudentId: String,   // 用户ID
    val informationId: String,   // 信息本ID
    val informationNumId: String,   // 信息ID
    val informationName: String,   // 信息名称
    val isCustomCoverImage: String,   // 是否自定义封面
    val updateTime: String,   // 更新时间
    val coverImageUrl: String,   // 封面地址
    val type: String,   // 类型
    val informationNumCount: Int   // 信息知识点数量
) : IGsonBean

package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 签到统计数据
 */
data class SignInStatisticsBean(
    val wordSignInStatisticsId:String,
//学生Id
    val appStudentId:String,
//连续签到天数
    val consecutiveDays:Int,
//最大连续签到天数
    val maxConsecutiveDays:Int,
//已学单词总数
    val totalLearnedWord:Int,
//总签到天数
    val totalSignInDays:Int,
):IGsonBean

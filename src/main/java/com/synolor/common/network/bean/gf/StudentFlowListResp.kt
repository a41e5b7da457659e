package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

//学生流水返回数据
data class StudentFlowListResp(
    val current: Int,//当前页
    val total: Int,//总数
    val size: Int,
    val pages: Int,//总页数
    val flowTime: String,//总流水时间
    val studentId: String,
    val records: List<StudentFlowListBeanResp>
    ) : IGsonBean

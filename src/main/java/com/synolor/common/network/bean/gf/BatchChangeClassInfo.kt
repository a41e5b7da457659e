package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * <p>Describe:
 * 批量换班
 *
 */
data class BatchChangeClassInfo(
    val contractProductId: String, // 课签id
    val oldClassId: String, // 原班级
    val newClassId: String, // 目标班级
    val oldCourseIds: List<String>,//调换的课id
    val newCourseIds: List<String>//被调的课id
) : IGsonBean

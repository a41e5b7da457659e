package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * <p>Describe:批量获取校区信息接口参数
 *
 */
data class CampusInfoBatchParmas (
    val classroomIdList: List<String>
) : IGsonBean

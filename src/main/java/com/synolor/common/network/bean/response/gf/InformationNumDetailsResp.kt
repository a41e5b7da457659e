/*
 * Describes one file in an information issue; informationNumId links it to the InformationNumResp
 * whose informationNumDetails list holds it.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class InformationNumDetailsResp(
    val informationNumDetailId: String,// 信息体ID主键
    val informationNumId: String,// 信息期号ID主键
    val informationDetailName: String,//信息体文件名
    val fileType: String,//信息体文件类型
    val fileUrl: String,//文件路径
    val imageUrl: String,//信息体封面图路径
    val duration: Int,//信息体文件时长
):IGsonBean

/*
 * Holds one information list entry: subject, kind and information ids, its name, type, cover image
 * fields, integer sort order and count.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class InformationListResp(
    val informationSubjectId: String,
    val informationKindId: String,
    val informationId: String,
    val informationName: String,
    val isCustomCoverImage: String,
    val type: String,
    val coverImageUrl: String,
    val sort: Int,
    val informationNumCount: Int,
):IGsonBean

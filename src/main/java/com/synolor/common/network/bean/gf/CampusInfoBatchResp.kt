/*
 * Carries a classroom's campus details (name, type, address parts, contact, guide map and
 * coordinates) with every value held as a plain string.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Every field defaults to empty, so a no-argument constructor exists.
 */
data class CampusInfoBatchResp(
    val classroomId: String = "",
    val campusId: String = "",
    val campusName: String = "",
    val campusType: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val addressDetail: String = "",
    val contact: String = "",
    val guideMap: String = "",
    val lat: String = "",
    val lng: String = "") : IGsonBean , Serializable

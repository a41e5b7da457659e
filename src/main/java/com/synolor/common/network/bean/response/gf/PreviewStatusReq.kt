/*
 * Read-only holder of the preview, content-resource and mini-class-course ids, also marked
 * Serializable.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

data class PreviewStatusReq(
    val textbookPreviewId: String,
    val textbookContentResourceId: String,
    val miniClassCourseId: String
) : IGsonBean, Serializable

/*
 * Per-word study record detail; wordLibraryId is the only field declared nullable, so callers must
 * handle it being missing.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class WordDetailListBean(
    val wordStudyRecordDetailId: String,
    val wordStudyRecordId: String,
    val wordLibraryId: String?,
    val wordId: String,
    val studyDuration: Int,
    val completionCount: Int,
    val firstTimeCorrect: Boolean,
    val completed: Boolean,
    val name: String,
    val type: String
) : IGsonBean

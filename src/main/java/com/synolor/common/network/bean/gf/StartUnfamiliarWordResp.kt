/*
 * Immutable value holder built from six constructor fields.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * The two switches are strings, not booleans, so callers compare their raw text.
 */
data class StartUnfamiliarWordResp(
    val wordLibraryId: String,
    val appStudentId: String,
    val totalWords: Int,
    val graphicSelectionSwitch: String,
    val translationSelectionSwitch: String,
    val unfamiliarWordList: List<UnfamiliarWordListInfo>
) : IGsonBean

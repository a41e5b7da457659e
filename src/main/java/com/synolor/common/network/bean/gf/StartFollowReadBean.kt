/*
 * Holds a follow-read exercise's status, identifiers and optional content list as mutable fields.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class StartFollowReadBean(
    var completionStatus: String? = "",
    var recordId: String = "",
    var textbookWordExerciseId: String = "",
    var studentSentenceReadTopicId: String = "",
    var sentenceReadTopicId: String = "",
    var readConfigId: String = "",
    var contentList: List<StartFollowReadListBean>? = null
) : IGsonBean

/*
 * Immutable record linking a wordPlanId to an appStudentId with planCount and four word counters,
 * all non-nullable.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class StudentStudtPlanBean(
    val wordPlanId: String,
    val appStudentId: String,
    val planCount: Int,
    val learnedWords: Int,
    val learnedNewWords: Int,
    val unfamiliarWordCont: Int,
    val learnedUnfamiliarWords: Int
): IGsonBean

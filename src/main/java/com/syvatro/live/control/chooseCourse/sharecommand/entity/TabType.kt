package com.syvatro.live.control.chooseCourse.sharecommand.entity

import androidx.annotation.IntDef

/**
 * Tab values of a home link (xjyxh://home?tab=N): 1-based, so tab N opens main-screen position
 * N - 1 (see HomeSchemeHelper.jump).
 */
const val TAB_CHOOSE_COURSE = 1
const val TAB_LEARNING = 2
const val TAB_ME = 3
const val TAB_STUDIOUS = 4

/**
 * tab页
 */
@IntDef(TAB_STUDIOUS, TAB_CHOOSE_COURSE, TAB_LEARNING, TAB_ME)
@Retention(AnnotationRetention.SOURCE)
annotation class TabType

package com.syvatro.live.control.chooseCourse.sharecommand.entity

import androidx.annotation.IntDef

/**
 * tab页
 */
@IntDef(TAB_STUDIOUS, TAB_CHOOSE_COURSE, TAB_LEARNING, TAB_ME)
@Retention(AnnotationRetention.SOURCE)
annotation class TabType

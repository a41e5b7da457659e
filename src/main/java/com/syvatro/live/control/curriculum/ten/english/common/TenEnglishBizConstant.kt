/*
 * Integer codes for content type and progress status, each set headed by a source-only marker
 * annotation.
 */
package com.syvatro.live.control.curriculum.ten.english.common

import kotlin.annotation.AnnotationRetention

object TenEnglishBizConstant {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
    const val WORD = 0
    const val PHONICS = 1
    const val LISTENING = 2

    @Retention(AnnotationRetention.SOURCE)
    annotation class Status
    /**
     * Reuses values 0 and 1 from the type codes.
     */
    const val DOING = 0
    const val DONE = 1
}

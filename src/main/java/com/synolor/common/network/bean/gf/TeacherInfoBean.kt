/*
 * Holds a teacher's profile as read-only strings: names, motto, photo, contact, school,
 * introduction, achievements, features, intro image and video.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Every field defaults to an empty string, so the no-argument constructor gives an all-empty
 * profile.
 */
data class TeacherInfoBean(
    val teacherId: String = "",
    val teacherName: String = "",
    val nickname: String = "",
    val motto: String = "",
    val promoPhoto: String = "",
    val teacherWechat: String = "",
    val graduationSchool: String = "",
    val teacherIntro: String = "",
    val teachingAchievements: String = "",
    val teachingFeatures: String = "",
    val introImage: String = "",
    val teacherVideo: String = ""
) : IGsonBean {
}

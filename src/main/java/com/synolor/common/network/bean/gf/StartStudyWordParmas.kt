/*
 * Carries a study date, student name and make-up sign-in flag as an IGsonBean.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * All three values are required at construction and cannot be reassigned.
 */
data class StartStudyWordParmas(val studyDate: String, val studentName: String, val isMakeUpSignIn: Boolean) :
  IGsonBean

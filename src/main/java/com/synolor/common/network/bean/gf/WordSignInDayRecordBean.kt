/*
 * Holds one sign-in day: its id, make-up flag and date string.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class WordSignInDayRecordBean(
        val wordSignInId: String,
        val makeupSignin: Boolean,
        val signDate: String
):IGsonBean

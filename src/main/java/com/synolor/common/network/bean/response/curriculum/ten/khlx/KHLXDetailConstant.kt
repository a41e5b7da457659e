/*
 * Submission status codes 0 to 2 and result levels 1 to 3, which overlap at 1 and 2.
 */
package com.synolor.common.network.bean.response.curriculum.ten.khlx

object KHLXDetailConstant {


    const val STATUS_TO_SUBMIT = 0
    const val STATUS_TO_CORRECT = 1
    const val STATUS_CORRECTED = 2


    const val RESULT_LEVEL_GREAT = 1
    const val RESULT_LEVEL_GOOD = 2
    const val RESULT_LEVEL_SOSO = 3
}

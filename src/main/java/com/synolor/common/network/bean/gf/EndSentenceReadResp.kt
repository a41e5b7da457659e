/*
 * Carries the result of ending a sentence reading: points earned and total, streak and originality
 * flags, and an error code with an optional message.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Only errMsg is nullable; every other property is non-null and has no default.
 */
data class EndSentenceReadResp(

        /**
         * 本次获得的积分
         */
        val point: Int,

        /**
         * 总积分
         */
        val totalPoint: Int,

        /**
         * 是否获得积分
         */
        val pointStatus: Boolean,


        /**
         * 是否获得连续积分
         */
        val continuousPointStatus: Boolean,

        /**
         * 错误提示
         */
        val errMsg: String?,

        /**
         * 错误代码
         */
        val errCode: Int,

        /**
         * 是否原创
         */
        val originalStatus: Boolean,

        /**
         * 连续天数
         */
        val continuousDays: Int
) : IGsonBean

/*
 * Holds one ranking-list entry: a student's id, name, sex, read counts, avatar, image and rank.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * studentId, the three counts and avatar are var, so they can change after creation; the other
 * fields cannot.
 */
data class RankingListInfoBean(
        var studentId: String,
        val name: String,
        val sex: String,
        var wordReadCount: Int,
        var sentenceReadCount: Int,
        var readCount: Int,
        var avatar: Int,
        val image: String,
        val rank: Int) : IGsonBean

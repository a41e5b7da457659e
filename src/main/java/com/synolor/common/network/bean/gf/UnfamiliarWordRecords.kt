/*
 * One unfamiliar-word entry; it is Serializable as well as IGsonBean, so instances can also pass
 * through Java serialization.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

data class UnfamiliarWordRecords(
    val unfamiliarWordId: String,
    val wordId: String,
    val name: String,
    val pronunciationMp3Url: String
):IGsonBean, Serializable

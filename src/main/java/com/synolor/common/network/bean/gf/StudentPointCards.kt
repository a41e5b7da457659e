/*
 * Immutable record of a studentPoint, cardGroupName, two integer counts and a CardsBean list.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class StudentPointCards(
    val studentPoint: String,
    val cardGroupName: String,
    val cardNumber: Int,
    val cardCount: Int,
    val cards: List<CardsBean>
): IGsonBean

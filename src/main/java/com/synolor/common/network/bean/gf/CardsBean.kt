/*
 * Pairs one CardBean with an integer count; both are required.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class CardsBean(val count: Int, val card: CardBean): IGsonBean

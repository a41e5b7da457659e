/*
 * Data-class scheme entity whose equality and hash depend only on rewardUrl.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

data class RewardExchangeSchemeEntity(val rewardUrl: String) : BaseSchemeEntity("", "")

/*
 * Holds a mutable list of StudiousDetailVideoVO items as one value.
 */
package com.syvatro.live.control.studious.detail.entity

import java.util.ArrayList

data class RecommendVideoVOList(val datas: ArrayList<StudiousDetailVideoVO>)

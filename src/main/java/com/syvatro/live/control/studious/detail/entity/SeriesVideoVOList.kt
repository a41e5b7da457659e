/*
 * Holds a mutable list of StudiousDetailVideoVO items, shaped exactly like RecommendVideoVOList.
 */
package com.syvatro.live.control.studious.detail.entity

import java.util.ArrayList

data class SeriesVideoVOList(val datas: ArrayList<StudiousDetailVideoVO>)

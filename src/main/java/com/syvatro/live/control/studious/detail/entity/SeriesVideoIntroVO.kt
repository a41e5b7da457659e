/*
 * Value object holding three non-null strings: title, detail text and source, compared by value.
 */
package com.syvatro.live.control.studious.detail.entity

data class SeriesVideoIntroVO(val videoIntroTitle: String,
                              val videoIntroDetail: String,
                              val videoIntroSrc: String)

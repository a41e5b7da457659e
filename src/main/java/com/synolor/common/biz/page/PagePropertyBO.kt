/*
 * Parcelable holder of four optional page-describing strings, each defaulting to empty rather than
 * null.
 */
package com.synolor.common.biz.page

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PagePropertyBO(
    val pageName: String? = "",
    val pageModule: String? = "",
    val pageFunction: String? = "",
    val pageBusiness: String? = ""
) : Parcelable

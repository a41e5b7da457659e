/*
 * Holds a video's title, progress and like state plus the next video's cover and title. The six
 * fields from mClickUrl onward default to null.
 */
package com.xiao.lib_alivideoview.business.bean

data class PlayingVideoVO(
    var title: String?,
    var progress: Long?,
    var nextVideoCover: String?,
    var nextVideoTitle: String?,
    var isLike:Boolean?,
    var mLikeCount:Int?,

    var mClickUrl:String? = null,
    var mTitle:String? = null,
    var mDescribe:String? = null,
    var mIconUrl:String? = null,
    var mVideo:String? = null,
    var mIp:String? = null
)

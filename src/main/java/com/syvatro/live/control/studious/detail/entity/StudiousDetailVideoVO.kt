/*
 * Holds the data-binding state for one video on the study detail screen, so views can watch title,
 * counts and like or favorite flags, and Parcelize lets it be passed in an Intent or Bundle. Three
 * companion factories build it from a network StudiousVideoBO, from a
 * StudiousListAdapter.StudiousVO list item, or from a bare video id with empty placeholders. The
 * two drawable ids are derived from the initial like and favorite flags when the object is
 * constructed, so a caller that later flips isLike or isFavorite must also set the matching
 * drawable id.
 */
package com.syvatro.live.control.studious.detail.entity

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import com.synolor.common.network.bean.response.studious.StudiousVideoBO
import com.syvatro.live.R
import com.syvatro.live.control.studious.homepage.common.StudiousListAdapter
import kotlinx.android.parcel.Parcelize

/**
 * Constructor defaults are evaluated left to right, so likeDrawableId and favoriteDrawableId can
 * read the isLike and isFavorite values passed before them; for example isLike true gives
 * study_like_click. The -1 defaults for groupId and seriesVideoId mark that no group or series was
 * supplied.
 */
@Parcelize
data class StudiousDetailVideoVO(val videoId: ObservableLong,
                                 val poster: ObservableField<String>,
                                 var title: ObservableField<String>,
                                 var detail: ObservableField<String>,
                                 var detailSrc: ObservableField<String>,
                                 var visitAmount: ObservableInt,
                                 val aliyunVideoIds: ArrayList<String>,
                                 val ipId: Int,
                                 val ipName: ObservableField<String>,
                                 val ipAvatar: ObservableField<String>,
                                 val ipProductionCount: ObservableField<String>,
                                 var mShareUrl: String = "",
                                 val mListPlayProgress: Long = 0, //列表的播放进度
                                 var isLike: ObservableBoolean = ObservableBoolean(false),
                                 var likeAmount: ObservableInt = ObservableInt(0),
                                 var isFavorite: ObservableBoolean = ObservableBoolean(false),
                                 var groupName: String = "", //对应的组名
                                 var groupId: Long = -1,
                                 //点赞、收藏图标随初始状态选择
                                 var likeDrawableId: ObservableInt = ObservableInt(
                                         if (isLike.get()) R.drawable.study_like_click else R.drawable.study_like_nor),
                                 var favoriteDrawableId: ObservableInt = ObservableInt(
                                         if (isFavorite.get()) R.drawable.studious_detail_favorite_sel else R.drawable.studious_detail_favorite_nor),
                                 var videoProgress: ObservableLong = ObservableLong(0),
                                 var seriesVideoId: Long = -1, //系列课id
                                 var videoPos: Int = 0, //记录视频位置
                                 var mVideoDuration: Int = 0, //视频时长
                                 var mIsVideoCompleted: Boolean = false, //视频是否播放完成
                                 var isSelected: ObservableBoolean = ObservableBoolean(false),
                                 var isLast: Boolean = false ) : Parcelable {

    // Every factory fills the eleven positional fields and leaves the rest, including both
    // drawable ids, to the constructor defaults.
    companion object {
        /**
         * The server sends the like and favorite flags as integers, and only the value 1 maps to
         * true, so 0 or any other value reads as not liked or not favourited.
         */
        fun create(videoBO: StudiousVideoBO, seriesVideoId: Long = -1L): StudiousDetailVideoVO {
            // The nested video objects are flattened into their id strings, keeping the server's
            // order.
            val aliyunVideoIds = arrayListOf<String>()
            videoBO.aliyunVideoVOList.forEach {
                aliyunVideoIds.add(it.aliyunVideoId)
            }
            // The author line is built from the count, so a count of 12 shows as "共12个作品".
            return StudiousDetailVideoVO(
                    ObservableLong(videoBO.videoId),
                    ObservableField(videoBO.poster),
                    ObservableField(videoBO.title),
                    ObservableField(videoBO.detail),
                    ObservableField(videoBO.src),
                    ObservableInt(videoBO.visitAmount),
                    aliyunVideoIds,
                    videoBO.ipInfo.id,
                    ObservableField(videoBO.ipInfo.name),
                    ObservableField(videoBO.ipInfo.src),
                    ObservableField("共${videoBO.ipInfo.count}个作品"),
                    mShareUrl = videoBO.shareH5Url,
                    mListPlayProgress = 0,
                    isLike = ObservableBoolean(videoBO.isLike == 1),
                    likeAmount = ObservableInt(videoBO.likeAmount),
                    isFavorite = ObservableBoolean(videoBO.isFavorite == 1),
                    groupName = videoBO.groupName,
                    groupId = videoBO.groupId,
                    seriesVideoId = seriesVideoId)
        }

        /**
         * Used when opening a video from a list row; listPlayProgress carries the row's playback
         * position into mListPlayProgress, which is a val and can't be changed afterwards.
         */
        fun create(videoListVO: StudiousListAdapter.StudiousVO, groupName: String, groupId: Long, listPlayProgress: Long, seriesVideoId: Long = -1): StudiousDetailVideoVO {
            // The list item carries no favourite flag, so isFavorite always starts false here and
            // favoriteDrawableId starts at the unselected icon.
            return StudiousDetailVideoVO(
                    ObservableLong(videoListVO.videoId),
                    ObservableField(videoListVO.poster),
                    ObservableField(videoListVO.title),
                    ObservableField(videoListVO.detail),
                    ObservableField(videoListVO.src),
                    ObservableInt(videoListVO.visitAmount),
                    videoListVO.aliyunVideoIds,
                    videoListVO.ipId,
                    ObservableField(videoListVO.ipName),
                    ObservableField(videoListVO.ipAvatar),
                    ObservableField("共${videoListVO.ipProductionCount}个作品"),
                    mShareUrl = videoListVO.shareUrl,
                    mListPlayProgress = listPlayProgress,
                    isLike = ObservableBoolean(videoListVO.isLike),
                    likeAmount = ObservableInt(videoListVO.likeAmount),
                    isFavorite = ObservableBoolean(false),
                    groupName = groupName,
                    groupId = groupId,
                    seriesVideoId = seriesVideoId)
        }

        /**
         * Builds a placeholder that only knows its id, for example when the full data must be
         * loaded later.
         */
        fun create(videoId: Long): StudiousDetailVideoVO {
            // The text fields start empty, visitAmount and ipId start at -1 and the count line
            // reads "共0个作品", while the share url, group and series fall back to the constructor
            // defaults.
            return StudiousDetailVideoVO(
                    ObservableLong(videoId),
                    ObservableField(""),
                    ObservableField(""),
                    ObservableField(""),
                    ObservableField(""),
                    ObservableInt(-1),
                    arrayListOf(),
                    -1,
                    ObservableField(""),
                    ObservableField(""),
                    ObservableField("共0个作品"),
                    mListPlayProgress = 0)
        }

    }
}

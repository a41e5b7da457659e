/*
 * A ListView adapter that shows a profile header followed by rows of videos, all kept in one list
 * of CustomData entries whose item type picks the layout. getView inflates a layout the first time
 * a view is needed, stores a holder in the view's tag, and on reuse fetches that holder and binds
 * the row again. The header always reads its data from the first entry. Each video row wires up
 * its own open, share and like actions. A like is applied to the item and the views at once,
 * announced on RxBus, then sent to the server, and it is reversed if the request fails. Both share
 * actions write IpDetailActivity.shareId and shareType just before the share sheet opens.
 */
package com.syvatro.live.control.studious.ipdetail

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.xiao.lib_alivideoview.util.NumberFormatUtils
import com.xiao.lib_alivideoview.util.TimeFormater
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.glide.DisplayImageOptions
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.studious.StudiousLikeParam
import com.synolor.common.network.bean.response.studious.IpDetailBO
import com.synolor.common.network.bean.response.studious.StudiousVideoBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSdk
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.common.wxShare.ShareUtil
import com.synolor.framework.bus.RxBus
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.syvatro.live.R
import com.syvatro.live.control.studious.detail.StudiousDetailActivity
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO

/**
 * getViewTypeCount and getItemViewType must agree, because ListView only hands back a recycled
 * view whose type matches the position's type.
 */
class IpDetailAdapter : BaseAdapter() {
    companion object {
        const val TYPE_HEADER: Int = 0
        const val TYPE_CONTENT: Int = 1
    }

    private var subscriber: BaseSubscriber<*>? = null
    /**
     * HeaderHolder always reads index 0, so the header entry is expected at the front. Content
     * rows fill the rest.
     */
    private var dataList: ArrayList<CustomData> = arrayListOf()

    /**
     * mItemType chooses the layout. Header entries use detail and content entries use mItemData,
     * so each entry normally fills only one of the two.
     */
    class CustomData(var mItemType: Int, var mItemData: StudiousVideoBO?, var detail: IpDetailBO?)

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * The value must be TYPE_HEADER or TYPE_CONTENT, which keeps it inside the 0 until
     * getViewTypeCount range that ListView requires.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList.get(position).mItemType
    }

    /**
     * One layout for each of TYPE_HEADER and TYPE_CONTENT.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Both branches end in a bind call, so a recycled view is fully rebound, listeners included.
     * setOnClickListener replaces the previous listener, so no click handler outlives the position
     * it was bound for.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView;
        if (convertView == null) {
            when (getItemViewType(position)) {
                TYPE_HEADER -> {
                    convertView = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.view_studious_ip_header, parent, false)
                    var headerHolder: HeaderHolder = HeaderHolder(convertView)
                    // The holder reads index 0 whatever the position, so this check only guards
                    // against an empty list.
                    if (position < dataList.size) {
                        headerHolder.setHeaderView()
                    }
                    convertView.tag = headerHolder;
                }
                TYPE_CONTENT -> {
                    convertView = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_ip_studious, parent, false)
                    var holder: ContentViewHolder = ContentViewHolder(convertView)
                    // itemPos has to be set before setViewsContent, because the bind looks up
                    // dataList[itemPos].
                    holder.itemPos = position
                    holder.setViewsContent()
                    convertView.tag = holder
                }
            }
        } else {
            when(getItemViewType(position)) {
                TYPE_HEADER -> {
                    // The convertView passed here has the same view type as this position, so its
                    // tag is the holder that was created for that type.
                    var headerHolder: HeaderHolder = convertView.tag as HeaderHolder
                    headerHolder.setHeaderView()
                }
                TYPE_CONTENT -> {
                    var holder: ContentViewHolder = convertView.tag as ContentViewHolder;
                    holder.itemPos = position
                    holder.setViewsContent()
                }
            }
        }
        return convertView
    }

    override fun getItem(position: Int): CustomData {
        return dataList[position]
    }

    /**
     * Ids are just positions, so they change when entries are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The live list is returned, not a copy, so changes made by a caller reach the adapter
     * directly.
     */
    fun getData(): ArrayList<CustomData> {
        return dataList
    }

    /**
     * The list reference is replaced, not copied. Neither this method nor addDataAtEnd calls
     * notifyDataSetChanged, so the ListView shows the change only after it is notified.
     */
    fun setData(list: ArrayList<CustomData>) {
        dataList = list
    }

    fun addDataAtEnd(list: ArrayList<CustomData>) {
        dataList.addAll(list)
    }

    inner class HeaderHolder (val rootView: View) {
        fun setHeaderView () {
            // A null detail leaves the name and intro empty and shows the default avatar.
            val detail = dataList.get(0).detail
            // The default avatar is given for all three DisplayImageOptions slots.
            GlideLoader.get(rootView.context).displayImage(
                detail?.src,
                rootView.findViewById<RoundedImageView>(R.id.mAvatarImage),
                DisplayImageOptions(
                    R.drawable.studious_default_ip_avatar,
                    R.drawable.studious_default_ip_avatar,
                    R.drawable.studious_default_ip_avatar
                )
            )
            rootView.findViewById<TextView>(R.id.mNameTv).text = detail?.name
            rootView.findViewById<TextView>(R.id.mIntroduceTv).text = detail?.intro
            rootView.findViewById<TextView>(R.id.mSloganTv).text = "“${detail?.slogan}”"

            rootView.findViewById<View>(R.id.mShareHeaderClickView).setOnClickListener(object :
                OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (rootView.context is Activity) {
                        // The header share uses type 0, against type 1 in the video rows. The id
                        // falls back to 0 when detail or its id is null.
                        IpDetailActivity.shareId = (detail?.id ?: 0).toLong()
                        IpDetailActivity.shareType = 0
                        // The event value is built as name-id, with both parts read from detail.
                        GrowingIOSdk.sendEvent("IP_page_Share", mapOf("ip" to "${detail?.name}-${detail?.id}"))
                        ShareUtil.studiousShare(
                            rootView.context as Activity,
                            "我发现\"${detail?.name}\"发布的视频好赞啊，快来围观！",
                            detail?.slogan,
                            "",
                            detail?.shareUrl
                        )
                    }
                }
            })
        }
    }

    inner class ContentViewHolder(val rootView: View) {
        var itemPos: Int = 0

        /**
         * Every listener below captures this one mItemData object. A like changes that object
         * inside dataList, so a later rebind shows the changed isLike and likeAmount.
         */
        fun setViewsContent() {
            //当前条目的视频
            val mItemData = dataList.get(itemPos).mItemData
            // A null item still opens the detail screen, built from an empty StudiousVideoBO.
            rootView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    StudiousDetailActivity.start(
                        rootView.context,
                        StudiousDetailVideoVO.create(mItemData ?: StudiousVideoBO()),
                        "IP主页"
                    )
                }
            })
            //分享
            rootView.findViewById<View>(R.id.mShareClickView).setOnClickListener(object :
                OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Sharing is skipped when the row's context is not an Activity, since
                    // ShareUtil needs one.
                    if (rootView.context is Activity) {
                        // Type 1 marks a video share. The id is the first video's videoInfoId, or
                        // 0 when the list is null or empty or its first entry is null.
                        IpDetailActivity.shareId = mItemData?.aliyunVideoVOList?.firstOrNull()?.videoInfoId ?: 0L
                        IpDetailActivity.shareType = 1
                        GrowingIOSdk.sendEvent(
                            "Video_Share",
                            mapOf(
                                "SourcePage" to "IP主页",
                                "group" to "${mItemData?.groupName}-${mItemData?.groupId}",
                                "video" to "${mItemData?.title}-${mItemData?.videoId}",
                                "ip" to "${mItemData?.ipInfo?.name}-${mItemData?.ipInfo?.id}"
                            )
                        )
                        ShareUtil.studiousShare(
                            rootView.context as Activity,
                            mItemData?.title,
                            "${mItemData?.visitAmount}人已加入学习",
                            "",
                            mItemData?.shareH5Url
                        )
                    }
                }
            })

            //设置点赞的点击事件
            rootView.findViewById<View>(R.id.mLikeClickView).setOnClickListener(object :
                OnSingleClickListener() {
                // A user who is not logged in is sent to the login screen, and no like state
                // changes.
                override fun onSingleClick(v: View?) {
                    if (!AccountManager.getInstance().hasUserLogined()) {
                        LoginActivity.start(rootView.context, "好学")
                        return
                    }
                    // An unliked item is liked. Anything else, including a null item, is unliked.
                    // For example, isLike 0 with likeAmount 12 becomes isLike 1 with 13 and sends
                    // StudiousLikeParam(1, videoId). A second tap gives isLike 0 with 12 and sends
                    // (0, videoId). A null item sends (0, 0L).
                    val param = if (mItemData != null && mItemData.isLike == 0) {
                        GrowingIOSdk.sendEvent(
                            "Video_Like",
                            mapOf(
                                "SourcePage" to "IP主页",
                                "group" to "${mItemData.groupName}-${mItemData.groupId}",
                                "video" to "${mItemData.title}-${mItemData.videoId}",
                                "ip" to "${mItemData.ipInfo.name}-${mItemData.ipInfo.id}"
                            )
                        )
                        mItemData.isLike = 1
                        mItemData.likeAmount = mItemData.likeAmount + 1
                        rootView.findViewById<TextView>(R.id.mLikeTv).setTextColor(Color.parseColor("#FFA764FE"))
                        playBigLike()
                        StudiousLikeParam(1, mItemData.videoId)
                    } else {
                        // The unlike path cancels the Lottie animation, which hides it through the
                        // cancel listener. It then shows the static icon with the unliked
                        // drawable.
                        mItemData?.isLike = 0
                        mItemData?.likeAmount = (mItemData?.likeAmount ?: 0) - 1
                        rootView.findViewById<TextView>(R.id.mLikeTv).setTextColor(Color.parseColor("#FF232533"))
                        rootView.findViewById<ImageView>(R.id.mLikeIv).visible()
                        rootView.findViewById<ImageView>(R.id.mLikeIv)
                            .setImageResource(R.drawable.study_like_small_nor)
                        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).cancelAnimation()
                        StudiousLikeParam(0, mItemData?.videoId ?: 0L)
                    }
                    //点赞之后 刷新列表
                    RxBus.getInstance().post(
                        RxEvents.ListUpdateStudiosLikeEvent(
                            mItemData?.videoId ?: 0L,
                            param.like != 0,
                            mItemData?.likeAmount ?: 0
                        )
                    )
                    //点赞之后 刷新详情
                    RxBus.getInstance().post(
                        RxEvents.DetailUpdateStudiosLikeEvent(
                            mItemData?.videoId ?: 0L,
                            param.like != 0,
                            mItemData?.likeAmount ?: 0
                        )
                    )
                    // The count is written with toString, not NumberFormatUtils.formatNum, so its
                    // format can differ from the bound value until the row is bound again.
                    rootView.findViewById<TextView>(R.id.mLikeTv).text = mItemData?.likeAmount.toString()
                    // The latest like request is kept in subscriber. Earlier requests are left to
                    // finish so each one can still roll back on failure.
                    subscriber =
                        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.videoLike(param),
                            object : BaseNewSubscriber<Boolean?>() {
                                // On success nothing is done, because the views already show the
                                // new state.
                                override fun onNewSuccess(data: Boolean?) {
                                }

                                override fun onNewFailed(
                                    errCode: Int,
                                    msg: String,
                                    data: Boolean?,
                                    hasShowToast: Boolean
                                ) {
                                    // The rollback inverts whatever state the item holds now. If
                                    // an unlike to 12 fails, isLike 0 becomes 1 and the count
                                    // returns to 13. If a like to 13 fails, it goes back to 12.
                                    // The icon is set directly and no animation is played.
                                    if (mItemData != null && mItemData.isLike == 0) {
                                        mItemData.isLike = 1
                                        mItemData.likeAmount = mItemData.likeAmount + 1
                                        rootView.findViewById<TextView>(R.id.mLikeTv).setTextColor(Color.parseColor("#FFA764FE"))
                                        rootView.findViewById<ImageView>(R.id.mLikeIv)
                                            .setImageResource(R.drawable.study_like_click)
                                    } else {
                                        mItemData?.isLike = 0
                                        mItemData?.likeAmount = (mItemData?.likeAmount ?: 0) - 1
                                        rootView.findViewById<TextView>(R.id.mLikeTv).setTextColor(Color.parseColor("#FF232533"))
                                        rootView.findViewById<ImageView>(R.id.mLikeIv)
                                            .setImageResource(R.drawable.study_like_small_nor)
                                    }
                                    rootView.findViewById<TextView>(R.id.mLikeTv).text = mItemData?.likeAmount.toString()
                                    // The restored state is announced again, so list and detail
                                    // screens that took the earlier events are corrected.
                                    RxBus.getInstance().post(
                                        RxEvents.ListUpdateStudiosLikeEvent(
                                            mItemData?.videoId ?: 0L,
                                            mItemData?.isLike == 1,
                                            mItemData?.likeAmount ?: 0
                                        )
                                    )
                                    RxBus.getInstance().post(
                                        RxEvents.DetailUpdateStudiosLikeEvent(
                                            mItemData?.videoId ?: 0L,
                                            mItemData?.isLike == 1,
                                            mItemData?.likeAmount ?: 0
                                        )
                                    )
                                }
                            })
                }
            })

            //视频信息
            val aliyunVideoVOList = mItemData?.aliyunVideoVOList
            rootView.findViewById<TextView>(R.id.mVideoTitleTv).text = mItemData?.title
            rootView.findViewById<TextView>(R.id.mPeopleTv).text =
                NumberFormatUtils.formatNum(mItemData?.visitAmount ?: 0, false)
            rootView.findViewById<TextView>(R.id.mLikeTv).text =
                NumberFormatUtils.formatNum(mItemData?.likeAmount ?: 0, false)
            // The duration is taken from the first video. Without videos it is shown as 0.
            if (!aliyunVideoVOList.isNullOrEmpty()) {
                // A null first entry gives 0. The value passed to formatMs is videoTime times 10,
                // so a videoTime of 6000 is formatted as 60000.
                val duration: Long = aliyunVideoVOList.get(0)?.videoTime ?: 0
                rootView.findViewById<TextView>(R.id.mDurationTv).text = TimeFormater.formatMs(duration * 10)
            } else {
                rootView.findViewById<TextView>(R.id.mDurationTv).text = TimeFormater.formatMs(0)
            }
            // The color and icon follow isLike on every bind. A null item falls into the liked
            // branch.
            if (mItemData != null && mItemData.isLike == 0) {
                rootView.findViewById<TextView>(R.id.mLikeTv).setTextColor(Color.parseColor("#FF232533"))
                rootView.findViewById<ImageView>(R.id.mLikeIv).setImageResource(R.drawable.study_like_small_nor)
            } else {
                rootView.findViewById<TextView>(R.id.mLikeTv).setTextColor(Color.parseColor("#FFA764FE"))
                rootView.findViewById<ImageView>(R.id.mLikeIv).setImageResource(R.drawable.study_like_click)
            }
            // createTime is shown as given, with no formatting here.
            rootView.findViewById<TextView>(R.id.mTimeTv).text = mItemData?.createTime
            GlideLoader.get(rootView.context).displayImage(
                mItemData?.poster,
                rootView.findViewById<RoundedImageView>(R.id.mPosterIV),
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE
            )
        }

        /**
         * The static icon is hidden while the animation plays. When the animation ends, the liked
         * icon is shown and the animation view is hidden. When it is cancelled, only the animation
         * view is hidden, and the unlike path restores the icon itself.
         */
        private fun playBigLike() {
            rootView.findViewById<ImageView>(R.id.mLikeIv).invisible()
            // Cancelling before visible() lets any cancel listener from an earlier tap hide the
            // view first. The view is then shown again for the new run.
            rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).cancelAnimation()
            rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).visible()
            rootView.findViewById<LottieAnimationView>(R.id.mLikeAv)
                .addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // After the animation, the static icon comes back showing the liked
                        // drawable, which matches the state set in the like branch.
                        rootView.findViewById<ImageView>(R.id.mLikeIv).visible()
                        rootView.findViewById<ImageView>(R.id.mLikeIv).setImageResource(R.drawable.study_like_click)
                        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).invisible()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).invisible()
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
            rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).playAnimation()
        }
    }
}

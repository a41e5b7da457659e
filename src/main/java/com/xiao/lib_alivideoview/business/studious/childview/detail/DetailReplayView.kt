/*
 * Shows the overlay that appears when a detail-page video finishes, offering replay, like, share,
 * back and, when one exists, the next video. initView inflates the layout, stacks a
 * DetailShareView on top, posts click binding and lays out once. Two flags, isFullScreen and
 * hasNextVideo, select one of four inner layouts: big or small, with or without a next item.
 * setScreenModeStatus, setNextVideo and setNoNextVideo change those flags. A single click listener
 * compares the tapped view against ids, updates local like state, forwards the action to
 * OnReplayInfoListener and closes the share panel.
 */
package com.xiao.lib_alivideoview.business.studious.childview.detail

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.tipsview.ReplayView
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener

/**
 * 功能：重播界面
 */
class DetailReplayView constructor(context: Context) : ReplayView(context) {

    /**
     * Callbacks to the host screen. Every call made from this class passes true to onShare,
     * whatever the current screen mode.
     */
    interface OnReplayInfoListener {
        
        fun onBack()
        
        fun onLike(isLike : Boolean)
        
        fun onReplay()
        
        fun onShare(isFullScreen : Boolean) 
        
        fun onNext()
    }

    /**
     * Nullable, and every call goes through a safe call, so with no listener set, taps still
     * update the local like UI and replay still reaches the inherited replay listener.
     */
    private var replayInfoListener: OnReplayInfoListener? = null

    /**
     * inflate with attachToRoot true returns the parent, so this holds this view itself. Lookups
     * therefore search both the inflated layout and the added share view. Methods that touch it
     * need initView to have run first.
     */
    private lateinit var rootView: View

    /**
     * Added after the inflated layout, so it draws above every replay layout.
     */
    private lateinit var shareView: DetailShareView

    /**
     * Routes every tappable view to the shared clickListener. Both big layouts, the with-next and
     * no-next versions, and both small back buttons get the same listener, so the dispatcher must
     * list each id.
     */
    private fun bindClickListeners() {
        // 分享视图
        shareView.setShareListener(object : DetailShareView.OnShareListener {
            // Share requests from the panel itself reach the host with the same full-screen flag
            // as the share buttons.
            override fun onShare() {
                replayInfoListener?.onShare(true)
            }
        })
        // 根布局
        rootView.setOnClickListener(clickListener)
        // Registering a listener makes the root clickable. Taps on blank parts of the overlay are
        // consumed here and then ignored by the dispatcher.
        rootView.findViewById<View>(R.id.mSmallReplayClickView).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mBigReplayBlankIv).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.mBigLikeClick).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mBigShareBlankIv).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mBigBackIv).setOnClickListener(clickListener)
        // 无下一个
        rootView.findViewById<View>(R.id.mNoBigReplayClick).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.mNoSmallReplayClick).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.mNoBigLikeClick).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.mNoBigShareClick).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mNoBigBackIv).setOnClickListener(clickListener)
        // 小层返回按钮
        rootView.findViewById<ImageView>(R.id.mNoSmallBackIv).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mSmallBackIv).setOnClickListener(clickListener)
        // 有下一个
        rootView.findViewById<View>(R.id.mBigNextClick).setOnClickListener(clickListener)
        rootView.findViewById<TextView>(R.id.mSmallNextTitleTv).setOnClickListener(clickListener)
        rootView.findViewById<RoundedImageView>(R.id.mSmallNextCoverMaskIv)
            .setOnClickListener(clickListener)
    }

    /**
     * Becomes true for any mode other than Small, including null, in setScreenModeStatus.
     */
    private var isFullScreen = false
    /**
     * Set by setNextVideo and setNoNextVideo. It changes the inner layouts only on the next
     * updateNextLayout pass.
     */
    private var hasNextVideo = false

    /**
     * Set from outside by setLike and toggled by like taps. The count is shown only while liked;
     * otherwise both texts show the label.
     */
    private var isLiked = false
    /**
     * Example: after setLike(false, 10), a tap makes it 11 and both texts read "11". A second tap
     * makes it 10 again and both show the label instead of a number.
     */
    private var likeCount = 0

    /**
     * 隐藏点赞视图
     */
    private fun hideLikeViews() {
        // Hides the click area, icon and text in both the with-next and no-next big layouts, so no
        // like control remains in full screen.
        rootView.findViewById<View>(R.id.mBigLikeClick).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.mBigLikeIv).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.mBigLikeTv).visibility = View.GONE
        rootView.findViewById<View>(R.id.mNoBigLikeClick).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.mNoBigLikeIv).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.mNoBigLikeTv).visibility = View.GONE
    }

    /**
     * 显示分享
     */
    private fun showShareIfFullScreen() {
        // In small mode a share tap only notifies the host; no panel opens.
        if (isFullScreen) {
            shareView.show()
        }
    }

    /**
     * 播放点赞动画
     */
    private fun playLikeAnimation() {
        // The static icon is hidden while the animation plays in its place; the like tap switches
        // its image to the liked drawable.
        rootView.findViewById<ImageView>(R.id.mBigLikeIv).invisible()
        // Cancelling first fires the previous listener's cancel handler, which hides the view. It
        // must be made visible again afterwards, or the animation would play while hidden.
        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).cancelAnimation()
        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).visible()
        // The previous listener is replaced on every like, and the new one hides the animation view
        // whenever it is cancelled.
        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).removeAllAnimatorListeners()
        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv)
            .addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Nothing happens on end, so the view stays on its last frame. It is hidden only
                // by a cancel or by a full-screen updateNextLayout pass.
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).gone()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).playAnimation()
    }

    /**
     * Views are looked up by id on every tap. An id missing from the layout gives null, so its
     * comparison is simply false for a real view.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == rootView) {
                // 点击根布局不做处理
            } else if (v == rootView.findViewById<View>(R.id.mSmallReplayClickView)
                || v == rootView.findViewById<View>(R.id.mBigReplayBlankIv)
                || v == rootView.findViewById<View>(R.id.mNoBigReplayClick)
                || v == rootView.findViewById<View>(R.id.mNoSmallReplayClick)
            ) {
                // 重播
                mOnReplayClickListener.onReplay()
                // The inherited replay listener runs before the host callback, and then the share
                // panel is closed.
                replayInfoListener?.onReplay()
                shareView.hide(false)
            } else if (v == rootView.findViewById<View>(R.id.mBigLikeClick)
                || v == rootView.findViewById<View>(R.id.mNoBigLikeClick)
            ) {
                // 点赞
                if (isLiked) {
                    // 取消点赞
                    isLiked = false
                    // The static icon is restored, and the cancel makes the animation's cancel
                    // handler hide the Lottie view.
                    rootView.findViewById<ImageView>(R.id.mBigLikeIv).visible()
                    rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).cancelAnimation()
                    rootView.findViewById<ImageView>(R.id.mBigLikeIv)
                        .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_nor)
                    rootView.findViewById<ImageView>(R.id.mNoBigLikeIv)
                        .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_nor)
                    rootView.findViewById<TextView>(R.id.mBigLikeTv).text = "点赞"
                    // The count is kept even though the texts show only the label while not liked,
                    // so a later like displays the next number.
                    likeCount--
                    rootView.findViewById<TextView>(R.id.mBigLikeTv)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    rootView.findViewById<TextView>(R.id.mNoBigLikeTv).text = "点赞"
                    rootView.findViewById<TextView>(R.id.mNoBigLikeTv)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    // 点赞
                    isLiked = true
                    // The icon is already swapped here but stays invisible behind the animation
                    // until an unlike makes it visible again.
                    playLikeAnimation()
                    rootView.findViewById<ImageView>(R.id.mBigLikeIv)
                        .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_click)
                    rootView.findViewById<ImageView>(R.id.mNoBigLikeIv)
                        .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_click)
                    rootView.findViewById<TextView>(R.id.mBigLikeTv)
                        .setTextColor(Color.parseColor("#A764FE"))
                    rootView.findViewById<TextView>(R.id.mNoBigLikeTv)
                        .setTextColor(Color.parseColor("#A764FE"))
                    likeCount++
                    rootView.findViewById<TextView>(R.id.mBigLikeTv).text = likeCount.toString()
                    rootView.findViewById<TextView>(R.id.mNoBigLikeTv).text = likeCount.toString()
                }
                // The host gets the new state after the local toggle. Nothing here rolls the UI
                // back if the host's request fails.
                replayInfoListener?.onLike(isLiked)
                shareView.hide(false)
            } else if (v == rootView.findViewById<View>(R.id.mBigShareBlankIv)
                || v == rootView.findViewById<View>(R.id.mNoBigShareClick)
            ) {
                // 分享
                replayInfoListener?.onShare(true)
                // The host is told about the share even in small mode; the panel opens only in
                // full screen.
                showShareIfFullScreen()
            } else if (v == rootView.findViewById<View>(R.id.mBigBackIv)
                || v == rootView.findViewById<View>(R.id.mSmallBackIv)
                || v == rootView.findViewById<View>(R.id.mNoBigBackIv)
                || v == rootView.findViewById<View>(R.id.mNoSmallBackIv)
            ) {
                // 返回
                replayInfoListener?.onBack()
                shareView.hide(false)
            } else if (v == rootView.findViewById<View>(R.id.mBigNextClick)
                || v == rootView.findViewById<View>(R.id.mSmallNextTitleTv)
                || v == rootView.findViewById<View>(R.id.mSmallNextCoverMaskIv)
            ) {
                // 下一个
                replayInfoListener?.onNext()
                shareView.hide(false)
            }
        }
    }

    /**
     * 更新下一个的布局
     */
    private fun updateNextLayout() {
        // Exactly one of the four inner layouts ends up visible. Example: isFullScreen false with
        // hasNextVideo true leaves only mHasSmallLayout visible. Like views are touched only in
        // the full-screen branch, and the login check is repeated on every pass.
        if (isFullScreen) {
            // 全屏
            if (hasNextVideo) {
                // 有下一个
                rootView.findViewById<ConstraintLayout>(R.id.mHasBigLayout).visibility =
                    View.VISIBLE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextBigLayout).visibility =
                    View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mHasSmallLayout).visibility =
                    View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextSmallLayout).visibility =
                    View.GONE
            } else {
                // 没有下一个
                rootView.findViewById<ConstraintLayout>(R.id.mHasBigLayout).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextBigLayout).visibility =
                    View.VISIBLE
                rootView.findViewById<ConstraintLayout>(R.id.mHasSmallLayout).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextSmallLayout).visibility =
                    View.GONE
            }
            // 登录后才显示点赞
            if (AccountManager.getInstance().hasUserLogined()) {
                showLikeViews()
            } else {
                hideLikeViews()
            }
            // Clears any finished like animation left on screen from an earlier like whenever the
            // full-screen layout is rebuilt.
            rootView.findViewById<LottieAnimationView>(R.id.mLikeAv).invisible()
        } else {
            // 小屏
            if (hasNextVideo) {
                // 有下一个
                rootView.findViewById<ConstraintLayout>(R.id.mHasBigLayout).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextBigLayout).visibility =
                    View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mHasSmallLayout).visibility =
                    View.VISIBLE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextSmallLayout).visibility =
                    View.GONE
            } else {
                // 没有下一个
                rootView.findViewById<ConstraintLayout>(R.id.mHasBigLayout).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextBigLayout).visibility =
                    View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mHasSmallLayout).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.mNoNextSmallLayout).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * 显示点赞视图
     */
    private fun showLikeViews() {
        rootView.findViewById<View>(R.id.mBigLikeClick).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.mBigLikeIv).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.mBigLikeTv).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.mNoBigLikeClick).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.mNoBigLikeIv).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.mNoBigLikeTv).visibility = View.VISIBLE
    }


    /**
     * Order matters: the share view is added after inflation so it sits on top, and the first
     * layout pass runs with both flags false, so the small no-next layout shows.
     */
    override fun initView() {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_studious_detail_video_replay, this, true)
        shareView = DetailShareView(context)
        addView(shareView)
        // 布局完成后再绑定点击事件
        post {
            // Until this posted runnable runs, none of the child views has a click listener.
            bindClickListeners()
        }
        updateNextLayout()
    }

    /**
     * Sizes the spacer views around the notch and system bars. Any exception, such as a missing
     * view, silently stops the remaining assignments.
     */
    fun setCutOut(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        try {
            // Both top spacers use the status bar height.
            rootView.findViewById<View>(R.id.mTopBlank).layoutParams.height =
                DisplayUtil.getStatusBarHeight(context)
            rootView.findViewById<View>(R.id.mNoTopBlank).layoutParams.height =
                DisplayUtil.getStatusBarHeight(context)
            // Both left spacers take their width from safeInsetTop, with 1 used when it is 0.
            // Example: 0 gives 1, and 80 gives 80.
            rootView.findViewById<View>(R.id.mLeftBlank).layoutParams.width =
                if (safeInsetTop == 0) 1 else safeInsetTop
            rootView.findViewById<View>(R.id.mNoLeftBlank).layoutParams.width =
                if (safeInsetTop == 0) 1 else safeInsetTop
            // The right spacer matches the navigation bar height, or 1 when there is no bar.
            rootView.findViewById<View>(R.id.mRightBlank).layoutParams.width =
                if (DisplayUtil.getNavigationBarHeight(context) != 0)
                    DisplayUtil.getNavigationBarHeight(context) else 1
        } catch (e: Exception) {
        }
    }

    /**
     * 设置播放视频信息
     */
    fun setInfo(info: PlayingVideoVO) {
        // Null fields become empty strings before they reach the share panel.
        shareView.setInfo(
            info.mClickUrl ?: "",
            info.mTitle ?: "",
            info.mDescribe ?: "",
            info.mIconUrl ?: ""
        )
    }

    /**
     * Overwrites the local like state that later taps toggle from. Unlike a tap, it leaves the
     * Lottie view and the static icon's visibility untouched.
     */
    fun setLike(isLike: Boolean, likeCount: Int) {
        this.isLiked = isLike
        this.likeCount = likeCount
        if (isLike) {
            rootView.findViewById<ImageView>(R.id.mBigLikeIv)
                .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_click)
            rootView.findViewById<ImageView>(R.id.mNoBigLikeIv)
                .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_click)
            rootView.findViewById<TextView>(R.id.mBigLikeTv).text = likeCount.toString()
            rootView.findViewById<TextView>(R.id.mBigLikeTv)
                .setTextColor(Color.parseColor("#A764FE"))
            rootView.findViewById<TextView>(R.id.mNoBigLikeTv).text = likeCount.toString()
            rootView.findViewById<TextView>(R.id.mNoBigLikeTv)
                .setTextColor(Color.parseColor("#A764FE"))
        } else {
            rootView.findViewById<ImageView>(R.id.mBigLikeIv)
                .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_nor)
            rootView.findViewById<ImageView>(R.id.mNoBigLikeIv)
                .setImageResource(R.drawable.icon_detailpages_fullscreenvideo_like_nor)
            rootView.findViewById<TextView>(R.id.mBigLikeTv).text = "点赞"
            rootView.findViewById<TextView>(R.id.mBigLikeTv)
                .setTextColor(Color.parseColor("#FFFFFF"))
            rootView.findViewById<TextView>(R.id.mNoBigLikeTv).text = "点赞"
            rootView.findViewById<TextView>(R.id.mNoBigLikeTv)
                .setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Swaps the outer with-next and no-next frames immediately. The same cover goes to both the
     * small and big thumbnails. The inner layouts follow the new flag only after the next
     * setScreenModeStatus.
     */
    fun setNextVideo(cover: String, title: String) {
        hasNextVideo = true
        rootView.findViewById<FrameLayout>(R.id.mHasNextLayout).visibility = View.VISIBLE
        rootView.findViewById<FrameLayout>(R.id.mNoNextLayout).visibility = View.GONE
        GlideLoader.get(this)
            .displayImage(
                cover,
                rootView.findViewById<RoundedImageView>(R.id.mSmallNextCoverIv),
                GlideLoader.DEFAULT_OPTIONS_NORMAL
            )
        GlideLoader.get(this)
            .displayImage(
                cover,
                rootView.findViewById<RoundedImageView>(R.id.mBigNextCoverIv),
                GlideLoader.DEFAULT_OPTIONS_NORMAL
            )
        rootView.findViewById<TextView>(R.id.mBigNextTitleTv).text = title
        rootView.findViewById<TextView>(R.id.mSmallNextTitleTv).text = title
    }

    fun setNoNextVideo() {
        // Only the outer frames change here; the inner layout choice waits for the next
        // updateNextLayout pass.
        hasNextVideo = false
        rootView.findViewById<FrameLayout>(R.id.mHasNextLayout).visibility = View.GONE
        rootView.findViewById<FrameLayout>(R.id.mNoNextLayout).visibility = View.VISIBLE
    }

    fun setReplayInfoListener(listener: OnReplayInfoListener?) {
        this.replayInfoListener = listener
    }

    override fun setScreenModeStatus(mode: AliScreenMode?) {
        // Any mode other than Small, including null, counts as full screen. The share panel is
        // closed before the relayout, so it never stays open across a mode change.
        isFullScreen = mode != AliScreenMode.Small
        shareView.hide(false)
        updateNextLayout()
    }
}

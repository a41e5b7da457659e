/*
 * A tips overlay on the video that shows one of three states, each time hiding the other two: the
 * loading spinner from its own layout, an error view, or a replay view. The error and replay views
 * are built on first use. Setters only store cut-out insets, the current video, like state and
 * next-video info in fields; showReplayTipView copies that state into the replay view every time
 * it is shown. Actions from the replay view are forwarded to the OnReplayInfoListener given to
 * setReplayInfoListener.
 */
package com.xiao.lib_alivideoview.business.studious.childview.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible

/**
 * 阿里云提示信息ChildView View
 */
class DetailTipsView : TipsView {

    /**
     * Callbacks relayed one to one from the replay view's own listener.
     */
    interface OnReplayInfoListener {
        fun onLike(isLike: Boolean)
        fun onShare(isFullScreen: Boolean)
        fun onBack()
        fun onNext()
        fun onReplay()
    }

    private lateinit var rootView: View

    constructor(context: Context?) : super(context){
        this.initRootView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.initRootView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initRootView()
    }

    // 配置参数
    private var cutOutLeft: Int = 0
    /**
     * The cut-out values reach the replay view only when showReplayTipView first creates it; later
     * setCutOut calls stay in these fields.
     */
    private var cutOutTop: Int = 0
    private var cutOutRight: Int = 0
    private var cutOutBottom: Int = 0
    private var replayInfoListener: OnReplayInfoListener? = null
    /**
     * Checked with isInitialized before use, so showing the replay view before setInfo leaves out
     * the video details.
     */
    private lateinit var playingVideo: PlayingVideoVO
    private var screenMode: AliScreenMode = AliScreenMode.Small
    /**
     * An empty title or cover means there is no next video; both must be non-empty for the
     * next-video tip.
     */
    private var nextVideoTitle: String = ""
    private var nextVideoCover: String = ""
    /**
     * setLike and setNextCourseTips both write the like state, and the last call wins.
     */
    private var liked: Boolean = false
    private var likeCount: Int = 0

    //初始化根节点
    fun initRootView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_studious_detail_video_tips, this, true)
    }

    override fun setScreenModeStatus(mode: AliScreenMode?) {
        super.setScreenModeStatus(mode)
        // Null is stored as Small, but children are updated only when a non-null mode is given.
        this.screenMode = mode ?: AliScreenMode.Small
        mode?.let {
            mReplayView?.setScreenModeStatus(it)
            mErrorView?.setScreenModeStatus(it)
            mLoadingView?.setScreenModeStatus(it)
        }

    }

    override fun hideBufferLoadingTipView() {
        super.hideBufferLoadingTipView()
        //隐藏正在加载圆圈
        rootView.findViewById<ProgressBar>(R.id.mLoadingBar).visibility = GONE

    }

    /**
     * Does not call super; does nothing if the error view was never created.
     */
    override fun hideErrorTipView() {
        mErrorView?.gone()
    }

    /**
     * Only the spinner is hidden here, and super is not called.
     */
    override fun hideNetLoadingTipView() {
        val loadingBar = rootView.findViewById<ProgressBar>(R.id.mLoadingBar)
        loadingBar.gone()
    }

    override fun hideReplayTipView() {
        mReplayView?.gone()
    }

    /**
     * 设置安全区域
     */
    fun setCutOut(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        this.cutOutLeft = safeInsetLeft
        this.cutOutTop = safeInsetTop
        this.cutOutRight = safeInsetRight
        this.cutOutBottom = safeInsetBottom
    }

    /**
     * 设置当前课程数据
     */
    fun setInfo(info: PlayingVideoVO) {
        this.playingVideo = info

    }

    /**
     * 设置当前课程是否点赞
     */
    fun setLike(isLike: Boolean, likeCount: Int) {
        this.liked = isLike
        this.likeCount = likeCount
    }

    /**
     * 设置下一个课程信息
     */
    fun setNextCourseTips(info: PlayingVideoVO) {
        // Null values become empty strings, which later select setNoNextVideo. Example: title
        // present but cover null gives cover "", so no next video is shown.
        this.nextVideoCover = info.nextVideoCover ?: ""
        this.nextVideoTitle = info.nextVideoTitle ?: ""
        this.liked = info.isLike ?: false
        this.likeCount = info.mLikeCount ?: 0

    }

    fun setReplayInfoListener(listener: OnReplayInfoListener) {
        this.replayInfoListener = listener
    }

    /**
     * 显示缓冲时页面状态
     */
    override fun showBufferLoadingTipView() {
        rootView.findViewById<ProgressBar>(R.id.mLoadingBar).visible()
        mReplayView?.gone()
        mErrorView?.gone()
    }

    /**
     * 错误页面
     */
    override fun showErrorTipView(errorCode: Int, errorEvent: String?, errorMsg: String?) {
        // The error view is created on the first error and reused; the code, event and message are
        // not passed to it.
        if (mErrorView == null) {
            mErrorView = DetailErrorView(context)
            mErrorView?.setOnRetryClickListener(onRetryClickListener)
            mErrorView?.setOnBackClickListener(onTipsViewBackClickListener)
            addSubView(mErrorView)
        }
        rootView.findViewById<ProgressBar>(R.id.mLoadingBar).gone()
        mReplayView?.gone()
        mErrorView?.visible()
    }

    /**
     * 显示网络缓冲提示
     */
    override fun showNetLoadingTipView() {
        rootView.findViewById<ProgressBar>(R.id.mLoadingBar).visible()
        mReplayView?.gone()
        mErrorView?.gone()
    }

    /**
     * 重播页面
     */
    override fun showReplayTipView() {
        // The replay view is built once; its cut-out and click listeners are set only at creation.
        if (mReplayView == null) {
            mReplayView = DetailReplayView(context)
            (mReplayView as DetailReplayView).setCutOut(cutOutLeft, cutOutTop, cutOutRight, cutOutBottom)
            (mReplayView as DetailReplayView).setOnBackClickListener(onTipsViewBackClickListener)
            (mReplayView as DetailReplayView).setOnReplayClickListener(onReplayClickListener)


            addSubView(mReplayView)
        }
        // mReplayView is typed in the superclass, so this check guards the casts below.
        if (mReplayView is DetailReplayView) {
            (mReplayView as DetailReplayView).setLike(liked, likeCount)

            if(::playingVideo.isInitialized) {
                (mReplayView as DetailReplayView).setInfo(playingVideo)
            }

           if(nextVideoCover.isNotEmpty() && nextVideoTitle.isNotEmpty()) {
               (mReplayView as DetailReplayView).setNextVideo(nextVideoCover, nextVideoTitle)
           }else{
               (mReplayView as DetailReplayView).setNoNextVideo()
           }
            (mReplayView as DetailReplayView).setReplayInfoListener(null)
            (mReplayView as DetailReplayView).setReplayInfoListener(object : DetailReplayView.OnReplayInfoListener{
                // replayInfoListener is read when the event fires, so a listener set later still
                // gets events, and a null one drops them.
                override fun onLike(isLike: Boolean) {
                    replayInfoListener?.onLike(isLike)
                }

                override fun onShare(isFullScreen: Boolean) {
                    replayInfoListener?.onShare(isFullScreen)
                }

                override fun onBack() {
                    replayInfoListener?.onBack()
                }

                override fun onNext() {
                    replayInfoListener?.onNext()
                }

                override fun onReplay() {
                    replayInfoListener?.onReplay()
                }

            })
            // Screen mode is applied again on every show, after the content is set.
            mReplayView?.setScreenModeStatus(screenMode)
        }
        // The spinner and error view are hidden so only the replay view stays visible.
        rootView.findViewById<ProgressBar>(R.id.mLoadingBar).gone()
        mReplayView?.visible()
        mErrorView?.gone()
    }
}

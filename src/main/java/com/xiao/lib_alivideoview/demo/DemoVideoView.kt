/*
 * Extends the player view to play a list of ids one after another, inside a clip with rounded
 * corners. prepareAuthList decides whether a call restarts, resumes or loads a new list. Loading
 * goes through prepareAuth, which shows the loading state and hands the id to playWithAuthId. The
 * completion listener moves currentPosition through the list and, after the last item, shows the
 * replay view and sets complete; the prepared listener clears it again. gotoDetail sets
 * fromDetail, so the next call with the same list restarts rather than resumes. A separate path
 * fetches STS credentials and prepares a VidSts source.
 */
package com.xiao.lib_alivideoview.demo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView
import com.xiao.peiyou.common.network.bo.response.oss.VideoPlaySts
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.framework.util.DisplayUtil

class DemoVideoView : AliVodPlayerView {

    private var infoListener: OnVideoInfoListener? = null
    /**
     * Stays null until prepareAuthList receives a non-empty list. It is compared with equals
     * there, so lists holding the same ids count as the same list.
     */
    private var videoList: ArrayList<String>? = null
    /**
     * Index into videoList of the id now loaded. Only the completion listener advances it, and
     * only replayVideo or a new list sets it back to 0.
     */
    var currentPosition = 0
        private set
    private var autoPlay: Boolean = false
    private var coverSet = false
    private var coverUrl = ""
    private var complete: Boolean = false
    private var prepared: Boolean = false
    private var fromDetail = false


    /**
     * A new path is built on every draw with an 8dp corner radius at the current measured size.
     * The clip is set before super draws the children, so they are confined to the rounded shape.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        path.addRoundRect(
            RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
            DisplayUtil.dp2px(context, 8f).toFloat(),
            DisplayUtil.dp2px(context, 8f).toFloat(), Path.Direction.CW
        )
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Registers the prepared and completion listeners, then starts muted with volume 0f.
     */
    fun init() {
        setOnPreparedListener {
            complete = false
            // Reports code 8 to the info listener when preparation finishes; completion reports
            // code 0.
            infoListener?.onInfo(8)
            prepared = true
        }
        setOnCompletionListener {
            infoListener?.onInfo(0)
            // With no list, the finished video is treated as the last one.
            if (videoList == null || videoList?.isEmpty() == true) {
                showReplay()
                complete = true
                return@setOnCompletionListener
            }
            // Example: with size 3 and currentPosition 1, 3 > 2, so the index moves to 2 and that
            // id is loaded; at index 2, 3 > 3 fails and replay is shown.
            if (videoList?.size!! > currentPosition + 1) {
                currentPosition += 1
                prepareAuth(videoList!![currentPosition])
            } else {
                showReplay()
                complete = true
            }
        }
        setCurrentVolume(0f)
        dontSetCover()
    }

    /**
     * Never returns null; when a list is stored, the same instance is returned, not a copy.
     */
    fun getCurrentVideoList(): ArrayList<String> {
        return videoList ?: arrayListOf()
    }

    /**
     * The tips view and control view are optional; when either is null, its loading step is
     * skipped.
     */
    fun prepareAuth(aliyunPlayAuthId: String) {
        mTipsView?.showNetLoadingTipView()
        mControlView?.setIsMtsSource(false)
        mControlView?.startLoading()
        playWithAuthId(aliyunPlayAuthId)
    }

    fun playWithAuthId(aliyunPlayAuthId: String) {
    }

    fun prepareSts(id: String) {
        requestSts(id)
    }

    /**
     * On success, builds a VidSts from the requested vid and the returned credentials (all null if
     * data is null), turns on auto play and aspect fill, then prepares the source.
     */
    fun requestSts(vid: String) {
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.authApi.playSts,
            object : BaseNewSubscriber<VideoPlaySts?>() {
                override fun onNewSuccess(data: VideoPlaySts?) {
                    val vidSts = VidSts()
                    vidSts.vid = vid
                    vidSts.accessKeyId = data?.accessKeyId
                    vidSts.accessKeySecret = data?.accessKeySecret
                    vidSts.securityToken = data?.securityToken
                    vidSts.region = "cn-shenzhen"
                    setAutoPlay(true)
                    scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                    prepareVidsts(vidSts)
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: VideoPlaySts?,
                    hasShowToast: Boolean
                ) {
                }
            })
    }


    /**
     * Null or empty input is ignored. If complete with an equal list, it restarts from index 0. An equal
     * list resumes with start(), unless gotoDetail ran, which forces a restart. A different list
     * is stored and plays from its first id.
     */
    fun prepareAuthList(aliyunPlayAuthIdList: ArrayList<String>?) {
        if (aliyunPlayAuthIdList == null || aliyunPlayAuthIdList.isEmpty()) {
            return
        }
        if (complete && videoList == aliyunPlayAuthIdList) {
            replayVideo()
        } else {
            // ArrayList equality compares elements, so a fresh list with the same ids takes this
            // branch and resumes instead of loading again.
            if (videoList == aliyunPlayAuthIdList) {
                if (complete || fromDetail) {
                    fromDetail = false
                    replayVideo()
                } else {
                    start()
                }
            } else {
                // Loading a new list clears any pending gotoDetail restart and always starts from
                // the first id.
                fromDetail = false
                currentPosition = 0
                videoList = aliyunPlayAuthIdList
                prepareAuth(aliyunPlayAuthIdList[currentPosition])
            }
        }
    }

    /**
     * With no stored list, this falls back to rePlay on whatever source the parent holds;
     * otherwise playback restarts from the first id.
     */
    fun replayVideo() {
        if (videoList == null || videoList?.isEmpty() == true) {
            rePlay()
        } else {
            currentPosition = 0
            prepareAuth(videoList!![currentPosition])
        }
    }

    /**
     * Pauses, resets the controls and shows the stored cover again; fromDetail makes the next
     * prepareAuthList with an equal list restart from index 0.
     */
    fun gotoDetail() {
        fromDetail = true
        pauseVideo()
        mControlView?.reset()
        setCoverForce(coverUrl)
    }

    fun setVisitCount(count: Int) {
        getLocalControlView()
    }

    /**
     * Only stores the source and the playback settings; nothing here starts preparing it.
     */
    fun prepareUrl(url: String, autoPlay: Boolean) {
        val source = UrlSource()
        source.setUri(url)
        localSource = source
        setAutoPlay(autoPlay)
        scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
    }

    fun setIsAutoPlay(isAutoPlay: Boolean) {
        this.autoPlay = isAutoPlay
    }

    fun setLoopVideo(isLoop: Boolean) {
        super.setLoop(isLoop)
    }

    /**
     * Every call records the url for gotoDetail, but only the first call applies a cover to the
     * view.
     */
    fun setCover(url: String) {
        coverUrl = url
        if (!coverSet) {
            coverSet = true
            setCoverUriSelf(url)
        }
    }

    fun setOnInfoListener(listener: OnVideoInfoListener) {
        infoListener = listener
    }

    fun pauseVideo() {
        super.pause()
    }

    fun playVideo() {
        super.start()
    }

    fun isComplete(): Boolean {
        return complete
    }


    fun release() {
        super.onDestroy()
    }


    interface OnVideoInfoListener {
        fun onInfo(code: Int)
    }
}

/*
 * Plays lesson videos in a landscape player in one of three modes chosen from the launch extras:
 * direct playback URLs, a JSON list of videos played in sequence, or a single record video whose
 * watch status is fetched by loadData. The player reports events as numeric codes to
 * onVideoInfoListener, which drives the seek to a saved position, the next-video countdown,
 * auto-advance and the server uploads. There are two upload paths. uploadWatchInfo reports
 * progress and a watched flag in record mode and caches the position and any failed upload in
 * AliVideoPreference. uploadPlayInfo submits seconds played and play status in list mode. onResume
 * prepares playback and onStop pauses it; pendingResume and an open WatchVideoFoolProolDialog
 * decide whether returning to the page prepares the video again.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xiao.lib_alivideoview.business.preference.AliVideoPreference
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.hq.network.bean.request.SubmitVideoPlayInfoDto
import com.synolor.common.hq.network.bean.response.WordsVideoQuestion
import com.synolor.common.hq.network.retrofit.KRetrofitHq
import com.synolor.common.network.bean.request.curriculum.recordvideo.GetRecordVideoWatchInfoParams
import com.synolor.common.network.bean.request.curriculum.recordvideo.UpdateRecordVideoWatchInfoParams
import com.synolor.common.network.bean.response.curriculum.recordvideo.RecordVideoWatchStatusBO
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKQYXVideoFinishInfo
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.bus.RxBus
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.WatchVideoControlView
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.WatchVideoFoolProolDialog
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.WatchVideoListView
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.WatchVideoView
import kotlinx.android.synthetic.main.hq_activity_ten_recordvideo.*
import java.util.Locale
import java.util.Random

/**
 * 小学英语录播视频播放页
 *
 * 播放逻辑：
 * 1. 播放中每隔 10 秒提交视频播放情况
 * 2. 列表模式下，视频剩余 5 秒内显示下一个视频倒计时，播放完成后自动播放下一个
 * 3. 本地缓存播放位置和未上传成功的观看状态
 * 4. 播放进度满 90% 上传已看完状态
 * 5. 防呆检查：播放超过随机时长（30~40 分钟）后暂停并弹出防呆对话框，确认后继续播放
 * 6. 进入后台时主动上传视频播放情况
 */
class WatchVideoActivity : CommonActivity() {

    /**
     * Each extra is read from the intent on first access and falls back to an empty string or 0
     * when missing. These four identify the video only in record-mode requests and preference
     * keys.
     */
    private val classIdLazy = lazy { intent?.getStringExtra("classId") ?: "" }
    private val courseIdLazy = lazy { intent?.getStringExtra("courseId") ?: "" }
    private val courseNumLazy = lazy { intent?.getIntExtra("courseNum", 0) ?: 0 }
    private val videoIdLazy = lazy { intent?.getStringExtra("videoId") ?: "" }

    /**
     * A non-empty videoList selects list mode wherever the mode is checked, unless a playback URL
     * is also present. assignmentId must be above 0 for uploadPlayInfo and finishKqyxVideo to send
     * anything.
     */
    private val videoListLazy = lazy { intent?.getStringExtra("videoList") ?: "" }
    private val assignmentIdLazy = lazy { intent?.getIntExtra("assignmentId", 0) ?: 0 }

    /**
     * If any of the three URLs is non-empty, the page plays that URL directly. onResume and
     * onRetry pick OD first, then LD, then FD, and uploadPlayInfo sends nothing in this mode.
     */
    private val videoPlayUrlFdLazy = lazy { intent?.getStringExtra("videoPlayUrlFD") ?: "" }
    private val videoPlayUrlLdLazy = lazy { intent?.getStringExtra("videoPlayUrlLD") ?: "" }
    private val videoPlayUrlOdLazy = lazy { intent?.getStringExtra("videoPlayUrlOD") ?: "" }
    private val videoNameLazy = lazy { intent?.getStringExtra("videoName") ?: "" }

    /**
     * True only when launched through startFromTenKqyxPart. On completion the page then calls
     * finishKqyxVideo and closes instead of advancing, and uploadPlayInfo is skipped.
     */
    private val fromTenKqyxPartLazy = lazy { intent?.getBooleanExtra(EXTRA_FROM_TEN_KQYX_PART, false) ?: false }

    /**
     * Set only by loadData's success callback. uploadWatchInfo, restoreSavedProgress and the
     * code-10 progress checks act only while it is non-null with watchFlag 0, so list and URL
     * modes never upload watch info.
     */
    private var watchStatus: RecordVideoWatchStatusBO? = null
    private var foolProofDialog: WatchVideoFoolProolDialog? = null
    private var isPlaying = false
    /**
     * Set by onStop only when a video was playing, and cleared at the end of onResume. While it is
     * set, onResume skips preparing the video if the dialog is still showing. In record mode,
     * onResume prepares again only when it is set.
     */
    private var pendingResume = false
    /**
     * When true, the next start event (code 3) seeks to lastPlayPositionMs once, provided that
     * position is above 0. switchToVideo sets it again for each new video.
     */
    private var seekPending = true
    /**
     * Resume position in ms, taken from a list item's lastPlaySecond or from the cached preference
     * value. It is the seek target and the start point the dialog measures played time from.
     */
    private var lastPlayPositionMs = 0
    private var currentPositionMs = 0
    private var durationMs = 0
    /**
     * Baseline position for the dialog check in code 10. The check fires once playback runs more
     * than reportIntervalMinutes past it, then moves the baseline to the current position.
     */
    private var lastReportPositionMs = 0
    /**
     * Minutes of playback allowed before the dialog appears. It stays 0, which disables the check,
     * until restoreSavedProgress picks a value from 30 to 40.
     */
    private var reportIntervalMinutes = 0
    /**
     * Wall-clock time of the last uploadWatchInfo call or of the last start event. Code 10 uploads
     * again once 30 seconds have passed since it.
     */
    private var lastPlayTimeMs = 0L
    /**
     * Set by onUploadResult when a watched-flag upload returns while the status is still
     * unwatched. The completion event reads it to call markWatched, then clears it.
     */
    private var watchFinished = false

    /**
     * Parsed once from videoListJson. updateQuestionPlayStatus replaces entries with copies, so
     * items are always matched by videoId, not by reference.
     */
    private var videoQuestions: List<WordsVideoQuestion> = emptyList()
    private var currentQuestion: WordsVideoQuestion? = null

    /**
     * Each field holds the latest request of its kind, so a new call can unsubscribe the previous
     * one before starting.
     */
    private var loadSubscriber: BaseNewSubscriber<RecordVideoWatchStatusBO>? = null
    private var submitSubscriber: BaseNewSubscriber<Boolean>? = null

    private var countDownTimer: CountDownTimer? = null
    private var countingDown = false
    /**
     * Time of the last uploadPlayInfo made from a countdown tick. Because it starts at 0, the
     * first tick uploads at once.
     */
    private var lastReportTimeMs = 0L
    private val reportIntervalMs = 10_000L

    private val classId get() = classIdLazy.value
    private val courseId get() = courseIdLazy.value
    private val courseNum get() = courseNumLazy.value
    private val videoId get() = videoIdLazy.value
    private val videoListJson get() = videoListLazy.value
    private val assignmentId get() = assignmentIdLazy.value
    private val videoPlayUrlFd get() = videoPlayUrlFdLazy.value
    private val videoPlayUrlLd get() = videoPlayUrlLdLazy.value
    private val videoPlayUrlOd get() = videoPlayUrlOdLazy.value
    private val videoName get() = videoNameLazy.value
    private val fromTenKqyxPart get() = fromTenKqyxPartLazy.value

    override fun getContentViewId(): Int {
        return R.layout.hq_activity_ten_recordvideo
    }

    override fun getStatisticTag(): String {
        return "HqTenRecordVideoActivity"
    }

    override fun hasFragment(): Boolean {
        return false
    }

    /**
     * Only list mode has data to parse. If parsing throws, the stack trace is printed and
     * currentQuestion stays null, so onResume shows the '视频信息异常' error tip.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (videoListJson.isNotEmpty()) {
            try {
                videoQuestions = Gson().fromJson(videoListJson, object : TypeToken<List<WordsVideoQuestion>>() {}.type) ?: emptyList()
                selectInitialVideo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initializeViews() {
        // The screen stays on during playback and the page is locked to landscape. forceLandscape
        // runs again on each resume and each orientation change.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        forceLandscape()
        mVideoView.setOnInfoListener(onVideoInfoListener)
        mVideoView.setOnNetworkErrorListener(onNetworkErrorListener)
        if (videoPlayUrlFd.isNotEmpty() || videoPlayUrlLd.isNotEmpty() || videoPlayUrlOd.isNotEmpty()) {
            // Posted, so it runs on a later pass of the main-thread queue after initializeViews
            // returns. onResume also hides the button directly.
            mVideoView.post { hideTrackButtonAction(this) }
        }
        // A tapped entry switches playback only when its id is in videoQuestions and differs from
        // the current one. switchToVideo repeats the same-id guard.
        mVideoView.setOnVideoListItemClickListener(object : WatchVideoView.OnVideoListItemClickListener {
            override fun onVideoItemSelected(videoId: String) {
                val question = videoQuestions.firstOrNull { it.videoId == videoId }
                if (question != null && question.videoId != currentQuestion?.videoId) {
                    switchToVideo(question)
                }
            }
        })
        // Seek and gesture listeners are also attached on a later pass of the main-thread queue,
        // and only if the control view is a WatchVideoControlView.
        mVideoView.post { setupControlListeners(this) }
        // Marks the currentQuestion chosen in initData as playing. In other modes videoQuestions
        // is empty, so the list button stays hidden.
        refreshVideoList()
    }

    override fun setViewListeners() {
    }

    override fun onCutOutSafeInsetsGot(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The countdown is cancelled first so no tick uploads during teardown. uploadPlayInfo
        // reads the player's progress, so both uploads run before mVideoView.onDestroy.
        cancelCountdown()
        uploadWatchInfo(0, false)
        uploadPlayInfo()
        mVideoView.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        forceLandscape()
        // Without a login the player is replaced by the login tip. After logging in, the next
        // onResume passes this check and prepares playback.
        if (!AccountManager.getInstance().hasUserLogined()) {
            showLoginTip()
            return
        }
        if (videoPlayUrlFd.isNotEmpty() || videoPlayUrlLd.isNotEmpty() || videoPlayUrlOd.isNotEmpty()) {
            mVideoView.localControlView.let { if (it is WatchVideoControlView) it.hideTrackButton() }
            // URL mode outranks the other two modes and returns here. Example: with OD empty, LD
            // set and FD set, LD is played.
            val playUrl = when {
                videoPlayUrlOd.isNotEmpty() -> videoPlayUrlOd
                videoPlayUrlLd.isNotEmpty() -> videoPlayUrlLd
                else -> videoPlayUrlFd
            }
            // Preparation is skipped only when pendingResume is set and the dialog is still open;
            // in every other case the URL is prepared again.
            if (foolProofDialog?.isShowing() != true && pendingResume) {
                mVideoView.preparePlayUrl(playUrl, videoName)
            } else if (!pendingResume) {
                mVideoView.preparePlayUrl(playUrl, videoName)
            }
            pendingResume = false
            return
        }
        if (videoListJson.isNotEmpty()) {
            // The current item is prepared by its id under the same dialog rule as URL mode. An
            // empty id means the list was empty, could not be parsed, or its chosen item has no
            // id.
            if (currentQuestion?.videoId?.isNotEmpty() == true) {
                val videoId = currentQuestion?.videoId ?: ""
                if (foolProofDialog?.isShowing() != true && pendingResume) {
                    mVideoView.preparePlayAuth(videoId)
                } else if (!pendingResume) {
                    mVideoView.preparePlayAuth(videoId)
                }
                pendingResume = false
                return
            }
            showErrorTip(-123, "视频信息异常，请稍后再试")
            return
        }
        // On the first resume the watch status is fetched, and its success path prepares playback.
        // Later resumes prepare again only after onStop paused a playing video and the dialog is
        // closed.
        if (watchStatus == null) {
            loadData()
        } else {
            if (foolProofDialog?.isShowing() != true && pendingResume) {
                mVideoView.preparePlayAuth(videoId)
            }
        }
        pendingResume = false
    }

    override fun onStop() {
        super.onStop()
        // Progress is uploaded only if a video was playing, and pendingResume records that for
        // onResume. The pause and the isPlaying reset happen in every case.
        if (isPlaying) {
            pendingResume = true
            uploadWatchInfo(0, false)
            uploadPlayInfo()
        }
        mVideoView.pause()
        isPlaying = false
    }

    /**
     * Handles the player's numeric event codes. The upload helpers called from each branch return
     * early in the modes they do not serve.
     */
    private val onVideoInfoListener = object : WatchVideoView.OnVideoInfoListener {
        override fun onOrientationChange(mode: AliScreenMode) {
            forceLandscape()
        }

        override fun onInfo(code: Int) {
            // Events that arrive after the page is no longer alive are ignored.
            if (!isAlive()) return
            when (code) {
                0 -> { // 播放完成
                    isPlaying = false
                    cancelCountdown()
                    // In record mode the watched flag is sent. markWatched runs only if an earlier
                    // watched-flag upload has already returned, because this upload's own result
                    // arrives later.
                    uploadWatchInfo(1, false)
                    if (watchFinished) {
                        markWatched()
                        watchFinished = false
                    }
                    // The finished item is stored with playStatus 2 before uploadPlayInfo, so the
                    // submission reports it as finished.
                    updateQuestionPlayStatus(2)
                    uploadPlayInfo()
                    // Launches from startFromTenKqyxPart report completion and close. Other list
                    // launches advance to the next video or, after the last one, close only if
                    // fromPrimaryCourse was set.
                    if (fromTenKqyxPart) {
                        finishKqyxVideo()
                        finish()
                    } else if (videoListJson.isNotEmpty()) {
                        playNextVideo()
                    }
                }

                1 -> { // 暂停
                    isPlaying = false
                    cancelCountdown()
                    // Watch info is uploaded on a pause only while the page is resumed. onStop
                    // uploads on its own before it pauses the player.
                    if (isResume()) {
                        uploadWatchInfo(0, false)
                    }
                    if (videoListJson.isNotEmpty()) {
                        refreshVideoList()
                    }
                    uploadPlayInfo()
                }

                3 -> { // 开始播放
                    isPlaying = true
                    if (videoListJson.isNotEmpty()) {
                        // The saved position is applied once per prepared video. Clearing
                        // seekPending stops later start events, after a pause, from jumping back.
                        if (seekPending && lastPlayPositionMs > 0) {
                            seekPending = false
                            mVideoView?.seekTo(lastPlayPositionMs)
                        }
                        // Records the start time for the 30-second watch-info interval, then
                        // starts the once-a-second countdown ticks for list mode.
                        lastPlayTimeMs = System.currentTimeMillis()
                        startCountdown()
                        refreshVideoList()
                    } else if (watchStatus?.watchFlag == 0) {
                        if (seekPending && lastPlayPositionMs > 0) {
                            seekPending = false
                            mVideoView?.seekTo(lastPlayPositionMs)
                        }
                        lastPlayTimeMs = System.currentTimeMillis()
                    }
                    uploadPlayInfo()
                }

                8 -> { // 准备完成
                    cancelCountdown()
                    // The duration is read here because the 90% threshold, the countdown and the
                    // resume checks all need it before start is called.
                    durationMs = mVideoView.videoDuration
                    if (videoListJson.isNotEmpty() && currentQuestion != null) {
                        // A finished item restarts at 0. Otherwise lastPlaySecond is the resume
                        // point unless it equals the duration in whole seconds. Example:
                        // lastPlaySecond 120 and durationMs 120500 give 120500 / 1000 = 120, so
                        // playback restarts at 0. A value of 60 resumes at 60000 ms.
                        if (currentQuestion?.playStatus == 2) {
                            lastPlayPositionMs = 0
                            lastReportPositionMs = 0
                        } else {
                            val lastPlaySec = currentQuestion?.lastPlaySecond ?: 0
                            if (lastPlaySec == durationMs / 1000) {
                                lastPlayPositionMs = 0
                                lastReportPositionMs = 0
                            } else {
                                lastPlayPositionMs = lastPlaySec * 1000
                                lastReportPositionMs = lastPlayPositionMs
                            }
                        }
                        updateVideoNameView()
                    }
                    // URL and record modes restore the cached position here. In URL mode
                    // watchStatus is null, so restoreSavedProgress returns at once.
                    if (videoListJson.isEmpty()) {
                        restoreSavedProgress()
                        watchStatus?.let { mVideoView.updateWatchFlag(it.watchFlag) }
                    }
                    // Playback starts as soon as the video is prepared; the start event (code 3)
                    // then applies any pending seek.
                    mVideoView.start()
                }

                10 -> { // 更新播放进度
                    // Only an unwatched record video does work here. The branches are tried in
                    // order, so the dialog check runs only within 30 seconds of the last upload
                    // and below 90%.
                    currentPositionMs = mVideoView?.getProgress()?.toInt() ?: 0
                    watchStatus?.let {
                        if (it.watchFlag == 0) {
                            // Example: durationMs 600000 gives a 90% threshold of 540000 ms. At
                            // 545000 ms, flag 1 is sent whether or not 30 seconds have passed. At
                            // 300000 ms after 31 seconds, flag 0 is sent.
                            if (System.currentTimeMillis() - lastPlayTimeMs > UPLOAD_WATCH_STATUS_INTERVAL) {
                                uploadWatchInfo(if (currentPositionMs >= durationMs * 0.9f) 1 else 0, false)
                            } else if (currentPositionMs >= durationMs * 0.9f) {
                                uploadWatchInfo(1, false)
                            } else if (reportIntervalMinutes > 0 && currentPositionMs - lastReportPositionMs > reportIntervalMinutes * 60 * 1000) {
                                lastReportPositionMs = currentPositionMs
                                mVideoView?.pause()
                                showFoolProofDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    private val onNetworkErrorListener = object : WatchVideoView.OnNetworkErrorListener {
        // Retry repeats the preparation in the same order as onResume: URL first, then the current
        // list item, otherwise the record status is fetched again.
        override fun onRetry() {
            when {
                videoPlayUrlFd.isNotEmpty() || videoPlayUrlLd.isNotEmpty() || videoPlayUrlOd.isNotEmpty() ->
                    mVideoView.preparePlayUrl(videoPlayUrlOd.ifEmpty { videoPlayUrlLd.ifEmpty { videoPlayUrlFd } }, videoName)
                videoListJson.isNotEmpty() -> currentQuestion?.videoId?.takeIf { it.isNotEmpty() }?.let { mVideoView.preparePlayAuth(it) }
                else -> loadData()
            }
        }
    }

    private fun showLoginTip() {
        // Replaces the player with the login tip. The button opens LoginActivity, and the next
        // onResume checks the login again.
        mVideoView.gone()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_login_not_task, "登录观看录播", getString(R.string.tips_onClick_refresh))
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                LoginActivity.start(this@WatchVideoActivity, "班课录播播放页")
            }
        })
    }

    // --- 数据加载 ---

    private fun loadData() {
        // Any earlier status request is unsubscribed before a new one starts, so a retry leaves
        // only one response to set watchStatus.
        showLoadingView()
        KRetrofit.unsubscriber(loadSubscriber)
        loadSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getRecordVideoWatchInfo(GetRecordVideoWatchInfoParams(classId, courseId, courseNum, videoId)), object : BaseNewSubscriber<RecordVideoWatchStatusBO>() {
            override fun onNewFailed(errCode: Int, msg: String, data: RecordVideoWatchStatusBO?, hasShowToast: Boolean) {
                showErrorTip(-123, msg)
            }

            override fun onNewSuccess(data: RecordVideoWatchStatusBO?) {
                // watchStatus is assigned even when data is null, which keeps it null so the next
                // onResume fetches again.
                watchStatus = data
                if (data == null) {
                    showErrorTip(-123, "查询录播视频接口返回空数据")
                } else {
                    afterLoadData()
                }
            }
        })
        addRetrofitSubscriber(loadSubscriber!!)
    }

    private fun afterLoadData() {
        // Reached only in record mode. The video is prepared by the videoId extra, and the prepare
        // event then restores the cached position and watch flag.
        mVideoView.preparePlayAuth(videoId)
    }

    /**
     * Shows or hides the next-video label; the seconds value is ignored when hiding.
     */
    private fun showCountdown(show: Boolean, seconds: Int) {
        if (show) {
            mCountdown.setText(String.format(Locale.getDefault(), "%ds 后播放下一个视频…", seconds))
            mCountdown.visible()
        } else {
            mCountdown.gone()
        }
    }

    /** 展示错误提示 */
    private fun showErrorTip(errorCode: Int, errorMsg: String?) {
        // Makes the player visible so its own error view can show the message, and hides the
        // common tips view used for the login prompt. Every caller on this page passes -123.
        mVideoView.visible()
        mCommonTipsView.gone()
        mVideoView.showErrorTipView(errorCode, "", errorMsg)
    }

    /** 展示加载中TipsView */
    private fun showLoadingView() {
        mVideoView.visible()
        mCommonTipsView.gone()
        mVideoView.showLoadingView()
    }

    // --- 录播视频列表 ---

    /** 刷新 WatchVideoListView 的显示列表 */
    private fun refreshVideoList() {
        // Every row is rebuilt from scratch. The current item shows as playing whatever its stored
        // status, and the playing indicator is on only while isPlaying. Example: a third item with
        // no name and playStatus 1 shows '3. 视频3' and '未播完'.
        val items = videoQuestions.mapIndexed { index, q ->
            val id = q.videoId ?: ""
            val displayName = "${index + 1}. ${q.videoName ?: "视频${index + 1}"}"
            val isCurrent = id.isNotEmpty() && id == (currentQuestion?.videoId ?: "")
            val playStatus = when {
                isCurrent -> WatchVideoListView.VideoPlayStatus.PLAYING
                q.playStatus == 2 -> WatchVideoListView.VideoPlayStatus.FINISHED
                else -> WatchVideoListView.VideoPlayStatus.UNPLAYED
            }
            val statusText = when (playStatus) {
                WatchVideoListView.VideoPlayStatus.PLAYING -> "播放中"
                WatchVideoListView.VideoPlayStatus.FINISHED -> "已播放"
                WatchVideoListView.VideoPlayStatus.UNPLAYED -> if (q.playStatus == 1) "未播完" else "未播放"
            }
            val isVideoPlaying = isCurrent && isPlaying
            WatchVideoListView.VideoListItem(id, displayName, statusText, playStatus, isVideoPlaying)
        }
        mVideoView.updateVideoList(items)
        // The list button appears only when there are two or more videos.
        mVideoView.showVideoListButton(videoQuestions.size > 1)
    }

    /** 选择初始播放的视频：优先未播完的，其次未播放的，否则第一个 */
    private fun selectInitialVideo() {
        if (videoQuestions.isEmpty()) return
        // Example: statuses [2, 0, 1] pick index 2, because an unfinished video comes before an
        // unplayed one. Statuses [2, 2] fall back to the first item, which then starts at 0.
        val firstIncompleteIndex = videoQuestions.indexOfFirst { it.playStatus == 1 }
        val firstUnplayedIndex = videoQuestions.indexOfFirst { it.playStatus == 0 }
        currentQuestion = when {
            firstIncompleteIndex >= 0 -> videoQuestions[firstIncompleteIndex]
            firstUnplayedIndex >= 0 -> videoQuestions[firstUnplayedIndex]
            else -> videoQuestions.first()
        }
        // A finished choice starts from 0. Otherwise the stored seconds become both the resume
        // point and the dialog baseline.
        if (currentQuestion!!.playStatus == 2) {
            lastPlayPositionMs = 0
            lastReportPositionMs = 0
        } else {
            lastPlayPositionMs = currentQuestion!!.lastPlaySecond * 1000
            lastReportPositionMs = lastPlayPositionMs
        }
        updateVideoNameView()
    }

    /** 切换到指定视频 */
    private fun switchToVideo(question: WordsVideoQuestion) {
        if (question.videoId == currentQuestion?.videoId) return
        cancelCountdown()
        // The outgoing video's progress is uploaded before currentQuestion changes, because
        // uploadPlayInfo reads the current question.
        if (currentQuestion != null && isPlaying) {
            uploadWatchInfo(0, false)
            uploadPlayInfo()
        }
        currentQuestion = question
        if (question.playStatus == 2) {
            lastPlayPositionMs = 0
            lastReportPositionMs = 0
        } else {
            lastPlayPositionMs = question.lastPlaySecond * 1000
            lastReportPositionMs = lastPlayPositionMs
        }
        // seekPending makes the next start event apply the new resume point. Clearing
        // pendingResume keeps an earlier onStop from affecting this video.
        seekPending = true
        pendingResume = false
        refreshVideoList()
        updateVideoNameView()
        mVideoView.preparePlayAuth(question.videoId ?: "")
    }

    /** 防呆对话框，确认后继续播放 */
    private fun showFoolProofDialog() {
        // Any dialog still showing is dismissed before the field is replaced, so at most one
        // dialog is tracked.
        foolProofDialog?.takeIf { it.isShowing() }?.dismiss()
        // The dialog receives the ms played since the resume point. Example: position 1900000 with
        // resume point 60000 passes 1840000.
        foolProofDialog = WatchVideoFoolProolDialog.create(currentPositionMs - lastPlayPositionMs)
        foolProofDialog!!.setListener(object : WatchVideoFoolProolDialog.Listener {
            override fun onPositiveButtonClicked() {
                foolProofDialog?.dismiss()
                foolProofDialog = null
                // Confirming resumes playback and sends watch info marked as a dialog click; the
                // request carries 1 for isFoolClick.
                mVideoView?.start()
                uploadWatchInfo(watchFlag = 0, isFoolClick = true)
            }
        })
        foolProofDialog!!.show(supportFragmentManager, "防呆")
    }

    /** 查询是否有下一个视频 */
    private fun hasNextVideo(): Boolean {
        // Returns false outside list mode and when the current item is last or no longer found by
        // videoId. Only the countdown tick uses it, to decide whether the label appears.
        if (videoListJson.isEmpty() || videoQuestions.isEmpty() || currentQuestion == null) return false
        val currentIndex = videoQuestions.indexOfFirst { it.videoId == currentQuestion?.videoId }
        return currentIndex >= 0 && currentIndex < videoQuestions.size - 1
    }

    private fun startCountdown() {
        // Needs a known duration and active playback. Any earlier timer is cancelled so only one
        // ticks at a time.
        if (durationMs <= 0 || !isPlaying) return
        cancelCountdown()
        countingDown = true
        // The timer runs for durationMs of wall-clock time with 1-second ticks. Each tick reads
        // the real position from the player rather than counting down itself.
        countDownTimer = object : CountDownTimer(durationMs.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A pause or a closed page ends the timer at the next tick, and code 3 starts a
                // new one when playback resumes.
                if (!isAlive() || !isPlaying) {
                    cancel()
                    cancelCountdown()
                    return
                }
                val currentMs = mVideoView?.getProgress()?.toInt() ?: 0
                val now = System.currentTimeMillis()
                // From here, play info is submitted at most once every 10 seconds.
                if (now - lastReportTimeMs >= reportIntervalMs) {
                    lastReportTimeMs = now
                    uploadPlayInfo()
                }
                val remaining = durationMs - currentMs
                // Example: 4300 ms remaining shows '4s'. 800 ms remaining gives 0, raised to 1.
                // With 0 or over 5000 ms remaining, or no next video, the label is hidden.
                if (remaining in 1..5000 && hasNextVideo()) {
                    val countdownSec = (remaining / 1000).coerceAtLeast(1)
                    showCountdown(true, countdownSec)
                } else {
                    showCountdown(false, 0)
                }
            }

            override fun onFinish() {
                cancelCountdown()
            }
        }.start()
    }

    /**
     * Works with no timer running, and always hides the countdown label.
     */
    private fun cancelCountdown() {
        countingDown = false
        countDownTimer?.cancel()
        countDownTimer = null
        showCountdown(false, 0)
    }

    private fun uploadWatchInfo(watchFlag: Int, isFoolClick: Boolean) {
        // Returns unless a record-mode status exists with watchFlag 0, so list mode, URL mode and
        // already watched videos send nothing.
        if (watchStatus?.watchFlag != 0) return
        // Resetting the time here restarts the 30-second interval that code 10 checks.
        lastPlayTimeMs = System.currentTimeMillis()
        // The position is cached under a per-video key before the request is sent, so it is kept
        // even if the upload fails. restoreSavedProgress reads it back.
        AliVideoPreference.addTenRecordVideoRecord(this, mapOf(buildPrefKey(SP_KEY_CURRENT_POS) to currentPositionMs.toString()))

        // isFoolClick is sent as 1 or 0, and the position is sent in whole seconds: 545900 ms
        // becomes 545.
        val params = UpdateRecordVideoWatchInfoParams(classId, courseId, courseNum, if (isFoolClick) 1 else 0, videoId, watchFlag, currentPositionMs / 1000)
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.uploadRecordVideoWatchInfo(params), object : BaseNewSubscriber<Boolean>() {
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                onUploadResult(watchFlag, false)
            }

            override fun onNewSuccess(data: Boolean?) {
                onUploadResult(watchFlag, true)
            }
        })
    }

    /** 处理观看状态上传结果 */
    private fun onUploadResult(watchFlag: Int, isSuccessed: Boolean) {
        // watchFinished is set only for a watched-flag upload while the video is still unwatched,
        // whether the request succeeded or failed.
        if (watchStatus != null && watchFlag == 1 && watchStatus!!.watchFlag == 0 && !watchFinished) {
            watchFinished = true
        }
        // A failed upload stores the lost flag 'true', and a success overwrites it with 'false',
        // so only the latest result is kept.
        saveLostUploadStatus(!isSuccessed)
    }

    private fun markWatched() {
        // Marks the local status as watched, which stops further watch-info uploads and progress
        // checks, and passes the flag to the player view.
        watchStatus?.let {
            it.watchFlag = 1
            mVideoView?.updateWatchFlag(it.watchFlag)
        }
    }

    private fun restoreSavedProgress() {
        // Runs on each prepare outside list mode, but only does work for an unwatched record
        // video.
        if (watchStatus?.watchFlag != 0) {
            return
        }
        val records = AliVideoPreference.getTenRecordVideoRecord(this) ?: HashMap()
        if (records.containsKey(buildPrefKey(SP_KEY_CURRENT_POS))) {
            val posStr = records[buildPrefKey(SP_KEY_CURRENT_POS)] ?: ""
            // A cached value that cannot be parsed resumes from 0.
            val parsedPos = try { posStr.toInt() } catch (_: Exception) { 0 }
            lastPlayPositionMs = parsedPos
            lastReportPositionMs = parsedPos
        }
        if (records.containsKey(buildPrefKey(SP_KEY_LOST_UPLOAD_WATCH_STATUS))) {
            val lostStr = records[buildPrefKey(SP_KEY_LOST_UPLOAD_WATCH_STATUS)] ?: "false"
            val isLost = try { lostStr.toBoolean() } catch (_: Exception) { false }
            // An earlier failed upload is resent as watched when the cached position already
            // reached 90%. Example: cached 550000 ms with durationMs 600000 passes 540000.
            // markWatched must come after the upload, because uploadWatchInfo returns early once
            // watchFlag is 1.
            if (isLost && lastPlayPositionMs >= durationMs * 0.9f) {
                currentPositionMs = lastPlayPositionMs
                uploadWatchInfo(1, isFoolClick = false)
                markWatched()
            }
        }
        // Random().nextInt(11) yields 0 to 10, so the dialog interval is 30 to 40 minutes, drawn
        // again on each prepare.
        reportIntervalMinutes = 30 + Random().nextInt(11)
    }

    private fun saveLostUploadStatus(isLost: Boolean) {
        val cache: MutableMap<String, String> = HashMap()
        cache[buildPrefKey(SP_KEY_LOST_UPLOAD_WATCH_STATUS)] = if (isLost) "true" else "false"
        AliVideoPreference.addTenRecordVideoRecord(this, cache)
    }

    private fun buildPrefKey(key: String): String {
        // Example: key current_pos with videoId v1 gives current_pos_v1.
        return "${key}_${videoId}"
    }

    /** 播放下一个视频；若当前已是最后一个且从小学课程进入，则返回上一个页面 */
    private fun playNextVideo() {
        if (videoQuestions.isEmpty() || currentQuestion == null) {
            return
        }
        cancelCountdown()
        val currentIndex = videoQuestions.indexOfFirst { it.videoId == currentQuestion?.videoId }
        if (currentIndex >= 0 && currentIndex < videoQuestions.size - 1) {
            val nextQuestion = videoQuestions[currentIndex + 1]
            // A next item with no id stops auto-advance, and the page stays on the finished video.
            if (nextQuestion.videoId.isNullOrEmpty()) {
                return
            }
            switchToVideo(nextQuestion)
        } else {
            // 当前是最后一个视频，从小学课程进入时返回上一个页面
            if (intent.getBooleanExtra("fromPrimaryCourse", false)) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /** 提交视频播放情况到服务器 */
    private fun uploadPlayInfo() {
        // Submits only in list mode outside the KQYX launch, with an assignmentId above 0 and a
        // current item.
        if (fromTenKqyxPart) return
        if (videoPlayUrlFd.isNotEmpty() || videoPlayUrlLd.isNotEmpty() || videoPlayUrlOd.isNotEmpty()) return
        if (videoListJson.isEmpty() || assignmentId <= 0) return
        val question = currentQuestion ?: return
        val papQuestionId = question.papQuestionId
        // Seconds come from the player's progress at call time, rounded down: 95800 ms is sent as
        // 95.
        val playSecond = (mVideoView?.getProgress()?.toInt() ?: 0) / 1000
        val playStatus = question.playStatus
        val params = SubmitVideoPlayInfoDto()
        params.assignmentId = assignmentId
        params.papQuestionId = papQuestionId
        params.playSecond = playSecond
        params.playStatus = playStatus
        val playStatusText = when (playStatus) {
            0 -> "未播放"
            1 -> "未播完"
            2 -> "已播完"
            else -> "未知($playStatus)"
        }
        Log.e(TAG, "提交视频播放情况：${playSecond}s，$playStatusText")
        // Only the newest submission is kept, since the previous request is unsubscribed first.
        // Both success and failure results are ignored.
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        submitSubscriber = KRetrofitHq.subscriberNew(
            KRetrofitHq.getInstance().hqXiaoHttpsService.getMemorizeWordsApi().submitVideoPlayInfo(
                AccountManager.getInstance().loginToken, params
            ),
            object : BaseNewSubscriber<Boolean>() {
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                }

                override fun onNewSuccess(data: Boolean?) {
                }
            }
        )
        addRetrofitSubscriber(submitSubscriber!!)
    }

    /** 更新当前播放问题的播放状态，并刷新列表 */
    private fun updateQuestionPlayStatus(playStatus: Int) {
        // Does nothing outside list mode or when the current id is not in the list.
        val question = currentQuestion ?: return
        val videoId = question.videoId ?: return
        val index = videoQuestions.indexOfFirst { it.videoId == videoId }
        if (index < 0) return
        // The item is replaced by a copy in a new list, and currentQuestion is pointed at that
        // copy, so both still match by videoId.
        val updated = question.copy(playStatus = playStatus)
        videoQuestions = videoQuestions.toMutableList().apply { set(index, updated) }
        currentQuestion = updated
        refreshVideoList()
    }

    private fun finishKqyxVideo() {
        if (!fromTenKqyxPart) return
        if (assignmentId <= 0) return
        val question = currentQuestion ?: return
        val papQuestionId = question.papQuestionId
        // Needs positive assignment and question ids. On success a VideoFinishEvent with the
        // question id is posted on RxBus; failures are ignored.
        if (papQuestionId <= 0) return
        addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().xiaoHttpService.tenCurriculumApi.finishWatch(assignmentId.toString(), papQuestionId.toString(), AccountManager.getInstance().loginStudentId), object :
            BaseSubscriber<TenKQYXVideoFinishInfo>() {
            override fun onSuccess(response: TenKQYXVideoFinishInfo?) {
                RxBus.getInstance().post(RxEvents.VideoFinishEvent(papQuestionId.toString(), false))
            }

            override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
            }
        }))
    }

    /** 强制锁定横屏 */
    private fun forceLandscape() {
        // The orientation is assigned only when it differs from the current request.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /** 更新控制栏中的视频名称 */
    private fun updateVideoNameView() {
        // Only list mode shows a per-item name in the control bar.
        if (videoListJson.isEmpty() || currentQuestion == null) {
            return
        }
        val name = currentQuestion?.videoName
        val controlView = mVideoView.localControlView
        if (controlView is WatchVideoControlView) {
            controlView.setVideoName(name)
        }
    }

    private fun hideTrackButtonAction(activity: WatchVideoActivity) {
        val controlView = activity.mVideoView.localControlView
        if (controlView is WatchVideoControlView) {
            controlView.hideTrackButton()
        }
    }

    /** 设置控制栏拖动和手势定位回调 */
    private fun setupControlListeners(activity: WatchVideoActivity) {
        // A tap seek and the end of a gesture seek both submit play info at once instead of
        // waiting for the 10-second tick.
        val controlView = activity.mVideoView.localControlView
        if (controlView is WatchVideoControlView) {
            controlView.setOnSeekClickListener(object : WatchVideoControlView.OnSeekClickListener {
                override fun onSeekClick(time: Int) {
                    activity.mVideoView.seekTo(time)
                    activity.uploadPlayInfo()
                }
            })
            controlView.setOnGestureSeekListener(object : WatchVideoControlView.OnGestureSeekListener {
                override fun onGestureSeekEnd() {
                    activity.uploadPlayInfo()
                }
            })
        }
    }

    companion object {
        /**
         * Milliseconds of wall-clock time between watch-info uploads in code 10.
         */
        const val UPLOAD_WATCH_STATUS_INTERVAL = 30000
        const val EXTRA_FROM_TEN_KQYX_PART = "extra_from_ten_kqyx_part"
        const val SP_KEY_CURRENT_POS = "current_pos"
        const val SP_KEY_LOST_UPLOAD_WATCH_STATUS = "lost_upload_watch_status"
        const val TAG = "小学英语看视频"

        /** 跳转到此页面方式【录播课视频模式】*/
        @JvmStatic
        fun start(context: Context?, classId: String?, courseId: String?, courseNum: Int?, videoId: String?) {
            // A null context starts nothing.
            if (context != null) {
                val intent = Intent(context, WatchVideoActivity::class.java)
                intent.putExtra("classId", classId)
                intent.putExtra("courseId", courseId)
                intent.putExtra("courseNum", courseNum)
                intent.putExtra("videoId", videoId)
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * 直接使用视频地址播放
         */
        @JvmStatic
        fun startWithVideoUrl(context: Context?, videoPlayUrlFD: String?, videoPlayUrlLD: String?, videoPlayUrlOD: String?, videoName: String? = null) {
            if (context != null) {
                val intent = Intent(context, WatchVideoActivity::class.java)
                intent.putExtra("videoPlayUrlFD", videoPlayUrlFD)
                intent.putExtra("videoPlayUrlLD", videoPlayUrlLD)
                intent.putExtra("videoPlayUrlOD", videoPlayUrlOD)
                intent.putExtra("videoName", videoName)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /** 跳转到此页面方式【视频列表模式，需要传入 videoList JSON】*/
        @JvmStatic
        fun startWithVideoList(context: Context?, assignmentId: Int, videoListJson: String?) {
            // Passes fromPrimaryCourse false, so finishing the last video leaves the page open.
            startWithVideoList(context, assignmentId, videoListJson, false)
        }

        /**
         * 跳转到此页面方式【视频列表模式，需要传入 videoList JSON】
         *
         * @param fromPrimaryCourse 是否从小学课程进入，true 时播完最后一个视频后返回上一个页面
         */
        @JvmStatic
        fun startWithVideoList(context: Context?, assignmentId: Int, videoListJson: String?, fromPrimaryCourse: Boolean) {
            if (context != null) {
                val intent = Intent(context, WatchVideoActivity::class.java)
                intent.putExtra("assignmentId", assignmentId)
                intent.putExtra("videoList", videoListJson)
                intent.putExtra("fromPrimaryCourse", fromPrimaryCourse)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * 跳转到此页面方式【从 KQYX 模块进入，需要传入 videoList JSON】
         */
        @JvmStatic
        fun startFromTenKqyxPart(context: Context?, assignmentId: Int, videoListJson: String?) {
            if (context != null) {
                val intent = Intent(context, WatchVideoActivity::class.java)
                intent.putExtra("assignmentId", assignmentId)
                intent.putExtra("videoList", videoListJson)
                // Sets EXTRA_FROM_TEN_KQYX_PART but not fromPrimaryCourse; completion closes the
                // page through the fromTenKqyxPart branch instead.
                intent.putExtra(EXTRA_FROM_TEN_KQYX_PART, true)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }
}

/*
 * Plays a class-course recorded video, resumes it from the last locally saved position and reports
 * watch progress to the server. onResume checks login, loadData fetches the watch status and
 * afterLoadData prepares play auth; after that the video view's onInfo codes drive everything: 8
 * (loaded) restores progress and starts, 3 (started) does a one-time seek, 10 (progress tick)
 * uploads on an interval, at 90% or opens a periodic confirmation dialog, and 0 (completed)
 * reports completion. The onInfo handler dereferences watchStatus with !!, so it assumes the
 * status loaded before playback events arrive. Every upload stores the position in preferences,
 * and its result stores a failure flag that restoreProgress replays on a later visit.
 */
package com.syvatro.live.control.curriculum.ten.recordvideo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.xiao.lib_alivideoview.business.preference.AliVideoPreference
import com.xiao.lib_alivideoview.recordvideo.RecordVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.request.curriculum.recordvideo.GetRecordVideoWatchInfoParams
import com.synolor.common.network.bean.request.curriculum.recordvideo.UpdateRecordVideoWatchInfoParams
import com.synolor.common.network.bean.response.curriculum.recordvideo.RecordVideoWatchStatusBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activity_ten_recordvideo.*

import java.util.Random

/**
 * 班课录播视频播放页
 */
class TenRecordVideoActivity : CommonActivity() {

    companion object{

        /**
         * Milliseconds, compared against differences of System.currentTimeMillis(), so uploads on
         * progress ticks are spaced at least 30 s apart.
         */
        const val UPLOAD_WATCH_STATUS_INTERVAL = 30000
        /**
         * Both keys are suffixed with "_" + videoId by buildVideoKey, so each video keeps its own
         * entries in one shared preference map.
         */
        const val SP_KEY_CURRENT_POS = "current_pos"
        const val SP_KEY_LOST_UPLOAD_WATCH_STATUS = "lost_upload_watch_status"

        @JvmStatic
        fun start(context: Context?, classId: String?, courseId: String?, courseNum: Int?, videoId: String?) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, TenRecordVideoActivity::class.java)
                intent.putExtra("classId", classId)
                intent.putExtra("courseId", courseId)
                intent.putExtra("courseNum", courseNum)
                intent.putExtra("videoId", videoId)

                // Starting an activity from a non-Activity context such as the application context
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (it !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(intent)
            }
        }
    }

    /**
     * Non-null from showFoolProofDialog until the positive button clears it; onResume checks it to
     * avoid re-preparing playback while it is open.
     */
    private var foolProofDialog : TenRecordVideoFoolProolDialog? = null

    /**
     * Null until loadData succeeds with data; onResume uses null to decide whether to load. A
     * watchFlag of 0 means unfinished, and any other value turns off uploads, progress restore and
     * tick handling.
     */
    private var watchStatus: RecordVideoWatchStatusBO? = null

    private var isPlaying = false
    /**
     * Set by onStop only when playback was active, so the next onResume re-prepares play auth.
     */
    private var needReloadPlayAuth = false

    private var savedPosition = 0 // 保存的上次观看的位置，单位：ms
    private var currentPosition = 0 // 当前位置，单位：ms
    private var videoDuration = 0 // 视频总时长，单位：ms

    private var lastReportPosition = 0 // 上次防呆弹窗弹出时的观看位置，单位：ms
    private var reportIntervalMinutes = 0 // 防呆弹窗弹出间隔时间，单位：分钟，30-40分钟内的随机值

    private var lastUploadTime = 0L // 上次发送上传观看记录请求的时间
    private var watchFlagPending = false // 已上传看完记录，待播放完成时标记为已看完

    /**
     * Lazy, so the intent is read on first access; a missing extra becomes "" or 0.
     */
    private val classIdLazy : String by lazy { intent?.getStringExtra("classId") ?: "" }
    private val courseIdLazy : String by lazy { intent?.getStringExtra("courseId") ?: "" }
    private val courseNumLazy : Int by lazy { intent?.getIntExtra("courseNum", 0) ?: 0 }
    private val videoIdLazy : String by lazy { intent?.getStringExtra("videoId") ?: "" }

    private val classId : String
        get() = classIdLazy

    private val courseId : String
        get() = courseIdLazy

    private val courseNum : Int
        get() = courseNumLazy

    private val videoId : String
        get() = videoIdLazy

    /**
     * 首次开始播放时是否需要跳转到保存的观看位置
     */
    private var needInitialSeek = true

    /**
     * For example, key "current_pos" with videoId "v1" gives "current_pos_v1".
     */
    private fun buildVideoKey(key: String): String {
        return key + "_" + videoId
    }

    /**
     * Kept so loadData can unsubscribe an earlier status request before starting a new one.
     */
    private var statusSubscriber : BaseNewSubscriber<RecordVideoWatchStatusBO>? = null

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_ten_recordvideo
    }


    override fun getStatisticTag(): String {
        return "TenRecordVideoActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setViewListeners() {

    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initializeViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mVideoView.setOnInfoListener(onVideoInfoListener)
        mVideoView.setOnNetworkErrorListener(onNetworkErrorListener)
    }

    override fun onCutOutSafeInsetsGot(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
    }


    override fun onDestroy() {
        // Saves and uploads the current position as unfinished; uploadWatchInfo returns early when
        // the status is missing or already watched.
        uploadWatchInfo(0)
        mVideoView.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning from LoginActivity calls onResume again, which then passes this check and
        // loads.
        if (!AccountManager.getInstance().hasUserLogined()) {
            showLoginTips()
            return
        }
        if (watchStatus == null){
            loadData()
            // Cleared because afterLoadData prepares play auth itself once the status arrives.
            needReloadPlayAuth = false
            return
        }
        // While the confirmation dialog is open nothing is prepared; the reload flag is still
        // cleared below.
        if (foolProofDialog != null && foolProofDialog?.isShowing == true){

        }else if (needReloadPlayAuth){
            mVideoView.preparePlayAuth(videoId)
        }

        needReloadPlayAuth = false
    }

    override fun onStop() {
        super.onStop()
        // Only active playback triggers an upload and the reload flag on stop; the player is
        // paused either way.
        if (isPlaying) {
            needReloadPlayAuth = true
            uploadWatchInfo(0)
        }
        mVideoView.pause()
        isPlaying = false
    }

    private fun afterLoadData() {
        mVideoView.preparePlayAuth(videoId)
    }

    private fun loadData() {
        showLoadingView()
        // Reset so the first start after every (re)load seeks to the saved position again.
        needInitialSeek = true
        KRetrofit.unsubscriber(statusSubscriber)
        val params =
            GetRecordVideoWatchInfoParams(classId, courseId, courseNum, videoId)
        statusSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getRecordVideoWatchInfo(params),
            object : BaseNewSubscriber<RecordVideoWatchStatusBO>() {
                override fun onNewFailed(errCode: Int, msg: String, data: RecordVideoWatchStatusBO?, hasShowToast: Boolean) {
                    showErrorView(-123, msg)
                }

                override fun onNewSuccess(data: RecordVideoWatchStatusBO?) {
                    watchStatus = data
                    // watchStatus is assigned even when null, so the next onResume retries the
                    // load.
                    if (data == null) {
                        showErrorView(-123, "查询录播视频接口返回空数据")
                        return
                    }
                    afterLoadData()
                }
            })
        addRetrofitSubscriber(statusSubscriber)
    }

    private fun showLoginTips(){
        mVideoView.gone()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_login_not_task,"登录观看录播",getString(R.string.tips_onClick_refresh))
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                LoginActivity.start(this@TenRecordVideoActivity, "班课录播播放页")
            }
        })
    }

    /**
     * Any dialog still showing is dismissed before a new one replaces the reference.
     */
    private fun showFoolProofDialog() {
        if ((foolProofDialog != null) && (foolProofDialog?.isShowing == true)) {
            foolProofDialog!!.dismiss()
        }
        // Passes the milliseconds watched since the saved start, e.g. current 2,400,000 minus
        // saved 600,000 gives 1,800,000.
        foolProofDialog = TenRecordVideoFoolProolDialog.create(currentPosition - savedPosition)
        foolProofDialog!!.listener = object : TenRecordVideoFoolProolDialog.Listener{
            override fun onPositiveButtonClicked() {
                foolProofDialog?.dismiss()
                foolProofDialog = null
                //继续播放
                mVideoView?.start()
                // The true flag becomes 1 in the upload parameters, marking this report as
                // triggered by the dialog confirmation.
                uploadWatchInfo(0, true)
            }
        }
        foolProofDialog!!.show(supportFragmentManager,"防呆")
    }

    private fun showErrorView(errorCode: Int, errorMsg: String?) {
        mVideoView.visible()
        mCommonTipsView.gone()
        mVideoView.showErrorTipView(errorCode,"",errorMsg)
    }

    private fun showLoadingView() {
        mVideoView.visible()
        mCommonTipsView.gone()
        mVideoView.showLoadingView()
    }

    private val onNetworkErrorListener = object : RecordVideoView.OnNetworkErrorListener{
        override fun onRetry() {
            // Retry from the video view's network-error state reruns the full status load.
            loadData()
        }
    }

    /**
     * 播放状态回调监听
     */
    private val onVideoInfoListener = object : RecordVideoView.OnVideoInfoListener{

        override fun onOrientationChange(mode: AliScreenMode) {

        }

        override fun onInfo(code: Int) {
            //判断回调时当前活动状态,防止页面关闭后的回调
            if(!isAlive()){
                return
            }
            when (code) {
                // Reports completion; watchFlagPending is already true only if an earlier
                // completion upload has returned, and only then is the video marked watched here.
                0 -> {//视频播放完成
                    isPlaying = false
                    uploadWatchInfo(1)
                    if (watchFlagPending) {
                        markWatched()
                        watchFlagPending = false
                    }
                }
                3 -> {//视频播放开始
                    isPlaying = true

                    // Seeking and the upload timer apply only to unwatched videos; needInitialSeek
                    // limits the seek to once per load.
                    if (watchStatus!!.watchFlag == 0) {
                        if (needInitialSeek && savedPosition > 0) {
                            needInitialSeek = false
                            mVideoView?.seekTo(savedPosition)
                        }

                        // Restarts the 30 s interval from the moment playback begins.
                        lastUploadTime = System.currentTimeMillis()
                    }
                }
                1 -> {//视频暂停
                    isPlaying = false
                    // Uploads on pause only while the activity is resumed; onStop uploads itself
                    // when going to the background.
                    if (isResume()) {
                        uploadWatchInfo(0)
                    }
                }
                8 -> {//视频加载完成
                    videoDuration = mVideoView.getVideoDuration().toInt()
                    // restoreProgress needs videoDuration for its 90% check, so the duration is
                    // read first.
                    restoreProgress()
                    mVideoView.updateWatchFlag(watchStatus!!.watchFlag)

                    mVideoView.start()
                }
                10 -> {//视频当前时刻信息
                    // Updated before the watchFlag check so onDestroy and onStop upload the latest
                    // position.
                    currentPosition = mVideoView?.getProgress()?.toInt() ?: 0

                    if (watchStatus!!.watchFlag != 0) {
                        return
                    }

                    // 距上次上传超过间隔时间后，正常上传观看记录
                    if (System.currentTimeMillis() - lastUploadTime > UPLOAD_WATCH_STATUS_INTERVAL) {
                        uploadWatchInfo(if (currentPosition >= videoDuration * 0.9f) 1 else 0, false)
                        return
                    }

                    // Every tick at or past the threshold issues another completion upload until
                    // completion marks the video watched.
                    if (currentPosition >= videoDuration * 0.9f) {
                        // 当前进度大于等于0.9*总时长，上传观看记录
                        uploadWatchInfo(1, false)
                        return
                    }

                    // Disabled while reportIntervalMinutes is 0. With 35 minutes, the player
                    // pauses once currentPosition runs more than 2,100,000 ms beyond
                    // lastReportPosition, which starts at savedPosition.
                    if (reportIntervalMinutes > 0 && currentPosition - lastReportPosition > reportIntervalMinutes * 60 * 1000) {
                        lastReportPosition = currentPosition
                        mVideoView?.pause()
                        showFoolProofDialog()
                    }
                }
            }
        }
    }

    /**
     * 恢复上次播放进度
     */
    private fun restoreProgress() {
        // Watched videos skip restoring, so reportIntervalMinutes stays 0 and no dialog ever
        // appears.
        if (watchStatus!!.watchFlag != 0) {
            return
        }

        val record: Map<String, String> = AliVideoPreference.getTenRecordVideoRecord(this) ?: hashMapOf()

        if (record.containsKey(buildVideoKey(SP_KEY_CURRENT_POS))) {
            /**
             * A non-numeric stored value falls back to 0.
             */
            savedPosition = record[buildVideoKey(SP_KEY_CURRENT_POS)]?.toIntOrNull() ?: 0
            lastReportPosition = savedPosition
        }

        if (record.containsKey(buildVideoKey(SP_KEY_LOST_UPLOAD_WATCH_STATUS))) {
            // toBoolean yields true only for "true", ignoring case.
            val lost = record[buildVideoKey(SP_KEY_LOST_UPLOAD_WATCH_STATUS)]?.toBoolean() ?: false
            // Replays a completed upload that was saved as failed, but only when the saved position is
            // already at or past 90% of the duration.
            if (lost && savedPosition >= 0.9f * videoDuration) {
                // The upload sends and stores currentPosition, which is still 0 before playback.
                currentPosition = savedPosition
                uploadWatchInfo(1)
                // Marked watched right after sending, without waiting for this upload's result.
                markWatched()
            }
        }

        // nextInt(11) returns 0..10, giving an interval of 30 to 40 minutes inclusive.
        reportIntervalMinutes = Random().nextInt(11) + 30
    }

    /**
     * 上传观看记录
     *
     * @param d 0：未看完，1：看完
     */
    private fun uploadWatchInfo(d: Int, isFoolClick: Boolean = false) {
        // A no-op before the status is loaded and after the video is marked watched.
        if (watchStatus == null || watchStatus!!.watchFlag != 0) {
            return
        }

        // Every upload, including those on pause and stop, restarts the tick interval.
        lastUploadTime = System.currentTimeMillis()

        // The position is stored locally before the request, so it survives a failed upload.
        AliVideoPreference.addTenRecordVideoRecord(this, mapOf(buildVideoKey(SP_KEY_CURRENT_POS) to currentPosition.toString()))

        val params = UpdateRecordVideoWatchInfoParams(classId, courseId, courseNum,
            if (isFoolClick) 1 else 0, videoId, d, currentPosition / 1000)

        val subscriber = object : BaseNewSubscriber<Boolean>() {
            override fun onNewSuccess(data: Boolean?) {
                onUploadResult(d, true)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                onUploadResult(d, false)
            }
        }
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.uploadRecordVideoWatchInfo(params), subscriber)
    }

    /**
     * 上传观看记录结果
     *
     * @param d 0：未看完，1：看完
     * @param isSuccessed
     */
    private fun onUploadResult(d: Int, isSuccessed: Boolean) {
        // Any completion upload sets the pending flag, whether it succeeded or failed.
        if (d == 1 && watchStatus!!.watchFlag == 0 && !watchFlagPending) {
            watchFlagPending = true
        }
        // The latest upload of either kind overwrites the stored failure flag.
        saveLostUploadStatus(!isSuccessed)
    }

    /**
     * 保存上传失败的状态
     *
     * @param lost true：上传失败，false：上传成功
     */
    private fun saveLostUploadStatus(lost: Boolean) {
        val content = mapOf(buildVideoKey(SP_KEY_LOST_UPLOAD_WATCH_STATUS) to if (lost) "true" else "false")
        AliVideoPreference.addTenRecordVideoRecord(this, content)
    }

    private fun markWatched() {
        // Setting the flag to 1 stops all further uploads and progress-tick handling for this
        // screen.
        watchStatus!!.watchFlag = 1
        mVideoView?.updateWatchFlag(watchStatus!!.watchFlag)
    }
}

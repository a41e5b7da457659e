/*
 * Walks a student into an Agora live classroom. On construction it checks camera and microphone
 * permissions. It then resolves the live id if needed, fetches the live info, and launches the
 * classroom SDK when the live status allows it. Progress is reported through
 * LiveStreamControlEvent callbacks such as onLoading, onEnter, onIdle, onError and
 * onPageStateChange. The closed and loaded flags are shared between the network callbacks and
 * closeStream, so results that arrive after a forced close are dropped. Each request is registered
 * on the hosting activity so that all of them can be cancelled together.
 */
package com.syvatro.live.control.agoralive.entry.control

import android.Manifest
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.network.bean.response.agoralive.AgoraLiveInfo
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.PermissionUtils
import com.syvatro.live.control.agoralive.track.AgoraHeartBeatHelper
import io.agora.edu.classroom.BoardStyleParams
import io.agora.edu.launch.AgoraEduLaunchConfig
import io.agora.edu.launch.AgoraEduRoleType
import io.agora.edu.launch.AgoraEduRoomType
import io.agora.edu.launch.AgoraEduSDK
import io.agora.edu.launch.AgoraEduSDKConfig
import io.agora.education.api.stream.data.EduVideoEncoderConfig
import io.agora.extension.AgoraExtAppConfiguration
import io.agora.extension.AgoraExtAppLayoutParam
import io.agora.extension.impl.blackboard.BlackBoardExtApp
import io.agora.extension.impl.countdown.CountDownExtApp
import io.agora.extension.impl.iclicker.IClickerExtApp
import io.agora.extension.impl.randomrollcall.RollCallExtApp
import io.agora.whiteboard.netless.bean.AgoraBoardFitMode
import java.util.Locale

/**
 * A liveId of 0 makes loadData ask the server for the id first, and in that case
 * agoraLiveJudgeParams must be non-null because it is dereferenced with !!. A positive liveId
 * skips straight to fetching the live info.
 */
class LiveStreamController(
    var mActivity: CommonActivity?,
    var mLiveStreamControlEvent: LiveStreamControlEvent?,
    var liveId: Int = 0, //0表示动态检测，正整数表示直播Id
    val agoraLiveJudgeParams: AgoraLiveJudgeParams?
) {

    companion object {
        const val TAG = "LiveStreamController"
    }

    /**
     * Set only by onLiveInfoLoaded; while it is null, handleLiveStatus and enterClassroom do
     * nothing.
     */
    private var liveInfo: AgoraLiveInfo? = null
    /**
     * Set only by closeStream; every network callback returns early once it is true, and
     * enterClassroom then skips the SDK launch.
     */
    private var closed = false
    /**
     * Becomes true once live info has arrived; from then on closeStream is a no-op.
     */
    private var loaded = false

    /**
     * Loading starts inside the constructor, so the event listener passed in may receive onLoading
     * or onPageStateChange(-1) before the constructor returns.
     */
    init {
        checkPermissionsAndLoad()
    }

    /**
     * Builds four extension app configurations, each laid out as wrap_content by wrap_content and
     * labelled with the device's current language, then hands them to the SDK. It runs on every
     * enterClassroom call, before launch.
     */
    private fun registerExtApps() {
        val list = listOf(
            AgoraExtAppConfiguration(
                CountDownExtApp.getAppIdentifier(),
                AgoraExtAppLayoutParam(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ),
                CountDownExtApp::class.java,
                Locale.getDefault().language,
                CountDownExtApp.getAppIconResource()
            ),
            AgoraExtAppConfiguration(
                IClickerExtApp.appIdentifier,
                AgoraExtAppLayoutParam(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ),
                IClickerExtApp::class.java,
                Locale.getDefault().language,
                IClickerExtApp.appIconResource
            ),
            AgoraExtAppConfiguration(
                BlackBoardExtApp.appIdentifier,
                AgoraExtAppLayoutParam(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ),
                BlackBoardExtApp::class.java,
                Locale.getDefault().language,
                BlackBoardExtApp.appIconResource
            ),
            AgoraExtAppConfiguration(
                RollCallExtApp.getAppIdentifier(),
                AgoraExtAppLayoutParam(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ),
                RollCallExtApp::class.java,
                Locale.getDefault().language,
                RollCallExtApp.getAppIconResource()
            )
        )
        AgoraEduSDK.registerExtApps(list)
    }

    /**
     * Stores the whiteboard style on the launch config: two integer parameters plus a list of CSS
     * rules. Each rule is written as a single-quoted string ending in a semicolon.
     */
    private fun applyBoardStyle(config: AgoraEduLaunchConfig) {
        config.boardStyleParam = BoardStyleParams(
            60, 12, mutableListOf(
                "'.telebox-box {\n" +
                        "  box-shadow: 0px 1px 36px 0px rgba(0, 0, 0, 0.36);\n" +
                        "}';",
                "'.telebox-box-main {\n" +
                        "  background-color: #1b1f38;\n" +
                        "  border-width: 0px;\n" +
                        "}';",
                "'.telebox-titlebar {\n" +
                        "  background-color: #33364d;\n" +
                        "  border-width: 0px;\n" +
                        "}';",
                "'.telebox-title {\n" +
                        "  color: #acadb5;\n" +
                        "  font-size: 12px;\n" +
                        "}';",
                "'.netless-app-docs-viewer-footer {\n" +
                        "  border-color: #33364d;\n" +
                        "  background-color: #33364d;\n" +
                        "}';",
                "'.netless-app-docs-viewer-page-number {\n" +
                        "  color: #acadb5;\n" +
                        "}';",
                "'.netless-app-docs-viewer-footer-btn svg {\n" +
                        "  color: #acadb5;\n" +
                        "}';",
                "'.netless-app-docs-viewer-footer-btn:hover svg{\n" +
                        "  color: #fff;\n" +
                        "  background-color: transparent;\n" +
                        "}';",
                "'.netless-app-docs-viewer-footer-btn:hover,\n" +
                        ".netless-app-docs-viewer-footer-btn:focus {\n" +
                        "  background-color: transparent;\n" +
                        "  outline: none;\n" +
                        "}';",
                "'.netless-app-docs-viewer-page-number-input:hover,\n" +
                        ".netless-app-docs-viewer-page-number-input:focus,\n" +
                        ".netless-app-docs-viewer-page-number-input:active {\n" +
                        "  color: #fff;\n" +
                        "  background-color: #262a42;\n" +
                        "}';",

                "'.netless-app-docs-viewer-preview {\n" +
                        "  background-color: rgba(27, 31, 56, 0.9);\n" +
                        "}';",
                "'.netless-app-docs-viewer-preview {\n" +
                        "  background-color: rgba(27, 31, 56, 0.9);\n" +
                        "}';",
                "'.telebox-titles-tab {\n" +
                        "  color: #acadb5;\n" +
                        "  border-color: #1b1f38;\n" +
                        "  background-color: #33364d;\n" +
                        "}';",
                "'.telebox-titles-tab.telebox-titles-tab-focus {\n" +
                        "  color: #fff;\n" +
                        "}';",
                "'.telebox-titlebar-btn:focus,\n" +
                        ".telebox-titles-tab {\n" +
                        "  outline: none;\n" +
                        "}';",
                "'.telebox-collector {\n" +
                        "  background-color: #262a42;\n" +
                        "}';",
                "'.telebox-collector:focus {\n" +
                        "  outline: none;\n" +
                        "}';"
            )
        )
    }

    /**
     * 语音权限
     */
    fun getAudioPermission(callback: FinishCallback? = null) {
        // Requests RECORD_AUDIO with request code 2003 and reports the result through the optional
        // callback. If mActivity is null, nothing is requested and the callback never fires.
        val list = arrayListOf<String>()
        list.add(Manifest.permission.RECORD_AUDIO)
        mActivity?.getPermissions(
            list,
            2003,
            object : BaseActivity.PermissionResultListener {
                // Any denial counts as failure; the granted and denied lists are not inspected.
                override fun onFailed(
                    grantedPermissions: MutableList<String>?,
                    deniedPermissions: MutableList<String>?
                ) {
                    callback?.error()
                }

                override fun onSuccess(grantedPermissions: MutableList<String>?) {
                    callback?.success()
                }
            })
    }

    /**
     * 视频权限
     */
    fun getVideoPermission(callback: FinishCallback? = null) {
        // Same flow as getAudioPermission, but for CAMERA with request code 2001.
        val list = arrayListOf<String>()
        list.add(Manifest.permission.CAMERA)
        mActivity?.getPermissions(
            list,
            2001,
            object : BaseActivity.PermissionResultListener {
                override fun onFailed(
                    grantedPermissions: MutableList<String>?,
                    deniedPermissions: MutableList<String>?
                ) {
                    callback?.error()
                }

                override fun onSuccess(grantedPermissions: MutableList<String>?) {
                    callback?.success()
                }
            })
    }

    fun startRecord() {
    }

    /**
     * Launches the classroom from liveInfo. It returns silently, with no event, when no user is
     * logged in or liveInfo is still null.
     */
    private fun enterClassroom() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        val info = liveInfo ?: return
        // onEnter fires before the closed check further down, so a listener can see onEnter even
        // when the launch is then skipped.
        mLiveStreamControlEvent?.onEnter()
        registerExtApps()
        // The SDK config is replaced only when the server sent an app id; otherwise whatever
        // config was set earlier stays in effect.
        info.agoraAppId?.let {
            AgoraEduSDK.setConfig(
                AgoraEduSDKConfig(it, 1)
            )
        }
        // Each encoder value falls back on its own when liveConfig or that field is missing. With
        // no liveConfig at all, the encoder runs at 160x90, 15 fps and bitrate 65.
        val config = EduVideoEncoderConfig(
            info.liveConfig?.videoEncodeWidth ?: 160,
            info.liveConfig?.videoEncodeHeight ?: 90,
            info.liveConfig?.videoEncodeFrameRate ?: 15,
            info.liveConfig?.videoEncodeBitrate ?: 65
        )
        // Missing string fields become empty strings rather than aborting. The role is student,
        // the room type is small class, and the student's avatar URL is passed as an extra
        // property under "avatar".
        val config1 = AgoraEduLaunchConfig(
            AccountManager.getInstance().loginStudent.name,
            info.userId ?: "",
            info.roomName ?: "",
            info.roomId ?: "",
            AgoraEduRoleType.AgoraEduRoleTypeStudent.value,
            AgoraEduRoomType.AgoraEduRoomTypeSmall.value, //小班课
            info.rtmToken ?: "",
            info.launchStartTime,
            info.duration.toLong(),
            info.region ?: "",
            AgoraBoardFitMode.Auto,
            config,
            mutableMapOf(
                Pair("avatar", AccountManager.getInstance().loginStudent.avatar.url)
            ),
            null
        )
        applyBoardStyle(config1)

        if (!closed) {
            // For courseType 3 the heartbeat live id is cleared instead of set. For example,
            // courseType 3 with liveId 42 leaves AgoraHeartBeatHelper.liveId null.
            AgoraHeartBeatHelper.liveId = if (info.courseType == 3) null else info.liveId
            KLog.d(TAG, "正在进入课室")
            AgoraEduSDK.launch(BaseApplication.getApplication(), config1) { state ->
                KLog.d(TAG, "launch-课堂状态:" + state.name)
                // State 1 reports idle and page state 1. State 2 drops the activity and listener
                // references, so no further events are delivered. Any other state clears the
                // heartbeat id and reports an error.
                when (state.value) {
                    1 -> {
                        mLiveStreamControlEvent?.onIdle()
                        mLiveStreamControlEvent?.onPageStateChange(1)
                    }
                    2 -> {
                        mActivity = null
                        mLiveStreamControlEvent = null
                    }
                    else -> {
                        AgoraHeartBeatHelper.liveId = null
                        mLiveStreamControlEvent?.onError()
                    }
                }
            }
        }
    }

    /**
     * Fetches the live info for the current liveId. On success it goes on to onLiveInfoLoaded; on
     * failure it shows a toast and calls onError.
     */
    private fun fetchLiveInfo() {
        val subscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.agoraLiveApi
                .getLiveInfo(liveId), object :
                BaseNewSubscriber<AgoraLiveInfo?>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: AgoraLiveInfo?,
                    hasShowToast: Boolean
                ) {
                    // A close that arrived while the request was in flight suppresses both the
                    // toast and the error event.
                    if(closed) {
                        return
                    }
                    XToast.show(mActivity, msg, null, 1, 1)
                    mLiveStreamControlEvent?.onError()
                }

                override fun onNewSuccess(data: AgoraLiveInfo?) {
                    if(closed) {
                        return
                    }
                    // A successful response with null data is treated the same as a failure, but
                    // without a toast.
                    if(data == null) {
                        mLiveStreamControlEvent?.onError()
                    } else {
                        onLiveInfoLoaded(data)
                    }
                }

            })
        // Registering the subscriber on the activity lets closeStream cancel it through
        // cancelAllRetrofitSubscriber.
        mActivity?.addRetrofitSubscriber(subscriber)
    }

    /**
     * Signals onLoading, then takes either a one-step path (fetch info) or a two-step path (judge
     * for an id, then fetch info).
     */
    fun loadData() {
        mLiveStreamControlEvent?.onLoading()
        // Dynamic detection: the server decides which live to join from agoraLiveJudgeParams and
        // returns its id.
        if (liveId == 0) {
            val subscriber = KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.agoraLiveApi
                    .judgeAndGetLiveId(agoraLiveJudgeParams!!),
                object :
                    BaseNewSubscriber<Int?>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: Int?, hasShowToast: Boolean) {
                        if(closed) {
                            return
                        }
                        XToast.show(mActivity, msg, null, 1, 1)
                        mLiveStreamControlEvent?.onError()
                    }

                    override fun onNewSuccess(data: Int?) {
                        if(closed) {
                            return
                        }
                        if(data == null) {
                            mLiveStreamControlEvent?.onError()
                        } else {
                            // The resolved id is kept, so a later loadData call skips the judge
                            // request and fetches directly.
                            liveId = data
                            fetchLiveInfo()
                        }
                    }
                }
            )
            mActivity?.addRetrofitSubscriber(subscriber)
        }
        else {
            fetchLiveInfo()
        }
    }

    /**
     * loaded is set before any status handling, so closeStream can no longer abort once info
     * exists, even if the classroom is never entered.
     */
    private fun onLiveInfoLoaded(data: AgoraLiveInfo) {
        loaded = true
        KLog.d(TAG, "直播加载成功")
        liveInfo = data
        handleLiveStatus()
    }

    /**
     * Status 0 or 1 enters the classroom. Status 2 reports idle and page state 2. Any other
     * status, or a null liveInfo, does nothing and leaves the loading state showing. The method is
     * public, so it can be re-run against the stored info.
     */
    fun handleLiveStatus() {
        when (liveInfo?.status) {
            0, 1 -> {
                enterClassroom()
            }
            2 -> {
                mLiveStreamControlEvent?.onIdle()
                mLiveStreamControlEvent?.onPageStateChange(2)
            }
        }
    }


    /**
     * Only aborts while loading is still in progress. After info has loaded, the call has no
     * effect, and the SDK-launched classroom is left to its own state callbacks.
     */
    fun closeStream() {
        if (!loaded) {
            // closed is set first, so a callback that still fires after cancellation returns early
            // instead of touching the activity.
            closed = true
            mActivity?.cancleAllRetrofitSubscriber()
            mActivity?.finish()
            mActivity = null
            mLiveStreamControlEvent = null
            KLog.d(TAG, "强制退出课堂")
        }
    }

    /**
     * Loading starts only when both RECORD_AUDIO and CAMERA are already granted; otherwise page
     * state -1 is reported and no request is made.
     */
    private fun checkPermissionsAndLoad() {
        if (PermissionUtils.hasPermission(mActivity, Manifest.permission.RECORD_AUDIO) &&
            PermissionUtils.hasPermission(mActivity, Manifest.permission.CAMERA)
        ) {
            loadData()
        } else {
            mLiveStreamControlEvent?.onPageStateChange(-1)
        }
    }

    /**
     * Result hook for getAudioPermission and getVideoPermission: exactly one of error or success
     * is called for each answered request.
     */
    interface FinishCallback {
        fun error()
        fun success()
    }


}

/*
 * Shows a student a teacher's live class as a viewer in a TRTC room. The course id from the intent
 * goes to the view model, and when room info comes back the activity enters the room with those
 * credentials. SDK callbacks check whether a remote user is a teacher. They decide when the
 * teacher's video is drawn into the single video view and when an empty-state panel covers it. The
 * callbacks and the switch button share teacherUserId and remoteStreamType, and onDestroy leaves
 * the room and releases the shared SDK instance.
 */
package com.syvatro.live.control.tab.learn.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.gf.EnterRoomResp
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityListenLiveBinding

class ListenLiveActivity: CommonDataBindingActivity<ActivityListenLiveBinding>() {

    /**
     * Null until initializeViews runs and again after exitTrtcRoom; every call goes through ?., so
     * calls made after teardown do nothing.
     */
    private var trtcCloud: TRTCCloud? = null

    private val viewModel: LiveViewModel by lazy { LiveViewModel() }

    /**
     * Which of the teacher's streams is drawn now. It starts as SUB to match the screen-share path
     * and is flipped by the switch button.
     */
    private var remoteStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB

    /**
     * Empty until a teacher is seen entering or changing sub-stream; while it is empty the switch
     * button does nothing.
     */
    private var teacherUserId=""

    private var scaleGestureDetector: LiveVideoViewScaleGestureDetector? = null

    companion object {
        @JvmStatic
        fun start(context: Context, miniClassCourseId:String,title:String) {
            val intent = Intent(context, ListenLiveActivity::class.java)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun getStatisticTag(): String =
        "ListenLiveActivity"

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_listen_live
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setViewListeners() {
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun initializeViews() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        // Toggles between the teacher's two streams in the same view: stop the one now shown,
        // start the other, then record which one is shown.
        mDataBinding.mSwitchTeacherViewLayout.setOnClickListener {
            if (teacherUserId.isEmpty()) return@setOnClickListener
            if (remoteStreamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                trtcCloud?.stopRemoteView(teacherUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)
                trtcCloud?.startRemoteView(teacherUserId, 0, mDataBinding.mTXCloudVideoView)
                remoteStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
            } else {
                trtcCloud?.stopRemoteView(teacherUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
                trtcCloud?.startRemoteView(teacherUserId, 2, mDataBinding.mTXCloudVideoView)
                remoteStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB
            }
        }

        // The listener is installed before the room-info request below, so it is in place before
        // enterTrtcRoom can run.
        trtcCloud = TRTCCloud.sharedInstance(applicationContext).apply {
            setListener(object : TRTCCloudListener() {

                override fun onEnterRoom(result: Long) {
                    // A positive result counts as success; zero or negative is logged as failure.
                    if (result > 0) {
                        //进入TRTC房间成功
                        Log.e(statisticTag, "onEnterRoom Enter room succeed")
                    } else {
                        //进入TRTC房间失败
                        Log.e(statisticTag, "onEnterRoom Enter room failed")
                    }
                }

                override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                    super.onError(errCode, errMsg, extraInfo)
                    // Shows both message and code; a null errMsg prints as the text null.
                    Toast.makeText(this@ListenLiveActivity, "$errMsg $errCode", Toast.LENGTH_SHORT).show()
                    Log.e(statisticTag, "onError $errMsg $errCode")
                }

                // Only a user that LiveUtils.isTeacher accepts updates teacherUserId and hides the
                // empty panel, and a null id is checked as the empty string. No video is started
                // here; that happens in onUserSubStreamAvailable.
                override fun onRemoteUserEnterRoom(userId: String?) {
                    super.onRemoteUserEnterRoom(userId)
                    Log.e(statisticTag, "onRemoteUserEnterRoom $userId ")

                    // 是老师 显示大屏画面
                    if (LiveUtils.isTeacher(userId ?: "")) {
                        // 显示老师大屏画面

                        teacherUserId= userId?:""
                        hideEmptyLayout()
                    }
                }

                // A teacher leaving only shows the class-ended panel; teacherUserId and the remote
                // view are left as they are.
                override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
                    super.onRemoteUserLeaveRoom(userId, reason)
                    Log.e(statisticTag, "onRemoteUserLeaveRoom $userId ")
                    if (LiveUtils.isTeacher(userId ?: "")) {
                        // 老师离开 隐藏老师大屏画面
                        showEmptyLayout("老师已下课，请离开直播间", R.mipmap.icon_live_empty_teacher_out)
                    }
                }

                override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                    super.onUserAudioAvailable(userId, available)
                    Log.e(statisticTag, "onUserAudioAvailable $userId available $available")
                }

                // Main-stream changes are logged only; no view is started or stopped from here.
                override fun onUserVideoAvailable(userId: String, available: Boolean) {
                    // 主流
                    Log.e(statisticTag, "onUserVideoAvailable $userId available $available")

                }

                override fun onUserSubStreamAvailable(userId: String?, available: Boolean) {
                    super.onUserSubStreamAvailable(userId, available)
                    Log.e(statisticTag, "onUserSubStreamAvailable $userId available $available")

                    // For a teacher, available=true hides the panel, sets the render mode, draws
                    // the sub stream into the shared view and resets remoteStreamType to SUB, so
                    // the switch button starts from the state actually shown. Available=false
                    // stops that view and shows the teacher-away panel.
                    if (LiveUtils.isTeacher(userId ?: "")) {
                        // 老师辅流
                        teacherUserId= userId?:""
                        if (available) {
                            // 老师分享屏幕
                            // 显示老师大屏画面
                            hideEmptyLayout()
                            // FIT scales the shared screen to fit inside the view without
                            // cropping.
                            val renderParams = TRTCCloudDef.TRTCRenderParams().apply {
                                this.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
                            }
                            trtcCloud?.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, renderParams)
                            trtcCloud?.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mDataBinding.mTXCloudVideoView)
                            remoteStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB
                        } else {
                            // 老师停止分享屏幕
                            trtcCloud?.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)
                            showEmptyLayout("老师暂离课程，请等待", R.mipmap.icon_live_empty_teacher)
                        }
                    }
                }
            })
        }

        // Missing extras become empty strings rather than null.
        val miniClassCourseId=intent.getStringExtra("miniClassCourseId")?:""
        val title=intent.getStringExtra("title")?:""
        mDataBinding.title.text=title
        // Each result first shows the teacher-away panel, which stays until a teacher callback
        // hides it. A null first element means no room yet, so the not-started panel replaces it
        // and no room is entered.
        viewModel.listenLiveInfoLiveData.observe(this){
            showEmptyLayout("老师暂离课程，请等待", R.mipmap.icon_live_empty_teacher)
            if (it.first==null){
                showEmptyLayout("当前课程尚未开始", R.mipmap.icon_live_empty_teacher)
                return@observe
            }
            enterTrtcRoom(it.first!!)
        }

        // The request is made after observe is registered, so its result reaches the observer
        // above.
        viewModel.getListenLiveRoomInfo(miniClassCourseId)


        with(mDataBinding.mTXCloudVideoView) {
            scaleGestureDetector=LiveVideoViewScaleGestureDetector(this@ListenLiveActivity, this)
        }
        // Every touch on the content root goes to the scale detector and is consumed by returning
        // true, so pinch gestures act on the video view.
        findViewById<View>(android.R.id.content).setOnTouchListener { view, motionEvent ->
            scaleGestureDetector?.onTouchEvent(motionEvent)
            true
        }

    }

    private fun hideEmptyLayout() {
        mDataBinding.llEmptyLayout.visibility = View.GONE
    }

    private fun showEmptyLayout(text: String,icon:Int) {
        mDataBinding.tvEmptyDesc.text = text
        mDataBinding.ivEmptyDesc.setImageResource(icon)
        mDataBinding.llEmptyLayout.visibility = View.VISIBLE
    }

    /**
     * Builds the room credentials from the server response. toInt throws if rtcAppId is not an
     * integer string. The user id is the logged-in student's id with a fixed prefix.
     */
    private fun enterTrtcRoom(it: EnterRoomResp) {
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = it.rtcAppId.toInt()
        trtcParams.userId = "listing_" + AccountManager.getInstance().loginStudent.xhBossID
        trtcParams.strRoomId = it.courseRoomId
        trtcParams.userSig = it.roomToken
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor
        trtcParams.privateMapKey = it.privateMapKey
        //设置视频编码参数
        val videoEncParam = TRTCCloudDef.TRTCVideoEncParam()
        videoEncParam.videoFps = 15   //视频帧率 fps
        videoEncParam.videoBitrate = 700  // 码率 kbps
        videoEncParam.minVideoBitrate = 300  // 最小码率 kbps
        videoEncParam.videoResolution = 112
        videoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE // 视频分辨率为横屏模式
        trtcCloud?.setVideoEncoderParam(videoEncParam)
        // Joins in the live scene; success or failure is reported through onEnterRoom.
        trtcCloud?.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the room after the base class has run its own teardown.
        exitTrtcRoom()
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept on only while the activity is in the foreground; onResume sets the
        // flag again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Stops local media and all remote views before exiting, then detaches the listener so no
     * later callback reaches the destroyed activity. The shared instance is released even when
     * trtcCloud was already null.
     */
    private fun exitTrtcRoom() {
        if (trtcCloud != null) {
            trtcCloud?.stopLocalAudio()
            trtcCloud?.stopLocalPreview()
            trtcCloud?.stopAllRemoteView()
            trtcCloud?.exitRoom()
            trtcCloud?.setListener(null)
        }
        trtcCloud = null
        TRTCCloud.destroySharedInstance()
    }
}

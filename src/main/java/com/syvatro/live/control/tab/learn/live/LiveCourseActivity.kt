/*
 * Runs a student's live class screen: a camera and microphone preview page first, then a video
 * room joined through TRTC, with a group chat through the V2TIM IM SDK. Entering the course loads
 * room data from the server and enters the TRTC room. A successful entry fetches room permissions
 * and starts IM; the IM login then checks group membership, pages in chat history and listens for
 * new group messages. Room members live in the index-aligned lists userIds and userList, shown by
 * LiveUserListAdapter, while one chatMessages list feeds three chat adapters (landscape left,
 * landscape right, portrait). Teacher commands arrive as one-to-one custom messages that change
 * mic, camera, drawing and chat rights, and in landscape a 15-second handler timer hides the
 * controls unless touches, panels or typing keep postponing it.
 */
package com.syvatro.live.control.tab.learn.live

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.imageselector.AlbumActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.gf.EnterRoomParmas
import com.synolor.common.network.bean.gf.EnterRoomResp
import com.synolor.common.network.bean.gf.LiveUseBean
import com.synolor.common.network.bean.gf.MessageFromClient
import com.synolor.common.network.bean.gf.RaiseHandMessage
import com.synolor.common.network.bean.gf.RoomPermissionResp
import com.synolor.common.network.bean.gf.TuyaMesage
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.live.adapter.LiveLeftBottomChatAdapter
import com.syvatro.live.control.tab.learn.live.adapter.LiveRightChatAdapter
import com.syvatro.live.control.tab.learn.live.bean.ImMessageBean
import com.syvatro.live.control.tab.learn.live.widget.EmoteLayout
import com.syvatro.live.control.tab.learn.live.widget.FloatInputView
import com.syvatro.live.control.tab.learn.live.widget.TuyaLayoutView
import com.syvatro.live.databinding.ActivityLiveCourseBinding
import java.util.ArrayList
import kotlin.text.Charsets
import org.json.JSONObject

class LiveCourseActivity:CommonDataBindingActivity<ActivityLiveCourseBinding>() {
    /**
     * Shared TRTC instance fetched in initializeViews. Every call goes through ?., so once
     * releaseTrtcCloud has set it to null, media calls do nothing.
     */
    private var trtcCloud: TRTCCloud? = null
    /**
     * The local user's row in the member list. It is built in onEnterRoom or updateMineUserInfo,
     * and only joins userList through updateMineUserInfo or the teacher branch of
     * onRemoteUserEnterRoom.
     */
    private var mineInfo: LiveUseBean? = null
    var userListAdapter:LiveUserListAdapter? = null
    /**
     * Set by enterTrtcRoom before enterRoom is called. fetchRoomPermission relies on that order
     * because it dereferences this with !!.
     */
    private var enterRoomResp:EnterRoomResp? = null
    /**
     * Paging cursor for getGroupHistoryMessageList. Null asks for the newest page; otherwise it
     * holds the last message of the previous batch. It goes back to null on an empty page or on an
     * error.
     */
    private var lastHistoryMessage: V2TIMMessage? = null
    /**
     * Kept so that onDestroy can remove the same listener instance that onImLoggedIn registered.
     */
    private var advancedMsgListener: V2TIMAdvancedMsgListener? = null
    private var leftChatAdapter: LiveLeftBottomChatAdapter? = null
    private var rightChatAdapter: LiveRightChatAdapter? = null
    private var portraitChatAdapter:LiveRightChatAdapter? = null //竖屏的聊天
    private var leftChatLayoutManager: LinearLayoutManager? = null
    private var rightChatLayoutManager: LinearLayoutManager? = null
    private var portraitChatLayoutManager: LinearLayoutManager? = null
    /**
     * Set from the room permission response or a penStatus command. It gates the drawing buttons
     * in clickListener and picks their icons in updateTuyaButtons.
     */
    private var hasPenPermission:Boolean = false //涂鸦权限
    private var courseInfo: TuyaMesage? = null
    /**
     * Decides where a camera switch renders the local preview: the main video view when true, no
     * view when false.
     */
    private var isPreviewingMine: Boolean = false //是否主画面在预览自己的视频
    /**
     * Cleared when a student's video or the local video takes the main view, so the next
     * updateTeacherRemoteView call restores the teacher's current stream without flipping it; that
     * call sets it back to true.
     */
    private var canToggleTeacherSub: Boolean = true //老师主画面可以切换主屏和辅流
    private val studentId = "STU000000000001"
    private val studentName = "张三"
    companion object {
        @JvmStatic
        fun start(context: Context, miniClassCourseId: String, title: String) {
            val intent = Intent(context, LiveCourseActivity::class.java)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
    private var isCourseEntered = false // 是否已进入课程
    /**
     * Main-thread handler that hides the landscape controls when message 0 arrives.
     * scheduleAutoHide posts that message with a delay and cancelAutoHide removes it.
     */
    private var autoHideHandler = Handler { msg ->
        if (msg.what == 0) { hideControls() }
        return@Handler true
    }
    private val autoHideDelayMillis = 15000L // 延迟隐藏时间（毫秒）
    /**
     * Stops timers from stacking. Only cancelAutoHide clears this flag, so after the timer has
     * fired a plain scheduleAutoHide posts nothing until something cancels; taps therefore use
     * restartAutoHide.
     */
    private var isAutoHideScheduled = false // 标志位：是否已调度自动隐藏
    /**
     * Derived in the window insets listener and applied to the portrait input row.
     */
    private var inputTranslationY = 0f //输入框的位移距离
    /**
     * Set by showEmptyState and cleared by showContentLayout. Orientation changes read it to
     * choose between the landscape empty layout and the portrait one.
     */
    private var isEmptyState = false // 是否处于空状态
    private var scaleGestureDetector: LiveVideoViewScaleGestureDetector? = null
    private var miniClassCourseId: String = ""
    private var courseTitle: String = ""
    /**
     * The Allowed flags hold what the server or the teacher permits, while the On flags below hold
     * the actual state of the local devices. Toggles are refused while the matching Allowed flag
     * is false.
     */
    private var cameraAllowed = true //摄像头权限是否允许
    private var micAllowed = true //麦克风权限是否允许
    private var cameraOn = true //摄像头是否打开
    private var micOn = true //麦克风是否打开
    /**
     * Choices made on the preview page before entering. When the server allows the device,
     * fetchRoomPermission copies them into cameraOn and micOn.
     */
    private var previewOn = true //预览页摄像头是否打开
    private var muteOn = true //预览页麦克风是否打开
    private var frontCameraOn = true //是否使用前置摄像头
    /**
     * Kept index-aligned with userList: every add and removeAt touches both lists at the same
     * position. Leave handling looks up an index here and removes that same index from userList.
     */
    private var userIds:MutableList<String> = mutableListOf() //观众id列表
    private var userList: MutableList<LiveUseBean> = mutableListOf()
    private var courseRoomId: String = ""
    private var imGroupId: String = ""
    /**
     * Updated by setLandscape and setPortrait. Auto-hide, empty-state layouts, keyboard handling
     * and the back key all branch on it.
     */
    private var isLandscape: Boolean = true    //默认横屏
    //----------------聊天记录相关变量--------------------
    private var historyMessages:MutableList<V2TIMMessage> = mutableListOf()
    private var chatMessages:MutableList<ImMessageBean> = mutableListOf()
    /**
     * Stays true until a history page comes back empty or shorter than historyPageSize. The three
     * chat scroll listeners check it before asking for more.
     */
    private var hasMoreHistory = true
    private val historyPageSize = 20 // 历史消息每次加载数量
    /**
     * Request code for the camera and microphone request made in requestCameraAndMicPermission.
     */
    private val permissionRequestCode = 4096
    override fun getDataBindingLayoutId(): Int {   return R.layout.activity_live_course  }
    override fun initData(savedInstanceState: Bundle?) {
        // Reads the extras written by start; the title fills the three title views in
        // initializeViews.
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        courseTitle = intent.getStringExtra("title") ?: ""
    }

    /**
     * Order matters here. The TRTC instance must exist before initAdapters hands it to
     * LiveUserListAdapter, and the permission callback's startLocalMedia uses it to open the
     * preview.
     */
    override fun initializeViews() {
        mDataBinding.title.text = courseTitle
        mDataBinding.mPortraitLayout.mTvTitle.text = courseTitle
        mDataBinding.titlePrev.text = courseTitle
        mDataBinding.mPortraitLayout.mEmoteLayout3.setType(true)
        // The in-room top bar stays hidden until enterCourse shows it.
        mDataBinding.mTopLayout.visibility = View.GONE
        //设置TRTC监听器
        trtcCloud = TRTCCloud.sharedInstance(applicationContext)
        trtcCloud?.setListener(trtcListener)
        requestCameraAndMicPermission()
        initAdapters()
        // Pinch handling on the main video view. Touches reach it through the content touch
        // listener set in enterCourse, and toggleOrientation resets it.
        scaleGestureDetector = LiveVideoViewScaleGestureDetector(this,mDataBinding.mTXCloudVideoView)
    }

    override fun setViewListeners() {
        bindClickListeners()
        // The landscape floating input sends only when its own cansend flag allows. The text is
        // read inside sendTextMessage, so an empty string is passed here.
        mDataBinding.mFloatInputView.btnSend.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                if(mDataBinding.mFloatInputView.cansend){  this@LiveCourseActivity.sendTextMessage(isPor = false, "")  }
            }

        })
        // The portrait editor sends on the IME send action only when the text is not empty.
        // Returning true consumes the action; other actions return false so the default handling
        // runs.
        mDataBinding.mPortraitLayout.mEditTextPor.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val content = v.text.toString()
                if (!TextUtils.isEmpty(content)) {  this@LiveCourseActivity.sendTextMessage(isPor = true, content)  }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // When a raised-hand animation ends, the row at that position stops showing it. A position
        // outside the list matches no index and changes nothing.
        userListAdapter?.setOnHandleCompleteListener(object : LiveUserListAdapter.OnHandleCompleteListener {
            override fun onHandleComplete(position: Int) {
                userList.forEachIndexed { index, bean ->
                    if (index == position) {
                        bean.isShowHandGif = false
                        userListAdapter?.notifyItemChanged(index)
                    }
                }
            }
        })

        mDataBinding.mEmoteLayout.setOnEmoteClickListener(object : EmoteLayout.OnEmoteClickListener {
            override fun onEmoteClick(index: Int) {
                this@LiveCourseActivity.sendEmoteMessage(index)
            }
        })
        mDataBinding.mRightChatLayout.mEmoteLayout2.setOnEmoteClickListener(object : EmoteLayout.OnEmoteClickListener {
                override fun onEmoteClick(index: Int) {
                    this@LiveCourseActivity.sendEmoteMessage(index)
                }
            })
        mDataBinding.mPortraitLayout.mEmoteLayout3.setOnEmoteClickListener(object : EmoteLayout.OnEmoteClickListener {
                override fun onEmoteClick(index: Int) {
                    this@LiveCourseActivity.sendEmoteMessage(index)
                }
            })

        // Any scroll state change cancels the hide timer, and it is rescheduled once scrolling
        // stops. If row 0 is then fully visible, the oldest loaded message is on screen and the
        // next history page is requested. The right and portrait lists below load history the same
        // way but leave the timer alone.
        mDataBinding.mLeftBottomChatLayout.mRvLeftBottomChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                cancelAutoHide();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleAutoHide(); // 滑动停止后重新安排隐藏
                    val firstVisibleIndex = leftChatLayoutManager?.findFirstCompletelyVisibleItemPosition() // 检查是否滑动到了顶部
                    if (hasMoreHistory && firstVisibleIndex == 0) { loadHistoryMessages() }
                }
            }
        })
        mDataBinding.mRightChatLayout.mRvRightChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleIndex = rightChatLayoutManager?.findFirstCompletelyVisibleItemPosition() // 检查是否滑动到了顶部
                    if (hasMoreHistory && firstVisibleIndex == 0) { loadHistoryMessages() }
                }
            }
        })
        mDataBinding.mPortraitLayout.mRvPortraitChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleIndex = portraitChatLayoutManager?.findFirstCompletelyVisibleItemPosition() // 检查是否滑动到了顶部
                    if (hasMoreHistory && firstVisibleIndex == 0) { loadHistoryMessages() }
                }
            }
        })
        // Only the portrait layout moves its input row. A bottom inset above 100 px counts as an
        // open keyboard: for example, 840 gives -840 + 60 = -780, lifting the row above it.
        // Otherwise the row sits 32 px down. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(mDataBinding.mRootView ) { _, insets ->
            // 获取键盘高度
            val keyboardHeight = insets.systemWindowInsetBottom
            if(!isLandscape){
                if(keyboardHeight>100){
                    inputTranslationY = -keyboardHeight.toFloat() + 60
                    mDataBinding.mPortraitLayout.mLlInputView.translationY = inputTranslationY
                }else{
                    inputTranslationY = 32f
                    mDataBinding.mPortraitLayout.mLlInputView.translationY = inputTranslationY
                }
            }
            insets
        }
        // Closing the drawing overlay hides it and brings the top bar back.
        mDataBinding.mTuyaLayoutView.setOnCloseTuyaClickListener(object :
            TuyaLayoutView.OnCloseTuyaClickListener {
            override fun onCloseTuyaClick() { this@LiveCourseActivity.exitTuyaMode() }
        })

    }

    /**
     * The screen runs full screen and draws under the status bar and the display cutout.
     */
    override fun isFullScreen(): Boolean = true         //设置全屏显示
    override fun isContentFillStatusbar(): Boolean =  true
    override fun isCutoutEnable(): Boolean = true

    override fun getStatisticTag(): String {
        return "LiveCourseActivity"
    }


    /**
     * One listener serves nearly every control. Each click first restarts the auto-hide countdown
     * and then dispatches on the view id.
     */
    private val clickListener = object: OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            restartAutoHide()
            when (v?.id) {
                // In landscape the back icon leaves the screen while the preview page is still up,
                // and otherwise drops to portrait. In portrait this branch does nothing.
                R.id.iv_back -> if(isLandscape){ if(mDataBinding.mLlPreviewLayout.visibility==View.VISIBLE){ finish(); releaseTrtcCloud() }else{toggleOrientation()} }
                R.id.stv_enter_course -> enterCourse()
                // The in-room camera switch works only while the camera is on. It flips the
                // facing, tells the user list adapter, and restarts the preview either in the main
                // view or with no view.
                R.id.mRlSwitchCameraPor,R.id.mRlSwitchCamera ->{
                    if(cameraOn){
                        frontCameraOn = !frontCameraOn
                        userListAdapter?.setIsFrontCamera(frontCameraOn)
                        if(isPreviewingMine){ trtcCloud?.startLocalPreview(frontCameraOn, mDataBinding.mTXCloudVideoView) //主画面预览自己
                        }else{ trtcCloud?.startLocalPreview(frontCameraOn, null) }
                    }
                }
                // On the preview page the refresh icon flips the facing and restarts both preview
                // and audio through startLocalMedia. It does nothing while the preview camera is
                // off.
                R.id.iv_refresh2 -> {
                    if (previewOn) {
                        frontCameraOn = !frontCameraOn
                        startLocalMedia()
                        userListAdapter?.setIsFrontCamera(frontCameraOn)
                    }
                }
                // Camera and microphone toggles are refused with a toast while the teacher or
                // server disallows that device.
                R.id.mRlToggleCameraPor,R.id.mRlToggleCamera -> {
                    if(cameraAllowed){
                        toggleCamera()
                    }else{
                        XToast.show(this@LiveCourseActivity, "你已被禁止开摄像头！", null)
                    }
                }
                R.id.iv_graphics2 -> { togglePreview() }
                R.id.mRlToggleMicroPor,R.id.mRlToggleMicro -> {
                    if(micAllowed){
                        toggleMicro()
                    }else{
                        XToast.show(this@LiveCourseActivity, "你已被禁言！", null)
                    }
                }
                // The two preview mute icons are shown one at a time, and both call the same
                // toggle.
                R.id.iv_mute2 -> { toggleMuteAudio() }
                R.id.iv_mute2_open -> { toggleMuteAudio() }
                R.id.mRlSwitchNormalScreen,R.id.mRlSwitchFullScreenPor -> { toggleOrientation() }
                // Toggles the member list based on its current visibility.
                R.id.rl_btn -> {
                    val visible = mDataBinding.mRecyclerView.visibility == View.VISIBLE
                    setUserListVisible(!visible)
                }
                // Collapsing the landscape input row also hides the emote button and the left chat
                // list. The next branch reverses all four changes.
                R.id.mIvCloseInput -> {
                    mDataBinding.mLiveBottomView.mLlCloseInput.visibility = View.GONE
                    mDataBinding.mLiveBottomView.mBtnSendEmote.visibility = View.GONE
                    mDataBinding.mLiveBottomView.mLlOpenInput.visibility = View.VISIBLE
                    mDataBinding.mLeftBottomChatLayout.root.visibility = View.GONE
                }
                R.id.mLlOpenInput ->{
                    mDataBinding.mLiveBottomView.mLlCloseInput.visibility = View.VISIBLE
                    mDataBinding.mLiveBottomView.mBtnSendEmote.visibility = View.VISIBLE
                    mDataBinding.mLiveBottomView.mLlOpenInput.visibility = View.GONE
                    mDataBinding.mLeftBottomChatLayout.root.visibility = View.VISIBLE
                }
                // Both the landscape bottom input and the right chat input open the shared
                // floating input view.
                R.id.mClickInput,R.id.mClickInput2 ->   { setInputVisible(true) }
                R.id.mBtnSendEmote -> {
                    if(mDataBinding.mEmoteLayout.visibility == View.VISIBLE){
                        mDataBinding.mEmoteLayout.visibility = View.GONE
                    }else{
                        mDataBinding.mEmoteLayout.visibility = View.VISIBLE
                    }
                }
                R.id.mBtnSendEmote2 -> {
                    if(mDataBinding.mRightChatLayout.mEmoteLayout2.visibility == View.VISIBLE){
                        mDataBinding.mRightChatLayout.mEmoteLayout2.visibility = View.GONE
                    }else{
                        mDataBinding.mRightChatLayout.mEmoteLayout2.visibility = View.VISIBLE
                    }
                }
                R.id.mBtnSendEmote3 -> {
                    if(mDataBinding.mPortraitLayout.mEmoteLayout3.visibility == View.VISIBLE){
                        mDataBinding.mPortraitLayout.mEmoteLayout3.visibility = View.GONE
                    }else{
                        mDataBinding.mPortraitLayout.mEmoteLayout3.visibility = View.VISIBLE
                    }
                }
                // Swaps the button for its animation for 4000 ms and then restores it, while the
                // raise-hand message is sent at once. Each tap sends another message and posts
                // another restore.
                R.id.mBtnRaiseHand -> {
                    mDataBinding.mLiveBottomView.mBtnRaiseHand.visibility = View.GONE
                    mDataBinding.mLiveBottomView.mBtnRaiseHandFGif.visibility = View.VISIBLE
                    Handler().postDelayed({
                        mDataBinding.mLiveBottomView.mBtnRaiseHand.visibility = View.VISIBLE
                        mDataBinding.mLiveBottomView.mBtnRaiseHandFGif.visibility = View.GONE
                    }, 4000)
                    sendRaiseHand()
                }
                R.id.mBtnRaiseHandPor -> {
                    mDataBinding.mPortraitLayout.mBtnRaiseHandPor.visibility = View.GONE
                    mDataBinding.mPortraitLayout.mBtnRaiseHandFGifPor.visibility = View.VISIBLE
                    Handler().postDelayed({
                        mDataBinding.mPortraitLayout.mBtnRaiseHandPor.visibility = View.VISIBLE
                        mDataBinding.mPortraitLayout.mBtnRaiseHandFGifPor.visibility = View.GONE
                    }, 4000)
                    sendRaiseHand()
                }
                // With drawing permission, the group attributes are fetched first. The drawing
                // overlay opens only if they hold parseable course info.
                R.id.mBtnTuya,R.id.mBtnTuyaPor -> {
                    if(hasPenPermission){
                        loadGroupAttributes()
                    }else{
                        XToast.show(this@LiveCourseActivity, "老师未开启涂鸦权限！", null)
                    }
                }
                R.id.mOepnRightChatLayout ->{
                    setRightChatVisible(true)
                    scrollToLatest(mDataBinding.mRightChatLayout.mRvRightChat)
                }
                // Stops whichever teacher stream fills the main view and marks it stopped, so
                // updateTeacherRemoteView has to start the other stream rather than update a
                // stopped one. Example: main stream 0 showing → stop 0 and mark it false → flip to
                // sub → start or update stream 2. When canToggleTeacherSub is false there is no
                // flip, and the same stream is started again.
                R.id.mSwitchTeacherViewLayout ->{
                    val teacherInfoPair = userListAdapter?.getTeacherUserIdAndPosition()
                    if (teacherInfoPair == null) {
                        XToast.show(this@LiveCourseActivity, "切换失败：老师状态获取不成功", null)
                        return
                    }
                    if(teacherInfoPair.first.isTeacherBigViewShowSub){
                        trtcCloud?.stopRemoteView(teacherInfoPair.first.userId,2) //停止预览老师辅流
                        teacherInfoPair.first.setStreamStatus(2, false)
                    }else{
                        trtcCloud?.stopRemoteView(teacherInfoPair.first.userId,0) //停止预览老师主流
                        teacherInfoPair.first.setStreamStatus(0, false)
                    }
                    updateTeacherRemoteView(teacherInfoPair.first.userId,teacherInfoPair.second)
                }
                R.id.mIvCloseRightChatLayout ->{
                    setRightChatVisible(false)
                }
                R.id.mIvSelectImg,R.id.mIvSelectImgPor ->{ pickImage()  }
            }
        }
    }
    /**
     * The logged-in student's id. It serves as the TRTC user id, the IM login id, and the id of
     * the local member row.
     */
    private fun getUserId2() = AccountManager.getInstance().loginStudent.xhBossID
    private fun getUserName() = AccountManager.getInstance().loginStudent.name
    private fun getUserAvatarUrl() = AccountManager.getInstance().loginStudent.portraitUrl
    /**
     * Banning disables the landscape input controls, hides the right chat input row and disables
     * the portrait editor with a hint. Lifting the ban restores each of them. A toast appears only
     * when banning.
     */
    private fun applyBanSpeak(isBanSpeak: Boolean) {
        if (isBanSpeak) { //禁言
            mDataBinding.mLiveBottomView.mIvCloseInput.isClickable = false
            mDataBinding.mLiveBottomView.mIvCloseInput.setImageResource(R.drawable.icon_live_lan_ban_speak)
            mDataBinding.mLiveBottomView.mClickInput.isClickable = false
            mDataBinding.mLiveBottomView.mClickInput.text = "当前禁止聊天"
            mDataBinding.mLiveBottomView.mBtnSendEmote.isClickable = false
            mDataBinding.mRightChatLayout.rightChatBottomLayout.visibility = View.GONE
            mDataBinding.mPortraitLayout.mEditTextPor.isClickable = false
            mDataBinding.mPortraitLayout.mEditTextPor.isEnabled = false
            mDataBinding.mPortraitLayout.mEditTextPor.hint = "当前禁止聊天"
            mDataBinding.mPortraitLayout.mEditIvPor.visibility = View.VISIBLE
            mDataBinding.mPortraitLayout.mBtnSendEmote3.isClickable = false
            mDataBinding.mPortraitLayout.mIvSelectImgPor.isClickable = false
            XToast.show(this, "禁止聊天", null)
        }else{  //解除禁言
            mDataBinding.mLiveBottomView.mIvCloseInput.isClickable = true
            mDataBinding.mLiveBottomView.mIvCloseInput.setImageResource(R.drawable.icon_lect_bottom_chat_is_open)
            mDataBinding.mLiveBottomView.mClickInput.isClickable = true
            mDataBinding.mLiveBottomView.mClickInput.text = "请输入"
            mDataBinding.mLiveBottomView.mBtnSendEmote.isClickable = true
            mDataBinding.mRightChatLayout.rightChatBottomLayout.visibility = View.VISIBLE
            mDataBinding.mPortraitLayout.mEditTextPor.isClickable = true
            mDataBinding.mPortraitLayout.mEditTextPor.isEnabled = true
            mDataBinding.mPortraitLayout.mEditTextPor.hint = "请输入"
            mDataBinding.mPortraitLayout.mEditIvPor.visibility = View.GONE
            mDataBinding.mPortraitLayout.mBtnSendEmote3.isClickable = true
            mDataBinding.mPortraitLayout.mIvSelectImgPor.isClickable = true
        }
    }
    /**
     * Both orientations' drawing buttons show an icon for the current hasPenPermission.
     */
    private fun updateTuyaButtons() {
        if (hasPenPermission) {
            mDataBinding.mLiveBottomView.mBtnTuya.setImageResource(R.drawable.tuya_open)
            mDataBinding.mLiveBottomViewPor.mBtnTuyaPor.setImageResource(R.drawable.tuya_open_por)
        } else {
            mDataBinding.mLiveBottomView.mBtnTuya.setImageResource(R.drawable.tuya_close)
            mDataBinding.mLiveBottomViewPor.mBtnTuyaPor.setImageResource(R.drawable.tuya_close_por)
        }
    }
    /**
     * Microphone toggle on the preview page. It also sets micOn, so the in-room state starts from
     * this choice. Two icons are swapped by visibility instead of changing one image.
     */
    private fun toggleMuteAudio() {
        if (muteOn) {
            muteOn = false
            micOn = false
            trtcCloud?.stopLocalAudio()
            mDataBinding.ivMute2.visibility = View.VISIBLE
            mDataBinding.ivMute2Open.visibility = View.GONE
        } else {
            muteOn = true
            micOn = true
            trtcCloud?.startLocalAudio(2)
            mDataBinding.ivMute2.visibility = View.GONE
            mDataBinding.ivMute2Open.visibility = View.VISIBLE
        }
    }
    /**
     * In-room camera toggle. It keeps the local member row's isMuteVideoFlag equal to the camera
     * state (true when on) and hides the facing switch while the camera is off.
     */
    private fun toggleCamera() {
        if (cameraOn) {
            cameraOn = false
            trtcCloud?.stopLocalPreview()
            mDataBinding.mLiveBottomView.mIvToggleCamera.setImageResource(R.drawable.icon_live_video_close)
            mDataBinding.mLiveBottomViewPor.mIvToggleCameraPor.setImageResource(R.drawable.icon_live_video_close_por)
            mDataBinding.mLiveBottomView.mRlSwitchCamera.visibility = View.GONE
            mDataBinding.mLiveBottomViewPor.mRlSwitchCameraPor.visibility = View.GONE
            val mineInfo = userList.firstOrNull { it.isMine }
            if (mineInfo != null) {
                mineInfo.isMuteVideoFlag = false
                userListAdapter?.notifyDataSetChanged()
            }
        } else {
            cameraOn = true
            trtcCloud?.startLocalPreview(frontCameraOn, null)
            mDataBinding.mLiveBottomView.mIvToggleCamera.setImageResource(R.drawable.icon_live_video)
            mDataBinding.mLiveBottomViewPor.mIvToggleCameraPor.setImageResource(R.drawable.icon_live_video_por)
            mDataBinding.mLiveBottomView.mRlSwitchCamera.visibility = View.VISIBLE
            mDataBinding.mLiveBottomViewPor.mRlSwitchCameraPor.visibility = View.VISIBLE
            val mineInfo = userList.firstOrNull { it.isMine }
            if (mineInfo != null) {
                mineInfo.isMuteVideoFlag = true
                userListAdapter?.notifyDataSetChanged()
            }
        }
    }
    /**
     * Preview-page camera toggle. It also sets cameraOn, and a restart renders into the preview
     * view, not the main one.
     */
    private fun togglePreview() {
        if (previewOn) {
            previewOn = false
            cameraOn = false
            trtcCloud?.stopLocalPreview()
            mDataBinding.ivGraphics2.setImageResource(R.drawable.icon_live_video_close)
            mDataBinding.mRlSwitchCameraPreview.visibility = View.INVISIBLE
        } else {
            previewOn = true
            cameraOn = true
            trtcCloud?.startLocalPreview(frontCameraOn, mDataBinding.mPreviewTXCloudVideoView)
            mDataBinding.ivGraphics2.setImageResource(R.drawable.icon_live_video)
            mDataBinding.mRlSwitchCameraPreview.visibility = View.VISIBLE
        }
    }
    /**
     * In-room microphone toggle. The local member row's isMuteAudioFlag follows the microphone
     * state, with true meaning on.
     */
    private fun toggleMicro() {
        if (micOn) {
            micOn = false
            trtcCloud?.stopLocalAudio()
            mDataBinding.mLiveBottomView.mIvToggleMicro.setImageResource(R.drawable.icon_live_nute_close)
            mDataBinding.mLiveBottomViewPor.mIvToggleMicroPor.setImageResource(R.drawable.icon_live_nute_close_por)
            val mineInfo = userList.firstOrNull { it.isMine }
            if (mineInfo != null) {
                mineInfo.isMuteAudioFlag = false
                userListAdapter?.notifyDataSetChanged()
            }
        } else {
            micOn = true
            trtcCloud?.startLocalAudio(2)
            mDataBinding.mLiveBottomView.mIvToggleMicro.setImageResource(R.drawable.icon_live_mute)
            mDataBinding.mLiveBottomViewPor.mIvToggleMicroPor.setImageResource(R.drawable.icon_live_mute_por)
            val mineInfo = userList.firstOrNull { it.isMine }
            if (mineInfo != null) {
                mineInfo.isMuteAudioFlag = true
                userListAdapter?.notifyDataSetChanged()
            }
        }
    }
    /**
     * Decides from requestedOrientation. Any value other than landscape or portrait changes
     * nothing except the scale reset. setLandscape and setPortrait set the orientation again
     * themselves.
     */
    private fun toggleOrientation(){
        when(requestedOrientation){
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ->{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setPortrait()
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ->{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                setLandscape()
            }
        }
        scaleGestureDetector?.reset()
    }
    /**
     * Sizes the content view to the full screen with the longer side as width. For example, a
     * 1080×2340 reading gives width 2340 and height 1080, whichever way the device currently
     * reports.
     */
    private fun setLandscape(){
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val layoutParams = mDataBinding.mRlContentView.layoutParams as LinearLayout.LayoutParams
        val screenWidth = DisplayUtil.getDeviceWidth(this)
        val screenHeight = DisplayUtil.getDeviceHeight(this)
        var width = if (screenWidth > screenHeight)screenWidth else screenHeight
        var height = if (screenWidth > screenHeight)screenHeight else screenWidth
        layoutParams.width = width
        layoutParams.height = height
        mDataBinding.mRlContentView.layoutParams = layoutParams
        isLandscape = true
        showLandscapeLayout()
    }
    /**
     * Gives the content view the screen's shorter side as width and a 16:9 height computed in
     * integer steps. For example, width 1080 gives 1080 / 16 = 67, and 67 * 9 = 603.
     */
    private fun setPortrait(){
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val layoutParams = mDataBinding.mRlContentView.layoutParams as LinearLayout.LayoutParams
        val screenWidth = DisplayUtil.getDeviceWidth(this)
        val screenHeight = DisplayUtil.getDeviceHeight(this)
        var width = if (screenWidth > screenHeight)screenHeight else screenWidth
        layoutParams.width = width
        layoutParams.height = width / 16 * 9
        mDataBinding.mRlContentView.layoutParams = layoutParams
        isLandscape = false
        showPortraitLayout()
    }
    //############### 横竖屏 相关代码 ###############
    private fun showPortraitLayout(){
        window.statusBarColor = Color.TRANSPARENT//状态栏颜色全透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDataBinding.mLlTitle.visibility = View.VISIBLE
        mDataBinding.mLiveBottomViewPor.root.visibility = View.VISIBLE
        mDataBinding.mLiveBottomView.root.visibility = View.INVISIBLE
        mDataBinding.mLeftBottomChatLayout.root.visibility = View.GONE
        mDataBinding.mRightChatLayout.root.visibility = View.GONE
        mDataBinding.mOepnRightChatLayout.visibility = View.GONE
        mDataBinding.mSwitchTeacherViewLayout.visibility = View.GONE
        mDataBinding.mStatusBarView.layoutParams.height = ViewUtil.getStatusBarHeight(this)
        mDataBinding.mLiveBottomView.mLeftTool.visibility = View.GONE
        mDataBinding.mPortraitLayout.root.visibility = View.VISIBLE
        mDataBinding.mRootView.setBackgroundColor(resources.getColor(R.color.white))
        mDataBinding.mLiveBottomView.mIvSwitchNormalScreen.setImageResource(R.drawable.icon_live_fullscreen)//全屏
        if(isEmptyState){
            mDataBinding.mLlContentView.visibility = View.VISIBLE
            mDataBinding.llEmptyLayout.visibility = View.GONE
            mDataBinding.llEmptyLayout2.visibility = View.VISIBLE
        }else{
            mDataBinding.llEmptyLayout.visibility = View.GONE
            mDataBinding.llEmptyLayout2.visibility = View.GONE
        }
        this@LiveCourseActivity.scrollToLatest(mDataBinding.mPortraitLayout.mRvPortraitChat)
        cancelAutoHide()
    }
    /**
     * Reopens the landscape input row and left chat, hides the portrait keyboard and emote panel,
     * and starts the auto-hide countdown.
     */
    private fun showLandscapeLayout(){
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏顶部栏
        mDataBinding.mLlTitle.visibility = View.GONE
        mDataBinding.mLiveBottomViewPor.root.visibility = View.GONE
        mDataBinding.mLiveBottomView.root.visibility = View.VISIBLE
        mDataBinding.mLiveBottomView.mLeftTool.visibility = View.VISIBLE
        mDataBinding.mPortraitLayout.root.visibility = View.GONE
        mDataBinding.mLeftBottomChatLayout.root.visibility = View.VISIBLE
        mDataBinding.mLiveBottomView.mLlCloseInput.visibility = View.VISIBLE
        mDataBinding.mLiveBottomView.mClickInput.visibility = View.VISIBLE
        mDataBinding.mOepnRightChatLayout.visibility = View.VISIBLE
        mDataBinding.mSwitchTeacherViewLayout.visibility = View.VISIBLE
        mDataBinding.mRootView.setBackgroundColor(resources.getColor(R.color.live_landscape_color))
        mDataBinding.mLiveBottomView.mIvSwitchNormalScreen.setImageResource(R.drawable.icon_live_close_fullscreen)//小屏
        if(isEmptyState){
            mDataBinding.llEmptyLayout.visibility = View.VISIBLE
            mDataBinding.llEmptyLayout2.visibility = View.GONE
        }else{
            mDataBinding.llEmptyLayout.visibility = View.GONE
            mDataBinding.llEmptyLayout2.visibility = View.GONE
        }
        KeyboardUtils.hideSoftInput(this@LiveCourseActivity, mDataBinding.mPortraitLayout.mEditTextPor)
        mDataBinding.mPortraitLayout.mEmoteLayout3.visibility = View.GONE
        scheduleAutoHide()//隐藏控件
    }
    /**
     * Hides the drawing overlay and shows the top bar again. It is called from the overlay's close
     * button and when the teacher withdraws drawing permission.
     */
    fun exitTuyaMode(){
        Log.e("tuta", "handleExitTuyaModeLayout: ")
        mDataBinding.mTuyaLayoutView.visibility = View.GONE
        mDataBinding.mTopLayout.visibility = View.VISIBLE
    }
    /**
     * Removes any pending hide message and clears the flag, so the next scheduleAutoHide posts a
     * new one.
     */
    private fun cancelAutoHide() {
        autoHideHandler.removeMessages(0)
        isAutoHideScheduled = false
    }
    private fun scheduleAutoHide() {
        if (!isAutoHideScheduled) {
            isAutoHideScheduled = true
            autoHideHandler.sendEmptyMessageDelayed(0, autoHideDelayMillis)
        }
    }
    /**
     * Gives a full 15-second countdown starting now, even if one was already pending.
     */
    private fun restartAutoHide() {
        cancelAutoHide() // 先取消之前的隐藏操作
        scheduleAutoHide() // 重新安排隐藏操作
    }
    /**
     * Sends a face message to the IM group, with the index's decimal text as its data (index 3
     * sends the byte for "3"). The portrait panel and keyboard close at once; the landscape panels
     * close when the send finishes, whether it succeeds or fails.
     */
    fun sendEmoteMessage(index: Int){
        val message = V2TIMManager.getMessageManager().createFaceMessage(index, index.toString().toByteArray())
        mDataBinding.mPortraitLayout.mEmoteLayout3.visibility = View.GONE
        KeyboardUtils.hideSoftInput(this@LiveCourseActivity, mDataBinding.mPortraitLayout.mEditTextPor)
        // Receiver null with imGroupId sends a group message. The online-only flag is false and no
        // offline push info is given.
        V2TIMManager.getMessageManager().sendMessage(message, null, imGroupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {  }
            override fun onError(code: Int, desc: String?) {
                mDataBinding.mEmoteLayout.visibility = View.GONE
                mDataBinding.mRightChatLayout.mEmoteLayout2.visibility = View.GONE
                XToast.show(this@LiveCourseActivity, desc, null)
            }
            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                mDataBinding.mEmoteLayout.visibility = View.GONE
                mDataBinding.mRightChatLayout.mEmoteLayout2.visibility = View.GONE
                // A successfully sent message is converted against userList and appended to the
                // local chat here.
                if (null != v2TIMMessage) {
                    val chatMsg = LiveUtils.dealMsgData2(v2TIMMessage,userList)
                    if(null != chatMsg){
                        addMessageToList(chatMsg);//添加到消息列表
                    }
                }
            }
        })
    }
    /**
     * The top-left arrow finishes and releases TRTC right away, while the preview back button only
     * finishes and leaves the release to onDestroy. Every other control goes through
     * clickListener.
     */
    private fun bindClickListeners() {
        mDataBinding.mLImageRImageTitle.leftImageView.setOnClickListener{
            finish()
            releaseTrtcCloud()
        }
        mDataBinding.ivBackPrev.setOnClickListener {
            this.finish()
        }
        mDataBinding.ivBack.setOnClickListener (clickListener)
        mDataBinding.ivRefresh2.setOnClickListener (clickListener)
        mDataBinding.ivMute2.setOnClickListener (clickListener)
        mDataBinding.ivMute2Open.setOnClickListener (clickListener)
        mDataBinding.ivGraphics2.setOnClickListener (clickListener)
        mDataBinding.rlBtn.setOnClickListener (clickListener)
        mDataBinding.stvEnterCourse.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomViewPor.mBtnTuyaPor.setOnClickListener (clickListener)
        mDataBinding.mOepnRightChatLayout.setOnClickListener (clickListener)
        mDataBinding.mSwitchTeacherViewLayout.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mRlSwitchCamera.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mRlToggleCamera.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mRlToggleMicro.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mRlSwitchNormalScreen.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mBtnTuya.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mBtnSendEmote.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mBtnRaiseHand.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mClickInput.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mIvCloseInput.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomView.mLlOpenInput.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomViewPor.mRlSwitchCameraPor.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomViewPor.mRlToggleCameraPor.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomViewPor.mRlToggleMicroPor.setOnClickListener (clickListener)
        mDataBinding.mLiveBottomViewPor.mRlSwitchFullScreenPor.setOnClickListener (clickListener)
        mDataBinding.mRightChatLayout.mClickInput2.setOnClickListener (clickListener)
        mDataBinding.mRightChatLayout.mBtnSendEmote2.setOnClickListener (clickListener)
        mDataBinding.mRightChatLayout.mIvCloseRightChatLayout.setOnClickListener (clickListener)
        mDataBinding.mRightChatLayout.mIvSelectImg.setOnClickListener (clickListener)
        mDataBinding.mPortraitLayout.mBtnSendEmote3.setOnClickListener (clickListener)
        mDataBinding.mPortraitLayout.mBtnRaiseHandPor.setOnClickListener (clickListener)
        mDataBinding.mPortraitLayout.mIvSelectImgPor.setOnClickListener (clickListener)

        // The hide timer pauses while the floating input is shown. After it closes, the timer
        // restarts only if both the member list and the right chat are closed; setUserListVisible,
        // setInputVisible and setRightChatVisible apply the same rule.
        mDataBinding.mFloatInputView.setOnShowOrDismissListener(object : FloatInputView.OnShowOrDismissListener{
            override fun onShowOrDismiss(isShow:Boolean){
                if(isShow){
                    cancelAutoHide()
                }else{
                    //隐藏键盘后，检查是否需要安排自动隐藏
                    if (mDataBinding.mRecyclerView.visibility == View.GONE && mDataBinding.mRightChatLayout.mRightChatLayoutRoot.visibility == View.GONE) { scheduleAutoHide() }
                }
            }
        })
    }
    /**
     * Asks for storage permissions under request code 2005 before opening the album picker. The
     * chosen image comes back through onImagesSelected.
     */
    private fun pickImage() {
        getPermissions(arrayListOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE),2005, object : BaseActivity.PermissionResultListener {
            override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                if (deniedPermissions != null && deniedPermissions.isNotEmpty()) {
                    XToast.show(this@LiveCourseActivity, "请允许相关权限，否则无法正常使用", null)
                }
            }
            override fun onSuccess(grantedPermissions: MutableList<String>?) {
                AlbumActivity.startForResult(this@LiveCourseActivity, 1, null, false)
            }

        })
    }
    /**
     * Only in landscape after entering the course. The top and bottom bars slide in, and the left
     * chat shows only if the input row is open.
     */
    private fun showControls() {
        if (isCourseEntered && isLandscape) { // 只在横屏模式且已进入课程时显示控件
            AnimationUtil.slideInTop(this, mDataBinding.mTopLayout)
            mDataBinding.mOepnRightChatLayout.visibility = View.VISIBLE
            mDataBinding.mSwitchTeacherViewLayout.visibility = View.VISIBLE
            AnimationUtil.slideInBottom(this, mDataBinding.mLiveBottomView.root)
            if(mDataBinding.mLiveBottomView.mLlCloseInput.visibility == View.VISIBLE){
                mDataBinding.mLeftBottomChatLayout.root.visibility = View.VISIBLE
            }else{
                mDataBinding.mLeftBottomChatLayout.root.visibility = View.GONE
            }
        }
    }
    /**
     * Slides both bars out and closes the right chat, the member list and both landscape emote
     * panels. It has the same landscape and entered condition as showControls.
     */
    private fun hideControls() {
        if (isCourseEntered && isLandscape) { // 只在横屏模式且已进入课程时隐藏控件
            AnimationUtil.slideOutTop(this, mDataBinding.mTopLayout)
            AnimationUtil.slideOutBottom2(this, mDataBinding.mLiveBottomView.root)
            mDataBinding.mRightChatLayout.root.visibility = View.GONE
            setUserListVisible(false)
            mDataBinding.mEmoteLayout.visibility = View.GONE
            mDataBinding.mRightChatLayout.mEmoteLayout2.visibility = View.GONE
        }
    }
    /**
     * Opening the list refreshes it, hides the two side buttons and pauses the timer. Closing it
     * brings the side buttons back only if the top bar is visible, that is, if the controls are
     * not hidden.
     */
    private fun setUserListVisible(visible: Boolean){
        if(visible){
            mDataBinding.mRecyclerView.visibility = View.VISIBLE
            userListAdapter?.notifyDataSetChanged()
            mDataBinding.ivOpenOrClose.setImageResource(R.drawable.close_live_user_list)
            mDataBinding.mOepnRightChatLayout.visibility = View.GONE
            mDataBinding.mSwitchTeacherViewLayout.visibility = View.GONE
            cancelAutoHide()
        }else{
            mDataBinding.mRecyclerView.visibility = View.GONE
            mDataBinding.ivOpenOrClose.setImageResource(R.drawable.open_live_user_list)
            if(mDataBinding.mTopLayout.visibility == View.VISIBLE){
                mDataBinding.mOepnRightChatLayout.visibility = View.VISIBLE
                mDataBinding.mSwitchTeacherViewLayout.visibility = View.VISIBLE
            }
            //检查是否需要安排自动隐藏
            if (mDataBinding.mRightChatLayout.mRightChatLayoutRoot.visibility == View.GONE && !mDataBinding.mFloatInputView.isShow) {  scheduleAutoHide() }
        }
    }
    /**
     * Hiding the input also clears its text.
     */
    private fun setInputVisible(isVisible: Boolean){
        if(isVisible){
            mDataBinding.mFloatInputView.showInput()
            cancelAutoHide()
        }else{
            mDataBinding.mFloatInputView.hideInput()
            mDataBinding.mFloatInputView.clear()
            if (mDataBinding.mRecyclerView.visibility == View.GONE && mDataBinding.mRightChatLayout.mRightChatLayoutRoot.visibility == View.GONE) { scheduleAutoHide() } // 检查是否需要安排自动隐藏
        }
    }
    /**
     * Opening the right chat hides the side buttons and pauses the timer. Closing it restores them
     * and restarts the timer if no other panel is open.
     */
    private fun setRightChatVisible(isVisible: Boolean){
        if(isVisible){
            mDataBinding.mRightChatLayout.mRightChatLayoutRoot.visibility = View.VISIBLE
            mDataBinding.mOepnRightChatLayout.visibility = View.GONE
            mDataBinding.mSwitchTeacherViewLayout.visibility = View.GONE
            cancelAutoHide()
        }else{
            mDataBinding.mRightChatLayout.mRightChatLayoutRoot.visibility = View.GONE
            mDataBinding.mOepnRightChatLayout.visibility = View.VISIBLE
            mDataBinding.mSwitchTeacherViewLayout.visibility = View.VISIBLE
            if (mDataBinding.mRecyclerView.visibility == View.GONE && !mDataBinding.mFloatInputView.isShow) {  scheduleAutoHide() }     //检查是否需要安排自动隐藏
        }
    }
    /**
     * Landscape sends the floating input's trimmed text. Portrait sends the untrimmed text it was
     * given, and first clears the field, hides the keyboard and closes the emote panel, so the
     * field is empty even if the send fails.
     */
    private fun sendTextMessage(isPor: Boolean, inPutVal: String){
        val text = if(!isPor){
            mDataBinding.mFloatInputView.editext.text.toString().trim();
        }else{
            mDataBinding.mPortraitLayout.mEditTextPor.setText("")
            KeyboardUtils.hideSoftInput(this@LiveCourseActivity, mDataBinding.mPortraitLayout.mEditTextPor)
            mDataBinding.mPortraitLayout.mEmoteLayout3.visibility = View.GONE
            inPutVal
        }
        if(!isPor){ setInputVisible(false) }
        V2TIMManager.getInstance().sendGroupTextMessage(text, imGroupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, object:
            V2TIMValueCallback<V2TIMMessage> {
            override fun onError(code: Int, desc: String?) {
                XToast.show(this@LiveCourseActivity, desc, null)
            }
            override fun onSuccess(message: V2TIMMessage?) {
                if (null != message) {
                    val chatMsg = LiveUtils.dealMsgData2(message,userList)
                    if(null != chatMsg){
                        addMessageToList(chatMsg)//添加到消息列表
                    }
                }
            }
        })
    }
    /**
     * Sends the image at a local file path to the group and appends the sent message locally when
     * it succeeds.
     */
    private fun sendImageMessage(imgPath: String){
        val message: V2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imgPath)
        V2TIMManager.getMessageManager().sendMessage(message, null, imGroupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {   }
            override fun onError(code: Int, desc: String?) {
                Log.e("chat", "handleSendImageMessage onError ：${desc}")
                XToast.show(this@LiveCourseActivity, desc, null)
            }
            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                Log.e("chat", "handleSendImageMessage onSuccess ：${v2TIMMessage}")
                if (null != v2TIMMessage) {
                    val chatMsg = LiveUtils.dealMsgData2(v2TIMMessage,userList)
                    if(null != chatMsg){
                        addMessageToList(chatMsg)//添加到消息列表
                    }
                }
            }
        })
    }
    /**
     * Posted so that it runs after the pending layout pass. It uses chatMessages' size because all
     * three chat adapters share that list. An empty list scrolls nowhere.
     */
    private fun scrollToLatest(recyclerView:RecyclerView) {
        if (chatMessages.size > 0) {
            recyclerView.post {
                recyclerView.scrollToPosition(chatMessages.size-1)
            }
        }
    }

    /**
     * 更新老师视频
     */
    fun updateTeacherRemoteView(useId:String,position:Int){
        val teacherInfo = userList.firstOrNull { it.userId == useId }
        val meInfo = userList.firstOrNull { it.isMine }
        val peViewInfo = userList.firstOrNull { it.isPreviewOther }

        teacherInfo?.let {
            if(canToggleTeacherSub){
                it.isTeacherBigViewShowSub = !it.isTeacherBigViewShowSub  //点击老师主视频可以切换主视频和辅视频
            }
            if(it.isTeacherBigViewShowSub){
                //老师辅流显示到主画面
                val streamStatus = it.getStreamStatus(2);
                if(streamStatus){
                    trtcCloud?.updateRemoteView(useId, 2, mDataBinding.mTXCloudVideoView) //预览老师辅流
                }else{
                    trtcCloud?.startRemoteView(useId, 2, mDataBinding.mTXCloudVideoView)
                    it.setStreamStatus(2, true)
                }
            }else{
                //老师主流显示到主画面
                val streamStatus = it.getStreamStatus(0);
                if(streamStatus){
                    trtcCloud?.updateRemoteView(useId, 0, mDataBinding.mTXCloudVideoView) //预览老师主流
                }else{
                    trtcCloud?.startRemoteView(useId, 0, mDataBinding.mTXCloudVideoView) //预览老师主流
                    it.setStreamStatus(0, true)
                }
            }
            //更新是否高亮
            userList.forEachIndexed { index, item ->
                item.isCurrent = (index == position)
            }
            userListAdapter?.notifyDataSetChanged()
            isPreviewingMine = false
            canToggleTeacherSub = true
            //处理关灯逻辑
            var meI = -1
            var peI = -1
            meInfo?.run {
                this.isPreviewMine = false
                meI = userList.indexOfFirst { item-> item.isMine}
                userListAdapter?.notifyItemChanged(meI)
            }
            peViewInfo?.run {
                peI = userList.indexOfFirst { item-> item.isPreviewOther}
                this.isPreviewOther = false
                userListAdapter?.notifyItemChanged(peI)
            }
            userListAdapter?.notifyItemChanged(position)
        }
    }
    /**
     * 预览观众视频
     */
    fun previewOtherToScreen(useId:String,position:Int){
        val otherUserInfo = userList.firstOrNull { it.userId == useId }
        val peViewInfo = userList.firstOrNull { it.isMine }
        otherUserInfo?.let {
            it.isPreviewOther = !it.isPreviewOther
            if(it.isPreviewOther){
                trtcCloud?.updateRemoteView(useId, 0, mDataBinding.mTXCloudVideoView) //预览他人视频
                isPreviewingMine = false
                canToggleTeacherSub = false //设置为不可以切换老师画面
            }
            //更新是否高亮
            userList.forEachIndexed { index, item ->
                item.isCurrent = (index == position)
            }
            userListAdapter?.notifyDataSetChanged()
        }
        //处理关灯逻辑
        var peI = -1
        peViewInfo?.run {
            this.isPreviewMine = false
            peI = userList.indexOfFirst { item-> item.isMine}
            userListAdapter?.notifyItemChanged(peI)
        }
    }
    /**
     * Toggles showing the local camera in the main view. When it is on, camera switches render
     * here because isPreviewingMine is set; a previewed student row is un-marked in both cases.
     */
    fun previewMineToScreen(useId:String,position:Int){
        val mineInfo = userList.firstOrNull { it.userId == useId }
        val peViewInfo = userList.firstOrNull { it.isPreviewOther }
        mineInfo?.let {
            it.isPreviewMine = !it.isPreviewMine
            if(it.isPreviewMine){
                trtcCloud?.updateLocalView(mDataBinding.mTXCloudVideoView) //预览自己视频
                isPreviewingMine = true
                canToggleTeacherSub = false //设置为不可以切换老师画面
            }
            //更新是否高亮
            userList.forEachIndexed { index, item ->
                item.isCurrent = (index == position)
            }
            userListAdapter?.notifyDataSetChanged()
        }
        //处理关灯逻辑
        var peI = -1
        peViewInfo?.run {
            peI = userList.indexOfFirst { item-> item.isPreviewOther}
            this.isPreviewOther = false
            userListAdapter?.notifyItemChanged(peI)
        }
    }
    /**
     * Leaves the preview page and starts loading the room. From here on the content view's touch
     * listener consumes every touch: a down restarts the hide timer, an up shows the controls, and
     * each event is also fed to the pinch detector.
     */
    private fun enterCourse() {
        Log.e("live", "enterCourse")
        mDataBinding.mLlPreviewLayout.visibility = View.GONE
        mDataBinding.mTopLayout.visibility = View.VISIBLE
        isCourseEntered = true

        loadRoomInfo(isRefresh = false)
        scheduleAutoHide() // 点击后安排自动隐藏
        // 设置全局触摸监听，以便重置隐藏计时器 和 视频放大缩小手势处理
        findViewById<View>(android.R.id.content).setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {    restartAutoHide() }
                MotionEvent.ACTION_UP -> { showControls() }
            }
            scaleGestureDetector?.onTouchEvent(motionEvent) // 将事件传递给视频缩放手势检测器
            true // 消费事件
        }
    }
    private fun showLoading() {
        mDataBinding.mProgressBar.visibility = View.VISIBLE
    }
    private fun hideLoading() {
        mDataBinding.mProgressBar.visibility = View.GONE
    }
    //涂鸦
    private fun openTuyaMode(){
        mDataBinding.mTuyaLayoutView.visibility = View.VISIBLE
        mDataBinding.mTopLayout.visibility = View.GONE
        val h5Url = "${RootUrls.getXiaoKetangRootUrl()}courseware/content/drawing?miniClassId=${courseInfo?.miniClassId}&coursewareVersionId=${courseInfo?.coursewareVersionId}&token=${LoginPreferences.getGfToken(this)}&courseId=${courseInfo?.miniClassCourseId}&courseNum=${courseInfo?.courseNum}&courseStartTime=${courseInfo?.courseStartTime}&courseEndTime=${courseInfo?.courseEndTime}&appToken=${LoginPreferences.getLoginToken(this)}"
        Log.e("h5Url", "handleOpenTuyaModeLayout")
        mDataBinding.mTuyaLayoutView.loadUrl(h5Url, isLandscape)
    }
    /**
     * Reads the group's courseInfo attribute as JSON. When it is missing or empty nothing happens
     * and no message is shown; a parse result opens the drawing overlay.
     */
    private fun loadGroupAttributes(){
        V2TIMManager.getGroupManager().getGroupAttributes(imGroupId, null, object:
            V2TIMValueCallback<Map<String, String?>> {
            override fun onError(code: Int, desc: String?) {
                XToast.show(this@LiveCourseActivity, "获取群属性失败: $code,$desc", null)
            }
            override fun onSuccess(stringStringMap: Map<String, String?>?) {
                Log.e("live", "loadGroupAttributes: $stringStringMap")
                val attr = stringStringMap?.get("courseInfo");
                if (!attr.isNullOrEmpty()) {
                    val gfCourseInfo = Gson().fromJson(attr, TuyaMesage::class.java)
                    if(null != gfCourseInfo){
                        courseInfo = gfCourseInfo
                        openTuyaMode()
                    }
                }
            }
        })
    }
    /**
     * Publishes the student's name and avatar as the IM profile. Both outcomes are only logged.
     */
    private fun setUserInfo() {
        val userInfo = V2TIMUserFullInfo()
        userInfo.setNickname(getUserName())
        userInfo.faceUrl = getUserAvatarUrl()
        V2TIMManager.getInstance().setSelfInfo(userInfo, object:
            V2TIMCallback {
            override fun onSuccess() { Log.i("chat", " set user info success") }
            override fun onError(code: Int, desc: String?) { Log.e("chat", " set user info failure, code:$code, desc:$desc") }
        })
    }
    // The served IM SDK takes its SDK listener in initSDK.
    private val imSdkListener = object : V2TIMSDKListener() {
            override fun onSelfInfoUpdated(info: V2TIMUserFullInfo) { Log.e("chat", "onSelfInfoUpdated:$info") }
    }
    /**
     * Room callbacks drive the member list and the main video. They run on the thread the TRTC SDK
     * calls back on, and update views directly.
     */
    private val trtcListener = object : TRTCCloudListener() {
        // A result above 0 means the entry succeeded. The local row is built here but not listed;
        // room permissions are fetched next, and IM starts only if the room response is present.
        override fun onEnterRoom(result: Long) {
            if (result > 0) {
                Log.e("live", "Enter room succeed")
                mineInfo = LiveUseBean().apply {
                    userId = getUserId2()
                    name = getUserName()
                    isMuteVideoFlag = cameraOn
                    isMuteAudioFlag = micOn
                    isMine = true
                }
                fetchRoomPermission() // 更新用户权限
                if(null != enterRoomResp){
                    initIM(enterRoomResp!!)
                }
            } else {
                Log.e("live", "Enter room failed")
                XToast.show(this@LiveCourseActivity, "进入直播间失败", null)
            }
        }
        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) { super.onError(errCode, errMsg, extraInfo) }
        // Ignores ids already listed and any id that is neither a teacher nor a student. A teacher
        // goes to index 0, highlighted, with the local row pinned at index 1 if absent. Example:
        // [me, s1] plus the teacher becomes [teacher, me, s1]. Students are appended and their
        // names fetched.
        override fun onRemoteUserEnterRoom(userId: String?) {
            super.onRemoteUserEnterRoom(userId)
            Log.e("live", "onRemoteUserEnterRoom userId $userId")
            if (userId != null) {
                val index = userIds.indexOf(userId)
                if(index == -1){    //说明该用户不存在

                     if(LiveUtils.isTeacher(userId) || LiveUtils.isStudent(userId)){ //只处理老师或学生进入房间
                        val userInfo = LiveUseBean()
                        if(LiveUtils.isTeacher(userId)){
                            userInfo.userId = userId
                            userInfo.name = "老师"
                            userInfo.isTeacher = true
                            userInfo.isMuteAudioFlag = true
                            userInfo.isMuteVideoFlag = true
                            userInfo.isCurrent = true
                            userList.add(0,userInfo)
                            checkTeacherOnline()
                            userIds.add(0,userId)
                            mineInfo?.let{ meInfo->
                                val selfIndex = userIds.indexOf(meInfo.userId)
                                if(selfIndex == -1){
                                    userIds.add(1,meInfo.userId)
                                    userList.add(1,meInfo)
                                    checkTeacherOnline()
                                }
                            }
                            userListAdapter?.notifyDataSetChanged()
                        }else{
                            userIds.add(userId)
                            userInfo.isMuteAudioFlag = false
                            userInfo.userId = userId
                            userList.add(userInfo)
                            checkTeacherOnline()
                            fetchUserInfo(userId)
                        }
                    }
                }
            }
        }
        // A teacher leaving is removed and triggers the empty state. A student leaving is removed
        // silently; an unknown id changes nothing.
        override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
            super.onRemoteUserLeaveRoom(userId, reason)
            if(null == userId){ return }
            val index = userIds.indexOf(userId)
            if(LiveUtils.isTeacher(userId) && index != -1) { //老师离开
                userIds.removeAt(index)
                userList.removeAt(index)
                userListAdapter?.notifyDataSetChanged()
                showEmptyState("老师暂离课程，请等待")
            }
            if(LiveUtils.isStudent(userId)) { //学生离开,则从列表中删除
                if(index != -1){
                    userIds.removeAt(index)
                    userList.removeAt(index)
                    userListAdapter?.notifyDataSetChanged()
                }
            }
        }
        // The row's audio flag follows availability (true means audio on); an unknown user changes
        // no row.
        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            super.onUserAudioAvailable(userId, available)
            userIds.indexOf(userId)
            userList.firstOrNull { it.userId == userId }?.isMuteAudioFlag = available
            userListAdapter?.notifyDataSetChanged()
        }
        // When a teacher's sub stream becomes available, it is rendered in fit mode into the main
        // view at once, marked started and the content is shown. When it stops, it is stopped and
        // marked so, but only for a listed teacher.
        override fun onUserSubStreamAvailable(userId: String?, available: Boolean) {
            super.onUserSubStreamAvailable(userId, available)
            Log.e("live", "onUserSubStreamAvailable available $available userId $userId")
            if(null == userId){ return }
            val index = userIds.indexOf(userId)
            if(available){
                if(LiveUtils.isTeacher(userId)) {
                    // 老师辅流预览
                    val params = TRTCCloudDef.TRTCRenderParams()
                    params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
                    trtcCloud?.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, params)
                    trtcCloud?.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mDataBinding.mTXCloudVideoView)
                    userList.firstOrNull { it.userId == userId }?.setStreamStatus(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, true)
                    showContentLayout()
                }
            }else{  //老师没有开启辅流时
                if(index != -1){
                    if(LiveUtils.isTeacher(userId)) {
                        trtcCloud?.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)
                        userList.firstOrNull { it.userId == userId }?.setStreamStatus(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, false)
                        userListAdapter?.notifyDataSetChanged()
                    }

                }
            }
        }
        // The row's video flag follows availability; an unknown user changes no row.
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            val index = userIds.indexOf(userId)
            userList.firstOrNull { it.userId == userId }?.isMuteVideoFlag = available
            userListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs after IM login. History loads here, and joinGroup2 loads it again after a join, so on a
     * fresh join the first page can be requested twice.
     */
    private fun onImLoggedIn() {
        Log.e("chat", "afterLoginIm ")
        setUserInfo()
        // 检查是否已经加入群组,根据userId获取成员
        checkGroupMembership()
        //获取历史消息
        loadHistoryMessages()
        // Keeps only messages for this group. A course-complete message switches to the empty
        // state. Text, face, image, raise-hand and enter or exit messages go into the chat, and
        // raise-hand messages also animate the sender's row.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                Log.e("tuya", "onRecvNewMessage, msg:${msg}")
                if(msg == null || TextUtils.isEmpty(msg.groupID)){ return  }
                if(msg.groupID != imGroupId){ return }
                if( LiveUtils.isCompleteCourseMsg(msg)){ showEmptyState("课程已结束，请退出直播间"); return }   //课程结束，清屏
                if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE || msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && (LiveUtils.isHandMsg(msg) || LiveUtils.isEnterRoomOrExitRoomMsg(msg)))) {
                    val chatMsg = LiveUtils.dealMsgData2(msg,userList)
                    if(null != chatMsg){
                        addMessageToList(chatMsg)//添加到消息列表
                    }
                    showHandGifForMessage(msg) // 举手提示
                }
            }
        }.also { advancedMsgListener = it })
    }

    /**
     * Only raise-hand custom messages with a sender found in userList turn on that row's
     * animation.
     */
    private fun showHandGifForMessage(msg: V2TIMMessage?) {
        if (msg != null && msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && LiveUtils.isHandMsg(msg) && !TextUtils.isEmpty(msg.sender)) {
            userList.find { it.userId == msg.sender }?.let { item ->
                item.isShowHandGif = true;
                userListAdapter?.notifyItemChanged(userList.indexOf(item));
            }
        }
    }
    // 添加消息到列表（只添加文本、表情、图片和自定义消息）
    private fun addMessageToList(chatMsg: ImMessageBean){
        Log.e("tuya", "addMessageToList elemType ：${chatMsg.elemType}")
        val elemType = chatMsg.elemType
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE || elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            chatMessages.add(chatMsg)
            notifyChatDataChanged()
        }
    }
    // 通知适配器数据变化
    private fun notifyChatDataChanged() {
        leftChatAdapter?.notifyDataSetChanged()
        rightChatAdapter?.notifyDataSetChanged()
        portraitChatAdapter?.notifyDataSetChanged()
        scrollToLatest(mDataBinding.mLeftBottomChatLayout.mRvLeftBottomChat)
        scrollToLatest(mDataBinding.mRightChatLayout.mRvRightChat)
        scrollToLatest(mDataBinding.mPortraitLayout.mRvPortraitChat)
    }
    // 通知适配器数据在指定范围内插入
    private fun notifyChatRangeInserted(insertedCount: Int) {
        leftChatAdapter?.notifyItemRangeInserted(0, insertedCount)
        rightChatAdapter?.notifyItemRangeInserted(0, insertedCount)
        portraitChatAdapter?.notifyItemRangeInserted(0, insertedCount)
    }
    /**
     * Called from the back paths and again from onDestroy. The second time, the null check skips
     * the stop and exit calls, while destroySharedInstance still runs.
     */
    private fun releaseTrtcCloud(){
        if (trtcCloud != null) {
            trtcCloud?.stopLocalAudio()
            trtcCloud?.stopLocalPreview()
            trtcCloud?.exitRoom()
            trtcCloud?.setListener(null)
        }
        trtcCloud = null
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Shows the message in both empty layouts' texts but reveals only the one for the current
     * orientation. In landscape it also hides the content and the side buttons.
     */
    private fun showEmptyState(des: String){
        hideLoading()
        mDataBinding.tvEmptyDesc.text = des
        mDataBinding.tvEmptyDesc2.text = des
        if(isLandscape){
            mDataBinding.mLlContentView.visibility = View.GONE
            mDataBinding.llEmptyLayout.visibility = View.VISIBLE
            mDataBinding.llEmptyLayout2.visibility = View.GONE
            mDataBinding.mOepnRightChatLayout.visibility = View.GONE
            mDataBinding.mSwitchTeacherViewLayout.visibility = View.GONE
        }else{
            mDataBinding.llEmptyLayout.visibility = View.GONE
            mDataBinding.llEmptyLayout2.visibility = View.VISIBLE
        }
        isEmptyState = true
    }
    /**
     * Shows the loader and asks the server for room data for this course. Success shows the
     * content and enters the TRTC room; a failure or null data shows the empty state with a
     * message.
     */
    private fun loadRoomInfo(isRefresh: Boolean) {
        showLoading()
        val requestData = EnterRoomParmas(miniClassCourseId)
        addRetrofitSubscriber(KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.liveApi.getRoomAPI(requestData),
            object : BaseGfSubscriber<EnterRoomResp>(){
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: EnterRoomResp?,
                    hasShowToast: Boolean
                ) {
                    showEmptyState(msg)
                }

                override fun onNewSuccess(data: EnterRoomResp?) {
                    Log.e("live", "loadRoomInfo onNewSuccess")
                    if(null != data){
                        showContentLayout()
                        enterTrtcRoom(data, isRefresh)
                    }else{
                        showEmptyState("直播间信息为空")
                    }
                }
            }
        ))
    }
    /**
     * Loads one page of up to 20 messages before the cursor and stores its last element as the
     * next cursor. A page of 20 keeps hasMoreHistory true, while 7 sets it false. The page is
     * reversed before display and filtered to the same kinds the live listener accepts.
     */
    private fun loadHistoryMessages() {
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(imGroupId, historyPageSize, lastHistoryMessage, object : V2TIMValueCallback<MutableList<V2TIMMessage>> {
            @RequiresApi(24)
            override fun onSuccess(v2TIMMessages: MutableList<V2TIMMessage>?) {
                if (null == v2TIMMessages || v2TIMMessages.isEmpty()) {
                    hasMoreHistory = false
                    lastHistoryMessage = null
                    return
                }
                v2TIMMessages.forEach { it ->
                    Log.e("getHistoryMessageList", "onSuccess: $it")
                }
                historyMessages.addAll(v2TIMMessages)
                lastHistoryMessage = v2TIMMessages[v2TIMMessages.size -1]
                val sortList = v2TIMMessages.reversed()  //消息倒序
                val result = sortList.size >= historyPageSize
                hasMoreHistory = result
                //只保留文本、表情、图片以及举手、进出房间的自定义消息
                val filteredMessages = sortList.filter {
                    it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ||
                    it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE ||
                    it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE||
                    (it.elemType== V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && (LiveUtils.isHandMsg(it)  || LiveUtils.isEnterRoomOrExitRoomMsg(it)))
                }
                val msgList = LiveUtils.dealMsgData(filteredMessages,userList)
                // The first page goes through addMessageToList, which also scrolls to the end;
                // later pages are prepended.
                if(chatMessages.size > 0){
                    chatMessages.addAll(0,msgList)
                    notifyChatRangeInserted(filteredMessages.size)
                }else{
                    msgList.forEachIndexed { index, item ->
                        addMessageToList(item);//添加到消息列表
                    }
                }
            }
            override fun onError(code: Int, desc: String?) {
                lastHistoryMessage = null
            }
        })
    }

    /**
     * The local list shadows the userIds field, so the room's id list is untouched. The user's row
     * takes the first profile's nickname, and the list is refreshed even on an error or an empty
     * result.
     */
    private fun fetchUserInfo(userId: String){
        val userIds = ArrayList<String>()
        userIds.add(userId)
        V2TIMManager.getInstance().getUsersInfo(userIds, object : V2TIMValueCallback<MutableList<V2TIMUserFullInfo>?> {
            override fun onError(code: Int, desc: String?) { userListAdapter?.notifyDataSetChanged() }
            override fun onSuccess(profiles: MutableList<V2TIMUserFullInfo>?) {
                if(profiles.isNullOrEmpty()){
                    userListAdapter?.notifyDataSetChanged()
                } else {
                    userList.firstOrNull { it.userId == userId }?.name = profiles[0]?.nickName
                    userListAdapter?.notifyDataSetChanged()
                }
            }
        })
    }
    /**
     * Applies the server's permissions. A device stays on only if it is allowed and was on at
     * preview: for example, camera allowed with previewOn false gives cameraOn false. It then
     * refreshes the icons, chat ban and local media, and lists the local row. Failures are
     * ignored.
     */
    private fun fetchRoomPermission() {
        val requestData = EnterRoomParmas(miniClassCourseId)
        addRetrofitSubscriber(KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.liveApi.getRoomPermissionAPI(enterRoomResp!!.courseRoomId),
              object :BaseGfSubscriber<RoomPermissionResp>(){
                  override fun onNewSuccess(data: RoomPermissionResp?) {
                      if(null != data){
                          cameraAllowed = data.cameraStatus
                          micAllowed = data.micStatus
                          if(cameraAllowed){ cameraOn = previewOn }else{cameraOn = false}
                          if(micAllowed){ micOn = muteOn }else{micOn = false}
                          hasPenPermission = data.penStatus
                          updateTuyaButtons()
                          applyBanSpeak(data.banSpeakStatus ?: false)
                          refreshMediaButtons()
                          // 重新检查本地用户是否已在 userIds；若不在则追加
                          updateMineUserInfo()
                      }
                  }

                  override fun onNewFailed(
                      errCode: Int,
                      msg: String,
                      data: RoomPermissionResp?,
                      hasShowToast: Boolean
                  ) {

                  }
              }
        ))
    }
    /**
     * The group id must be set before login, because history loading and group checks read it.
     * imAppId.toInt() throws NumberFormatException if it is not a decimal integer.
     */
    fun initIM(roomInfo: EnterRoomResp) {
        imGroupId = roomInfo.imGroupId
        Log.e("chat", "initIM")
        // IM Init
        val config = V2TIMSDKConfig()
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO)
        V2TIMManager.getInstance().addSimpleMsgListener(imMsgListener)
        V2TIMManager.getInstance().initSDK(this, roomInfo.imAppId.toInt(), config, imSdkListener)
        // IM Login
        V2TIMManager.getInstance().login(getUserId2(), roomInfo.imToken, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                Log.e("chat", " IM login failure, code:" + code + ", desc:" + desc)
            }
            override fun onSuccess() {
                Log.e("chat", " IM login success")
                onImLoggedIn()
            }
        })
    }
    /**
     * Denial shows the permission layout; a grant starts the preview and the microphone.
     */
    private fun requestCameraAndMicPermission() {
        getPermissions(arrayListOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO),permissionRequestCode, object : BaseActivity.PermissionResultListener {
            override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                showNoPermissionLayout(deniedPermissions)
            }
            override fun onSuccess(grantedPermissions: MutableList<String>?) {
                onPermissionGranted()
            }
        })
    }
    private fun onPermissionGranted() {
        mDataBinding.mNoPermissionLayout.root.visibility = View.GONE
        startLocalMedia()
    }
    /**
     * Opens the preview in the preview-page view with the current facing and starts capturing
     * audio.
     */
    private fun startLocalMedia() {
        trtcCloud?.startLocalPreview(frontCameraOn, mDataBinding.mPreviewTXCloudVideoView)
        trtcCloud?.startLocalAudio(2)
        mDataBinding.ivGraphics2.setImageResource(R.drawable.icon_live_video)
    }

    /**
     * Joins the chat group and, on success, reloads history.
     */
    private fun joinGroup2() {
        V2TIMManager.getInstance().joinGroup(imGroupId, "join reason", object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) { Log.e("chat", "joinGroup onError：" + desc) }
            override fun onSuccess() {
                Log.e("chat", "joinGroup onSuccess")
                loadHistoryMessages()
            }
        })
    }
    // 检查用户是否已加入群组
    private fun checkGroupMembership() {
        val userList = listOf(getUserId2())
        V2TIMManager.getGroupManager().getGroupMembersInfo(imGroupId, userList, object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
            override fun onError(code: Int, desc: String?) {
                Log.e("chat", "getGroupMembersInfo onError：" + desc)
                joinGroup2() // 使用相同的imGroupId重试
            }
            override fun onSuccess(result: List<V2TIMGroupMemberFullInfo>?) { Log.e("chat", "getGroupMembersInfo, onSuccess: 已加入群组") }
        })
    }
    /**
     * Shows the content when any row is a teacher, and otherwise the waiting message. It runs
     * after each change to the member list.
     */
    private fun checkTeacherOnline(){
        val existTeacher = userList.any { item -> LiveUtils.isTeacher(item.userId) };
        if(existTeacher){
            showContentLayout()
        }else{
            showEmptyState("老师未进入课堂")
        }
    }
    /**
     * Sends a raise-hand object as UTF-8 JSON in a group custom message. On success the student's
     * own row animates and the message is appended to the chat.
     */
    private fun sendRaiseHand(){
        val data = RaiseHandMessage(getUserId2(), "TIMRoomHand")
        val bytes = Gson().toJson(data)
        V2TIMManager.getInstance().sendGroupCustomMessage(
            bytes.toByteArray(Charsets.UTF_8),
            imGroupId,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onError(code: Int, desc: String?) {
                    XToast.show(this@LiveCourseActivity, desc, null)
                }
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    if (v2TIMMessage == null) return
                    showHandGifForMessage(v2TIMMessage)
                    // 把本次举手消息加入本地列表
                    val chatMsg = LiveUtils.dealMsgData2(v2TIMMessage, userList)
                    if (chatMsg != null) {
                        addMessageToList(chatMsg)
                    }
                }
            })
    }
    /**
     * Clears the loader and the current orientation's empty layout and restores the content. In
     * landscape it also restores the side buttons.
     */
    private fun showContentLayout(){
        hideLoading()
        mDataBinding.mLlContentView.visibility = View.VISIBLE
        if(isLandscape){
            mDataBinding.llEmptyLayout.visibility = View.GONE
            mDataBinding.mOepnRightChatLayout.visibility = View.VISIBLE
            mDataBinding.mSwitchTeacherViewLayout.visibility = View.VISIBLE
        }else{
            mDataBinding.llEmptyLayout2.visibility = View.GONE
        }
        isEmptyState = false
    }
    //根据摄像头、麦克风状态刷新本地音视频和按钮
    private fun refreshMediaButtons() {
        if(!cameraOn){
            trtcCloud?.stopLocalPreview()
            mDataBinding.mLiveBottomView.mIvToggleCamera.setImageResource(R.drawable.icon_live_video_close)
            mDataBinding.mLiveBottomViewPor.mIvToggleCameraPor.setImageResource(R.drawable.icon_live_video_close_por)
            mDataBinding.mLiveBottomView.mRlSwitchCamera.visibility = View.GONE
        }else{
            trtcCloud?.startLocalPreview(frontCameraOn, null)
            mDataBinding.mLiveBottomView.mIvToggleCamera.setImageResource(R.drawable.icon_live_video)
            mDataBinding.mLiveBottomViewPor.mIvToggleCameraPor.setImageResource(R.drawable.icon_live_video_por)
            mDataBinding.mLiveBottomView.mRlSwitchCamera.visibility = View.VISIBLE
        }
        if(!micOn){
            trtcCloud?.stopLocalAudio()
            mDataBinding.mLiveBottomView.mIvToggleMicro.setImageResource(R.drawable.icon_live_nute_close)
            mDataBinding.mLiveBottomViewPor.mIvToggleMicroPor.setImageResource(R.drawable.icon_live_nute_close_por)
        }else{
            trtcCloud?.startLocalAudio(2)
            mDataBinding.mLiveBottomView.mIvToggleMicro.setImageResource(R.drawable.icon_live_mute)
            mDataBinding.mLiveBottomViewPor.mIvToggleMicroPor.setImageResource(R.drawable.icon_live_mute_por)
        }
    }
    /**
     * If the local id is not listed, a new local row is built and appended to both lists.
     * Otherwise the row's flags are refreshed from the current device state.
     */
    private fun updateMineUserInfo() {
        val existed = userList.any { item -> item.userId == getUserId2() }
        if (!existed) {
            Log.e("live", "getRoomPermission onNewSuccess1")
            mineInfo = LiveUseBean().apply {
                userId = getUserId2()
                name = getUserName()
                isMuteVideoFlag = cameraOn
                isMuteAudioFlag = micOn
                isMine = true
            }
            if (!userIds.contains(mineInfo!!.userId)) {
                userIds.add(mineInfo!!.userId)
                userList.add(mineInfo!!)
                userListAdapter?.notifyDataSetChanged()
                checkTeacherOnline() // 新增后检查老师是否在线
            }
        } else {
            Log.e("live", "getRoomPermission onNewSuccess2 mMineInfo=$mineInfo")
            mineInfo?.isMuteVideoFlag = cameraOn
            mineInfo?.isMuteAudioFlag = micOn
            userListAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * On a result for request code 123, camera and microphone are checked again, and the result
     * either starts the media or shows the permission layout listing what is still missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            val missing = arrayListOf<String>()
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) missing.add(android.Manifest.permission.CAMERA)
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED) missing.add(android.Manifest.permission.RECORD_AUDIO)
            if (missing.isEmpty()) { onPermissionGranted() } else { showNoPermissionLayout(missing) }
        }
    }
    /**
     * Only the first selected path is used. It is parsed as a Uri and resolved to a file path
     * before sending; a null resolution sends nothing.
     */
    override fun onImagesSelected(selectPathList: ArrayList<String>?, extraInfo: String?) {
        super.onImagesSelected(selectPathList, extraInfo)
        if(!selectPathList.isNullOrEmpty()){
            val path = selectPathList[0]
            val imgPath = LiveUtils.getRealPathFromURI(this, Uri.parse(path))
            imgPath?.let { sendImageMessage(it) }
        }
    }
    /**
     * The button text names whichever of camera and microphone was denied, and is empty if neither
     * was. A null list throws on the !! dereference.
     */
    private fun showNoPermissionLayout(deniedPermissions: List<String>?) {
        mDataBinding.mNoPermissionLayout.root.visibility = View.VISIBLE
        val showCamera = deniedPermissions!!.indexOf(Manifest.permission.CAMERA) >= 0
        val showRecord = deniedPermissions.indexOf(Manifest.permission.RECORD_AUDIO) >= 0
        val btnPermission = run {
            if (!showCamera && showRecord) {
                "启用麦克风权限"
            } else if (showCamera && !showRecord) {
                "启用相机权限"
            } else if (showCamera && showRecord) {
                "启用相机和麦克风权限"
            } else {
                ""
            }
        }
        mDataBinding.mNoPermissionLayout.mTvTip1.text = "需要开启权限才能使用直播功能"
        mDataBinding.mNoPermissionLayout.mTvTip2.text = "请允许访问权限"
        mDataBinding.mNoPermissionLayout.mBtnOpen.text = btnPermission
    }
    /**
     * The screen stays on only while the activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Releases TRTC, removes both IM message listeners and then shuts down the IM SDK.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseTrtcCloud()
        V2TIMManager.getInstance().removeSimpleMsgListener(imMsgListener)
        advancedMsgListener?.let { V2TIMManager.getMessageManager().removeAdvancedMsgListener(it) }
        V2TIMManager.getInstance().unInitSDK()
    }

    /**
     * In landscape, back mirrors the back icon: it leaves from the preview page and otherwise
     * switches to portrait. In portrait it uses the default behaviour.
     */
    override fun onBackPressed() {
        if(isLandscape){
            if(mDataBinding.mLlPreviewLayout.visibility == View.VISIBLE){
                finish()
                releaseTrtcCloud()
            }else{
                toggleOrientation()
            }
        }else{
            super.onBackPressed()
        }
    }
    /**
     * The member list gets the TRTC instance so that its rows can drive video. All three chat
     * adapters share chatMessages, and item animations are turned off on every list.
     */
    private fun initAdapters() {
        userListAdapter = LiveUserListAdapter(this, userList, trtcCloud)
        mDataBinding.mRecyclerView.itemAnimator = null;
        mDataBinding.mRecyclerView.adapter = userListAdapter

        // 初始化横屏左下角适配器
        leftChatAdapter = LiveLeftBottomChatAdapter(this, chatMessages)
        leftChatLayoutManager = LinearLayoutManager(this)
        mDataBinding.mLeftBottomChatLayout.mRvLeftBottomChat.layoutManager = leftChatLayoutManager
        mDataBinding.mLeftBottomChatLayout.mRvLeftBottomChat.itemAnimator = null;
        mDataBinding.mLeftBottomChatLayout.mRvLeftBottomChat.adapter = leftChatAdapter

        // 初始化横屏右侧适配器
        rightChatAdapter = LiveRightChatAdapter(this, chatMessages,false)
        mDataBinding.mRightChatLayout.mRvRightChat.itemAnimator = null;
        rightChatLayoutManager = LinearLayoutManager(this)
        mDataBinding.mRightChatLayout.mRvRightChat.layoutManager = rightChatLayoutManager
        mDataBinding.mRightChatLayout.mRvRightChat.adapter = rightChatAdapter

        // 初始化竖屏适配器
        portraitChatAdapter = LiveRightChatAdapter(this, chatMessages, true)
        mDataBinding.mPortraitLayout.mRvPortraitChat.itemAnimator = null;
        portraitChatLayoutManager = LinearLayoutManager(this)
        mDataBinding.mPortraitLayout.mRvPortraitChat.layoutManager = portraitChatLayoutManager
        mDataBinding.mPortraitLayout.mRvPortraitChat.adapter = portraitChatAdapter
    }
    /**
     * Stores the room response and joins the TRTC room as an anchor, so the student's audio and
     * video are published. Encoder settings are applied before entry.
     */
    private fun enterTrtcRoom(enterRoom: EnterRoomResp, isRefresh: Boolean) {
        Log.e("live", "enterRoom ")
        enterRoomResp = enterRoom
        courseRoomId = enterRoom.courseRoomId
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = enterRoom.rtcAppId.toInt()
        params.userId = getUserId2()
        params.strRoomId = enterRoom.courseRoomId
        params.userSig = enterRoom.roomToken
        params.role = TRTCCloudDef.TRTCRoleAnchor
        params.privateMapKey = enterRoom.privateMapKey
        val encParams = TRTCCloudDef.TRTCVideoEncParam()
        encParams.videoFps = 15 //帧率
        encParams.videoBitrate = 700 //目标码率
        encParams.minVideoBitrate = 300 //最小码率
        encParams.videoResolution = 112 //视频分辨率
        encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE //视频分辨率方向
        trtcCloud?.setVideoEncoderParam(encParams)
        trtcCloud?.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
    }
    /**
     * Handles teacher commands sent as one-to-one custom messages: a JSON wrapper whose data field
     * is itself JSON. Each key present applies in turn: mic or camera permission (toggling the
     * device to match), reminders, drawing permission (fetch the course info after 2000 ms or
     * close the overlay after 200 ms), and the chat ban.
     */
    private val imMsgListener: V2TIMSimpleMsgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvC2CCustomMessage(msgID: String?,sender: V2TIMUserInfo?,customData: ByteArray?) {
            super.onRecvC2CCustomMessage(msgID, sender, customData)
            if (customData != null) {
                val attr = String(customData, Charsets.UTF_8)
                Log.e("tuya", "onRecvC2CCustomMessage: $attr")
                val gfMessage = Gson().fromJson(attr, MessageFromClient::class.java)
                val data = gfMessage.data
                val jsonObject = JSONObject(data)
                if (jsonObject.has("micStatus")) {
                    micAllowed = jsonObject.getBoolean("micStatus")
                    if (micAllowed) {
                        if (!micOn) toggleMicro()
                    } else {
                        if (micOn) toggleMicro()
                        XToast.show(this@LiveCourseActivity, "老师已将你禁言", null)
                    }
                }
                if (jsonObject.has("cameraStatus")) {
                    cameraAllowed = jsonObject.getBoolean("cameraStatus")
                    if (cameraAllowed) {
                        if (!cameraOn) toggleCamera()
                    } else {
                        if (cameraOn) toggleCamera()
                        XToast.show(this@LiveCourseActivity, "老师已将你的摄像头关闭", null)
                    }
                }
                if (jsonObject.has("openAudio") && jsonObject.getBoolean("openAudio")) {
                    XToast.show(this@LiveCourseActivity, "老师提醒你打开麦克风", null)
                }
                if (jsonObject.has("openVideo") && jsonObject.getBoolean("openVideo")) {
                    XToast.show(this@LiveCourseActivity, "老师提醒你打开摄像头", null)
                }
                if (jsonObject.has("penStatus")) {
                    val tuyaMesage = Gson().fromJson(data, TuyaMesage::class.java)
                    if (tuyaMesage != null) {
                        hasPenPermission = tuyaMesage.penStatus
                        updateTuyaButtons()
                        if (tuyaMesage.penStatus) {
                            XToast.show(this@LiveCourseActivity, "老师已授权你使用涂鸦模式功能", null)
                            Handler().postDelayed({
                                loadGroupAttributes()
                            }, 2000);
                        } else {
                            XToast.show(this@LiveCourseActivity, "老师已关闭你使用涂鸦模式功能", null)
                            Handler().postDelayed({
                                exitTuyaMode();
                            }, 200);
                        }
                    }
                }
                if (jsonObject.has("banSpeakStatus")) {
                    val banSpeak = jsonObject.getBoolean("banSpeakStatus")
                    applyBanSpeak(banSpeak)
                }
            } else {
                XToast.show(this@LiveCourseActivity, "操作失败", null)
            }
        }
    }

}

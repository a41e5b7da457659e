/*
 * Drives a live class's chat panel over two RTM channels, a class communication channel and a
 * class chat channel, plus several HTTP calls. init starts a callback chain: RTM init, then login,
 * then joining the communication channel, then the chat channel, then loading the notice and
 * reading the communication channel's attributes followed by the chat channel's. Attribute values
 * and their live updates set the all, class and personal ban flags, the ban countdown and the
 * question state, and each is reported to mListener. Chat rows are rebuilt from server history
 * pages and the messages seen since joining into mChatRecordVOList, which ChatRoomView shows.
 * Outgoing chat first goes to the server for a sensitive-word check and only then out over RTM,
 * and each step writes a state onto the pending local copy.
 */
package com.syvatro.live.control.curriculum.live.liveroom.model

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.xiao.lib_agora.rtm.RTMProxy
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.live.ChatRecordParams
import com.synolor.common.network.bean.request.live.LiveQuestionCommitAnswerDetailsParam
import com.synolor.common.network.bean.request.live.LiveQuestionCommitParams
import com.synolor.common.network.bean.request.live.RTMUpdateStudentStateParams
import com.synolor.common.network.bean.response.curriculum.live.room.ChatNoticeBO
import com.synolor.common.network.bean.response.curriculum.live.room.ChatRecordBO
import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionBO
import com.synolor.common.network.bean.response.curriculum.live.room.SendChatBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.RTMDeleteChatBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.RTMMessageBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.RTMNoticeBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.StudentActiveBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.channel.attrs.RTMChannelTimerAttrBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.fromJson
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.toJson
import com.synolor.common.network.retrofit.GsonNullFactory
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.curriculum.live.view.ChatRoomView
import com.syvatro.live.control.curriculum.live.view.ChatRoomView.ChatRoomAdapter.ChatRecordVO
import com.syvatro.live.control.preferences.login.LivePreferences
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.reactivex.disposables.Disposable
import kotlin.annotation.AnnotationRetention
import org.json.JSONObject

/**
 * Constructed with the RTM token and uid, the two channel names, and the live, course and
 * online-course ids used in the server calls; none of these change after construction. The chat
 * view is created here, so getChatRoomView works before init.
 */
class LiveChatRoomModel constructor(context: Context, private val mToken: String, private val mUid: Int, private val mCommChannelName: String, private val mChannelName: String, private val mLiveId: Int, private val mCourseId: String, private val mOnlineCourseId: Int) : IChatRoomModel {
    /**
     * Handles of the history, notice and chat-send requests, kept so destroy can dispose them;
     * each new send overwrites sendDisposable, so it holds only the latest one.
     */
    private var recordDisposable: Disposable? = null
    private var noticeDisposable: Disposable? = null
    private var sendDisposable: Disposable? = null
    /**
     * Receives init failures, remote login, notice, ban, timer and question events; every call
     * goes through ?. so events before init or without a listener are dropped.
     */
    override var mListener: IChatRoomModel.Listener? = null
    /**
     * Set when the connection reports state 1 or 4 and cleared on the next state 3, which then
     * refetches the communication channel attributes once per such drop.
     */
    private var connected: Boolean = false

    /**
     * 全员禁言
     */
    private var allChatBanned: Boolean = false

    /**
     * 当前班级禁言
     */
    private var classChatBanned: Boolean = false

    /**
     * 当前学生禁言
     */
    private var personalChatBanned: Boolean = false

    /**
     * 全员禁言倒计时相关
     */
    private var timerAttr: RTMChannelTimerAttrBO? = null
    /**
     * Latest notice, built from the server reply in loadNotice or taken from a cmd 2 chat-channel
     * message.
     */
    var notice: RTMNoticeBO? = null
    /**
     * Last status read from the liveAnswer attribute, 5 when the value is null; showNewestQuestion
     * uses it only when its own request fails.
     */
    private var questionStatus: Int? = null
    /**
     * Question from the most recent fetch; commitAnswer checks the type of its first entry before
     * calling the server.
     */
    private var question: LiveQuestionBO? = null
    /**
     * Guards commitAnswer against overlapping submissions; the type-check, fetch-failure,
     * mismatch, result and commit callbacks set it back to false.
     */
    private var committing: Boolean = false

    /**
     * Paging cursor for history: starts at construction time and moves to the chat time of the
     * first record of each non-empty page, which is sent as the BEFORE bound of the next request.
     */
    override var mLastDateLine: Long = System.currentTimeMillis()
    /**
     * Rows the view shows, rebuilt by refreshChatList and appended to directly when chat arrives
     * or a local notice is added; resends address it by index.
     */
    override var mChatRecordVOList: ArrayList<ChatRoomView.ChatRoomAdapter.ChatRecordVO> = ArrayList()
    override var mChatRoomView: ChatRoomView = ChatRoomView(context, 0)
    /**
     * Callbacks from the chat view. Retry reruns RTM init and so the whole join chain; the filter
     * toggle ignores its argument because refreshChatList reads mIsFilterTeacherMsg from the view
     * itself.
     */
    override var mChatRoomViewListener: ChatRoomView.Listener = object : ChatRoomView.Listener {
        override fun onRetryClicked() {
            rtmProxy.init(mRTMProxyChannelListener)
        }

        override fun onFilterTeacherClicked(isFilterTeacherMsg: Boolean) {
            filterChats()
        }

        override fun onRefresh() {
            loadChatRecord()
        }

        // Both resend callbacks get a row index into mChatRecordVOList as it stands when the user
        // taps.
        override fun onMsgResendBySDK(pos: Int) {
            resendBySdk(pos)
        }

        override fun onMsgResendByNet(pos: Int) {
            resendByNet(pos)
        }

        // Kept empty: older history comes through onRefresh.
        override fun onLoadMore() {
        }
    }

    /**
     * Server history records; mergeHistory puts each older page in front of those already loaded
     * and skips records whose chatTime is already present.
     */
    override var mHistoryChatList: ArrayList<ChatRecordBO> = ArrayList()
    /**
     * RTM chat entries seen since joining: received chat, the student's own pending copies and
     * local notice lines. Every entry added is cmd 1, which is why dynamicData is cast to
     * ChatRecordBO here without a check.
     */
    private var liveChatList: ArrayList<RTMMessageBO> = ArrayList()
    /**
     * 标志是否正在加载聊天记录
     */
    private var loadingRecord: Boolean = false
    /**
     * Owns the RTM connection; every RTM step reports back through mRTMProxyChannelListener.
     */
    private val rtmProxy = RTMProxy(context)
    /**
     * Receives RTM results and events; the init, login and join callbacks chain into one another,
     * and a failure at any step, or of an attribute read, ends in showInitError.
     */
    private val mRTMProxyChannelListener = object : RTMProxy.RTMProxyChannelListener() {
        override fun onMessageReceived(channelName: String, rtmMessage: RtmMessage?, fromMember: RtmChannelMember?) {
            // 处理频道消息
            if (channelName == this@LiveChatRoomModel.mChannelName) {
                rtmMessage?.let {
                    this@LiveChatRoomModel.onReceivedChannelMessage(it.text)
                }
            }
        }

        // msg is the record that was sent. Its messageId, which the server's reply also gave the
        // pending local copy, finds that copy and then its row as the list is now, so history
        // pages or deletions that came in meanwhile don't move the result onto another row.
        // Student-state messages carry no chat record and change no row, but the tracking event
        // below still fires for them.
        override fun onSendChannelMessageSuccessed(channelName: String, msg: String, flag: Int) {
            // 更新本地状态
            val sent = fromJson(msg).dynamicData as? ChatRecordBO
            // State 0 marks the pending copy as sent; when the filter hides its row, rowOf gives
            // -1 and updateItemState changes nothing, but the record still gets state 0.
            liveChatList.forEach {
                val data = it.dynamicData as ChatRecordBO
                if (data.messageId == sent?.messageId && data.identity == 0) {
                    data.state = 0
                    updateItemState(rowOf(data), 0)
                }
            }
            // The tracking event fires for every successful channel send, whether or not it
            // carried chat.
            val params = JSONObject()
            params.put("page_code", "Live_room")
            XiaoTrackingSdk.trackNow("Send_comment", params)
        }

        override fun onSendChannelMessageFailed(channelName: String, msg: String, flag: Int) {
            // 更新本地状态
            val sent = fromJson(msg).dynamicData as? ChatRecordBO
            // State 3 is the RTM send failure, apart from state 2, which sendChatToServer sets
            // when the server rejects the text or the request fails.
            liveChatList.forEach {
                val data = it.dynamicData as ChatRecordBO
                if (data.messageId == sent?.messageId && data.identity == 0) {
                    data.state = 3
                    updateItemState(rowOf(data), 3)
                }
            }
        }

        override fun onJoinChannelSuccessed(channelName: String) {
            when (channelName) {
                this@LiveChatRoomModel.mCommChannelName -> {
                    // 加入班级通讯频道成功，立即加入班级聊天频道
                    rtmProxy.joinChannel(this@LiveChatRoomModel.mChannelName)
                }
                this@LiveChatRoomModel.mChannelName -> {
                    // 加入班级聊天频道成功，显示成功状态，获取最新公告
                    mChatRoomView.showSuccessView()
                    // The notice and attributes are requested only after the chat channel is
                    // joined, so a retry that rejoins fetches them again.
                    loadNotice()
                    // 聊天频道加入后，获取通讯频道属性值
                    fetchCommChannelAttributes()
                }
            }
        }

        // Initial reads go communication channel first, then chat channel, so the all-ban flag is
        // already set when the class and personal ban handlers choose their texts.
        override fun onGetChannelAttributesSuccessed(channelName: String, keys: List<String?>?, attributeList: List<RtmChannelAttribute>?) {
            handleChannelAttributes(channelName, attributeList)
            if (channelName == this@LiveChatRoomModel.mCommChannelName) {
                // 如果是通讯频道的属性，获取完毕后，继续获取班级频道的属性
                fetchClassChannelAttributes()
            }
        }

        override fun onGetChannelAttributesFailed(channel: String?, keys: List<String?>?) {
            // 获取频道属性失败作为初始化失败来处理
            showInitError()
        }

        override fun onJoinChannelFailed(channelName: String?) {
            // 加入频道失败作为初始化失败来处理
            showInitError()
        }

        override fun onInitFailed() {
            // 初始化失败作为初始化失败来处理
            showInitError()
        }

        override fun onLoginSuccessed() {
            // 登录成功后，加入班级通讯频道
            rtmProxy.joinChannel(this@LiveChatRoomModel.mCommChannelName)
        }

        override fun onLoginFailed() {
            // 登录失败作为初始化失败来处理
            showInitError()
        }

        override fun onInitSuccessed() {
            // 初始化成功后，使用Token进行登录
            rtmProxy.login(this@LiveChatRoomModel.mToken, this@LiveChatRoomModel.mUid.toString())
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            // State 1 or 4 sets the flag; state 5 shows the error and, with reason 8, also calls
            // onRemoteLogin; a later state 3 refetches attributes only when the flag was set, so
            // values that changed in between are read again.
            when (state) {
                1, 4 -> {
                    this@LiveChatRoomModel.connected = true
                }
                5 -> {
                    showInitError()
                    // 异地登录
                    if (reason == 8) {
                        this@LiveChatRoomModel.mListener?.onRemoteLogin()
                    }
                }
                3 -> {
                    // 重新连接后，重新获取通讯频道属性值
                    if (this@LiveChatRoomModel.connected) {
                        this@LiveChatRoomModel.connected = false
                        fetchCommChannelAttributes()
                    }
                }
            }
        }

        override fun onMemberJoined(channelName: String, member: RtmChannelMember?) {

        }

        override fun onMemberLeft(channelName: String, member: RtmChannelMember?) {

        }

        // Live attribute changes take the same path as the initial read; a null list is ignored.
        override fun onChannelAttributesUpdate(channelName: String, list: List<RtmChannelAttribute>?) {
            list?.let {
                this@LiveChatRoomModel.handleChannelAttributes(channelName, it)
            }
        }

        override fun onTokenExpired() {
        }

        override fun onMemberCountUpdated(channelName: String, i: Int) {

        }

        override fun onFileMessageReceived(channelName: String, fileMessage: RtmFileMessage?, fromMember: RtmChannelMember?) {

        }

        override fun onImageMessageReceived(channelName: String, imageMessage: RtmImageMessage?, fromMember: RtmChannelMember?) {

        }

        override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress?, l: Long) {

        }

        override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress?, l: Long) {

        }
    }

    override fun getChatRoomView(): ChatRoomView {
        return mChatRoomView
    }

    /**
     * The view listener and mListener are set before RTM init, whose callbacks use both; the
     * history request runs alongside the RTM chain rather than after it.
     */
    override fun init(listener: IChatRoomModel.Listener?) {
        mChatRoomView.setListener(mChatRoomViewListener)
        mListener = listener
        rtmProxy.init(mRTMProxyChannelListener)

        // 加载聊天记录
        loadChatRecord()
    }

    fun onResumed() {
        // Reports the student as active, over RTM and to the server, each time the host resumes.
        sendChangeStudentStateMessage(true)
    }

    /**
     * Reports inactive on stop, except when the host is being destroyed; then no inactive message
     * is sent.
     */
    fun onStop(isDestroy: Boolean) {
        if (!isDestroy) {
            sendChangeStudentStateMessage(false)
        }
    }

    /**
     * Disposes each tracked request that is still live, detaches the view listener and destroys
     * the RTM proxy; mListener is left as it is.
     */
    override fun destroy() {
        recordDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                recordDisposable = null
            }
        }
        noticeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                noticeDisposable = null
            }
        }
        sendDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                sendDisposable = null
            }
        }
        this.mChatRoomView.setListener(null)
        rtmProxy.destroy()
    }

    /**
     * Fetches the newest question and picks a view by status: 1 or 2 opens the answer view, 3 or 4
     * the result dialog. Without user action, a result is skipped when LivePreferences marks that
     * course and first questionRelId as closed, with 0 used when the id is null. A reply with
     * empty questionInfos is stored but shows nothing.
     */
    fun showNewestQuestion(fromUserAction: Boolean) {
        val call = KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getLiveNewestQuestion(mCourseId, mOnlineCourseId)
        KRetrofit.subscriberNew(call, object : BaseNewSubscriber<LiveQuestionBO>() {
            override fun onNewSuccess(liveQuestionBO: LiveQuestionBO?) {
                liveQuestionBO?.let {
                    question = it
                    if (it.questionInfos?.isNotEmpty() == true) {
                        when (it.status) {
                            1, 2 -> {
                                mListener?.showQuestionAnswerView(it)
                            }
                            3, 4 -> {
                                // 如果是用户点击，直接弹框
                                // 如果不是用户点击，根据本地设置来决定是否显示
                                if (!fromUserAction && LivePreferences.isLiveQuestionResultClosed(mOnlineCourseId, it.questionInfos?.get(0)?.questionRelId ?: 0)) {
                                    return
                                }
                                mListener?.showQuestionResultDialog(it)
                            }
                        }
                    }
                }
            }

            // With no question to show, the status last read from the liveAnswer attribute decides
            // which empty view opens; a null or other status opens none.
            override fun onNewFailed(errCode: Int, msg: String, liveQuestionBO: LiveQuestionBO?, hasShowToast: Boolean) {
                KLog.w(LiveChatRoomModel.javaClass.name, "查询题目失败:${msg}")
                if (!hasShowToast) {
                    XToast.show(BaseApplication.getApplication(), msg, null)
                }
                // 根据题目状态，显示题目为空的弹框
                when (questionStatus) {
                    1, 2 -> {
                        mListener?.showQuestionAnswerView(null)
                    }
                    3, 4 -> {
                        mListener?.showQuestionResultDialog(null)
                    }
                }
            }
        })
    }

    /**
     * Submits one option after re-checking the newest question with the server. Example: answering
     * questionRelId 7 while the server now holds 8 shows question 8 instead of committing
     * anything.
     */
    fun commitAnswer(questionRelId: Int, optionIndex: Int) {
        if (committing) {
            return
        }
        // The flag is raised before the type check, so the unsupported-type branch has to clear it
        // as well.
        committing = true
        if (question?.questionInfos?.get(0)?.questionType != 1 && question?.questionInfos?.get(0)?.questionType != 2) {
            XToast.show(BaseApplication.getApplication(), "不支持题型,请联系老师", null)
            mListener?.hideCommitingDialog()
            committing = false
            return
        }
        // 提交前先查询是否有新题目出来
        val call = KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getLiveNewestQuestion(mCourseId, mOnlineCourseId)
        KRetrofit.subscriberNew(call, object : BaseNewSubscriber<LiveQuestionBO>() {
            override fun onNewFailed(errCode: Int, msg: String, data: LiveQuestionBO?, hasShowToast: Boolean) {
                committing = false
                KLog.w(LiveChatRoomModel.javaClass.name, "查询题目失败:${msg}")
                if (!hasShowToast) {
                    XToast.show(BaseApplication.getApplication(), msg, null)
                }
                mListener?.hideCommitingDialog()
            }

            override fun onNewSuccess(liveQuestionBO: LiveQuestionBO?) {
                liveQuestionBO?.let<LiveQuestionBO, Unit> {
                    // 作答题目不是当前查询题目，刷新题目
                    question = it
                    // Only the first question entry is compared; a mismatch means another question
                    // is current, so it is shown and nothing is committed.
                    if (it.questionInfos?.get(0)?.questionRelId != questionRelId) {
                        committing = false
                        when (it.status) {
                            1, 2 -> {
                                mListener?.showQuestionAnswerView(it)
                            }
                            3, 4 -> {
                                mListener?.showQuestionResultDialog(it)
                            }
                        }
                        return
                    }

                    // 题目当前为作答中状态，进行提交
                    if (it.status == 1 || it.status == 2) {
                        // 题目未作答，可以进行提交
                        if (it.hasCommit == 0) {
                            // The answer is the text of the option at optionIndex, or an empty
                            // string if that text is null, sent as a one-element list for the one
                            // question.
                            val answerOption = ArrayList<String>()
                            answerOption.add(it.questionInfos?.get(0)?.options?.get(optionIndex) ?: "")
                            val answerDetails = ArrayList<LiveQuestionCommitAnswerDetailsParam>()
                            answerDetails.add(LiveQuestionCommitAnswerDetailsParam(questionRelId, answerOption))
                            // answerId comes from the question just fetched, since question was
                            // reassigned above.
                            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.commitLiveQuestionAnswers(LiveQuestionCommitParams(question!!.answerId, answerDetails, mCourseId, mOnlineCourseId)), object : BaseNewSubscriber<String>() {
                                override fun onNewSuccess(data: String?) {
                                    committing = false
                                    // hasCommit is set on the local copy rather than refetched,
                                    // and that updated question goes to the answer view.
                                    question!!.hasCommit = 1
                                    mListener?.hideCommitingDialog()
                                    mListener?.showQuestionAnswerView(question)
                                }

                                override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                                    committing = false
                                    if (!hasShowToast && msg.isNotEmpty()) {
                                        XToast.show(BaseApplication.getApplication(), msg, null)
                                    }
                                    mListener?.hideCommitingDialog()
                                }
                            })
                        } else {
                            // Already answered on the server, so the result dialog is shown
                            // instead of a second commit.
                            committing = false
                            mListener?.showQuestionResultDialog(question)
                        }
                    } else if (it.status == 3 || it.status == 4) {
                        committing = false
                        mListener?.showQuestionResultDialog(it)
                    }
                }
            }
        })
    }

    /**
     * Checks run in order: bans, empty text, then RTM readiness, which shows the error view on
     * failure. Nothing is sent when no user is logged in.
     */
    fun sendChatMessage(msg: String?) {
        // 全员、班级或个人禁言，不能发消息
        if (allChatBanned || classChatBanned || personalChatBanned) {
            return
        }
        if (msg.isNullOrEmpty()) {
            return
        }
        if (!rtmProxy.canSendMsg(mChannelName)) {
            showInitError()
            return
        }
        // This time is the local copy's key: resends and rowOf find it by chatTime.
        val chatTime = System.currentTimeMillis()
        if (AccountManager.getInstance().hasUserLogined()) {
            // Identity 0 marks this local copy so that a resend can find it again by chatTime.
            val msgBo = RTMMessageBO(1, ChatRecordBO(mChannelName, chatTime, msg, 0, mLiveId, mUid, AccountManager.getInstance().loginStudent.id, AccountManager.getInstance().loginStudent.name, "", 1), mChannelName)
            // This is the size before the add, the new row's index just after refreshChatList. It
            // only goes along as the RTM flag: the results find their row again by the record.
            val flag = mChatRecordVOList.size
            liveChatList.add(msgBo)
            // In filter mode the rebuild leaves out identity 0 copies, so the new message stays
            // hidden until the filter is switched off.
            refreshChatList()
            mChatRoomView.afterLoadMore(mChatRecordVOList, true, true)
            sendChatToServer(msg, msgBo, flag)
        }
    }

    /**
     * 通过RTM消息和接口发送学生在线状态
     */
    private fun sendChangeStudentStateMessage(isActive: Boolean) {
        // Active is 1 and inactive is 2, both in the RTM message (cmd 5) and in the server call.
        // The message holds no chat record, so its send callbacks touch no row; its flag is -1.
        val stateBo = StudentActiveBO(if (isActive) 1 else 2, mUid)
        val msgBo = RTMMessageBO(5, stateBo, mChannelName)
        rtmProxy.sendChannelMessage(toJson(msgBo), mChannelName, -1)

        // 更新学生状态，结果无需处理
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.updateLiveStudentState(RTMUpdateStudentStateParams(mChannelName, mLiveId, mUid, if (!isActive) 2 else 1)), object : BaseNewSubscriber<Boolean>() {
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                KLog.w(LiveChatRoomModel::class.java.name, "更新直播学生状态失败")
            }

            override fun onNewSuccess(data: Boolean?) {
            }
        })
    }

    /**
     * 更新指定消息状态
     */
    private fun updateItemState(pos: Int, state: Int) {
        // Out-of-range positions, including -1 from rowOf, change nothing; any change redraws the
        // whole list.
        if (pos >= 0 && pos < mChatRecordVOList.size) {
            mChatRecordVOList[pos].mState = state
            mChatRoomView.notifyDataSetChanged()
        }
    }

    /**
     * The row that now shows this record, found by its send time; -1 when none does (the
     * teacher filter hides it, or it was deleted).
     */
    private fun rowOf(data: ChatRecordBO): Int = mChatRecordVOList.indexOfFirst { it.mTimeInMillis == data.chatTime }

    /**
     * 合并历史记录
     */
    private fun mergeHistory(newRecords: ArrayList<ChatRecordBO>) {
        // 新的历史记录为空，无需处理
        if (newRecords.isEmpty()) {
            return
        }
        // 老的历史记录为空，直接赋值
        if (mHistoryChatList.isEmpty()) {
            mHistoryChatList.addAll(newRecords)
            return
        }
        // 老的历史记录不为空，新的历史记录插入到老的记录最上面，需考虑重复记录
        for (newPos in newRecords.indices.reversed()) {
            val newRecord = newRecords[newPos]
            val duplicate = mHistoryChatList.find {
                newRecord.chatTime == it.chatTime
            }
            duplicate ?: mHistoryChatList.add(0, newRecord)
        }
    }

    /**
     * 拉取班级频道属性值
     */
    private fun fetchClassChannelAttributes() {
        // Keys read on the chat channel: the class ban flag and the list of individually banned
        // uids.
        val keys = ArrayList<String>()
        keys.add(ATTR_KEY_DISABLE_CLASS_CHAT)
        keys.add(ATTR_KEY_DISABLE_CHAT_LIST)
        rtmProxy.getChannelAttributes(mChannelName, keys)
    }

    /**
     * 拉取通讯频道属性值
     */
    private fun fetchCommChannelAttributes() {
        // Keys read on the communication channel: the ban timer, the all-ban flag and the question
        // status.
        val keys = ArrayList<String>()
        keys.add(ATTR_KEY_COMM_TIMER)
        keys.add(ATTR_KEY_COMM_DISABLE_ALL_CHAT)
        keys.add(ATTR_KEY_COMM_QUESTION)
        rtmProxy.getChannelAttributes(mCommChannelName, keys)
    }

    /**
     * 重新对已加载的聊天记录进行过滤
     */
    fun filterChats() {
        refreshChatList()
        mChatRoomView.afterFilter(mChatRecordVOList)
    }

    /**
     * 进行消息过滤并刷新聊天消息显示
     */
    private fun refreshChatList() {
        val list = ArrayList<ChatRecordVO>()
        // With the filter on, history keeps identities 2 and 3, and live entries also keep -1, the
        // local notice lines; the student's own identity 0 copies are dropped. Filtered rows all
        // go through createHistroyList, unfiltered live rows through createLiveList.
        if (mChatRoomView.mIsFilterTeacherMsg == true) {
            val tempList = ArrayList<ChatRecordBO>()
            mHistoryChatList.forEach {
                if (it.identity == 3 || it.identity == 2) {
                    tempList.add(it)
                }
            }
            liveChatList.forEach {
                val data = it.dynamicData as ChatRecordBO
                if (data.identity == 3 || data.identity == 2 || data.identity == -1) {
                    tempList.add(data)
                }
            }
            list.addAll(ChatRecordVO.createHistroyList(tempList))
        } else {
            list.addAll(ChatRecordVO.createHistroyList(mHistoryChatList))
            list.addAll(ChatRecordVO.createLiveList(liveChatList))
        }
        // The list object is replaced, not edited, so a pending send looks its row up again when
        // its result comes.
        mChatRecordVOList = list
    }

    /**
     * 加载更早的聊天记录，每次最多20条
     */
    override fun loadChatRecord() {
        // 防止重复请求
        if (loadingRecord) {
            return
        }
        loadingRecord = true

        // 加载聊天记录
        val call = KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getChatRecord(mChannelName, mLastDateLine, mLiveId, "BEFORE", 20)
        // The disposable is kept so destroy can cancel it; both callbacks clear it and the loading
        // flag.
        recordDisposable = KRetrofit.subscriberNew(call, object : BaseNewSubscriber<ArrayList<ChatRecordBO>>() {
            override fun onNewSuccess(data: ArrayList<ChatRecordBO>?) {
                data?.let {
                    if (it.size > 0) {
                        // The first record's time becomes the next BEFORE bound; an empty page
                        // leaves the cursor as it was.
                        mLastDateLine = it[0].chatTime
                    }
                    this@LiveChatRoomModel.mergeHistory(it)
                }
                refreshChatList()
                // The more flag is true only for a full page: 20 records gives true, while 13
                // records or a null body gives false.
                mChatRoomView.afterRefresh(mChatRecordVOList, data?.size ?: 0 >= 20)
                recordDisposable = null
                loadingRecord = false
            }

            override fun onNewFailed(errCode: Int, msg: String, data: ArrayList<ChatRecordBO>?, hasShowToast: Boolean) {
                // A failed request passes true and leaves the rows unchanged.
                mChatRoomView.afterRefresh(mChatRecordVOList, true)
                recordDisposable = null
                loadingRecord = false
            }
        })

    }

    /**
     * 处理频道属性
     */
    private fun handleChannelAttributes(channelName: String?, attributeList: List<RtmChannelAttribute>?) {
        // Dispatches each non-null attribute by key; the handlers check the channel themselves, so
        // a known key arriving on the other channel does nothing, and unknown keys are ignored.
        attributeList?.forEach {
            if (it.value != null) {
                when (it.key) {
                    ATTR_KEY_COMM_TIMER -> {
                        handleTimerAttr(channelName, it)
                    }
                    ATTR_KEY_COMM_DISABLE_ALL_CHAT -> {
                        handleAllChatAttr(channelName, it)
                    }
                    ATTR_KEY_DISABLE_CLASS_CHAT -> {
                        handleClassChatAttr(channelName, it)
                    }
                    ATTR_KEY_DISABLE_CHAT_LIST -> {
                        updateTutorDisableChatList(channelName, it)
                    }
                    ATTR_KEY_COMM_QUESTION -> {
                        handleLiveAnswerAttr(channelName, it)
                    }
                }
            }
        }
    }

    /**
     * 重新发送消息(通过SDK方式)
     */
    private fun resendBySdk(pos: Int) {
        // Resends over RTM only, skipping the server check: the row goes to state 1, and the local
        // copy, found by chatTime with identity 0, is sent as it stands with whatever messageId it
        // holds.
        if (pos in 0 until mChatRecordVOList.size) {
            val vo = mChatRecordVOList[pos]
            updateItemState(pos, 1)
            val chatTime = vo.mTimeInMillis
            liveChatList.find {
                val data = it.dynamicData as ChatRecordBO
                data.chatTime == chatTime && data.identity == 0
            }?.let {
                rtmProxy.sendChannelMessage(toJson(it), mChannelName, pos)
            }
        }
    }

    /**
     * 重新发送消息(通过网络接口方式)
     */
    private fun resendByNet(pos: Int) {
        // Repeats the whole send, server check first, with the row's text; the existing local copy
        // is reused, so no second row appears.
        if (pos in 0 until mChatRecordVOList.size) {
            val vo = mChatRecordVOList[pos]
            updateItemState(pos, 1)
            val chatTime = vo.mTimeInMillis
            liveChatList.find {
                val data = it.dynamicData as ChatRecordBO
                data.chatTime == chatTime && data.identity == 0
            }?.let {
                this.sendChatToServer(vo.mMessage, it, pos)
            }
        }
    }

    /**
     * 调用接口发送服务端，服务端会返回敏感词等判断信息，不含敏感词时再通过sdk发送消息
     */
    private fun sendChatToServer(msg: String?, pendingMessage: RTMMessageBO, pos: Int) {
        // 将原先消息状态改为发送中
        (pendingMessage.dynamicData as ChatRecordBO).state = 1
        // The outgoing copy is built fresh on every attempt, with its own send time and identity
        // 1, and is never added to the list; only the pending local copy is shown.
        val chatTime = System.currentTimeMillis()
        val studentId = AccountManager.getInstance().loginStudent.id
        val studentName = AccountManager.getInstance().loginStudent.name

        val msgBo = RTMMessageBO(1, ChatRecordBO(mChannelName, chatTime, msg!!, 1, mLiveId, mUid, studentId, studentName, "", 1), mChannelName)
        // 消息id留待服务端返回后修改
        val call = KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.sendChat(ChatRecordParams(mChannelName, msg, mLiveId, mUid))
        sendDisposable = KRetrofit.subscriberNew(call, object : BaseNewSubscriber<SendChatBO>() {
            override fun onNewSuccess(data: SendChatBO?) {
                data?.let {
                    // 含敏感词时不发送RTM消息
                    if (!it.hasSensitiveWord) {
                        // 不是敏感词，发送RTM消息
                        // copy() shares the record, so the pending copy gets the id too; the RTM
                        // result finds it by this id.
                        (pendingMessage.copy().dynamicData as ChatRecordBO).messageId = it.messageId
                        (msgBo.dynamicData as ChatRecordBO).messageId = it.messageId
                        rtmProxy.sendChannelMessage(toJson(msgBo), mChannelName, pos)
                    } else {
                        (pendingMessage.dynamicData as ChatRecordBO).state = 2
                        updateItemState(rowOf(pendingMessage.dynamicData as ChatRecordBO), 2)
                    }
                }
                sendDisposable = null
            }

            override fun onNewFailed(errCode: Int, msg: String, data: SendChatBO?, hasShowToast: Boolean) {
                sendDisposable = null
                // 将消息状态改为发送失败
                (pendingMessage.dynamicData as ChatRecordBO).state = 2
                updateItemState(rowOf(pendingMessage.dynamicData as ChatRecordBO), 2)
            }
        })
    }

    /**
     * 展示初始化失败
     */
    private fun showInitError() {
        // Used for every init, login, join and attribute-read failure and when RTM refuses a send;
        // mListener is told first, then the view shows its error state, from which onRetryClicked
        // restarts init.
        mListener?.onInitFailed()
        mChatRoomView.showErrorView()
    }

    /**
     * 增加本地消息
     */
    private fun addLocalMessage(msg: String) {
        // Adds a notice line as identity -1 with the current time, appended straight onto both
        // lists without a rebuild; refreshChatList keeps -1 lines even with the filter on.
        val data = ChatRecordBO(mChannelName, System.currentTimeMillis(), msg, -1, mLiveId, mUid, "", "", "", 0)
        val msgBo = RTMMessageBO(1, data, mChannelName)
        liveChatList.add(msgBo)
        mChatRecordVOList.add(ChatRoomView.ChatRoomAdapter.ChatRecordVO.create(data))
        mChatRoomView.afterLoadMore(mChatRecordVOList, false, true)
    }

    private fun loadNotice() {
        noticeDisposable = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getChannelNotice(mChannelName, mLiveId), object : BaseNewSubscriber<ChatNoticeBO>() {
            override fun onNewSuccess(data: ChatNoticeBO?) {
                data?.let {
                    // A blank notice is ignored, so any earlier notice stays; failures are only
                    // logged.
                    if (it.notice.isNotEmpty()) {
                        notice = RTMNoticeBO(1, it.notice)
                        mListener?.onNoticeChanged(notice)
                    }
                }
            }

            override fun onNewFailed(errCode: Int, msg: String, data: ChatNoticeBO?, hasShowToast: Boolean) {
                KLog.w(LiveChatRoomModel.javaClass.name, "获取直播间公告失败")
            }
        })
    }

    /**
     * 收到频道聊天消息后，根据数据更新对应状态
     */
    private fun onReceivedChannelMessage(message: String?) {
        // Parses the text with fromJson and acts by cmd; cmd 5 state messages from others and any
        // other cmd fall to the empty branch.
        message?.let {
            val bo = fromJson(it)
            when (bo.cmd) {
                1 -> { // 聊天
                    // The record is kept even when the filter hides it, so switching the filter
                    // off shows it; the row is appended only if it passes the filter.
                    liveChatList.add(bo)
                    val data = bo.dynamicData as ChatRecordBO
                    if (mChatRoomView.mIsFilterTeacherMsg != true || data.identity == 3 || data.identity == 2) {
                        mChatRecordVOList.add(ChatRecordVO.create(data))
                    }
                    mChatRoomView.afterLoadMore(mChatRecordVOList, false, true)
                }
                2 -> { // 公告
                    notice = bo.dynamicData as RTMNoticeBO
                    mListener?.onNoticeChanged(notice)
                }
                4 -> { // 删除消息
                    val deleteBo = bo.dynamicData as RTMDeleteChatBO
                    val messageId = deleteBo.messageId
                    // 先在历史记录中删除，找不到再在直播聊天记录中删除
                    var removed = false
                    // Only the first record with that messageId is removed; the rows are then
                    // rebuilt rather than edited, since the row may sit anywhere.
                    val historyItr = mHistoryChatList.iterator()
                    while (historyItr.hasNext()) {
                        if (messageId == historyItr.next().messageId) {
                            historyItr.remove()
                            removed = true
                            break
                        }
                    }
                    if (!removed) {
                        val liveItr = liveChatList.iterator()
                        while (liveItr.hasNext()) {
                            if (messageId == (liveItr.next().dynamicData as ChatRecordBO).messageId) {
                                liveItr.remove()
                                break
                            }
                        }
                    }
                    refreshChatList()
                    mChatRoomView.afterFilter(mChatRecordVOList)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 处理全员禁言属性变化
     */
    private fun handleAllChatAttr(channelName: String?, attr: RtmChannelAttribute) {
        // Acts only on a change. Turning the all ban on uses the all-ban-on text for both tip and
        // chat line. Turning it off while the class ban holds keeps the all-ban-on tip and adds no
        // line; with no class ban, the line says the all ban is off, and the tip reports the
        // personal ban if it holds, otherwise that the all ban is off. A line is added only if the
        // class ban was off, so overlapping bans give one line.
        if (channelName == mCommChannelName) {
            val ban: Boolean = attr.value == BAN
            if (ban != allChatBanned) {
                val fakeClassWasNotBan = !classChatBanned
                var msg = "老师已解除全员禁言"
                var tip = "老师已开启全员禁言"
                if (ban) {
                    // 开启全员禁言
                    msg = "老师已开启全员禁言"
                } else {
                    // 解除全员禁言
                    if (classChatBanned) {
                        msg = ""
                    } else {
                        tip = if (personalChatBanned) {
                            "老师已对你开启禁言"
                        } else {
                            "老师已解除全员禁言"
                        }
                    }
                }
                allChatBanned = ban
                this.mListener?.onBanStateChanged(allChatBanned || classChatBanned || personalChatBanned, tip)
                if (fakeClassWasNotBan) {
                    addLocalMessage(msg)
                }
            }
        }
    }

    /**
     * 处理全员禁言倒计时属性变化
     */
    private fun handleTimerAttr(channelName: String?, attr: RtmChannelAttribute) {
        // A parse error is logged and leaves the previous timerAttr. Status 1 is a running
        // countdown: the server's current time is fetched so the remaining seconds don't rest on
        // the device clock, and the listener hears only while seconds remain. Any other status is
        // passed on at once.
        if (channelName == mCommChannelName) {
            try {
                val gson = GsonBuilder().serializeNulls().registerTypeAdapterFactory(GsonNullFactory()).create()
                timerAttr = gson.fromJson<RTMChannelTimerAttrBO>(attr.value, RTMChannelTimerAttrBO::class.java)
                if (timerAttr?.status == 1) {
                    KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getCurrentTime(), object : BaseNewSubscriber<Long?>() {
                        override fun onNewSuccess(data: Long?) {
                            if ((data ?: 0L) > 0) {
                                // 0.5 is added before rint, which rounds halves to even: 12300 ms
                                // left gives 12.8, so 13; 12000 ms gives 12.5, so 12; 400 ms gives
                                // 0.9, so 1; an end time already passed gives 0 or less and no
                                // notice.
                                timerAttr!!.stopSecond = Math.rint((timerAttr!!.endTime - (data ?: 0L)) / 1000.0 + 0.5).toInt()
                            } else {
                                // This is the fallback when the server time is missing or not
                                // positive. Local milliseconds are subtracted and the difference
                                // is divided by 1000, then 0.5 is added and rint rounds as above.
                                timerAttr!!.stopSecond = Math.rint((timerAttr!!.endTime - System.currentTimeMillis()) / 1000.0 + 0.5).toInt()
                            }
                            // 正在禁言
                            if (timerAttr!!.stopSecond > 0) {
                                mListener?.onTimerChanged(timerAttr)
                            }
                        }

                        override fun onNewFailed(errCode: Int, msg: String, data: Long?, hasShowToast: Boolean) {
                            // When the time request fails, the device clock is used and rounded
                            // the same way.
                            timerAttr!!.stopSecond = Math.rint((timerAttr!!.endTime - System.currentTimeMillis()) / 1000.0 + 0.5).toInt()
                            // 正在禁言
                            if (timerAttr!!.stopSecond > 0) {
                                mListener?.onTimerChanged(timerAttr)
                            }
                        }
                    })
                } else {
                    mListener?.onTimerChanged(timerAttr)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 处理班级禁言属性变化
     */
    private fun handleClassChatAttr(channelName: String?, attr: RtmChannelAttribute) {
        // Mirrors handleAllChatAttr with the class and all bans swapped, and it uses the same
        // all-ban texts, so both bans read the same to the student. A line is added only if the
        // all ban was off.
        if (channelName == this.mChannelName) {
            val ban = attr.value == BAN
            if (ban != classChatBanned) {
                val fakeAllWasNotBan = !allChatBanned
                var msg = "老师已解除全员禁言"
                var tip = "老师已开启全员禁言"
                if (ban) {
                    // 开启班级禁言
                    msg = "老师已开启全员禁言"
                } else {
                    // 解除班级禁言
                    if (allChatBanned) {
                        msg = ""
                    } else {
                        tip = if (personalChatBanned) {
                            "老师已对你开启禁言"
                        } else {
                            "老师已解除全员禁言"
                        }
                    }
                }
                classChatBanned = ban
                this.mListener?.onBanStateChanged(allChatBanned || classChatBanned || personalChatBanned, tip)
                if (fakeAllWasNotBan) {
                    addLocalMessage(msg)
                }
            }
        }
    }

    /**
     * 处理直播云题属性变化
     */
    private fun handleLiveAnswerAttr(channelName: String?, attr: RtmChannelAttribute) {
        if (channelName == mCommChannelName) {
            // A null value counts as 5, outside 1 to 4, so it is stored and shows nothing;
            // statuses 1 to 4 trigger a fetch that may open the question or its result without
            // user action.
            val status = attr.value?.toInt() ?: 5
            questionStatus = status
            if (status in 1..4) {
                // 题目状态有效，展示最新题目
                showNewestQuestion(false)
            }
        }
    }

    /**
     * 处理个人禁言属性变化
     */
    private fun updateTutorDisableChatList(channelName: String?, attr: RtmChannelAttribute) {
        // The value is a JSON array of uid strings, and the student is banned when any entry
        // parses to mUid: for the entries 12 and 40 with mUid 40, ban is true. An empty or null
        // array, or any parse failure, including an entry that is not a number, counts as not
        // banned.
        if (channelName == this.mChannelName) {
            val ban: Boolean
            // 是全员或班级禁言优先使用全员或班级禁言的提示
            val fakeBroadcastWasNotBan = !allChatBanned && !classChatBanned
            var msg = "老师已解除你的禁言"
            var tip = "老师已开启全员禁言"
            ban = try {
                val gson = GsonBuilder().serializeNulls().registerTypeAdapterFactory(GsonNullFactory()).create()
                val banList = gson.fromJson<ArrayList<String>>(attr.value, object : TypeToken<ArrayList<String>>() {

                }.type)
                if (banList != null && banList.isNotEmpty()) {
                    var flag = false
                    for (banUid in banList) {
                        if (banUid.toInt() == mUid) {
                            flag = true
                            break
                        }
                    }
                    flag
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            // With an all or class ban already on, the personal ban gets the all-ban text and adds
            // no chat line, as the broader ban's text already applies.
            if (ban) {
                // 开启个人禁言
                if (fakeBroadcastWasNotBan) {
                    tip = "老师已对你开启禁言"
                    msg = "老师已对你开启禁言"
                } else {
                    msg = "老师已开启全员禁言"
                }
            }

            // 如果原先个人禁言状态和新的状态不同，才处理
            if (personalChatBanned != ban) {
                personalChatBanned = ban
                if (fakeBroadcastWasNotBan) {
                    addLocalMessage(msg)
                }
                this.mListener?.onBanStateChanged(allChatBanned || classChatBanned || personalChatBanned, tip)
            }
        }
    }

    /**
     * BAN is what the ban attributes are compared with; any other value, UNBAN included, counts as
     * not banned.
     */
    companion object {
        /**
         * 老师设置在自定义属性中的禁言属性值，此处是在此进行判断文字显示效果
         */
        const val BAN = "1"
        const val UNBAN = "0"

        /**
         * 通讯频道中的定时禁言属性key
         */
        const val ATTR_KEY_COMM_TIMER = "timer"

        /**
         * 通讯频道中的全员禁言属性key
         */
        const val ATTR_KEY_COMM_DISABLE_ALL_CHAT = "disableAllChat"

        /**
         * 通讯频道中的直播云题属性key
         */
        const val ATTR_KEY_COMM_QUESTION = "liveAnswer"

        /**
         * 班级频道中的班级禁言属性key
         */
        const val ATTR_KEY_DISABLE_CLASS_CHAT = "disableClassChat"

        /**
         * 班级频道中的班级中禁言学生列表
         */
        const val ATTR_KEY_DISABLE_CHAT_LIST = "disableChatList"

        @Retention(AnnotationRetention.SOURCE)
        annotation class BanState
    }
}

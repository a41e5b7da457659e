/*
 * Shows one course's follow-read and AI oral practice modules, with their status loaded by a chain
 * of network requests. Each time the screen resumes it gets a token, then the config info, then
 * the recent follow-read record, then the chat session status, and then, if enabled, the en-point
 * rules and status. Each step starts only when the previous one succeeded with non-null data. The
 * results are kept in configInfo, recentRecord, chatSession and enPointPending. The click handlers
 * read these fields to choose between a tip dialog, the follow-read page, the chat page or the
 * report page.
 */
package com.syvatro.live.control.tab.learn.enai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.enum_.EnPointTypeEnum
import com.synolor.common.network.bean.gf.AiOralConfigInfoReq
import com.synolor.common.network.bean.gf.AiOralConfigInfoResp
import com.synolor.common.network.bean.gf.AiOralRecentRecordReq
import com.synolor.common.network.bean.gf.AiOralRecentRecordResp
import com.synolor.common.network.bean.gf.NewChatSessionReq
import com.synolor.common.network.bean.gf.NewChatSessionResp
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilReq
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilResp
import com.synolor.common.network.bean.response.gf.EnPointStatusReq
import com.synolor.common.network.bean.response.gf.EnPointStatusResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.widget.FollowReadTipDialog
import com.syvatro.live.control.tab.learn.wordexercise.activity.EnFollowReadActivity
import com.syvatro.live.databinding.ActivityAiOralParcticeListBinding
import com.syvatro.live.util.GlobalData

/**
 * AI口语练习列表页
 * 包含：状态栏、标题栏、跟读练习模块、口语练习模块
 */
class AiOralPracticeListActivity : CommonDataBindingActivity<ActivityAiOralParcticeListBinding>() {
    /**
     * Intent extras read in initData. getStringExtra returns null for a missing key, so every use
     * falls back to an empty string.
     */
    private var className: String? = null
    private var miniClassCourseId: String? = null
    private var eventType: String? = null
    private var eventId: String? = null
    private var courseNum: String? = null
    /**
     * Set only when the config request returns data. Both the follow-read click and
     * loadRecentRecord need it, so until then follow-read clicks are ignored and the record
     * request cannot be built.
     */
    private var configInfo: AiOralConfigInfoResp? = null
    /**
     * Any non-null value counts as a finished follow-read. It gates the oral practice click and
     * chooses the view-or-restart dialog for follow-read.
     */
    private var recentRecord: AiOralRecentRecordResp? = null
    /**
     * Filled by the session status request. Its historyLastFinishedSessionId, newStatus and
     * sessionId decide which oral practice dialog or page opens.
     */
    private var chatSession: NewChatSessionResp? = null

    // 英分点状态：true=待领取（显示英分点图标），false=已领取（隐藏英分点图标）
    private var enPointPending: Boolean = false

    /**
     * start writes seven extras whose string keys must match the keys initData reads back.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, className: String, miniClassCourseId: String, eventType: String, eventId: String, courseNum: String,miniClassId:String) {
            val intent = Intent(context, AiOralPracticeListActivity::class.java).apply {
                putExtra("className", className)
                putExtra("miniClassCourseId", miniClassCourseId)
                putExtra("eventType", eventType)
                putExtra("eventId", eventId)
                putExtra("courseNum", courseNum)
                putExtra("miniClassId", miniClassId)
            }
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int = R.layout.activity_ai_oral_parctice_list

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun getStatisticTag(): String = "AiOralPracticeActivity"
    /**
     * Defaults to an empty string when the extra is missing. Only the en-point rules request uses
     * it.
     */
    private var miniClassId: String = ""

    /**
     * Runs before the views are set up and before any request, so every later step sees these
     * values.
     */
    override fun initData(savedInstanceState: Bundle?) {
        className = intent.getStringExtra("className")
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        eventType = intent.getStringExtra("eventType")
        eventId = intent.getStringExtra("eventId")
        courseNum = intent.getStringExtra("courseNum")
        miniClassId = intent.getStringExtra("miniClassId") ?: ""

    }

    /**
     * The layout draws under the status bar (isContentFillStatusbar is true), so the placeholder
     * view is sized to the real status bar height to push the content below it.
     */
    override fun initializeViews() {
        // 使用 ViewUtil 获取状态栏高度（自适应）
        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight

        // 设置 classname
        mDataBinding.mTvClassName.text = className

        // 设置跟读练习模块
        mDataBinding.mFollowReadView.setData(1, "跟读练习")

        // 设置口语练习模块
        mDataBinding.mOralPracticeView.setData(2, "口语练习")
    }

    /**
     * Reloads on every resume, so module states are refreshed after the user returns from a
     * practice page. Fields are overwritten only when a step returns data, so values from an
     * earlier load can remain.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * When the token fetch fails nothing happens. No loading dialog has been shown yet, there is
     * no message and no retry.
     */
    private fun loadData() {
        val callBack = object : GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                requestConfigInfo()
            }

            override fun onFailed(errMsg: String?) {
            }
        }
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(callBack)
    }

    /**
     * Shows the loading dialog that the last step of the chain hides. eventType is sent as the
     * fixed value "0", and eventId falls back to an empty string.
     */
    private fun requestConfigInfo() {
        showLoadingDialog()
        val request = AiOralConfigInfoReq(
            eventType = "0",
            eventId = eventId ?: ""
        )
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getAiOralApi().getAiOralConfigInfoAPI(request),
                object : BaseGfSubscriber<AiOralConfigInfoResp>() {
                    // A null body ends the chain here, and configInfo keeps any earlier value.
                    override fun onNewSuccess(data: AiOralConfigInfoResp?) {
                        if (data != null) {
                            configInfo = data
                            // 根据isCompleted状态更新UI
                            mDataBinding.mFollowReadView.refreshStatus(data.isCompleted)
                            // 继续请求最近记录
                            loadRecentRecord()
                        } else {
                            hideLoadingDialog()
                        }
                    }

                    // Any failure hides the dialog and toasts the server message, and later steps
                    // do not run.
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: AiOralConfigInfoResp?,
                        hasShowToast: Boolean
                    ) {
                        hideLoadingDialog()
                        XToast.show(this@AiOralPracticeListActivity, msg, null)
                    }
                }
            )
        )
    }

    /**
     * The early return only guards against a missing config. readConfigId and eventType come from
     * the config response rather than the intent, and completionStatus is always "1".
     */
    private fun loadRecentRecord() {
        val config = configInfo ?: return
        val request = AiOralRecentRecordReq(
            readConfigId = config.readConfigId,
            miniClassCourseId = miniClassCourseId ?: "",
            eventType = config.eventType,
            completionStatus = "1"
        )
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getAiOralApi().getAiOralRecentRecordAPI(request),
                object : BaseGfSubscriber<AiOralRecentRecordResp>() {
                    override fun onNewSuccess(data: AiOralRecentRecordResp?) {
                        // Any returned record marks follow-read as done, overriding the
                        // isCompleted value applied from the config step.
                        if (data != null) {
                            // 有最近记录，设置为已完成
                            recentRecord = data
                            mDataBinding.mFollowReadView.refreshStatus(true)
                            // 继续请求会话状态
                            loadSessionStatus()
                        } else {
                            // 没有最近记录，保持未完成状态
                            hideLoadingDialog()
                            // Without a record the session status is never requested, so the oral
                            // module is shown as not done with its second flag false, and
                            // chatSession keeps any earlier value.
                            mDataBinding.mOralPracticeView.refreshStatus(false, false)
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: AiOralRecentRecordResp?,
                        hasShowToast: Boolean
                    ) {
                        // Unlike the other steps, this failure shows no toast and does not refresh
                        // the oral module.
                        hideLoadingDialog()
                        // 请求失败，保持未完成状态
                    }
                }
            )
        )
    }

    /**
     * 加载 AI 英分点规则详情
     */
    private fun loadEnPointRules() {
        // Keyed by miniClassId. Only aiReadPointStatus equal to 1 goes on to the status check. Any
        // other value or a failure leaves enPointPending and the icon as they were.
        val request = EnPointRulesDeatilReq(miniClassId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getOfflineCourseApi().getEnPointRulesDetailsAPI(request),
                object : BaseGfSubscriber<EnPointRulesDeatilResp>() {
                    override fun onNewSuccess(data: EnPointRulesDeatilResp?) {
                        if (data != null && data.aiReadPointStatus == 1) {
                            loadEnPointStatus()
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: EnPointRulesDeatilResp?,
                        hasShowToast: Boolean
                    ) {

                    }
                }
            )
        )
    }

    /**
     * 加载口语练习的英分点状态
     */
    private fun loadEnPointStatus() {
        // Asks for the AI_ORAL point type of this course. pointStatus false means the point is
        // still to be claimed: the icon is shown and enPointPending becomes true. Both launch
        // methods later pass that flag as canGetPoint.
        val request = EnPointStatusReq(EnPointTypeEnum.AI_ORAL.type, miniClassCourseId ?: "")
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getOfflineCourseApi().getEnPointStatusAPI(request),
                object : BaseGfSubscriber<EnPointStatusResp>() {
                    override fun onNewSuccess(data: EnPointStatusResp?) {
                        if (data != null) {
                            if (!data.pointStatus) {
                                // 待领取
                                mDataBinding.mOralPracticeView.showEnPointIcon()
                                enPointPending = true
                            } else {
                                // 已领取
                                enPointPending = false
                                mDataBinding.mOralPracticeView.hideEnPointIcon()
                            }
                        }
                    }
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: EnPointStatusResp?,
                        hasShowToast: Boolean
                    ) {

                    }
                }
            )
        )
    }

    /**
     * eventId is sent as textbookContentResourceId, the same value startOralChat passes to the
     * chat page.
     */
    private fun loadSessionStatus() {
        val request = NewChatSessionReq(
            textbookContentResourceId = eventId ?: "",
            miniClassCourseId = miniClassCourseId ?: ""
        )
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getAiOralApi().requestSessionStatusAPI(request),
                object : BaseGfSubscriber<NewChatSessionResp>() {
                    override fun onNewSuccess(data: NewChatSessionResp?) {
                        // This is the last step that uses the loading dialog, so it is hidden
                        // before branching. The en-point requests that may follow run without it.
                        hideLoadingDialog()
                        if (data != null) {
                            // A non-empty historyLastFinishedSessionId sets the module to done and
                            // shows the report button. An empty one sets not done and hides the
                            // button, so the report button is visible only when a finished session
                            // id exists.
                            chatSession = data
                            // 根据 historyLastFinishedSessionId 是否为空判断口语练习是否已完成
                            if (!TextUtils.isEmpty(data.historyLastFinishedSessionId)) {
                                // 口语练习已完成，显示查看练习内容
                                mDataBinding.mOralPracticeView.refreshStatus(true, true)
                                // 显示查看报告按钮
                                mDataBinding.mOralPracticeReportBtn.visible()
                            } else {
                                // 口语练习未完成
                                mDataBinding.mOralPracticeView.refreshStatus(false, true)
                                // 隐藏查看报告按钮
                                mDataBinding.mOralPracticeReportBtn.gone()
                            }
                            // 英分点开关开启时才请求规则
                            if (GlobalData.getInstance().isShowEnGetPointIcon()) {
                                // En-point requests run only when the global switch is on and
                                // session data was returned. Otherwise enPointPending keeps its
                                // last value, which starts as false.
                                loadEnPointRules()
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: NewChatSessionResp?,
                        hasShowToast: Boolean
                    ) {
                        hideLoadingDialog()
                        XToast.show(this@AiOralPracticeListActivity, msg, null)
                    }
                }
            )
        )
    }

    override fun setViewListeners() {
        // 标题栏返回按钮
        mDataBinding.mTitlebar.leftImageView.setOnClickListener {
            finish()
        }

        // 跟读练习模块点击事件
        mDataBinding.mFollowReadView.setOnClickListener(object : AiOralPracticeListItemView.OnClickListener {
            override fun onClick(index: Int) {
                // 配置信息已加载时才响应
                if (configInfo != null) {
                    if ( recentRecord!=null) {
                        // 已有最近跟读记录，显示选择弹窗
                        FollowReadTipDialog(this@AiOralPracticeListActivity)
                            .setShowMessage2("你已完成跟读练习了哦")
                            .setCance(true)
                            .setCancelOut(true)
                            .setPositiveButton("查看跟读结果") {
                                // 跳转到查看结果页面，isNeedShowLastData 设为 true
                                startFollowRead(true)
                            }
                            .setNegativeButton("重新开始") {
                                // 重新开始跟读练习，isNeedShowLastData 设为 false
                                startFollowRead(false)
                            }
                            .show()
                    } else {
                        // 未完成跟读练习，直接进入跟读页面
                        startFollowRead(false)
                    }
                }
            }
        })

        // 口语练习模块点击事件
        mDataBinding.mOralPracticeView.setOnClickListener(object : AiOralPracticeListItemView.OnClickListener {
            // Oral practice requires a finished follow-read first, and does nothing while
            // chatSession is null. Without a finished history, newStatus "0" opens the continue
            // dialog and any other value starts a new session. With a finished history, "0" still
            // opens the continue dialog and any other value opens the completed dialog. For
            // example, a history id with newStatus "2" shows the completed dialog.
            override fun onClick(index: Int) {
                // 先检查跟读练习是否完成
                if (recentRecord == null) {
                    XToast.show(this@AiOralPracticeListActivity, "请先完成跟读练习", null)
                    return
                }
                val session = chatSession
                if (session != null) {
                    val historyLastFinishedSessionId = session.historyLastFinishedSessionId
                    if (TextUtils.isEmpty(historyLastFinishedSessionId)) {
                        val newSessionStatu = session.newStatus
                        // newStatus："0" 已开启未完成，"1" 待开启/未开启，其他为已结束
                        if (newSessionStatu == "0") {
                            // 已开启未完成，弹窗让用户选择
                            showContinueDialog()
                        } else if (newSessionStatu == "1") {
                            // 待开启/未开启，直接进入
                            startOralChat(sessionId = "")
                        } else {
                            // 已结束，直接进入
                            startOralChat(sessionId = "")
                        }
                    } else {
                        // 口语练习已完成，显示查看练习内容
                        val newSessionStatu = session.newStatus
                        if (newSessionStatu == "0") {
                            // 已开启未完成，弹窗让用户选择
                            showContinueDialog()
                        } else if (newSessionStatu == "1") {
                            //弹出重新开始弹窗
                            showCompletedDialog()
                        } else {
                            //已结束,弹出重新开始弹窗
                            showCompletedDialog()
                        }
                    }
                }
            }
        })

        // 查看报告按钮点击事件
        mDataBinding.mOralPracticeReportBtn.setOnClickListener {
            // Falls back to an empty session id, but the button is shown only when
            // historyLastFinishedSessionId is non-empty.
            val session = chatSession
            val sessionId = session?.historyLastFinishedSessionId ?: ""
            val classNameText = className ?: ""
            val courseNumText = courseNum ?: ""
            AiOralPracticeReportActivity.start(
                this@AiOralPracticeListActivity,
                sessionId,
                classNameText,
                courseNumText,
                null
            )
        }
    }

    /**
     * 启动口语练习对话页
     * @param sessionId 会话 id，为空表示新开会话
     * @param isComplete 是否查看已完成的练习内容
     */
    private fun startOralChat(sessionId: String, isComplete: Boolean = false) {
        // enPointPending is read at launch time, so the chat page gets the latest en-point status,
        // or false if it was never loaded.
        val evId = eventId ?: ""
        val courseId = miniClassCourseId ?: ""
        val cls = className ?: ""
        val course = courseNum ?: ""
        AiOralPracticeChatActivity.start(
            context = this,
            textbookContentResourceId = evId,
            miniClassCourseId = courseId,
            sessionId = sessionId,
            className = cls,
            courseNum = course,
            canGetPoint = enPointPending,
            isComplete = isComplete
        )
    }

    /**
     * 弹窗让用户选择：继续练习/重新开始
     */
    private fun showContinueDialog() {
        // Continuing resumes the in-progress session, and restarting passes an empty id so the
        // chat page opens a new one.
        FollowReadTipDialog(this@AiOralPracticeListActivity)
            .setTitle("是否继续上次练习进度")
            .setMessage("上次练习到一半退出啦，要不要继续？")
            .setCance(true)
            .setCancelOut(true)
            .setPositiveButton("继续练习") {
                // 继续练习，isComplete = false
                onContinueClicked()
            }
            .setNegativeButton("重新开始") {
                // 重新开始，isComplete = false
                onNewPracticeClicked()
            }
            .show()
    }

    /**
     * Shown only when a finished session exists. Viewing opens that finished session read-only,
     * and restarting opens a new session.
     */
    private fun showCompletedDialog() {
        FollowReadTipDialog(this@AiOralPracticeListActivity)
            .setShowMessage2("你已完成口语练习了哦")
            .setCance(true)
            .setCancelOut(true)
            .setPositiveButton("查看练习内容") {
                // 跳转到查看内容，isComplete = true
                onViewReportClicked()
            }
            .setNegativeButton("重新开始") {
                // 重新开始，isComplete = false
                onRestartClicked()
            }
            .show()
    }

    /**
     * 点击继续练习按钮
     */
    private fun onContinueClicked() {
        // Uses sessionId, the unfinished session, rather than the finished history id that viewing
        // uses.
        val session = chatSession
        val sessionId = session?.sessionId ?: ""
        startOralChat(sessionId = sessionId)
    }

    /**
     * 点击重新开始按钮
     */
    private fun onNewPracticeClicked() {
        startOralChat(sessionId = "")
    }

    /**
     * 点击查看练习内容按钮
     */
    private fun onViewReportClicked() {
        // Opens the last finished session with isComplete true, so the chat page shows saved
        // content instead of a new conversation.
        val session = chatSession
        val sessionId = session?.historyLastFinishedSessionId ?: ""
        startOralChat(sessionId = sessionId, isComplete = true)
    }

    /**
     * Same effect as onNewPracticeClicked: an empty session id starts a fresh chat.
     */
    private fun onRestartClicked() {
        startOralChat(sessionId = "")
    }

    /**
     * 启动跟读练习页面
     * @param needShowLastData 是否显示上次跟读数据，true-显示上次数据（查看结果），false-重新开始
     */
    private fun startFollowRead(needShowLastData: Boolean) {
        // isReset is the inverse of needShowLastData. Viewing results (true) sends isReset false,
        // and restarting (false) sends isReset true.
        val courseId = miniClassCourseId ?: ""
        val readConfigId = configInfo?.readConfigId ?: ""
        val evId = eventId ?: ""
        val course = courseNum ?: ""
        // The result screen is always off. Only the reset flag changes between viewing and
        // restarting.
        EnFollowReadActivity.startAi(
            this@AiOralPracticeListActivity,
            miniClassCourseId = courseId,
            readConfigId = readConfigId,
            textbookContentResourceId = evId,
            courseNum = course,
            canGetPoint = enPointPending,
            isReset = !needShowLastData,
            isResult = false
        )
    }
}

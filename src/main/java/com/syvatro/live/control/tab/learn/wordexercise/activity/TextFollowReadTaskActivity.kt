/*
 * Shows the text follow-read review tasks for one course and sends the learner to a practice
 * screen or to the last result for the chosen task. Each resume runs loadData, which gets a gf
 * token and then calls loadTaskList. On success, loadTaskList refills textFollowReadTaskList,
 * appends one free-read entry through loadFreeReadRecord and, when the global flag allows, runs
 * loadPointRules and then loadPointStatus to switch the adapter's point icon. The adapter is built
 * on textFollowReadTaskList, and each later change to that list ends with notifyDataSetChanged or
 * an adapter call. handleItemClick reads the same list, so positions must match the adapter's
 * current data.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.graphics.Color
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.enum_.EnPointTypeEnum
import com.synolor.common.network.bean.gf.TextFollowReadRecentRecordReq
import com.synolor.common.network.bean.gf.TextFollowReadRecentRecordResp
import com.synolor.common.network.bean.gf.TextFollowReadTaskListReq
import com.synolor.common.network.bean.gf.TextFollowReadTaskListResp
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilReq
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilResp
import com.synolor.common.network.bean.response.gf.EnPointStatusReq
import com.synolor.common.network.bean.response.gf.EnPointStatusResp
import com.synolor.common.network.bean.response.gf.FreeReadRecordReq
import com.synolor.common.network.bean.response.gf.FreeReadRecordResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordexercise.adapter.TextFollowReadTaskAdapter
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew
import com.syvatro.live.databinding.ActivityTextFollowReadTaskBinding
import com.syvatro.live.util.GlobalData

import kotlin.jvm.JvmStatic

/**
 * @des 课文跟读复习的lesson列表界面
 */
class TextFollowReadTaskActivity : CommonDataBindingActivity<ActivityTextFollowReadTaskBinding>() {

    /**
     * 接口请求数据的bean
     */
    private val textFollowReadTaskList = mutableListOf<TextFollowReadTaskListResp>()

    /**
     * adapter 实例
     */
    private var adapter: TextFollowReadTaskAdapter? = null

    /**
     * 课文跟读 id
     */
    private var textbookSentenceReadId = ""

    /**
     * 大纲id
     */
    private var textbookContentResourceId = ""

    /**
     * 班级Name
     */
    private var className = ""

    /**
     * 小班课程id
     */
    private var miniClassCourseId = ""

    /**
     * 小班ID
     */
    private var miniClassId = ""

    /**
     * 是否显示 获取积分icon
     */
    private var showPointIcon = false

    override fun getStatisticTag(): String {
        return "TextFollowReadTaskActivity"
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_text_follow_read_task
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * Every extra falls back to an empty string, so later requests send "" rather than null when
     * the launcher left a value out. className goes into the adapter in initializeViews, so it has
     * to be read before that method runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        textbookSentenceReadId = intent.getStringExtra("textbookSentenceReadId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        miniClassId = intent.getStringExtra("miniClassId") ?: ""
        textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""

    }

    override fun initializeViews() {
        mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)

        // The adapter gets textFollowReadTaskList itself. loadTaskList and loadFreeReadRecord
        // change that list and then call notifyDataSetChanged, so the list must stay the adapter's
        // data source.
        adapter = TextFollowReadTaskAdapter(this, textFollowReadTaskList, className)

        // With the item animator removed, notifyDataSetChanged and the point-icon updates redraw
        // rows at once, with no change animation.
        mDataBinding.mRecyclerView.itemAnimator = null
        mDataBinding.mRecyclerView.adapter = adapter

    }

    /**
     * The list is reloaded on every resume, so coming back from a practice or result screen shows
     * fresh completion status.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 请求接口 加载任务列表
     */
    private fun loadTaskList() {
        // The loading dialog opened here is closed in both callbacks below. No other path closes
        // it for this request.
        showLoadingDialog()

        val req = TextFollowReadTaskListReq()
        req.textbookSentenceReadId = textbookSentenceReadId
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi
                .getTextFollowReadTaskListAPI(req),
                object : BaseGfSubscriber<List<TextFollowReadTaskListResp>?>() {
                    override fun onNewSuccess(data: List<TextFollowReadTaskListResp>?) {
                        hideLoadingDialog()

                        // A null or empty list counts as no tasks: a toast and the empty tips
                        // appear, and no free-read entry or point check is requested.
                        if (data == null || data.isEmpty()) {
                            XToast.show(this@TextFollowReadTaskActivity, "无课文跟读复习", null)
                            showEmptyTips()
                        } else {
                            showContent()

                            // The list is cleared before filling because loadData runs on every
                            // resume. Without this, each return to the screen would stack another
                            // copy of the tasks.
                            textFollowReadTaskList.clear()

                            // 赋值数据给列表
                            data.forEach {
                                // Empty or null titles become "/", so each row has a title. The
                                // same value is passed to the practice and result screens later.
                                if (TextUtils.isEmpty(it.title)) {
                                    it.title = "/"
                                }
                            }

                            textFollowReadTaskList.addAll(data)
                            // The free-read entry is added when that request returns, so it comes
                            // after all task items in the list.
                            loadFreeReadRecord()

                            // Point rules are checked only when the global flag is on. Index 0 is
                            // passed through unchanged to adapter.setShowGetPointIcon.
                            if (GlobalData.getInstance().isShowEnGetPointIcon) {
                                loadPointRules(0)
                            }
                        }
                    }

                    // On failure the error tips with a retry button replace the content, a toast
                    // repeats errMsg, and the free-read record is still requested.
                    override fun onNewFailed(errCode: Int, errMsg: String, data: List<TextFollowReadTaskListResp>?, hasShowToast: Boolean) {
                        hideLoadingDialog()

                        showLoadError(errMsg)

                        XToast.show(this@TextFollowReadTaskActivity, errMsg, null)

                        loadFreeReadRecord()
                    }
                })

    }

    /**
     * 任务列表选内容点击
     */
    fun handleItemClick(position: Int) {
        // position indexes textFollowReadTaskList directly and must be in range. Only a
        // completionStatus equal to "1" counts as done: "1" fetches the last record, while "0",
        // null or any other value opens a new practice.
        val bean = textFollowReadTaskList[position]
        // 看是否已完成
        val isAlreadyRead = bean.completionStatus == READ_STATUS_IS_COMPLETE
        if (isAlreadyRead) {
            // 已读 请求接口查看上次结果
            loadRecentRecord(position)
        } else {
            // 未读 进入跟读练习
            val sentenceReadTopicId = textFollowReadTaskList[position].sentenceReadTopicId
            // title can only be "/" or real text here when the list came from loadTaskList,
            // because empty titles were replaced there.
            val title = bean.title
            startFollowRead(sentenceReadTopicId, title)
        }
    }

    /**
     * 接口请求 获取自由跟读复习的次数
     */
    private fun loadFreeReadRecord() {
        // Both callbacks append exactly one entry with isFreeRead set. A failed request counts as
        // not completed ("0"). On success, completeTimes 3 gives "1" and completeTimes 0 or null
        // data gives "0".
        val req = FreeReadRecordReq(miniClassCourseId)
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.getFreeReadRecentRecordAPI(req),
                object : BaseGfSubscriber<FreeReadRecordResp?>() {
                    override fun onNewFailed(errCode: Int, errMsg: String, data: FreeReadRecordResp?, hasShowToast: Boolean) {
                        val freeReadBean = TextFollowReadTaskListResp()
                        freeReadBean.isFreeRead = true
                        freeReadBean.completionStatus = "0"
                        textFollowReadTaskList.add(freeReadBean)
                        adapter?.notifyDataSetChanged()
                    }

                    override fun onNewSuccess(data: FreeReadRecordResp?) {
                        val freeReadBean = TextFollowReadTaskListResp()
                        freeReadBean.isFreeRead = true
                        if (data != null && data.completeTimes > 0) {
                            freeReadBean.completionStatus = "1"
                        } else {
                            freeReadBean.completionStatus = "0"
                        }
                        textFollowReadTaskList.add(freeReadBean)
                        adapter?.notifyDataSetChanged()
                    }
                })
    }

    /**
     * 最近一次练习记录
     */
    private fun loadRecentRecord(position: Int) {
        // b is read at call time, and the callback uses that same bean even if the list is
        // refilled while the request runs.
        val recentRecordReq = TextFollowReadRecentRecordReq()
        val b = textFollowReadTaskList[position]
        recentRecordReq.sentenceReadTopicId = b.sentenceReadTopicId
        recentRecordReq.completionStatus = "1"
        recentRecordReq.miniClassCourseId = miniClassCourseId
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi
                .getRecentTextFollowReadRecordInfoAPI(recentRecordReq),
                object : BaseGfSubscriber<TextFollowReadRecentRecordResp?>() {
                    // With no record returned the task is treated as unread and practice starts.
                    // With a record, the learner chooses between the last result and a new
                    // practice.
                    override fun onNewSuccess(data: TextFollowReadRecentRecordResp?) {
                        if (data == null) {
                            startFollowRead(b.sentenceReadTopicId, b.title ?: "")
                        } else {
                            showHasCompleteDialog(data.studentSentenceReadTopicId, data.sentenceReadTopicId, b.title
                                    ?: "")
                        }
                    }

                    // A failed lookup does nothing, so the tap has no visible effect.
                    override fun onNewFailed(errCode: Int, errMsg: String, data: TextFollowReadRecentRecordResp?, hasShowToast: Boolean) {

                    }
                })

    }

    /**
     * 进入跟读练习界面
     *
     * @param sentenceReadTopicId 大纲句id
     */
    private fun startFollowRead(sentenceReadTopicId: String, title: String) {
        EnFollowReadActivity.start(this, false, sentenceReadTopicId, className, title, miniClassCourseId, null)
    }

    /**
     * 进入最近一次的练习记录
     */
    private fun startFollowReadResult(studentSentenceReadTopicId: String, sentenceReadTopicId: String, title: String
    ) {
        EnFollowReadResultActivity.startText(this, studentSentenceReadTopicId, sentenceReadTopicId, className, title, miniClassCourseId, null,
                false)
    }

    /**
     * 展示空白的 tip
     */
    private fun showEmptyTips() {
        // The empty tips get a null button text. Unlike the error view, this view sets no retry
        // listener.
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(R.drawable.tips_not_search, "暂无课文跟读复习", null)
    }

    /**
     * The error view hides both the content and the loading animation. Its button is the only
     * retry path shown here.
     */
    private fun showLoadError(errMsg: String) {
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, "刷 新")
        mDataBinding.mCommonTipsView.buttonTextView
                .setOnClickListener(object : OnSingleClickListener() {
                    // Retry calls loadTaskList directly, not loadData, so no new gf token is
                    // requested before the list request.
                    override fun onSingleClick(view: View) {
                        showLoadingView()
                        loadTaskList()
                    }
                })
    }

    /**
     * 展示加载中
     */
    fun showLoadingView() {
        // Shows only the loading animation, with the content and the tips view hidden.
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    /**
     * 显示 有数据的样式
     */
    private fun showContent() {
        // Content is shown only after a non-empty task list arrives.
        mDataBinding.mLlContent.visibility = View.VISIBLE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * 加载积分规则
     */
    private fun loadPointRules(index: Int) {
        // Point display takes two steps. The rules for miniClassId come first, and the claim
        // status is fetched only when sentenceReadPointStatus equals 1. Failures are ignored, so
        // the adapter keeps whatever icon state it already had.
        addRetrofitSubscriber(
                KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi
                        .getEnPointRulesDetailsAPI(EnPointRulesDeatilReq(miniClassId)),
                        object : BaseGfSubscriber<EnPointRulesDeatilResp?>() {
                            override fun onNewSuccess(data: EnPointRulesDeatilResp?) {
                                // 总的规则 调该商品所属规则的接口
                                if (data != null
                                        && data.sentenceReadPointStatus == 1)
                                    loadPointStatus(index)
                            }

                            override fun onNewFailed(errCode: Int, errMsg: String, data: EnPointRulesDeatilResp?, hasShowToast: Boolean) {}
                        }))
    }

    /**
     * 加载积分可领取状态
     */
    private fun loadPointStatus(index: Int) {
        addRetrofitSubscriber(
                KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getEnPointStatusAPI(
                        EnPointStatusReq(
                                EnPointTypeEnum.TEXT_READ.type,
                                miniClassCourseId)
                ),
                        object : BaseGfSubscriber<EnPointStatusResp?>() {
                            // pointStatus true means the points were already claimed, so the icon
                            // is hidden. false means they can be claimed, so it is shown. Null
                            // data changes nothing. showPointIcon records the same value that goes
                            // to the adapter.
                            override fun onNewSuccess(data: EnPointStatusResp?) {
                                data?.let {
                                    if (data.pointStatus) {
                                        // 已领取
                                        adapter?.setShowGetPointIcon(false, index)
                                        showPointIcon = false
                                    } else {
                                        // 可领取
                                        adapter?.setShowGetPointIcon(true, index)
                                        showPointIcon = true
                                    }
                                }

                            }

                            override fun onNewFailed(errCode: Int, errMsg: String, data: EnPointStatusResp?, hasShowToast: Boolean) {}
                        }))
    }


    override fun setViewListeners() {
        mDataBinding.mActivityTitleView.leftImageView.setOnClickListener { onTitleBackClick() }
        mDataBinding.mActivityTitleViewBackground.leftImageView.setOnClickListener { onBackgroundBackClick() }

        // While the list scrolls, the title bar switches between a transparent style over the
        // first item and an opaque style.
        mDataBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast requires a LinearLayoutManager. Any other layout manager type throws
                // ClassCastException on the first scroll.
                val manager = mDataBinding.mRecyclerView.layoutManager
                val firstPosition =
                        (manager as LinearLayoutManager)
                                .findFirstCompletelyVisibleItemPosition()

                // Only a fully visible first row (position 0) gives the transparent bar with white
                // text and arrow. For example, position 1, or -1 when no row is fully visible,
                // sets alpha 1 with dark text and the dark arrow.
                if (firstPosition == 0) {
                    mDataBinding.mActivityTitleViewBackground.alpha = 0f
                    mDataBinding.mActivityTitleView.setTitle("课文跟读复习")
                    mDataBinding.mActivityTitleView.titleTextView.setTextColor(Color.parseColor("#ffffff"))
                    mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
                } else {
                    mDataBinding.mActivityTitleViewBackground.alpha = 1f
                    mDataBinding.mActivityTitleView.setTitle("课文跟读复习")
                    mDataBinding.mActivityTitleView.titleTextView.setTextColor(Color.parseColor("#333333"))
                    mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
                }

            }
        })

        // The free-read button opens the free-read screen directly, without checking the free-read
        // record.
        mDataBinding.mFreeReadBtn.setOnClickListener { onFreeReadClick() }
    }

    /**
     * Both title views have a back arrow. Each one closes this screen.
     */
    private fun onTitleBackClick() {
        finish()
    }

    private fun onBackgroundBackClick() {
        finish()
    }

    private fun onFreeReadClick() {
        jumpToFreeReadActivity()
    }

    /**
     * This public entry uses the same miniClassCourseId and textbookSentenceReadId as the button
     * handler.
     */
    fun jumpToFreeReadActivity() {
        FreeReadActivity.start(this, miniClassCourseId, textbookSentenceReadId)
    }

    /**
     * 获取 gf token 后加载任务列表
     */
    fun loadData() {
        // The task list is requested only after a gf token is obtained. If the token request
        // fails, nothing loads; an empty screen shows the error tips, otherwise it keeps its
        // current state.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            // The token value is not passed on. Success only starts loadTaskList.
            override fun onSuccess(gfToken: String?) {
                loadTaskList()
            }

            override fun onFailed(errMsg: String?) {
                if (textFollowReadTaskList.isEmpty()) {
                    showLoadError(errMsg ?: "")
                }
            }
        })
    }

    /**
     * 提示已完成的 dialog
     */
    private fun showHasCompleteDialog(studentSentenceReadTopicId: String, sentenceReadTopicId: String, title: String
    ) {
        // Any dismissal where isConfirm() is false starts a new practice, so closing the dialog
        // without confirming also opens the follow-read screen.
        val ccdn = CommonConfirmDialogNew("是否查看上次练习结果", "已经练习过了哦~", "进入练习", "查看")
        ccdn.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (ccdn.isConfirm())
                    startFollowReadResult(studentSentenceReadTopicId, sentenceReadTopicId, title)
                else {
                    startFollowRead(sentenceReadTopicId, title)
                }
            }
        })
        ccdn.show(supportFragmentManager, "textFollowHasNoComplete")
    }

    companion object {
        /**
         * The same "1" is set by loadFreeReadRecord for a completed free read and sent by
         * loadRecentRecord as the completion status.
         */
        const val READ_STATUS_IS_COMPLETE = "1"

        /**
         * 开启页面
         * @param context context
         * @param textbookSentenceReadId 课文跟读 id
         * @param className 班级name
         * @param miniClassCourseId 小班 课程id
         * @param miniClassId 小班ID
         * @param textbookContentResourceId 大纲ID
         */
        @JvmStatic
        fun start(context: Context, textbookSentenceReadId: String, className: String,
                  miniClassCourseId: String, miniClassId: String, textbookContentResourceId: String) {
            // These extra keys must match the ones read in initData. A key that differs there
            // would reach this screen as an empty string.
            val intent = Intent(context, TextFollowReadTaskActivity::class.java)
            intent.putExtra("textbookSentenceReadId", textbookSentenceReadId)
            intent.putExtra("className", className)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("miniClassId", miniClassId)
            intent.putExtra("textbookContentResourceId", textbookContentResourceId)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows one assignment's listen-and-speak report as a list, swapping between a loading animation,
 * an error or empty panel and the list. onCreate sizes the status-bar spacer and calls loadData,
 * which requests the report by assignmentId. On success the synopsis is stored, loadDataSuccess
 * shows it or the empty panel, and judgeReward then asks for reward points. The error panel's
 * refresh button and an RxBus redo event both call loadData again. reportSynopsis and the single
 * adapter are the state shared across these reloads.
 */
package com.syvatro.live.control.curriculum.ten.listen.statistics

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.xpet.RewardStatusParamsV2
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportSynopsisBean
import com.synolor.common.network.bean.response.xpet.RewardPointV2
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.listen.statistics.adapter.TenListenStatisticsAdapter
import com.syvatro.live.control.others.XpointGotDialog
import kotlinx.android.synthetic.main.activity_ten_listen_statistics.*

class TenListenStatisticsActivity : CommonActivity() {

    companion object {
        /**
         * The extra keys must match the ones the lazy fields below read back.
         */
        fun start(context: Context, assignmentId: Int, lessonId: String) {
            val starter = Intent(context, TenListenStatisticsActivity::class.java)
            starter.putExtra("assignmentId", assignmentId)
            starter.putExtra("lessonId", lessonId)
            context.startActivity(starter)
        }
    }

    // Falls back to -1 when the extra is absent, and that value is still sent to both requests, as
    // "-1" in the reward request.
    private val assignmentId by lazy { intent.getIntExtra("assignmentId", -1) }
    // Null when the activity was started without the "lessonId" extra.
    val mLessonId by lazy { intent.getStringExtra("lessonId") }
    // Overwritten after every successful load, null included, and loadDataSuccess treats null as
    // an empty report.
    private var reportSynopsis: TenListenSpeakReportSynopsisBean? = null
    // One adapter instance serves every reload; loadDataSuccess refills it through setData and
    // notifyDataSetChanged.
    private var adapter = TenListenStatisticsAdapter()

    // Runs after each successful report load, including one whose synopsis is null, so reloading
    // after a redo event asks for the reward again.
    fun judgeReward() {
        val request = RewardStatusParamsV2(
            assignmentId.toString(),
            "shiRenKeTang",
            mLessonId,
            null,
            65,
            "",
            28
        )
        val subscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.xPetApi.getRewardV2(request),
            object : BaseNewSubscriber<RewardPointV2>() {
                override fun onNewSuccess(result: RewardPointV2?) {
                    result?.apply {
                        // With pointNum 0 or a null result nothing is shown; with pointNum 3 the
                        // dialog shows 3 alongside the completion tip text.
                        if (pointNum > 0) {
                            XpointGotDialog.show2(this@TenListenStatisticsActivity,
                                pointNum,
                                resources.getString(R.string.xpoint_got_dialog_tips_ten_kqyx_listen_speak_complete)) {
                                onXpointDialogDismiss(it)
                            }
                        }
                    }
                }

                override fun onNewFailed(code: Int, msg: String, data: RewardPointV2?, isGoneErrorView: Boolean) {

                }
            }
        )
        // Every request in this class is registered through addRetrofitSubscriber in the same way.
        addRetrofitSubscriber(subscriber)
    }

    private fun onXpointDialogDismiss(it: DialogInterface?) {

    }

    // Stops the loading animation, shows the message with a refresh button and hides the list.
    // Each call sets a new click listener, which replaces the previous one.
    fun showFailedView2(errMsg: String) {
        mGifTipsView.hide()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, this@TenListenStatisticsActivity.getString(R.string.tips_onClick_refresh))
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // loadData calls showLoadingView again, so this call only makes the switch happen
                // before the request is built.
                showLoadingView()
                loadData()
            }
        })
        mAnswerRv.gone()
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun getContentViewId(): Int = R.layout.activity_ten_listen_statistics

    override fun getStatisticTag(): String = "TenListenStatistics"

    override fun hasFragment(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initializeViews() {
        // The list is not scrolled by an outer nested-scrolling parent. Up to 600 off-screen item
        // views stay cached instead of being rebound, and the list gets its own recycled pool.
        mAnswerRv.setHasFixedSize(true)
        mAnswerRv.isNestedScrollingEnabled = false
        mAnswerRv.setItemViewCacheSize(600)
        val viewPool = RecyclerView.RecycledViewPool()
        mAnswerRv.setRecycledViewPool(viewPool)
        mAnswerRv.layoutManager = LinearLayoutManager(this)
        mAnswerRv.adapter = adapter
    }

    // Called from onCreate, from the refresh button and on the redo event. Each call starts a new
    // request.
    fun loadData() {
        showLoadingView()
        val subscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.queryListenSpeakReport(assignmentId),
            object : BaseNewSubscriber<TenListenSpeakReportBean>() {
                override fun onNewFailed(errorCode: Int, errorMessage: String, result: TenListenSpeakReportBean?, isShowError: Boolean) {
                    showFailedView2(errorMessage)
                }

                override fun onNewSuccess(result: TenListenSpeakReportBean?) {
                    // The order matters: the view state must update from the new synopsis before
                    // the reward check runs.
                    reportSynopsis = result?.reportSynopsis
                    loadDataSuccess()
                    judgeReward()
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

    fun loadDataSuccess() {
        // The list is shown first; a null synopsis then replaces it with the empty panel.
        showSuccessView()
        if (reportSynopsis != null) {
            adapter.setData(assignmentId, reportSynopsis!!)
            adapter.notifyDataSetChanged()
        } else {
            val errMsg = getString(R.string.tips_empty)
            showFailedView2(errMsg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is drawn under the status bar (isContentFillStatusbar returns true), so this
        // spacer takes the status bar's height to push the content below it.
        mBlankView.layoutParams.height = DisplayUtil.getStatusBarHeight(this)
        loadData()
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // When an imitation redo event arrives, the report is fetched again.
        subscribeEvent(RxEvents.TenListenSpeakImitationReDoneEvent::class.java) {
            loadData()
        }
    }

    override fun setViewListeners() {
        mTitleBar.leftImageView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })
    }

    fun showLoadingView() {
        mGifTipsView.visible()
        mGifTipsView.showGif(R.drawable.tips_timu_gif, "")
        mCommonTipsView.gone()
        mAnswerRv.gone()
    }

    fun showSuccessView() {
        mGifTipsView.hide()
        mCommonTipsView.gone()
        mAnswerRv.visible()
    }

}

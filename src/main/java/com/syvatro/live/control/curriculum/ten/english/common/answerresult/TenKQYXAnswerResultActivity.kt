/*
 * Shows a statistics page for one finished English assignment, using the report kind chosen by the
 * "type" extra. onCreate calls loadData, which shows the loading GIF and sends the request for
 * that kind. A non-null result is stored in the matching report field, and then judgeReward asks
 * for reward points. Whether the reward call succeeds or fails, it calls afterLoadData, which
 * builds the list adapter and star image from the stored report and shows the content. A failed or
 * empty report request shows the error view instead, and its button runs loadData again.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.xpet.RewardStatusParamsV2
import com.synolor.common.network.bean.reponse.curriculum.ten.english.listening.TenEnglishListeningReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordReportData
import com.synolor.common.network.bean.response.xpet.RewardPointV2
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.others.XpointGotDialog
import kotlinx.android.synthetic.main.ten_activity_english_answer_result.*

open class TenKQYXAnswerResultActivity : CommonActivity() {

    // Assigned only in afterLoadData, so nothing may read it before a report has loaded.
    private lateinit var mAdapter: TenAnswerResultAdapter

    // Read back as an Int with 0 as the fallback, because start stores it as an Int after parsing
    // the string it is given.
    private val assignmentId by lazy { intent?.getIntExtra("assignmentId", 0)?:0 }
    val mLessonId by lazy { intent?.getStringExtra("lessonId")?:"" }
    // Falls back to -1 when the extra is absent, which matches no branch in loadData, so the
    // loading view then stays on screen.
    private val type by lazy { intent?.getIntExtra("type", -1)?:-1 }

    // Set once inside the global layout listener so the first-item stretch runs a single time,
    // even though the listener stays registered for every later layout pass.
    private var isAnswerRvMeasured = false
    // Replaced by the report's starNum in afterLoadData. A value outside 1..3 leaves the star
    // image as the layout set it.
    private var starCount = 1
    private var wordReport: TenEnglishWordReportData? = null
    private var phonicsReport: TenEnglishPhonicsReportData? = null
    private var listeningReport: TenEnglishListeningReportData? = null

    companion object {
        @JvmStatic
        fun start(context: Context, assignmentId: String, lessonId: String, type: Int) {
            val intent = Intent(context, TenKQYXAnswerResultActivity::class.java)
            // toInt throws NumberFormatException if assignmentId is not a decimal integer, before
            // any Activity is started.
            intent.putExtra("assignmentId", assignmentId.toInt())
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("type", type)
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initializeViews() {
        // Retry button of the error view, which shows only after a failed or empty report request.
        mCommonTipsView.buttonTextView.setOnClickListener {
            showLoadingView()
            loadData()
        }
        val starLp = mStarIv.layoutParams as ViewGroup.MarginLayoutParams
        starLp.topMargin =
            DisplayUtil.getScaledDimenWithWidth(this, DisplayUtil.dp2px(this, 90f) * 1.0f, 375)

        // Content is drawn under the status bar (isContentFillStatusbar returns true), so the
        // title bar grows by the status bar height and pads its top by the same amount to keep its
        // contents below it.
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        mActionBar.titleBar.layoutParams.height = DisplayUtil.dp2px(this, 48f) + statusBarHeight
        mActionBar.titleBar.setPadding(0, statusBarHeight, 0, 0)
        mActionBar.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
        mActionBar.titleTextView.setTextColor(Color.WHITE)
        mActionBar.titleBar.setBackgroundColor(Color.TRANSPARENT)
        mActionBar.setTitle("答题统计")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("dczz", "TenKQYXAnswerResultActivity onCreate: ")
        loadData()
    }

    fun loadData() {
        showLoadingView()
        // type: 0 word, 1 phonics, 2 listening
        when(type){
            0 -> requestWordReport()
            1 -> requestPhonicsReport()
            2 -> requestListeningReport()
        }
    }

    // Left empty because loading starts from onCreate through loadData instead.
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setViewListeners() {
        mActionBar.leftImageView.setOnClickListener(backClickListener)
    }

    // Fetches the word report for assignmentId. The subscriber is passed to addRetrofitSubscriber
    // so the base activity holds it along with the other requests.
    private fun requestWordReport() {
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.queryWordReport(assignmentId),
                object : BaseNewSubscriber<TenEnglishWordReportData>() {
                    override fun onNewFailed(
                        errCode: Int,
                        errMsg: String,
                        dataResult: TenEnglishWordReportData?,
                        hasShowToast: Boolean
                    ) {
                        // Shows the server message in the error view, and its refresh button calls
                        // loadData again.
                        showErrorView(errMsg)
                    }

                    // A null body neither stores a report nor calls judgeReward, so the error view
                    // with its retry button is shown instead.
                    override fun onNewSuccess(dataResult: TenEnglishWordReportData?) {
                        // Skips any view updates once the activity is no longer alive.
                        if (isAlive()) {
                            dataResult?.let {
                                wordReport = it
                                judgeReward()
                            } ?: showErrorView("")
                        }
                    }
                })
        )
    }

    private fun requestPhonicsReport() {
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.queryPhonicsReport(assignmentId),
                object : BaseNewSubscriber<TenEnglishPhonicsReportData?>() {
                    override fun onNewFailed(
                        errCode: Int,
                        errMsg: String,
                        dataResult: TenEnglishPhonicsReportData?,
                        hasShowToast: Boolean
                    ) {
                        showErrorView(errMsg)
                    }

                    // Follows the same rule as the word request: a null body shows the error view,
                    // and a non-null one is stored before judgeReward runs.
                    override fun onNewSuccess(dataResult: TenEnglishPhonicsReportData?) {
                        if (isAlive()) {
                            dataResult?.let {
                                phonicsReport = it
                                judgeReward()
                            } ?: showErrorView("")
                        }
                    }
                })
        )
    }

    private fun requestListeningReport() {
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.queryListeningReport(assignmentId),
                object : BaseNewSubscriber<TenEnglishListeningReportData?>() {
                    override fun onNewFailed(
                        errCode: Int,
                        errMsg: String,
                        dataResult: TenEnglishListeningReportData?,
                        hasShowToast: Boolean
                    ) {
                        showErrorView(errMsg)
                    }

                    // A non-null listening report is stored in listeningReport, which
                    // afterLoadData reads with !! when type is 2.
                    override fun onNewSuccess(dataResult: TenEnglishListeningReportData?) {
                        if (isAlive()) {
                            dataResult?.let {
                                listeningReport = it
                                judgeReward()
                            } ?: showErrorView("")
                        }
                    }
                })
        )
    }

    // Called with an empty message when the report body is null, so only the icon and the refresh
    // label carry meaning then. It also hides the header and the list so that only the tips view
    // remains.
    private fun showErrorView(errMsg: String) {
        mCommonTipsView.setData(
            R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh)
        )
        mGifTipsView.hide()
        mCommonTipsView.visible()

        mHeaderContainerFL.gone()
        mAnswerRv.gone()
    }

    // Reads the report field that matches type with !!, so it must run only after that request has
    // stored a report. judgeReward's two callbacks are its only callers, and both run after a
    // stored result.
    fun afterLoadData() {
        Log.e("dczz", "TenKQYXAnswerResultActivity afterLoadData mType: ${type}")
        when(type) {
            0 -> {
                mAdapter = TenAnswerResultAdapter.create(assignmentId, mLessonId, wordReport!!, type)
                starCount = wordReport!!.starNum
            }
            1 -> {
                mAdapter = TenAnswerResultAdapter.create(assignmentId, mLessonId, phonicsReport!!, type)
                starCount = phonicsReport!!.starNum
            }
            2 -> {
                mAdapter = TenAnswerResultAdapter.create(assignmentId, mLessonId, listeningReport!!, type)
                starCount = listeningReport!!.starNum
            }
        }

        // Zero durations and turning off change animations make item updates redraw at once. The
        // cast assumes the RecyclerView's animator is a SimpleItemAnimator.
        mAnswerRv.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        mAnswerRv.layoutManager = LinearLayoutManager(this)
        // Gives the list equal left and right padding, scaled from 6 against a 375 width, and no
        // top or bottom padding.
        mAnswerRv.setPadding(
            DisplayUtil.getScaledDimenWithWidth(this, 6f, 375),
            0,
            DisplayUtil.getScaledDimenWithWidth(this, 6f, 375),
            0)
        mAnswerRv.adapter = mAdapter

        // Listening only: once the list has a measured height, the first child is made as tall as
        // the space left under the list. For example, with a root height of 800 px, mAnswerRv.y of
        // 200 and a 4dp margin of 12 px, the space is 588. A list measuring 400 is shorter than
        // that, so its first child gets a height of 588.
        if (type == 2) {
            // Stretch the first item so the list fills the remaining screen height
            mAnswerRv.viewTreeObserver.addOnGlobalLayoutListener {
                if (!isAnswerRvMeasured) {
                    if (mAnswerRv.measuredHeight > 0) {
                        isAnswerRvMeasured = true
                        val answerRvBottomMargin = DisplayUtil.dp2px(this, 4f)
                        if (mAnswerRv.measuredHeight < (mRootView.measuredHeight - mAnswerRv.y - answerRvBottomMargin)) {
                            // If no child has been laid out yet, getChildAt returns null and
                            // nothing is stretched, but the flag stays set.
                            mAnswerRv.getChildAt(0)?.let {
                                val lp = it.layoutParams
                                lp.height = (mRootView.measuredHeight - mAnswerRv.y - answerRvBottomMargin).toInt()
                                it.layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
        mRootView.requestFocus()
        // Star counts of 1, 2 and 3 choose the one-, two- and three-star images. Any other value
        // changes nothing.
        when (starCount) {
            1 -> mStarIv.setImageResource(R.drawable.ten_english_answer_result_star_one)
            2 -> mStarIv.setImageResource(R.drawable.ten_english_answer_result_star_two)
            3 -> mStarIv.setImageResource(R.drawable.ten_english_answer_result_star_three)
        }

        showSuccessView()
    }

    // Shows only the animated loading GIF and hides the error view, the header and the list.
    fun showLoadingView() {
        mGifTipsView.visible()
        mGifTipsView.showGif(R.drawable.tips_timu_gif, "")

        mCommonTipsView.gone()

        mHeaderContainerFL.gone()
        mAnswerRv.gone()
    }

    // Hides both tips views and shows the header and the list, which afterLoadData has filled by
    // this point.
    fun showSuccessView() {
        mGifTipsView.hide()
        mCommonTipsView.gone()

        mHeaderContainerFL.visible()
        mAnswerRv.visible()
    }

    // Maps type to the two reward codes: 0 gives 62 and 24, 1 gives 63 and 18, and any other value
    // gives 64 and 19. These codes go into RewardStatusParamsV2 together with the assignment and
    // lesson ids. The page is filled whatever the reward call returns, so a reward failure never
    // hides the report.
    private fun judgeReward() {
        val xPetType = when(type) {
            0 -> 62
            1 -> 63
            else -> 64
        }
        val workType = when(type) {
            0 -> 24
            1 -> 18
            else -> 19
        }
        val params = RewardStatusParamsV2(
                assignmentId.toString(),
                "shiRenKeTang",
                mLessonId,
                null,
                xPetType,
                "",
                workType
        )
        val subscriber =
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.xPetApi.getRewardV2(params), object : BaseNewSubscriber<RewardPointV2>() {
                override fun onNewSuccess(data: RewardPointV2?) {
                    // The points dialog appears only for a non-null result with pointNum above
                    // zero. A null result or zero points goes straight to afterLoadData.
                    if (data != null && data.pointNum > 0) {
                        val tips = when(type){
                            0 -> resources.getString(R.string.xpoint_got_dialog_tips_ten_kqyx_word_complete)
                            1 -> resources.getString(R.string.xpoint_got_dialog_tips_ten_kqyx_phonics_complete)
                            else -> resources.getString(R.string.xpoint_got_dialog_tips_ten_kqyx_listening_complete)
                        }
                        XpointGotDialog.show3(this@TenKQYXAnswerResultActivity, data.pointNum, tips)
                    }
                    // Called right after show3 without waiting for it to close, so the page
                    // fills in behind the dialog.
                    afterLoadData()
                }
                // A failed reward request still shows the report, just without a dialog.
                override fun onNewFailed(errCode: Int, errMsg: String, dataResult: RewardPointV2?, hasShowToast: Boolean) {
                    afterLoadData()
                }
            })
        addRetrofitSubscriber(subscriber)
    }


    // Attached in setViewListeners. It finishes the activity only when the click came from the
    // action bar's left image.
    private val backClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
           if(v == mActionBar.leftImageView){
               finish()
           }
        }
    }

    override fun getStatisticTag(): String = "TenAnswerResultActivity"

    override fun hasFragment(): Boolean = false

    override fun getContentViewId(): Int  = R.layout.ten_activity_english_answer_result

    // This value is paired with the status-bar height and padding set on the title bar in
    // initializeViews.
    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

}

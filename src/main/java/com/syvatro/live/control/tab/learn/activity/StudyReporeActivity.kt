/*
 * Shows a per-lesson study report. The intent supplies the course id, class name, lesson number
 * and two flags, and the flags decide which of the word and text-read sections are visible.
 * initializeViews then fires three independent requests; each fills its own views and stores its
 * result in a field. The share button passes those fields to ShareStudyReportDialog, so sharing
 * before a request succeeds hands the dialog null or zero for that part.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.response.gf.StudyTextReadReportResp
import com.synolor.common.network.bean.response.gf.StudyWordReadReportResp
import com.synolor.common.network.bean.response.gf.StudyWordReportReq
import com.synolor.common.network.bean.response.gf.StudyWordReportResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.widget.ShareStudyReportDialog
import com.syvatro.live.databinding.ActivityStudyReportBinding

import kotlin.math.roundToInt

class StudyReporeActivity: CommonDataBindingActivity<ActivityStudyReportBinding>() {

    var hasTextRead = false
    var hasWordExercise = false
    /**
     * Null until the word-study request succeeds, and null again if the server returns no body.
     */
    var wordReport: StudyWordReportResp? = null
    var textReadReport: StudyTextReadReportResp? = null
    /**
     * Stays 0 when the word-read request fails or returns null.
     */
    var wordReadCompleteTimes: Int = 0

    var miniClassCourseId = ""
    var className = ""
    var courseNum = ""

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_study_report
    }

    override fun getStatisticTag(): String {
        return "StudyReporeActivity"
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        courseNum = intent.getStringExtra("courseNum") ?: ""
        // Absent flags default to false, which hides their sections.
        hasWordExercise = intent.getBooleanExtra("hasWordExercise", false)
        hasTextRead = intent.getBooleanExtra("hasTextRead", false)
    }

    override fun initializeViews() {
        // Sizes the spacer view to the status bar height so the header clears it.
        val height = ViewUtil.getStatusBarHeight(this)
        mDataBinding.mStatusBarView.layoutParams.height = height;
        // Renders the lesson number in the "第N讲" pattern; for example, courseNum "3" gives "第3讲".
        mDataBinding.mTvCourseNum.text = "第${courseNum}讲"
        mDataBinding.mTvUserName.text = LoginPreferences.getLoginStudent(this).name
        mDataBinding.mTvClassName.text = className
        // The word-exercise flag toggles five views together. GONE also removes them from the
        // layout.
        if (hasWordExercise) {
            mDataBinding.mIvTitle.visibility = View.VISIBLE
            mDataBinding.mTvTitle.visibility = View.VISIBLE
            mDataBinding.mViewReview.visibility = View.VISIBLE
            mDataBinding.mViewTest.visibility = View.VISIBLE
            mDataBinding.mClWordReadLayout.visibility = View.VISIBLE
        } else {
            mDataBinding.mIvTitle.visibility = View.GONE
            mDataBinding.mTvTitle.visibility = View.GONE
            mDataBinding.mViewReview.visibility = View.GONE
            mDataBinding.mViewTest.visibility = View.GONE
            mDataBinding.mClWordReadLayout.visibility = View.GONE
        }
        if (hasTextRead) {
            mDataBinding.mIvTitleTextRead.visibility = View.VISIBLE
            mDataBinding.mTvTitleTextRead.visibility = View.VISIBLE
            mDataBinding.mClTextReadLayout.visibility = View.VISIBLE
        } else {
            mDataBinding.mIvTitleTextRead.visibility = View.GONE
            mDataBinding.mTvTitleTextRead.visibility = View.GONE
            mDataBinding.mClTextReadLayout.visibility = View.GONE
        }
        // Runs after the visibility setup and fetches all three reports whatever the flags say.
        loadData()
    }

    /**
     * The three requests run independently, so their responses can arrive in any order.
     */
    fun loadData() {
        loadWordStudyReport()
        loadTextReadReport()
        loadWordReadReport()
    }

    override fun setViewListeners() {
        mDataBinding.mLlBack.setOnClickListener { onBackClick(it) }
        mDataBinding.mLlShare.setOnClickListener { onShareClick(it) }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onShareClick(view: View?) {
        ShareStudyReportDialog(this, courseNum, className, wordReport, textReadReport, hasWordExercise, hasTextRead, wordReadCompleteTimes).show()
    }

    fun loadWordStudyReport() {
        // Only this request shows the loading dialog, and both callbacks hide it.
        showLoadingDialog()
        val req = StudyWordReportReq(miniClassCourseId)
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getStudentWordStudyInfoAPI(req)
                , object : BaseGfSubscriber<StudyWordReportResp>() {
            override fun onNewFailed(errCode: Int, msg: String, data: StudyWordReportResp?, hasShowToast: Boolean) {
                hideLoadingDialog()
            }

            override fun onNewSuccess(data: StudyWordReportResp?) {
                hideLoadingDialog()
                // Stored before the null check, so a null body also clears any earlier report.
                wordReport = data
                if (data == null) {
                    return
                }
                mDataBinding.mTvCorrectWordStudyCount.text = data.wordLearningRightCount.toString()
                mDataBinding.mTvErrorWordStudyCount.text = data.wordLearningWrongCount.toString()
                mDataBinding.mTvCompleteWordStudyCount.text = data.wordLearningCompleteCount.toString()
                mDataBinding.mTvCorrectWordTestCount.text = data.wordTestRightCount.toString()
                mDataBinding.mTvErrorWordTestCount.text = data.wordTestWrongCount.toString()
                mDataBinding.mTvCompleteWordTestCount.text = data.wordTestCompleteCount.toString()
                // Percent correct is right / (right + wrong) * 100, rounded. For example, 7 right
                // and 2 wrong gives 77.78, shown as 78. The guard keeps a zero total from
                // producing NaN, which roundToInt rejects. A zero complete count also forces 0.
                if (data.wordLearningCompleteCount == 0 || data.wordLearningRightCount + data.wordLearningWrongCount == 0) {
                    mDataBinding.mWordStudyProgressView.setProgress(0)
                } else {
                    mDataBinding.mWordStudyProgressView.setProgress(
                            (data.wordLearningRightCount.toFloat() / (data.wordLearningRightCount + data.wordLearningWrongCount) * 100).roundToInt())
                }
                // Same rule for the test bar; for example, 3 right and 1 wrong gives 75.
                if (data.wordTestCompleteCount == 0 || data.wordTestRightCount + data.wordTestWrongCount == 0) {
                    mDataBinding.mWordTestProgressView.setProgress(0)
                } else {
                    mDataBinding.mWordTestProgressView.setProgress(
                            (data.wordTestRightCount.toFloat() / (data.wordTestRightCount + data.wordTestWrongCount) * 100).roundToInt())
                }
            }


        }))
    }

    fun loadTextReadReport() {
        val req = StudyWordReportReq( miniClassCourseId)
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getStudentTextReadInfoAPI(req)
        ,object : BaseGfSubscriber<StudyTextReadReportResp>() {
            // On failure the count view keeps its layout value and textReadReport stays null.
            override fun onNewFailed(errCode: Int, msg: String, data: StudyTextReadReportResp?, hasShowToast: Boolean) {

            }

            override fun onNewSuccess(data: StudyTextReadReportResp?) {
                // Stored even when null. The count view changes only when sentenceReadTopicCount
                // is present.
                textReadReport = data
                data?.sentenceReadTopicCount?.let { mDataBinding.mTvTextReadContentCount.text = it.toString() }
            }
        }))
    }

    fun loadWordReadReport() {
        val req = StudyWordReportReq( miniClassCourseId)
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getStudentWordReadInfoAPI(req)
                , object : BaseGfSubscriber<StudyWordReadReportResp>() {
            override fun onNewFailed(errCode: Int, msg: String, data: StudyWordReadReportResp?, hasShowToast: Boolean) {

            }

            override fun onNewSuccess(data: StudyWordReadReportResp?) {
                data?.run {
                    // Kept in the field so the share dialog gets the same count as the view. A
                    // null body leaves the previous value.
                    this@StudyReporeActivity.wordReadCompleteTimes = data.wordReadCompleteTimes
                    mDataBinding.mTvWordReadCount.text = data.wordReadCompleteTimes.toString()
                }

            }

        }))
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context,
                  miniClassCourseId: String,
                  className: String,
                  courseNum: String,
                  hasWordExercise: Boolean,
                  hasTextRead: Boolean) {
            // The extra keys must match those read in initData. Both flags are written explicitly,
            // so their defaults apply only to other callers.
            context.startActivity(Intent(context, StudyReporeActivity::class.java).apply {
                this.putExtra("miniClassCourseId", miniClassCourseId)
                this.putExtra("className", className)
                this.putExtra("courseNum", courseNum)
                this.putExtra("hasWordExercise", hasWordExercise)
                this.putExtra("hasTextRead", hasTextRead)
            })
        }
    }
}

/*
 * Builds a bottom-anchored dialog that fills a poster with study results and lets the user share
 * it as an image. onCreate sizes the window, sets the content view, binds all views, and then
 * writes every text, visibility and ring value once from the constructor arguments. The two flags
 * decide which poster sections appear, while the nullable report objects only supply the numbers.
 * Both share buttons render the poster container to a bitmap at click time, pass it to
 * WXShardProxy.sharedImage, and then dismiss the dialog.
 */
package com.syvatro.live.control.tab.learn.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synolor.common.network.bean.response.gf.StudyTextReadReportResp
import com.synolor.common.network.bean.response.gf.StudyWordReportResp
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.util.ImageUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlin.math.roundToInt

class ShareStudyReportDialog(context: Context, private val courseNum: String, private val className: String, private val studyWordReportResp: StudyWordReportResp?, private val studyTextReadReportResp: StudyTextReadReportResp?, private val hasWordExercise: Boolean, private val hasTextRead: Boolean, private val wordReadCount: Int) : Dialog(context, R.style.modify_materail_dialog_style3) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_study_report_share)
        val window = getWindow()
        if (window != null) {
            // The window spans the full width from the bottom edge.
            window.setGravity(Gravity.BOTTOM)
            val params = window.getAttributes()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            val wm = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Height is the display's full pixel height, so together with MATCH_PARENT width the
            // window covers the whole screen.
            params.height = wm.defaultDisplay.height * 1
            window.setAttributes(params)
            // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // This must follow setContentView, since findViewById only finds views once content is
        // set. It must also come before any lateinit field is read, or Kotlin throws
        // UninitializedPropertyAccessException.
        bindViews()
        // The course number is inserted between a fixed prefix and suffix, so any text in
        // courseNum, including an empty string, is shown as given.
        tvCourseNum.setText("第" + courseNum + "讲")
        // The name comes from the login student stored in preferences when the dialog is created,
        // not from a constructor argument.
        tvUserName.setText(LoginPreferences.getLoginStudent(getContext()).name)
        tvClassName.setText(className)
        tvWordReadCount.setText(wordReadCount.toString())
        // GONE removes a section from layout, so the poster collapses. This flag hides the review,
        // test and word-read blocks together, whether or not studyWordReportResp is null.
        if (hasWordExercise) {
            ivTitle.setVisibility(View.VISIBLE)
            tvTitle.setVisibility(View.VISIBLE)
            viewReview.setVisibility(View.VISIBLE)
            viewTest.setVisibility(View.VISIBLE)
            clWordReadLayout.setVisibility(View.VISIBLE)
        } else {
            ivTitle.setVisibility(View.GONE)
            tvTitle.setVisibility(View.GONE)
            viewReview.setVisibility(View.GONE)
            viewTest.setVisibility(View.GONE)
            clWordReadLayout.setVisibility(View.GONE)
        }
        if (hasTextRead) {
            ivTitleTextRead.setVisibility(View.VISIBLE)
            tvTitleTextRead.setVisibility(View.VISIBLE)
            clTextReadLayout.setVisibility(View.VISIBLE)
        } else {
            ivTitleTextRead.setVisibility(View.GONE)
            tvTitleTextRead.setVisibility(View.GONE)
            clTextReadLayout.setVisibility(View.GONE)
        }
        // With a null report, the count labels and both rings keep whatever the layout defines.
        if (studyWordReportResp != null) {
            tvCorrectWordStudyCount.setText(studyWordReportResp.wordLearningRightCount.toString())
            tvErrorWordStudyCount.setText(studyWordReportResp.wordLearningWrongCount.toString())
            tvCompleteWordStudyCount.setText(studyWordReportResp.wordLearningCompleteCount.toString())
            tvCorrectWordTestCount.setText(studyWordReportResp.wordTestRightCount.toString())
            tvErrorWordTestCount.setText(studyWordReportResp.wordTestWrongCount.toString())
            tvCompleteWordTestCount.setText(studyWordReportResp.wordTestCompleteCount.toString())
            // With no completed or no answered study words, the ring shows as empty.
            if (studyWordReportResp.wordLearningCompleteCount == 0 || studyWordReportResp.wordLearningRightCount + studyWordReportResp.wordLearningWrongCount == 0) {
                wordStudyProgressView.setProgress(0)
            } else {
                // The percentage is right divided by answered, rounded to nearest. For example, 7
                // right and 3 wrong gives 70, and 2 right and 1 wrong gives 66.67, shown as 67.
                // wordLearningCompleteCount only gates this branch and is not part of the ratio.
                wordStudyProgressView.setProgress((studyWordReportResp.wordLearningRightCount.toFloat() / (studyWordReportResp.wordLearningRightCount + studyWordReportResp.wordLearningWrongCount) * 100).roundToInt())
            }
            // For the test ring only a zero answered total is guarded, and the complete count is
            // not consulted.
            if (studyWordReportResp.wordTestRightCount + studyWordReportResp.wordTestWrongCount == 0) {
                wordTestProgressView.setProgress(0)
            } else {
                // 3 right and 1 wrong gives 75.
                wordTestProgressView.setProgress((studyWordReportResp.wordTestRightCount.toFloat() / (studyWordReportResp.wordTestRightCount + studyWordReportResp.wordTestWrongCount) * 100).roundToInt())
            }
        }
        // Only the sentence count is shown from this report. When it is null the label keeps its
        // layout text, whatever hasTextRead says.
        if (studyTextReadReportResp != null) {
            tvTextReadContentCount.setText(studyTextReadReportResp.sentenceReadTopicCount.toString())
        }
    }

    /**
     * All of these are assigned in bindViews and are unusable before onCreate has run.
     */
    private lateinit var clPosterView: ConstraintLayout
    private lateinit var tvCourseNum: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvClassName: TextView
    private lateinit var ivTitle: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var viewReview: ConstraintLayout
    private lateinit var wordStudyProgressView: RingProgressView
    private lateinit var tvCorrectWordStudyCount: TextView
    private lateinit var tvErrorWordStudyCount: TextView
    private lateinit var tvCompleteWordStudyCount: TextView
    private lateinit var viewTest: ConstraintLayout
    private lateinit var wordTestProgressView: RingProgressView
    private lateinit var tvCorrectWordTestCount: TextView
    private lateinit var tvErrorWordTestCount: TextView
    private lateinit var tvCompleteWordTestCount: TextView
    private lateinit var clWordReadLayout: ConstraintLayout
    private lateinit var tvWordReadCount: TextView
    private lateinit var ivTitleTextRead: ImageView
    private lateinit var tvTitleTextRead: TextView
    private lateinit var clTextReadLayout: ConstraintLayout
    private lateinit var tvTextReadContentCount: TextView
    private lateinit var llShareWx: LinearLayout
    private lateinit var llSharePyq: LinearLayout
    private lateinit var tvCancel: TextView

    /**
     * The listener is built during construction, before any view is bound, but it reads the fields
     * only when a click arrives, after bindViews has set them. The two share branches differ only
     * in the final boolean passed to sharedImage, and each one renders clPosterView when clicked,
     * so the image holds the values filled in by onCreate.
     */
    private val clickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == llShareWx) {
                // The fixed 4 and null are passed through unchanged to the share call.
                val bitmap = ImageUtil.convertView2Bitmap(clPosterView)
                WXShardProxy.sharedImage(context, bitmap, null, 4, true)
                dismiss()
            } else if (v == llSharePyq) {
                val bitmap = ImageUtil.convertView2Bitmap(clPosterView)
                WXShardProxy.sharedImage(context, bitmap, null, 4, false)
                dismiss()
            } else if (v == tvCancel) {
                dismiss()
            }
        }
    }

    /**
     * Looks up each id in the dialog's content view and attaches the shared listener to the two
     * share rows and the cancel label. These three are the only views whose clicks the dialog
     * reacts to.
     */
    private fun bindViews() {
        clPosterView = findViewById<ConstraintLayout>(R.id.mClPosterView)
        tvCourseNum = findViewById<TextView>(R.id.mTvCourseNum)
        tvUserName = findViewById<TextView>(R.id.mTvUserName)
        tvClassName = findViewById<TextView>(R.id.mTvClassName)
        ivTitle = findViewById<ImageView>(R.id.mIvTitle)
        tvTitle = findViewById<TextView>(R.id.mTvTitle)
        viewReview = findViewById<ConstraintLayout>(R.id.mViewReview)
        wordStudyProgressView = findViewById<RingProgressView>(R.id.mWordStudyProgressView)
        tvCorrectWordStudyCount = findViewById<TextView>(R.id.mTvCorrectWordStudyCount)
        tvErrorWordStudyCount = findViewById<TextView>(R.id.mTvErrorWordStudyCount)
        tvCompleteWordStudyCount = findViewById<TextView>(R.id.mTvCompleteWordStudyCount)
        viewTest = findViewById<ConstraintLayout>(R.id.mViewTest)
        wordTestProgressView = findViewById<RingProgressView>(R.id.mWordTestProgressView)
        tvCorrectWordTestCount = findViewById<TextView>(R.id.mTvCorrectWordTestCount)
        tvErrorWordTestCount = findViewById<TextView>(R.id.mTvErrorWordTestCount)
        tvCompleteWordTestCount = findViewById<TextView>(R.id.mTvCompleteWordTestCount)
        clWordReadLayout = findViewById<ConstraintLayout>(R.id.mClWordReadLayout)
        tvWordReadCount = findViewById<TextView>(R.id.mTvWordReadCount)
        ivTitleTextRead = findViewById<ImageView>(R.id.mIvTitleTextRead)
        tvTitleTextRead = findViewById<TextView>(R.id.mTvTitleTextRead)
        clTextReadLayout = findViewById<ConstraintLayout>(R.id.mClTextReadLayout)
        tvTextReadContentCount = findViewById<TextView>(R.id.mTvTextReadContentCount)
        llShareWx = findViewById<LinearLayout>(R.id.mLlShareWx)
        llSharePyq = findViewById<LinearLayout>(R.id.mLlSharePyq)
        tvCancel = findViewById<TextView>(R.id.mTvCancel)
        llShareWx.setOnClickListener(clickListener)
        llSharePyq.setOnClickListener(clickListener)
        tvCancel.setOnClickListener(clickListener)
    }
}

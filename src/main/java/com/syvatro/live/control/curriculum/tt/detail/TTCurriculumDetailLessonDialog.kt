/*
 * A dialog pinned to the bottom of the screen that shows one lesson's name, its task progress and
 * a horizontal list of its detail items. Adapter clicks go through LessonClickForwarder to the
 * listener stored by setOnItemClickListener. On dismiss, the list is torn down before the dialog
 * closes.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R
import com.syvatro.live.animation2.SubjectResources

class TTCurriculumDetailLessonDialog(context: Context, private val lessonData: TTCurriculumDetailLessonData, private val subjectName: String?) :
    Dialog(context, R.style.TwoTeacherCurriculumDetailLessonDialogStyle) {
    /**
     * Null until setOnItemClickListener stores a listener.
     */
    internal var lessonItemClickListener: OnLessonItemClickListener? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.two_teacher_curriculum_detail_lesson_dialog)
        val window = this.window
        // If the window is null, the default gravity and size stay.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Integer math: a 1920 px screen gives 1920 * 52 / 100 = 998 px.
            attributes.height = (ScreenUtil.getScreenHeight(this.context) * 52) / 100
            window.attributes = attributes
        }
        (findViewById<View>(R.id.mLessonNameTv) as TextView).text =
            this.context.resources.getString(
                R.string.two_teacher_curriculum_detail_lesson_name, this.lessonData.courseNumStr, if (TextUtils.isEmpty(
                        this.lessonData.courseName
                    )
                ) "" else this.lessonData.courseName
            )
        (findViewById<View>(R.id.mStudyProgressBarSummaryTv) as TextView).text =
            this.context.resources.getString(
                R.string.two_teacher_curriculum_detail_lesson_dialog_progress_bar_summary, Integer.valueOf(this.lessonData.finishedTaskNum),
                Integer.valueOf(this.lessonData.taskNum)
            )
        // The drawable is chosen by subjectName, which may be null. max is taskNum, so 3 finished
        // of 5 tasks fill three fifths of the bar.
        SubjectResources.setSubjectProgressDrawable(
            findViewById<View>(R.id.mStudyProgressBar) as ProgressBar,
            this.subjectName
        )
        (findViewById<View>(R.id.mStudyProgressBar) as ProgressBar).max = this.lessonData.taskNum
        (findViewById<View>(R.id.mStudyProgressBar) as ProgressBar).progress =
            this.lessonData.finishedTaskNum
        val linearLayoutManager = LinearLayoutManager(this.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        (findViewById<View>(R.id.mDetailRv) as RecyclerView).layoutManager = linearLayoutManager
        // Every adapter callback is forwarded by LessonClickForwarder, with the same position and
        // data, to lessonItemClickListener.
        val tTDetailLessonAdapter = TTDetailLessonAdapter(this.context, this.lessonData).apply {
            onItemClickListener = LessonClickForwarder(this@TTCurriculumDetailLessonDialog)
        }
        (findViewById<View>(R.id.mDetailRv) as RecyclerView).adapter = tTDetailLessonAdapter
        (findViewById<View>(R.id.mCloseLayout) as FrameLayout).setOnClickListener {
            // This goes through the overridden dismiss below, so the list is torn down as well.
            dismiss()
        }
    }

    /**
     * Detaches the adapter, removes its views and clears the adapter and layout manager before the
     * window closes. LessonDialogListener triggers this on every action.
     */
    override fun dismiss() {
        val adapter: RecyclerView.Adapter<*>? = (this.findViewById<View>(
            R.id.mDetailRv
        ) as RecyclerView).adapter
        if (adapter != null) {
            adapter.onDetachedFromRecyclerView(findViewById<View>(
                R.id.mDetailRv
            ) as RecyclerView)
        }
        (this.findViewById<View>(R.id.mDetailRv) as RecyclerView).removeAllViews()
        (this.findViewById<View>(R.id.mDetailRv) as RecyclerView).adapter = null
        (this.findViewById<View>(R.id.mDetailRv) as RecyclerView).layoutManager = null
        super.dismiss()
    }

    /**
     * Replaces any earlier listener. LessonItemClickListener sets it before show().
     */
    fun setOnItemClickListener(onItemClickListener: OnLessonItemClickListener) {
        this.lessonItemClickListener = onItemClickListener
    }

    /**
     * Six lesson actions, each given a position and lesson data; LessonDialogListener implements
     * all of them.
     */
    interface OnLessonItemClickListener {
        fun onOpenLesson(position: Int, data: TTCurriculumDetailLessonData)

        fun onLessonReport(position: Int, data: TTCurriculumDetailLessonData)

        fun onLessonDetail(position: Int, data: TTCurriculumDetailLessonData)

        fun onDccgClick(position: Int, data: TTCurriculumDetailLessonData)

        fun onLessonStudy(position: Int, data: TTCurriculumDetailLessonData)

        fun onSubjectClick(position: Int, data: TTCurriculumDetailLessonData)
    }
}

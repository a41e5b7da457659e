/*
 * Shows a non-cancelable dialog with the result of a live in-class question. It either shows an
 * error state with a refresh action, or shows the correct answer, the student's answer and result
 * icon, correct/wrong statistics and a ranking list. Callers reuse one instance through showError
 * or showRank. These store the state and then either show the dialog or, if it is already added,
 * redraw it in place through updateView. updateView reads liveQuestion and showingError and
 * rebinds every view on each call. RankAdapter turns the result's rank entries into RankVO rows.
 */
package com.syvatro.live.control.curriculum.live.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionBO
import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionResultBO
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R
import com.syvatro.live.control.preferences.login.LivePreferences
import kotlin.math.roundToInt

class QuestionResultDialog : BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance() = QuestionResultDialog()

    }

    /**
     * Callbacks forwarded from the close icon and the refresh text; replaced on every
     * showError/showRank call and may be null, in which case clicks only do their local work.
     */
    interface Listener {
        fun onCloseClicked()
        fun onRefreshClicked()
    }

    /**
     * Last question passed to showRank; showError does not clear it, so closing from the error
     * state still records the closed flag for the previously shown question.
     */
    private var liveQuestion: LiveQuestionBO? = null
    /**
     * Chooses the branch in updateView: true renders only the error group, false renders the
     * answer and ranking views.
     */
    private var showingError: Boolean = false
    /**
     * Created on the first successful render and then reused, so later renders only swap its data
     * instead of rebuilding the RecyclerView setup.
     */
    private var rankAdapter: RankAdapter? = null
    private var listener: Listener? = null

    override fun getNavigationBarColor(): Int? {
        return Color.WHITE
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * The first render happens here because updateView relies on requireView(), which throws if
     * the view has not been created yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateView()
    }

    /**
     * With isCancelable false, back presses and outside touches do not dismiss; the close icon is
     * the only way out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.live_dialog_question_result_style)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.live_dialog_question_result, container)
    }

    /**
     * The isAdded check matters because calling show on a fragment that is already added fails; an
     * open dialog is just redrawn with the error state.
     */
    fun showError(fragmentManager: FragmentManager, listener: Listener? = null) {
        this.listener = listener
        showingError = true
        if (isAdded) {
            updateView()
        } else {
            show(fragmentManager, "showError")
        }
    }

    /**
     * A null liveQuestion still shows the success group, with an empty rank list and answer views
     * left as they were.
     */
    fun showRank(fragmentManager: FragmentManager, liveQuestion: LiveQuestionBO?, listener: Listener? = null) {
        this.liveQuestion = liveQuestion
        this.listener = listener
        showingError = false
        if (isAdded) {
            updateView()
        } else {
            show(fragmentManager, "showRank")
        }
    }

    fun updateView() {
        // The close handler records the course id and the first question's questionRelId (0 when
        // there is none) as closed before notifying the listener and dismissing.
        requireView().findViewById<ImageView>(R.id.mCloseIv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                liveQuestion?.let {
                    LivePreferences.setLiveQuestionResultClosed(it.onlineCourseId, it.questionInfos?.firstOrNull()?.questionRelId?: 0)
                }
                listener?.onCloseClicked()
                dismiss()
            }

        })
        if (showingError) {
            requireView().findViewById<View>(R.id.mErrorGroup).visible()
            requireView().findViewById<View>(R.id.mSuccessedGroup).gone()
            // Refresh only notifies the listener and leaves the dialog open; the caller must call
            // showRank or showError again to change what is shown.
            requireView().findViewById<TextView>(R.id.mRefreshTv).setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    listener?.onRefreshClicked()
                }
            })
            // Returning early leaves the success views and rank data untouched while the error is
            // shown.
            return
        }

        // 正常答题情况
        requireView().findViewById<View>(R.id.mErrorGroup).gone()
        requireView().findViewById<View>(R.id.mSuccessedGroup).visible()
        
        // 答题排行榜
        if (rankAdapter == null) {
            // RankVO.create returns an empty list for a null result, so the adapter always gets a
            // non-null list.
            rankAdapter = RankAdapter(RankAdapter.RankVO.create(liveQuestion?.answerResult))
            requireView().findViewById<RecyclerView>(R.id.mRankRv).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.mRankRv).adapter = rankAdapter
        } else {
            rankAdapter?.updateData(RankAdapter.RankVO.create(liveQuestion?.answerResult))
        }
        // Only the first answerResultInfos entry drives the answer views; a null or empty list
        // leaves them, and the rank empty-state, as the previous render set them.
        liveQuestion?.answerResult?.answerResultInfos?.let { 
            if (it.isNotEmpty()) {
                val item = it[0]
                // 正确答案
                requireView().findViewById<TextView>(R.id.mCorrectAnswerContentTv).text = item.simpleQuestionInfo?.rightAnswer?.getOrNull(0) ?: "-"
                // 学生答案
                item.studentAnswerInfo?.let { studentAnswerInfo ->
                    val answerColor = when (studentAnswerInfo.correctResult) {
                        // Only correctResult 1 gets green; 0, null and any other value get red.
                        1 -> "#13CE71"
                        else -> "#FF6F5E"
                    }
                    requireView().findViewById<TextView>(R.id.mStuAnswerContentTv).setTextColor(Color.parseColor(answerColor))
                    requireView().findViewById<TextView>(R.id.mStuAnswerContentTv).text = studentAnswerInfo.studentAnswer?.getOrNull(0) ?: "-"
                    // Icon choice: null means not committed, 1 correct, 0 wrong, and any other
                    // value falls back to not committed; tablet and phone use separate drawable
                    // sets.
                    val resultIvResId = if (DisplayUtil.isTablet(context)) {
                        when {
                            studentAnswerInfo.correctResult == null -> R.drawable.live_ic_question_result_not_committed_ipad
                            studentAnswerInfo.correctResult == 1 -> R.drawable.live_ic_question_result_correct_ipad
                            studentAnswerInfo.correctResult == 0 -> R.drawable.live_ic_question_result_wrong_ipad
                            else -> R.drawable.live_ic_question_result_not_committed_ipad
                        }
                    } else {
                        when {
                            studentAnswerInfo.correctResult == null -> R.drawable.live_ic_question_result_not_committed_mobile
                            studentAnswerInfo.correctResult == 1 -> R.drawable.live_ic_question_result_correct_mobile
                            studentAnswerInfo.correctResult == 0 -> R.drawable.live_ic_question_result_wrong_mobile
                            else -> R.drawable.live_ic_question_result_not_committed_mobile
                        }
                    }
                    requireView().findViewById<ImageView>(R.id.mLeftResultIv).setImageResource(resultIvResId)
                }?:let {
                    requireView().findViewById<TextView>(R.id.mStuAnswerContentTv).text = "-"
                    val resultIvResId = if (DisplayUtil.isTablet(context)) {
                        R.drawable.live_ic_question_result_not_committed_ipad
                    } else {
                        R.drawable.live_ic_question_result_not_committed_mobile
                    }
                    requireView().findViewById<ImageView>(R.id.mLeftResultIv).setImageResource(resultIvResId)
                }
                // 答题情况
                item.answerStat?.let { answerStat ->
                    requireView().findViewById<ProgressBar>(R.id.mCorrectPb).max = answerStat.commitCount
                    requireView().findViewById<ProgressBar>(R.id.mCorrectPb).progress = answerStat.rightCount
                    requireView().findViewById<TextView>(R.id.mCorrectPercentTv).text = "${answerStat.rightPercent.roundToInt()}%"
                    requireView().findViewById<ProgressBar>(R.id.mWrongPb).max = answerStat.commitCount
                    requireView().findViewById<ProgressBar>(R.id.mWrongPb).progress = answerStat.wrongCount
                    requireView().findViewById<TextView>(R.id.mWrongPercentTv).text = "${answerStat.wrongPercent.roundToInt()}%"
                }
                // Toggles between the empty-rank text and the list content; this only runs when
                // answerResultInfos is non-empty, because it sits inside that block.
                liveQuestion?.answerResult?.let { answerResult ->
                    if (answerResult.rankInfos.isNullOrEmpty()) {
                        requireView().findViewById<View>(R.id.mRankEmptyTv).visible()
                        requireView().findViewById<View>(R.id.mContentGroup).gone()
                    } else {
                        requireView().findViewById<View>(R.id.mRankEmptyTv).gone()
                        requireView().findViewById<View>(R.id.mContentGroup).visible()
                    }
                }
            }
        }
    }

    /**
     * Binds one row per RankVO; the default argument gives an empty list, and updateData swaps the
     * list when the dialog is redrawn.
     */
    class RankAdapter(data: ArrayList<RankVO>? = arrayListOf()): BaseRecyclerAdapter<RankAdapter.RankVH, RankAdapter.RankVO>(data!!) {

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: RankVH, position: Int) {
            mData[position].also {
                // Rows with a medal image (ranks 1 to 3) hide the number text, other rows show the
                // rank or "-" when it is null; both views are set either way so recycled rows
                // never keep stale visibility.
                if (it.rankIvResId != null) {
                    holder.itemView.findViewById<TextView>(R.id.mRankTv).gone()
                    holder.itemView.findViewById<ImageView>(R.id.mRankIv).visible()
                    holder.itemView.findViewById<ImageView>(R.id.mRankIv).setImageResource(it.rankIvResId)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.mRankTv).visible()
                    holder.itemView.findViewById<TextView>(R.id.mRankTv).text = "${it.rank?: "-"}"
                    holder.itemView.findViewById<ImageView>(R.id.mRankIv).gone()
                }
                holder.itemView.findViewById<TextView>(R.id.mStuNameTv).text = it.stuName

                // create always supplies a non-null duration string, so the "-" fallback only
                // applies to RankVOs built elsewhere.
                holder.itemView.findViewById<TextView>(R.id.mDurationTv).text = "${it.duration?: "-"}s"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_question_result_rank, parent, false)
            return RankVH(view)
        }

        inner class RankVH(itemView: View): RecyclerView.ViewHolder(itemView)

        data class RankVO(@DrawableRes val rankIvResId: Int?, val rank: Int?, val stuName: String, val duration: String?) {
            companion object {

                /**
                 * Keeps rankInfos in the order received, without sorting. For example, rank 2 gets
                 * the no2 medal and rank 5 gets no image, so the row shows "5".
                 */
                fun create(liveQuestionResultBO: LiveQuestionResultBO?): ArrayList<RankVO> {
                    val data = arrayListOf<RankVO>()
                    liveQuestionResultBO?.let { answerResult ->
                        answerResult.rankInfos?.forEach { info ->
                            val studentName = StringBuilder(info.studentName)
                            // The row is tagged as the current student when studentId matches the
                            // logged-in student's xhBossID; with no logged-in student the
                            // comparison is against an empty string.
                            if (TextUtils.equals(info.studentId, AccountManager.getInstance().getLoginStudent()?.xhBossID.orEmpty())) {
                                studentName.append("(我)")
                            }
                            data.add(RankVO(
                                when (info.rank) {
                                    1 -> R.drawable.live_ic_qusetion_result_rank_no1
                                    2 -> R.drawable.live_ic_qusetion_result_rank_no2
                                    3 -> R.drawable.live_ic_qusetion_result_rank_no3
                                    else -> null
                                },
                                info.rank,
                                studentName.toString(),
                                "${info.answerDuration}"
                            ))
                        }
                    }
                    return data
                }
            }
        }
    }
}

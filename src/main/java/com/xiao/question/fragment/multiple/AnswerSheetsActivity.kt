/*
 * Shows a five-column answer sheet of question numbers, built from the AnswerEntity list passed by
 * startForResult, under a full-width tips header. Each number is styled as done or undone. Tapping
 * a number returns that question's bigPosition and smallPosition to the caller with RESULT_OK.
 * initData must run before initializeViews: it fills answerItems and unfinishedCount, which the
 * adapter, the header text and the submit button style all read. Submit sends a request only when
 * unfinishedCount is zero and businessType is 2. A success, or failure code 20000000, posts a
 * finished event, routes onward and finishes with result -10.
 */
package com.xiao.question.fragment.multiple

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.common.arouter.ArouterUtil
import com.xiao.question.R
import com.xiao.question.constant.AnswerType
import com.xiao.question.constant.BusinessType
import com.xiao.question.model.custom.AnswerEntity
import com.xiao.question.retrofit.QuestionRetrofit
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParams
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParamsList
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.CommonLoadingDialog
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter.RecyclerViewItemClickListener

import kotlinx.android.synthetic.main.activity_answer_sheets.*

import java.io.Serializable

/**
 * 答题卡
 */

class AnswerSheetsActivity : CommonActivity() {

    private lateinit var answerSheetsAdapter: AnswerSheetsAdapter
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Counted once in initData and never updated afterwards. The adapter receives a copy of this
     * value when it is constructed.
     */
    private var unfinishedCount = 0
    /**
     * Holds the same entities that sit in answerItems, without the header. This is the list
     * written back in onSaveInstanceState.
     */
    private var answerEntities: ArrayList<AnswerEntity> = ArrayList()
    /**
     * Index 0 always holds the Boolean true as a header marker, and AnswerEntity items follow from
     * index 1. The adapter and the click listener rely on this layout to cast every non-zero
     * position to AnswerEntity.
     */
    private val answerItems: ArrayList<Any> = ArrayList()
    /**
     * Horizontal offset in pixels, computed in initData and used by the item decoration for the
     * sides that face a neighbouring cell.
     */
    private var gridGap = 0
    /**
     * Defaults to 2 when neither the saved state nor the intent carries a value. Only 2 enables
     * submission in singleClickListener.
     */
    private var businessType = 2
    private var assignmentId = ""
    /**
     * Both tracking values are read once, when the activity instance is created, rather than at
     * submit time.
     */
    private val sourcePage: String? = GrowingIOSource.SOURCE
    private val subject: String? = GrowingIOSource.SUBJECT

    companion object {
        /**
         * Packs the arguments into extras under the keys that initData reads back. The caller
         * receives either RESULT_OK with position extras or the result code -10 in
         * onActivityResult under requestCode.
         */
        fun startForResult(
            context: Activity,
            answerEntityList: ArrayList<AnswerEntity>,
            assignmentId: String,
            @BusinessType.Type businessType: Int,
            requestCode: Int,
            trackMap: Map<String, String> = HashMap()
        ) {
            val intent = Intent(context, AnswerSheetsActivity::class.java)
            intent.putExtra("businessType", businessType)
            intent.putExtra("assignmentId", assignmentId)
            intent.putParcelableArrayListExtra("answers", answerEntityList)
            intent.putExtra("trackMap", trackMap as Serializable)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_answer_sheets

    override fun getNavigationBarColor(): Int {
        return Color.parseColor("#8F74EC")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The header marker is added before any entities on both branches, so the entities always
        // start at index 1.
        answerItems.add(true)
        // After recreation, the values saved in onSaveInstanceState take precedence over the
        // original intent extras.
        if (savedInstanceState != null) {
            assignmentId = savedInstanceState.getString("assignmentId", "")
            businessType = savedInstanceState.getInt("businessType", 2)
            val answerList = savedInstanceState.getParcelableArrayList<AnswerEntity>("answers")
            if (answerList != null) {
                if (answerList.isNotEmpty()) {
                    answerEntities = answerList
                    answerItems.addAll(answerList)
                    // An item counts as unfinished when isAnswerOk is false, or when it is a
                    // take-photo type whose first answer is neither "2" nor "3". The adapter
                    // applies the same rule to choose its undone style.
                    answerList.forEach {
                        if (!it.isAnswerOk) {
                            unfinishedCount++
                        } else {
                            if (AnswerType.isTypeTakePhoto(it.answerType)) {
                                if ("2" != it.answers[0] && "3" != it.answers[0]) {
                                    unfinishedCount++
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Same parsing as the saved-state branch, reading from the extras written by
            // startForResult. A null or empty list leaves only the header.
            val bundle = intent
            if (bundle != null) {
                assignmentId = intent.getStringExtra("assignmentId") ?: ""
                businessType = intent.getIntExtra("businessType", 2)
                val answerList = intent.getParcelableArrayListExtra<AnswerEntity>("answers")
                if (answerList != null) {
                    if (answerList.isNotEmpty()) {
                        answerEntities = answerList
                        answerItems.addAll(answerList)
                        answerList.forEach {
                            if (!it.isAnswerOk) {
                                unfinishedCount++
                            } else {
                                if (AnswerType.isTypeTakePhoto(it.answerType)) {
                                    if ("2" != it.answers[0] && "3" != it.answers[0]) {
                                        unfinishedCount++
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Subtracts five 56dp cells and 32dp of edge space from the display width, then splits the
        // rest into 8 parts, one for each gridGap offset in a row (1+2+2+2+1). For example, at
        // 1080px wide and density 3: (1080 - 168*5 - 96) / 8 = 18px.
        gridGap =
            (DisplayUtil.getDisplayWidth(BaseApplication.getApplication()) - DisplayUtil.dp2px(
                BaseApplication.getApplication(),
                56f
            )
                    * 5 - DisplayUtil.dp2px(BaseApplication.getApplication(), 32f)) / 8

    }

    override fun initializeViews() {
        // The content is drawn under the status bar (isContentFillStatusbar is true), so the root
        // is padded down by the status bar height.
        mRootView.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        // The button looks disabled while anything is unfinished. It still receives clicks, and
        // singleClickListener shows a toast in that case.
        if (unfinishedCount > 0) {
            mSubmitBtn.setBackgroundResource(R.drawable.common_sel_question_btn_disable)
            mSubmitBtn.setTextColor(resources.getColor(R.color.common_question_btn_diable))
        } else {
            mSubmitBtn.setBackgroundResource(R.drawable.common_sel_question_btn_enable)
            mSubmitBtn.setTextColor(resources.getColor(R.color.common_question_btn_enable))
        }
        answerSheetsAdapter = AnswerSheetsAdapter(answerItems, itemClickListener, unfinishedCount)
        val gridLayoutManager = GridLayoutManager(this, 5)
        // The header at position 0 spans all 5 columns. Every question takes one cell, so question
        // n lands in column ((n - 1) % 5) + 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 5 else 1
            }
        }
        mAnswerSheetsRv.layoutManager = gridLayoutManager
        mAnswerSheetsRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Each cell gets 8dp above and below. The header gets no horizontal offset.
                outRect.top = DisplayUtil.dp2px(this@AnswerSheetsActivity, 8f)
                outRect.bottom = outRect.top
                if (position == 0) {
                    outRect.left = 0
                    outRect.right = 0
                } else {
                    // Because the header shifts questions by one, position % 5 == 1 is the first
                    // column and 0 is the fifth. For example, position 6 gets 8dp on its left edge
                    // and position 10 gets 8dp on its right edge. Inner sides get gridGap.
                    when (position % 5) {
                        1 -> {
                            outRect.left = DisplayUtil.dp2px(this@AnswerSheetsActivity, 8f)
                            outRect.right = gridGap
                        }
                        0 -> {
                            outRect.left = gridGap
                            outRect.right = DisplayUtil.dp2px(this@AnswerSheetsActivity, 8f)
                        }
                        else -> {
                            outRect.left = gridGap
                            outRect.right = gridGap
                        }
                    }
                }
            }
        })
        mAnswerSheetsRv.adapter = answerSheetsAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removing the framework's saved fragment keys before super.onCreate keeps fragment state
        // from being restored. This matches hasFragment returning false.
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.remove("android:fragments")
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("assignmentId", assignmentId)
        outState.putInt("businessType", businessType)
        // answerEntities excludes the header, so initData can add the header again without
        // duplicating it.
        outState.putParcelableArrayList("answers", answerEntities)
        super.onSaveInstanceState(outState)
    }


    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            when (view) {
                // The back arrow finishes without setting a result.
                mActionbarView.leftImageView -> {
                    finish()
                }
                mSubmitBtn -> {
                    if (unfinishedCount > 0) {
                        showToast(resources.getString(R.string.question_answer_sheets_unfinish_submit_toast))
                    } else {
                        // With any other businessType, a tap on submit with nothing unfinished
                        // does nothing.
                        if (businessType == 2) {
                            // The dialog is shown before submitAnswers, which dismisses it when it
                            // returns early without a request.
                            showLoadingDialog()
                            submitAnswers()
                        }
                    }
                }
            }
        }
    }

    private val itemClickListener = object : RecyclerViewItemClickListener {
        override fun onItemClicked(position: Int) {
            // Position 0 is the tips header, which has no question to return.
            if (position == 0) {
                return
            }
            val intent = Intent()
            intent.putExtra("bigPosition", (answerItems[position] as AnswerEntity).bigPosition)
            intent.putExtra("smallPosition", (answerItems[position] as AnswerEntity).smallPosition)
            // The caller uses these two extras to return to the tapped question.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shares the activity's answerItems list. It renders position 0 with the title layout and
     * every other position with the question layout.
     */
    class AnswerSheetsAdapter(
        data: ArrayList<Any>,
        itemClickListener: RecyclerViewItemClickListener,
        private val unfinishedCount: Int
    ) :
        BaseRecyclerAdapter<AnswerSheetsAdapter.AnswerSheetVH, Any>(data, itemClickListener) {

        companion object {
            const val TYPE_TITLE = 1
            const val TYPE_QUESTION = 2
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) TYPE_TITLE else TYPE_QUESTION
        }

        /**
         * Counts the header too, so the count is the number of entities plus one.
         */
        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: AnswerSheetVH, position: Int) {
            // The super call comes first so the base adapter can do its own binding for the
            // position before the views are styled here.
            super.onBindViewHolder(holder, position)
            val resources = holder.itemView.context.resources
            if (position == 0) {
                if (unfinishedCount == 0) {
                    holder.itemView.findViewById<TextView>(R.id.mTipsTv).text =
                        resources.getString(R.string.question_answer_sheets_finished_tips)
                } else {
                    // The count is formatted into the tips string. The span colors from just after
                    // the first 有 up to and including the first 题, taken from the formatted text.
                    val spanColor = resources.getColor(R.color.theme_privary_dark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    val tipsStr: String = resources.getString(R.string.question_answer_sheets_unfinished_tips)
                    val colorText: SpannableString = SpannableString(String.format(tipsStr, unfinishedCount))
                    colorText.setSpan(
                        colorSpan,
                        colorText.indexOf("有") + 1, colorText.indexOf("题") + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.itemView.findViewById<TextView>(R.id.mTipsTv).text = colorText
                }
            } else {
                // Safe to cast because only index 0 holds the non-entity header marker.
                val item: AnswerEntity = mData[position] as AnswerEntity
                holder.itemView.findViewById<TextView>(R.id.mQuestionIndexTv).text = item.questionIndexSrc
                if (!item.isAnswerOk) {
                    holder.itemView.findViewById<FrameLayout>(R.id.mQuestionIndexContainerFl).background =
                        resources.getDrawable(R.drawable.sel_answer_sheets_item_undo)
                    holder.itemView.findViewById<TextView>(R.id.mQuestionIndexTv)
                        .setTextColor(resources.getColor(R.color.sel_answer_sheets_item_undo_text))
                } else {
                    // A take-photo item marked answered still shows as undone unless its first
                    // answer is "2" or "3", matching the counting rule in initData.
                    if (AnswerType.isTypeTakePhoto(item.answerType)) {
                        if ("2" != item.answers[0] && "3" != item.answers[0]) {
                            holder.itemView.findViewById<FrameLayout>(R.id.mQuestionIndexContainerFl).background =
                                resources.getDrawable(R.drawable.sel_answer_sheets_item_undo)
                            holder.itemView.findViewById<TextView>(R.id.mQuestionIndexTv)
                                .setTextColor(resources.getColor(R.color.sel_answer_sheets_item_undo_text))
                        } else {
                            holder.itemView.findViewById<FrameLayout>(R.id.mQuestionIndexContainerFl).background =
                                resources.getDrawable(R.drawable.sel_answer_sheets_item_done)
                            holder.itemView.findViewById<TextView>(R.id.mQuestionIndexTv)
                                .setTextColor(resources.getColor(R.color.sel_answer_sheets_item_done_text))
                        }
                    } else {
                        holder.itemView.findViewById<FrameLayout>(R.id.mQuestionIndexContainerFl).background =
                            resources.getDrawable(R.drawable.sel_answer_sheets_item_done)
                        holder.itemView.findViewById<TextView>(R.id.mQuestionIndexTv)
                            .setTextColor(resources.getColor(R.color.sel_answer_sheets_item_done_text))
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerSheetVH {
            // TYPE_TITLE comes only from position 0 in getItemViewType, so the title layout is
            // inflated only for the header.
            val view = if (viewType == TYPE_TITLE) {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_answer_sheets_title, parent, false)
            } else {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_answer_sheets_question, parent, false)
            }
            return AnswerSheetVH(view)
        }

        inner class AnswerSheetVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    }

    /**
     * Skipped once the activity is no longer alive. Clearing the listener and the reference means
     * the next showLoadingDialog builds a fresh dialog.
     */
    private fun dismissLoadingDialog() {
        if (!isAlive) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            DialogUtil.dismissDialog(loadingDialog)
        }
        if (loadingDialog != null) {
            loadingDialog!!.setOnDismissListener(null)
            loadingDialog = null
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
     */
    private fun showLoadingDialog() {
        if (!isAlive) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        loadingDialog = CommonLoadingDialog(this)
        loadingDialog!!.show()
    }

    private fun submitAnswers() {
        // With no assignmentId there is nothing to submit against. The dialog opened by the click
        // handler is closed here because no request callback will close it.
        if (assignmentId.isEmpty()) {
            KLog.d(statisticTag, "个性化答题卡提交失败:assignmentId为空")
            dismissLoadingDialog()
            return
        }
        val paramsList = MultipleSubmitParamsList(assignmentId)
        // Iterates answerItems, so the Boolean header is filtered out by the type check. The
        // entities are sent in their grid order.
        answerItems.forEach {
            if (it is AnswerEntity) {
                val item = MultipleSubmitParams(
                    it.answerType,
                    it.papQuestionId,
                    formatAnswer(it),
                    it.rightFlag
                )
                // Entities of the Jieda answer type additionally carry picAnswerType 3.
                if (AnswerType.isTypeJieda(it.answerType)) {
                    item.picAnswerType = 3
                }
                paramsList.exerciseList.add(item)
            }
        }
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(QuestionRetrofit.getInstance().getQuestionHttpService().questionApi.submitOOKhlx(paramsList),
                object : BaseNewSubscriber<Boolean>() {
                    override fun onNewSuccess(t: Boolean?) {
                        // Tracking runs before the isAlive check, so the event is recorded even if
                        // the activity is already gone.
                        trackSubmitSuccess()
                        dismissLoadingDialog()
                        if (!isAlive) {
                            return
                        }
                        // Listeners of OOKHLXFinishedEvent are notified with the assignmentId. The
                        // routed page receives that same id in its bundle.
                        RxBus.getInstance().post(RxEvents.OOKHLXFinishedEvent(assignmentId))
                        val bundle = Bundle()
                        bundle.putString("assignmentId", assignmentId)
                        ArouterUtil.route(
                            "/app",
                            "/ooKHLX", bundle
                        )
                        // The caller sees -10 rather than RESULT_OK, which tells this outcome
                        // apart from jumping to a question.
                        setResult(-10)
                        finish()
                    }

                    override fun onNewFailed(
                        code: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean
                    ) {
                        dismissLoadingDialog()
                        // This code is handled like a success: a toast, the finished event, the
                        // route and result -10. The difference is that no success tracking is
                        // sent.
                        if (code == 20000000) {
                            BaseSubscriber.showToast("您已提交过了")
                            if (!isAlive) {
                                return
                            }
                            RxBus.getInstance().post(RxEvents.OOKHLXFinishedEvent(assignmentId))
                            val bundle = Bundle()
                            bundle.putString("assignmentId", assignmentId)
                            ArouterUtil.route(
                                "/app",
                                "/ooKHLX", bundle
                            )
                            setResult(-10)
                            finish()
                        } else {
                            // The message is shown only if the subscriber has not already shown a
                            // toast, so the user never sees two.
                            if (!hasShowToast) {
                                BaseSubscriber.showToast(msg)
                            }
                        }
                    }
                }

            )
        )
    }

    /**
     * Returns "" for an empty list and for types that are neither choice nor single blank. Choices
     * are comma-joined: ["A","C"] builds ",A,C", then the leading comma is dropped to give "A,C".
     * A single blank sends only its first answer, trimmed.
     */
    private fun formatAnswer(item: AnswerEntity): String {
        if (item.answers.isEmpty()) {
            return ""
        }
        var result = ""
        if (AnswerType.isTypeChoice(item.answerType)) {
            item.answers?.forEach {
                result = "$result,$it"
            }
            if (result.isNotEmpty()) {
                result = result.substring(1)
            }
        } else if (AnswerType.isTypeSingleBlank(item.answerType)) {
            result = item.answers[0].trim()
        }
        return result
    }

    /**
     * Fills the event properties from businessType and the source and subject captured at
     * construction. A null value becomes "".
     */
    private fun trackSubmitSuccess() {
        val map = HashMap<String, String>()
        map["StudytaskName"] = "课后练习"
        map["Studytask_view_SourcePage"] = sourcePage ?: ""
        map["CourseBussiness"] = when (businessType) {
            2 -> {
                "示例业务A"
            }
            1 -> {
                "示例业务B"
            }
            else -> {
                "精品课堂"
            }
        }
        map["CourseSubject"] = subject ?: ""
        XiaoTrackingSdk.track("Studytask_submit_success",map)
    }
    override fun hasFragment() = false
    override fun isCutoutEnable() = true
    override fun isContentFillStatusbar() = true
    override fun getStatisticTag() = "AnswerSheetsActivity"
    /**
     * The back arrow and the submit button share one listener, which tells them apart by the
     * clicked view.
     */
    override fun setViewListeners() {
        mActionbarView.leftImageView.setOnClickListener(singleClickListener)
        mSubmitBtn.setOnClickListener(singleClickListener)
    }
}

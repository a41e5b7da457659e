/*
 * Shows an answer sheet for a set of questions, lets the student jump back to a chosen question,
 * and submits all answers. initData reads the question groups and the per-group answers from the
 * launching intent, marks which questions are answered and counts the unfinished ones.
 * initializeViews then passes that count, and a list holding a title flag followed by the question
 * groups, to AnswerSheetsAdapter. Tapping a question works out its position and returns it with
 * RESULT_OK. Submitting sends the answers only when none are unfinished and businessType is 6; on
 * success, or on the already-submitted error, it posts a finished event, routes to /tkkhlx and
 * finishes with result -10. The answer list and the question list are read in parallel by index,
 * so the i-th answer group must belong to the i-th question group.
 */
package com.syvatro.live.control.curriculum.ten.tkkhlx

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.common.arouter.ArouterUtil
import com.xiao.question.constant.AnswerType
import com.xiao.question.model.custom.AnswerEntity
import com.xiao.question.model.custom.AnswerEntityList
import com.xiao.question.retrofit.QuestionRetrofit
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParams
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParamsList
import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean.QuestionInfo
import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean.QuestionInfo.QuestionDetail
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.CommonLoadingDialog
import com.synolor.common.util.KLog
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_activity_tkkhlx_answer_sheets.*
import kotlinx.android.synthetic.main.ten_item_tkkhlx_answer_sheets_title.view.*
import java.io.Serializable

class TenTKKHLXAnswerSheetsActivity : CommonActivity() {

    private lateinit var assignmentId: String
    private lateinit var questionInfoList: ArrayList<QuestionInfo>
    private lateinit var answerEntityList: ArrayList<AnswerEntityList>
    /**
     * Defaults to 6 both here and when the intent lacks the extra; only 6 lets the submit button
     * send answers, and startForResult never sets it.
     */
    private var businessType: Int = 6

    /**
     * Adapter rows: index 0 holds the Boolean true that marks the title row, and later indexes
     * hold QuestionInfo objects; the adapter relies on this layout both to pick view types and to
     * cast.
     */
    private val items = ArrayList<Any>()
    /**
     * source and subject are read from GrowingIOSource once, when the activity object is
     * constructed, and are later sent with the submit-success tracking event.
     */
    private val source = GrowingIOSource.SOURCE
    private val subject = GrowingIOSource.SUBJECT
    private lateinit var adapter: AnswerSheetsAdapter
    /**
     * Computed once in initData and copied into the adapter by value, so the title tip and button
     * look do not change after the views are built.
     */
    private var unfinishedCount = 0
    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when(v){
                mActionbarView.leftImageView ->{
                    finish()
                }
                mSubmitBtn ->{
                    // Unfinished answers block submission even though the button still receives
                    // clicks; its disabled look is set in initializeViews.
                    if (unfinishedCount>0){
                        showToast(resources.getString(R.string.question_answer_sheets_unfinish_submit_toast))
                    }else{
                        // With any other businessType the click has no effect.
                        if (businessType == 6) {
                            // The loading dialog is shown before submitAnswers runs; every exit
                            // path of submitAnswers, including the empty assignmentId check,
                            // dismisses it.
                            showLoadingDialog()
                            submitAnswers()
                        }
                    }
                }
            }
        }
    }

    override fun getNavigationBarColor(): Int = Color.WHITE

    override fun getStatisticTag(): String = TenTKKHLXActivity.javaClass.name

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean  = true

    override fun getContentViewId(): Int =R.layout.ten_activity_tkkhlx_answer_sheets

    override fun hasFragment(): Boolean = false

    override fun setViewListeners() {
        mActionbarView.leftImageView.setOnClickListener(singleClickListener)
        mSubmitBtn.setOnClickListener(singleClickListener)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The title placeholder goes in first so it stays at position 0 even when there are no
        // answers.
        items.add(true)
        assignmentId = intent?.getStringExtra("assignmentId")?:""
        businessType = intent?.getIntExtra("businessType", 6) ?:6
        questionInfoList = intent?.getParcelableArrayListExtra("questions")?:ArrayList()
        answerEntityList = intent?.getParcelableArrayListExtra("answers")?:ArrayList()
        // With no answers the sheet shows only the title, unfinishedCount stays 0 and no question
        // rows are added.
        if (answerEntityList.isNullOrEmpty()) {
            return
        }
        items.addAll(questionInfoList)
        // For every answer, all question details are scanned. A detail matches when its group name
        // equals the answer's and both its tikuId and tikuSubQuestionId, compared as strings,
        // equal the answer's question and sub-question ids. The last match is kept for the photo
        // check below.
        for (i in 0 until answerEntityList.size) {
            val answerEntityList1 = answerEntityList[i]
            for (j in 0 until answerEntityList1.answerEntityList.size) {
                val answerEntity = answerEntityList1.answerEntityList[j]
                var questionDetail :QuestionDetail?=null
                for (questionInfo in questionInfoList) {
                    for (questionDetail1 in questionInfo.questionDetailList) {
                        // finishFlag is cleared on every detail during each scan, whether or not
                        // that detail matches.
                        questionDetail1.finishFlag=false
                        if (questionInfo.groupName == answerEntity.groupName) {
                            if (questionDetail1.tikuId?.toString() ?: "" == answerEntity.questionId &&
                                questionDetail1.tikuSubQuestionId.toString() ==answerEntity.subQuestionId) {
                                questionDetail1.answerOk = answerEntity.isAnswerOk
                                questionDetail =questionDetail1
                            }
                        }
                    }
                }
                // An answer counts as unfinished when it is not marked answered. It also counts
                // when it is a photo-type answer whose first entry is neither "2" nor "3"; in that
                // case the matched detail is also flagged as not answered. Example: three answers,
                // one unanswered and one photo answer with first entry "1", give unfinishedCount
                // 2.
                if (answerEntity.isAnswerOk) {
                    if (AnswerType.isTypeTakePhoto(answerEntity.answerType)) {
                        if ("2" != answerEntity.answers[0] && "3" != answerEntity.answers[0]) {
                            unfinishedCount++
                            questionDetail?.answerOk = false
                        }
                    }
                } else {
                    unfinishedCount++
                }
            }
        }
    }

    override fun initializeViews() {
        // Content is drawn under the status bar (isContentFillStatusbar), so the root is padded by
        // the status bar height.
        mRootView.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        if (unfinishedCount > 0) {
            mSubmitBtn.setBackgroundResource(R.drawable.common_sel_question_btn_disable)
        } else {
            mSubmitBtn.setBackgroundResource(R.drawable.common_sel_btn)
        }
        // questionClickListener is a property initialised when the activity is constructed, so it
        // already exists here even though it is declared further down.
        adapter = AnswerSheetsAdapter(items,questionClickListener,answerEntityList,unfinishedCount)
        mAnswerSheetsRv.layoutManager = LinearLayoutManager(this)
        mAnswerSheetsRv.adapter =adapter
    }

    /**
     * Renders position 0 as the tip title and every later position as a question group through
     * TKKHLXQuestionListHolder; unfinishedCount decides which tip text is shown.
     */
    class AnswerSheetsAdapter(
        data: ArrayList<Any>,
        private val questionClickListener: TKKHLXQuestionListHolder.OnCallBackListener,
        private var answerEntityList: ArrayList<AnswerEntityList>,
        private val unfinishedCount:Int
    ) : BaseRecyclerAdapter<RecyclerView.ViewHolder, Any>(data) {

        companion object {
            const val TYPE_TITLE = 1
            const val TYPE_QUESTION = 2
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                TYPE_TITLE
            } else {
                TYPE_QUESTION
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val res = holder.itemView.context.resources
            if (position == 0) {
                if (unfinishedCount == 0) {
                    holder.itemView.mTipsTv.text = res.getString(R.string.question_answer_sheets_finished_tips)
                } else {
                    val orangeForegroundColorSpan = ForegroundColorSpan(res.getColor(R.color.theme_privary_dark))
                    val tip: String = String.format(res.getString(R.string.question_answer_sheets_unfinished_tips), unfinishedCount)
                    val spannableString = SpannableString(tip)
                    // The span runs from just after the first 有 to just after the first 题 in the
                    // formatted tip, so for a tip containing "有3题" the characters "3题" are
                    // coloured.
                    spannableString.setSpan(orangeForegroundColorSpan,spannableString.indexOf("有")+1,spannableString.indexOf("题")+1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.itemView.mTipsTv.text = spannableString
                }
            } else {
                // Positions after 0 are expected to hold QuestionInfo, as initData adds them after
                // the title flag.
                val questionInfo = mData[position] as QuestionInfo
                if (holder is TKKHLXQuestionListHolder) {
                    holder.setView(questionInfo)
                    holder.setCallBackListener(questionClickListener)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_TITLE) {
                AnswerSheetVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ten_item_tkkhlx_answer_sheets_title,
                        parent,
                        false
                    )
                )
            } else TKKHLXQuestionListHolder(parent)
        }

        inner class AnswerSheetVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    // Recomputes the clicked question's big/small position across all groups and returns it as the result
    private val questionClickListener = object : TKKHLXQuestionListHolder.OnCallBackListener{

        // bigPosition indexes questionInfoList and smallPosition indexes its questionDetailList.
        // The clicked detail's ids are then searched for in a single pass that numbers questions
        // across all groups. A detail with tikuSubQuestionId 0 is its own big question, and
        // consecutive sub-questions sharing a tikuId form one big question, counted by smallPos.
        // Example: details (5,0), (7,1), (7,2) get bigPos 0, 1, 1, and the last one gets smallPos
        // 1.
        override fun onClick(bigPosition: Int, smallPosition: Int) {
            val intent = Intent()
            var smallPos = 0
            var bigPos = -1
            var groupId = 0
            var id = questionInfoList[bigPosition].questionDetailList[smallPosition].tikuId
            var subId = questionInfoList[bigPosition].questionDetailList[smallPosition].tikuSubQuestionId

            for (i in 0 until questionInfoList.size) {
                for (j in 0 until questionInfoList[i].questionDetailList.size) {
                    val questionDetail: QuestionDetail = questionInfoList[i].questionDetailList[j]
                    if (questionDetail.tikuSubQuestionId == 0) {
                        //大题判断
                        groupId =questionDetail.tikuId?:0
                        bigPos++
                    }else{
                        //小题判断
                        if (questionDetail.tikuId!=null&& groupId==questionDetail.tikuId) {
                            smallPos++
                        }else{
                            groupId =questionDetail.tikuId?:0
                            smallPos = 0
                            bigPos++
                        }
                    }
                    if (questionDetail.tikuId == id &&
                        questionDetail.tikuSubQuestionId ==subId){
                        // The ids must match inside the clicked group itself, so equal ids in
                        // other groups are passed over; break leaves only the inner loop, but
                        // finish() has already been requested.
                        if (i == bigPosition) {
                            intent.putExtra("bigPosition", bigPos)
                            intent.putExtra("smallPosition", smallPos)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Each answer j of answer group i becomes one submit entry. For isTypeJieda answers,
     * picAnswerType comes from questionInfoList[i].questionDetailList[j], so both lists must have
     * the same shape.
     */
    private fun submitAnswers(){
        if (assignmentId.isEmpty()) {
            KLog.d(statisticTag, "精品课堂题库课后练习答题卡提交失败:assignmentId为空")
            dismissLoadingDialog()
            return
        }
        val multipleSubmitParamsList = MultipleSubmitParamsList(assignmentId)
        for (i in 0 until answerEntityList.size) {
            val answerEntityList1 = answerEntityList[i]
            for (j in 0 until answerEntityList1.answerEntityList.size) {
                val answerEntity = answerEntityList1.answerEntityList[j]
                val multipleSubmitParams = MultipleSubmitParams(
                    answerEntity.answerType,
                    answerEntity.papQuestionId,
                    formatAnswer(answerEntity),
                    answerEntity.rightFlag
                )
                if (AnswerType.isTypeJieda(answerEntity.answerType)) {
                    multipleSubmitParams.setPicAnswerType(questionInfoList[i].questionDetailList[j].picAnswerType)
                }
                multipleSubmitParamsList.exerciseList.add(multipleSubmitParams)
            }
        }
        // The request is registered through addRetrofitSubscriber; both callbacks dismiss the
        // loading dialog before any isAlive check.
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(QuestionRetrofit.getInstance().questionHttpService.questionApi
                .submitTenTkKhlx(multipleSubmitParamsList),
                object : BaseNewSubscriber<Boolean>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean
                    ) {
                        dismissLoadingDialog()
                        // This error code is handled like a completed submission: it posts the
                        // finished event and routes to /tkkhlx.
                        if (errCode == 20000000) {
                            BaseSubscriber.showToast("您已提交过了")
                            if (!isAlive) {
                                return
                            }
                            RxBus.getInstance().post(RxEvents.OOKHLXFinishedEvent(assignmentId))
                            val bundle = Bundle()
                            bundle.putString("assignmentId", assignmentId)
                            ArouterUtil.route("/app", "/tkkhlx", bundle)
                            setResult(-10)
                            finish()
                        }else if (!hasShowToast) {
                            BaseSubscriber.showToast(msg)
                        }
                    }

                    // Success posts the finished event, opens /tkkhlx with the assignmentId and
                    // finishes with result -10, but only while the activity is still alive;
                    // tracking and dialog dismissal run either way.
                    override fun onNewSuccess(data: Boolean?) {

                        trackSubmitSuccess()
                        dismissLoadingDialog()
                        if (isAlive) {
                            RxBus.getInstance().post(RxEvents.OOKHLXFinishedEvent(assignmentId))
                            val bundle = Bundle()
                            bundle.putString("assignmentId", assignmentId)
                            ArouterUtil.route("/app", "/tkkhlx", bundle)
                            setResult(-10)
                            finish()
                        }
                    }
                })
        )
    }

    /**
     * Choice answers are joined with commas: ["A","C"] builds ",A,C", and dropping the leading
     * comma gives "A,C". Single-blank answers send only the first entry, trimmed. Every other
     * type, and an empty answer list, yields an empty string.
     */
    fun formatAnswer(answerEntity: AnswerEntity): String {
        var answer = ""
        if (answerEntity.answers.isEmpty()) {
            return ""
        }
        if (AnswerType.isTypeChoice(answerEntity.answerType)) {
            for (str in answerEntity.answers) {
                answer += ",$str"
            }
            if (answer.isNotEmpty()) {
                answer = answer.substring(1)
            }
        } else if (AnswerType.isTypeSingleBlank(answerEntity.answerType)) {
            answer = answerEntity.answers[0].trim()
        }
        return answer
    }

    private fun trackSubmitSuccess() {
        val params: MutableMap<String, String> = HashMap()
        params["StudytaskName"] = "课后练习(题库)"
        params["Studytask_view_SourcePage"] = this@TenTKKHLXAnswerSheetsActivity.source ?: ""
        params["CourseBussiness"] = "精品课堂"
        params["CourseSubject"] = subject ?: ""
        XiaoTrackingSdk.track("Studytask_submit_success", params)
    }

    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Does nothing once the activity is no longer alive or while a dialog is already showing, so
     * repeated calls never stack dialogs.
     */
    fun showLoadingDialog() {
        if (!isAlive) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        loadingDialog = CommonLoadingDialog(this)
        loadingDialog!!.show()
    }

    /**
     * Dismisses the dialog only if it is showing, then clears its dismiss listener and drops the
     * reference, so the next showLoadingDialog builds a fresh one.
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
     * Stores assignmentId, businessType and the answers under the same keys used for the launch
     * extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("assignmentId", assignmentId)
        outState.putInt("businessType", businessType)
        outState.putParcelableArrayList("answers", answerEntityList)
        super.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * businessType is not put in the intent, so initData falls back to 6; trackMap is added as
         * a Serializable extra.
         */
        fun startForResult(
            context: Activity, questionInfoList: ArrayList<QuestionInfo>,
            answerEntityList: ArrayList<AnswerEntityList>,
            assignmentId: String, requestCode: Int, trackMap: Map<String, String> =HashMap()
        ) {
            val intent = Intent(context, TenTKKHLXAnswerSheetsActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("questions", questionInfoList)
            intent.putExtra("answers", answerEntityList)
            intent.putExtra("trackMap", trackMap as Serializable)
            context.startActivityForResult(intent, requestCode)
        }

    }
}

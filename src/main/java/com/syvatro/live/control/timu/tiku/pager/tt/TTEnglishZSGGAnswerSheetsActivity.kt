/*
 * Shows an answer sheet for groups of answers passed in through intent extras, and lets the user
 * either jump back to one question or submit every answer. On a grid tap, the two positions go
 * back to the caller as an `Activity.RESULT_OK` result. Submitting flattens all answers into one
 * `MultipleSubmitParamsList`, and `isMerge` picks one of two endpoints. A blocking dialog stays up
 * while the request runs, and dismissing that dialog unsubscribes the request. After a success, or
 * after the server reports the work was already submitted, `finishAfterSubmit` closes with result
 * -10, first opening the photo step when any after-class entity needs it.
 */
package com.syvatro.live.control.timu.tiku.pager.tt

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import com.xiao.question.constant.AnswerType
import com.xiao.question.constant.BusinessType
import com.xiao.question.model.custom.AnswerEntity
import com.xiao.question.model.custom.AnswerEntityList
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParams
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParamsList
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.DetachDialogDismissListener
import com.synolor.common.util.KLog
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.SystemUtil
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.afterclass.other.TtEnglishKhzyLylCompleteDialog
import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity
import com.syvatro.live.control.timu.tiku.pager.doing.widget.TTEnglishZSGGAnswerSheetView
import java.io.Serializable

class TTEnglishZSGGAnswerSheetsActivity : CommonActivity() {

    /**
     * Read once when the activity is constructed, and used only as tracking values in
     * `trackSubmitSuccess`, where null becomes an empty string.
     */
    private val source: String? = GrowingIOSource.SOURCE
    private val subject: String? = GrowingIOSource.SUBJECT

    /**
     * Filled in `initData` from the "answers" extra, or left empty. The sheet view displays it,
     * and `submitAnswers` walks it group by group.
     */
    var answerEntityLists = arrayListOf<AnswerEntityList>()
    private val initFlags: ArrayList<Any> = arrayListOf()
    /**
     * Defaults to 4, and only 4 lets a submit click go ahead. Any other business type makes the
     * submit button do nothing.
     */
    private var businessType = 4

    private lateinit var mAssignmentId: String// 作业ID
    private lateinit var mPartId: String// 作业分部ID
    private lateinit var mCurriculumId: String
    private var curriculumType = "shuangshi"
    private lateinit var mLessonId: String
    private var lessonNum = 0
    private var isMerge: Boolean = false
    /**
     * Decides how the screen closes after a submit. If it is empty, or if no entry has
     * `component3()` equal to 3, the activity just finishes; otherwise the photo step is opened.
     */
    lateinit var mTwoTeacherAfterClassEntity: ArrayList<TwoTeacherAfterClassEntity>
    private var submittingDialog: Dialog? = null
    /**
     * Kept in a field so the dialog's dismiss listener can unsubscribe whatever request is current
     * at the moment of dismissal.
     */
    private var submitSubscriber: BaseNewSubscriber<Boolean>? = null

    private val mQuestionAnswerSheetListener =
            object : TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener {

                override fun onSubmitClick() {
                    // With no assignment id, the click is only logged: no dialog is shown and no
                    // request is sent.
                    if (mAssignmentId.isEmpty()) {
                        KLog.d(statisticTag, "答题卡提交失败:assignmentId为空")
                        return
                    }
                    if (businessType == 4) {
                        // The view is told about the submit before the dialog goes up and the
                        // request starts.
                        this@TTEnglishZSGGAnswerSheetsActivity.findViewById<TTEnglishZSGGAnswerSheetView>(R.id.mQuestionAnswerSheetView).onSubmitEvent(true, false, false, false)
                        // The dialog must be shown before `submitAnswers` assigns
                        // `submitSubscriber`. Its dismiss lambda reads that field when it fires,
                        // not when it is created, so it still reaches the new request.
                        showSubmittingDialog()
                        submitAnswers()

                    }
                }

                override fun onBackClick() {
                    this@TTEnglishZSGGAnswerSheetsActivity.finish()
                }

                // Hands the tapped question's group and item positions back to whoever launched
                // this screen through `startForResult`, then closes.
                override fun onGridItemClick(bigPosition: Int, smallPosition: Int) {
                    val intent = Intent()
                    intent.putExtra("bigPosition", bigPosition)
                    intent.putExtra("smallPosition", smallPosition)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

    /**
     * Turns one answer into the string the server gets. An empty answer list always gives "".
     * Choice answers are joined with commas, so ["A", "C"] becomes ",A,C" and then "A,C". Single
     * blank and match answers send only the first entry, trimmed, and any other type sends "".
     */
    private fun formatAnswer(answerEntity: AnswerEntity): String {
        if (answerEntity.answers.isEmpty()) {
            return ""
        }
        return if (AnswerType.isTypeChoice(answerEntity.answerType)) {
            var result = ""
            for (answer in answerEntity.answers) {
                result += ",$answer"
            }
            if (result.isNotEmpty()) {
                result = result.substring(1)
            }
            result
        } else if (AnswerType.isTypeSingleBlank(answerEntity.answerType)) {
            answerEntity.answers[0].trim()
        } else if (AnswerType.isTypeMatch(answerEntity.answerType)) {
            answerEntity.answers[0].trim()
        } else {
            ""
        }
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getStatisticTag(): String {
        return "TTEnglishZSGGAnswerSheetsActivity"
    }

    override fun getContentViewId(): Int {
        return R.layout.tt_activity_english_zsgg_answer_sheets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved fragment state is stripped before `super.onCreate`, so the base class never gets
        // fragment state to restore; `hasFragment` also returns false for this screen.
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.remove("android:fragments")
        super.onCreate(savedInstanceState)
    }

    /**
     * Every lateinit field is assigned here, and the listeners and the submit path read them
     * later, so this has to run before any of that. A null intent or a missing extra falls back to
     * an empty string, 0, false or an empty list. The "trackMap" extra is not read here but later,
     * in `trackSubmitSuccess`.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initFlags.add(true)
        mAssignmentId = intent?.getStringExtra("assignmentId") ?: ""
        mPartId = intent?.getStringExtra("partId") ?: ""
        businessType = intent?.getIntExtra("businessType", 4) ?: 4
        mCurriculumId = intent?.getStringExtra("curriculumId") ?: ""
        curriculumType = intent?.getStringExtra("curriculumType") ?: ""
        mLessonId = intent?.getStringExtra("lessonId") ?: ""
        lessonNum = intent?.getIntExtra("lessonNum", 0) ?: 0
        answerEntityLists = intent?.getParcelableArrayListExtra("answers") ?: arrayListOf()
        mTwoTeacherAfterClassEntity = intent?.getParcelableArrayListExtra("twoTeacherAfterClassEntity")
                ?: ArrayList()
        isMerge = intent?.getBooleanExtra("isMerge", false) ?: false
    }

    override fun initializeViews() {
        findViewById<TTEnglishZSGGAnswerSheetView>(R.id.mQuestionAnswerSheetView).setData(answerEntityLists)
        // The content draws under the status bar (see `isContentFillStatusbar`), so the sheet gets
        // top padding equal to the status bar height to keep its rows visible.
        findViewById<TTEnglishZSGGAnswerSheetView>(R.id.mQuestionAnswerSheetView).setPadding(0, DisplayUtil.getStatusBarHeight(this@TTEnglishZSGGAnswerSheetsActivity), 0, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys match the extra names `startForResult` uses.
        outState.putString("assignmentId", mAssignmentId)
        outState.putInt("businessType", businessType)
        outState.putString("curriculumId", mCurriculumId)
        outState.putString("curriculumType", curriculumType)
        outState.putString("lessonId", mLessonId)
        outState.putInt("lessonNum", lessonNum)
        outState.putParcelableArrayList("answers", answerEntityLists)
        outState.putParcelableArrayList("twoTeacherAfterClassEntity", mTwoTeacherAfterClassEntity)
        super.onSaveInstanceState(outState)
    }

    override fun setViewListeners() {
        findViewById<TTEnglishZSGGAnswerSheetView>(R.id.mQuestionAnswerSheetView).setTimuAnswerSheetListener(mQuestionAnswerSheetListener)
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    companion object {
        /**
         * The extra keys written here must match the ones `initData` and `trackSubmitSuccess`
         * read. `trackMap` defaults to a `HashMap`, which is the only map type
         * `trackSubmitSuccess` copies.
         */
        fun startForResult(
                context: Activity,
                answerEntityList: ArrayList<AnswerEntityList>,
                assignmentId: String,
                partId: String,
                curriculumId: String,
                lessonId: String,
                lessonNum: Int,
                @BusinessType.Type businessType: Int,
                twoTeacherAfterClassEntity: ArrayList<TwoTeacherAfterClassEntity>?,
                requestCode: Int,
                isMerge: Boolean,
                trackMap: MutableMap<String, String> = hashMapOf()) {
            val intent = Intent(context, TTEnglishZSGGAnswerSheetsActivity::class.java)
            intent.putExtra("businessType", businessType)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("partId", partId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("answers", answerEntityList)
            intent.putExtra("twoTeacherAfterClassEntity", twoTeacherAfterClassEntity)
            intent.putExtra("isMerge", isMerge)
            intent.putExtra("trackMap", trackMap as Serializable)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Works when no dialog exists and when it is already hidden, and always clears the reference.
     * Dismissing a showing dialog also fires its listener, which unsubscribes `submitSubscriber`.
     */
    private fun dismissSubmittingDialog() {
        if (submittingDialog != null) {
            if (submittingDialog!!.isShowing) {
                DialogUtil.dismissDialog(submittingDialog)
            }
        }
        submittingDialog = null
    }

    /**
     * Starts from the caller's tracking map, then sets the four fixed keys, which overwrite any
     * caller values under the same names. If the extra is missing, is not a `HashMap`, or copying
     * it throws, only the fixed keys are sent.
     */
    private fun trackSubmitSuccess() {
        val map = hashMapOf<String, String>()
        try {
            val um = intent.getSerializableExtra("trackMap")
            if (um is HashMap<*, *>) {
                map.putAll(um as Map<String, String>)
            }
        } catch (e: Exception) {
            // tracking extras are optional
        }
        map["StudytaskName"] = "知识巩固"
        map["Studytask_view_SourcePage"] = source ?: ""
        map["CourseBussiness"] = "晓双师"
        map["CourseSubject"] = subject ?: ""
        XiaoTrackingSdk.track("Studytask_submit_success", map)
    }

    private fun showSubmittingDialog() {
        // Any earlier dialog is dismissed first, so at most one submitting dialog is referenced at
        // a time.
        if (DialogUtil.canShowDialog(this)) {
            dismissSubmittingDialog()
            val layoutInflater = LayoutInflater.from(this)
            val root = layoutInflater.inflate(R.layout.dialog_timu_submitting, null)
            val gifImageView: GifTipsView = root.findViewById(R.id.gifTipsView)
            gifImageView.showGif(R.drawable.tips_timu_gif, "正在提交…")
            submittingDialog = Dialog(this, R.style.dialog_full_transparent)
            // Outside touches cannot close the dialog, but the back key can still cancel it. A
            // cancel dismisses it, and that unsubscribes the running request.
            submittingDialog?.setCanceledOnTouchOutside(false)
            submittingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            submittingDialog?.setContentView(root)
            val window = submittingDialog?.window
            var layoutParams = window?.attributes

            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER
            }
            window?.attributes = layoutParams
            // A `ColorDrawable` with no color is transparent, so only the inflated layout shows
            // around the animation.
            window?.setBackgroundDrawable(ColorDrawable())
            submittingDialog?.setOnDismissListener(DetachDialogDismissListener.wrap { _ ->
                KRetrofit.unsubscriber(submitSubscriber)
            })
            submittingDialog?.show()
        }
    }

    /**
     * Builds one request holding every answer in every group, in group order and then item order.
     * `mPartId` must parse as an Int.
     */
    private fun submitAnswers() {
        if (mAssignmentId.isEmpty()) {
            KLog.d(statisticTag, "个性化答题卡提交失败:assignmentId为空")
            return
        }
        val multipleSubmitParamsList = MultipleSubmitParamsList(mAssignmentId)
        multipleSubmitParamsList.setPaperPartId(mPartId.toInt())

        answerEntityLists.forEach {
            it.answerEntityList.forEach { answerEntity ->
                val answerType = answerEntity.answerType
                val id = answerEntity.papQuestionId
                val answer = formatAnswer(answerEntity)
                val rightFlag = answerEntity.rightFlag
                val multipleSubmitParams = MultipleSubmitParams(answerType, id, answer, rightFlag)
                // Jieda-type answers are also marked with picture answer type 3.
                if (AnswerType.isTypeJieda(answerEntity.answerType)) {
                    multipleSubmitParams.setPicAnswerType(3)
                }
                multipleSubmitParamsList.exerciseList.add(multipleSubmitParams)
            }
        }
        // `isMerge` chooses between `submitTTZZGGAnswer` and `submitTTZZGGAnswerV2`. Their
        // callbacks below behave the same way.
        if (!isMerge) {
            submitSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi.submitTTZZGGAnswer(multipleSubmitParamsList), object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    dismissSubmittingDialog()
                    // Success is tracked before the screen closes. The code 20000000 path further
                    // down closes the screen without tracking.
                    trackSubmitSuccess()
                    dismissSubmittingDialog()
                    finishAfterSubmit()
                }

                override fun onNewFailed(errCode: Int, message: String, data: Boolean?, hasShowToast: Boolean) {
                    dismissSubmittingDialog()
                    // 20000000 means the answers were already submitted, so the screen closes as
                    // if the submit had succeeded. Any other failure keeps the screen open so the
                    // user can submit again, and shows the message only if the network layer has
                    // not already shown a toast.
                    if (errCode == 20000000) {
                        BaseSubscriber.showToast("您已提交过了")
                        finishAfterSubmit()
                    } else if (!hasShowToast) {
                        BaseSubscriber.showToast(message)
                    }
                }
            })
        } else {
            submitSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi.submitTTZZGGAnswerV2(multipleSubmitParamsList), object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    dismissSubmittingDialog()
                    trackSubmitSuccess()
                    dismissSubmittingDialog()
                    finishAfterSubmit()
                }

                override fun onNewFailed(errCode: Int, message: String, data: Boolean?, hasShowToast: Boolean) {
                    dismissSubmittingDialog()
                    if (errCode == 20000000) {
                        BaseSubscriber.showToast("您已提交过了")
                        finishAfterSubmit()
                    } else if (!hasShowToast) {
                        BaseSubscriber.showToast(message)
                    }
                }
            })
        }
        // The subscriber is also handed to the base activity's subscriber registry.
        addRetrofitSubscriber(submitSubscriber)
    }

    /**
     * Every path ends with result code -10. The photo branch sets it only inside the dialog
     * callback.
     */
    private fun finishAfterSubmit() {
        if (SystemUtil.isEmpty(mTwoTeacherAfterClassEntity)) {
            setResult(-10)
            finish()
        } else {
            var hasPicAreaQuestion = false
            for (entity in mTwoTeacherAfterClassEntity) {
                // One matching entity is enough to need the photo step, so the loop stops at the
                // first one.
                if (entity.component3() == 3) {
                    hasPicAreaQuestion = true
                    break
                }
            }
            if (!hasPicAreaQuestion) {
                setResult(-10)
                finish()
            } else {
                TtEnglishKhzyLylCompleteDialog.show(this) {
                    // The callback can run after the activity has gone away, so it does nothing
                    // unless the activity is still alive. `mAssignmentId` must parse as an Int for
                    // the photo screen.
                    if (!this.isAlive) return@show
                    TTAfterClassPhotoActivity.start(this,
                            mAssignmentId.toInt(),
                            lessonNum,
                            mTwoTeacherAfterClassEntity,
                            3,
                            mCurriculumId, mLessonId)
                    setResult(-10)
                    finish()
                }
            }
        }
    }
}

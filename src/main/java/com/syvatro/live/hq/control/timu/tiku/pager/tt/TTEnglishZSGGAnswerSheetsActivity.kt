/*
 * Shows a knowledge-consolidation answer sheet for the answers a caller passes in, and submits
 * them or sends the caller back to a chosen question. startForResult packs everything into Intent
 * extras; initData copies them into fields, and initializeViews hands the answer list to the sheet
 * view. The submit path runs from showSubmittingDialog to submitAnswers, which picks one of two
 * endpoints by mIsMerge. On success, finishAfterSubmit either returns result code -10 at once or
 * first shows a completion dialog that opens the photo screen. The loading dialog and
 * mSubmitSubscriber are linked: dismissing the dialog unsubscribes the request.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.tt

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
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
import com.syvatro.live.hq.control.timu.tiku.pager.doing.widget.TTEnglishZSGGAnswerSheetView
import kotlinx.android.synthetic.main.hq_tt_activity_english_zsgg_answer_sheets.*
import java.io.Serializable

/**
 * 知识巩固答题卡（双师）
 */
class TTEnglishZSGGAnswerSheetsActivity : CommonActivity() {

    // 课程、作业相关
    private lateinit var mAssignmentId: String
    /**
     * Parsed with toInt() into paperPartId on submit, so it must hold a decimal integer or
     * submitAnswers throws NumberFormatException.
     */
    private lateinit var mPartId: String



    private lateinit var mCurriculumId: String
    private lateinit var mLessonId: String
    private var mLessonNum: Int = 0
    /**
     * Chooses between submitTTZZGGAnswer and submitTTZZGGAnswerV2, and is passed on to the photo
     * screen.
     */
    private var mIsMerge: Boolean = false
    /**
     * When this list is empty, finishAfterSubmit skips the completion dialog and finishes straight
     * away.
     */
    private lateinit var mTwoTeacherAfterClassEntity: ArrayList<TwoTeacherAfterClassEntity>
    /**
     * At most one loading dialog is kept; showSubmittingDialog dismisses any previous one before
     * it creates a new one.
     */
    private var mLoadingDialog: Dialog? = null
    /**
     * Kept in a field so the loading dialog's dismiss listener can unsubscribe the running submit
     * request.
     */
    private var mSubmitSubscriber: BaseNewSubscriber<Boolean>? = null
    /**
     * Read once when the activity is constructed; a null value is tracked as "".
     */
    private  val mSource: String? = GrowingIOSource.SOURCE
    private  val mSubject: String? = GrowingIOSource.SUBJECT

    /**
     * Outer groups each hold an answerEntityList, and submitAnswers flattens them in that order
     * into one exercise list.
     */
    private var mAnswerEntityList = ArrayList<AnswerEntityList>()
    private val mInitFlags = ArrayList<Any>()
    /**
     * Defaults to 4, and only 4 lets a submit click actually send anything.
     */
    private var mBusinessType: Int = 4
    private var mCurriculumType: String = "shuangshi"

    override fun getContentViewId(): Int {
        return R.layout.hq_tt_activity_english_zsgg_answer_sheets
    }

    override fun getStatisticTag(): String {
        return "TTEnglishZSGGAnswerSheetsActivity"
    }


    private val mQuestionAnswerSheetListener = object : TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener {

        override fun onSubmitClick() {
            // An empty assignment id ends the click with only a log line; the view is not told and
            // no dialog appears.
            if (mAssignmentId.isEmpty()){
                KLog.d(getStatisticTag(), "答题卡提交失败:assignmentId为空")
                return
            }

            // Any other business type makes the submit click do nothing. The dialog is shown
            // before the request starts so that mSubmitSubscriber exists once a dismiss can
            // unsubscribe it.
            if(mBusinessType == 4){
                mQuestionAnswerSheetView.onSubmitEvent(true, false, false, false)
                showSubmittingDialog()
                submitAnswers()
            }

        }

        // Hands the tapped group and question indices back to the caller as RESULT_OK extras
        // "bigPosition" and "smallPosition", then closes.
        override fun onGridItemClick(bigPosition: Int, smallPosition: Int) {
            val data = Intent()
            data.putExtra("bigPosition", bigPosition)
            data.putExtra("smallPosition", smallPosition)
            setResult(Activity.RESULT_OK, data)
            finish()
        }

        override fun onBackClick() {
            finish()
        }
    }


    companion object {
        /**
         * twoTeacherAfterClassEntity may be null, and initData then uses an empty list. trackMap
         * defaults to an empty HashMap, which trackSubmitSuccess later copies into its event.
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
            trackMap: Map<String, String> = HashMap()
        ) {
            val intent =
                Intent(context, TTEnglishZSGGAnswerSheetsActivity::class.java).apply {
                    putExtra("businessType", businessType)
                    putExtra("assignmentId", assignmentId)
                    putExtra("partId", partId)
                    putExtra("curriculumId", curriculumId)
                    putExtra("lessonId", lessonId)
                    putExtra("lessonNum", lessonNum)
                    putExtra("answers", answerEntityList)
                    putExtra("twoTeacherAfterClassEntity", twoTeacherAfterClassEntity)
                    putExtra("isMerge", isMerge)
                    // The cast fails with ClassCastException if the caller passes a Map
                    // implementation that is not Serializable.
                    putExtra("trackMap", trackMap as Serializable)
                }
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The field is cleared even when the dialog was not showing, so repeated calls are harmless. A
     * real dismiss also fires the listener that unsubscribes mSubmitSubscriber.
     */
    private fun dismissLoadingDialog() {
        mLoadingDialog?.run {
            if (isShowing) {
                DialogUtil.dismissDialog(mLoadingDialog)
            }
        }
        mLoadingDialog = null
    }

    /**
     * Builds the success event from the caller's trackMap plus four fixed keys. Any failure while
     * reading or casting the extra is swallowed, so the event is still sent with the fixed keys
     * alone.
     */
    private fun trackSubmitSuccess() {
        val map = kotlin.collections.HashMap<String, String>()
        try {
            intent.getSerializableExtra("trackMap")?.let { trackCarryMap ->
                if (trackCarryMap is HashMap<*,*>) {
                    val tempMap: HashMap<String, String> = trackCarryMap as HashMap<String, String>
                    map.putAll(tempMap)
                }
            }
        } catch (e: Exception) {

        }
        // These puts come after putAll, so they override any same-named keys from the caller's
        // map.
        map.put("StudytaskName", "知识巩固")
        map.put("Studytask_view_SourcePage", mSource?:"")
        map.put("CourseBussiness", "晓双师")
        map.put("CourseSubject", mSubject?:"")
        XiaoTrackingSdk.track("Studytask_submit_success",map)
    }

    private fun showSubmittingDialog() {
        // When no dialog can be shown, the method returns but the caller still runs submitAnswers,
        // so the request goes out without a loading dialog.
        if (!DialogUtil.canShowDialog(this)) {
            return
        }
        dismissLoadingDialog()
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.hq_dialog_timu_submitting, null)
        val gifTipsView = layout.findViewById<GifTipsView>(R.id.gifTipsView)
        gifTipsView.showLoadingRightNow(R.drawable.tips_timu_gif, "正在提交…")
        // Built with a full-transparent style and not cancelable by an outside touch, so a back
        // press or dismissLoadingDialog is what closes it.
        mLoadingDialog = Dialog(this, R.style.dialog_full_transparent)
        mLoadingDialog?.run {
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            val dialogWindow = window
            val lp = dialogWindow?.attributes
            lp?.gravity = Gravity.CENTER
            dialogWindow?.attributes = lp
            dialogWindow?.setBackgroundDrawable(ColorDrawable())
            // 弹框关闭时取消提交请求
            setOnDismissListener(DetachDialogDismissListener.wrap(DialogInterface.OnDismissListener {
                // Fires on every dismiss, including the one in the success and failure callbacks,
                // so the subscription ends as soon as the result has been handled.
                KRetrofit.unsubscriber(mSubmitSubscriber)
            }))
            show()
        }
    }

    /**
     * 提交答案
     */
    private fun submitAnswers() {
        // Checked again because this method can be reached without going through onSubmitClick's
        // guard.
        if(mAssignmentId.isEmpty()){
            KLog.d(getStatisticTag(), "个性化答题卡提交失败:assignmentId为空")
            return
        }
        var requestBean = MultipleSubmitParamsList(mAssignmentId)
        requestBean.paperPartId = mPartId.toInt()
        for(answerList in mAnswerEntityList){
            for(answerEntity in answerList.answerEntityList){
                val answerType = answerEntity.answerType


                val answerText = buildAnswerText(answerEntity)
                val rightFlag = answerEntity.rightFlag
                val params = MultipleSubmitParams(answerType,answerEntity.papQuestionId, answerText, rightFlag)
                //图片解答题的答案类型
                if (AnswerType.isTypeJieda(answerEntity.answerType)) {
                    // Sets picAnswerType to 3 for every answer type that AnswerType.isTypeJieda
                    // accepts; other types keep the params default.
                    params.picAnswerType = 3
                }
                requestBean.exerciseList.add(params)
            }
        }
        // The two branches differ only in the API method called; their success and failure
        // handling is the same.
        if (!mIsMerge) {
            val symbol = KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi.submitTTZZGGAnswer(requestBean)
            mSubmitSubscriber = KRetrofit.subscriberNew(symbol, object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    dismissLoadingDialog()
                    trackSubmitSuccess()
                    dismissLoadingDialog()
                    finishAfterSubmit()
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?,hasShowToast: Boolean) {
                    dismissLoadingDialog()
                    // This error code is handled like a finished submit: a fixed already-submitted
                    // toast, then the normal finishAfterSubmit path.
                    if (errCode == 20000000) {
                        BaseSubscriber.showToast("您已提交过了")
                        finishAfterSubmit()
                    } else if (!hasShowToast){
                        BaseSubscriber.showToast(msg)
                    }
                }
            })
        }else{
            // 合并时使用 V2 接口
            val symbol = KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi.submitTTZZGGAnswerV2(requestBean)
            mSubmitSubscriber = KRetrofit.subscriberNew(symbol, object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    dismissLoadingDialog()
                    trackSubmitSuccess()
                    dismissLoadingDialog()
                    finishAfterSubmit()
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?,hasShowToast: Boolean) {
                    dismissLoadingDialog()
                    if (errCode == 20000000) {
                        BaseSubscriber.showToast("您已提交过了")
                        finishAfterSubmit()
                    } else if (!hasShowToast){
                        BaseSubscriber.showToast(msg)
                    }
                }
            })
        }
        addRetrofitSubscriber(mSubmitSubscriber)
    }

    /**
     * Turns one entity's answers into the submitted string. A choice answer ["A","C"] builds
     * ",A,C", and removing the first character gives "A,C". A blank or match answer [" cat "]
     * gives "cat". Any other type, or an empty answers list, gives "".
     */
    private fun buildAnswerText(answerEntity: AnswerEntity): String {
        var answerText = ""

        if (answerEntity.answers.isEmpty()) {
            return answerText
        }

        if (AnswerType.isTypeChoice(answerEntity.answerType)) {//选择题
            for (i in answerEntity.answers.indices) {
                answerText = answerText + "," + answerEntity.answers[i]
            }
            if (answerText.isNotEmpty()) {
                // Removes the leading comma that the loop adds before the first option.
                answerText = answerText.substring(1)
            }
        } else if (AnswerType.isTypeSingleBlank(answerEntity.answerType)) {//填空题
            answerText = answerEntity.answers[0].trim()

        } else if (AnswerType.isTypeMatch(answerEntity.answerType)) { //匹配题
            answerText = answerEntity.answers[0].trim()
        }

        return answerText
    }

    /**
     * 提交成功后，是否要showtip
     */
    private fun finishAfterSubmit() {

        // The result code -10 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller can
        // tell that a submit finished.
        if (SystemUtil.isEmpty(mTwoTeacherAfterClassEntity)) {
            setResult(-10)
            finish()
            return
        }
       // The dialog is shown only if some entry's component3() equals 3; otherwise the activity
       // finishes at once.
       val isLianxiExist = mTwoTeacherAfterClassEntity.any { it.component3() == 3 }
        if (!isLianxiExist) {
            setResult(-10)
            finish()
            return
        }

        TtEnglishKhzyLylCompleteDialog.showDialog(this){
            // The dialog callback can run after the activity is gone, so it returns early without
            // starting the next screen or setting a result.
            if (!isAlive) return@showDialog
                // mAssignmentId must parse as an Int here, or toInt() throws before the photo
                // screen starts.
                TTAfterClassPhotoActivity.start(this,mAssignmentId.toInt(),
                    mLessonNum,
                    mTwoTeacherAfterClassEntity,3,
                    mCurriculumId,
                    mLessonId,
                    mIsMerge)
            setResult(-10)
            finish()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // These keys use the same names as the Intent extras.
        outState.putString("assignmentId", mAssignmentId)
        outState.putInt("businessType", mBusinessType)
        outState.putString("curriculumId", mCurriculumId)
        outState.putString("curriculumType", mCurriculumType)
        outState.putString("lessonId", mLessonId)
        outState.putInt("lessonNum", mLessonNum)
        outState.putParcelableArrayList("answers", mAnswerEntityList)
        outState.putParcelableArrayList("twoTeacherAfterClassEntity", mTwoTeacherAfterClassEntity)
        super.onSaveInstanceState(outState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each extra falls back to a default when missing: 4 for businessType, 0 for lessonNum,
        // false for isMerge, "" for strings and an empty list for both lists.
        mInitFlags.add(true)

        mAssignmentId = intent?.getStringExtra("assignmentId") ?: ""
        mPartId = intent?.getStringExtra("partId") ?: ""
        mBusinessType = intent?.getIntExtra("businessType", 4) ?: 4
        mCurriculumId = intent?.getStringExtra("curriculumId") ?: ""
        mCurriculumType = intent?.getStringExtra("curriculumType") ?: ""
        mLessonId =  intent?.getStringExtra("lessonId") ?: ""
        mLessonNum = intent?.getIntExtra("lessonNum", 0) ?: 0
        mAnswerEntityList = intent?.getParcelableArrayListExtra("answers") ?: ArrayList()
        mTwoTeacherAfterClassEntity = intent?.getParcelableArrayListExtra("twoTeacherAfterClassEntity") ?: ArrayList()
        mIsMerge = intent?.getBooleanExtra("isMerge",false) ?: false
    }
    override fun initializeViews() {

        mQuestionAnswerSheetView.setData(mAnswerEntityList)
        // The content is drawn under the status bar (isContentFillStatusbar returns true), so the
        // sheet is pushed down by the status bar height.
        mQuestionAnswerSheetView.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun setViewListeners() {
        mQuestionAnswerSheetView.setTimuAnswerSheetListener(mQuestionAnswerSheetListener)
    }

    override fun hasFragment(): Boolean {
        return false
    }

    /**
     * The saved fragment state is removed before super.onCreate, so the framework has no fragments
     * to recreate; this activity reports hasFragment() as false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //不恢复 Fragment 的保存状态
        savedInstanceState?.let{
            it.remove("android:support:fragments")
            it.remove("android:fragments")
        }
        super.onCreate(savedInstanceState)

    }

}

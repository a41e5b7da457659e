/*
 * Runs the last step of moving a student from one lecture to another. The two lectures and the
 * class info arrive as intent extras and are shown in cards. The remaining change count for the
 * outgoing lecture's contract product is fetched through CourseViewModel. Tapping confirm either
 * shows a dialog saying the count is used up, or asks for confirmation and sends a
 * ChangeCourseReq. The view model's two LiveData streams return the count and the change result.
 * The result opens either a success dialog that reopens the class detail screen or a failure
 * dialog with a mapped reason.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.ChangeCourseReq
import com.synolor.common.network.bean.gf.ClassCourseChangeErrorCode
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.framework.base.view.activity.ActivityStack
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.MainActivity
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.dialog.ChangeCourseResultInfoDialog
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel
import com.syvatro.live.databinding.ActivityChangCourseConfirmBinding

class ChangeCourseConfirmActivity :
    CommonDataBindingActivity<ActivityChangCourseConfirmBinding>() {
    private var turnOutCourse: MiniClassCourseInfo? = null
    private var turnInCourse: MiniClassCourseInfo? = null
    private var miniClassInfo: MiniClassInfo? = null
    /**
     * Stays 0 until handleRemainingNumbers runs, so a confirm tap before the count arrives takes
     * the used-up branch of showConfirmDialog.
     */
    private var courseChangeRemaining: Int = 0
    private var isFromDetail: Boolean = false
    /**
     * Created lazily on first use and scoped to this activity, so the request calls and the
     * observers share one instance.
     */
    private val courseViewModel by lazy {
        ViewModelProviders.of(this)[CourseViewModel::class.java]
    }

    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            // Only the confirm button's id is dispatched; any other view id is ignored.
            when (view?.id) {
                R.id.mStvConfirm -> {
                    showConfirmDialog()
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones read back in initData, or the fields there stay
         * null.
         */
        fun start(
            context: Context,
            turnOutCourse: MiniClassCourseInfo?,
            turnInCourse: MiniClassCourseInfo?,
            classInfo: MiniClassInfo?,
            isFromDetail: Boolean = false
        ) {
            val intent =
                Intent(context, ChangeCourseConfirmActivity::class.java)
            intent.putExtra("turn_out_course", turnOutCourse)
            intent.putExtra("turn_in_course", turnInCourse)
            intent.putExtra("MiniClassInfo", classInfo)
            intent.putExtra("isFromDetail", isFromDetail)
            context.startActivity(intent)
        }
    }

    override fun getStatisticTag(): String {
        return "CourseClassDetailActivity"
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_chang_course_confirm
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra yields null through the nullable casts, and each later use falls back to
        // an empty id or skips the card.
        turnOutCourse = intent.getSerializableExtra("turn_out_course") as MiniClassCourseInfo?
        turnInCourse = intent.getSerializableExtra("turn_in_course") as MiniClassCourseInfo?
        miniClassInfo = intent.getSerializableExtra("MiniClassInfo") as MiniClassInfo?
        isFromDetail = intent.getBooleanExtra("isFromDetail", false)
    }

    private fun bindCourseViews() {
        mDataBinding.mTitleBarView.setData("上一步")
        // Entering from the detail screen shows a two-step flow; otherwise it shows four steps.
        if (isFromDetail){
            mDataBinding.mTvProgress.text = "2/2"
        }else{
            mDataBinding.mTvProgress.text = "4/4"
        }


        turnOutCourse?.let { course ->
            mDataBinding.mTurnOutCardView.setData(course)
        }

        turnInCourse?.let { course ->
            mDataBinding.mTurnInCardView.setData(course)
        }

    }

    private fun showConfirmDialog() {
        // Zero or a negative count blocks the request outright and shows a dialog with no listener
        // attached.
        if (courseChangeRemaining <= 0) {
            val dialog = ChangeCourseResultInfoDialog.newInstance(
                "type_change_pre_class",
                "fail",
                "调课失败",
                "该课程调课次数已用完，如需调课请联系老师",
                "我知道了"
            )
            dialog.show(supportFragmentManager, "ChangeCourseResultInfoDialogTip")
        } else {
            val dialog = ChangeCourseResultInfoDialog.newInstance(
                "type_change_pre_class",
                "warn",
                "调课确认", "确认调入该课次吗？", "确认"
            )
            dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
                override fun onConfirm() {
                    showLoadingDialog()
                    // Missing course data is sent as empty-string ids rather than stopping the
                    // call.
                    val changeReq = ChangeCourseReq(
                        turnOutCourse?.miniClassCourseId ?: "",
                        turnInCourse?.miniClassCourseId ?: "",
                        turnOutCourse?.contractProductId ?: ""
                    )
                    courseViewModel.requestChangeCourse(changeReq)
                }

                override fun onCancel() {

                }
            })
            dialog.show(supportFragmentManager, "ChangeCourseResultInfoDialog")

        }

    }


    private fun observeViewModel() {
        // Registered after loadData has already fired the request; LiveData still hands its latest
        // value to a newly added observer once it is active, so a fast reply is not lost.
        courseViewModel.changeRemainingNumberListLiveData.observe(
            this
        ) { pair ->
            handleRemainingNumbers(this, pair)
        }
        courseViewModel.changeCourseResultLiveData.observe(this) { result ->
            handleChangeResult(this, result)
        }
    }


    private fun handleRemainingNumbers(
        activity: ChangeCourseConfirmActivity,
        pair: Pair<List<ClassCourseChangeRemainingResp>?, String?>
    ) {
        // Elvis binds tighter than ==, so each entry is compared with the outgoing contract id or
        // with "". For example, entries A→3 and B→1 with outgoing id B give 1; no match or a null
        // list gives 0.
        val courseResp =
            pair.first?.firstOrNull { it.contractProductId == activity.turnOutCourse?.contractProductId ?: "" }
        courseChangeRemaining = courseResp?.courseChangeRemaining ?: 0
        mDataBinding.mTvTurnCount.text = courseChangeRemaining.toString()
    }

    private fun handleChangeResult(
        activity: ChangeCourseConfirmActivity,
        pair: Pair<Boolean?, String?>
    ) {
        activity.hideLoadingDialog()
        val success = pair.first
        // Any non-null first value takes the success path; a null first value sends the error code
        // in second down the failure path.
        if (null != success) {
            val dialog = ChangeCourseResultInfoDialog.newInstance(
                "type_change_course",
                "success",
                "调课成功", "", "去查看"
            )
            dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
                override fun onConfirm() {
                    // Closes the selection and detail screens that are still on the stack, then
                    // opens a fresh detail screen for the same class, so the back stack holds only
                    // one updated detail screen.
                    ActivityStack.getInstance()
                        .finishActivity(SelectTurnInCourseActivity::class.java)
                    ActivityStack.getInstance()
                        .finishActivity(MiniClassDetailActivity::class.java)
                    MiniClassDetailActivity.start(activity, activity.miniClassInfo, null)
                    activity.finish()
                }

                override fun onCancel() {

                }
            })
            dialog.show(activity.supportFragmentManager, "ChangeCourseResultInfoDialog")
        } else {
            val errorMsg = pair.second
            // A null or empty code gives the generic message. Known codes map to fixed text, and
            // an unknown code is shown to the user as it is.
            val reason = if (errorMsg.isNullOrEmpty()) {
                "抱歉该课程未调整成功，如需调整请联系老师"
            } else {
                when (errorMsg) {
                    ClassCourseChangeErrorCode.CHANGE_CLASS_INSUFFICIENT.code -> "该课程临时调课次数已用完，如需调课请联系老师"
                    ClassCourseChangeErrorCode.DIFFERENT_UNIT_PRICES.code -> "课节单价不同不可调课"
                    ClassCourseChangeErrorCode.NOT_OPEN_CLASS.code -> "目标课程未开放调课"
                    ClassCourseChangeErrorCode.NOT_SATISFY_RULE.code -> "不满足调课规则"
                    ClassCourseChangeErrorCode.CLASS_FULL.code -> "临时调入讲次名额已满，请重新选择课程进行调课"
                    ClassCourseChangeErrorCode.BOSS_UNKNOWN_ERROR.code -> "boss未知的错误"
                    else -> errorMsg
                }
            }
            // These errors let the user go back and pick another lecture
            val recreateText = when (errorMsg) {
                ClassCourseChangeErrorCode.CLASS_FULL.code -> "重新调入讲次"
                ClassCourseChangeErrorCode.BOSS_UNKNOWN_ERROR.code -> "重新调入讲次"
                else -> "我知道了"
            }
            val dialog = ChangeCourseResultInfoDialog.newInstance(
                "type_change_course",
                "fail",
                "调课失败", reason , recreateText
            )
            dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
                override fun onConfirm() {
                    // This compares against the label chosen above, so the two string literals
                    // must stay identical. Finishing returns to the previous screen; other
                    // failures leave the user on this page.
                    if (recreateText == "重新调入讲次") {
                        activity.finish()
                    }

                }

                override fun onCancel() {

                }
            })
            dialog.show(activity.supportFragmentManager, "ChangeCourseResultInfoDialog")
        }
    }

    private fun loadData() {
        // Queries one contract product, sending "" when the outgoing course or its id is missing.
        val ids = listOf(turnOutCourse?.contractProductId ?: "")
        courseViewModel.getClassCourseChangeRemaining(ids)
    }

    override fun initializeViews() {
        // Views are bound first, then the count is requested, then the observers are attached.
        bindCourseViews()
        loadData()
        observeViewModel()
    }

    override fun setViewListeners() {
        mDataBinding.mTitleBarView.setOnBackPrevClickListener {
            finish()
        }
        mDataBinding.mTitleBarView.setOnBackHomeClickListener {
            // Opens the main screen without finishing this activity.
            MainActivity.start(this)
        }
        mDataBinding.mStvConfirm.setOnClickListener(singleClickListener)
    }
}

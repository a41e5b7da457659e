/*
 * Confirms moving a student from one mini class to another and shows the outcome. The two class
 * records and two origin flags arrive as intent extras, written by start and read back in initData
 * under the same keys. Tapping confirm opens a confirmation dialog, then asks CourseViewModel
 * whether the source class has a pre-selection. That answer arrives through
 * hasPreChangeClassLiveData and either submits directly or asks the user first. Submission shows a
 * loading dialog, which is hidden when changeClassResultLiveData delivers the result, and that
 * result drives a success or failure dialog.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.ChangeClassReq
import com.synolor.common.network.bean.gf.ClassCourseChangeErrorCode
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.framework.base.view.activity.ActivityStack
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.MainActivity
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.dialog.ChangeCourseResultInfoDialog
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel
import com.syvatro.live.databinding.ActivityChangClassConfirmBinding

class ChangeClassConfirmActivity : CommonDataBindingActivity<ActivityChangClassConfirmBinding>() {

    /**
     * 转出班级信息
     */
    private var turnOutClassInfo: MiniClassInfo? = null
    /**
     * 转入班级信息
     */
    private var turnInClassInfo: MiniClassInfo? = null

    /**
     * 是否从课程详情页跳转过来
     */
    private var isFromDetail = false

    /**
     * 是否从预选转班跳转过来
     */
    private var isFromPre = false

    /**
     * Created on first use and scoped to this activity, so both observers and both requests share
     * one CourseViewModel instance.
     */
    private val courseViewModel by lazy {
        ViewModelProviders.of(this).get(CourseViewModel::class.java)
    }

    companion object {
        /**
         * Either class may be null: setupViews then skips that card and submitChangeClass sends an
         * empty id. The extra keys must match those read in initData exactly, including their
         * mixed case.
         */
        fun start(context: Context, turnOutClassInfo: MiniClassInfo?, turnInClassInfo: MiniClassInfo?, isFromDetail: Boolean = false, isFromPre: Boolean = false) {
            val intent = Intent(context, ChangeClassConfirmActivity::class.java)
            intent.putExtra("turnOutclassInfo", turnOutClassInfo)
            intent.putExtra("turnInclassInfo", turnInClassInfo)
            intent.putExtra("isFromPre", isFromPre)
            intent.putExtra("isFromDetail", isFromDetail)
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_chang_class_confirm
    }

    override fun getStatisticTag(): String {
        return "CourseClassDetailActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra yields null here, which the rest of the screen tolerates through safe
        // calls.
        turnOutClassInfo = intent.getSerializableExtra("turnOutclassInfo") as MiniClassInfo?
        turnInClassInfo = intent.getSerializableExtra("turnInclassInfo") as MiniClassInfo?
        isFromPre = intent.getBooleanExtra("isFromPre", false)
        isFromDetail = intent.getBooleanExtra("isFromDetail", false)

    }

    /**
     * Views are filled before the observers are attached; loadData does nothing.
     */
    override fun initializeViews() {
        setupViews()
        loadData()
        observeLiveData()
    }

    private fun setupViews() {
        mDataBinding.mTitleBarView.setData("上一步")
        // Progress reads 4/4 by default and is overwritten to 3/3 when either origin flag is set.
        mDataBinding.mTvProgress.text = "4/4"

        if (isFromDetail || isFromPre) {
            mDataBinding.mTvProgress.text = "3/3"
        }

        turnOutClassInfo?.let {
            mDataBinding.mTurnOutClassCardView.setData(it, "top_class_no_coundown")
        }

        turnInClassInfo?.let {
            mDataBinding.mTurnInClassCardView.setData(it, "top_class_has_coundown")
        }
    }

    private fun loadData() {
    }

    override fun setViewListeners() {
        mDataBinding.mTitleBarView.setOnBackPrevClickListener {
            finish()
        }

        mDataBinding.mTitleBarView.setOnBackHomeClickListener {
            MainActivity.start(this)
        }

        // The whole submit flow starts from this button, through the single-click listener defined
        // at the end of the class.
        mDataBinding.mStvConfirm.setOnClickListener(confirmClickListener)
    }

    private fun observeLiveData() {
        // Both observers use this activity as lifecycle owner, so a result posted while it is
        // stopped is delivered once it becomes active again.
        courseViewModel.changeClassResultLiveData.observe(this) {
            showChangeClassResult(this, it)
        }

        courseViewModel.hasPreChangeClassLiveData.observe(this) {
            showPreChangeResult(this, it)
        }

    }

    /**
     * 显示转班结果
     *
     * @param activity
     * @param it
     */
    private fun showChangeClassResult(
        activity: ChangeClassConfirmActivity,
        it: Pair<Boolean?, String?>?
    ) {
        // Pairs with showLoadingDialog in submitChangeClass and runs before the branch, so the
        // spinner closes on both success and failure.
        hideLoadingDialog()
        // Any non-null first value, true or false, takes the success branch; only a null pair or a
        // null first reaches the failure dialog.
        if (it?.first != null) {
            //转班成功
            val dialog = ChangeCourseResultInfoDialog.newInstance(
                "type_change_class",
                "success",
                "转班成功",
                "",
                "去查看")
            dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    // Closes the existing MiniClassDetailActivity before opening one for the
                    // target class.
                    ActivityStack.getInstance().finishActivity(MiniClassDetailActivity::class.java)
                    // The target record takes the source class's contract product id, and its
                    // progress fields come from its own values, defaulting to empty and 0; for
                    // example, curCourseProgress 5 and courseCount 20 give attendance 5 and total
                    // 20.
                    turnInClassInfo?.contractProductId = turnOutClassInfo?.contractProductId ?: ""
                    turnInClassInfo?.attendanceCourseNumber = turnInClassInfo?.curCourseProgress ?: 0
                    turnInClassInfo?.totalCourseNumber = turnInClassInfo?.courseCount ?: 0
                    MiniClassDetailActivity.start(
                        activity,
                        turnInClassInfo,
                        "chang_class_success_to_detail"
                    )
                    activity.finish()
                }
            })
            dialog.show(activity.supportFragmentManager, "ChangeCourseResultInfoDialog")
        } else {
            //转班失败
            var msg = ""
            var ref = "我知道了"
            // The first matching case wins. A null or empty code gives the generic message, and
            // known codes get their own text. Any other code is appended to the generic message,
            // so code ABC makes it end with ：ABC.
            when {
                it?.second.isNullOrEmpty() -> msg = "抱歉该班级未调整成功，如需调整请联系老师"
                it?.second == ClassCourseChangeErrorCode.CHANGE_CLASS_INSUFFICIENT.code -> msg =
                    "该课程转班次数已用完，如需调课请联系老师"
                it?.second == ClassCourseChangeErrorCode.DIFFERENT_UNIT_PRICES.code -> msg = "单价不同不可转班"
                it?.second == ClassCourseChangeErrorCode.NOT_OPEN_CLASS.code -> msg = "目标班未开放调转"
                it?.second == ClassCourseChangeErrorCode.NOT_SATISFY_RULE.code -> msg = "不满足转班规则"
                it?.second == ClassCourseChangeErrorCode.CLASS_FULL.code -> {
                    msg = "转入班名额已满，请重新选择课程进行转班"
                    ref = "重新转入班"
                }
                it?.second == ClassCourseChangeErrorCode.BOSS_UNKNOWN_ERROR.code -> {
                    msg = "boss未知的错误"
                    ref = "重新转入班"
                }
                else -> msg = "抱歉该班级未调整成功，如需调整请联系老师：${it?.second}"
            }
            val dialog = ChangeCourseResultInfoDialog.newInstance(
                "type_change_class",
                "fail",
                "转班失败",
                msg,
                ref
            )
            dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    // Behaviour hangs on the button label: only the class-full and unknown-error
                    // cases set this text, so changing either string changes what the button does.
                    // Those cases close this screen; the other labels just dismiss the dialog.
                    if (ref == "重新转入班") {
                        activity.finish()
                    }

                }
            })
            dialog.show(activity.supportFragmentManager, "ChangeCourseResultInfoDialog")
        }
    }

    /**
     * 显示预选转班的提示
     * @param activity
     * @param it Pair<Boolean?, String?>?
     */
    private fun showPreChangeResult(
        activity: ChangeClassConfirmActivity,
        it: Pair<Boolean?, String?>?
    ) {
        // Only an explicit true shows the warning; false or null submits straight away.
        if (it?.first == true) {
            //存在预选转班，弹窗用户是否继续转班
            val dialog = ChangeCourseResultInfoDialog.newInstance(
                "type_change_pre_class",
                "warn",
                "班级存在跨报预选设置哦",
                "",
                "查看预选记录"
            ,"继续转班")
            dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
                // Here the second button label is paired with onCancel, which continues the
                // submission despite the pre-selection.
                override fun onCancel() {
                    //继续转班
                    activity.submitChangeClass()
                }

                override fun onConfirm() {
                    //进入预选列表
                    PreChangeClassListActivity.startActivity(activity, false)
                }
            })
            dialog.show(activity.supportFragmentManager, "ChangeCourseResultInfoDialog")
        } else {
            //不存在预选转班
            activity.submitChangeClass()
        }
    }

    /**
     * 提交转班请求
     */
    private fun submitChangeClass() {
        showLoadingDialog()
        // Null classes or ids become empty strings and the request is still sent; the contract
        // product id comes from the source class.
        val req = ChangeClassReq(
            turnOutClassInfo?.miniClassId ?: "",
            turnInClassInfo?.miniClassId ?: "",
            turnOutClassInfo?.contractProductId ?: ""
        )
        courseViewModel.requestChangeClass(req)
    }

    /**
     * 显示确认框
     */
    private fun showConfirmDialog() {
        val dialog = ChangeCourseResultInfoDialog.newInstance(
            "type_change_pre_class",
            "warn",
            "转班确认",
            "确认转入该班级吗？",
            "确认",
            ""
        )
        dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
            override fun onCancel() {

            }

            override fun onConfirm() {
                //确定后判断是否有预选转班
                courseViewModel.requestHasPreChange(turnOutClassInfo?.miniClassId ?: "")
            }
        })
        dialog.show(supportFragmentManager, "ChangeCourseResultInfoDialog")

    }


    private val confirmClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // Matches on the view id, so any other view given this listener does nothing.
            when (v?.id) {
                R.id.mStvConfirm -> {
                    showConfirmDialog()
                }
            }
        }
    }
}

/*
 * Binds the header row of the personal page in a RecyclerView. setViewsContent reads the login
 * state from AccountManager and the optional PersonalMenuBean, then fills the avatar, name, masked
 * phone, points, three PersonalInfoView stat cells and the feedback and shop blocks, and attaches
 * click listeners again. The shared clickListener routes a tap by comparing the tapped view
 * against the header's child views. Most routes check login first and send logged-out users to
 * LoginActivity. Feedback and shop taps use their own listeners, which capture the bean from the
 * latest bind, so they do nothing useful until setViewsContent has run.
 */
package com.syvatro.live.control.personal.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.xiao.lib_alivideoview.util.NumberFormatUtils
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.biz.user.view.userinfo.MyInfoActivity
import com.synolor.common.biz.user.view.userinfo.switchstudent.SwitchStudentActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.TimeUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.synolor.framework.widget.presslayout.PressFrameLayout
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.me.activity.IntegralDetailActivity2

import kotlinx.android.synthetic.main.adapter_personal_header_holder.view.*

import java.text.DecimalFormat
import java.util.HashMap

/**
 *  function:个人页头部item
 */
class PersonalHeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(R.layout.adapter_personal_header_holder, parent, false)) {


    /**
     * One listener instance serves six header views. The when compares the tapped view by equality
     * against each candidate, so a view not listed here falls through with no action.
     */
    val clickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View) {
            when(v){
                itemView.findViewById<RoundedImageView>(R.id.mAvatarImage) -> {
                    openProfileOrLogin()
                }
                //点击跳转到账号管理
                itemView.mEditClickView -> {
                    openProfileOrLogin()
                }
                itemView.mPersonalClickView -> {
                    openLoginOrProfile()
                }
                // Tapping the name only acts when logged out; a tap while logged in does nothing.
                itemView.mNameTextview -> {
                    loginIfLoggedOut()
                }
                //点击切换学生
                itemView.mSwitchStudentContainer -> {
                    openSwitchStudent()
                }
                itemView.mLlIntegral -> {
                    openIntegralDetail()
                }
            }
        }

    }

    /**
     * Shows at most one fractional digit through the 0.# pattern, so 12.34 gives "12.3" and 5.0
     * gives "5". Any value above 999 shows as "999+" and ignores the formatted text.
     */
    fun formatDecimal(num : Double):String{
        var df = DecimalFormat("0.#")
        var formatNum = df.format(num)
        return if(num > 999){
            "999+"
        }else{
            formatNum
        }
    }

    /**
     * Unlike formatDecimal, this keeps the real number above 999 and appends " +", so 1200 gives
     * "1200 +". Values of 999 and below print as they are.
     */
    fun formatCount(num: Int):String{
        return if(num > 999) {
            "$num +"
        }else{
            "$num"
        }
    }

    /**
     * Same login gate as the profile helpers: a logged-in user opens the points detail screen,
     * otherwise login opens with the same source string used by every login entry here.
     */
    fun openIntegralDetail(){
        if (AccountManager.getInstance().hasUserLogined()){
            IntegralDetailActivity2.start(itemView.context)
        }else{
            LoginActivity.start(itemView.context,"我的")
        }
    }

    fun loginIfLoggedOut(){
        if(!AccountManager.getInstance().hasUserLogined()){
            LoginActivity.start(itemView.context,"我的")
        }
    }

    fun openProfileOrLogin(){
        if(AccountManager.getInstance().hasUserLogined()){
            MyInfoActivity.start(itemView.context, true)
        }else{
            LoginActivity.start(itemView.context,"我的")
        }
    }

    /**
     * Gives the same result as openProfileOrLogin, with the condition inverted.
     */
    fun openLoginOrProfile(){
        if(!AccountManager.getInstance().hasUserLogined()){
            LoginActivity.start(itemView.context,"我的")
        }else{
            MyInfoActivity.start(itemView.context, true)
        }
    }


    fun openSwitchStudent(){
        SwitchStudentActivity.start(itemView.context)
    }

    //点击意见反馈
    fun openFeedback(context: Context, data: PersonalMenuBean?) {
        // There are two gates: a logged-in user, and a feedback group that is currently visible,
        // which setViewsContent sets from hasFeedback. A null bean or a missing URL passes an
        // empty string to the web page.
        if(AccountManager.getInstance().hasUserLogined() && itemView.mFeedbackGroup.visibility == View.VISIBLE) {
            val params: MutableMap<String, String> = HashMap()
            params["Studytask_view_SourcePage"] = GrowingIOSource.SOURCE ?: ""
            ChooseCourseCommonWebActivity.startWithUrl(context, data?.feedbackUrl
                ?: "", false)
        }
    }

    //点击蜂币余额
    fun openShop(context: Context, data: PersonalMenuBean?) {
        // Only login is checked here, not shop visibility. The last argument is true, where
        // feedback passes false.
        if(AccountManager.getInstance().hasUserLogined()) {
            ChooseCourseCommonWebActivity.startWithUrl(context, data?.shopUrl
                ?: "", true)
        }
    }

    fun setViewsContent(c: PersonalMenuBean?, point: Int) {
        val b = itemView
        val layoutParams: ConstraintLayout.LayoutParams =
            b.mToolbarPlaceholder.layoutParams as ConstraintLayout.LayoutParams
        // Sets the placeholder's top margin to the status bar height so it sits below the status
        // bar. This runs on every bind and sets the other margins to zero.
        layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(b.context), 0,
            0)
        //未登录状态
        if (!AccountManager.getInstance().hasUserLogined()) {
            // The logged-out branch resets every stat cell to its placeholder and hides the edit,
            // switch and feedback views. The hasFeedback block below runs afterwards and can show
            // feedback again, but openFeedback still refuses taps from logged-out users.
            GlideLoader.get(b.context).displayImage(b.context, R.drawable.personal_avatar,
                b.findViewById<RoundedImageView>(R.id.mAvatarImage), GlideLoader.DEFAULT_OPTIONS_AVATAR)
            b.mNameTextview.setText("立即登录")
            b.mPhoneTextview.setText("点击去登录")
            b.tv_point.setText("0")
            b.mPhoneTextview.setTextColor(Color.parseColor("#7C7F8D"))
            b.mPersonalEditIcon.gone()
            b.mSwitchGroup.gone()
            b.mLearningTimeLl.setDefault()
            b.mCourseLl.setDefault()
            b.mMissionLl.setDefault()
            b.mFeedbackGroup.gone()

        } else {
            val loginStudent = AccountManager.getInstance().loginStudent
            GlideLoader.get(b)
                .displayImageWithWidth(loginStudent.portraitUrl,
                    b.resources.getDimensionPixelSize(R.dimen.image_size_avatar),
                    b.findViewById(R.id.mAvatarImage),  loginStudent.displayImageOptions)
            b.mNameTextview.setText(loginStudent.name)
            val loginPhone = AccountManager.getInstance().loginPhone
            b.tv_point.setText(point.toString())
            // Keeps the first three characters and everything from index 7, so "13812345678"
            // becomes "138****5678". The phone string needs at least 7 characters.
            val phoneNumPreStr = loginPhone.substring(0, 3)
            val loginPhoneStr = loginPhone.substring(7)
            b.mPhoneTextview.setText("登录账号:$phoneNumPreStr****$loginPhoneStr")
            b.mPhoneTextview.setTextColor(Color.parseColor("#232533"))
            b.mPersonalEditIcon.visible()
            b.mSwitchGroup.visible()

            // A missing learning time becomes -1 before conversion. If the minute value exceeds
            // 999, the same seconds are converted again to hours, and if that still exceeds 999,
            // to days, with the unit label updated at each step.
            var studyTime= TimeUtil.seconds2Minute(c?.learningTime ?: -1)
            b.mLearningTimeLl.setUnit("分钟")
            if(studyTime > 999){
                studyTime = TimeUtil.seconds2hour(c?.learningTime ?: -1)
                b.mLearningTimeLl.setUnit("小时")
                if(studyTime > 999){
                    studyTime = TimeUtil.seconds2day(c?.learningTime ?: -1)
                    b.mLearningTimeLl.setUnit("天")
                }
            }
            // Only values above -1 are formatted; any other value shows as 0.
            if(studyTime > -1) {
                b.mLearningTimeLl.setNum(formatDecimal(studyTime))
            }else {
                b.mLearningTimeLl.setNum("0")
            }
            b.mLearningTimeLl.setType("学习时长")


            //若后台为空 则展示已上课程
            if (c?.oneOnOneResidualClassHour == null){
                b.mCourseLl.setType("已上课程")
                b.mCourseLl.setUnit("次")
                // A null bean or a null count maps to -1 and shows as 0.
                val courses = c?.coursesTaken ?: -1
                if(courses > -1) {
                    b.mCourseLl.setNum(formatCount(courses))
                }else {
                    b.mCourseLl.setNum("0")
                }
            }else{
                b.mCourseLl.setType("剩余课时")
                b.mCourseLl.setUnit("课时")
                val residualClass = c?.oneOnOneResidualClassHour ?: -1f
                if(residualClass > -1f) {
                    // Residual class hours keep one decimal place, so 2.5 shows as "2.5".
                    b.mCourseLl.setNum(formatDecimal(residualClass.toDouble()))
                }else {
                    b.mCourseLl.setNum("0")
                }
            }

            // Completed tasks use formatCount, so large counts keep their real value instead of
            // being capped at 999+.
            val taskCount = c?.finishTask ?: -1
            if(taskCount > -1) {
                b.mMissionLl.setNum(formatCount(taskCount))
            }else {
                b.mMissionLl.setNum("0")
            }
            b.mMissionLl.setUnit("个")
            b.mMissionLl.setType("完成任务")
            // The course cell is hidden entirely when ydyCurriculumOnly is true, whichever label
            // was chosen above.
            if (c?.ydyCurriculumOnly == true) {
                b.mCourseLl.gone()
            } else {
                b.mCourseLl.visible()
            }
        }
        // Runs for both login states. With a null bean, the feedback and shop views keep whatever
        // visibility they already had.
        c?.let {
            if (it.hasFeedback){
                b.mFeedbackGroup.visible()
            }else{
                b.mFeedbackGroup.gone()
            }
        }

        c?.let {
            if (it.hasShop){
                b.mShopLayout.visible()
                // A negative shop count shows as 0; any other count is formatted through
                // NumberFormatUtils.formatToepara.
                b.mShopLayout.findViewById<TextView>(R.id.mPointCount).text =
                    "${if(it.shopCount<0) 0 else
                        NumberFormatUtils.formatToepara(it.shopCount.toFloat())}"
            }else{
                b.mShopLayout.gone()
            }
        }

        // The three header backgrounds are local drawables, loaded again on every bind.
        GlideLoader.get(b.context).displayImage(b.context, R.drawable.personalpage_header_bg_0,
            b.findViewById<ImageView>(R.id.mHeaderBg0), GlideLoader.DEFAULT_OPTIONS_RESOURCE)

        GlideLoader.get(b.context).displayImage(b.context, R.drawable.personalpage_header_bg_1,
            b.findViewById<ImageView>(R.id.mHeaderBg1), GlideLoader.DEFAULT_OPTIONS_RESOURCE)

        GlideLoader.get(b.context).displayImage(b.context, R.drawable.personalpage_header_bg_2,
            b.findViewById<ImageView>(R.id.mHeaderBg2), GlideLoader.DEFAULT_OPTIONS_RESOURCE)

        //点击头像和箭头跳转至个人信息
        b.findViewById<RoundedImageView>(R.id.mAvatarImage).setOnClickListener(clickListener)
        //点击跳转至积分详情
        b.mLlIntegral.setOnClickListener(clickListener)
        //点击账号管理
        b.mEditClickView.setOnClickListener(clickListener)
        //点击跳转至个人信息
        b.mPersonalClickView.setOnClickListener(clickListener)
        //未登录时点击昵称去登录
        b.mNameTextview.setOnClickListener(clickListener)
        //点击切换学生
        b.mSwitchStudentContainer.setOnClickListener(clickListener)

        // These listeners are created again on each bind and capture this bind's c, so taps always
        // use the most recently bound bean.
        b.mFeedbackContainer.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                openFeedback(b.context, c)
            }

        })
        b.mGotoSatisfy.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                openFeedback(b.context, c)
            }
        })
        // The go button is looked up inside mShopLayout and gets its listener even when the shop
        // layout is gone.
        b.findViewById<View>(R.id.mShopLayout)
            .findViewById<PressFrameLayout>(R.id.mGoToPress).setOnClickListener(object: OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    openShop(b.context, c)
                }

            })

    }
}

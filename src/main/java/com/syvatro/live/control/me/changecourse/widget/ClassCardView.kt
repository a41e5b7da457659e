/*
 * Shows one MiniClassInfo as a card and lets the host pick it, open its details or wait for its
 * class-change window to open. setData first sets which views are visible for a string display
 * mode, then setupCommonData fills in the name, address, progress, teacher, time text, mask and
 * status. For some modes updateCountdownState compares changeClassStartTime with the current time
 * and may start a CountDownTimer with one-second ticks. Ticks go to OnCountdownListener. The card
 * does not write tvCountDown itself; setCountdownText is the entry point for that.
 * countdownEndTime outlives detach, so onAttachedToWindow can restart a countdown that was
 * pending.
 */
package com.syvatro.live.control.me.changecourse.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideTopThreeQuartersTransformation
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.acyivity.AddressGuidanceActivity
import com.syvatro.live.control.me.changecourse.acyivity.TeacherInfoActivity
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import com.syvatro.live.databinding.CourseClassCardViewLayoutBinding
import com.syvatro.live.util.MapUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A FrameLayout host for the inflated card layout. All state is reset or overwritten on each
 * setData call, so a recycled card can be rebound to another item.
 */
class ClassCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init, where the layout is inflated with attachToParent true, which makes it
     * this card's child. Every other method reads it.
     */
    private lateinit var binding: CourseClassCardViewLayoutBinding

    /**
     * The item from the last setData call. Click handlers read it when a click happens, so before
     * any data is bound they pass "" or null values.
     */
    private var classInfo: MiniClassInfo? = null

    // 转班开放倒计时
    private var countDownTimer: CountDownTimer? = null

    // 倒计时结束时刻，0 表示没有倒计时
    private var countdownEndTime: Long = 0L

    // 监听器
    private var selectClassListener: ((MiniClassInfo) -> Unit)? = null
    /**
     * Called when the detail text or the detail icon is clicked.
     */
    private var detailListener: (() -> Unit)? = null
    /**
     * Called from the timer's onFinish before countdownListener.onCountdownFinish.
     */
    private var countdownCompleteListener: (() -> Unit)? = null

    // 点击事件
    private val singleClickListener = object : OnSingleClickListener() {
        // Dispatches on the clicked view's id. A null view, or an id with no branch here, does
        // nothing.
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mTvDetail, R.id.mIvDetail -> detailListener?.invoke()
                R.id.mIvTeacherAvatar, R.id.mTvTeacherName, R.id.mTvTeacherType -> {
                    // Uses "" as the teacher id when no item has been bound.
                    TeacherInfoActivity.start(context, classInfo?.teacherId ?: "")
                }
                R.id.mLlNavigation -> {
                    // Latitude, longitude and address may be null here. setData shows this row
                    // only when both lat and lng are non-empty.
                    MapUtils.showMapChooser(context, classInfo?.lat, classInfo?.lng, classInfo?.addressDetail)
                }
                R.id.mLlGuidance -> {
                    // Uses "" as the guide map value when no item has been bound.
                    AddressGuidanceActivity.startActivity(context, classInfo?.guideMap ?: "")
                }
            }
        }
    }

    /**
     * Only the detail and teacher views are registered here. The navigation and guidance rows get
     * their listener in setData, and only in the modes that can show them.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.course_class_card_view_layout,
            this,
            true
        )

        // 设置点击监听
        binding.mTvDetail.setOnClickListener(singleClickListener)
        binding.mIvDetail.setOnClickListener(singleClickListener)
        binding.mIvTeacherAvatar.setOnClickListener(singleClickListener)
        binding.mTvTeacherName.setOnClickListener(singleClickListener)
        binding.mTvTeacherType.setOnClickListener(singleClickListener)
    }

    /**
     * Replaces any earlier listener. It is read on each tick and on finish, so it can be set
     * before or after setData.
     */
    fun setOnCountdownListener(listener: OnCountdownListener) {
        this.countdownListener = listener
    }

    /**
     * onCountdownTick receives the remaining milliseconds about once a second, and
     * onCountdownFinish is called once when the timer ends. Neither is called for a timer that was
     * cancelled.
     */
    interface OnCountdownListener {
        fun onCountdownTick(millisUntilFinished: Long)
        fun onCountdownFinish()
    }

    /**
     * Declared after its setter. Kotlin allows this because property order does not matter for
     * access.
     */
    private var countdownListener: OnCountdownListener? = null

    /**
     * Formats the remaining milliseconds into tvCountDown; see updateCountdownText for the format.
     */
    fun setCountdownText(millisUntilFinished: Long) {
        updateCountdownText(millisUntilFinished)
    }

    /**
     * 设置数据
     * @param itemData 课程数据
     * @param type 类型：pre_out_class,预退班排除,预入班排除,mine_class我的班级,top_class置顶班级,select_turn_in_class选择转入班级,select_turn_out_class选择转出班级
     */
    fun setData(itemData: MiniClassInfo, type: String) {
        // Stored before the views change, so clicks always refer to the most recently bound item.
        classInfo = itemData
        Log.e("turn", "setData type: $type")
        // Stops the previous item's timer and clears countdownEndTime to 0. Without this, a
        // recycled card would keep counting for the old item, and onAttachedToWindow could restart
        // it.
        countDownTimer?.cancel()
        countDownTimer = null
        countdownEndTime = 0L

        // 重置默认状态
        binding.mLlGuidance.gone()
        binding.mLlNavigation.gone()

        // 根据类型显示/隐藏组件
        when (type) {
            "pre_out_class" -> { // 预退班
                binding.apply {
                    mTvDetail.visible()
                    mIvDetail.visible()
                    mIvStatus.visible()
                    mTvStatus.visible()
                    mTvTurnIn.gone()
                    mLlCountdownView.gone()
                    mIvStatus2.gone()
                    mTvStatus2.gone()
                    tvRemainingCount.gone()
                    mClCardView.setBackgroundResource(R.drawable.shape_fafafc_radius_8)
                    mClCenterView.background = null
                }
            }
            "pre_in_class" ->{
                binding.apply {
                    mTvDetail.visible()
                    mIvDetail.visible()
                    mIvStatus.gone()
                    mTvStatus.gone()
                    mTvTurnIn.gone()
                    mIvStatus2.visible()
                    mTvStatus2.visible()
                    if (itemData.hotTag.isNullOrEmpty()) {
                        tvRemainingCount.gone()
                    } else {
                        tvRemainingCount.visible()
                        // In this mode the hot tag text gets a leading space; the other modes set
                        // it as it is.
                        binding.tvRemainingCount.setText(" "+itemData.hotTag)
                    }

                    mClCardView.setBackgroundResource(R.drawable.shape_fafafc_radius_8)
                    mClCenterView.background = null
                    updateCountdownState(itemData)
                }
            }

            "mine_class" -> {
                // Own-class mode leaves the card background as it is.
                binding.apply {
                    mTvDetail.visible()
                    mIvDetail.visible()
                    mIvStatus.visible()
                    mTvStatus.visible()
                    mTvTurnIn.gone()
                    mLlCountdownView.gone()
                    mIvStatus2.gone()
                    mTvStatus2.gone()
                    tvRemainingCount.gone()
                }
            }

            "top_class_has_coundown" -> {
                binding.apply {
                    mTvDetail.gone()
                    mIvDetail.gone()
                    mIvStatus.gone()
                    mTvStatus.gone()
                    mTvTurnIn.gone()
                    mIvStatus2.visible()
                    mTvStatus2.visible()
                    if (itemData.hotTag.isNullOrEmpty()) {
                        tvRemainingCount.gone()
                    } else {
                        tvRemainingCount.visible()
                        binding.tvRemainingCount.setText(itemData.hotTag.toString())
                    }
                    updateCountdownState(itemData)
                }
            }

            "top_class_no_coundown" -> {
                binding.apply {
                    mTvDetail.gone()
                    mIvDetail.gone()
                    mIvStatus.gone()
                    mTvStatus.gone()
                    mTvTurnIn.gone()
                    mIvStatus2.visible()
                    mTvStatus2.visible()
                    mLlCountdownView.gone()
                }
            }

            "select_turn_in_class" -> { // 选择转入班
                binding.apply {
                    mTvDetail.gone()
                    mIvDetail.gone()
                    mIvStatus.gone()
                    mTvStatus.gone()
                    mTvTurnIn.visible()
                    mIvStatus2.visible()
                    mTvStatus2.visible()

                    // 导航和指南
                    if (!itemData.lat.isNullOrEmpty() && !itemData.lng.isNullOrEmpty()) {
                        mLlNavigation.visible()
                    }
                    if (itemData.guideMap.isNullOrEmpty()) {
                        mLlGuidance.gone()
                    } else {
                        mLlGuidance.visible()
                    }

                    if (itemData.hotTag.isNullOrEmpty()) {
                        tvRemainingCount.gone()
                    } else {
                        tvRemainingCount.visible()
                        binding.tvRemainingCount.setText(itemData.hotTag.toString())
                    }

                    // 设置事件监听
                    mLlGuidance.setOnClickListener(singleClickListener)
                    mLlNavigation.setOnClickListener(singleClickListener)

                    // 更新倒计时状态
                    updateCountdownState(itemData)
                }
            }

            "select_turn_out_class" -> { // 选择转出班级
                binding.apply {
                    mTvDetail.gone()
                    mIvDetail.gone()
                    mIvStatus.visible()
                    mTvStatus.visible()
                    mTvTurnIn.gone()
                    mLlCountdownView.gone()
                    mIvStatus2.gone()
                    mTvStatus2.gone()
                    tvRemainingCount.gone()
                }

            }
        }

        // 变更班级成功页面到详情
        if ("chang_class_success_to_detail" == type||type=="class_detail") {
            binding.apply {
                mTvDetail.gone()
                mIvDetail.gone()
                mIvStatus.visible()
                mTvStatus.visible()
                mTvTurnIn.gone()
                mLlCountdownView.gone()
                mIvStatus2.gone()
                mTvStatus2.gone()
                tvRemainingCount.gone()
                if (!itemData.lat.isNullOrEmpty() && !itemData.lng.isNullOrEmpty()) {
                    mLlNavigation.visible()
                }
                if (itemData.guideMap.isNullOrEmpty()) {
                    mLlGuidance.gone()
                } else {
                    mLlGuidance.visible()
                }
                mLlGuidance.setOnClickListener(singleClickListener)
                mLlNavigation.setOnClickListener(singleClickListener)
            }
        }

        // 选择转入按钮点击
        binding.mTvTurnIn.setOnClickListener {
            onTurnInClicked(itemData, it)
        }

        // 设置通用数据
        setupCommonData(itemData, type)
    }

    /**
     * 更新倒计时状态
     */
    private fun updateCountdownState(itemData: MiniClassInfo) {
        // 未设置转班开始时间
        if(itemData.changeClassStartTime.isNullOrEmpty()){
            // With no start time, the countdown row is shown with only the not-allowed message;
            // the time text and the second label are hidden.
            binding.tvCountDownKey.setText("该课程暂不允许转入")
            binding.mLlCountdownView.visible()
            binding.tvCountDown.gone()
            binding.tvCountDownKey2.gone()
            setTurnInBtnStatus(true)
        }else{
            // DateUtils.convertToMillis turns the start time string into epoch milliseconds, which
            // are compared with System.currentTimeMillis below.
            var turnInStartTime=DateUtils.convertToMillis(itemData.changeClassStartTime)


            val currentTime = System.currentTimeMillis()

            // 转班尚未开启
            if (turnInStartTime > currentTime) {
                binding.tvCountDownKey.setText("转班暂未开启,")
                binding.mLlCountdownView.visible()
                binding.tvCountDown.visible()
                binding.tvCountDownKey2.visible()
                setTurnInBtnStatus(true)

                // 启动倒计时
                startCountdown(turnInStartTime - currentTime)
            } else {
                // A start time at or before now hides the countdown row and starts no timer.
                binding.mLlCountdownView.gone()
                setTurnInBtnStatus(true)
            }
        }

    }

    /**
     * 启动倒计时
     */
    private fun startCountdown(millisUntilFinished: Long) {
        // A non-positive duration starts no timer; the row is hidden at once, as it would be after
        // onFinish.
        if (millisUntilFinished > 0) {
            countDownTimer?.cancel()
            // Stores the absolute end time, not the duration, so that onAttachedToWindow can work
            // out how much time is left after a detach.
            countdownEndTime = System.currentTimeMillis() + millisUntilFinished
            // Ticks every 1000 ms and forwards each remaining value to countdownListener.
            countDownTimer = object : CountDownTimer(millisUntilFinished, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    countdownListener?.onCountdownTick(millisUntilFinished)
                }

                override fun onFinish() {
                    // Clears both the timer and the end time, so a later attach does not restart a
                    // countdown that has already finished.
                    countDownTimer = null
                    countdownEndTime = 0L
                    binding.mLlCountdownView.gone()
                    setTurnInBtnStatus(true)
                    countdownCompleteListener?.invoke()
                    countdownListener?.onCountdownFinish()
                }
            }.apply { start() }
        } else {
            binding.mLlCountdownView.gone()
            setTurnInBtnStatus(true)
        }
    }

    /**
     * 更新转入按钮状态
     */
    private fun setTurnInBtnStatus(isEnable: Boolean) {
        // The enabled and disabled states differ both in the fill color, applied through setSolid,
        // and in the view's enabled flag.
        if (isEnable) {
            binding.mTvTurnIn.setSolid(Color.parseColor("#A764FE"))
            binding.mTvTurnIn.setEnabled(true)
        } else {
            binding.mTvTurnIn.setSolid(Color.parseColor("#E1E2E6"))
            binding.mTvTurnIn.setEnabled(false)
        }
    }

    /**
     * 更新倒计时文本
     */
    private fun updateCountdownText(millisUntilFinished: Long) {
        // Hours, minutes and seconds are taken modulo their next unit, so the days are not counted
        // twice. Example: 90,061,000 ms gives 1 day, 1 h, 1 min, 1 s, shown as "1 天 01:01:01".
        val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

        // 满1天时显示天数
        if (days > 0) {
            binding.tvCountDown.text = String.format(
                Locale.getDefault(),
                "%d 天 %02d:%02d:%02d",
                days, hours, minutes, seconds
            )
        } else {
            // Under one day the days part is dropped. Example: 3,725,000 ms is shown as
            // "01:02:05".
            binding.tvCountDown.text = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours, minutes, seconds
            )
        }
    }

    /**
     * 设置通用数据
     */
    private fun setupCommonData(itemData: MiniClassInfo, type: String) {
        // 课程名称
        val subjectName = if (itemData.productGroup.isNullOrBlank()) {
            // Without a productGroup only the subject name is used; otherwise the result is
            // "group·subject". A null subjectName becomes "".
            itemData.subjectName.orEmpty()
        } else {
            "${itemData.productGroup}·${itemData.subjectName}"
        }

        // A one-element tag list goes to setContentAndTag together with miniClassName.
        val tags = arrayListOf(subjectName)
        // subjectName(productName + subjectName)
        binding.mSubjectNameAndCurriculumNameView.setContentAndTag(
            itemData.miniClassName,
            tags
        )

        // 班级地址
        binding.mTvAddress.text = if (itemData.blCampusName.isNullOrBlank()) {
            "暂未安排上课地点"
        } else {
            // A blank campus shows the no-location placeholder instead. Otherwise the campus is
            // shown, with "·classroom" added only when classroomName is not blank.
            if (itemData.classroomName.isNullOrBlank()) {
                itemData.blCampusName
            } else {
                "${itemData.blCampusName}·${itemData.classroomName}"
            }
        }

        // 课程进度
        binding.mTvProgress.text = "课程进度：${itemData.curCourseProgress}/${itemData.totalCount}"

        // 教师信息
        binding.mTvTeacherName.text = if (itemData.teacherName.isNullOrBlank()) {
            "星火教师"
        } else {
            // The default teacher name is used only when teacherName is null or blank.
            itemData.teacherName
        }

        // 加载教师头像
        if (itemData.promoPhoto.isNullOrEmpty()) {
            // With no photo, the default avatar drawable is shown through GlideLoader.
            GlideLoader.get(context).displayImage(
                context,
                R.drawable.course_default_teacher_avatar,
                binding.mIvTeacherAvatar,
                GlideLoader.DEFAULT_OPTIONS_TRANSPARENT
            )
        } else {
            // The photo path is resolved through FileUrlUtils.getFileUrl. The default avatar
            // serves as both placeholder and error image, and GlideTopThreeQuartersTransformation
            // is applied.
            Glide.with(context)
                .load(FileUrlUtils.getFileUrl(itemData.promoPhoto))
                .placeholder(R.drawable.course_default_teacher_avatar)
                .error(R.drawable.course_default_teacher_avatar)
                .transform(GlideTopThreeQuartersTransformation())
                .into(binding.mIvTeacherAvatar)
        }

        // 时间信息
        var nextTime = if (itemData.nextClassDate.isNullOrEmpty()) {
            // The base date is nextClassDate, falling back to startDate when nextClassDate is
            // empty.
            itemData.startDate
        } else {
            itemData.nextClassDate
        }
        // The prefix depends on status: STARTED gives "下次课时间：", PENDDING_START gives "开课日：", and
        // any other status gives no prefix. The checks below on text.contains use this prefix to
        // tell the two cases apart.
        var text = ""
        if (itemData.status == "STARTED") {
            text += "下次课时间："
        } else if (itemData.status == "PENDDING_START") {
            text += "开课日："
        }

        // On the success-to-detail page, a started class shows nextClassTime as it is. Any other
        // class shows startDate, then "｜上课时间：", then classTime-classEndTime, with null parts
        // replaced by "".
        if (type == "chang_class_success_to_detail") {
            nextTime = if (text.contains("下次课时间")) {
                itemData.nextClassTime
            } else {
                "${itemData.startDate.orEmpty()}｜上课时间：${itemData.classTime.orEmpty()}-${itemData.classEndTime.orEmpty()}"
            }
            text += nextTime
        } else if (type == "top_class_has_coundown" || type == "select_turn_in_class") {
            Log.e("getClassList", "1")
            // For pending classes every space in the trimmed nextClassTime becomes the time label.
            // Example: "A B" becomes "A｜上课时间：B". The trim keeps leading and trailing spaces from
            // being replaced.
            text += if (text.contains("开课日")) {
                itemData.nextClassTime.trim().replace(" ", "｜上课时间：")
            } else {
                itemData.nextClassTime
            }
        } else {
            Log.e("getClassList", "2")
            // The remaining modes build the text as start, then time, then "-end" from separate
            // fields.
            var startTime = nextTime
            var courseTime = ""
            var courseEndTime = ""
            // Pre-drop and pre-join modes always take startDate, courseTime and courseEndTime,
            // ignoring nextTime.
            if (type == "pre_out_class" || type == "pre_in_class") {
                startTime = itemData.startDate
                courseTime = itemData.courseTime
                courseEndTime = itemData.courseEndTime
                Log.e("getClassList", "3")
            } else {
                // The start time is chosen in this order: nextClassTime, then classTime, then
                // courseTime. If all are empty the result is "".
                courseTime = if (!itemData.nextClassTime.isNullOrEmpty()) {
                    Log.e("getClassList", "4")
                    itemData.nextClassTime
                } else if (!itemData.classTime.isNullOrEmpty()) {
                    Log.e("getClassList", "5")
                    itemData.classTime
                } else if (!itemData.courseTime.isNullOrEmpty()) {
                    Log.e("getClassList", "6")
                    itemData.courseTime
                } else {
                    ""
                }

                // Without courseEndTime, the end is computed from the start plus
                // everyCourseClassNum hours. Example: "09:00" plus 1.5 gives "10:30".
                courseEndTime = if (!itemData.courseEndTime.isNullOrEmpty()) {
                    Log.e("getClassList", "7")
                    itemData.courseEndTime
                } else {
                    Log.e("getClassList", "8")
                    addHoursToTime(courseTime, itemData.everyCourseClassNum)
                }
            }
            // Example: a pending class with startDate S, course time 09:00 and end 10:30 gives
            // "开课日：S｜上课时间：09:00-10:30". Empty parts are skipped along with their separators.
            if (startTime.isNullOrEmpty()) {
                text += "暂未安排上课时间"
            } else {
                text += startTime
                text += if (text.contains("开课日")) {
                    "｜上课时间："
                } else {
                    " "
                }

                if (courseTime.isNotEmpty()) {
                    text += courseTime
                }
                if (courseEndTime.isNotEmpty()) {
                    text += "-$courseEndTime"
                }
            }
        }

        // The time row is shown only for pending and started classes. For any other status the row
        // is hidden, and the mask is shown only in the four listed modes.
        when (itemData.status) {
            "PENDDING_START", "STARTED"-> {
                binding.apply {
                    mMaskView.gone()
                    mTvNextTime.visible()
                    mTvNextTime.text = text
                }

            }
            else -> {
                if (type == "chang_class_success_to_detail"
                    ||type == "select_turn_out_class"||type=="class_detail"
                    ||type == "mine_class"){
                    binding.mMaskView.visible()
                }else{
                    binding.mMaskView.gone()
                }
                binding.mTvNextTime.gone()
            }
        }

        // 状态显示
        when (itemData.status) {
            "PENDDING_START" -> {
                // Each status writes both status pairs, because different modes show different
                // pairs. A status not listed here keeps the icon and text from the last bind.
                binding.mIvStatus.setImageResource(R.drawable.course_status_wait_icon)
                binding.mTvStatus.text = "待上课"
                binding.mTvStatus.setTextColor(Color.parseColor("#FF8600"))

                binding.mIvStatus2.setImageResource(R.drawable.course_status_wait_icon)
                binding.mTvStatus2.text = "待上课"
                binding.mTvStatus2.setTextColor(Color.parseColor("#FF8600"))
            }
            "STARTED" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_started_icon)
                binding.mTvStatus.text = "上课中"
                binding.mTvStatus.setTextColor(Color.parseColor("#3B84FC"))

                binding.mIvStatus2.setImageResource(R.drawable.course_status_started_icon)
                binding.mTvStatus2.text = "上课中"
                binding.mTvStatus2.setTextColor(Color.parseColor("#3B84FC"))
            }
            "CONPELETE" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus.text = "已结课"
                binding.mTvStatus.setTextColor(Color.parseColor("#7C7F8D"))

                binding.mIvStatus2.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus2.text = "已结课"
                binding.mTvStatus2.setTextColor(Color.parseColor("#7C7F8D"))
            }
            "PREPARE_DROP" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus.text = "预退班"
                binding.mTvStatus.setTextColor(Color.parseColor("#7C7F8D"))

                binding.mIvStatus2.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus2.text = "预退班"
                binding.mTvStatus2.setTextColor(Color.parseColor("#7C7F8D"))
            }
            "" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus.text = "已退班"
                binding.mTvStatus.setTextColor(Color.parseColor("#7C7F8D"))

                binding.mIvStatus2.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus2.text = "已退班"
                binding.mTvStatus2.setTextColor(Color.parseColor("#7C7F8D"))
            }
        }

    }

    /**
     * 在给定的时间字符串上增加小时数
     * @param timeStr 时间字符串，格式为 "HH:mm"
     * @param hoursToAdd 需要增加的小时数
     * @return 增加小时后的时间字符串，格式为 "HH:mm"
     */
    fun addHoursToTime(timeStr: String, hoursToAdd: Float): String {
        // Empty input returns "" without parsing.
        if(timeStr.isEmpty()){
            return ""
        }
        // Any parse failure is caught and returns "".
        return try {
            // 解析时间字符串
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())

            // 使用 Calendar 来进行时间运算
            val calendar = Calendar.getInstance()
            // The parsed value carries no date, so the result keeps only the hour and minute.
            // Example: "23:30" plus 1 gives "00:30".
            calendar.time = sdf.parse(timeStr)
            // Hours are turned into whole minutes, dropping any fraction of a minute. Example: 1.5
            // gives 90 minutes, and 0.01 gives 0.
            calendar.add(Calendar.MINUTE, (hoursToAdd*60).toInt()) // 增加指定的小时数
            // 返回格式化后的时间
            sdf.format(calendar.time)
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * 处理转入按钮点击
     */
    private fun onTurnInClicked(itemData: MiniClassInfo, v: View) {
        // 通知选择班级回调
        selectClassListener?.invoke(itemData)
    }

    // ========== 公开方法 ==========

    /**
     * 设置倒计时完成回调
     */
    fun setOnCountdownCompleteListener(listener: () -> Unit) {
        // Replaces any earlier callback; it is read only when a timer finishes.
        this.countdownCompleteListener = listener
    }

    /**
     * 设置选择班级回调
     */
    fun setOnSelectClassListener(listener: (MiniClassInfo) -> Unit) {
        // Replaces any earlier callback; it is read when the turn-in button is clicked and
        // receives the item bound at that time.
        this.selectClassListener = listener
    }

    /**
     * 设置查看详情回调
     */
    fun setOnDetailListener(listener: () -> Unit) {
        // Replaces any earlier callback; it is read when the detail text or icon is clicked.
        this.detailListener = listener
    }

    // ========== 生命周期管理 ==========

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only when a countdown was pending at detach, meaning the end time is set and
        // there is no timer. The remaining time is recomputed from the stored end time. Example:
        // an end 5,000 ms after now starts a new 5,000 ms timer.
        if (countdownEndTime > 0L && countDownTimer == null) {
            // An end passed while detached still runs the finish callbacks once.
            startCountdown((countdownEndTime - System.currentTimeMillis()).coerceAtLeast(1L))
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling does not call onFinish, and countdownEndTime is kept on purpose, so the
        // countdown can resume on the next attach.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }
}

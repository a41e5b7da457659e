/*
 * Shows the current student's study calendar for this week, today's plan of new and unfamiliar
 * words, and progress in the word library in use. initializeViews builds seven ClockInfo entries
 * from Sunday to Saturday and stores the week's first and last dates in startDate and endDate.
 * Each onResume fetches a token and then loadData starts three requests; the sign-in record
 * request uses those dates to change the status of each entry. The plan request always goes on to
 * loadWordBankInfo, so the library views refresh whether the plan request succeeds or fails.
 * Clicks open other word-bank screens or dialogs, and plan edits and resets reload the data they
 * change.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.userinfo.switchstudent.SwitchStudentActivity
import com.synolor.common.network.bean.gf.ClockInfo
import com.synolor.common.network.bean.gf.SignInStatisticsBean
import com.synolor.common.network.bean.gf.StudentStudtPlanBean
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.network.bean.gf.WordSignInRecordBean
import com.synolor.common.network.bean.gf.WordSignInRecordParmas
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.FileUtil
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordbank.enum_.ClockInEnum
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordBankBtnEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.AnimUtil
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.SpWordbankReadUtils
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn2
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.EditTodayStudyPlanDialog
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.UnfamiliarWordDescDialog
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordBankConfirmDialog
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordbankShareDialog
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.databinding.ActivityWordBankCalendarBinding
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * 单词本日历页面
 */
class WordBankCalendarActivity : CommonDataBindingActivity<ActivityWordBankCalendarBinding>() {
    /**
     * Current library from getCurrentWordLibraryAPI. It stays null until that request succeeds,
     * and the study, reset, word-list and clock-in actions that read it do nothing while it is
     * null.
     */
    private var wordBankInfo : WordBankInfo? = null
    private var wordLibraryId: String? = null
    /**
     * Today's plan from getStudentCurrentPlanAPI. When it is null, the edit dialog starts at 5 and
     * the study screen receives 0 as the plan count.
     */
    private var studentPlan: StudentStudtPlanBean? = null
    /**
     * Sign-in totals for the share dialog; each missing value is passed as 0.
     */
    private var signInStatistics: SignInStatisticsBean? = null

    // 是否来自单词本页面点击进入
    private var isFromWordbank = false

    // 标记计划个数改变提醒是否显示过（每次页面打开只显示一次）
    private var hasShownEditPlanTip = false

    /**
     * Holds seven entries, Sunday to Saturday, once buildWeekCalendar has run. applySignInRecords
     * changes their status in place, and each entry's index matches its day view.
     */
    private val clockInList: ArrayList<ClockInfo> = ArrayList()
    /**
     * First (Sunday) and last (Saturday) dates of the week in yyyy-MM-dd form. buildWeekCalendar
     * sets them, and they are sent as the range of the sign-in record request.
     */
    private var startDate: String = ""
    private var endDate: String = ""

    companion object {
        /**
         * The extra keys must match those read in initData; there, isFromWordbank defaults to
         * false when the extra is absent.
         */
        @JvmStatic
        fun start(context: Context,wordLibraryId: String,isFromWordbank: Boolean) {
            val starter = Intent(context, WordBankCalendarActivity::class.java).apply {
                putExtra("wordLibraryId", wordLibraryId)
                putExtra("isFromWordbank", isFromWordbank)
            }
            context.startActivity(starter)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_word_bank_calendar
    }

    override fun getStatisticTag(): String {
        return "WordBankCalendarActivity"
    }

    override fun isUseSystemUI(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        wordLibraryId = intent.getStringExtra("wordLibraryId")
        isFromWordbank = intent.getBooleanExtra("isFromWordbank", false)
    }

    override fun initializeViews() {
        // The single-button bar starts as the start-study button; loadStudentPlan later decides
        // which bottom bar is visible.
        mDataBinding.bottomBtn.setBtnType(WordBankBtnEnum.start_study.type)
        mDataBinding.tvStudentName.text = WordBankUtils.getStudyName() + "同学的"
        // 清空本地缓存的打卡页面音频文件
        FileUtil.deleteDir(
            WordExerciseUtils.getSaveWordbankAudioDirPath(
                this@WordBankCalendarActivity
            )
        )

        // 构建本周的打卡日历
        buildWeekCalendar()

        // 加载生词度描述弹窗
        showUnfamiliarWordDescOnLaunch(true)
    }

    /**
     * 显示生词度描述弹窗
     */
    private fun showUnfamiliarWordDescDialog() {
        // Unlike the launch variant, this shows the dialog on every tap and does not touch the
        // stored flag.
        val dialog = UnfamiliarWordDescDialog()
        dialog.show(supportFragmentManager, "UnfamiliarWordDescDialog")
    }

    /**
     * 页面加载时显示生词度说明弹窗
     */
    private fun showUnfamiliarWordDescOnLaunch(isFirstShow: Boolean) {
        // The dialog is created in both branches but shown only when needed. With isFirstShow true
        // it appears at most once per login phone, because the flag is stored under the phone
        // number plus a fixed suffix.
        val dialog = UnfamiliarWordDescDialog()
        if (isFirstShow) {
            // 从本地读取是否显示过该弹窗
            val phone = AccountManager.getInstance().loginPhone
            val show = SpWordbankReadUtils.getShowUnfamiliarWordDescDialog(
                this,
                phone + "unfamiliardesc"
            )
            Log.e("isShow", "showUnfamiliarWordDescDialog: $show")
            // The dialog is shown first and the flag stored after, so the next launch for the same
            // phone skips it.
            if (!show) {
                dialog.show(supportFragmentManager, "UnfamiliarWordDescDialog")
                // 保存本地已显示该弹窗
                SpWordbankReadUtils.setShowUnfamiliarWordDescDialog(this, phone + "unfamiliardesc")
            }
        } else {
            dialog.show(supportFragmentManager, "UnfamiliarWordDescDialog")
        }
    }

    /**
     * 构建本周的打卡日历
     */
    private fun buildWeekCalendar() {
        // Clearing first means a repeated call rebuilds exactly seven entries instead of appending
        // more.
        clockInList.clear()
        // 获取当前日期
        var calendar: Calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so adding 1 minus that value moves back to
        // this week's Sunday. On a Wednesday (4) it adds -3; on a Sunday it adds 0.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK))
        // 另一个变量用于判断当前日期
        var todayCalendar: Calendar = Calendar.getInstance()
        // 按年份和年内天数比较日期，本周跨月时也能正确区分
        val todayKey = todayCalendar.get(Calendar.YEAR) * 1000 + todayCalendar.get(Calendar.DAY_OF_YEAR)
        var index = 0
        do {
            // 构建本周的日历数据 打卡状态未知
            val day = DateUtils.formateDate(calendar.time, "d")
            // day holds only the day of month for the view label. signDate is the full date that
            // is later compared with server records by string equality, so both sides must use
            // this yyyy-MM-dd form.
            val signDate = DateUtils.formateDate(calendar.time, "yyyy-MM-dd")
            if (index==0){
                // 记录开始日期
                startDate = signDate
            }else if (index==6){
                // 记录结束日期
                endDate = signDate
            }
            val clockInfo = ClockInfo()
            clockInfo.day = day
            clockInfo.signDate = signDate
            // dayKey is year*1000 plus day of year, and day of year never exceeds 366, so the keys
            // sort like dates. The last day of a year, Y*1000+365, is still smaller than the first
            // day of the next year, (Y+1)*1000+1.
            val dayKey = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
            // These statuses hold only until sign-in records arrive: past days get PRE_NORMAL and
            // future days get NEXT. The day matching today gets TODAY_NO_CLOCKIN and isToday, and
            // applySignInRecords uses that flag to find today's index.
            if (dayKey < todayKey) {
                clockInfo.status = ClockInEnum.PRE_NORMAL.type
            }else if (dayKey > todayKey) {
                clockInfo.status = ClockInEnum.NEXT.type
            }else {
                clockInfo.status = ClockInEnum.TODAY_NO_CLOCKIN.type
                clockInfo.isToday = true
            }
            clockInList.add(clockInfo)
            // 增加一天
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            index++
        } while (index <= 6)
        // The list index fixes the weekday: 0 is Sunday and 6 is Saturday, in the order the loop
        // added them.
        mDataBinding.sundayView.setData(clockInList[0], supportFragmentManager)
        mDataBinding.mondayView.setData(clockInList[1], supportFragmentManager)
        mDataBinding.tuesdayView.setData(clockInList[2], supportFragmentManager)
        mDataBinding.wednesdayView.setData(clockInList[3], supportFragmentManager)
        mDataBinding.thursdayView.setData(clockInList[4], supportFragmentManager)
        mDataBinding.fridayView.setData(clockInList[5], supportFragmentManager)
        mDataBinding.saturdayView.setData(clockInList[6], supportFragmentManager)
    }

    override fun setViewListeners() {
        // Back goes through exitActivity, which finishes this activity.
        mDataBinding.titlebar.getIvBack().setOnClickListener(object : OnSingleClickWordbankListener() {
            override fun onSingleClick(v: View?) {
                exitActivity()
            }
        })
        // The single-button bar starts a new-word session, or shows the completion dialog if the
        // library is finished.
        mDataBinding.bottomBtn.setOnBottomClickListener(object :
            WordBankBottomBtn.OnBottomClickListener {
            override fun onClick() {
                startStudy(false)
            }
        })
        // The two-button bar is shown once today's plan is met. Its left button starts learning as
        // before, and its right button opens the review list.
        mDataBinding.bottomBtn2.setOnBottomClickListener(object :
            WordBankBottomBtn2.OnBottomClickListener {
            override fun onLeftBtnClick() {
                startStudy(false)
            }

            override fun onLeftRightClick() {
                startStudy(true)
            }

        })
        // These views share one handler that dispatches on which view was clicked. clickListener
        // is a property, so it is already built when the activity object is constructed and is
        // ready here.
        mDataBinding.llSwitchStudent.setOnClickListener(clickListener)
        mDataBinding.llClockInRecord.setOnClickListener(clickListener)
        mDataBinding.btnShare.setOnClickListener(clickListener)
        mDataBinding.mClNewWord.setOnClickListener(clickListener)
        mDataBinding.mClErrorWord.setOnClickListener(clickListener)
        mDataBinding.btnChangeWordBank.setOnClickListener(clickListener)
        mDataBinding.ivBookImage.setOnClickListener(clickListener)
        mDataBinding.seeAllWord.setOnClickListener(clickListener)
        mDataBinding.llReset.setOnClickListener(clickListener)
        mDataBinding.mMyErrorWordBtn.setOnClickListener(clickListener)
    }

    /**
     * 点击事件处理
     */
    private val clickListener: OnSingleClickWordbankListener =
        object : OnSingleClickWordbankListener() {
            // Each branch compares the clicked view with a binding field, so a view that is not
            // listed here does nothing.
            override fun onSingleClick(v: View) {
                if (v == mDataBinding.llSwitchStudent) {
                    // 切换学生
                    val intent =
                        Intent(this@WordBankCalendarActivity, SwitchStudentActivity::class.java)
                    intent.putExtra("isFromWordbank", true)
                    // Request code 105 is the one onActivityResult checks. The extra tells the
                    // switch screen that it was opened from the word bank.
                    startActivityForResult(intent, 105)

                } else if (v == mDataBinding.llClockInRecord) {
                    // 进入打卡记录
                    val info = wordBankInfo
                    val plan = studentPlan
                    // Clock-in history needs both the library progress and the plan count, so the
                    // tap is ignored until both requests have succeeded.
                    if (info != null && plan != null) {
                        WordBankClockInActivity.start(
                            this@WordBankCalendarActivity,
                            info.completeCount,
                            info.wordCount,
                            plan.planCount
                        )
                    }
                } else if (v == mDataBinding.btnShare) {
                    // 点击了分享按钮
                    val shareDialog = WordbankShareDialog(
                        this@WordBankCalendarActivity,
                        false,
                        0,
                        signInStatistics?.totalLearnedWord?:0,
                        signInStatistics?.consecutiveDays?:0,
                        signInStatistics?.maxConsecutiveDays?:0,
                        signInStatistics?.totalSignInDays?:0
                    )
                    // Stats that have not loaded yet appear as 0 in the share dialog.
                    shareDialog.show()
                } else if (v == mDataBinding.mClNewWord) {
                    // 修改今日计划新词个数
                    showEditPlanDialog()
                }else if(v==mDataBinding.mClErrorWord){
                    // 点击生词说明，弹出生词说明弹窗
                    showUnfamiliarWordDescDialog()
                } else if (v == mDataBinding.btnChangeWordBank) {
                    // 切换单词库
                    WordBankActivity.start(this@WordBankCalendarActivity)
                } else if (v == mDataBinding.ivBookImage) {
                    // 点击切换单词本
                    WordBankActivity.start(this@WordBankCalendarActivity)
                } else if (v == mDataBinding.seeAllWord) {
                    // 查看全部单词
                    wordBankInfo?.let {
                        // The full word list needs the loaded library object and is skipped while
                        // it is null.
                        AllWordListActivity.Companion.start(
                            this@WordBankCalendarActivity,
                            it
                        )
                    }
                } else if (v == mDataBinding.llReset) {
                    // 重置单词本
                    showResetWordbankDialog()
                }else if (v==mDataBinding.mMyErrorWordBtn){
                    // 进入我的生词本
                    wordBankInfo?.let {
                        // Uses the id from the loaded library, not the wordLibraryId extra.
                        ErrorWordBankActivity.start(this@WordBankCalendarActivity, it.wordLibraryId)
                    }
                }
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("wordbank","onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        // 105 pairs with the switch-student request; any other request code is ignored.
        when (requestCode) {
            105 -> {
                // Result 106 means a student was switched. The word bank screen is reopened and
                // this one finished, so the page is rebuilt for the new student.
                if (resultCode==106) {
                    Log.e("wordbank","onActivityResult: ")
                    // 切换学生后，重新进入单词本页面
                    WordBankActivity.start(this)
                    finish()
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume, including returns from the study, plan and reset screens,
        // but only after a token is obtained. If the token fails, nothing is requested and the
        // views keep their last values.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                loadData()
            }

            override fun onFailed(errMsg: String?) {

            }
        })
    }


    /**
     * The three requests start together and may finish in any order. They write separate fields
     * and views, except that the plan request starts loadWordBankInfo afterward.
     */
    fun loadData() {
        // 获取签到信息统计
        loadSignInStatistics()
        // 获取签到记录
        loadSignInRecords()
        // 获取学习计划
        loadStudentPlan()
    }

    /**
     * 获取学习计划
     */
    private fun loadStudentPlan(){
        // Also called after a plan update. Success and failure both end in loadWordBankInfo, so
        // the library views refresh either way.
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance()
                    .getGfXiaoHttpsService()
                    .wordBankApi
                    .getStudentCurrentPlanAPI(),
                object : BaseGfSubscriber<StudentStudtPlanBean?>(){
                    // hideLoadingDialog here also closes the dialog that updatePlanCount opened.
                    override fun onNewSuccess(data: StudentStudtPlanBean?) {
                        hideLoadingDialog()
                        studentPlan = data
                        // A null plan leaves all plan views as they were, but null is still
                        // stored, so later actions fall back to their defaults.
                        if (data != null) {
                            mDataBinding.tvNewlearnedWords.text = data.learnedNewWords.toString()
                            mDataBinding.tvNewplanCount.text = "/${data.planCount}个新词"
                            // 如果生词大于0显示生词操作
                            if (data.unfamiliarWordCont>0){
                                // With unfamiliar words, the plan is met only when both counts are
                                // reached. For example, planCount 10 with 10 new words learned but
                                // only 2 of 3 unfamiliar words keeps the single start button.
                                mDataBinding.mClErrorWord.visible()
                                // 判断新词和生词是否都学习完
                                if (data.learnedNewWords>=data.planCount&&data.learnedUnfamiliarWords>=data.unfamiliarWordCont) {
                                    // Once the plan is met, bottomBtn2 replaces bottomBtn and adds
                                    // the review action.
                                    mDataBinding.bottomBtn.visibility = View.GONE
                                    mDataBinding.bottomBtn2.visibility = View.VISIBLE
                                }else {
                                    mDataBinding.bottomBtn.visibility = View.VISIBLE
                                    mDataBinding.bottomBtn2.visibility = View.GONE
                                }
                                // The argument order picks which tip may show: the first tip here,
                                // the second in the no-unfamiliar branch. The other tip is always
                                // hidden.
                                showEditPlanCountTip(mDataBinding.mIvEditPlanCountTip,mDataBinding.mIvEditPlanCountTip2)
                                mDataBinding.tvErrorlearnedWords.text = "${data.learnedUnfamiliarWords}"
                                mDataBinding.tvErrorplanCount.text = "/${data.unfamiliarWordCont}个生词"
                            }else {
                                mDataBinding.mClErrorWord.gone()
                                // Without unfamiliar words only new words count; for example, 10
                                // learned against a planCount of 10 shows the two-button bar.
                                if (data.learnedNewWords>=data.planCount) {
                                    mDataBinding.bottomBtn.visibility = View.GONE
                                    mDataBinding.bottomBtn2.visibility = View.VISIBLE
                                }else {
                                    mDataBinding.bottomBtn.visibility = View.VISIBLE
                                    mDataBinding.bottomBtn2.visibility = View.GONE
                                }
                                // 没有生词时使用第二个提示
                                showEditPlanCountTip(mDataBinding.mIvEditPlanCountTip2,mDataBinding.mIvEditPlanCountTip)
                            }

                            // 设置本周的计划
                            mDataBinding.sundayView.setPlantCount(data.planCount)
                            // Together with the Sunday call above, every day view gets the same
                            // daily plan count.
                            mDataBinding.mondayView.setPlantCount(data.planCount)
                            mDataBinding.tuesdayView.setPlantCount(data.planCount)
                            mDataBinding.wednesdayView.setPlantCount(data.planCount)
                            mDataBinding.thursdayView.setPlantCount(data.planCount)
                            mDataBinding.fridayView.setPlantCount(data.planCount)
                            mDataBinding.saturdayView.setPlantCount(data.planCount)
                        }
                        // 获取当前正在学习的单词库信息
                        loadWordBankInfo()
                    }

                    // The failure path still loads library info, so the rest of the page fills in.
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: StudentStudtPlanBean?,
                        hasShowToast: Boolean,
                    ) {
                        hideLoadingDialog()
                        XToast.show(this@WordBankCalendarActivity,msg,null)
                        // 获取当前正在学习的单词库信息
                        loadWordBankInfo()
                    }

                }
            )
        )
    }

    /**
     * 获取签到记录
     */
    private fun loadSignInRecords() {
        // Uses the week range set by buildWeekCalendar, so the calendar must be built before this
        // runs. On failure the provisional statuses stay in place.
        var parmas = WordSignInRecordParmas(startDate, endDate)
        addRetrofitSubscriber(
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .getGfXiaoHttpsService()
                .wordBankApi
                .getWordSignInRecordListAPI(parmas),
            object : BaseGfSubscriber<WordSignInRecordBean?>() {
                override fun onNewSuccess(data: WordSignInRecordBean?) {
                    applySignInRecords(data)
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: WordSignInRecordBean?,
                    hasShowToast: Boolean,
                ) {

                }

            }
        )
        )
    }

    /**
     * 获取当前单词库信息
     */
    private fun loadWordBankInfo() {
        // Called after the plan request and after a reset. It updates only the library views and
        // the day views' library value, not the plan or sign-in data.
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance()
                    .getGfXiaoHttpsService()
                    .wordBankApi
                    .getCurrentWordLibraryAPI(),
                object : BaseGfSubscriber<WordBankInfo?>() {
                    // A null result clears wordBankInfo, which disables the actions that need it,
                    // and the day views still receive the null value.
                    override fun onNewSuccess(data: WordBankInfo?) {
                        wordBankInfo = data
                        updateWordBankViews()
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: WordBankInfo?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(this@WordBankCalendarActivity,msg,null)
                    }

                }
            )
        )
    }

    /**
     * 更新单词库相关视图
     */
    private fun updateWordBankViews() {
        wordBankInfo?.let {
            mDataBinding.tvWordBankName.text = it.name
            mDataBinding.tvWordBankName2.text = "${it.name}"
            mDataBinding.mTvWordCount.text = "${it.completeCount}/${it.wordCount}"
            // 正确率
            if (it.completeCount == 0) {
                // This branch avoids dividing by zero when no word is complete.
                mDataBinding.mTvCorrectRate.text = "0%"
            } else {
                // The correct rate rounds to the nearest whole number: 37 correct of 45 complete
                // gives 82.2, shown as 82%.
                val rate = (it.correctCount * 100.0 / it.completeCount).roundToInt()
                mDataBinding.mTvCorrectRate.text = "${rate}%"
            }
            // Progress truncates instead of rounding: 45 of 200 gives 22.5 and sets 22. When both
            // counts are 0 the float division gives NaN, which toInt turns into 0.
            val rate = ((it.completeCount.toFloat() / it.wordCount) * 100).toInt()
            mDataBinding.progressBar.progress = rate
            // When the library has no cover, the cover falls back to a default image address.
            loadCoverImage(it)
        }
        // 本周日历
        mDataBinding.sundayView.setWordbankInfo(wordBankInfo, this)
        // Each day view, Sunday included above, receives the same library value, which may be
        // null.
        mDataBinding.mondayView.setWordbankInfo(wordBankInfo, this)
        mDataBinding.tuesdayView.setWordbankInfo(wordBankInfo, this)
        mDataBinding.wednesdayView.setWordbankInfo(wordBankInfo, this)
        mDataBinding.thursdayView.setWordbankInfo(wordBankInfo, this)
        mDataBinding.fridayView.setWordbankInfo(wordBankInfo, this)
        mDataBinding.saturdayView.setWordbankInfo(wordBankInfo, this)
    }

    /**
     * 获取签到信息统计
     */
    private fun loadSignInStatistics() {
        // On failure the last shown streak and stats are kept.
        addRetrofitSubscriber(
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .getGfXiaoHttpsService()
                .wordBankApi
                .getSignInInfoAPI(),
            object : BaseGfSubscriber<SignInStatisticsBean?>() {
                // A null result shows a streak of 0 and makes the share dialog use 0 for every
                // stat.
                override fun onNewSuccess(data: SignInStatisticsBean?) {
                    signInStatistics = data
                    if (data != null) {
                        data.consecutiveDays
                        mDataBinding.tvconsecutiveDays.text = data.consecutiveDays.toString()
                    } else {
                        mDataBinding.tvconsecutiveDays.text = "0"
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: SignInStatisticsBean?,
                    hasShowToast: Boolean,
                ) {
                }

            }
        )
        )

    }

    /**
     * 应用签到记录到日历
     * @param data 签到记录数据
     */
    private fun applySignInRecords(data: WordSignInRecordBean?) {
        // Without a record start date, the provisional statuses from buildWeekCalendar stay as
        // they are.
        if (data == null || TextUtils.isEmpty(data.startDate)) {
            return
        }

        // 找到开始日期在clockInList中的索引
        val startIndex = clockInList.indexOfFirst { it.signDate == data.startDate }
        // 找到今天在clockInList中的索引
        val todayIndex = clockInList.indexOfFirst { it.isToday }
        // startIndex is -1 when the record start date falls outside this week; todayIndex points
        // at the entry flagged in buildWeekCalendar. With no records, every earlier day becomes
        // PRE_NO_CLOCKIN instead of PRE_NORMAL, today becomes TODAY_NO_CLOCKIN and later days
        // NEXT.
        if (data.wordSignInRecordListVoList ==null || data.wordSignInRecordListVoList.isEmpty()) {
            // 没有签到记录，按与今天的先后设置状态
            var index = 0
            // A manual counter tracks the position, because this forEach gives no index.
            clockInList.forEach {
                if (index < todayIndex) {
                    it.status = ClockInEnum.PRE_NO_CLOCKIN.type
                } else if (index > todayIndex) {
                    it.status = ClockInEnum.NEXT.type
                } else {
                    it.status = ClockInEnum.TODAY_NO_CLOCKIN.type
                }
                index++
            }
        }else {
            // 有打卡数据，将打卡数据应用到日历中
            var index = 0
            // Here index is raised first, so index-1 is the current entry's position.
            clockInList.forEach {
                index++
                val matchedData= data.wordSignInRecordListVoList.filter { item -> item.signDate==it.signDate }
                // Dates match by exact string, and any number of matching records counts as signed
                // in. Later checks overwrite earlier ones: a signed day is PRE_IS_CLOCKIN, then
                // TODAY_IS_CLOCKIN if it is today, then FIRST_CLOCKIN if it is the start date,
                // which wins even when that day is today.
                if (matchedData.isNotEmpty()){
                    // 签到了
                    it.status = ClockInEnum.PRE_IS_CLOCKIN.type
                    // 今日签到了
                    if (index-1==todayIndex){
                        it.status = ClockInEnum.TODAY_IS_CLOCKIN.type
                    }
                    // 第一次签到
                    if (index-1==startIndex){
                        it.status = ClockInEnum.FIRST_CLOCKIN.type

                    }
                }else {
                    // 未签到的
                    if (index-1>=startIndex){
                        // 今天之前的日期未签到
                        if (index-1<todayIndex){
                            // Example with the start on Tuesday (2), today Thursday (4), and
                            // records for Tuesday and Thursday. Sunday and Monday become
                            // PRE_NORMAL, Tuesday FIRST_CLOCKIN, Wednesday PRE_NO_CLOCKIN,
                            // Thursday TODAY_IS_CLOCKIN, and Friday and Saturday NEXT.
                            it.status = ClockInEnum.PRE_NO_CLOCKIN.type
                        }else if (index-1>todayIndex){
                            // 今天之后的日期未签到
                            it.status = ClockInEnum.NEXT.type
                        }else {
                            //今天未签到
                            it.status = ClockInEnum.TODAY_NO_CLOCKIN.type
                        }
                    }else {
                        // Days before the first sign-in are plain past days. When startIndex is
                        // -1, no day reaches this branch.
                        it.status = ClockInEnum.PRE_NORMAL.type
                    }

                }
            }
        }


        // 刷新本周日历
        mDataBinding.sundayView.refresh(clockInList[0])
        // The entries were changed in place, so each view, Sunday included above, is refreshed
        // with the entry at its weekday index.
        mDataBinding.mondayView.refresh(clockInList[1])
        mDataBinding.tuesdayView.refresh(clockInList[2])
        mDataBinding.wednesdayView.refresh(clockInList[3])
        mDataBinding.thursdayView.refresh(clockInList[4])
        mDataBinding.fridayView.refresh(clockInList[5])
        mDataBinding.saturdayView.refresh(clockInList[6])

    }


    /**
     * 加载封面图片
     * @param itemData 当前正在背诵的单词库数据
     */
    private fun loadCoverImage(itemData: WordBankInfo) {
        // isNullOrEmpty also covers null, so url is never null.
        val url = if (itemData.coverImageUrl.isNullOrEmpty()) {
            "https://cdn.example/app/avatar/word_bank_green.png"
        } else {
            itemData.coverImageUrl
        }
        // A non-empty cover value that does not start with http is treated as a path and prefixed
        // with FollowKtUtils.getDomain(); the default always starts with http.
        Glide.with(this)
            .load(if(url.startsWith("http")) url else FollowKtUtils.getDomain()+itemData.coverImageUrl)
            .into(mDataBinding.ivBookImage)
    }


    /**
     * 是否显示计划每日学习新词个数的提示
     *
     */
    private fun showEditPlanCountTip(tip1: View, tip2: View) {
        // The count is stored per login phone, so the tip shows at most three times for that
        // account across all openings. hasShownEditPlanTip limits it to once per activity
        // instance.
        val phone = AccountManager.getInstance().loginPhone
        // 已经显示的次数
        val showEditPlanTipCount = SpWordbankReadUtils.getShowEditPlanCount(
            this, phone
        )

        // loadStudentPlan runs on every resume and after plan edits, so this flag hides both tips
        // on every later call in the same activity.
        if (!hasShownEditPlanTip) {
            // Example: a stored count of 2 shows the tip and saves 3; the next opening reads 3 and
            // hides both tips.
            if (showEditPlanTipCount < 3) {
                // 根据背单词的方式不同显示不同的view
                tip1.visible()
                tip2.gone()
                AnimUtil.startEditPlanCountTipAnim(tip1)
                SpWordbankReadUtils.setShowEditPlanCount(
                    this, phone, showEditPlanTipCount + 1
                )
                hasShownEditPlanTip = true
            } else {
                tip1.gone()
                tip2.gone()
                return
            }
        } else {
            tip1.gone()
            tip2.gone()
            return
        }


    }

    /**
     * 开始学习
     * @param isReview 是否复习
     */
    private fun startStudy(isReview: Boolean) {
        // Nothing happens until the library is loaded. Review opens the list even when the library
        // is finished; only a new-word session checks for completion.
        wordBankInfo?.let {
            if (isReview) {
                // 复习
                ThisStudyWordListActivity.start(
                    this,
                    WordBankUtils.getStudyName(),
                    isReview,
                    "",
                    studentPlan?.planCount?:0,
                    false
                )
            }else {
                // Equal counts mean every word is learned, so the change-library dialog appears
                // instead of the study screen.
                if (it.wordCount==it.completeCount){
                    // 单词库已学完，提示更换单词库
                    if (!isReview) {
                        showWordbankIsCompleteTipDialog()
                    }
                }else {
                    // 开始背单词
                    ThisStudyWordListActivity.start(
                        this,
                        WordBankUtils.getStudyName(),
                        isReview,
                        "",
                        studentPlan?.planCount?:0,
                        false
                    )

                }
            }
        }
    }

    /**
     * 显示重置弹窗
     */
    private fun showResetWordbankDialog(){
        // The decision is read in onDismiss through isConfirm, so any dismissal without confirming
        // leaves the library untouched.
        val confirmDialog= WordBankConfirmDialog("重置词库","重置后该词库已学记录","将会清空哦！","取 消","确 认")
        confirmDialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (confirmDialog.isConfirm()){
                    resetWordLibrary()
                }
            }
        })
        confirmDialog.show(supportFragmentManager,"")
    }

    /**
     * 弹窗提示本单词库已背完，需要更换单词库
     */
    private fun showWordbankIsCompleteTipDialog(){
        val confirmDialog= WordBankConfirmDialog("词库已学完","这本词库已经学习完啦～","快去换本词库继续学习吧","取 消","更换词库")
        confirmDialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // Confirming opens the word-bank screen to pick another library; this screen stays
                // open.
                if (confirmDialog.isConfirm()){
                    WordBankActivity.start(this@WordBankCalendarActivity)
                }
            }
        })
        confirmDialog.show(supportFragmentManager,"")
    }

    /**
     * 重置词库
     */
    private fun resetWordLibrary(){
        // The library's id is required, so without a loaded library no request is sent and no
        // loading dialog appears.
        val info = wordBankInfo ?: return
        this@WordBankCalendarActivity.showLoadingDialog()

        showLoadingDialog()
        addRetrofitSubscriber(
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .getGfXiaoHttpsService()
                .wordBankApi
                .resetStudentWordLibraryAPI(info.wordLibraryId),
            object : BaseGfSubscriber<Boolean>(){
                // Only library info reloads after a reset; the plan and sign-in views refresh on
                // the next resume.
                override fun onNewSuccess(data: Boolean?) {
                    hideLoadingDialog()
                    XToast.show(this@WordBankCalendarActivity,"重置成功",null)
                    // 获取当前正在学习的单词库信息
                    loadWordBankInfo()
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean,
                ) {
                    hideLoadingDialog()
                    XToast.show(this@WordBankCalendarActivity,msg,null)
                }

            }
        )
        )
    }

    private fun exitActivity(){
        if (isFromWordbank) {
            finish()
        }else {
            finish()
        }
    }

    /**
     * 修改今日计划新词个数
     *
     */
    private fun showEditPlanDialog() {
        // The initial choice falls back to 5 when the plan has not loaded.
        val editTodayStudyPlanDialog =
            EditTodayStudyPlanDialog(this, studentPlan?.planCount ?: 5)
        editTodayStudyPlanDialog.setOnDismissListener { dialog: DialogInterface? ->
            if (editTodayStudyPlanDialog.isConfirm()) {
                // Only a confirmed dismissal sends the new count.
                this@WordBankCalendarActivity.updatePlanCount(editTodayStudyPlanDialog.getSelectPlanCount())
            }
        }
        editTodayStudyPlanDialog.show()
    }

    /**
     * 修改每日新词数量的接口
     */
    private fun updatePlanCount(selectPlanCount: Int) {
        // On success the loading dialog stays open until loadStudentPlan's callback hides it; on
        // failure it is hidden here.
        this@WordBankCalendarActivity.showLoadingDialog()
        addRetrofitSubscriber(
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .getGfXiaoHttpsService()
                .wordBankApi
                .updatePlanCountAPI(selectPlanCount),
            object : BaseGfSubscriber<Boolean?>() {
                override fun onNewSuccess(data: Boolean?) {
                    // 接口重新拉取更新后的计划
                    loadStudentPlan()
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean
                ) {
                    this@WordBankCalendarActivity.hideLoadingDialog()
                    XToast.show(this@WordBankCalendarActivity, msg, null)
                }
            })
        )
    }
}

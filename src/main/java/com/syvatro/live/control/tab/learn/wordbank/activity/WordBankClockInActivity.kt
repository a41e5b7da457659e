/*
 * Shows one month of word-bank sign-in days in a seven-column grid and lets the user make up a
 * recently missed day. On every resume, once a token fetch succeeds, refreshCalendar rebuilds
 * clockInRecordList for the month chosen by monthOffset, with a provisional status per cell. It
 * then calls loadSignInRecords, which asks the server for records between startDate and endDate;
 * setCalendarData rewrites each cell's status from the reply. Tapping a cell marked PRE_NO_CLOCKIN
 * leads to a make-up dialog, or to a "finished" dialog when completeCount has reached wordCount.
 * The three counts arrive through the extras that start writes.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.ClockInfo
import com.synolor.common.network.bean.gf.WordSignInRecordBean
import com.synolor.common.network.bean.gf.WordSignInRecordParmas
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.SoundUtils
import com.synolor.framework.BaseApplication
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordbank.adapter.WordBankClockInAdapter
import com.syvatro.live.control.tab.learn.wordbank.enum_.ClockInEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordBankConfirmDialog
import com.syvatro.live.databinding.ActivityClockInRecordBinding
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

class WordBankClockInActivity : CommonDataBindingActivity<ActivityClockInRecordBinding>() {
    /**
     * Created in initializeViews. If setViewListeners runs before that, adapter is still null and
     * the item click listener is never attached.
     */
    var adapter: WordBankClockInAdapter?=null
    var completeCount = 0//完成进度
    var wordCount = 0//总单词量
    var planCount = 0//计划数量
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so a grid
     * position is also an index into this list.
     */
    val clockInRecordList = mutableListOf<ClockInfo>()
    /**
     * Overwritten by refreshCalendar; month holds Calendar's zero-based value, where 0 is January.
     */
    var year = 2025
    var month = 10
    /**
     * Set only when the current month is rebuilt.
     */
    var currentMonth = -1
    /**
     * Passed to Calendar.add on the month field, so it crosses years: -1 while in January yields
     * December of the previous year.
     */
    var monthOffset = 0 // 0表示当前月，-1表示上个月，1表示下个月
    /**
     * First and last day of the built month as yyyy-MM-dd, sent as the request range in
     * loadSignInRecords.
     */
    var startDate: String = ""
    var endDate: String = ""

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_clock_in_record
    }

    override fun getStatisticTag(): String {
        return "WordBankClockInActivity"
    }

    override fun isUseSystemUI(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras default to 0. With both counts at 0, completeCount >= wordCount holds, so
        // a make-up tap shows the all-studied dialog.
        completeCount = intent.getIntExtra("completeCount", 0)
        wordCount = intent.getIntExtra("wordCount", 0)
        planCount = intent.getIntExtra("planCount", 0)
    }

    override fun initializeViews() {
        adapter= WordBankClockInAdapter(this,clockInRecordList)
        // One column per weekday, so the blank cells added before day 1 put it under its weekday.
        val gridLayoutManager=GridLayoutManager(this,7)
        mDataBinding.recyclerView.layoutManager=(gridLayoutManager)
        mDataBinding.recyclerView.adapter=(adapter)
    }

    override fun onResume() {
        super.onResume()
        // Each resume jumps back to the current month, but only after the token arrives. On
        // failure the previously built list stays as it is.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object :
            GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                monthOffset = 0
                refreshCalendar(true)
            }

            override fun onFailed(errMsg: String?) {

            }
        })

    }

    override fun setViewListeners() {
        mDataBinding.ivBack.setOnClickListener(onSingleClickListener)
        mDataBinding.prevMonth.setOnClickListener(onSingleClickListener)
        mDataBinding.nextMonth.setOnClickListener(onSingleClickListener)
        adapter?.setOnItemClickListener(object :
            CommomRvBindingAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // Only PRE_NO_CLOCKIN cells reach onClickItem; blank padding cells are PRE_NORMAL
                // and do nothing.
                val clockInfo=clockInRecordList[position]
                if(!clockInfo.status.equals(ClockInEnum.PRE_NORMAL.type)){
                    if(clockInfo.status.equals(ClockInEnum.PRE_NO_CLOCKIN.type)){
                        onClickItem(position)
                    }
                }
            }

        })
    }

    val onSingleClickListener: OnSingleClickWordbankListener = object : OnSingleClickWordbankListener() {
        override fun onSingleClick(v: View) {
            if(v==mDataBinding.ivBack){
                finish()
            }else if(v==mDataBinding.prevMonth){
                // Going back has no lower limit, so any earlier month can be built.
                monthOffset--
                refreshCalendar(false)
            }else if(v==mDataBinding.nextMonth){
                // Moving forward stops once the shown month is the real current month.
                if(monthOffset>=0)return
                monthOffset++
                if(monthOffset==0){
                    refreshCalendar(true)
                }else{
                    refreshCalendar(false)
                }
            }
        }
    }
    /**
     * isThisMoth true keeps the calendar at now and ignores monthOffset; false shifts by
     * monthOffset, and today is then only the clamped day of that shifted date, not used for
     * statuses.
     */
    fun refreshCalendar(isThisMoth:Boolean){
        clockInRecordList.clear()
        val calendar = Calendar.getInstance()
        if (!isThisMoth) {
            calendar.add(Calendar.MONTH, monthOffset)
        }
        val newYear = calendar.get(Calendar.YEAR)
        val newMonth = calendar.get(Calendar.MONTH)
        val today = calendar.get(Calendar.DAY_OF_MONTH)

        year = newYear
        month = newMonth
        if(isThisMoth){
            currentMonth=month
        }
         // firstDayOfWeek - 1 blank cells are inserted. For example, a value of 4 puts blanks at
         // indexes 0 to 2 and day 1 at index 3.
         val firstDayOfWeek = DateUtils.getFirstDayWeek(newYear, newMonth)
        // Read before the day loop, while the calendar still points into the target month.
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        mDataBinding.tvDate.text = "${newYear}年${newMonth + 1}月"
        // 在第一天前面添加空白占位符
        if (firstDayOfWeek > 1) {
            for (i in 1 until firstDayOfWeek) {
                val clockInfo=ClockInfo()
                // Blank cells get no signDate, so they never match a server record or the start
                // date.
                clockInfo.day="0"
                clockInfo.status=ClockInEnum.PRE_NORMAL.type//先置为PRE_NORMAL
                clockInRecordList.add(clockInfo)
            }
        }

        // 添加当前月的数据
        for (day in 1..lastDay) {
            // Only the date fields change; the time of day is kept but not used.
            calendar.set(newYear, newMonth, day)
            val time = calendar.time
            // This string is the key matched against records and against data.startDate in
            // setCalendarData.
            var signDate = DateUtils.formateDate(time, "yyyy-MM-dd")
            if (day == 1) {
                startDate = signDate
            }
            if (day == lastDay) {
                endDate = signDate
            }
            val clockInfo=ClockInfo()
            clockInfo.day=day.toString()
            clockInfo.signDate=signDate
            // Below API 26 isBeforeSeven is not set here, so the cell keeps whatever ClockInfo
            // starts with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // LocalDate months are one-based, hence newMonth + 1.
                clockInfo.isBeforeSeven=(isBeforeSevenDays(newYear, newMonth+1, day))
            }
            if(isThisMoth){//当前月
                if(day<today){//今天之前
                    clockInfo.status=ClockInEnum.PRE_NORMAL.type
                }else if(day>today){//当前月的话 day>today状态为next
                    clockInfo.status=ClockInEnum.NEXT.type
                }else{//今天
                    clockInfo.status=ClockInEnum.TODAY_NO_CLOCKIN.type
                    clockInfo.isToday=(true)
                }
            }else{//之前的月份先置为PRE_NORMAL，后面根据接口返回去更改状态
                clockInfo.status=ClockInEnum.PRE_NORMAL.type
            }
            clockInRecordList.add(clockInfo)
            adapter?.notifyDataSetChanged()
        }

        // Must follow the loop, since the request reads the startDate and endDate it just set.
        loadSignInRecords()
    }
    fun loadSignInRecords(){
        val parmas=WordSignInRecordParmas(startDate,endDate)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService
                    .wordBankApi
                    .getWordSignInRecordListAPI(parmas),
                object : BaseGfSubscriber<WordSignInRecordBean>(){
                    @RequiresApi(Build.VERSION_CODES.O)
                    override fun onNewSuccess(data: WordSignInRecordBean?) {
                        setCalendarData(data)
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: WordSignInRecordBean?,
                        hasShowToast: Boolean
                    ) {

                    }

                }
            )
        )
    }
    /**
     * Only the PRE_NO_CLOCKIN branch acts: it plays a click sound and then picks a dialog.
     */
    fun onClickItem(position:Int){
        val clockInfo=clockInRecordList[position]
        if(clockInfo.status.equals(ClockInEnum.PRE_NORMAL.type)){
        }else if(clockInfo.status.equals(ClockInEnum.PRE_NO_CLOCKIN.type)){
            Log.e("handleClickItem", "startClickAudio: ")
            SoundUtils.playSound2(BaseApplication.getApplication(), R.raw.click_btn)
            // Example: 500 of 500 words done shows the all-studied dialog instead of offering a
            // make-up.
            if(completeCount>=wordCount){
                showAllStudiedDialog()
            }else{
                showMakeUpDialog(position)
            }
        }else if(clockInfo.status.equals(ClockInEnum.PRE_IS_CLOCKIN.type)){

        }else if(clockInfo.status.equals(ClockInEnum.TODAY_NO_CLOCKIN.type)){

        }else if(clockInfo.status.equals(ClockInEnum.TODAY_IS_CLOCKIN.type)){

        }else if(clockInfo.status.equals(ClockInEnum.NEXT.type)){

        }else if(clockInfo.status.equals(ClockInEnum.FIRST_CLOCKIN.type)){

        }

    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun isBeforeSevenDays(year: Int, month: Int, day: Int): Boolean {
        // The comparison is strict. If today is the 15th, the 8th is not before the cutoff but the
        // 7th is. So only missed days in the last seven become PRE_NO_CLOCKIN.
        val sevenDaysAgo = LocalDate.now().minus(7, ChronoUnit.DAYS)
        val targetDate = LocalDate.of(year, month, day)
        return targetDate.isBefore(sevenDaysAgo)
    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun setCalendarData(data: WordSignInRecordBean?){
        Log.e("wordbank", "setCalendarData: ${data}")
        // With no data or no start date, the provisional statuses from refreshCalendar are kept.
        if(data==null || TextUtils.isEmpty(data.startDate)){
            return
        }
        // Gives -1 when the start date lies outside this month; then every cell counts as on or
        // after it in the checks below.
        val firstIndex= clockInRecordList.indexOfFirst { it.signDate==data.startDate}
        // Gives -1 for any month but the current one, since isToday is set only when isThisMoth is
        // true.
        val todayIndex=clockInRecordList.indexOfFirst { it.isToday }
        Log.e("wordbank", "firstIndex: ${firstIndex}")
        Log.e("wordbank", "todayIndex: ${todayIndex}")
        // With no records, a past month is all PRE_NORMAL. In the current month, days within seven
        // days before today become tappable PRE_NO_CLOCKIN, older ones PRE_NORMAL, later ones
        // NEXT.
        if(data.wordSignInRecordListVoList.isNullOrEmpty()){
            if(todayIndex==-1){//非当前月
                clockInRecordList.forEach { tt->
                    tt.status=ClockInEnum.PRE_NORMAL.type
                }
            }else{
                clockInRecordList.forEachIndexed { tmpIndex, clockInfo ->
                    if(tmpIndex<todayIndex){
                        if(clockInfo.isBeforeSeven){
                            clockInfo.status=ClockInEnum.PRE_NORMAL.type
                        }else{
                            clockInfo.status=ClockInEnum.PRE_NO_CLOCKIN.type
                        }
                    }else if(tmpIndex>todayIndex){
                        clockInfo.status=ClockInEnum.NEXT.type
                    }else{
                        clockInfo.status=ClockInEnum.TODAY_NO_CLOCKIN.type
                    }
                }
            }
            adapter?.notifyDataSetChanged()
            return
        }
        val recordList = data.wordSignInRecordListVoList
        clockInRecordList.forEachIndexed { index, clockInfo ->
            val filterList=recordList.filter { t-> t.signDate == clockInfo.signDate }
            if(!filterList.isNullOrEmpty()){
                // Later assignments win, so FIRST_CLOCKIN beats TODAY_IS_CLOCKIN, which beats
                // PRE_IS_CLOCKIN. A first sign-in made today shows as FIRST_CLOCKIN.
                clockInfo.status=ClockInEnum.PRE_IS_CLOCKIN.type

                if(index==todayIndex){
                    clockInfo.status=ClockInEnum.TODAY_IS_CLOCKIN.type
                }
                if(index==firstIndex){
                    clockInfo.status=ClockInEnum.FIRST_CLOCKIN.type
                }
            }else{
                // Example: firstIndex 10 and todayIndex 17. An unsigned cell at 15 from two days
                // ago becomes PRE_NO_CLOCKIN; one at 8 falls to the else branch and becomes
                // PRE_NORMAL.
                if(index>=firstIndex){
                    if(todayIndex==-1){//来自的是具体月份
                        if(clockInfo.isBeforeSeven){
                            clockInfo.status=ClockInEnum.PRE_NORMAL.type
                        }else{
                            clockInfo.status=ClockInEnum.PRE_NO_CLOCKIN.type
                        }
                    }else{
                        if(index<todayIndex){
                            if(clockInfo.isBeforeSeven){
                                clockInfo.status=ClockInEnum.PRE_NORMAL.type
                            }else{
                                clockInfo.status=ClockInEnum.PRE_NO_CLOCKIN.type
                            }
                        }else if(index>todayIndex){
                            clockInfo.status=ClockInEnum.NEXT.type
                        }else{
                            clockInfo.status=ClockInEnum.TODAY_NO_CLOCKIN.type
                        }

                    }

                }else{
                    clockInfo.status=ClockInEnum.PRE_NORMAL.type
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun showMakeUpDialog(position: Int){
        val study = WordBankConfirmDialog("补打卡","可做题进行补卡哦","立刻前往做题吧","取 消","开始做题")
        study.setOnDismissListener(object : BaseDialogFragment.OnDismissListener{
            override  fun onDismiss(dialog: DialogInterface) {
                // The choice is read when the dialog closes, so cancelling or dismissing it starts
                // nothing.
                if(study.isConfirm()){
                    val path= WordBankUtils.getStudyName()
                    val date=clockInRecordList[position].signDate
                    // Passes the tapped cell's signDate and planCount on to the study list for the
                    // make-up session.
                    ThisStudyWordListActivity.start(BaseApplication.getApplication(),path,false,date,planCount,true);
                }
            }


        })
        study.show(supportFragmentManager,"")
    }
    fun  showAllStudiedDialog(){
        val study = WordBankConfirmDialog("词库已学完","这本词库已经学习完啦～","快去换本词库继续学习吧","取 消","更换词库")
        study.setOnDismissListener(object : BaseDialogFragment.OnDismissListener{
            public override fun onDismiss(dialog: DialogInterface) {
                if(study.isConfirm()){
                    // Confirming only closes this screen.
                    finish()
                }
            }
        })
        study.show(supportFragmentManager,"")
    }

    companion object {
        @JvmStatic
        fun start(context: Context,completeCount: Int,wordCount: Int,planCount: Int){
            var intent= Intent(context,WordBankClockInActivity::class.java)
            intent.putExtra("completeCount",completeCount)
            intent.putExtra("wordCount",wordCount)
            intent.putExtra("planCount",planCount)
            context.startActivity(intent)
        }
    }
}

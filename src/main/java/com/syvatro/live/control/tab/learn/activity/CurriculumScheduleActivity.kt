/*
 * Shows a student's course calendar as a ViewPager2 of months, a 7-column grid of day cells and a
 * list of courses for the checked day. Paging sets currentPosition, which updateDateAndMonth turns
 * into a month offset from today. loadMonthCalendar builds the grid for an offset, fetches that
 * month's offline courses and attaches them to each day cell. The checked cell's courses are
 * copied into dayCourses, which the course adapter shares along with studentClasses and
 * liveCourses, fetched once a token arrives. Offsets are measured from the page index that
 * initCalendarPager sets.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.CurriculumScheduleInfo
import com.synolor.common.network.bean.gf.CurriculumScheduleVpInfo
import com.synolor.common.network.bean.gf.StudentLiveCourseResp
import com.synolor.common.network.bean.response.gf.CurriculumScheduleReq
import com.synolor.common.network.bean.response.gf.EmptyReq
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.adapter.CurriculumScheduleCalendarAdapter
import com.syvatro.live.control.tab.learn.adapter.CurriculumScheduleCalendarVpAdapter
import com.syvatro.live.control.tab.learn.adapter.CurriculumScheduleCourseAdapter
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import com.syvatro.live.databinding.ActivityCurriculumScheduleBinding
import java.util.ArrayList
import java.util.Calendar

class CurriculumScheduleActivity : CommonDataBindingActivity<ActivityCurriculumScheduleBinding>() {

    var calendarAdapter: CurriculumScheduleCalendarAdapter? = null
    var courseAdapter: CurriculumScheduleCourseAdapter? = null
    var calendarVpAdapter: CurriculumScheduleCalendarVpAdapter? = null
    /**
     * ViewPager2 page index; initCalendarPager sets it to 1073741823, which stands for the current
     * month, so the month offset is currentPosition minus that value.
     */
    var currentPosition = 0
    /**
     * Cells of the grid on screen, filled by loadMonthCalendar; the grid adapter is constructed
     * with this same list instance.
     */
    val calendarDays = mutableListOf<CurriculumScheduleInfo>()
    /**
     * Courses of the checked day; every selection path clears and refills it, and courseAdapter
     * holds the same list.
     */
    val dayCourses = mutableListOf<OfflineCourseResp>()
    val liveCourses = mutableListOf<StudentLiveCourseResp>()
    val studentClasses = mutableListOf<OfflineCourseResp>()
    val monthInfos = mutableListOf<CurriculumScheduleVpInfo>()
    var selectedYear = 2025
    var selectedMonth = 10
    var selectedIndex = -1
    var dateText = ""
    var monthText = ""
    /**
     * Flipped by mBtnExpand and passed to the pager adapter's setExpand.
     */
    var expanded = true

    override fun getStatisticTag(): String {
        return "CurriculumScheduleActivity"
    }

    override  fun getDataBindingLayoutId(): Int {
        return R.layout.activity_curriculum_schedule
    }

    override fun initializeViews() {
        // 加载前后各2个月的月份信息
        for (i in -2..+2) {
            val vpInfo = CurriculumScheduleVpInfo()
            vpInfo.setPos(i)
            vpInfo.setYearAndMonth(getYearMonthTitle(i))
            vpInfo.setThisMoth(i == 0)
            monthInfos.add(vpInfo)
        }
        // Runs before calendarAdapter exists, so the synchronous grid notify in this first load is
        // skipped by ?.; the adapter created below is handed the already-filled calendarDays.
        initCalendarPager()
        mDataBinding.mViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page changes call updateDateAndMonth without isFirst, so they refresh the title and
            // the checked-day courses but do not rebuild the grid.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                updateDateAndMonth()
            }
        })
        calendarAdapter = CurriculumScheduleCalendarAdapter(this, calendarDays)
        val gridLayoutManager = GridLayoutManager(this, 7)
        mDataBinding.recyclerView.setLayoutManager(gridLayoutManager)
        mDataBinding.recyclerView.setAdapter(calendarAdapter)

        // The lists are passed by reference, so later clear and addAll calls on them are what the
        // adapter shows after notifyDataSetChanged.
        courseAdapter = CurriculumScheduleCourseAdapter(this, dayCourses, studentClasses, liveCourses)
        mDataBinding.mRvCourse.setLayoutManager(LinearLayoutManager(this))
        mDataBinding.mRvCourse.setAdapter(courseAdapter)

        // Both the student-class and live-course requests wait for the token; onFailed is empty,
        // so on failure neither list is loaded.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object: GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                loadStudentClasses()
                loadStudentLiveCourses()
            }

            override fun onFailed(errMsg: String?) {

            }

        })
    }

    /**
     * Shared by the four header buttons. Prev and next move one page with animation, which fires
     * onPageSelected. backToday rebuilds the pager and returns to the middle index, which reloads
     * the current month's grid.
     */
    val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == mDataBinding.prevMonth) {
                mDataBinding.mViewPager2.setCurrentItem(currentPosition - 1, true)
            } else if (v == mDataBinding.nextMonth) {
                mDataBinding.mViewPager2.setCurrentItem(currentPosition + 1, true)
            } else if (v == mDataBinding.backToday) {
                initCalendarPager()
            }else if (v == mDataBinding.mBtnExpand){
                expanded=!expanded
                calendarVpAdapter?.setExpand(expanded)
            }
        }
    }

    /**
     * Builds the day grid for the month mPos months from today and publishes it to calendarDays.
     * It then requests that month's offline courses and attaches each day's courses to its cell.
     */
    fun loadMonthCalendar(mPos: Int) {
        Log.e("calc", "geMonth2 offset: " + mPos)
        val calendarList: MutableList<CurriculumScheduleInfo> = ArrayList()
        val calendar = Calendar.getInstance()
        val isCurrentMonth = mPos == 0
        if (!isCurrentMonth) {
            // Calendar.add rolls the year over as needed; the day of month is only compared with
            // today when mPos is 0.
            calendar.add(Calendar.MONTH, mPos)
        }
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        val week = DateUtils.getFirstDayWeek(year, month)
        //当前月的天数
        val currentMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val yearAndMonth = "$year" + "年" + (month + 1) + "月"
        var firstDate = ""
        var lastDate = ""
        //上月日期
        if (week > 1) {
            for (i in 0..week - 2) {
                val calendarDay = CurriculumScheduleInfo()
                // getDaysInMonth(mPos) is the length of the month before the one shown; these
                // leading cells get no date set here.
                calendarDay.setDay((getDaysInMonth(mPos) - (week - 2 - i)).toString())
                calendarDay.setPrev(true)
                calendarList.add(calendarDay)
            }
        }
        for (i in 1..currentMonthDays) {
            // Indexed assignment calls Calendar.set(year, month, i), moving the same instance
            // through every day so firstDate and lastDate span the whole month.
            calendar[year, month] = i
            val date = DateUtils.formateDate(calendar.getTime(), "yyyy-MM-dd")
            if (i == 1) {
                firstDate = date
            }
            if (i == currentMonthDays) {
                lastDate = date
            }
            val calendarDay = CurriculumScheduleInfo()
            calendarDay.setDay(i.toString())
            calendarDay.setDate(date)
            val day = DateUtils.formateDate(calendar.getTime(), "d")
            // In the current month each day is compared with today: earlier days are marked
            // before, later ones after, and today is marked today and checked.
            if (isCurrentMonth) {
                if (day.toInt() < currentDay) {
                    calendarDay.setBefore(true)
                } else if (day.toInt() > currentDay) {
                    calendarDay.setAfter(true)
                } else {
                    calendarDay.setToday(true)
                    calendarDay.setChecked(true)
                }
            } else {
                // Other months mark every day as before or after as a whole and check day 1, so a
                // checked cell always exists.
                if (mPos < 0) {
                    calendarDay.setBefore(true)
                }
                if (mPos > 0) {
                    calendarDay.setAfter(true)
                }
                if (day.toInt() == 1) {
                    calendarDay.setChecked(true)
                }
            }
            calendarList.add(calendarDay)
        }
        // 用下月日期补满 6 行 × 7 列
        if (calendarList.size < 42) {
            val count = 42 - calendarList.size
            for (index in 1..count) {
                val calendarDay = CurriculumScheduleInfo()
                calendarDay.setDay(index.toString())
                calendarDay.setNext(true)
                calendarList.add(calendarDay)
            }
        }
        // Cleared and refilled rather than replaced, because the grid adapter holds this same list
        // instance.
        calendarDays.clear()
        calendarDays.addAll(calendarList)
        calendarAdapter?.notifyDataSetChanged()

        val curriculumScheduleReq = CurriculumScheduleReq()
        // The request covers firstDate to lastDate, both formatted yyyy-MM-dd in the loop above.
        curriculumScheduleReq.setStartDate(firstDate)
        curriculumScheduleReq.setEndDate(lastDate)

        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getCurriculumScheduleDateAPI(curriculumScheduleReq),
            object : BaseGfSubscriber<List<OfflineCourseResp>?>() {
                override fun onNewSuccess(dataList: List<OfflineCourseResp>?) {
                    // A null or empty response touches no cell, yet setCurrentCourseList still
                    // runs below and leaves dayCourses empty.
                    if (dataList != null && !dataList.isEmpty()) {
                        // calendarList holds the same cell objects now in calendarDays, so the
                        // grid sees hasCourse and the per-day lists. Each cell scans the whole
                        // response.
                        for (curriculumScheduleInfo in calendarList) {
                            val list: MutableList<OfflineCourseResp> = ArrayList()
                            for (offlineCourseResp in dataList) {
                                if (offlineCourseResp.getCourseDate() == curriculumScheduleInfo.getDate()) {
                                    list.add(offlineCourseResp)
                                }
                            }
                            curriculumScheduleInfo.setHasCourse(!list.isEmpty())
                            curriculumScheduleInfo.setCurrentCourseList(list)
                        }
                    }
                    calendarAdapter?.notifyDataSetChanged()
                    setCurrentCourseList(calendarList, mPos)
                }

                // Failure leaves the cells without course data and dayCourses unchanged.
                override fun onNewFailed(errCode: Int, msg: String, data: List<OfflineCourseResp>?, hasShowToast: Boolean) {
                }
            }))
    }

    /**
     * Returns the length of the month mPos - 1 months from today, which is the month before the
     * one shown at offset mPos; for example, mPos 0 gives the previous month's day count.
     */
    fun getDaysInMonth(mPos: Int): Int {
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, mPos - 1)
        return c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Joins the year, 年, the 1-based month (Calendar months are 0-based) and 月 for the month pos
     * months from today.
     */
    fun getYearMonthTitle(pos: Int): String {
        val calendar = Calendar.getInstance()
        if (pos != 0) {
            calendar.add(Calendar.MONTH, pos)
        }
        return "" + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
    }

    override  fun setViewListeners() {
        mDataBinding.mLImageRImageTitle.leftImageView.setOnClickListener(this::onBackClick)
        mDataBinding.mBtnExpand.setOnClickListener(singleClickListener)
        mDataBinding.prevMonth.setOnClickListener(singleClickListener)
        mDataBinding.nextMonth.setOnClickListener(singleClickListener)
        mDataBinding.backToday.setOnClickListener(singleClickListener)

        // Attached only if calendarAdapter already exists, so this depends on initializeViews
        // having run first.
        calendarAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener { override fun onItemClick(view: View, position: Int) {
            // Clicks on previous- or next-month cells become a month change through the header
            // buttons instead of selecting the cell.
            if (calendarDays[position].isPrev){
                mDataBinding.prevMonth.performClick()
                return
            }
            if (calendarDays[position].isNext){
                mDataBinding.nextMonth.performClick()
                return
            }
            // Checks only the clicked cell and unchecks all others, so refreshSelectedDayCourses
            // finds exactly one checked cell.
            val itr =calendarDays.iterator()
            var i = 0
            while (itr.hasNext()) {
                itr.next().setChecked(i == position)
                i++
            }
            calendarAdapter?.notifyDataSetChanged()
            refreshSelectedDayCourses()
        } })
    }

    override  fun initData(savedInstanceState: Bundle?) {}

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Copies the courses of the first checked cell in calendarDays into dayCourses, then updates
     * the count, the list/tips visibility and the course adapter. If no cell is checked or its
     * date is empty, it returns right after clearing dayCourses, without touching the views or the
     * adapter.
     */
    fun refreshSelectedDayCourses() {
        dayCourses.clear()
        val calendarDayList = calendarDays.filter { it.isChecked }
        if (calendarDayList.isEmpty()) return
        val date = calendarDayList[0].getDate()
        if (TextUtils.isEmpty(date)) return
        for (curriculumScheduleInfo in calendarDays) {
            if (curriculumScheduleInfo.getDate() == date) {
                val dateCourseList = curriculumScheduleInfo.getCurrentCourseList()
                if (dateCourseList != null && !dateCourseList.isEmpty()) dayCourses.addAll(
                    dateCourseList
                )
            }
        }
        mDataBinding.tvCourseNum.setText(dayCourses.size.toString())
        if (dayCourses.size > 0) {
            mDataBinding.mRvCourse.visibility = View.VISIBLE
            mDataBinding.mCommonTipsView.visibility = View.GONE
        } else {
            mDataBinding.mRvCourse.visibility = View.GONE
            mDataBinding.mCommonTipsView.visibility = View.VISIBLE
            mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, "学生今日无课程", "")
        }
        courseAdapter?.notifyDataSetChanged()
    }

    /**
     * Does the same work as refreshSelectedDayCourses, but over the given list instead of
     * calendarDays, so it can use a freshly built month or a list from the pager adapter; pos is
     * only logged.
     */
    fun setCurrentCourseList(list: List<CurriculumScheduleInfo>, pos: Int) {
        Log.e("calc", "setCurrentCourseList offset: " + pos)
        dayCourses.clear()
        val calendarDayList = list.filter { it.isChecked }
        if (calendarDayList.isEmpty()) return
        val date = calendarDayList[0].getDate()
        if (TextUtils.isEmpty(date)) return
        for (curriculumScheduleInfo in list) {
            if (curriculumScheduleInfo.getDate() == date) {
                val dateCourseList = curriculumScheduleInfo.getCurrentCourseList()
                if (dateCourseList != null && !dateCourseList.isEmpty()) dayCourses.addAll(
                    dateCourseList
                )
            }
        }
        Log.e("calc", "setCurrentCourseList mCurrentDayCourseList: " + dayCourses.size)
        mDataBinding.tvCourseNum.setText(dayCourses.size.toString())
        if (dayCourses.size > 0) {
            mDataBinding.mRvCourse.visibility = View.VISIBLE
            mDataBinding.mCommonTipsView.visibility = View.GONE
        } else {
            mDataBinding.mRvCourse.visibility = View.GONE
            mDataBinding.mCommonTipsView.visibility = View.VISIBLE
            mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, "学生今日无课程", "")
        }
        courseAdapter?.notifyDataSetChanged()
    }

    fun initCalendarPager() {
        // Each call replaces the pager's adapter with a new one, so the listener below is
        // registered again on that new adapter.
        calendarVpAdapter = CurriculumScheduleCalendarVpAdapter(this)
        mDataBinding.mViewPager2.adapter = calendarVpAdapter

        calendarVpAdapter?.setOnItemClickListener(object :
            CurriculumScheduleCalendarVpAdapter.OnCheckedChangeListener {
            // The pager adapter passes a day's courses here; they replace dayCourses, and the
            // views update as on the other selection paths.
            override fun onCurrenDate(courseList: List<OfflineCourseResp>, mPos: Int) {
                Log.e("calc", "onCurrenDate: " + courseList.size)
                dayCourses.clear()
                dayCourses.addAll(courseList)
                mDataBinding.tvCourseNum.setText("" + dayCourses.size)
                if (dayCourses.size > 0) {
                    mDataBinding.mRvCourse.visibility = View.VISIBLE
                    mDataBinding.mCommonTipsView.visibility = View.GONE
                } else {
                    mDataBinding.mRvCourse.visibility = View.GONE
                    mDataBinding.mCommonTipsView.visibility = View.VISIBLE
                    mDataBinding.mCommonTipsView.setData(
                        R.drawable.icon_empty_new,
                        "学生今日无课程",
                        ""
                    )
                }
                courseAdapter?.notifyDataSetChanged()
            }

            // Month requests from the pager move one page with animation, which fires
            // onPageSelected just as the header buttons do.
            override fun onNext(yearAndMonth: String) {
                Log.e("calc", "onNext: " )
               mDataBinding.mViewPager2.setCurrentItem(currentPosition + 1, true)
            }

            override fun onPrev(yearAndMonth: String) {
                Log.e("calc", "onPrev: " )
                mDataBinding.mViewPager2.setCurrentItem(currentPosition - 1, true)
            }
        })

        // 以中间位置作为当前月，便于向前后翻页
        currentPosition = 0 + 1073741823
        mDataBinding.mViewPager2.setCurrentItem(1073741823, false)
        // isFirst makes this call also build and fetch the grid for offset 0.
        updateDateAndMonth(true)
    }

    /**
     * Turns the page index into a month offset from today; for example, index 1073741825 gives
     * offset 2, and tvDate shows the month two after the current one. It then rebuilds dayCourses
     * from the pager adapter's list for that offset if one is returned, and only when isFirst is
     * true does it call loadMonthCalendar.
     */
    fun updateDateAndMonth(isFirst:Boolean=false) {
        val offset = currentPosition - 1073741823
        Log.e("calc", "setDateAndMonth offset: " + offset)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, offset)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        mDataBinding.tvDate.setText("" + year + "年" + (month + 1) + "月")
        calendarVpAdapter?.getList(offset)?.let {
            setCurrentCourseList(it, offset)
        }
        if(isFirst){
            loadMonthCalendar(offset)
        }
    }

    /**
     * Replaces studentClasses on success; a failure leaves the list as it was.
     */
    fun loadStudentClasses() {
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getListStudentClass2(
                EmptyReq()
            ),
            object : BaseGfSubscriber<List<OfflineCourseResp>?>() {
                override fun onNewSuccess(dataList: List<OfflineCourseResp>?) {
                    studentClasses.clear()
                    if (dataList != null && !dataList.isEmpty()) studentClasses.addAll(dataList)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: List<OfflineCourseResp>?, hasShowToast: Boolean) {}
            })
    }

    /**
     * Each success appends to liveCourses without clearing it first; an empty or failed response
     * adds nothing.
     */
    fun loadStudentLiveCourses() {
        Log.e("live", "loadStudentLiveCourse  :")
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.liveApi.getStudentLiveCourse(),
                object : BaseGfSubscriber<List<StudentLiveCourseResp>>() {
                    override fun onNewSuccess(data: List<StudentLiveCourseResp>?) {
                        if (data != null && !data.isEmpty()) {
                            liveCourses.addAll(data)
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: List<StudentLiveCourseResp>?, hasShowToast: Boolean) {}
                })
        )
    }

    companion object {
        @JvmStatic
        fun start(context :Context){
            val intent = Intent(context, CurriculumScheduleActivity::class.java)
            context.startActivity(intent)
        }
    }
}

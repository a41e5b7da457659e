/*
 * Builds a Sunday-to-Saturday strip of seven day cells, marks each day as before, after or today,
 * and, when logged in, fetches that week's schedule so each day carries its own course list.
 * setData drives the flow: getCalendarDate fills calendarItems plus startDate and endDate,
 * refreshItems pushes the seven beans into the bound cells, and the network callback tags days
 * with courses and redraws. A cell click reaches selectItem, which makes that day the only checked
 * one, redraws, and hands its courses to the refresh listener. calendarItems holds seven entries
 * only after setData, so setData must run before refreshItems or any cell click.
 */
package com.syvatro.live.control.tab.learn.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.synolor.common.network.bean.gf.LearnCalendarItemBean
import com.synolor.common.network.bean.response.gf.CurriculumScheduleReq
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import com.syvatro.live.databinding.LearnCalendarViewBinding
import java.util.ArrayList
import java.util.Calendar

class LearnCalendarView:LinearLayout {

    private lateinit var mBinding: LearnCalendarViewBinding
    private var hostContext: Context? = getContext()
    /**
     * Shared week state, index 0 being Sunday; the cell views, the course lookup and the click
     * handling all read and mutate these same beans.
     */
    private val calendarItems: MutableList<LearnCalendarItemBean> = ArrayList()
    private var isLogin = false

    /**
     * Both hold yyyy-MM-dd strings for the first and last day of the week and become the request
     * range for the schedule call.
     */
    private var startDate = ""
    private var endDate = ""
    private var refreshListener:OnCalendarViewRefreshListener? = null

    /**
     * Receives the courses of the checked day, or an empty list when no day is checked or the
     * checked day has none.
     */
    interface OnCalendarViewRefreshListener{
        fun onListener(list:List<OfflineCourseResp>)
    }

    constructor(context: Context):this(context,null)

    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,0)

    /**
     * Inflating and wiring clicks in the constructor means the binding exists before setData calls
     * refreshItems.
     */
    constructor(context: Context,attrs: AttributeSet?,defStyle:Int):super(context, attrs,defStyle){
        inflateLayout()
    }

    /**
     * 获取当前周的时间
     */
    @SuppressLint("SuspiciousIndentation")
    private fun getCalendarDate() {
        // Clearing first keeps repeated setData calls from appending a second week after the
        // first.
        calendarItems.clear()
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.SUNDAY
        // Get the Date of the  current week
        cal.add(Calendar.DATE, 1 - cal[Calendar.DAY_OF_WEEK])
        val calendar = Calendar.getInstance()
        // compare full dates so weeks spanning two months are classified correctly
        val today = DateUtils.formateDate(calendar.time, "yyyy-MM-dd")
        for (i in 0..6) {
            val dayName = DateUtils.formateDate(cal.time, "dd")
            val date = DateUtils.formateDate(cal.time, "yyyy-MM-dd")
           if (i == 0) startDate = date
           if (i == 6) endDate = date
            val item = LearnCalendarItemBean()
            item.day = dayName
            item.date = date
            // Plain string comparison works because zero-padded yyyy-MM-dd sorts chronologically,
            // e.g. "2024-11-30" < "2024-12-01" across the month boundary.
            if (date < today) {
                item.isBefore = true
            } else if (date > today) {
                item.isAfter = true
            } else { // today
                item.isToday = true
                // Today starts checked, so after the fetch the listener receives today's courses
                // without any click.
                item.isChecked = true
            }
            calendarItems.add(item)
            cal.add(Calendar.DATE, 1)
        }
    }

    private fun getCalendarDateTest() {
        startDate = "2024-12-01"
        endDate = "2024-12-07"

        var item = LearnCalendarItemBean()
        item.day = "01"
        item.date = "2024-12-01"
        item.isBefore = true
        calendarItems.add(item)

        item = LearnCalendarItemBean()
        item.day = "02"
        item.date = "2024-12-02"
        item.isBefore = true
        calendarItems.add(item)

        item = LearnCalendarItemBean()
        item.day = "03"
        item.date = "2024-12-03"
        item.isBefore = true
        calendarItems.add(item)

        item = LearnCalendarItemBean()
        item.day = "04"
        item.date = "2024-12-04"
        item.isBefore = true
        item.isToday = true
        item.isChecked = true
        calendarItems.add(item)

        item = LearnCalendarItemBean()
        item.day = "05"
        item.date = "2024-12-05"
        item.isAfter = true
        calendarItems.add(item)

        item = LearnCalendarItemBean()
        item.day = "06"
        item.date = "2024-12-06"
        item.isAfter = true
        calendarItems.add(item)

        item = LearnCalendarItemBean()
        item.day = "07"
        item.date = "2024-12-07"
        item.isAfter = true
        calendarItems.add(item)

    }

    /**
     * Only the first checked item is used; selectItem and getCalendarDate each leave at most one
     * checked.
     */
    private fun getCurrentDateCourseList() {
        val list = ArrayList<LearnCalendarItemBean>()
        calendarItems.forEach {
            if (it.isChecked)
                list.add(it)
        }
        val list1 = ArrayList<OfflineCourseResp>()
        if (list.isEmpty()) {
            refreshListener?.onListener(list1)
            return
        }
        val currentCourseList = list[0].currentCourseList
        if (currentCourseList.isNullOrEmpty()) {
            refreshListener?.onListener(list1)
        } else {
            refreshListener?.onListener(currentCourseList)

        }

    }
    /**
      * 课表时间
      */
    private fun getCurriculumScheduleDate() {
        val curriculumScheduleReq = CurriculumScheduleReq()
        curriculumScheduleReq.startDate = startDate
        curriculumScheduleReq.endDate = endDate
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getCurriculumScheduleDateAPI(
                curriculumScheduleReq
            ),
            object : BaseGfSubscriber<List<OfflineCourseResp>>() {
                // Each day gets the courses whose courseDate string equals its date exactly, so
                // both sides must use the same yyyy-MM-dd format. On a null or empty result the
                // days keep their earlier flags, yet the cells still redraw and the listener still
                // fires.
                override fun onNewSuccess(dataList: List<OfflineCourseResp>?) {
                    if(!dataList.isNullOrEmpty()) {
                        for(item in calendarItems) {
                            val temlist = ArrayList<OfflineCourseResp>()
                            dataList.forEach {
                                if (it.courseDate == item.date) {
                                    temlist.add(it)
                                }
                            }
                            // isHasCourse is tied to the list just built, so a day with no
                            // matching course is reset to false on each successful fetch.
                            item.isHasCourse = temlist.isNotEmpty()
                            item.currentCourseList = temlist

                        }

                    }
                    refreshItems()
                    getCurrentDateCourseList()

                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<OfflineCourseResp>?,
                    hasShowToast: Boolean
                ) {

                }
            })
    }
    fun inflateLayout() {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.learn_calendar_view, this, true)
        bindClickListeners()
    }

    /**
     * Each of the seven cells reports its own position, which selectItem uses as an index into
     * calendarItems.
     */
    fun bindClickListeners() {
        mBinding.calendarItem1.setOnItemClickListener(object : LearnCalendarItemView.OnCalendarItemClickListener {
            override fun onClick(position: Int) {
                selectItem(position)
            }
        })
        mBinding.calendarItem2.setOnItemClickListener(object : LearnCalendarItemView.OnCalendarItemClickListener {
            override fun onClick(position: Int) {
                selectItem(position)
            }
        })
        mBinding.calendarItem3.setOnItemClickListener(object : LearnCalendarItemView.OnCalendarItemClickListener {
            override fun onClick(position: Int) {
                selectItem(position)
            }
        })
        mBinding.calendarItem4.setOnItemClickListener(object : LearnCalendarItemView.OnCalendarItemClickListener {
            override fun onClick(position: Int) {
                selectItem(position)
            }
        })
        mBinding.calendarItem5.setOnItemClickListener(object : LearnCalendarItemView.OnCalendarItemClickListener {
            override fun onClick(position: Int) {
                selectItem(position)
            }
        })
        mBinding.calendarItem6.setOnItemClickListener(object : LearnCalendarItemView.OnCalendarItemClickListener {
            override fun onClick(position: Int) {
                selectItem(position)
            }
        })
        mBinding.calendarItem7.setOnItemClickListener(object : LearnCalendarItemView.OnCalendarItemClickListener {
            override fun onClick(position: Int) {
                selectItem(position)
            }
        })
    }

    /**
     * Exactly the item at position becomes checked; a position outside 0..6 unchecks every day and
     * the listener then gets an empty list.
     */
    fun selectItem(position: Int) {
        var i = 0
        calendarItems.forEach {
            it.isChecked = (i == position)
            i++
        }
        refreshItems()
        getCurrentDateCourseList()
    }
    /**
     * Cell n always shows calendarItems[n]; this throws if the list holds fewer than seven
     * entries.
     */
    fun refreshItems() {
        mBinding.calendarItem1.setValue(calendarItems[0],0, isLogin)
        mBinding.calendarItem2.setValue(calendarItems[1],1, isLogin)
        mBinding.calendarItem3.setValue(calendarItems[2],2, isLogin)
        mBinding.calendarItem4.setValue(calendarItems[3],3, isLogin)
        mBinding.calendarItem5.setValue(calendarItems[4],4, isLogin)
        mBinding.calendarItem6.setValue(calendarItems[5],5, isLogin)
        mBinding.calendarItem7.setValue(calendarItems[6],6, isLogin)

    }

    /**
     * When not logged in the week is drawn but no request is made and the listener is not called.
     */
    fun setData(isLogin: Boolean) {
        this.isLogin = isLogin
        getCalendarDate()
        refreshItems()
        if (this.isLogin) {
            getCurriculumScheduleDate()
        }
    }

    fun setOnCalendarViewRefreshListener(listener: OnCalendarViewRefreshListener) {
        refreshListener = listener
    }
}

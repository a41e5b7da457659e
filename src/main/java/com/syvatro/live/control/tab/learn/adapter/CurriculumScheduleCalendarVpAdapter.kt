/*
 * Builds a month calendar that pages without a practical end in either direction. Each page
 * position maps to a month offset from the current month. Binding a page builds a 42-cell day
 * grid, shows it in a seven-column grid adapter and requests that month's courses to mark which
 * days have any. Tapping a day makes it the only checked cell and sends that day's courses, with
 * the offset, to checkedChangeListener; tapping a cell from a neighbouring month calls onPrev or
 * onNext instead. The latest cell list for each offset is kept in monthCache for callers.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.CurriculumScheduleInfo
import com.synolor.common.network.bean.response.gf.CurriculumScheduleReq
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import java.util.Calendar

class CurriculumScheduleCalendarVpAdapter(val context: Context) : RecyclerView.Adapter<CurriculumScheduleCalendarVpAdapter.MyViewHolder>() {

    private var expanded = true
    /**
     * Read only when a cell is tapped, so it can be set or replaced after pages are bound.
     */
    var checkedChangeListener: OnCheckedChangeListener? = null

    /**
     * Rebinds one page, which rebuilds its cells, resets its selection and requests its courses
     * again.
     */
    fun onRefersh(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Cell lists keyed by month offset; each bind or day tap stores the list for that offset and
     * replaces any earlier one.
     */
    private val monthCache = mutableMapOf<Int, MutableList<CurriculumScheduleInfo>>()

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_curriculum_schedule_calendar_vp, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Int.MAX_VALUE / 2 = 1073741823 is the page for the current month, so position 1073741822
        // gives offset -1, the previous month.
        val offset = position - (Int.MAX_VALUE / 2)
        Log.e("calc", "onBindViewHolder offset: $offset")
        val calendar = Calendar.getInstance()
        //偏移
        calendar.add(Calendar.MONTH, offset)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        bindMonth(holder, offset)
    }

    /**
     * Builds the cells for the month that is offset months from now: firstDayOfWeek - 1 cells from
     * the previous month, one cell per day, then next-month cells until there are 42 (six rows of
     * seven).
     */
    fun bindMonth(holder: MyViewHolder, offset: Int) {
        val calendar = Calendar.getInstance()
        val list = mutableListOf<CurriculumScheduleInfo>()
        //不为当前月,偏移
        val current = offset == 0
        // For offset 0 the calendar keeps today's date, which currentDay needs for the before,
        // after and today flags.
        if (!current) {
            calendar.add(Calendar.MONTH, offset)
        }

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        val firstDayOfWeek = DateUtils.getFirstDayWeek(year, month)//1号是周几
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)//当前月的最后一天
        //年月
        val yearAndMonth = "${year}年${month + 1}月"//当前月份
        //一月有1-31天
        /**
         * 星期天 = 1
         * 星期一 = 2
         * 星期二 = 3
         * 星期三 = 4
         * 星期四 = 5
         * 星期五 = 6
         * 星期六 = 7
         * 对应1-7一行，一个月就会有6行
         */
        //1号不是周日,前面补上个月的几天
        if (firstDayOfWeek > 1) {
            // Adds firstDayOfWeek - 1 cells that count up to the previous month's last day; with
            // firstDayOfWeek 4 and a 31-day previous month this gives 29, 30, 31.
            for (index in firstDayOfWeek - 2 downTo 0) {
                val info = CurriculumScheduleInfo()
                info.day = (getDaysInMonth(offset) - index).toString()
                info.isPrev = true
                list.add(info)
            }
        }
        var firstDate = ""
        var lastDate = ""
        for (index in 1..lastDay) {
            // Moves the calendar to each day so the formatted date matches that cell; the first
            // and last dates become the course request range.
            calendar.set(year, month, index)
            val date = DateUtils.formateDate(calendar.time, "yyyy-MM-dd")
            if (index == 1) {
                firstDate = date
            }
            if (index == lastDay) {//最后一天，肯定是当前月里的，因为是最后一天
                lastDate = date
            }
            val info = CurriculumScheduleInfo()
            info.day = index.toString()
            info.date = date
            //当前天
            val dateDay = DateUtils.formateDate(calendar.time, "d")
            if (current) {//本月,与今天比较
                if (dateDay.toInt() < currentDay) {
                    info.isBefore = true
                } else if (dateDay.toInt() > currentDay) {
                    info.isAfter = true
                } else {
                    info.isToday = true
                    info.isChecked = true
                }
            } else {
                //非本月,按偏移判断
                if (offset < 0) {
                    info.isBefore = true
                }
                if (offset > 0) {
                    info.isAfter = true
                }
                if (dateDay.toInt() == 1) {//当前月的第一天
                    info.isChecked = true
                }
            }
            list.add(info)
        }
        // Pads the grid to six weeks; 3 leading cells plus 31 days make 34, so 8 cells numbered 1
        // to 8 follow.
        if (list.size < 42) {//一个月是6行
            val before = 42 - list.size//统计最后下一个月的天数
            for (index in 1..before) {
                val info = CurriculumScheduleInfo()
                info.day = index.toString()
                info.isNext = true
                list.add(info)
            }
        }


        monthCache[offset] = list

        // Each bind gives the page a new grid adapter over this list, with seven cells per row.
        val adapter = CurriculumScheduleCalendarAdapter(context, list)
        val layoutManager = GridLayoutManager(context, 7)
        holder.recyclerView.layoutManager = layoutManager
        holder.recyclerView.adapter = adapter

        //日期接口
        val courseReq = CurriculumScheduleReq()
        courseReq.startDate = firstDate
        courseReq.endDate = lastDate
        // Courses are requested from the 1st to the last day of this month only; spill-over cells
        // get no date here, so they never match a course.
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi
                .getCurriculumScheduleDateAPI(courseReq), object : BaseGfSubscriber<List<OfflineCourseResp>>() {

            // Tags each cell with the courses whose courseDate equals its date string; the grid is
            // refreshed even when the response is empty.
            override fun onNewSuccess(dataList: List<OfflineCourseResp>?) {
                if (!dataList.isNullOrEmpty()) {
                    for (it1 in list) {//以日期为准
                        val currentCourseList = dataList.filter { it.courseDate == it1.date }
                        it1.isHasCourse = currentCourseList.isNotEmpty()
                        it1.currentCourseList = currentCourseList
                    }
                }
                adapter.notifyDataSetChanged()
            }

            // On failure the cells keep no course data and nothing is refreshed.
            override fun onNewFailed(errCode: Int, msg: String, data: List<OfflineCourseResp>?, hasShowToast: Boolean) {
            }
        })

        adapter.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Spill-over cells are not selected; they report this page's year-and-month label
                // so the listener can page.
                if (list[position].isPrev) {
                    checkedChangeListener?.onPrev(yearAndMonth)
                    return
                }
                if (list[position].isNext) {
                    checkedChangeListener?.onNext(yearAndMonth)
                    return
                }
                // Single selection: only the tapped cell stays checked.
                list.forEachIndexed { index, it ->
                    it.isChecked = index == position
                }

                monthCache[offset] = list
                adapter.notifyDataSetChanged()
                //更新数据
                dispatchCurrentCourses(list, offset)
            }
        })
    }

    /**
     * Returns the day count of the month before the one mPos months from now; for offset 0 in
     * March that is February's 28 or 29.
     */
    fun getDaysInMonth(mPos: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, mPos - 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Takes the first checked cell's date and gathers the courses of every cell with that date,
     * then passes them and offset to the listener. It returns without calling the listener if no
     * cell is checked or the date is empty.
     */
    fun dispatchCurrentCourses(mClockInRecordList: List<CurriculumScheduleInfo>, offset: Int) {
        Log.e("calc", "setCurrentCourseList2 offset: $offset")
        val currentCourseList = mutableListOf<OfflineCourseResp>()
        val list = mClockInRecordList.filter { it.isChecked }

        Log.e("calc", "setCurrentCourseList2 list: $list")
        if (list.isEmpty()) return
        val date = list[0].date
        Log.e("calc", "setCurrentCourseList2 currenctDate: $date")

        if (TextUtils.isEmpty(date)) return

        for (it in mClockInRecordList) {
            if (it.date == date) {
                Log.e("calc", "setCurrentCourseList2 currentCourseList: ${it.currentCourseList}")
                if (!it.currentCourseList.isNullOrEmpty()) {
                    currentCourseList.addAll(it.currentCourseList!!)
                }
            }
        }
        Log.e("calc", "setCurrentCourseList2 mOnCheckedChangeListener: ${checkedChangeListener}")


        checkedChangeListener?.onCurrenDate(currentCourseList, offset)
    }

    /**
     * Positions run from 0 to Int.MAX_VALUE - 1, which gives about 1073741823 months on either
     * side of the current one.
     */
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    /**
     * Returns null for an offset whose page has not been bound yet.
     */
    fun getList(pos: Int) = monthCache[pos]

    fun getMutableMap() = monthCache

    /**
     * Rebinds every page, which rebuilds its cells and sends its course request again.
     */
    fun setExpand(isExpand: Boolean) {
        this.expanded = isExpand
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onCheckedChangeListener: OnCheckedChangeListener) {
        checkedChangeListener = onCheckedChangeListener
    }

    /**
     * onCurrenDate gets the chosen day's courses and the month offset; onPrev and onNext get the
     * label of the page that was tapped.
     */
    interface OnCheckedChangeListener {
        fun onCurrenDate(courseList: List<OfflineCourseResp>, offset: Int)
        fun onPrev(yearAndMonth:String)
        fun onNext(yearAndMonth:String)
    }
}

/*
 * Feeds a ListView with one row per lesson. Each row shows the lesson number, a status button and,
 * when the lesson has a report list, a nested RecyclerView of report rows. setData replaces the
 * backing list. getView then either reuses the ViewHolder stored in a recycled row's tag or
 * inflates a new row and stores its holder there, and rebinds the row to the lesson at that
 * position. Each bind swaps the holder's current lesson, which the button listener reads at click
 * time. It also builds a fresh ReportAdapter that passes the lesson to each report row, so report
 * clicks can branch on the report's status and type.
 */
package com.syvatro.live.control.curriculum.live.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.live.liveroom.LiveVideoActivity
import com.syvatro.live.control.webreport.LiveReportWebActivity

class LiveCurriculumDetailAdapter : BaseAdapter() {
    /**
     * Replaced as a whole by setData, which does not notify the list. New rows show only after the
     * ListView asks for views again.
     */
    private var lessons = arrayListOf<LiveCurriculumDetailBO.LiveLessonBO>()
    override fun getCount(): Int = lessons.size

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val context = parent?.context
        // A non-null convertView is expected to carry the ViewHolder stored in its tag when it was
        // inflated below. The cast throws if the tag holds anything else.
        return convertView?.let {
            // Reuse the holder stored on the recycled view
            (it.tag as ViewHolder).apply {
                setViewsContent(lessons[position])
            }.let {
                convertView
            }
        } ?: let {
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_curriculum_detail_lesson_item, parent, false)).apply {
                getConvertView().tag = this
                setViewsContent(lessons[position])
            }.let {
                it.getConvertView()
            }
        }.apply {
            // Padding is set on every call because a recycled view may have been the last row
            // before. With 5 lessons, position 4 gets 16.5dp bottom padding and positions 0 to 3
            // get 3dp.
            if (position == count - 1) {
                setPadding(paddingLeft, paddingTop, paddingRight, DisplayUtil.dp2px(context, 16.5f))
            } else {
                setPadding(paddingLeft, paddingTop, paddingRight, DisplayUtil.dp2px(context, 3f))
            }
        }
    }

    /**
     * A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
     * reference.
     */
    fun setData(lessonList: ArrayList<LiveCurriculumDetailBO.LiveLessonBO>?) {
        lessons = lessonList ?: arrayListOf()
    }

    /**
     * Holds one row's view and the lesson currently bound to it. The same holder is rebound each
     * time the row is recycled.
     */
    inner class ViewHolder(private val itemView: View) {
        /**
         * Starts as an empty lesson so the click listener has a value before the first bind. Each
         * setViewsContent call overwrites it.
         */
        var lesson: LiveCurriculumDetailBO.LiveLessonBO = LiveCurriculumDetailBO.LiveLessonBO()
        /**
         * Created once per holder, it reads lesson when clicked, so a recycled row acts on the
         * lesson it was last bound to. Statuses 1, 4 and 5 show a toast, 2 and 3 both open
         * LiveVideoActivity with the lesson's ids, and any other status does nothing.
         */
        private val clickListener = object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                val context = getConvertView().context
                when(lesson.status){
                    1->{
                        XToast.show(context, "课前15分钟开始才能进入课室", null, 0, 1)
                    }
                    2-> {
                        LiveVideoActivity.start(context, lesson.classId, lesson.courseId, lesson.courseNum, lesson.mainClassId,lesson.contractProductId)
                        HashMap<String, String>().apply {
                            put("SourcePage", "课次列表")
                        }
                    }
                    3-> {
                        LiveVideoActivity.start(context, lesson.classId, lesson.courseId, lesson.courseNum, lesson.mainClassId,lesson.contractProductId)
                        HashMap<String, String>().apply {
                            put("SourcePage", "课次列表")
                        }
                        //直播回放
                    }
                    4->{
                        XToast.show(context, "课次扣费不成功，暂无法查看回放", null, 0, 1)
                    }
                    5->{
                        XToast.show(context, "回放视频生成中，请稍候", null, 0, 1)
                    }
                }
            }

        }
        /**
         * The listener is attached once per holder here, so it must read the mutable lesson field
         * rather than capture a lesson.
         */
        init {
            itemView.findViewById<TextView>(R.id.mStatusBtnTv).setOnClickListener(clickListener)
        }
        fun getConvertView(): View {
            return itemView
        }

        /**
         * A null lesson binds an empty one. Statuses 4 and 5 reuse the disabled colors of status 1
         * with different text, and any status outside 1 to 5 hides the button. Each branch sets
         * visibility itself because a recycled row may have had the button hidden.
         */
        fun setViewsContent(liveLessonBO: LiveCurriculumDetailBO.LiveLessonBO?) {
            lesson = liveLessonBO ?: LiveCurriculumDetailBO.LiveLessonBO()
            val context = itemView.context
            val resources = context.resources
            itemView.findViewById<TextView>(R.id.mLessonNameTv).text = "第${lesson.courseNum}次课"
            when(lesson.status){
                1->{
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).text = "待上课"
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setTextColor(resources.getColor(R.color.common_minor_button_text_dis))
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setBackgroundResource(R.drawable.common_bg_minor_btn_dis)
                }
                2->{
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).text = "进入课室"
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setTextColor(resources.getColor(R.color.common_button_text))
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setBackgroundResource(R.drawable.common_sel_btn)
                }
                3->{
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).text = "看回放"
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setTextColor(resources.getColor(R.color.common_minor_button_text))
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setBackgroundResource(R.drawable.common_sel_minor_btn)
                }
                4,5->{
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).text = "看回放"
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setTextColor(resources.getColor(R.color.common_minor_button_text_dis))
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).setBackgroundResource(R.drawable.common_bg_minor_btn_dis)
                }
                else->{
                    itemView.findViewById<TextView>(R.id.mStatusBtnTv).visibility = View.GONE
                }
            }

            // A new ReportAdapter and layout manager are set on every bind, so a recycled row
            // never shows an earlier lesson's reports. A non-null but empty list leaves the
            // RecyclerView visible with no rows.
            if (lesson.reportList != null) {
                val reportAdapter = ReportAdapter().apply {
                    setData(lesson.reportList!!)
                    setSourceData(lesson)
                }
                itemView.findViewById<RecyclerView>(R.id.mReportRv).adapter = reportAdapter
                itemView.findViewById<RecyclerView>(R.id.mReportRv).layoutManager = LinearLayoutManager(context)
                itemView.findViewById<RecyclerView>(R.id.mReportRv).visible()
            } else {
                itemView.findViewById<RecyclerView>(R.id.mReportRv).adapter = null
                itemView.findViewById<RecyclerView>(R.id.mReportRv).layoutManager = null
                itemView.findViewById<RecyclerView>(R.id.mReportRv).gone()
            }
        }

    }

    /**
     * Lists one lesson's reports. sourceData is the owning lesson, passed to every ReportHolder's
     * click handler along with the report.
     */
    inner class ReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var reports = arrayListOf<LiveCurriculumDetailBO.LiveLessonBO.Report>()
        private var sourceData = LiveCurriculumDetailBO.LiveLessonBO()
        override fun getItemCount(): Int = reports.size

        /**
         * onCreateViewHolder only ever creates ReportHolder, so this check passes for every row.
         * The listener is set again on each bind, so a reused holder acts on its current report.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ReportHolder) {
                val report = reports[position]
                holder.setViewsContent(report)
                holder.setClickEvent(sourceData, report)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ReportHolder(parent)
        }

        /**
         * Kept by reference. setSourceData does not notify, but in the shown use both setters run
         * before the adapter is attached, so the first bind already sees the lesson.
         */
        fun setData(list: ArrayList<LiveCurriculumDetailBO.LiveLessonBO.Report>) {
            reports = list
            notifyDataSetChanged()
        }

        fun setSourceData(data: LiveCurriculumDetailBO.LiveLessonBO) {
            sourceData = data
        }
    }

    /**
     * Inflates its row from the parent's context with attachToRoot false, leaving the RecyclerView
     * to add it.
     */
    inner class ReportHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_live_curriculum_more, parent, false)) {
        fun setClickEvent(sourceData: LiveCurriculumDetailBO.LiveLessonBO, data: LiveCurriculumDetailBO.LiveLessonBO.Report) {
            itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Statuses 0 and 1 open the report page only when reportType equals
                    // "NoticeKTBG" exactly (case-sensitive ==). Other report types at those
                    // statuses, and any status beyond 0 to 3, show the in-app store dialog, while
                    // 2 and 3 show a toast.
                    when (data.status) {
                        0, 1 -> {
                            if (data.reportType == "NoticeKTBG") {
                                LiveReportWebActivity.start(itemView.context, data.reportUrl, data.shareContent)
                            } else {
                                UpdateInAppStoreHelper.showDialog(itemView.context)
                            }
                        }
                        2 -> {
                            XToast.show(itemView.context, "课堂报告正在生成，请稍等", null)
                        }
                        3 -> {
                            XToast.show(itemView.context, "未参与直播无法查看报告", null)
                        }
                        else -> {
                            UpdateInAppStoreHelper.showDialog(itemView.context)
                        }
                    }
                }

            })
        }

        /**
         * The title text is the same for every report. Status 1 hides the label and shows the
         * finish icon. Status 0 shows one label, and 2, 3 and any other status share a second
         * label. Every branch sets both views because holders are reused.
         */
        fun setViewsContent(data: LiveCurriculumDetailBO.LiveLessonBO.Report) {
            itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "课堂报告"

            when (data.status) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                    itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未查看"
                    itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                }
                1 -> {
                    itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
                    itemView.findViewById<ImageView>(R.id.mFinishIv).visible()
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                    itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未生成"
                    itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                }
                3 -> {
                    itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                    itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未生成"
                    itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                    itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未生成"
                    itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                }

            }
        }

    }
}

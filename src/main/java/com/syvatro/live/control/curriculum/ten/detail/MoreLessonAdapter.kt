/*
 * Adapter that shows one tappable card for each entry of the lesson's moreArrayList, where an
 * entry is either a WorkDetail or a ReportDetail. onBindViewHolder picks a binder by the entry's
 * runtime type. Each binder sets the card's label, colors and an optional badge, then attaches a
 * debounced click handler. Clicks go to the listener given through setOnItemClickListener, which
 * receives the tapped position and the whole lesson data rather than the single entry.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class MoreLessonAdapter(private val context: Context,
                        private var lessonData: TenCurriculumDetailLessonData) : RecyclerView.Adapter<MoreLessonAdapter.MoreViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; each click handler reads it at click time
     * with a safe call, so taps before a listener is set do nothing, and a listener set after
     * binding still gets them.
     */
    private var onItemClickListener: OnMoreItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnMoreItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Only swaps the backing data; the RecyclerView is not notified here, so the caller has to
     * trigger a refresh before shown rows and the item count change.
     */
    fun setLessonData(data: TenCurriculumDetailLessonData) {
        lessonData = data
    }

    /**
     * Returns 0 when CollectionsUtil reports moreArrayList as empty, otherwise the list size, so
     * three entries give three cards.
     */
    override fun getItemCount(): Int {
        return if (CollectionsUtil.isEmpty(lessonData.moreArrayList)) {
            0
        } else lessonData.moreArrayList!!.size
    }

    class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_teaching_more, parent, false)
        return MoreViewHolder(view)
    }

    /**
     * 回调信息
     */
    interface OnMoreItemClickListener {
        fun onWorkType2Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onWorkType3Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onWorkType4Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onWorkType5Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onWorkType6Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onReportClick(position: Int, data: TenCurriculumDetailLessonData)
        fun onWorkType18Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onWorkType19Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onWorkType24Click(position: Int, data: TenCurriculumDetailLessonData)
        fun onUnsupportedWorkClick()
    }

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        // Reads from the current lessonData, so the list must still have at least as many entries
        // as the count last reported by getItemCount.
        val `object` = lessonData.moreArrayList!![position]
        if (`object` is TenCurriculumDetailLessonData.WorkDetail) {
            bindWorkDetail(position, holder, `object`)
        } else if (`object` is TenCurriculumDetailLessonData.ReportDetail) {
            bindReportDetail(position, holder, `object`)
        }

    }

    private fun bindWorkDetail(position: Int, holder: MoreViewHolder, data: TenCurriculumDetailLessonData.WorkDetail) {
        // A status of exactly 1 shows the badge with the get_it text and a dimmed card; null or
        // any other value hides the badge and uses a white card with dark text. Both branches set
        // the badge, background and text color, so a recycled card does not keep the look of its
        // previous entry.
        if (data.status == null || data.status != 1) {
            holder.itemView.findViewById<TextView>(R.id.mNoFinishTv).visibility = View.GONE
            holder.itemView.findViewById<CardView>(R.id.mRootLayout).setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(ContextCompat.getColor(context, R.color.cr_2b2b2b))
        } else {
            holder.itemView.findViewById<TextView>(R.id.mNoFinishTv).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.mNoFinishTv).text = context.resources.getString(R.string.get_it)
            holder.itemView.findViewById<CardView>(R.id.mRootLayout).setCardBackgroundColor(Color.parseColor("#f4f4f8"))
            holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(ContextCompat.getColor(context, R.color.cr_9e9e9e))
        }

        holder.itemView.findViewById<TextView>(R.id.mContentTv).text = data.workTypeName

        // The handler captures the position from this bind and maps workType to a listener method:
        // 2, 3, 4, 5, 6, 18, 19 and 24 each have their own callback, and any other value, such as
        // 7, goes to onUnsupportedWorkClick with neither position nor data.
        holder.itemView.findViewById<CardView>(R.id.mRootLayout).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val workType = data.workType
                when (workType) {
                    2 -> onItemClickListener?.onWorkType2Click(position, lessonData)
                    3 -> onItemClickListener?.onWorkType3Click(position, lessonData)
                    4 -> onItemClickListener?.onWorkType4Click(position, lessonData)
                    5 -> onItemClickListener?.onWorkType5Click(position, lessonData)
                    6 -> onItemClickListener?.onWorkType6Click(position, lessonData)
                    18 -> onItemClickListener?.onWorkType18Click(position, lessonData)
                    19 -> onItemClickListener?.onWorkType19Click(position, lessonData)
                    24 -> onItemClickListener?.onWorkType24Click(position, lessonData)
                    else -> onItemClickListener?.onUnsupportedWorkClick()
                }
            }
        })
    }

    private fun bindReportDetail(position: Int, holder: MoreViewHolder, reportDetail: TenCurriculumDetailLessonData.ReportDetail) {
        // The badge rule is the reverse of work entries: a readFlag of exactly 0 shows the badge
        // with the observation_report_view text and the dimmed style, while null or any nonzero
        // value gives the plain white card.
        if (reportDetail.readFlag == null || reportDetail.readFlag != 0) {
            holder.itemView.findViewById<TextView>(R.id.mNoFinishTv).visibility = View.GONE
            holder.itemView.findViewById<CardView>(R.id.mRootLayout).setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(ContextCompat.getColor(context, R.color.cr_2b2b2b))
        } else {
            holder.itemView.findViewById<TextView>(R.id.mNoFinishTv).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.mNoFinishTv).text = context.resources.getString(R.string.observation_report_view)
            holder.itemView.findViewById<CardView>(R.id.mRootLayout).setCardBackgroundColor(Color.parseColor("#f4f4f8"))
            holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(ContextCompat.getColor(context, R.color.cr_9e9e9e))
        }


        // Report cards always show the same observation_report label, whatever the entry holds.
        holder.itemView.findViewById<TextView>(R.id.mContentTv).text = context.resources.getString(R.string.observation_report)

        holder.itemView.findViewById<CardView>(R.id.mRootLayout).setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(v: View) {
                // Each report card calls the same onReportClick with only the position and the
                // whole lesson data; the entry itself is not passed.
                onItemClickListener?.onReportClick(position, lessonData)
            }
        })
    }
}

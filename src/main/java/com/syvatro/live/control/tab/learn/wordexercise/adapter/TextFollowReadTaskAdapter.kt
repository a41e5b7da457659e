/*
 * Fills a RecyclerView with one summary header row followed by one row per task in the list. The
 * header shows the class name, a completed/total count and a percentage bar, where a task counts
 * as complete when its completionStatus is "1". Each task row is drawn either as a free-read entry
 * or as a numbered text entry, and taps are passed to the hosting TextFollowReadTaskActivity,
 * which must be the context given to the constructor. Because of the header, adapter position p
 * maps to data index p - 1, and setShowGetPointIcon converts back by adding one.
 */
package com.syvatro.live.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.gf.TextFollowReadTaskListResp
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordexercise.activity.TextFollowReadTaskActivity
import com.syvatro.live.databinding.ItemTextFollowTaskHeadBinding
import com.syvatro.live.databinding.ItemTextFollowTaskListBinding

class TextFollowReadTaskAdapter(private val mContext: Context,
                                private val mDataList: List<TextFollowReadTaskListResp>,
                                private val mClassName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerViewType: Int = 0
    private val normalViewType: Int = 1
    /**
     * Read only when binding the row at adapter position 1; changed through setShowGetPointIcon.
     */
    private var showGetPointIcon = false

    var enabled: Boolean = true

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty list still shows one row.
        return mDataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.binding.mtvClassName.text = mClassName
            // For example, 2 of 5 tasks complete gives "2/5" and progress 2 * 100 / 5 = 40;
            // integer division truncates, so 1 of 3 gives 33.
            val size = mDataList.filter { it.completionStatus == "1" }.size
            holder.binding.tvCompleteProgress.text = "$size/${mDataList.size}"

            // Skips the division when there are no tasks, which would otherwise divide by zero.
            if (mDataList.isEmpty()) {
                holder.binding.progressBar.progress = 0
            } else {
                holder.binding.progressBar.progress = (size * 100 / mDataList.size)
            }

        }

        if (holder is NormalViewHolder) {
            // Subtracts the header row to get the data index.
            val resp = mDataList[position - 1]

            if (resp.isFreeRead) {
                //自由跟读
                holder.binding.llText.gone()
                holder.binding.llFree.visible()
                if (resp.completionStatus == "1") {
                    holder.binding.ivCompleteTagFree.visible()
                    holder.binding.tvGoStudyFree.gone()
                } else {
                    holder.binding.ivCompleteTagFree.gone()
                    holder.binding.tvGoStudyFree.visible()
                }

                // The cast throws if the adapter was built with any other context.
                val activity = mContext as TextFollowReadTaskActivity
                holder.binding.root.setOnClickListener { activity.jumpToFreeReadActivity() }

            } else {
                holder.binding.llText.visible()
                holder.binding.llFree.gone()
                // The adapter position doubles as a 1-based task number, since the header takes
                // position 0.
                holder.binding.tvNum.text = position.toString()
                holder.binding.tvTitle.text = resp.title
                if (resp.subtitle.isNullOrEmpty()) {
                    holder.binding.tvSubTitle.gone()
                } else {
                    holder.binding.tvSubTitle.text = resp.subtitle
                    holder.binding.tvSubTitle.visible()
                }
                if (resp.completionStatus == "1") {
                    holder.binding.ivCompleteTag.visible()
                    holder.binding.tvGoStudy.gone()
                    holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course_normal)
                } else {
                    holder.binding.ivCompleteTag.gone()
                    holder.binding.tvGoStudy.visible()
                    holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
                }
                // Runs after the completion block so that, on the first task row, the points icon
                // can override the completion tag and the go-study label set above.
                if (position == 1) {
                    holder.binding.tvMode.visible()
                    if (showGetPointIcon) {
                        holder.binding.ivIntegral.visible()
                        holder.binding.tvGoStudy.gone()
                        holder.binding.ivCompleteTag.gone()
                    } else {
                        holder.binding.ivIntegral.gone()
                    }
                } else {
                    // Rows are recycled, so both views are hidden explicitly here to clear state
                    // left from position 1.
                    holder.binding.tvMode.gone()
                    holder.binding.ivIntegral.gone()
                }

                val activity = mContext as TextFollowReadTaskActivity
                // Passes the data index, not the adapter position, to the activity.
                holder.binding.root.setOnClickListener { activity.handleItemClick(position - 1) }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        if (viewType == headerViewType) {
            val binding = DataBindingUtil.inflate<ItemTextFollowTaskHeadBinding>(LayoutInflater.from(mContext),
                    R.layout.item_text_follow_task_head, parent, false)
            holder = HeaderViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ItemTextFollowTaskListBinding>(LayoutInflater.from(mContext),
                    R.layout.item_text_follow_task_list, parent, false)
            holder = NormalViewHolder(binding)
        }

        return holder
    }

    inner class HeaderViewHolder(val binding: ItemTextFollowTaskHeadBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NormalViewHolder(val binding: ItemTextFollowTaskListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 显示获取积分图标
     * @param index List index
     */
    fun setShowGetPointIcon(show: Boolean, index: Int) {
        /**
         * The flag is stored for the whole adapter, but the bind code applies it only at position
         * 1.
         */
        this.showGetPointIcon = show

        /**
         * index is a data index; adding one skips the header, so index 0 refreshes the first task
         * row.
         */
        notifyItemChanged(index + 1)
    }
}

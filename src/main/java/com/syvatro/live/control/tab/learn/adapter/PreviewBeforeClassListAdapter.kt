/*
 * Fills a RecyclerView with a class-name header followed by one row per PreviewBeforeClassResp, so
 * adapter positions are data indices shifted by one. onCreateViewHolder picks the header or row
 * layout from getItemViewType, and onBindViewHolder then fills the matching holder. Game rows
 * (eventType "1") pass clicks to the hosting PreviewBeforeClassActivity, video rows open a player
 * over every video in the list, and file rows open a PDF preview. All rows share the
 * showGetPointIcon flag, but only the first game row reads it, and setShowGetPointIcon updates it
 * and rebinds one row.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.enum_.FileTypeEnum
import com.synolor.common.network.bean.response.gf.PreviewBeforeClassResp
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.PdfPreviewActivity
import com.syvatro.live.control.tab.learn.activity.PreviewBeforeClassActivity
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.databinding.ItemPreviewBeforeClassBinding
import com.syvatro.live.databinding.ItemPreviewBeforeClassHeadBinding
import com.syvatro.live.video.SuperPlayerXhActivity

/**
 * 课前预习
 */
class PreviewBeforeClassListAdapter(
    private val mContext: Context,
    private val mDataList: List<PreviewBeforeClassResp>,
    private val mClassName: String,
    private val mMiniClassCourseId: String,
    private val contractProductId: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 显示拿积分图标
     */
    private var showGetPointIcon = false

    /**
     * headvie type
     */
    private var headerViewType = 0

    /**
     * 普通的view type
     */
    private val normalViewType = 1

    private var enabled = true

    /**
     * The extra item is the header at position 0, so an empty data list still shows one header
     * row.
     */
    override fun getItemCount(): Int {
        return mDataList.size + 1//头部
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else normalViewType
    }


    inner class HeaderViewHolder(val binding: ItemPreviewBeforeClassHeadBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class NormalViewHolder(val binding: ItemPreviewBeforeClassBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holders are matched by class rather than by position, and the two checks never both pass
     * because each holder is one of the two inner classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.binding.mtvClassName.text = mClassName
        }
        if (holder is NormalViewHolder) {
            // Undo the header offset: adapter position 3 reads mDataList[2].
            val currentPosition = position - 1
            val itemData = mDataList[currentPosition]
            if (itemData.eventType == "1") {//游戏
                holder.binding.tvName.text = "预习小游戏"
                holder.binding.iv.setImageResource(R.drawable.preview_game_type_tag)
                //列表中第一个eventType=1的条目
                val lastIndex =
                    mDataList.indexOfFirst { itemData ->
                        itemData.eventType == "1"
                    }
                // Only the first game row in the list can show the points icon. For example, with
                // eventType values ["2","1","1"], lastIndex is 1, so the row at index 2 always
                // falls to the completed or not-completed branch.
                if (currentPosition == lastIndex) {
                    if (showGetPointIcon) {
                        holder.binding.ivIntegral.visible()
                        //显示积分图标时隐藏已完成和未完成标签
                        holder.binding.ivCompleteTag.gone()
                        holder.binding.tvNoCompleteTag.gone()
                    } else {
                        holder.binding.ivIntegral.gone()
                        // isComplete chooses both the tag and the row background, so the two
                        // always match.
                        if (itemData.isComplete) {
                            holder.binding.ivCompleteTag.visible()
                            holder.binding.tvNoCompleteTag.gone()
                            holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
                        } else {
                            holder.binding.ivCompleteTag.gone()
                            holder.binding.tvNoCompleteTag.visible()
                            holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course_normal)
                        }
                    }
                } else {
                    //显示已完成或未完成标签
                    holder.binding.ivIntegral.gone()
                    if (itemData.isComplete) {
                        holder.binding.ivCompleteTag.visible()
                        holder.binding.tvNoCompleteTag.gone()
                        holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
                    } else {
                        holder.binding.ivCompleteTag.gone()
                        holder.binding.tvNoCompleteTag.visible()
                        holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course_normal)
                    }
                }
                // The cast requires mContext to be a PreviewBeforeClassActivity, and any other
                // Context throws ClassCastException on click. currentPosition is the data index,
                // not the adapter position.
                holder.binding.root.setOnClickListener {
                    (mContext as PreviewBeforeClassActivity).handleClickGame(currentPosition)
                }
            } else {
                //显示已完成或未完成标签
                holder.binding.ivIntegral.gone()
                if (itemData.isComplete) {
                    holder.binding.ivCompleteTag.visible()
                    holder.binding.tvNoCompleteTag.gone()
                    holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
                } else {
                    holder.binding.ivCompleteTag.gone()
                    holder.binding.tvNoCompleteTag.visible()
                    holder.binding.rlRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course_normal)
                }
                holder.binding.tvName.text = itemData.name
                // Types other than video and file get no icon set here, and their click handler is cleared.
                when (itemData.type) {
                    FileTypeEnum.VIDEO.type -> {//视频
                        holder.binding.iv.setImageResource(R.drawable.preview_list_item_icon)
                        //筛选出所有的视频
                        val videoList = mDataList.filter { filter ->
                            filter.type == "20"
                        }
                        // The start index is worked out on each click from the videoList captured
                        // when the row was bound.
                        holder.binding.rlRoot.setOnClickListener {
                            val index = videoList.indexOfLast { filterContent ->
                                filterContent.textbookPreviewId == itemData.textbookPreviewId
                            }.let {
                                // indexOfLast returns -1 when no video has this textbookPreviewId,
                                // so the player starts at 0, and a match at 0 also gives 0.
                                // Example: with video ids [a, b, c] and item c, the index is 2.
                                if (it <= 0) {
                                    0//搜索不到时取0
                                } else {
                                    it
                                }
                            }
                            // The player gets the whole filtered video list plus the start index
                            // rather than just this one video, and VideoPlayEnum.PREVIEW.type is
                            // passed as the play type.
                            SuperPlayerXhActivity.start(
                                mContext,
                                videoList,
                                mMiniClassCourseId,
                                index,
                                contractProductId,
                                VideoPlayEnum.PREVIEW.type
                            )
                        }
                    }
                    FileTypeEnum.FILE.type -> {//pdf
                        holder.binding.iv.setImageResource(R.drawable.sup_pdf2)
                        holder.binding.rlRoot.setOnClickListener {
                            // Only this row's file is passed, unlike the video case, which passes
                            // the whole list.
                            PdfPreviewActivity.start(
                                mContext,
                                itemData.name,
                                "pdf_preview",
                                mMiniClassCourseId,
                                itemData.textbookPreviewId
                            )
                        }
                    }
                    else -> holder.binding.rlRoot.setOnClickListener(null)
                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is one of the two values from getItemViewType, and any value other than
        // headerViewType gets the row layout. Inflating with attachToRoot false leaves attaching
        // the view to RecyclerView.
        return if (viewType == headerViewType) {
            HeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(mContext),
                    R.layout.item_preview_before_class_head,
                    parent,
                    false
                )
            )
        } else {
            NormalViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(mContext),
                    R.layout.item_preview_before_class,
                    parent,
                    false
                )
            )
        }

    }

    /**
     * 设置是否拿积分图标
     */
    fun setShowGetPointIcon(show: Boolean, index: Int) {
        this.showGetPointIcon = show
        // index is a data-list index, and adding one for the header maps it to the adapter
        // position, so index 0 rebinds position 1. Only that row is rebound, and the change is
        // visible only when index is the data index of the first game row, because no other row
        // reads the flag.
        notifyItemChanged(index + 1)//头部1个
    }


}

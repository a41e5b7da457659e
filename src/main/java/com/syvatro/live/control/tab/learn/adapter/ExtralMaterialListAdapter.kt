/*
 * Shows extra-material entries in a RecyclerView as one header row with the class name, followed
 * by one row per entry. Position 0 is the header, and every later position p reads dataList[p-1].
 * Each entry row takes its background and file-type icon from isOpenFlag and its type code, and
 * its open-timing label from openStatus. A click on an open entry starts the viewer activity for
 * its type, with arguments chosen by whether tabType equals "tab_text_book"; a click on a closed
 * entry shows a toast.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.gf.ExtraMaterialListResp
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.supinfo.SupImageActivity
import com.syvatro.live.control.tab.learn.activity.AudioPlayActivity
import com.syvatro.live.control.tab.learn.activity.PdfPreviewActivity
import com.syvatro.live.control.tab.learn.activity.PdfPreviewHasAudioActivity
import com.syvatro.live.control.tab.learn.constants.AudioPlayEnum
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.databinding.ItemExtraMaterialListBinding
import com.syvatro.live.databinding.ItemExtraMaterialsHeadBinding
import com.syvatro.live.video.SuperPlayerXhActivity

/**
 * 说明：课外资料
 */
class ExtralMaterialListAdapter(
    mContext: Context,
    mDataList: List<ExtraMaterialListResp>,
    mClassName: String,
    mTabType: String,
    miniClassCourseId: String,
    contractProductId: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor values are kept in private fields and read again on every bind and every
     * click.
     */
    private val context = mContext
    private val dataList = mDataList
    /**
     * These are the view type codes: 0 for the header and 1 for entries. onCreateViewHolder only
     * checks for headerViewType, so any other code gives an entry row.
     */
    private var headerViewType = 0
    private val normalViewType = 1
    private val className = mClassName
    private val tabType = mTabType
    private val miniClassCourseId = miniClassCourseId
    private val contractProductId = contractProductId

    var enabled = true

    /**
     * The +1 is the header slot. An empty dataList still gives one row, the header alone, and
     * three entries give four rows.
     */
    override fun getItemCount(): Int = dataList.size+1

    /**
     * Only the first position is the header, so the header stays on top however many entries there
     * are.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // The header row shows only the class name given to the constructor.
            holder.binding.mtvClassName.text = className
        }

        if (holder is NormalViewHolder) {
            // The index is shifted past the header, so position 1 reads dataList[0] and position 3
            // reads dataList[2].
            val itemData = dataList[position-1]
            holder.binding.tvName.text = itemData.name

            // Open and closed entries get different backgrounds, so entries that cannot be opened
            // look different from the rest.
            if (itemData.isOpenFlag) {
                holder.binding.llRoot.setBackgroundResource(R.drawable.bg_shape_course_item_tag_selected)
            } else {
                holder.binding.llRoot.setBackgroundResource(R.drawable.bg_shape_course_item_tag_sup_no_open)
            }

            // The type codes are 10 image, 20 video, 30 PDF and 40 audio, as the click handler's
            // comments show. For any other code the icon is not set, so a recycled holder keeps
            // the icon of the entry it showed before.
            when(itemData.type) {
                "10" -> {
                    if (itemData.isOpenFlag) {
                        holder.binding.mIvFileType.setImageResource(R.drawable.sup_img2)
                    } else {
                        holder.binding.mIvFileType.setImageResource(R.drawable.sup_img2_no)
                    }
                }

                "20" -> {
                    if (itemData.isOpenFlag) {
                        holder.binding.mIvFileType.setImageResource(R.drawable.suo_mp42)
                    } else {
                        holder.binding.mIvFileType.setImageResource(R.drawable.suo_mp42_no)
                    }
                }

                "30" -> {
                    if (itemData.isOpenFlag) {
                        holder.binding.mIvFileType.setImageResource(R.drawable.sup_pdf2)
                    } else {
                        holder.binding.mIvFileType.setImageResource(R.drawable.sup_pdf2_no)
                    }
                }

                "40" -> {
                    if (itemData.isOpenFlag) {
                        holder.binding.mIvFileType.setImageResource(R.drawable.sup_mp32)
                    } else {
                        holder.binding.mIvFileType.setImageResource(R.drawable.sup_mp32_no)
                    }
                }
            }

            //开放状态 1:课前开放 2:课后开放
            when(itemData.openStatus) {
                "1" -> {
                    holder.binding.mStvOpenOption.visibility = View.VISIBLE
                    holder.binding.mStvOpenOption.text = "课前开放"
                    holder.binding.mStvOpenOption.setTextColor(Color.parseColor("#A35EFF"))
                }

                "2" -> {
                    holder.binding.mStvOpenOption.visibility = View.VISIBLE
                    holder.binding.mStvOpenOption.text = "课后开放"
                    holder.binding.mStvOpenOption.setTextColor(Color.parseColor("#FF8600"))
                }

                else -> {
                    // Any other status, null included, hides the label. GONE is set explicitly
                    // because a recycled holder may still show a label from an earlier entry.
                    holder.binding.mStvOpenOption.visibility = View.GONE
                }
            }

            // The listener is set again on each bind and captures this itemData, so a click always
            // acts on the entry the row shows now.
            holder.binding.root.setOnClickListener {
                if (itemData.isOpenFlag) {
                    when(itemData.type) {
                        "10" -> {  //图片
                            // On the textbook tab, both the content resource id and the extra
                            // resource id are passed. Other tabs pass the extra resource id and an
                            // empty string in the last slot.
                            if (tabType == "tab_text_book") {
                                SupImageActivity.start(context, tabType, itemData.name, miniClassCourseId, itemData.textbookContentResourceId, itemData.textbookExtraResourceId)
                            } else {
                                SupImageActivity.start(context, tabType, itemData.name, miniClassCourseId, itemData.textbookExtraResourceId, "")
                            }
                        }

                        "20" -> {  //视频
                            if (tabType == "tab_text_book") {
                                // For video, the textbook tab uses EXTRA_TEXT and passes the
                                // content id and the extra id. Other tabs use EXTRA_CLASS and pass
                                // the extra id only.
                                SuperPlayerXhActivity.start(
                                    context,
                                    VideoPlayEnum.EXTRA_TEXT.type,
                                    contractProductId,
                                    miniClassCourseId,
                                    itemData.textbookContentResourceId,
                                    itemData.textbookExtraResourceId
                                )
                            } else {
                                SuperPlayerXhActivity.start(
                                    context,
                                    VideoPlayEnum.EXTRA_CLASS.type,
                                    contractProductId,
                                    miniClassCourseId,
                                    itemData.textbookExtraResourceId
                                )
                            }

                        }

                        "30" -> {   //PDF
                            if (tabType == "tab_text_book") {
                                // For PDF, the textbook tab opens the preview that has audio.
                                // Other tabs open the plain preview with the fixed tag
                                // "tab_min_class".
                                PdfPreviewHasAudioActivity.start(
                                    context,
                                    itemData.name,
                                    itemData.textbookExtraResourceId,
                                    miniClassCourseId
                                )
                            } else {
                                PdfPreviewActivity.start(
                                    context,
                                    itemData.name,
                                    "tab_min_class",
                                    miniClassCourseId,
                                    itemData.textbookExtraResourceId
                                )
                            }
                        }

                        "40" -> {   //音频
                            if (tabType == "tab_text_book") {
                                // The textbook tab plays audio as TEXT_BOOK, passing the content
                                // resource id and then the extra resource id.
                                AudioPlayActivity.startExtra(
                                    context,
                                    AudioPlayEnum.TEXT_BOOK.type,
                                    itemData.name,
                                    miniClassCourseId,
                                    itemData.textbookContentResourceId,
                                    className,
                                    itemData.textbookExtraResourceId,
                                    contractProductId
                                )
                            } else {
                                // The mini-class branch passes textbookExtraResourceId both in the
                                // slot the textbook branch uses for the content id and in the
                                // extra-id slot.
                                AudioPlayActivity.startExtra(
                                    context,
                                    AudioPlayEnum.MINI_CLASS.type,
                                    itemData.name,
                                    miniClassCourseId,
                                    itemData.textbookExtraResourceId,
                                    className,
                                    itemData.textbookExtraResourceId,
                                    contractProductId
                                )
                            }
                        }

                    }

                } else {
                    // Closed entries open nothing; the click only shows a "not open yet" toast.
                    XToast.show(context, "暂未开放", null)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Both layouts are inflated with attachToRoot false because RecyclerView attaches the item
        // view itself.
        if(viewType == headerViewType) {
            val binding : ItemExtraMaterialsHeadBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_extra_materials_head, parent, false )
            holder = HeaderViewHolder(binding)
        } else {
            val binding : ItemExtraMaterialListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_extra_material_list, parent, false)
            holder = NormalViewHolder(binding)
        }
        return holder
    }

    /**
     * Each holder exposes its data binding so onBindViewHolder can set views through it without
     * findViewById.
     */
    inner class HeaderViewHolder constructor (val binding: ItemExtraMaterialsHeadBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NormalViewHolder constructor (val binding : ItemExtraMaterialListBinding) : RecyclerView.ViewHolder(binding.root)


}

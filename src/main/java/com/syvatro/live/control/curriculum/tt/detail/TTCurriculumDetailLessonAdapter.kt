/*
 * Binds one RecyclerView row per entry of the lesson's moreArrayList, where an entry may be a
 * WorkDetail, a ReportDetail or a VideoDetail. All rows share one inflated layout, and binding
 * shows or hides its views by entry kind, work type and status instead of using separate view
 * types. Each kind's branch sets the visibility of the views it toggles explicitly, because a
 * recycled row keeps whatever the previous entry left. Taps go to the single optional
 * OnItemClickListener with the row position and the whole lesson data. A work type with no branch
 * shows the in-app store update dialog instead.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.SystemUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * The adapter needs a Context for inflating rows and reading string resources, and a lesson whose
 * moreArrayList supplies both the row count and the entries.
 */
class TTCurriculumDetailLessonAdapter(
    val context: Context,
    data: TTCurriculumDetailLessonData
) : RecyclerView.Adapter<TTCurriculumDetailLessonAdapter.ViewHolder>() {

    /**
     * The reference is kept as passed, with no copy. If moreArrayList changes, the RecyclerView
     * only sees it after a notify call on this adapter.
     */
    val lessonData: TTCurriculumDetailLessonData = data

    /**
     * Stays null until setOnItemClickListener is called. Every callback is invoked with ?., so
     * taps before then do nothing, except the unsupported-work-type tap, which opens the update
     * dialog directly.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Each callback gets the tapped row's index into moreArrayList plus the whole lesson data, so
     * the receiver looks the entry up itself. Work types 3, 24, 26, 6 and 5 map to toKTFX, toDCCG,
     * toZRPD, toKQYX and toZSGG. ReportDetail rows map to toXXBG and VideoDetail rows map to toLB.
     */
    interface OnItemClickListener {
        fun toDCCG(positionFromMoreArray: Int,data: TTCurriculumDetailLessonData)
        fun toKQYX(positionFromMoreArray: Int,data: TTCurriculumDetailLessonData)
        fun toKTFX(positionFromMoreArray: Int,data: TTCurriculumDetailLessonData)
        fun toZRPD(positionFromMoreArray: Int,data: TTCurriculumDetailLessonData)
        fun toXXBG(positionFromMoreArray: Int,data: TTCurriculumDetailLessonData)
        fun toZSGG(positionFromMoreArray: Int,data: TTCurriculumDetailLessonData)
        fun toLB(positionFromMoreArray: Int,data: TTCurriculumDetailLessonData)
    }

    /**
     * When SystemUtil.isEmpty reports the list empty, the count is 0 and size is never read.
     * Otherwise it is the list size, so every bound position is a valid index.
     */
    override fun getItemCount():Int{
        return if (SystemUtil.isEmpty(lessonData.moreArrayList)) 0 else lessonData.moreArrayList.size
    }

    /**
     * The holder caches no child views, so each bind looks every view up again with findViewById.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is always below getItemCount, so this index stays in range.
        val item = lessonData.moreArrayList[position]
        if (item is TTCurriculumDetailLessonData.WorkDetail){
            // The work type picks the icon and the name string, and chooses between mSupportGroup
            // and mUpdateText. For example, types 24 and 26 share the wordpass icon but set
            // different name strings.
            when(item.workType){
                3 -> {
                    holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_ktlx)
                    holder.itemView.findViewById<TextView>(R.id.mDetailName).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_ktlx_text)
                    holder.itemView.findViewById<Group>(R.id.mSupportGroup).visible()
                    holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
                }
                24 -> {
                    holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_wordpass_or_phonics)
                    holder.itemView.findViewById<TextView>(R.id.mDetailName).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_dccg_text)
                    holder.itemView.findViewById<Group>(R.id.mSupportGroup).visible()
                    holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
                }
                26 -> {
                    holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_wordpass_or_phonics)
                    holder.itemView.findViewById<TextView>(R.id.mDetailName).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_zrpd_text)
                    holder.itemView.findViewById<Group>(R.id.mSupportGroup).visible()
                    holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
                }
                6 -> {
                    holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_kqyx)
                    holder.itemView.findViewById<TextView>(R.id.mDetailName).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_kqyx_text)
                    holder.itemView.findViewById<Group>(R.id.mSupportGroup).visible()
                    holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
                }
                5 -> {
                    holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_zsgg)
                    holder.itemView.findViewById<TextView>(R.id.mDetailName).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_zsgg_text)
                    holder.itemView.findViewById<Group>(R.id.mSupportGroup).visible()
                    holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
                }
                else ->{
                    // unsupported work type: show the update hint instead
                    holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_unsupport)
                    holder.itemView.findViewById<Group>(R.id.mSupportGroup).gone()
                    holder.itemView.findViewById<TextView>(R.id.mUpdateText).visible()
                }
            }

            // statuses 4, 3 and 2 count as finished
            if (item.status == 4 || item.status == 3 || item.status == 2){
                // A finished work row gets the finish background and the finish label, and hides
                // every point-related view and the status label.
                holder.itemView.findViewById<LinearLayout>(R.id.mContainer).setBackgroundResource(R.drawable.two_teacher_curriculum_detail_dialog_item_finish_btn_bg)
                holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.mFinishTv).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_work_detail_finish)
                holder.itemView.findViewById<TextView>(R.id.mFinishTv).visible()
                holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.mNoXPointTv).gone()
            }else{
                // An unfinished work row hides the finish label. It then shows either the points
                // layout or the plain mNoXPointTv, depending on pointNum.
                holder.itemView.findViewById<LinearLayout>(R.id.mContainer).setBackgroundResource(R.drawable.two_teacher_curriculum_detail_dialog_item_unfinish_btn_bg)
                holder.itemView.findViewById<TextView>(R.id.mFinishTv).gone()
                // Only a positive pointNum shows the icon and count, so zero and negative values
                // both take the no-points layout. For example, status 5 with pointNum 10 shows the
                // resubmit label next to the count formatted from 10.
                if (item.pointNum > 0){
                    holder.itemView.findViewById<TextView>(R.id.mNoXPointTv).gone()
                    holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).visible()
                    holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visible()
                    holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visible()

                    // Status 5 is the only unfinished status that reads to_resubmit. Any other
                    // status outside 2 to 4, such as 0 or 1, reads to_finish.
                    holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).text = if (item.status == 5) context.resources.getString(R.string.to_resubmit) else context.resources.getString(R.string.to_finish)
                    holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_xpoint_num,item.pointNum)
                }else{
                    holder.itemView.findViewById<TextView>(R.id.mNoXPointTv).visible()
                    holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).gone()
                    holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).gone()
                    holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).gone()

                    // This uses the same label choice as the points branch, but shows it in
                    // mNoXPointTv because no count is displayed.
                    holder.itemView.findViewById<TextView>(R.id.mNoXPointTv).text = if (item.status == 5) context.resources.getString(R.string.to_resubmit) else context.resources.getString(R.string.to_finish)
                }
            }

            // Setting a new listener on each bind replaces the one left by the row's previous
            // entry. The position and item are captured at bind time.
            holder.itemView.setOnClickListener(object: OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    // This mapping must stay in step with the work-type branch above. A type that
                    // shows the update hint there falls to the else branch here and opens the
                    // dialog.
                    when(item.workType){
                        3 -> {
                            onItemClickListener?.toKTFX(position,lessonData)
                        }
                        24 -> {
                            onItemClickListener?.toDCCG(position,lessonData)
                        }
                        26 -> {
                            onItemClickListener?.toZRPD(position,lessonData)
                        }
                        6 -> {
                            onItemClickListener?.toKQYX(position,lessonData)
                        }
                        5 -> {
                            onItemClickListener?.toZSGG(position,lessonData)
                        }
                        else -> {
                            // This is the only tap path that runs without an OnItemClickListener.
                            UpdateInAppStoreHelper.showDialog(context)
                        }
                    }
                }
            })
        }

        // Report rows always show mFinishTv and hide all point and status views. Only workStatus
        // decides the background and the label text.
        if (item is TTCurriculumDetailLessonData.ReportDetail){
            holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_report)
            holder.itemView.findViewById<TextView>(R.id.mDetailName).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_xxbg_text)
            holder.itemView.findViewById<Group>(R.id.mSupportGroup).visible()
            holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
            holder.itemView.findViewById<TextView>(R.id.mNoXPointTv).gone()
            holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).gone()

            holder.itemView.findViewById<TextView>(R.id.mFinishTv).visible()
            // Only workStatus 1 gets the finish background. Any other value gets the unfinished
            // background with the read-report label.
            if (item.workStatus == 1){//已完成

                holder.itemView.findViewById<LinearLayout>(R.id.mContainer).setBackgroundResource(R.drawable.two_teacher_curriculum_detail_dialog_item_finish_btn_bg)

                holder.itemView.findViewById<TextView>(R.id.mFinishTv).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_work_detail_finish)
            } else {//等待完成
                holder.itemView.findViewById<LinearLayout>(R.id.mContainer).setBackgroundResource(R.drawable.two_teacher_curriculum_detail_dialog_item_unfinish_btn_bg)

                holder.itemView.findViewById<TextView>(R.id.mFinishTv).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_to_read_report)
            }

            // Report taps always go to toXXBG, whatever the workStatus.
            holder.itemView.setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    onItemClickListener?.toXXBG(position,lessonData)
                }
            })
        }

        // Video rows read no fields of the entry. Every one gets the same icon, the see-video
        // label and the unfinished background.
        if (item is TTCurriculumDetailLessonData.VideoDetail){
            holder.itemView.findViewById<ImageView>(R.id.mTaskIv).setImageResource(R.drawable.tt_ic_curriculum_detail_pop_card_record_video)
            holder.itemView.findViewById<TextView>(R.id.mDetailName).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_video_text)
            holder.itemView.findViewById<Group>(R.id.mSupportGroup).visible()
            holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
            holder.itemView.findViewById<TextView>(R.id.mNoXPointTv).gone()
            holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).gone()

            holder.itemView.findViewById<TextView>(R.id.mFinishTv).visible()
            holder.itemView.findViewById<TextView>(R.id.mFinishTv).text = context.resources.getString(R.string.two_teacher_curriculum_detail_lesson_dialog_to_see_video)
            holder.itemView.findViewById<LinearLayout>(R.id.mContainer).setBackgroundResource(R.drawable.two_teacher_curriculum_detail_dialog_item_unfinish_btn_bg)

            // Video taps always go to toLB with the bound position.
            holder.itemView.setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    onItemClickListener?.toLB(position,lessonData)
                }
            })
        }
    }

    /**
     * Every row inflates the same layout and viewType is ignored, which is why the bind branches
     * must reset visibilities themselves.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the item's layout params resolve, and attachToRoot is false
        // because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.tt_curriculum_detail_rv_item, parent, false)
        return ViewHolder(view)
    }
}

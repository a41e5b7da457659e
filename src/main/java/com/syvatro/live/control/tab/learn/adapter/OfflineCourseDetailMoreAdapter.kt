/*
 * Binds a lesson's course-material rows in a RecyclerView. Each RecourseInfo in
 * mLessonData.workDetailList gets a label, an icon and, for replays, an enter button, all chosen
 * by its type string, plus divider lines set by its position. Row clicks go to a
 * WorkDetailClickListener, which reads mLessonData and mClassData back from this adapter.
 * MiniClassFileUrlObserver and TextBookFileUrlObserver call perviewPdf here once a PDF address
 * arrives. The row count is zero while isShowMore is false, so that flag decides whether any row
 * is bound at all.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.bean.response.gf.RecourseInfo
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity

import java.net.URLEncoder

/**
 * 小课堂-课程详情-课程资料
 */
class OfflineCourseDetailMoreAdapter(val mContext: Context, var mLessonData: OfflineCourseMaterialsResp, val mClassData: OfflineCourseResp?)  : RecyclerView.Adapter<OfflineCourseDetailMoreAdapter.ViewHolder>() {
    var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Holds only the item view, so every bind looks its child views up again with findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * An empty pdfUrl only shows a toast. Otherwise the address goes into the query string of a
     * web preview page, and ChooseCourseCommonWebActivity is started with the result.
     */
    fun perviewPdf(pdfUrl: String, fileName: String){
        Log.e("offline","perviewPdf:${pdfUrl}")
        if(TextUtils.isEmpty(pdfUrl)) {
            XToast.show(mContext, "pdf文件url为空", null)
            return
        }
        /**
         * The login phone is used both as the phone query value and as the token argument passed
         * to startWithUrl.
         */
        val token = AccountManager.getInstance().loginPhone
        /**
         * pdfUrl is encoded so its own slashes, ampersands and question marks cannot split this
         * query string; the phone value is inserted as it is.
         */
        val url = "https://shop.example/mapp/course-registration/app/views/common/PdfPreview/index?pdfUrl=${URLEncoder.encode(pdfUrl)}&phone=${token}"
        ChooseCourseCommonWebActivity.startWithUrl(mContext, url, false, token, false)
    }

    /**
     * Shows the top line on every row but the first and the bottom line on every row but the last.
     * For 3 rows, row 0 gets only the bottom line, row 1 gets both and row 2 gets only the top
     * line.
     */
    fun updateDividerLines(holder: ViewHolder, position: Int){
        if (itemCount > 1) {
            if (position + 1 == itemCount) {
                holder.itemView.findViewById<View>(R.id.mLineTop).visible()
                holder.itemView.findViewById<View>(R.id.mLineBottom).gone()
            } else if (position == 0) {
                holder.itemView.findViewById<View>(R.id.mLineBottom).visible()
                holder.itemView.findViewById<View>(R.id.mLineTop).gone()
            } else {
                holder.itemView.findViewById<View>(R.id.mLineTop).visible()
                holder.itemView.findViewById<View>(R.id.mLineBottom).visible()
            }
        } else {
            // With zero or one row, neither line is shown.
            holder.itemView.findViewById<View>(R.id.mLineTop).gone()
            holder.itemView.findViewById<View>(R.id.mLineBottom).gone()
        }
    }

    /**
     * Sets the row's name and icon from data.type. Only REPLAYS shows the enter button, and the
     * other four listed types hide it. Any other type sets none of these three views.
     */
    fun bindWorkItem(holder: ViewHolder, position: Int, data: RecourseInfo){
        when(data.type){
            "EXTRA_V2" -> {//补充资料
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "补充资料"
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.icon_list_update)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
            }
            "SENTENCE_READ" -> {
                //课文跟读
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "课文跟读"
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.text_follow_read_item_tag_icon)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
            }
            "NOTES" -> {
                //课堂笔记
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "课堂笔记"
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_task)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
            }
            "WORDS" -> {
                //单词练习
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "单词练习"
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.word_experice_item_tag_icon)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
            }
            "REPLAYS" -> {
                //课堂回放
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "课堂回放"
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_review)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).visible()
                // A null or empty moreList means no replay exists, so the button gets the greyed
                // background and text. Otherwise it gets the active style with the 看回放 label.
                if(data.moreList.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "暂未生成课堂回放"
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_list_more_btn_dis)
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(Color.parseColor("#AAACB6"))
                }
                else {
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "看回放"
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.common_sel_minor_btn)
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(mContext.resources.getColor(R.color.common_minor_button_text))
                }
            }
            else -> {

            }
        }

        // These lines run for every type, so each row shows the entry arrow and hides the not-done
        // text and the finished icon, whatever an earlier bind left there.
        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).visible()
        holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未完成"
        holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#8E919E"))

        // A new listener is attached on each bind, so a click acts on this row's data and not on
        // the item the recycled view showed before.
        holder.itemView.setOnClickListener(WorkDetailClickListener(data, this))
    }

    override fun getItemCount(): Int {
        // When isShowMore is false, the adapter reports no rows even if workDetailList has
        // entries; when it is true, every entry becomes a row.
        return if (mLessonData.isShowMore) mLessonData.workDetailList.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below workDetailList.size here, because getItemCount returns that size
        // whenever rows exist.
        val workDetail =  mLessonData.workDetailList[position]
        bindWorkItem(holder, position, workDetail)

        updateDividerLines(holder, position)
    }

    /**
     * Every row inflates the same layout, and viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ten_curriculum_detail_lv_work_more_linear_item2, parent, false)
        )
    }

    /**
     * Callback contract taking TenCurriculumDetailLessonData: one method for a work-detail click,
     * one for a custom action keyed by an Int.
     */
    interface OnItemClickListener{
        fun clickMission(lessonData: TenCurriculumDetailLessonData, workDetail: TenCurriculumDetailLessonData.WorkDetail)
        fun clickCustom(lessonData: TenCurriculumDetailLessonData, customType: Int)
    }
}

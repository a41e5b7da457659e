/*
 * Shows a grid of answer-result cells below one header row in a RecyclerView, and sizes and pads
 * each cell from the display width. Position 0 is the header, so adapter positions are shifted by
 * one to index timuList's entries. setData has to run before any row appears, and setHeaderView
 * supplies the view that onCreateViewHolder reuses for the header. Each GridViewHolder colours its
 * number and flag icon from the entry's rightFlag. Tapping a cell opens TimuTikuPagerActivity at
 * that entry's index, with the ids passed to the constructor. Footer handling depends on
 * hasFooter, which returns false, so no footer row is counted.
 */
package com.syvatro.live.control.timu.tiku.result.oo

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity
import kotlinx.android.synthetic.main.oo_recycle_answer_result.view.*

class OoCtfxTimuAnswerResultAdapter(val context: Context?, val mAssignmentId : String?, val mPartId : String?, val mCurriculumId : String?,
                                    val mCurriculumType : String?, val mLessonId : String?, val mLessonPlanId : String?,
                                    private val mColumnCount : Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type codes returned by getItemViewType; onCreateViewHolder compares against them to
    // choose between the header or footer view and an inflated grid cell.
    val TYPE_FOOTER = 1

    val TYPE_NORMAL = 2

    var TYPE_HEADER = 0
        private set

    private var headerView : View ?= null
    private var footerView : View ?= null

    private var timuList : TimuList ?= null



    private var horizontalPadding = 0
    private var verticalPadding = 0

    private var gridItemSize = 0

    private var resultFlagSize = 0

    private var resultFlagLeftMargin = 0


    // Every size scales from a design width of 360 units, so a 360 px display yields 16, 12, 37
    // and 14 px.
    init {
        val width = DisplayUtil.getDisplayWidth(context)

        horizontalPadding = width * 16 / 360
        verticalPadding = width * 12 / 360

        gridItemSize = width * 37 / 360

        resultFlagSize = width * 14 / 360

        // Half of the space left beside the flag inside a cell, plus 3 units; at width 360 that is
        // (37 - 14) / 2 + 3 = 14 px.
        resultFlagLeftMargin = ( gridItemSize - resultFlagSize ) / 2 + width * 3 / 360
    }

    override fun getItemCount(): Int {
        // Adds one row for the header and one more when a footer exists, so 10 entries with no
        // footer give 11; a null list gives 0, which hides even the header until setData runs.
        return if ( timuList == null ) 0 else if ( hasFooter() ) timuList!!.timuList.size + 2 else timuList!!.timuList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if ( isHeader(position) ) TYPE_HEADER else if ( isFooter(position) ) TYPE_FOOTER else TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GridViewHolder ) {
            // The holder receives the list index, since adapter positions include the header row;
            // header and footer holders are left as they were created.
            holder.setViewsContent( position - 1 )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if ( headerView != null && viewType == TYPE_HEADER ) {
            ExtraViewHolder(headerView!!)
        } else if ( footerView != null && viewType == TYPE_FOOTER ) {
            ExtraViewHolder(footerView!!)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.oo_recycle_answer_result, parent, false)
            GridViewHolder(itemView)
        }
    }

    fun setData( timuList : TimuList ) {
        this.timuList = timuList
    }

    // Reports position 0 as inserted so that a RecyclerView already showing rows picks up the
    // header.
    fun setHeaderView( headerView : View ) {
        this.headerView = headerView
        notifyItemInserted(0)
    }

    fun hasFooter() : Boolean {
        return false
    }

    fun isHeader( position : Int ) = position == 0

    // Relies on itemCount, so the last row counts as a footer only while hasFooter is true.
    fun isFooter( position : Int ) = hasFooter() && itemCount - 1 == position

    // position counts the header, so grid cells start at 1
    fun isLeftGrid( position : Int ) = ( position - 1 ) % mColumnCount == 0

    fun isRightGrid( position : Int ) = ( position - 1 ) % mColumnCount == mColumnCount - 1

    fun isTopGrid( position : Int ) = ( position - 1 ) / mColumnCount == 0

    // A cell is in the bottom row when its row index matches the last entry's row; with 10 entries
    // and 5 columns the last row is 9 / 5 = 1, so position 6 (index 5) qualifies.
    fun isBottomGrid( position : Int ) = ( position - 1 ) / mColumnCount == ( timuList!!.timuList.size - 1 ) / mColumnCount

    inner class GridViewHolder( itemView : View) : RecyclerView.ViewHolder( itemView ) {

        /**
         * List index of the entry this holder currently shows, read by the click listener, so a
         * recycled holder opens the right entry.
         */
        private var position = 0

        private val clickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                TimuTikuPagerActivity.start( v.context, 16, mAssignmentId, mPartId, mCurriculumId, mCurriculumType, mLessonId, mLessonPlanId, position, false, true )
            }

        }

        /**
         * Sizes are applied once per holder because they depend only on the display width read in
         * the adapter's init.
         */
        init {
            itemView.mNumTextView.setOnClickListener(clickListener)

            val layoutParams = itemView.mNumTextView.layoutParams
            layoutParams.width = gridItemSize
            layoutParams.height = gridItemSize

            val layoutParams2 = itemView.mResultFlagImageView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams2.width = resultFlagSize
            layoutParams2.height = resultFlagSize
            layoutParams2.leftMargin = resultFlagLeftMargin
        }

        fun setViewsContent( position : Int ) {

            this.position = position

            itemView.run {

                timuList?.let {

                    val timuEntity = it.timuList[ position ]

                    // The grid helpers expect adapter positions, hence position + 1. Edge columns
                    // get 5/16 of horizontalPadding on their outer side (5 px at width 360), and
                    // the first and last rows double the vertical padding.
                    itemView.setPadding( if ( isLeftGrid( position + 1 ) ) horizontalPadding * 5 / 16 else 0,
                        if ( isTopGrid( position + 1 ) ) verticalPadding * 2 else verticalPadding,
                        if ( isRightGrid( position + 1 ) ) horizontalPadding * 5 / 16 else 0,
                        if ( isBottomGrid( position + 1 ) ) verticalPadding * 2 else verticalPadding )

                    // Cells are numbered from 1, not from the list index.
                    mNumTextView.text = ( position + 1 ).toString()

                    when ( timuEntity.rightFlag ) {
                        //未答 or 待评
                        -2, -1 -> {
                            mNumTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait)
                            mNumTextView.setTextColor(Color.parseColor("#889399"))
                            mResultFlagImageView.setImageResource(R.drawable.ic_answer_statistics_nodo)
                        }
                        //半对
                        2 -> {
                            mNumTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_half)
                            mNumTextView.setTextColor(Color.parseColor("#FF9D2B"))
                            mResultFlagImageView.setImageResource(R.drawable.ic_answer_statistics_half)
                        }
                        //正确
                        1 -> {
                            mNumTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_right)
                            mNumTextView.setTextColor(Color.parseColor("#35D46A"))
                            mResultFlagImageView.setImageResource(R.drawable.ic_answer_statistics_correct)
                        }
                        //错误
                        0 -> {
                            mNumTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong)
                            mNumTextView.setTextColor(Color.parseColor("#FD6363"))
                            mResultFlagImageView.setImageResource(R.drawable.ic_answer_statistics_wrong)
                        }
                        //其他按错误显示
                        else -> {
                            mNumTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong)
                            mNumTextView.setTextColor(Color.parseColor("#FD6363"))
                            mResultFlagImageView.setImageResource(R.drawable.ic_answer_statistics_wrong)
                        }
                    }

                }

            }
        }

    }

    inner class ExtraViewHolder( itemView : View ) : RecyclerView.ViewHolder( itemView )
}

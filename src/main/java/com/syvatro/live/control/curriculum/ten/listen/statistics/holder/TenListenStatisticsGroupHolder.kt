/*
 * Renders one report module as a title with its score rate above a five-column grid of numbered
 * question cells. On each bind, setViewsContent creates a new GroupAdapter and grid layout,
 * replaces the spacing decoration and passes the module's type and question list to the adapter.
 * GroupAdapter creates one ItemHolder per question. Each ItemHolder colours its cell by score and
 * sets a click that depends on the module type: it either opens the question analysis or calls the
 * in-app update dialog helper.
 */
package com.syvatro.live.control.curriculum.ten.listen.statistics.holder

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportModuleBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportQuestionSimpleBean
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakAnalysisActivity

class TenListenStatisticsGroupHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.adapter_ten_listen_statistics_group_holder, parent, false)) {

    fun setViewsContent(assignmentId: Int ?= null, bean: TenListenSpeakReportModuleBean ?= null){
        itemView.apply {
            // A null module returns before anything is reset, so the row keeps whatever an earlier
            // bind showed.
            if(bean == null) return
            // 标题
            findViewById<TextView>(R.id.mTitleTv).text = "${bean.moduleName}（得分率：${bean.score.toInt()}%）"
            // 边距
            val adapter = GroupAdapter()
            val LAYOUT_HORIZONTAL_COUNT = 5
            val manager = GridLayoutManager(context, LAYOUT_HORIZONTAL_COUNT)
            findViewById<RecyclerView>(R.id.mGroupRv).layoutManager = manager
            val margin = DisplayUtil.dp2px(context, 26f)
            val itemTotalWidth = DisplayUtil.dp2px(context, 38f)
            // Worked example on a 1080 px wide screen at 3x density: margin is 78 px and each item
            // is 114 px, so 1080 - 156 - 570 leaves 354 px, and the integer division below gives a
            // gap of 17 px.
            val totalItemGap = ViewUtil.getScreenWidth(context) - margin * 2 - itemTotalWidth * LAYOUT_HORIZONTAL_COUNT
            val gap = totalItemGap / 20
            // Removes the decoration added by an earlier bind of this recycled row, so offsets
            // from repeated binds do not stack.
            if(findViewById<RecyclerView>(R.id.mGroupRv).itemDecorationCount > 0){
                val count = findViewById<RecyclerView>(R.id.mGroupRv).itemDecorationCount
                for (i in 0 until count){ findViewById<RecyclerView>(R.id.mGroupRv).removeItemDecorationAt(i) }
            }
            findViewById<RecyclerView>(R.id.mGroupRv).addItemDecoration(SpaceItemDecoration(gap, LAYOUT_HORIZONTAL_COUNT))
            adapter.setData(assignmentId, bean.type, bean.questionSimpleList)
            findViewById<RecyclerView>(R.id.mGroupRv).adapter = adapter
        }
    }

    inner class GroupAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        private var assignmentId: Int ?= null
        private var type: Int ?= null
        private var questions: ArrayList<TenListenSpeakReportQuestionSimpleBean> ?= ArrayList()

        override fun getItemCount(): Int {
            return if(questions == null) 0 else questions!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is ItemHolder){
                // A missing type falls back to 0, which reaches the else branch of the click
                // handler.
                if(type == null) type = 0
                questions?.get(position)?.let {
                    holder.setViewsContent(assignmentId, type!!, it)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(parent)
        }

        fun setData(
            assignmentId: Int?,
            type: Int,
            data: ArrayList<TenListenSpeakReportQuestionSimpleBean>
        ){
            this.assignmentId = assignmentId
            this.type = type
            this.questions = data
            // Redraws the whole grid, since the question list is replaced wholesale.
            notifyDataSetChanged()
        }
    }

    inner class ItemHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
        R.layout.adapter_ten_statistics_group_item, parent, false)){

        private var assignmentId: Int ?= null

        fun setViewsContent(
            assignmentId: Int? = null,
            type: Int,
            data: TenListenSpeakReportQuestionSimpleBean
        ){
            this.assignmentId = assignmentId
            itemView.apply {
                // Positions 5 and up are the second grid row onward, so only those cells show the
                // top spacer.
                if(adapterPosition >= 5) findViewById<View>(R.id.mTopBlank).visible()
                // Cell labels are 1-based, so position 0 shows "1".
                findViewById<TextView>(R.id.mIdIv).text = (adapterPosition + 1).toString()
                when {
                    // The threshold uses the truncated score, so 59.9 becomes 59 and is drawn red,
                    // while 60.0 is drawn green.
                    data.score.toInt() < 60 -> {
                        findViewById<TextView>(R.id.mIdIv).background = context.resources.getDrawable(R.drawable.bg_ten_statistics_item_red, context.theme)
                        findViewById<TextView>(R.id.mIdIv).setTextColor(Color.parseColor("#FFFD6363"))
                    }
                    data.score.toInt() >= 60 -> {
                        findViewById<TextView>(R.id.mIdIv).background = context.resources.getDrawable(R.drawable.bg_ten_statistics_item_green, context.theme)
                        findViewById<TextView>(R.id.mIdIv).setTextColor(Color.parseColor("#FF35D46A"))
                    }
                }
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Types 1 and 2 open the analysis screen with the question and
                        // sub-question ids, but only when an assignment id was supplied; otherwise
                        // the click does nothing. Type 3 and every other type call the update
                        // dialog helper.
                        when (type) {
                            1, 2 -> {
                                // Reads the holder's field, which was written at bind time, rather
                                // than the method parameter.
                                this@ItemHolder.assignmentId?.let {
                                    TenListenSpeakAnalysisActivity.start(
                                        context,
                                        it,
                                        type,
                                        data.questionId,
                                        data.subQuestionId
                                    )
                                }
                            }
                            3 -> {
                                UpdateInAppStoreHelper.showDialog(context)
                            }
                            else -> {
                                UpdateInAppStoreHelper.showDialog(context)
                            }
                        }
                    }
                })
            }
        }
    }

    inner class SpaceItemDecoration constructor(val space:Int, val column: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The offset grows with the column index. With 5 columns and a 17 px gap, columns 0 to
            // 4 get left offsets of 0, 17, 34, 51 and 68 px. Taking the position modulo the column
            // count puts position 7 in column 2.
            val childLayoutPosition = parent.getChildAdapterPosition(view) % column
            outRect.left = space * childLayoutPosition
        }
    }
}

/*
 * Shows the sentence list as a vertical RecyclerView inside a FrameLayout built from its own
 * layout. updateData creates the adapter on the first call and hands later lists to it. Each row
 * is bound through data binding to a SentStudyListItemVO, so the fragment shows explanations by
 * flipping isShowExplanation and calling updateData again.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.sent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.synolor.framework.widget.recyclerview.DatabindingViewHolder
import com.syvatro.live.R
import kotlinx.android.synthetic.main.tt_view_english_kqyx_sent_study_list.view.*

class TTKQYXSentStudyRecyclerView : FrameLayout {
    companion object {
        const val TAG = "TTKQYXSentStudyListView"
    }

    // Every constructor inflates the same layout into this view, so mRv exists before updateData
    // runs.
    constructor(context: Context) : super(context) {
        inflateLayout()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }
    constructor(context: Context, attrs: AttributeSet, @AttrRes defaultStyle: Int) : super(context, attrs, defaultStyle) {
        inflateLayout()
    }

    var adapter: SentStudyListAdapter? = null

    private fun inflateLayout(){
        LayoutInflater.from(context).inflate(R.layout.tt_view_english_kqyx_sent_study_list,this)
    }

    // The first call sets the layout manager and adapter. Later calls reuse the adapter through
    // BaseRecyclerAdapter.updateData, even when the same list object is passed again, as the
    // fragment does.
    fun updateData(newData: ArrayList<SentStudyListItemVO>){
        if (adapter == null) {
            adapter = SentStudyListAdapter(newData)
            mRv.layoutManager = LinearLayoutManager(context)
            mRv.adapter = adapter
        } else {
            adapter!!.updateData(newData)
        }
    }

    class SentStudyListAdapter(data: ArrayList<SentStudyListItemVO>) : BaseRecyclerAdapter<DatabindingViewHolder, SentStudyListItemVO>(data) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatabindingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return DatabindingViewHolder(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.tt_item_english_kqyx_sent_study,parent,false))
        }
        override fun onBindViewHolder(holder: DatabindingViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // 12 为布局中列表项数据绑定变量的 id
            holder.mDataBinding.setVariable(12, mData!![position])
        }
        /**
         * A null data list counts as zero items, so onBindViewHolder is never asked for a row.
         */
        override fun getItemCount(): Int = if (mData != null) mData!!.size else 0
    }

    // One row: the sentence, its explanation text, and its index in the source list.
    // isShowExplanation starts false until the fragment sets every row to true.
    data class SentStudyListItemVO(
        val sent:String,
        val explantion:String,
        var position: Int,
        var isShowExplanation:Boolean = false
    )
}

/*
 * Fills a RecyclerView from a list of StudiousDetailVideoVO items. onCreateViewHolder inflates the
 * studious_detail_item_recommend_video layout into a DatabindingViewHolder. onBindViewHolder first
 * marks whether the item sits at the last position, then hands it to the binding.
 */
package com.syvatro.live.control.studious.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.synolor.framework.widget.recyclerview.DatabindingViewHolder
import com.syvatro.live.R
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO

class StudiousDetailRecommendAdapter(data:ObservableArrayList<StudiousDetailVideoVO>) :
    BaseRecyclerAdapter<DatabindingViewHolder, StudiousDetailVideoVO>(
        data
    ) {
    /**
     * The count comes straight from mData, so the number of rows follows the list given to the
     * constructor.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: DatabindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val dataBinding = holder.mDataBinding
        // Example: with 3 items, only position 2 gets isLast true. The flag is written onto the
        // shared item and only changes when that row is bound again.
        mData[position].isLast = position == mData.size - 1
        // generated data-binding variable id
        dataBinding.setVariable(10, mData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatabindingViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.studious_detail_item_recommend_video,
            parent,
            false
        )
        return DatabindingViewHolder(viewDataBinding)
    }
}

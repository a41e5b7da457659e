/*
 * Fills a RecyclerView from a list of StudiousDetailVideoVO items using the
 * studious_detail_item_series_video layout. onCreateViewHolder inflates that layout into a
 * DatabindingViewHolder, and onBindViewHolder sets each position's item on the binding.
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

class StudiousDetailSeriesAdapter(data: ObservableArrayList<StudiousDetailVideoVO>) :
    BaseRecyclerAdapter<DatabindingViewHolder, StudiousDetailVideoVO>(
        data
    ) {
    /**
     * The count is read from mData, the list passed to the constructor.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The item is bound unchanged, with no per-position flag, after the base class's bind step has
     * run.
     */
    override fun onBindViewHolder(holder: DatabindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // generated data-binding variable id
        holder.mDataBinding.setVariable(15, mData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatabindingViewHolder {
        // attachToRoot is false so the RecyclerView can attach the row view itself.
        return DatabindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.studious_detail_item_series_video,
                parent,
                false
            )
        )
    }
}

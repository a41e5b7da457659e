/*
 * Data-binding adapters for RecyclerView: one assigns the layout manager, one assigns the adapter,
 * and one pushes a list into the attached BaseRecyclerAdapter. That last one works only once an
 * adapter is set.
 */
package com.synolor.framework.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter

@BindingAdapter("refreshRecyclerList")
fun refreshRecyclerViewData(recyclerView: RecyclerView, list: List<Any>?) {
    // A null list, no adapter, or any other adapter type leaves the rows unchanged.
    if (list != null && recyclerView.adapter != null && (recyclerView.adapter) is BaseRecyclerAdapter<*, *>) {
        (recyclerView.adapter as BaseRecyclerAdapter<*, Any>).updateData(list)
    }
}

@BindingAdapter("setLayoutManager")
fun setLayoutManager(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager?) {
    // A null value keeps the current layout manager rather than clearing it.
    if (layoutManager != null) {
        recyclerView.layoutManager = layoutManager
    }
}

@BindingAdapter("recyclerViewAdapter")
fun setRecyclerViewAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    if (adapter != null) {
        recyclerView.adapter = adapter
    }
}

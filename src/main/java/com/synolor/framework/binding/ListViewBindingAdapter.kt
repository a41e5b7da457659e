/*
 * Data-binding adapter that hands a bound list to a ListView's BaseListAdapter. It unwraps the
 * HeaderViewListAdapter that ListView uses when it has headers or footers.
 */
package com.synolor.framework.binding

import android.widget.HeaderViewListAdapter
import android.widget.ListView
import androidx.databinding.BindingAdapter
import com.synolor.framework.widget.listView.BaseListAdapter

@BindingAdapter("refreshList")
fun refreshList(listView: ListView, data: ArrayList<Any>?) {
    // Null data is ignored, so the adapter keeps its current rows.
    if (data != null) {
        if (listView.adapter != null && (listView.adapter) is HeaderViewListAdapter) {

            var listAdapter = (listView.adapter as HeaderViewListAdapter).wrappedAdapter
            if (listAdapter is BaseListAdapter<*>) {
                (listAdapter as BaseListAdapter<Any>).updateData(data)
            }
        } else if (listView.adapter is BaseListAdapter<*>) {
            (listView.adapter as BaseListAdapter<Any>).updateData(data)
        }
    }
}

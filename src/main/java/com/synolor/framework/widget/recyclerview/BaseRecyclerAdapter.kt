/*
 * Base RecyclerView adapter that holds the data list and an optional click listener. Each bind
 * gives the item view a single-click listener that reports the position to mItemClickListener. A
 * subclass that overrides onBindViewHolder must call super to keep click reporting.
 */
package com.synolor.framework.widget.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synolor.framework.widget.OnSingleClickListener

/**
 * 基类RecyclerAdapter
 */
abstract class BaseRecyclerAdapter<T : RecyclerView.ViewHolder, K> : RecyclerView.Adapter<T> {

    /**
     * 监听器
     */
    var mItemClickListener: RecyclerViewItemClickListener? = null
    var mData: List<K>

    constructor(mData : List<K>, mItemClickListener: RecyclerViewItemClickListener? = null) {
        this.mData = mData
        this.mItemClickListener = mItemClickListener
    }

    /**
     * The reported position is the one from bind time. Because updateData calls
     * notifyDataSetChanged, items are rebound and their positions refreshed.
     */
    override fun onBindViewHolder(holder: T, position: Int) {
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The listener is read when the click happens, so calling setListener after
                // binding still takes effect.
                if (mItemClickListener != null) {
                    mItemClickListener?.onItemClicked(position)
                }
            }
        })
    }

    /**
     * RecyclerViewItemClickListener的回调
     */
    interface RecyclerViewItemClickListener {
        /**
         * 点击事件
         * @param position 下标位置
         */
        fun onItemClicked(position: Int)
    }

    /**
     * 设置监听器
     * @param listener Recyclerview 的点击监听器
     */
    fun setListener(listener: RecyclerViewItemClickListener) {
        this.mItemClickListener = listener
    }

    /**
     * 更新数据
     * @param newData 需要跟新的数据
     */
    open fun updateData(newData: List<K>?) {
        // A null list becomes an empty list, so item counts read from mData are never null.
        mData = newData ?: ArrayList()
        notifyDataSetChanged()
    }

}

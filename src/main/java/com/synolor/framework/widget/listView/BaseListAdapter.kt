/*
 * Abstract BaseAdapter base class that holds a replaceable data list. Its holder type pairs a data
 * binding with a position. Subclasses implement the remaining BaseAdapter methods using mData.
 */
package com.synolor.framework.widget.listView

import android.widget.BaseAdapter
import androidx.databinding.ViewDataBinding

/**
 * 基础ListView适配器
 */
abstract class BaseListAdapter<K> : BaseAdapter {

    var mData: ArrayList<K>

    constructor(mData: ArrayList<K>){
        this.mData = mData
    }

    /**
     * 自定义holder
     */
    class BaseListViewHolder (
            /**
             * viewdatabinding
             */
            val mDataBinding: ViewDataBinding,
            /**
             * position
             */
            var mPosition: Int
    )


    /**
     * 更新数据
     */
    fun updateData(newData: ArrayList<K>?) {
        /**
         * A null list becomes an empty list, so subclasses never read null. The given list is
         * stored as it is, not copied.
         */
        mData = newData ?: ArrayList()
        notifyDataSetChanged()
    }

}

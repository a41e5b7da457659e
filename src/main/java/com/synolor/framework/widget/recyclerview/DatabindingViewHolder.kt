package com.synolor.framework.widget.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * RecyclerView的ViewHolder类
 * Databinding
 */
class DatabindingViewHolder(
        /**
         * DataBinding类
         */
        val mDataBinding: ViewDataBinding,
        /**
         * item类型，用来判断结尾和开头
         */
        val mItemType: Int = 1) : RecyclerView.ViewHolder(mDataBinding.root) {

    /**
     *当前位置
     */
    var mPosition: Int = 0
}

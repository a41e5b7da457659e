/*
 * RecyclerView adapter like CommomRvBindingAdapter, with every row from one layout and viewType
 * unused, but over a mutable list that refreshData replaces in place. onCreateViewHolder inflates
 * a binding into CommomRvViewHolder. onBindViewHolder fills it through fillData, applies it and
 * wires the row click. The adapter keeps the list object passed to its constructor and changes its
 * contents, so the caller's list changes too.
 */
package com.synolor.common.basenew.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc: 复用的可以使用DataBinding的显示多种界面的RecyclerView的适配器
 */
abstract class CommomRvBindingAdapter2<T, D : ViewDataBinding>(   // 上下文
    val context: Context, // 需要显示的全部数据
    val dataList: MutableList<T>) : RecyclerView.Adapter<CommomRvViewHolder<D>>() {
    /**
     * Stays null until setOnItemClickListener is called; clicks before that do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    //获取布局ID
    abstract fun getItemLayoutId(): Int


    /**
     * 1,填充正式需要显示的布局的数据
     */
    abstract fun fillData(binding: D, position: Int, itemData: T)


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The adapter's own list is cleared and refilled. The given list is copied first, so
     * refreshData(dataList) keeps its items.
     */
    fun refreshData(list: List<T>) {
        val newData = list.toList()
        this.dataList.clear()
        this.dataList.addAll(newData)
        // Every row is rebound, so each click lambda gets the position that matches the new
        // contents.
        notifyDataSetChanged()
    }

    /**
     * The position is captured at bind time. Only notifications such as the one in refreshData
     * bring it up to date with the list.
     */
    override fun onBindViewHolder(holder: CommomRvViewHolder<D>, position: Int) {

        // 1,填充正式需要显示的布局的数据
        fillData(holder.binding, position, dataList[position])
        holder.binding.executePendingBindings()

        // 2,点击事件
        holder.binding.root.setOnClickListener { v -> itemClickListener?.onItemClick(v, position) }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommomRvViewHolder<D> {
        // 这里加载的布局与显示的布局一致
        val binding = DataBindingUtil.inflate<D>(LayoutInflater.from(context), getItemLayoutId(), parent, false)
        return CommomRvViewHolder(binding)
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }



    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}

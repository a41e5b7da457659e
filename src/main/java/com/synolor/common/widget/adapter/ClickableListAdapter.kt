/*
 * Base RecyclerView adapter that holds an item list and sends row taps to one replaceable
 * OnItemClickListener. Each bind attaches an ItemClickListener that carries the row position.
 */
package com.synolor.common.widget.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ClickableListAdapter<VH: RecyclerView.ViewHolder, Item>(
        private var items: ArrayList<Item>?,
        private var onItemClickListener: OnItemClickListener? = null) : RecyclerView.Adapter<VH>() {
    /**
     * Subclasses that override this must call super, or their rows get no click handler. The
     * stored position is the one from this bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }


    fun getItems(): ArrayList<Item>? {
        return items
    }

    fun getOnItemClickListener(): OnItemClickListener? {
        return onItemClickListener
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * The argument's contents are copied into the held list, which is cleared and refilled in
     * place. Passing null empties the held list, and passing the held list itself only refreshes
     * the view.
     */
    fun setItems(list: ArrayList<Item>?) {
        if (items == null) {
            items = ArrayList()
        }
        if (list !== items) {
            items!!.clear()
            if (list != null) {
                items!!.addAll(list)
            }
        }
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}

/*
 * Binds subject names into popup rows and turns a row tap into a bus event. Items are set by
 * reference, and the caller must notify. Each holder installs its click listener once, on
 * creation, and that listener reads the live adapter position at tap time.
 */
package com.syvatro.live.control.assignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import kotlinx.android.synthetic.main.item_subject_select.view.*

class SubjectAdapter : RecyclerView.Adapter<SubjectAdapter.ViewHolder>() {
    internal var items: ArrayList<String> = ArrayList()

    // Keeps the given list itself rather than a copy, and does not notify; setSubjectList calls
    // notifyDataSetChanged afterward.
    fun setItems(items: ArrayList<String>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subject_select, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.mSubjectText.text = items[position]
        // The divider is hidden only on the last row, and each bind sets it one way or the other
        // because holders are recycled. With 3 items, rows 0 and 1 show it and row 2 does not.
        if (position == itemCount - 1) {
            ViewVisibility.gone(holder.itemView.mSubjectLine)
        } else {
            ViewVisibility.visible(holder.itemView.mSubjectLine)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.mContainer.setOnClickListener(SubjectItemClickListener(this@SubjectAdapter, this))
        }
    }
}

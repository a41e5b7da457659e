/*
 * Feeds the question list to the result grid, making one holder per question and passing each one
 * its question plus the shared assignment id for click handling. `setData` only swaps the list
 * reference, so the caller must notify the adapter afterwards.
 */
package com.syvatro.live.control.curriculum.oo.khlx

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.curriculum.oodetail.khlx.KHLXDetailBO

class OOKHLXResultAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<KHLXDetailBO.Question> = arrayListOf()
    private var assignmentId = ""

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `onCreateViewHolder` always creates this holder type, so the check always passes for
        // holders from this adapter.
        if (holder is OOKHLXResultHolder) {
            holder.setView(list[position])
            holder.setClickEvent(list[position], position, assignmentId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OOKHLXResultHolder(parent)
    }

    fun setData(list: ArrayList<KHLXDetailBO.Question>, assignmentId: String) {
        this.list = list
        this.assignmentId = assignmentId
    }
}

/*
 * Shows a growing list of text lines in a RecyclerView: addInfo appends a string and redraws the
 * list, and every row uses the same holder, which puts its string into one TextView.
 */
package com.syvatro.live.control.curriculum.live.liveroom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvatro.live.R

import java.util.ArrayList

class RoomInfoAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val infos = ArrayList<String>()

    override fun getItemCount() = infos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created, so this check passes for every holder made by
        // onCreateViewHolder.
        if (holder is InfoHolder){
            holder.setView(infos[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InfoHolder(parent)
    }

    fun addInfo(info: String){
        infos.add(info)
        // Rebinds every visible row, not only the appended one.
        notifyDataSetChanged()
    }

    class InfoHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_live_room_info_holder, parent, false)){
        fun setView(info: String){
            itemView.findViewById<TextView>(R.id.mText).text = info
        }
    }
}

/*
 * Feeds the personal tab list. populate turns a PersonalMenuBean into one profile header row
 * followed by one row per dynamic config. The adapter maps header rows to ProfileHolder and every
 * other row to PersonalMenuHolder, which receives its config on bind.
 */
package com.syvatro.live.control.personal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.syvatro.live.control.personal.menu.PersonalMenuHolder
import com.syvatro.live.control.personal.menu.ProfileHolder

class PersonalMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * config is null for the header row and set for each config row.
     */
    private class MenuItem(val type:Int, val config: PersonalMenuBean.DynamicConfig?)

    private val TYPE_HEADER:Int = 1
    private val TYPE_ITEM:Int = 2
    private var items:ArrayList<MenuItem>? = null

    /**
     * Replaces the list outright, so a second call never stacks rows; three configs give four
     * rows, with the header at position 0.
     */
    fun populate(bean:PersonalMenuBean){
        items = ArrayList()
        items?.apply {
            add(MenuItem(TYPE_HEADER,null))
            bean.dynamicConfigs.forEach {
                add(MenuItem(TYPE_ITEM,it))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER){
            ProfileHolder(parent)
        }else{
            PersonalMenuHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items?.get(position)?.type ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileHolder){
            holder.bindProfile()
        }else if (holder is PersonalMenuHolder){
            items?.get(position)?.config?.let {
                holder.bindConfig(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}

/*
 * Lays out the personal tab as one header row followed by one group row per DynamicConfig. setData
 * rebuilds items from a PersonalMenuBean and keeps the bean and point for the header.
 * getItemViewType reads each row's type from items, onCreateViewHolder picks a holder from that
 * type, and onBindViewHolder feeds data according to the holder class.
 */
package com.syvatro.live.control.personal

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.syvatro.live.MainActivity
import com.syvatro.live.control.personal.holder.PersonalGroupHolder
import com.syvatro.live.control.personal.holder.PersonalHeaderHolder
import com.syvatro.live.control.personal.holder.PersonalWithMallHeaderHolder

class TabPersonalAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_TYPE_HEADER = 1
        const val ITEM_TYPE_GROUP = 2
    }

    private var menu: PersonalMenuBean? = null
    private var point = 0
    private var items: ArrayList<ListItem>? = null

    /**
     * Until setData is called, items is null and the list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * setData never produces the fallback 0, and onCreateViewHolder would treat it as a group row.
     */
    override fun getItemViewType(position: Int): Int = items?.get(position)?.type ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders receive the whole menu and point. A group holder receives only its own
        // config, and a null config leaves it unbound.
        when(holder) {
            is PersonalWithMallHeaderHolder -> {
                holder.setViewsContent(menu, point)
            }
            is PersonalHeaderHolder -> {
                holder.setViewsContent(menu, point)
            }
            is PersonalGroupHolder -> {
                items?.get(position)?.config?.let { holder.setViewsContent(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ITEM_TYPE_HEADER -> {
                // The header variant is chosen from MainActivity.isGuangZhou when the holder is
                // created, not when it is bound.
                if (MainActivity.isGuangZhou)
                    PersonalWithMallHeaderHolder(parent)
                else
                    PersonalHeaderHolder(parent)
            }
            else -> PersonalGroupHolder(parent)
        }
    }

    /**
     * No notify call is made here, so the RecyclerView only shows the new rows after a notify or
     * adapter reset elsewhere.
     */
    fun setData(bean: PersonalMenuBean, point: Int) {
        this.menu = bean
        this.point = point

        items = ArrayList<ListItem>().apply {
            // The header always sits at position 0, so three configs give four items, with groups
            // at positions 1 to 3.
            add(ListItem(ITEM_TYPE_HEADER, null))
            bean.dynamicConfigs.forEach { add(ListItem(ITEM_TYPE_GROUP, it)) }
        }
    }

    class ListItem(var type: Int, var config: PersonalMenuBean.DynamicConfig?)
}

/*
 * Renders one dynamic config as a card holding a nested grid RecyclerView. bindConfig builds a
 * fresh MenuGridAdapter and fills it with a title item followed by one item per module node. It
 * pairs the adapter with a four-column GridLayoutManager whose MenuSpanSizeLookup lets the title
 * span the row. The grid adapter then creates a MenuTitleHolder or MenuNodeHolder per item type,
 * and node cells get their icon, name and click listener on each bind.
 */
package com.syvatro.live.control.personal.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone

class PersonalMenuHolder (parent:ViewGroup) : RecyclerView.ViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_personal_menu, parent, false)) {

    inner class MenuTitleHolder(parent: ViewGroup) : RecyclerView.ViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_personal_menu_title, parent, false)){
        fun bindTitle(title:String){
            itemView.findViewById<TextView>(R.id.mTitle).apply {
                setText(title)
            }
        }
    }

    inner class MenuNodeHolder(parent: ViewGroup) : RecyclerView.ViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_personal_menu_node, parent, false)){
        /**
         * Sets a new MenuNodeClickListener on every bind, so a recycled cell navigates to the node
         * it now shows.
         */
        fun bindNode(data:PersonalMenuBean.DynamicConfig.ModuleNode){
            itemView.findViewById<LinearLayout>(R.id.mRootLayout)
                .apply {
                    setOnClickListener(MenuNodeClickListener(itemView,data))
                }
        }

        /**
         * count only gates the body: when it is null nothing is set, and the grid passes its item
         * count, which is non-null during binding.
         */
        fun bindCountedNode(count:Int?, data:PersonalMenuBean.DynamicConfig.ModuleNode){
            count?.let {
                GlideLoader.fromView(itemView).display(data.nodeIcon, itemView.findViewById<ImageView>(R.id.mIconIv), GlideLoader.imageOptions)
                // nodes in the first row (positions 1 to 4) hide the blank
                if (adapterPosition <= 4) itemView.findViewById<View>(R.id.mBlank).gone()
                itemView.findViewById<TextView>(R.id.mTextTv).apply {
                    setText(data.nodeName)
                }
            }
        }
    }

    inner class MenuGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        /**
         * title is filled only for TYPE_TITLE items and node only for TYPE_NODE items.
         */
        inner class MenuGridItem(val type:Int, val title:String?, val node: PersonalMenuBean.DynamicConfig.ModuleNode?)
        private var items:ArrayList<MenuGridItem>? = null
        private val TYPE_TITLE = 1
        private val TYPE_NODE = 2

        /**
         * A config with six nodes yields seven items: the title at 0 and nodes at 1 to 6, shown as
         * four nodes in the first row and two in the second.
         */
        fun setConfig(config: PersonalMenuBean.DynamicConfig){
            items = ArrayList()
            items?.let {
                it.add(MenuGridItem(TYPE_TITLE, config.moduleName, null))
                config.moduleNodes.forEach { node->
                    it.add(MenuGridItem(TYPE_NODE, null, node))
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Any type other than TYPE_TITLE, including the fallback 0, gets a MenuNodeHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_TITLE){
                MenuTitleHolder(parent)
            }else{
                MenuNodeHolder(parent)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return items?.get(position)?.type ?: 0
        }

        /**
         * Items with a missing title or node are left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MenuTitleHolder){
                items?.get(position)?.title?.let {
                    holder.bindTitle(it)
                }
            }else if (holder is MenuNodeHolder){
                items?.get(position)?.node?.let {
                    holder.bindCountedNode(items?.size, it)
                    holder.bindNode(it)
                }
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

    }

    /**
     * A new adapter is built on each call, so a recycled card never keeps the grid of its previous
     * config.
     */
    fun bindConfig(config:PersonalMenuBean.DynamicConfig){
        itemView.apply {
            MenuGridAdapter().apply {
                val gridAdapter = this
                val manager = GridLayoutManager(context,4).apply {
                    setSpanSizeLookup(MenuSpanSizeLookup(gridAdapter))
                }
                setConfig(config)
                itemView.findViewById<RecyclerView>(R.id.mGroupRv).setAdapter(this)
                notifyDataSetChanged()
                itemView.findViewById<RecyclerView>(R.id.mGroupRv).setLayoutManager(manager)
            }
        }
    }

}

/*
 * Builds a flat row list for a listening and speaking report: one header row with the overall
 * score, one group row per module, and one footer row. setData fills that list and stores the
 * assignment id. The RecyclerView callbacks then read the list back: getItemViewType returns each
 * row's stored type, onCreateViewHolder picks a holder by that type, and onBindViewHolder
 * dispatches on the holder's class.
 */
package com.syvatro.live.control.curriculum.ten.listen.statistics.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportModuleBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportSynopsisBean
import com.syvatro.live.control.curriculum.ten.listen.statistics.holder.TenListenStatisticsFooterHolder
import com.syvatro.live.control.curriculum.ten.listen.statistics.holder.TenListenStatisticsGroupHolder
import com.syvatro.live.control.curriculum.ten.listen.statistics.holder.TenListenStatisticsHeaderHolder

class TenListenStatisticsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerType = 1
    private val groupType = 2
    private val footerType = 3

    /**
     * Shared by every group row so each can pass it on to its question cells; it stays null until
     * setData runs.
     */
    private var assignmentId: Int ?= null
    var items = ArrayList<StatisticsItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder gets only the field it needs from its row, and group rows also receive the
        // shared assignment id.
        if (holder is TenListenStatisticsHeaderHolder) holder.setViewsContent(items[position].score)
        else if (holder is TenListenStatisticsFooterHolder) holder.setViewsContent()
        else if (holder is TenListenStatisticsGroupHolder) holder.setViewsContent(assignmentId, items[position].module)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            headerType -> { TenListenStatisticsHeaderHolder(parent) }
            footerType -> { TenListenStatisticsFooterHolder(parent) }
            else -> { TenListenStatisticsGroupHolder(parent) }
        }
    }

    fun setData(assignmentId: Int, bean: TenListenSpeakReportSynopsisBean){
        this.assignmentId = assignmentId
        // Replaces earlier contents instead of appending, so a synopsis with no modules still
        // yields two rows, header and footer. setData does not notify the adapter, so a refresh
        // has to follow it.
        items.clear()
        items.add(StatisticsItem(headerType, bean.score, null))
        for(module in bean.moduleList){
            items.add(StatisticsItem(groupType, null, module))
        }
        items.add(StatisticsItem(footerType, null, null))
    }

    class StatisticsItem(var type: Int, var score: Double ?= null, var module: TenListenSpeakReportModuleBean ?= null)
}

package com.syvatro.live.control.curriculum.ten.listen.statistics.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvatro.live.R

/**
 * Bottom of the report: the legend for the question cells, red below a 60% score rate and green
 * from 60% up, the same split the group cells use.
 */
class TenListenStatisticsFooterHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.adapter_ten_listen_statistics_footer_holder, parent, false)) {

    fun setViewsContent(){
        itemView.apply {
            findViewById<TextView>(R.id.mLowScoreTv).text = "得分率低于60%"
            findViewById<TextView>(R.id.mHighScoreTv).text = "得分率60%及以上"
        }
    }
}

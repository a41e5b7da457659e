/*
 * Shows the overall mock test score rate with a three-star rating. setViewsContent truncates the
 * score to an integer, picks one of four star helpers by threshold and writes the percentage text.
 * Each helper sets all three star images, so a recycled header never keeps stars from an earlier
 * bind.
 */
package com.syvatro.live.control.curriculum.ten.listen.statistics.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvatro.live.R

class TenListenStatisticsHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.adapter_ten_listen_statistics_header_holder, parent, false)) {

    fun showOneStar(){
        itemView.apply {
            findViewById<ImageView>(R.id.mStar1).setImageResource(R.drawable.answer_page_overall_merit_star_light)
            findViewById<ImageView>(R.id.mStar2).setImageResource(R.drawable.answer_page_overall_merit_star_grey)
            findViewById<ImageView>(R.id.mStar3).setImageResource(R.drawable.answer_page_overall_merit_star_grey)
        }
    }

    fun showThreeStars(){
        itemView.apply {
            findViewById<ImageView>(R.id.mStar1).setImageResource(R.drawable.answer_page_overall_merit_star_light)
            findViewById<ImageView>(R.id.mStar2).setImageResource(R.drawable.answer_page_overall_merit_star_light)
            findViewById<ImageView>(R.id.mStar3).setImageResource(R.drawable.answer_page_overall_merit_star_light)
        }
    }

    fun showTwoStars(){
        itemView.apply {
            findViewById<ImageView>(R.id.mStar1).setImageResource(R.drawable.answer_page_overall_merit_star_light)
            findViewById<ImageView>(R.id.mStar2).setImageResource(R.drawable.answer_page_overall_merit_star_light)
            findViewById<ImageView>(R.id.mStar3).setImageResource(R.drawable.answer_page_overall_merit_star_grey)
        }
    }

    fun showNoStars(){
        itemView.apply {
            findViewById<ImageView>(R.id.mStar1).setImageResource(R.drawable.answer_page_overall_merit_star_grey)
            findViewById<ImageView>(R.id.mStar2).setImageResource(R.drawable.answer_page_overall_merit_star_grey)
            findViewById<ImageView>(R.id.mStar3).setImageResource(R.drawable.answer_page_overall_merit_star_grey)
        }
    }

    fun setViewsContent(score: Double ?= null){
        itemView.apply {
            // A null score updates nothing and leaves the stars and text as they were.
            score?.let {
                val num = it.toInt()
                // Thresholds apply to the truncated value: 80 and above gives three stars, 70 to
                // 79 gives two, and 1 to 69 gives one. Zero and negative values give none, so 0.9
                // truncates to 0 and shows no stars, while 79.9 becomes 79 and shows two.
                when {
                    num >= 80 -> { showThreeStars() }
                    num >= 70 -> { showTwoStars() }
                    num in 1..69 -> { showOneStar() }
                    else -> { showNoStars() }
                }
                findViewById<TextView>(R.id.mScoreTv).text = "模考得分率：${num}%"
            }
        }
    }
}

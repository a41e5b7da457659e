/*
 * Shows sentence answers as bold text rows, each row showing either the English sentence or its
 * Chinese explanation according to one adapter-wide flag. setSentenceList replaces the data and
 * setShowExplanation switches the mode, and both force a full rebind. bind then picks colour and
 * size from the chosen text itself.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.hq.network.bean.response.AfterClassEnglishSentenceAnswerVo
import com.syvatro.live.R
import com.syvatro.live.util.TypeFaceHelper

/**
 * 跟读句子文本 Adapter
 *
 * @param context 上下文
 */
class ReadSentenceTextAdapterHW(
    private val context: Context
) : RecyclerView.Adapter<ReadSentenceTextAdapterHW.ViewHolder>() {

    /**
     * Adapter-owned copy, so later changes to the caller's list don't show until setSentenceList
     * is called again.
     */
    private val sentenceList = mutableListOf<AfterClassEnglishSentenceAnswerVo>()
    /**
     * One mode for every row, read at bind time, so a change only shows through the rebind that
     * setShowExplanation triggers.
     */
    private var showExplanation = false

    /**
     * 设置句子列表
     */
    fun setSentenceList(list: List<AfterClassEnglishSentenceAnswerVo>) {
        sentenceList.clear()
        sentenceList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 设置显示模式：true=显示中文解析，false=显示英文句子
     */
    fun setShowExplanation(show: Boolean) {
        // Skips the full rebind when the mode is unchanged, so repeated calls with the same value
        // do no work.
        if (showExplanation != show) {
            showExplanation = show
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = sentenceList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // On an empty list the range 0..-1 has no members, so nothing is bound.
        if (position in 0..sentenceList.size - 1) {
            holder.bind(sentenceList[position], showExplanation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The item layout's root is cast straight to TextView, so that layout must be a bare
        // TextView or this cast throws.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hq_item_read_sentence_text, parent, false) as TextView
        // The typeface is set once per created holder rather than on every bind, because it is the
        // same for every row.
        view.setTypeface(TypeFaceHelper.getChillTypeface(parent.context), Typeface.BOLD)
        return ViewHolder(view)
    }

    /**
     * ViewHolder
     */
    class ViewHolder(
        private val textView: TextView
    ) : RecyclerView.ViewHolder(textView) {

        /**
         * 判断字符串是否包含中文
         */
        private fun containsChinese(text: String?): Boolean {
            if (text.isNullOrEmpty()) return false
            // One matching character is enough, so an English sentence holding a single Chinese
            // word takes the smaller Chinese style.
            return text.any { it.code in 0x4E00..0x9FBB }
        }

        fun bind(
            sentence: AfterClassEnglishSentenceAnswerVo,
            showExplanation: Boolean
        ) {
            val text = if (showExplanation) {
                // A null field becomes an empty string, and empty text gets the English styling
                // because containsChinese returns false for it.
                sentence.explanation.orEmpty().trim()
            } else {
                sentence.sentence.orEmpty().trim()
            }

            textView.text = text

            // 根据内容判断颜色和字体大小：中文用灰色14sp，英文用黑色18sp
            val isChinese = containsChinese(text)
            // Styling follows the content, not showExplanation, so an explanation with no Chinese
            // characters still gets the larger English style.
            textView.setTextColor(if (isChinese) -0x55534a else -0xccc9b5)
            textView.textSize = if (isChinese) 14f else 18f
        }
    }
}

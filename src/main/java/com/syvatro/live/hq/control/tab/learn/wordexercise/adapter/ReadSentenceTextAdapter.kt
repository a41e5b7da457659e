/*
 * Lists sentences as bold text rows and can switch every row between the sentence and its
 * explanation. setShowExplanation rebinds all rows only when the value actually changes. Each row
 * then picks its color and size according to whether its text contains Chinese characters.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.hq.network.bean.response.WordsSentence
import com.syvatro.live.R
import com.syvatro.live.util.TypeFaceHelper

class ReadSentenceTextAdapter(private val context: Context) :
    RecyclerView.Adapter<ReadSentenceTextAdapter.ViewHolder>() {

    private val sentences = mutableListOf<WordsSentence>()
    private var showExplanation = false

    fun setSentenceList(list: List<WordsSentence>) {
        sentences.clear()
        sentences.addAll(list)
        notifyDataSetChanged()
    }

    fun setShowExplanation(showExplanation: Boolean) {
        if (this.showExplanation != showExplanation) {
            this.showExplanation = showExplanation
            notifyDataSetChanged()
        }
    }

    /**
     * The layout root is cast directly, so it must be a TextView. The typeface is set once here
     * rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hq_item_read_sentence_text, parent, false) as TextView
        view.setTypeface(TypeFaceHelper.getChillTypeface(parent.context), Typeface.BOLD)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list leaves the row unchanged.
        if (position in sentences.indices) {
            holder.bind(sentences[position], showExplanation)
        }
    }

    override fun getItemCount(): Int = sentences.size

    class ViewHolder(private val itemText: TextView) : RecyclerView.ViewHolder(itemText) {

        fun bind(item: WordsSentence, showExplanation: Boolean) {
            // A null sentence or explanation becomes an empty string after trimming, and an empty
            // string is styled as non-Chinese.
            val text = (if (showExplanation) item.explanation else item.sentence)?.trim().orEmpty()
            itemText.text = text

            // Rows with Chinese text use a lighter color at 14sp, and all other rows use a darker
            // color at 18sp. Both branches set both values, so recycled rows never keep the old
            // style.
            if (containsChinese(text)) {
                itemText.setTextColor(0xFFAAACB6.toInt())
                itemText.textSize = 14f
            } else {
                itemText.setTextColor(0xFF33364B.toInt())
                itemText.textSize = 18f
            }
        }

        private fun containsChinese(text: String): Boolean {
            // Returns true when any single character falls within the given range; one such
            // character is enough.
            return text.any { it in '\u4e00'..'\u9fbb' }
        }
    }
}

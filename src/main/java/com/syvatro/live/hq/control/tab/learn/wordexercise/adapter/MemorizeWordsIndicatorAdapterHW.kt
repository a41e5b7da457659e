/*
 * Renders the same answer-card strip for AfterClassEnglishWordAnswerVo items, using the
 * hq_item_memorize_indicator_hw layout. The adapter owns wordList and currentPosition; setWordList
 * replaces the data, setCurrentPosition rebinds the old and new highlighted rows, and updateWord
 * or refreshWord rebind a single row. Each bind sizes the indicator, picks its background from
 * whether stuAudioUrl is set and from the score, and shows either the score or a star depending on
 * displayMode. Clicks go to the base class listener only where canNavigate allows.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.basenew.adapter.CommomRvViewHolder
import com.synolor.common.hq.network.bean.response.AfterClassEnglishWordAnswerVo
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqItemMemorizeIndicatorHwBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager

/**
 * 背单词答题卡 Adapter（项 bean 为 [AfterClassEnglishWordAnswerVo]）。
 */
class MemorizeWordsIndicatorAdapterHW(context: Context) :
    CommomRvBindingAdapter<AfterClassEnglishWordAnswerVo, HqItemMemorizeIndicatorHwBinding>(context, arrayListOf()) {

    /**
     * Highlighted index; clamped by setWordList, stored unchecked by setCurrentPosition.
     */
    private var currentPosition = 0
    private val wordList = mutableListOf<AfterClassEnglishWordAnswerVo>()
    /**
     * Read on every bind and by playStarUpgradeIfNeeded; setDisplayMode rebinds all rows when it
     * changes.
     */
    private var displayMode: PrimaryEnglishDisplayMode = PrimaryEnglishDisplayMode.NUMBER
    private var scoreThreshold: Int = 80
    private var starUpgradeListener: OnStarUpgradeAnimationListener? = null

    fun setDisplayMode(mode: PrimaryEnglishDisplayMode) {
        if (displayMode != mode) { displayMode = mode; notifyDataSetChanged() }
    }

    fun setScoreThreshold(threshold: Int) {
        if (scoreThreshold != threshold) { scoreThreshold = threshold; notifyDataSetChanged() }
    }

    fun setOnStarUpgradeAnimationListener(listener: OnStarUpgradeAnimationListener?) {
        starUpgradeListener = listener
    }

    fun interface OnStarUpgradeAnimationListener {
        fun onPlayStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int)
    }

    fun setWordList(list: List<AfterClassEnglishWordAnswerVo>) {
        wordList.clear()
        wordList.addAll(list)
        // Clamps the highlight into the new list: 4 against 2 new words gives 1, and an empty list
        // gives 0.
        currentPosition = minOf(currentPosition, maxOf(list.size - 1, 0))
        notifyDataSetChanged()
    }

    fun setCurrentPosition(position: Int) {
        val prev = currentPosition
        if (position == prev) return
        currentPosition = position
        // Rebinds just the previous and new rows, skipping either one when it is outside the list.
        if (prev in 0..wordList.lastIndex) notifyItemChanged(prev)
        if (currentPosition in 0..wordList.lastIndex) notifyItemChanged(currentPosition)
    }

    fun updateWord(position: Int, word: AfterClassEnglishWordAnswerVo) {
        // Positions outside the list are ignored; neighbours are not rebound, so the next row's
        // click state stays as last bound.
        if (position in 0..wordList.lastIndex) { wordList[position] = word; notifyItemChanged(position) }
    }

    fun refreshWord(position: Int) {
        if (position in 0..wordList.lastIndex) notifyItemChanged(position)
    }

    fun playStarUpgradeIfNeeded(recyclerView: RecyclerView, position: Int, score: Int) {
        // Asks the listener only in STAR mode, for a PERFECT or EXCELLENT score, at a valid
        // position.
        if (displayMode != PrimaryEnglishDisplayMode.STAR) return
        val level = ScoreFeedbackManager.getScoreLevel(score)
        if (level != ScoreFeedbackManager.ScoreLevel.PERFECT && level != ScoreFeedbackManager.ScoreLevel.EXCELLENT) return
        if (position !in 0..wordList.lastIndex) return
        starUpgradeListener?.onPlayStarUpgradeAnimation(recyclerView, position, score)
    }

    fun canNavigate(position: Int): Boolean {
        // True if this word has a recording or the previous word has one; for recordings on words
        // 0 and 1, positions 0 to 2 pass and 3 does not, and position 0 without a recording fails.
        if (position !in wordList.indices) return false
        if (wordList[position].stuAudioUrl.orEmpty().isNotEmpty()) return true
        if (position == 0) return false
        return wordList[position - 1].stuAudioUrl.orEmpty().isNotEmpty()
    }

    /**
     * Size comes from the adapter's own wordList, not the empty base list.
     */
    override fun getItemCount(): Int = wordList.size
    override fun getItemLayoutId(): Int = R.layout.hq_item_memorize_indicator_hw

    override fun fillData(binding: HqItemMemorizeIndicatorHwBinding, position: Int, itemData: AfterClassEnglishWordAnswerVo) {
        val isCurrent = position == currentPosition
        updateIndicatorSize(binding, isCurrent)
        bindIndicatorBackground(binding, itemData, isCurrent)
        bindScoreOrStar(binding, itemData)
    }

    /**
     * Binds from wordList directly and sets the click handler here instead of in the base class.
     */
    override fun onBindViewHolder(holder: CommomRvViewHolder<HqItemMemorizeIndicatorHwBinding>, position: Int) {
        if (position !in 0..wordList.lastIndex) return
        fillData(holder.binding, position, wordList[position])
        holder.binding.executePendingBindings()
        // Captured with position by the click lambda, so a row only picks up new navigation rules
        // when rebound.
        val canNav = canNavigate(position)
        // 通过反射读取基类中保存的点击监听器
        val listener = try {
            val f = CommomRvBindingAdapter::class.java.getDeclaredField("c")
            f.isAccessible = true
            f.get(this) as? CommomRvBindingAdapter.OnItemClickListener
        } catch (_: Exception) { null }
        holder.binding.viewIndicator.setOnClickListener {
            if (canNav && listener != null) listener.onItemClick(it, position)
        }
    }

    private fun bindIndicatorBackground(binding: HqItemMemorizeIndicatorHwBinding, itemData: AfterClassEnglishWordAnswerVo, isCurrent: Boolean) {
        val hasAudio = !itemData.stuAudioUrl.isNullOrEmpty()
        if (!hasAudio) {
            binding.indicatorBg.setBackgroundResource(R.drawable.bg_yellow_radius_22)
        } else {
            binding.indicatorBg.setBackgroundResource(ScoreFeedbackManager.getNumberBackgroundResId(itemData.score))
        }
        // Border shows only on the current row that still lacks a recording.
        binding.indicatorBgBorder.visibility = if (!hasAudio && isCurrent) View.VISIBLE else View.INVISIBLE
    }

    private fun bindScoreOrStar(binding: HqItemMemorizeIndicatorHwBinding, itemData: AfterClassEnglishWordAnswerVo) {
        val starImage = binding.ivStarIndicator
        val hasAudio = !itemData.stuAudioUrl.isNullOrEmpty()
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            binding.tvScore.visibility = View.VISIBLE
            // Score text stays blank until the word has a recording.
            binding.tvScore.text = if (hasAudio) "${itemData.score}" else ""
            starImage.visibility = View.GONE
        } else {
            binding.tvScore.visibility = View.GONE
            // In star mode, unrecorded words show neither text nor star.
            if (hasAudio) {
                starImage.visibility = View.VISIBLE
                starImage.setImageResource(ScoreFeedbackManager.getStarDrawableResId(itemData.score))
            } else {
                starImage.visibility = View.GONE
            }
        }
    }

    private fun updateIndicatorSize(binding: HqItemMemorizeIndicatorHwBinding, isCurrent: Boolean) {
        // Current indicator is 44 dp, the rest 35 dp, converted to pixels for the layout params.
        val sizeDp = if (isCurrent) 44f else 35f
        val sizePx = DisplayUtil.dp2px(context, sizeDp)
        val lp = binding.indicatorBg.layoutParams
        lp.width = sizePx
        lp.height = sizePx
        binding.indicatorBg.layoutParams = lp
    }
}

/*
 * Drives a row of round progress indicators, one per sentence-reading item. The item at
 * currentPosition is drawn larger, and each item's background, score text or star depends on
 * whether every sentence in it has a student recording. Callers push data with setWordList or
 * updateWord, move the highlight with setCurrentPosition, and switch between score numbers and
 * stars with setDisplayMode, and each of these rebinds rows. A tap is passed to the base adapter's
 * item click listener only when canNavigate allows it, so the learner moves forward one finished
 * item at a time.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.basenew.adapter.CommomRvViewHolder
import com.synolor.common.hq.network.bean.response.AfterClassEnglishSentenceVo
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqItemReadSentenceIndicatorHwBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager

/**
 * The base adapter is given an empty list, and getItemCount and onBindViewHolder both read
 * wordList instead, so that is where data must be put.
 */
class ReadSentenceIndicatorAdapterHW(context: Context) :
    CommomRvBindingAdapter<AfterClassEnglishSentenceVo, HqItemReadSentenceIndicatorHwBinding>(context, ArrayList()) {

    /**
     * Implemented by the host to run the star animation on the indicator at position; this adapter
     * only decides whether the animation should run.
     */
    interface OnStarUpgradeAnimationListener {
        fun onPlayStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int)
    }

    private val wordList = mutableListOf<AfterClassEnglishSentenceVo>()
    private var displayMode: PrimaryEnglishDisplayMode = PrimaryEnglishDisplayMode.NUMBER
    private var scoreThreshold: Int = 80
    /**
     * Index of the highlighted item; it can hold a value outside wordList, and then no row is
     * highlighted.
     */
    private var currentPosition = 0

    private var starUpgradeListener: OnStarUpgradeAnimationListener? = null

    fun setOnStarUpgradeAnimationListener(listener: OnStarUpgradeAnimationListener?) {
        starUpgradeListener = listener
    }

    override fun getItemCount(): Int = wordList.size

    fun setDisplayMode(mode: PrimaryEnglishDisplayMode) {
        if (displayMode != mode) {
            displayMode = mode
            notifyDataSetChanged()
        }
    }

    fun setScoreThreshold(threshold: Int) {
        if (scoreThreshold != threshold) {
            scoreThreshold = threshold
            notifyDataSetChanged()
        }
    }

    /**
     * Position 0 is always reachable, and each later item needs the one before it answered.
     * Example: with four items, tapping index 2 works only if every sentence of item 1 has a
     * stuAudioUrl. Indices outside the list return false.
     */
    fun canNavigate(position: Int): Boolean {
        if (position !in wordList.indices) return false
        if (position == 0) return true
        return isAnswered(position - 1)
    }

    fun setWordList(list: List<AfterClassEnglishSentenceVo>) {
        wordList.clear()
        wordList.addAll(list)
        // Clamps the highlight into the new list: currentPosition 5 with three new items becomes
        // min(5, 2) = 2, and an empty list gives 0.
        currentPosition = minOf(currentPosition, maxOf(wordList.size - 1, 0))
        notifyDataSetChanged()
    }

    /**
     * Replaces one item in place and rebinds only that row; an index outside the list is ignored.
     */
    fun updateWord(position: Int, question: AfterClassEnglishSentenceVo) {
        if (position in wordList.indices) {
            wordList[position] = question
            notifyItemChanged(position)
        }
    }

    /**
     * Rebinds a row whose data object the caller changed without replacing it.
     */
    fun refreshWord(position: Int) {
        if (position in wordList.indices) {
            notifyItemChanged(position)
        }
    }


    /**
     * Both the old and the new rows are rebound, so the old one shrinks back to 35dp and the new
     * one grows to 44dp. The new position is stored even when it is out of range, but only rows
     * inside the list are notified.
     */
    fun setCurrentPosition(position: Int) {
        if (position == currentPosition) return
        val previous = currentPosition
        currentPosition = position
        if (previous in 0..wordList.lastIndex) {
            notifyItemChanged(previous)
        }
        if (currentPosition in 0..wordList.lastIndex) {
            notifyItemChanged(currentPosition)
        }
    }

    /**
     * Calls the listener only in STAR mode, only for scores that ScoreFeedbackManager grades
     * PERFECT or EXCELLENT, and only for a position inside the list; in every other case it does
     * nothing.
     */
    fun playStarUpgradeIfNeeded(recyclerView: RecyclerView, position: Int, score: Int) {
        if (displayMode != PrimaryEnglishDisplayMode.STAR) return
        val level = ScoreFeedbackManager.getScoreLevel(score)
        if (level == ScoreFeedbackManager.ScoreLevel.PERFECT || level == ScoreFeedbackManager.ScoreLevel.EXCELLENT) {
            if (position in wordList.indices) {
                starUpgradeListener?.onPlayStarUpgradeAnimation(recyclerView, position, score)
            }
        }
    }

    override fun getItemLayoutId(): Int = R.layout.hq_item_read_sentence_indicator_hw

    override fun fillData(binding: HqItemReadSentenceIndicatorHwBinding, position: Int, itemData: AfterClassEnglishSentenceVo) {
        val isCurrent = position == currentPosition
        updateIndicatorSize(binding, isCurrent)
        updateIndicatorBackground(binding, itemData, isCurrent, position)
        updateScoreView(binding, itemData, position)
    }

    /**
     * Replaces the base binding so that data comes from wordList; a position past the end is
     * skipped.
     */
    override fun onBindViewHolder(holder: CommomRvViewHolder<HqItemReadSentenceIndicatorHwBinding>, position: Int) {
        if (position !in wordList.indices) return
        fillData(holder.binding, position, wordList[position])
        holder.binding.executePendingBindings()
        // The item click listener is kept in a private field of the base adapter
        val listener = try {
            val field = CommomRvBindingAdapter::class.java.getDeclaredField("c")
            field.isAccessible = true
            field.get(this) as? CommomRvBindingAdapter.OnItemClickListener
        } catch (e: Exception) {
            null
        }
        // Taps are gated by canNavigate, so tapping a locked indicator does nothing. The listener
        // is read again on every bind and may be null.
        holder.binding.viewIndicator.setOnClickListener { view ->
            if (canNavigate(position)) {
                listener?.onItemClick(view, position)
            }
        }
    }

    private fun updateIndicatorSize(binding: HqItemReadSentenceIndicatorHwBinding, isCurrent: Boolean) {
        // The current item is 44dp square and the others are 35dp; the dp value is converted to
        // pixels for the screen density.
        val sizeDp = if (isCurrent) 44f else 35f
        val sizePx = DisplayUtil.dp2px(context, sizeDp)
        val params = binding.indicatorBg.layoutParams
        params.width = sizePx
        params.height = sizePx
        // Assigning layoutParams again makes the view request a new layout at the changed size.
        binding.indicatorBg.layoutParams = params
    }

    private fun updateIndicatorBackground(
        binding: HqItemReadSentenceIndicatorHwBinding,
        itemData: AfterClassEnglishSentenceVo,
        isCurrent: Boolean,
        position: Int
    ) {
        // An item counts as recorded only when it has at least one sentence and every sentence has
        // a non-empty stuAudioUrl.
        val hasRecording = (itemData.sentenceList ?: emptyList())
            .let { it.isNotEmpty() && it.all { sentence -> !sentence.stuAudioUrl.isNullOrEmpty() } }
        if (!hasRecording) {
            // Unrecorded items keep the plain background, and recorded ones take the score-tier
            // background for avgScore.
            binding.indicatorBg.setBackgroundResource(R.drawable.bg_yellow_radius_22)
        } else {
            val resId = ScoreFeedbackManager.getNumberBackgroundResId(itemData.avgScore)
            binding.indicatorBg.setBackgroundResource(resId)
        }

        // The border shows only on the current item while it is still unrecorded; INVISIBLE keeps
        // its space in the layout.
        if (!hasRecording && isCurrent) {
            binding.indicatorBgBorder.visibility = View.VISIBLE
        } else {
            binding.indicatorBgBorder.visibility = View.INVISIBLE
        }
    }

    private fun updateScoreView(
        binding: HqItemReadSentenceIndicatorHwBinding,
        itemData: AfterClassEnglishSentenceVo,
        position: Int
    ) {
        val starView = binding.ivStarIndicator
        // Uses the same recorded test as the background, so the text, the star and the background
        // always agree.
        val hasRecording = (itemData.sentenceList ?: emptyList())
            .let { it.isNotEmpty() && it.all { sentence -> !sentence.stuAudioUrl.isNullOrEmpty() } }
        // NUMBER mode keeps the score text visible but blank until the item is recorded. Star mode
        // hides the text and shows a star only once the item is recorded.
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            binding.tvScore.visibility = View.VISIBLE
            binding.tvScore.text = if (hasRecording) "${itemData.avgScore}" else ""
            starView.visibility = View.GONE
        } else {
            if (hasRecording) {
                starView.visibility = View.VISIBLE
                starView.setImageResource(ScoreFeedbackManager.getStarDrawableResId(itemData.avgScore))
            } else {
                starView.visibility = View.GONE
            }
            binding.tvScore.visibility = View.GONE
        }
    }

    /**
     * Used only by canNavigate. Unlike the recorded test used for drawing, an item with no
     * sentences counts as answered here, so it never blocks the next item even though it is drawn
     * as unrecorded.
     */
    private fun isAnswered(position: Int): Boolean {
        if (position !in wordList.indices) return false
        val sentences = wordList[position].sentenceList ?: emptyList()
        if (sentences.isEmpty()) return true
        return sentences.none { it.stuAudioUrl.isNullOrEmpty() }
    }
}

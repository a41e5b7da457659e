/*
 * Drives the answer-card strip of the memorize-words exercise: one indicator per
 * WordsEnglishWordQuestion, enlarged for the current word and colored and labeled by score once
 * the word has a student recording. The adapter keeps its own wordList and currentPosition instead
 * of the base class list, and getItemCount, onBindViewHolder and fillData all read that list.
 * Callers replace data with setWordList, then move the highlight with setCurrentPosition or patch
 * single rows with updateWord and refreshWord, which rebind only the rows they touch. Display mode
 * switches each row between a numeric score and a star image, and clicks reach the base class
 * listener only for positions canNavigate allows.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.basenew.adapter.CommomRvViewHolder
import com.synolor.common.hq.network.bean.response.WordsEnglishWordQuestion
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqItemMemorizeIndicatorBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager

/**
 * 背单词答题卡 Adapter
 */
class MemorizeWordsIndicatorAdapter(context: Context) :
    CommomRvBindingAdapter<WordsEnglishWordQuestion, HqItemMemorizeIndicatorBinding>(context, arrayListOf()) {

    /**
     * Index of the highlighted indicator; setWordList clamps it into the list, but
     * setCurrentPosition stores any value, and an out-of-range one highlights no row.
     */
    private var currentPosition = 0
    private val wordList = mutableListOf<WordsEnglishWordQuestion>()
    /**
     * Read on every bind by bindScoreOrStar and checked by playStarUpgradeIfNeeded; changing it
     * through setDisplayMode rebinds every row.
     */
    private var displayMode: PrimaryEnglishDisplayMode = PrimaryEnglishDisplayMode.NUMBER
    private var scoreThreshold: Int = 80
    /**
     * Receives the star-upgrade request; the adapter plays no animation itself, it only decides
     * when to ask.
     */
    private var starUpgradeListener: OnStarUpgradeAnimationListener? = null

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

    fun setOnStarUpgradeAnimationListener(listener: OnStarUpgradeAnimationListener?) {
        starUpgradeListener = listener
    }

    fun interface OnStarUpgradeAnimationListener {
        fun onPlayStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int)
    }

    /**
     * 设置单词列表
     */
    fun setWordList(list: List<WordsEnglishWordQuestion>) {
        wordList.clear()
        wordList.addAll(list)
        // Keeps the highlight inside the new list: with currentPosition 5 and 3 new words it
        // becomes min(5, 2) = 2, and an empty list gives max(-1, 0) = 0.
        currentPosition = minOf(currentPosition, maxOf(list.size - 1, 0))
        notifyDataSetChanged()
    }

    /**
     * 设置当前选中位置，并只刷新相关项。
     */
    fun setCurrentPosition(position: Int) {
        val previousPosition = currentPosition
        if (position == previousPosition) return
        currentPosition = position
        // Only the old and new rows are rebound, each skipped when outside the list, so their size
        // and border switch without redrawing the whole strip.
        if (previousPosition in 0..wordList.lastIndex) notifyItemChanged(previousPosition)
        if (currentPosition in 0..wordList.lastIndex) notifyItemChanged(currentPosition)
    }

    /**
     * 更新单词数据
     */
    fun updateWord(position: Int, word: WordsEnglishWordQuestion) {
        if (position in 0..wordList.lastIndex) {
            // Only this row is rebound, so the next row, whose canNavigate result depends on this
            // word's recording, keeps its old click behavior until it is bound again.
            wordList[position] = word
            notifyItemChanged(position)
        }
    }

    fun refreshWord(position: Int) {
        if (position in 0..wordList.lastIndex) {
            // Rebinds one row from the bean already stored, so changes made to that same object
            // become visible.
            notifyItemChanged(position)
        }
    }

    fun playStarUpgradeIfNeeded(recyclerView: RecyclerView, position: Int, score: Int) {
        // Three gates in order: STAR mode only, a score ScoreFeedbackManager rates PERFECT or
        // EXCELLENT, and a position inside the list; any failed gate returns without calling the
        // listener.
        if (displayMode != PrimaryEnglishDisplayMode.STAR) return
        val level = ScoreFeedbackManager.getScoreLevel(score)
        if (level != ScoreFeedbackManager.ScoreLevel.PERFECT && level != ScoreFeedbackManager.ScoreLevel.EXCELLENT) return
        if (position !in 0..wordList.lastIndex) return
        starUpgradeListener?.onPlayStarUpgradeAnimation(recyclerView, position, score)
    }

    /**
     * 是否允许切换到指定位置。
     */
    fun canNavigate(position: Int): Boolean {
        // A word is reachable if it has a recording or the word before it has one, so navigation
        // reaches at most one word past a recorded one. With a recording on word 0 only, positions
        // 0 and 1 return true and 2 returns false; position 0 without a recording returns false.
        if (position !in wordList.indices) return false
        if (wordList[position].stuAudioUrl.orEmpty().isNotEmpty()) return true
        if (position == 0) return false
        return wordList[position - 1].stuAudioUrl.orEmpty().isNotEmpty()
    }

    /**
     * Counts the adapter's own wordList, not the empty list handed to the base constructor.
     */
    override fun getItemCount(): Int = wordList.size

    override fun getItemLayoutId(): Int = R.layout.hq_item_memorize_indicator

    override fun fillData(
        binding: HqItemMemorizeIndicatorBinding,
        position: Int,
        itemData: WordsEnglishWordQuestion
    ) {
        val isCurrent = position == currentPosition
        updateIndicatorSize(binding, isCurrent)
        bindIndicatorBackground(binding, itemData, isCurrent)
        bindScoreOrStar(binding, itemData)
    }

    /**
     * Replaces the base binding path: fills the row from wordList, then wires the click itself.
     */
    override fun onBindViewHolder(holder: CommomRvViewHolder<HqItemMemorizeIndicatorBinding>, position: Int) {
        if (position !in 0..wordList.lastIndex) return
        fillData(holder.binding, position, wordList[position])
        holder.binding.executePendingBindings()
        // Computed once per bind and captured by the click lambda together with position, so the
        // row must be rebound before a new recording can change whether its click is forwarded.
        val canNavigate = canNavigate(position)
        // 通过反射读取基类中保存的点击监听器
        val listener = try {
            val clickField = CommomRvBindingAdapter::class.java.getDeclaredField("c")
            clickField.isAccessible = true
            clickField.get(this) as? CommomRvBindingAdapter.OnItemClickListener
        } catch (_: Exception) {
            // If the field cannot be read, listener stays null and clicks on this row do nothing.
            null
        }
        holder.binding.viewIndicator.setOnClickListener {
            if (canNavigate && listener != null) {
                listener.onItemClick(it, position)
            }
        }
    }

    private fun bindIndicatorBackground(
        binding: HqItemMemorizeIndicatorBinding,
        itemData: WordsEnglishWordQuestion,
        isCurrent: Boolean
    ) {
        val hasAudio = !itemData.stuAudioUrl.isNullOrEmpty()
        if (!hasAudio) {
            binding.indicatorBg.setBackgroundResource(R.drawable.bg_yellow_radius_22)
        } else {
            binding.indicatorBg.setBackgroundResource(
                ScoreFeedbackManager.getNumberBackgroundResId(itemData.score)
            )
        }
        // The border marks only the current word that has no recording yet; other rows hide it as
        // INVISIBLE, keeping its space.
        binding.indicatorBgBorder.visibility = if (!hasAudio && isCurrent) View.VISIBLE else View.INVISIBLE
    }

    private fun bindScoreOrStar(binding: HqItemMemorizeIndicatorBinding, itemData: WordsEnglishWordQuestion) {
        val starImage = binding.ivStarIndicator
        val hasAudio = !itemData.stuAudioUrl.isNullOrEmpty()
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            binding.tvScore.visibility = View.VISIBLE
            // Unrecorded words show an empty label instead of their score.
            binding.tvScore.text = if (hasAudio) "${itemData.score}" else ""
            starImage.visibility = View.GONE
        } else {
            binding.tvScore.visibility = View.GONE
            if (hasAudio) {
                starImage.visibility = View.VISIBLE
                starImage.setImageResource(
                    ScoreFeedbackManager.getStarDrawableResId(itemData.score)
                )
            } else {
                starImage.visibility = View.GONE
            }
        }
    }

    private fun updateIndicatorSize(binding: HqItemMemorizeIndicatorBinding, isCurrent: Boolean) {
        val sizeDp = if (isCurrent) 44f else 35f
        val sizePx = DisplayUtil.dp2px(context, sizeDp)
        val layoutParams = binding.indicatorBg.layoutParams
        layoutParams.width = sizePx
        layoutParams.height = sizePx
        // Assigning the params back applies the new size; equal width and height keep the
        // indicator square.
        binding.indicatorBg.layoutParams = layoutParams
    }
}

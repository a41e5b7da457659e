/*
 * Draws the bottom row of sentence-pattern indicators, one per WordsSentencePatternQuestion. The
 * current item is enlarged, and each recorded item shows its average score either as a number or
 * as a star, depending on displayMode. The data lives in wordList, not in the empty list passed to
 * the base class. onBindViewHolder feeds each item to fillData, which sets the size, then the
 * background, then the score or star. Taps go through canNavigate, and playStarUpgradeIfNeeded
 * asks an outside listener to animate high scores.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.basenew.adapter.CommomRvViewHolder
import com.synolor.common.hq.network.bean.response.WordsSentencePatternQuestion
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqItemReadSentenceIndicatorBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager

/**
 * 跟读句型章节页底部指示器适配器
 */
class ReadSentenceIndicatorAdapter(context: Context) :
    CommomRvBindingAdapter<WordsSentencePatternQuestion, HqItemReadSentenceIndicatorBinding>(
        context,
        ArrayList()
    ) {

    /**
     * Index of the highlighted item; setWordList clamps it, and setCurrentPosition redraws the old
     * and the new item.
     */
    private var currentPosition = 0

    private var displayMode: PrimaryEnglishDisplayMode = PrimaryEnglishDisplayMode.NUMBER

    private var scoreThreshold = 80

    /** 触发星星升级动画的回调 */
    private var starUpgradeListener: OnStarUpgradeAnimationListener? = null

    interface OnStarUpgradeAnimationListener {
        /**
         * 播放星星升级动画
         * @param recyclerView RecyclerView容器
         * @param position 题目位置
         * @param score 分数
         */
        fun onPlayStarUpgradeAnimation(
            recyclerView: RecyclerView,
            position: Int,
            score: Int
        )
    }

    private val wordList = mutableListOf<WordsSentencePatternQuestion>()

    fun setDisplayMode(mode: PrimaryEnglishDisplayMode) {
        // Every item depends on the mode, so a real change redraws the whole list, while setting
        // the same mode again does nothing.
        if (displayMode != mode) {
            displayMode = mode
            notifyDataSetChanged()
        }
    }

    fun setOnStarUpgradeAnimationListener(listener: OnStarUpgradeAnimationListener?) {
        this.starUpgradeListener = listener
    }

    fun setScoreThreshold(threshold: Int) {
        if (scoreThreshold != threshold) {
            scoreThreshold = threshold
            notifyDataSetChanged()
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.hq_item_read_sentence_indicator
    }

    override fun fillData(
        binding: HqItemReadSentenceIndicatorBinding,
        position: Int,
        itemData: WordsSentencePatternQuestion
    ) {
        val isCurrent = position == currentPosition
        applyIndicatorSize(binding, isCurrent)
        bindIndicatorBackground(binding, itemData, isCurrent, position)
        bindScoreOrStar(binding, itemData, position)
    }

    private fun applyIndicatorSize(
        binding: HqItemReadSentenceIndicatorBinding,
        isCurrent: Boolean
    ) {
        // The current item is 44dp square and the others 35dp. The dp value is converted to pixels
        // before it is written to indicatorBg's layout params.
        val sizeDp = if (isCurrent) 44f else 35f
        val sizePx = DisplayUtil.dp2px(context, sizeDp)
        val layoutParams = binding.indicatorBg.layoutParams.apply {
            width = sizePx
            height = sizePx
        }
        binding.indicatorBg.layoutParams = layoutParams
    }

    private fun bindIndicatorBackground(
        binding: HqItemReadSentenceIndicatorBinding,
        itemData: WordsSentencePatternQuestion,
        isCurrent: Boolean,
        position: Int
    ) {
        // An item counts as unrecorded when it has no sentences, or when any sentence lacks a
        // stuAudioUrl. For example, two sentences with one empty URL keep the yellow background.
        // Only a current unrecorded item shows the border, and INVISIBLE keeps the cell's size.
        val unrecorded = itemData.sentenceList.isEmpty() || itemData.sentenceList.any { it.stuAudioUrl.isNullOrEmpty() }
        
        // 背景设置
        if (unrecorded) {
            binding.indicatorBg.setBackgroundResource(R.drawable.bg_yellow_radius_22)
        } else {
            val avg = itemData.avgScore
            val numberBgResId = ScoreFeedbackManager.getNumberBackgroundResId(avg)
            binding.indicatorBg.setBackgroundResource(numberBgResId)
        }
        
        // 边框，只对当前未录音的item显示
        binding.indicatorBgBorder.visibility = if (unrecorded && isCurrent) View.VISIBLE else View.INVISIBLE
    }

    private fun bindScoreOrStar(
        binding: HqItemReadSentenceIndicatorBinding,
        itemData: WordsSentencePatternQuestion,
        position: Int
    ) {
        val starView = binding.ivStarIndicator
        val tvScore = binding.tvScore
        val unrecorded = itemData.sentenceList.isEmpty() || itemData.sentenceList.any { it.stuAudioUrl.isNullOrEmpty() }
        
        // In number mode the text view stays visible and is blank for an unrecorded item. In star
        // mode an unrecorded item shows neither a star nor text.
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            tvScore.isVisible = true
            tvScore.text = if (unrecorded) "" else itemData.avgScore.toString()
            starView.isVisible = false
        } else {
            if (unrecorded) {
                starView.isVisible = false
            } else {
                val avgScore = itemData.avgScore
                starView.isVisible = true
                starView.setImageResource(ScoreFeedbackManager.getStarDrawableResId(avgScore))
            }
            tvScore.isVisible = false
        }
    }

    override fun onBindViewHolder(
        holder: CommomRvViewHolder<HqItemReadSentenceIndicatorBinding>,
        position: Int
    ) {
        if (position in 0 until wordList.size) {
            val item = wordList[position]
            fillData(holder.binding, position, item)
            holder.binding.executePendingBindings()
            
            // 通过反射获取父类保存的点击监听器
            var clickListener: CommomRvBindingAdapter.OnItemClickListener? = null
            try {
                // The base class keeps its click listener in a field named "c", which is read here
                // by reflection. If the lookup throws, or the value is not an OnItemClickListener,
                // clickListener stays null and taps are ignored.
                val listenerField = CommomRvBindingAdapter::class.java.getDeclaredField("c")
                listenerField.isAccessible = true
                val listener = listenerField.get(this)
                if (listener is CommomRvBindingAdapter.OnItemClickListener) {
                    clickListener = listener
                }
            } catch (e: Exception) {
                // 反射失败时不响应点击
            }
            
            // 设置指示器点击事件，根据逻辑控制是否可点击
            // 从指示器view发起点击，而不是从Adapter直接操作
            holder.binding.viewIndicator.setOnClickListener {
                // canNavigate reads wordList at tap time, so an item becomes tappable once the
                // previous one is recorded, without a rebind.
                if (canNavigate(position)) {
                    clickListener?.onItemClick(it, position)
                }
            }
        }
    }

    fun refreshWord(position: Int) {
        // refreshWord only redraws an item with the data it already has, while updateWord first
        // replaces that data. Both ignore out-of-range positions.
        if (position in 0 until wordList.size) {
            notifyItemChanged(position)
        }
    }

    fun updateWord(position: Int, question: WordsSentencePatternQuestion) {
        if (position in 0 until wordList.size) {
            wordList[position] = question
            notifyItemChanged(position)
        }
    }

    fun setWordList(list: List<WordsSentencePatternQuestion>) {
        wordList.clear()
        wordList.addAll(list)
        // With currentPosition 5 and a new list of three items, it becomes 2; an empty list gives
        // 0.
        currentPosition = currentPosition.coerceAtMost((list.size - 1).coerceAtLeast(0))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return wordList.size
    }

    fun setCurrentPosition(position: Int) {
        // Only the previous and the new item change size and border. For example, moving from 2 to
        // 3 redraws items 2 and 3, and an out-of-range index is stored but not redrawn.
        if (position == currentPosition) return
        val previous = currentPosition
        currentPosition = position
        if (previous in 0 until wordList.size) {
            notifyItemChanged(previous)
        }
        if (currentPosition in 0 until wordList.size) {
            notifyItemChanged(currentPosition)
        }
    }

    /**
     * 判断指定位置的小题是否已经录音
     */
    private fun hasUnrecordedSentence(position: Int): Boolean {
        // Returns true when the item has no sentences or every sentence has a non-empty
        // stuAudioUrl. Returns false when any URL is missing or the position is out of range.
        if (position !in 0 until wordList.size) return false
        val item = wordList[position]
        val sentenceList = item.sentenceList
        if (sentenceList.isEmpty()) return true
        // 如果有一个没有录音，就认为该小题为未录音
        return sentenceList.none { it.stuAudioUrl.isNullOrEmpty() }
    }

    /**
     * 判断是否可以切换到指定位置
     * 规则：第一个题目总是可以切换，其后的题目需要前一个题目已录音
     */
    fun canNavigate(position: Int): Boolean {
        // Example: if item 0 is fully recorded and item 1 lacks one recording, positions 0 and 1
        // are allowed and position 2 is refused. Out-of-range positions are always refused.
        if (position !in 0 until wordList.size) return false
        // 第一个题目总是可以点击
        if (position == 0) return true
        // 后续题目需要前一个题目已录音才能点击
        return hasUnrecordedSentence(position - 1)
    }

    /**
     * 星星模式下，若新分数等级达到 perfect/excellent，通知外部播放动画
     * @param recyclerView RecyclerView容器
     * @param position 题目位置
     * @param score 分数
     */
    fun playStarUpgradeIfNeeded(recyclerView: RecyclerView, position: Int, score: Int) {
        if (displayMode != PrimaryEnglishDisplayMode.STAR) return
        // The listener is called only in STAR mode, only when the given score maps to PERFECT or
        // EXCELLENT, and only for a valid position. Without a listener, nothing happens.
        val level = ScoreFeedbackManager.getScoreLevel(score)
        val shouldAnimate =
            level == ScoreFeedbackManager.ScoreLevel.PERFECT || level == ScoreFeedbackManager.ScoreLevel.EXCELLENT
        if (!shouldAnimate) return
        if (position !in 0..wordList.size - 1) return
        starUpgradeListener?.onPlayStarUpgradeAnimation(recyclerView, position, score)
    }

}

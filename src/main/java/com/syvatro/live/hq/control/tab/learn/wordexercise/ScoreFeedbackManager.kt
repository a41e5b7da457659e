/*
 * Maps an integer score to one of four levels, then maps that level to an animation path, a sound
 * resource, a star icon and a number background. Every lookup goes through getScoreLevel, so
 * changing a threshold there moves all four assets together. PERFECT and EXCELLENT share the pass
 * star and the pass background and differ only in their animation and sound.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise

import com.syvatro.live.R

/**
 * 评分反馈管理器（Manager 模式）
 *
 * 根据分数统一管理：动画文件名、音频资源、星级图标、数字背景图。
 *
 * 映射规则：
 * - 90-100 → PERFECT：完美、pass
 * - 75-89  → EXCELLENT：Excellent、pass
 * - 55-74  → GREAT：Great、failed
 * - 0-54   → TRY_AGAIN：Try again、error
 */
object ScoreFeedbackManager {

    enum class ScoreLevel {
        PERFECT,      // 90-100
        EXCELLENT,    // 75-89
        GREAT,        // 55-74
        TRY_AGAIN     // 0-54
    }

    /**
     * 根据分数获取评分等级
     */
    fun getScoreLevel(score: Int): ScoreLevel = when {
        // Thresholds are checked from high to low and the first match wins. For example, 89 fails
        // 90 and passes 75, so it is EXCELLENT. Scores above 100 count as PERFECT and negative
        // scores as TRY_AGAIN.
        score >= 90 -> ScoreLevel.PERFECT
        score >= 75 -> ScoreLevel.EXCELLENT
        score >= 55 -> ScoreLevel.GREAT
        else -> ScoreLevel.TRY_AGAIN
    }

    /**
     * 获取动画文件名（SVGA）
     */
    fun getAnimationIpFileName(score: Int): String = when (getScoreLevel(score)) {
        ScoreLevel.PERFECT -> "anim/beforeclass_perfect.svga"
        ScoreLevel.EXCELLENT -> "anim/beforeclass_excellent.svga"
        ScoreLevel.GREAT -> "anim/beforeclass_great.svga"
        ScoreLevel.TRY_AGAIN -> "anim/beforeclass_try_again.svga"
    }

    /**
     * 获取音频资源 ID
     */
    fun getAudioResId(score: Int): Int = when (getScoreLevel(score)) {
        ScoreLevel.PERFECT -> R.raw.beforeclass_perfect
        ScoreLevel.EXCELLENT -> R.raw.beforeclass_excellent
        ScoreLevel.GREAT -> R.raw.beforeclass_great
        ScoreLevel.TRY_AGAIN -> R.raw.beforeclass_try_again
    }

    /**
     * 获取星级图标
     * - pass → passstar，failed → failedstar，error → errorstar
     */
    fun getStarDrawableResId(score: Int): Int = when (getScoreLevel(score)) {
        // Both top levels use the pass icon, so a 75 and a 100 show the same star.
        ScoreLevel.PERFECT, ScoreLevel.EXCELLENT -> R.drawable.btn_beforeclass_bg_passstar_nor
        ScoreLevel.GREAT -> R.drawable.btn_beforeclass_bg_failedstar_nor
        ScoreLevel.TRY_AGAIN -> R.drawable.btn_beforeclass_bg_errorstar_nor
    }

    /**
     * 获取数字背景图
     * - pass / failed / error 背景
     */
    fun getNumberBackgroundResId(score: Int): Int = when (getScoreLevel(score)) {
        ScoreLevel.PERFECT, ScoreLevel.EXCELLENT -> R.drawable.btn_beforeclass_bg_pass_nor
        ScoreLevel.GREAT -> R.drawable.btn_beforeclass_bg_failed_nor
        ScoreLevel.TRY_AGAIN -> R.drawable.btn_beforeclass_bg_error_nor
    }
}

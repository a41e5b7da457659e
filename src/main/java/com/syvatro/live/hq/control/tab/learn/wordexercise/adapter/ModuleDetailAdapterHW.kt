/*
 * Binds a list of English exercise modules into rows, each showing a module icon, an arrow and a
 * status badge: finished, blank when unlocked, or a lock. A module is unlocked when it is first or
 * when the module before it is finished, and the first unfinished module gets the selected icon
 * state. A caller flags a finished row with markNeedPlayAnimation, and the next bind of that row
 * plays a one-shot SVGA animation, then swaps in the static finished icon and clears the flag. The
 * SVGA file is decoded once and cached; rows bound during decoding are queued and played together,
 * or reset to the static icon, when decoding ends.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.hq.network.bean.response.EnglishModuleAnswerDetailVo
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemModuleDetailHwBinding

/**
 * 题库详情HW版
 */
class ModuleDetailAdapterHW(context: Context, dataList: List<EnglishModuleAnswerDetailVo>) :
    CommomRvBindingAdapter<EnglishModuleAnswerDetailVo, ItemModuleDetailHwBinding>(
        context,
        dataList
    ) {

    companion object

    /**
     * Null until the first decode succeeds; after a failed decode it stays null, so a later
     * flagged bind starts a new decode.
     */
    private var finishSvga: SVGAVideoEntity? = null
    /**
     * True only while a decode is in flight, so further binds queue their views instead of
     * starting another decode.
     */
    private var svgaLoading = false

    private val pendingSvgaTargets =
        mutableListOf<Triple<SVGAImageView, ImageView, Int>>() // 加载过程中积累的 (svgaView, finishIcon, position)

    /** 需要播放完成动画的位置集合 */
    private val animatedPositions = mutableSetOf<Int>()

    /**
     * 找到下一个待完成的题型（第一个未完成的）
     */
    private fun findFirstUnfinished(): Int {
        // Returns -1 when every module is finished, so no row matches isNext in fillData.
        return dataList.indexOfFirst { !isFinished(it) }
    }

    private fun isFinished(module: EnglishModuleAnswerDetailVo): Boolean {
        return module.finish
    }

    private fun isUnlocked(position: Int): Boolean {
        // The first module is always open; for position 2, the result is dataList[1].finish. An
        // out-of-range previous index gives false.
        if (position == 0) return true
        return dataList.getOrNull(position - 1)?.finish ?: false
    }

    /**
     * 播放完成标识 SVGA 动画，播放结束后切换为静态图标
     */
    private fun playFinishAnimation(
        svgaImageView: SVGAImageView,
        staticImageView: ImageView,
        position: Int
    ) {
        val svgaEntity = finishSvga
        if (svgaEntity != null) {
            // 已缓存，直接播放
            startFinishAnimation(svgaImageView, staticImageView, position, svgaEntity)
        } else if (!svgaLoading) {
            // 首次加载：当前 view 入队，加载完成后统一播放
            svgaLoading = true
            // Drops any leftover entries so that only views bound for this decode are played when
            // it completes.
            pendingSvgaTargets.clear()
            pendingSvgaTargets.add(Triple(svgaImageView, staticImageView, position))
            SVGAParser(context).decodeFromAssets(
                "anim/btn_icon_finished.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The flag is reset before the queued views are played; from then on, new
                        // binds use the cached entity directly.
                        svgaLoading = false
                        finishSvga = videoItem
                        // 播放所有积压的 view
                        for ((svgaView, icon, pos) in pendingSvgaTargets) {
                            startFinishAnimation(svgaView, icon, pos, videoItem)
                        }
                        pendingSvgaTargets.clear()
                    }

                    override fun onError() {
                        svgaLoading = false
                        for ((svgaView, icon, pos) in pendingSvgaTargets) {
                            svgaView.visibility = View.GONE
                            icon.visibility = View.VISIBLE
                            icon.setImageResource(R.drawable.icon_english_btn_finished)
                            // Removing the flag makes the next bind of this row show the static
                            // icon instead of retrying the animation.
                            animatedPositions.remove(pos)
                        }
                        pendingSvgaTargets.clear()
                        Log.e("ModuleDetailAdapterHW", "加载完成标识 SVGA 动画失败")
                    }
                })
        } else {
            // 正在加载中，入队等待
            val entry = Triple(svgaImageView, staticImageView, position)
            // A view already queued is not added again, so it plays once; its latest bound
            // position replaces the earlier one.
            pendingSvgaTargets.removeAll { it.first == svgaImageView }
            pendingSvgaTargets.add(entry)
        }
    }

    /**
     * 实际播放 SVGA 完成标识动画
     */
    private fun startFinishAnimation(
        svgaImageView: SVGAImageView,
        staticImageView: ImageView,
        position: Int,
        videoItem: SVGAVideoEntity
    ) {
        try {
            svgaImageView.setImageDrawable(SVGADrawable(videoItem))
            // One loop means onFinished fires after a single pass, and the row then settles on the
            // static icon.
            svgaImageView.loops = 1
            svgaImageView.clearsAfterStop = true
            svgaImageView.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() {
                    // 隐藏 SVGA，显示静态图标
                    svgaImageView.visibility = View.GONE
                    svgaImageView.stopAnimation(true)
                    staticImageView.visibility = View.VISIBLE
                    staticImageView.setImageResource(R.drawable.icon_english_btn_finished)
                    // 移除动画标记
                    animatedPositions.remove(position)
                }

                override fun onRepeat() {}
                override fun onStep(nowIndex: Int, percentage: Double) {}
            }
            svgaImageView.startAnimation()
        } catch (e: Exception) {
            // Any failure during setup falls back to the same end state as a completed animation,
            // so the row never stays blank.
            Log.e("ModuleDetailAdapterHW", "播放完成标识 SVGA 动画失败", e)
            svgaImageView.visibility = View.GONE
            staticImageView.visibility = View.VISIBLE
            staticImageView.setImageResource(R.drawable.icon_english_btn_finished)
            animatedPositions.remove(position)
        }
    }

    /**
     * 标记某个 item 需要播放完成动画，并刷新该 item
     */
    fun markNeedPlayAnimation(position: Int) {
        // Out-of-range positions are ignored, and unfinished modules are not flagged, because
        // fillData only reads animatedPositions for finished rows.
        if (position in 0..dataList.size - 1) {
            val module = dataList[position]
            if (isFinished(module)) {
                animatedPositions.add(position)
                // This rebinds the row through fillData, which sees the flag and starts
                // playFinishAnimation.
                notifyItemChanged(position)
            }
        }
    }

    override fun fillData(
        binding: ItemModuleDetailHwBinding, position: Int,
        itemData: EnglishModuleAnswerDetailVo
    ) {
        val ivModuleIcon = binding.root.findViewById<ImageView>(R.id.ivModuleIcon)
        val ivModuleArrow = binding.root.findViewById<ImageView>(R.id.ivModuleArrow)
        val ivModuleFinish = binding.root.findViewById<ImageView>(R.id.ivModuleFinish)
        val svgaoduleFinish = binding.root.findViewById<SVGAImageView>(R.id.svgaoduleFinish)

        // Scans the whole list on every bind. For example, with finish flags true,false,false,
        // position 1 is next, and position 2 is locked and not selected.
        val nextUnfinished = findFirstUnfinished()
        val isNext = (position == nextUnfinished)
        val isLast = (position == dataList.size - 1)

        // 所有箭头显示（除最后一个外）
        ivModuleArrow.visibility = if (isLast) View.GONE else View.VISIBLE

        val unlocked = isUnlocked(position)
        val finished = isFinished(itemData)

        if (finished) {
            // 已完成 → 需要播放动画则显示 SVGA，否则显示静态图标
            if (position in animatedPositions) {
                ivModuleFinish.visibility = View.GONE
                svgaoduleFinish.visibility = View.VISIBLE
                playFinishAnimation(svgaoduleFinish, ivModuleFinish, position)
            } else {
                ivModuleFinish.visibility = View.VISIBLE
                svgaoduleFinish.visibility = View.GONE
                // A recycled view may still hold an animation from another row; stopping it with
                // clearing keeps the old frames from showing here.
                svgaoduleFinish.stopAnimation(true)
                ivModuleFinish.setImageResource(R.drawable.icon_english_btn_finished)
            }
        } else if (unlocked) {
            // 已解锁但未完成 → 隐藏完成标识
            ivModuleFinish.visibility = View.GONE
            svgaoduleFinish.visibility = View.GONE
            svgaoduleFinish.stopAnimation(true)
            // Removes any queued entry for this recycled view, so a decode that finishes later
            // does not animate a row that is no longer finished.
            pendingSvgaTargets.removeAll { it.first == svgaoduleFinish }
        } else {
            // 锁状态 → 显示锁图标
            ivModuleFinish.visibility = View.VISIBLE
            svgaoduleFinish.visibility = View.GONE
            svgaoduleFinish.stopAnimation(true)
            // The same cleanup applies as in the unlocked branch, so a locked row cannot later
            // show the finish animation over its lock icon.
            pendingSvgaTargets.removeAll { it.first == svgaoduleFinish }
            ivModuleFinish.setImageResource(R.drawable.icon_english_btn_lock)
        }

        // 模块图标：已完成 → 显示完成图标（不用 selector），未完成 → 显示 selector 图标
        if (finished) {
            // A finished icon is a plain drawable, so the selected state is cleared rather than
            // used.
            val finishedRes = getFinishedIconRes(itemData.moduleType)
            ivModuleIcon.setImageResource(finishedRes)
            ivModuleIcon.isSelected = false
        } else {
            val iconRes = getIconRes(itemData.moduleType)
            ivModuleIcon.setImageResource(iconRes)
            // The selector drawable uses isSelected to highlight only the first unfinished module;
            // refreshDrawableState reapplies the state on a recycled view.
            ivModuleIcon.isSelected = isNext
            ivModuleIcon.refreshDrawableState()
        }
    }

    /**
     * 根据题型获取完成图标资源ID
     */
    private fun getFinishedIconRes(moduleType: Int): Int {
        // The codes -104, -103 and -102 pick their own drawables, and any other value falls back
        // to the word icon.
        return when (moduleType) {
            -104 -> R.drawable.icon_english_take_pictures_finish
            -103 -> R.drawable.icon_english_practice_finish
            -102 -> R.drawable.icon_english_sentence_finish
            else -> R.drawable.icon_english_word_finish
        }
    }

    /**
     * 根据题型获取图标资源ID
     */
    private fun getIconRes(moduleType: Int): Int {
        // Uses the same code mapping as getFinishedIconRes but returns the selector versions used
        // for unfinished modules.
        return when (moduleType) {
            -104 -> R.drawable.selector_icon_english_take_pictures
            -103 -> R.drawable.selector_icon_english_practice
            -102 -> R.drawable.selector_icon_english_sentence
            else -> R.drawable.selector_icon_english_word
        }
    }

    override fun getItemLayoutId(): Int {
        // This layout must contain ivModuleIcon, ivModuleArrow, ivModuleFinish and
        // svgaoduleFinish, which fillData looks up by id.
        return R.layout.item_module_detail_hw
    }
}

/*
 * Binds the module rows: the first unfinished module gets the selected icon state, every row but
 * the last shows an arrow, and finished rows show a completion badge. Positions passed to
 * markNeedPlayAnimation play a one-shot SVGA animation before the static badge appears. The
 * animation file is decoded from assets once and cached. Requests made while decoding is in
 * progress wait in pendingAnimTargets and are handled together on success or error. A position
 * leaves animPendingPositions once its animation finishes or fails, so the next bind of that row
 * shows only the static badge.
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
import com.synolor.common.hq.network.bean.response.WordsModuleDetail
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemModuleDetailBinding

/**
 * 模块详情列表适配器
 * 显示各个模块的详情
 */
class ModuleDetailAdapter(
    context: Context,
    dataList: List<WordsModuleDetail>
) : CommomRvBindingAdapter<WordsModuleDetail, ItemModuleDetailBinding>(context, dataList) {

    companion object

    /**
     * 完成标识 SVGA 动画资源（解析一次复用）
     */
    private var finishVideoEntity: SVGAVideoEntity? = null

    /**
     * True only from the start of a decode until one of its callbacks runs. It keeps a second
     * decode from starting while requests are still queued.
     */
    private var loadingFinishAnim = false

    /**
     * 完成动画待播放列表（Triple: 动画View、静态图View、position）
     */
    private val pendingAnimTargets = mutableListOf<Triple<SVGAImageView, ImageView, Int>>()

    /**
     * 待播放完成动画的模块位置
     */
    internal val animPendingPositions = mutableSetOf<Int>()

    /** 第一个未完成模块的索引，全部完成返回 -1 */
    private fun findFirstUnfinishedIndex(): Int =
        dataList.indexOfFirst { !it.finish }

    /**
     * 播放完成动画
     * @param svgaImageView 动画 ImageView
     * @param position 动画位置
     * @param staticImageView 静态图 ImageView（动画播放完成后显示）
     */
    private fun playFinishAnimation(
        svgaImageView: SVGAImageView,
        staticImageView: ImageView,
        position: Int
    ) {
        val videoEntity = finishVideoEntity
        if (videoEntity != null) {
            // Once the entity is cached, playback starts at once and neither the queue nor the
            // parser is used.
            startSvgaAnimation(svgaImageView, staticImageView, position, videoEntity)
            return
        }
        // While a decode is running, requests wait in the queue. A view bound again during the
        // decode is queued once, with its latest position, so it does not start twice when
        // parsing ends.
        if (loadingFinishAnim) {
            val triple = Triple(svgaImageView, staticImageView, position)
            // 去重：相同 ImageView 的 Triple 不重复添加
            pendingAnimTargets.removeAll { it.first == svgaImageView }
            pendingAnimTargets.add(triple)
            return
        }

        loadingFinishAnim = true
        // Starts the queue fresh with the request that triggers the decode. Later calls join it
        // through the loading branch above.
        pendingAnimTargets.clear()
        pendingAnimTargets.add(Triple(svgaImageView, staticImageView, position))

        val parser = SVGAParser(context)
        parser.decodeFromAssets(
            "anim/btn_icon_finished.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadingFinishAnim = false
                    finishVideoEntity = videoItem
                    // Every queued view plays with the entity that was just decoded. Each position
                    // is removed from animPendingPositions later, in onFinished.
                    pendingAnimTargets.forEach { (view, iv, pos) ->
                        startSvgaAnimation(view, iv, pos, videoItem)
                    }
                    pendingAnimTargets.clear()
                }

                override fun onError() {
                    loadingFinishAnim = false
                    // 动画加载失败，直接显示静态图
                    pendingAnimTargets.forEach { (view, iv, pos) ->
                        view.visibility = View.GONE
                        iv.visibility = View.VISIBLE
                        // Dropping the position makes the next bind of this row take the
                        // static-badge branch instead of trying to decode again.
                        animPendingPositions.remove(pos)
                    }
                    pendingAnimTargets.clear()
                    Log.e("ModuleDetailAdapter", "加载完成标识 SVGA 动画失败")
                }
            }
        )
    }

    /**
     * 启动 SVGA 动画播放（播放完成后切换到静态图显示）
     */
    private fun startSvgaAnimation(
        svgaImageView: SVGAImageView,
        staticImageView: ImageView,
        position: Int,
        videoItem: SVGAVideoEntity
    ) {
        try {
            svgaImageView.setImageDrawable(SVGADrawable(videoItem))

            // A single pass, so onFinished fires after one loop and the row switches to the static
            // image.
            svgaImageView.loops = 1
            svgaImageView.clearsAfterStop = true
            svgaImageView.callback = object : SVGACallback {
                override fun onStep(frame: Int, percentage: Double) {}
                override fun onRepeat() {}
                override fun onPause() {}
                override fun onFinished() {
                    // 动画播放完成：隐藏动画View、停止动画、显示静态图
                    svgaImageView.visibility = View.GONE
                    svgaImageView.stopAnimation(true)
                    staticImageView.visibility = View.VISIBLE
                    // After this removal, a rebind of this row shows the static badge and no
                    // longer replays the animation.
                    animPendingPositions.remove(position)
                }
            }
            svgaImageView.startAnimation()
        } catch (e: Exception) {
            Log.e("ModuleDetailAdapter", "播放完成标识 SVGA 动画失败", e)
            // 播放失败，显示静态图
            svgaImageView.visibility = View.GONE
            staticImageView.visibility = View.VISIBLE
            // Failure is handled like completion, so the row never stays without a visible badge.
            animPendingPositions.remove(position)
        }
    }

    /**
     * 标记某位置模块需要播放完成动画（下次刷新会触发播放）
     */
    fun markNeedPlayAnimation(position: Int) {
        // Out-of-range or unfinished positions are ignored. For example, position 3 in a 3-item
        // list is rejected. notifyItemChanged rebinds the row, and fillData sees the pending
        // position and starts playback.
        if (position in 0..dataList.size - 1 && dataList[position].finish) {
            animPendingPositions.add(position)
            notifyItemChanged(position)
        }
    }

    override fun fillData(
        binding: ItemModuleDetailBinding,
        position: Int,
        itemData: WordsModuleDetail
    ) {
        val ivModuleIcon =
            binding.root.findViewById<ImageView>(R.id.ivModuleIcon)
        val ivModuleArrow =
            binding.root.findViewById<ImageView>(R.id.ivModuleArrow)
        val ivModuleFinish =
            binding.root.findViewById<ImageView>(R.id.ivModuleFinish)
        val svgaoduleFinish =
            binding.root.findViewById<SVGAImageView>(R.id.svgaoduleFinish)

        // 第一个未完成的模块可锻炼
        val firstUnfinishedIndex = findFirstUnfinishedIndex()
        val canPlay = position == firstUnfinishedIndex

        // 除最后一个模块外都显示箭头
        val showArrow = position != dataList.size - 1
        ivModuleArrow.visibility = if (showArrow) View.VISIBLE else View.GONE

        // 已完成的模块显示完成标识/动画，未完成的模块不显示
        // 完成标识：待播列表中的位置播放 SVGA 动画，播完后显示静态图
        if (itemData.finish) {
            if (animPendingPositions.contains(position)) {
                ivModuleFinish.visibility = View.GONE
                svgaoduleFinish.visibility = View.VISIBLE
                playFinishAnimation(svgaoduleFinish, ivModuleFinish, position)
            } else {
                ivModuleFinish.visibility = View.VISIBLE
                svgaoduleFinish.visibility = View.GONE
                // Stops any animation a recycled view may still be running from the row it showed
                // before.
                svgaoduleFinish.stopAnimation(true)
            }
        } else {
            ivModuleFinish.visibility = View.GONE
            svgaoduleFinish.visibility = View.GONE
            svgaoduleFinish.stopAnimation(true)
            // Removes this view from the decode queue so a recycled view now showing an unfinished
            // row does not start the animation when decoding ends.
            pendingAnimTargets.removeAll { it.first == svgaoduleFinish }
        }

        // 设置模块图标：已完成的模块使用已完成图标（无 selector），未完成的模块使用带 selector 的图标
        if (itemData.finish) {
            // Module types other than the three listed map to the word icon, both here and in
            // getIconRes.
            ivModuleIcon.setImageResource(getFinishedIconRes(itemData.moduleType))
            // 已完成的模块不需要 selected 状态
            ivModuleIcon.isSelected = false
        } else {
            ivModuleIcon.setImageResource(getIconRes(itemData.moduleType))
            // 根据是否可以开始学习设置 selected 状态
            ivModuleIcon.isSelected = canPlay
            // Refreshes the drawable state so the selector image matches the new isSelected value.
            ivModuleIcon.refreshDrawableState()
        }
    }

    /**
     * 根据模块类型获取已完成状态的图标资源（无 selector）
     */
    private fun getFinishedIconRes(moduleType: Int): Int {
        return when (moduleType) {
            -103 -> R.drawable.icon_english_practice_finish
            -102 -> R.drawable.icon_english_sentence_finish
            -100 -> R.drawable.icon_english_video_finish
            else -> R.drawable.icon_english_word_finish // 默认使用词汇图标
        }
    }

    /**
     * 根据模块类型获取带 selector 的图标资源
     */
    private fun getIconRes(moduleType: Int): Int {
        return when (moduleType) {
            -103 -> R.drawable.selector_icon_english_practice
            -102 -> R.drawable.selector_icon_english_sentence
            -100 -> R.drawable.selector_icon_english_video
            else -> R.drawable.selector_icon_english_word // 默认使用词汇图标
        }
    }


    override fun getItemLayoutId(): Int = R.layout.item_module_detail
}

/*
 * A PopupWindow whose content is a tinted ScrollView holding one TextView per entry of videoList,
 * rebuilt from scratch by refreshItems. playNum is the only state. setPlayNum changes it and
 * rebuilds the rows. A row tap also sets it, then calls the listener and dismisses. videoList is
 * read only when rows are rebuilt, so later changes to it show up only after the next setPlayNum.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener

/**
 * 选集弹窗：全屏播放时从右侧弹出，列出全部视频，当前播放的一集高亮；点击一集回调
 * [EpisodeClickListener] 并关闭弹窗。
 */
class VideoEpisodePopup(
    private val context: Context,
    private val videoList: MutableList<CommonVideoEntity>
) : PopupWindow(context) {

    private var episodeClickListener: EpisodeClickListener? = null

    /**
     * The episode being played, counted from 1.
     */
    private var playNum = 1

    /**
     * Holds the rows; refreshItems clears it first, so rows never pile up across rebuilds.
     */
    private val listLayout = LinearLayout(context)

    init {
        listLayout.orientation = LinearLayout.VERTICAL
        val padding = DisplayUtil.dp2px(context, 16f)
        listLayout.setPadding(padding, padding, padding, padding)
        val scrollView = ScrollView(context)
        scrollView.addView(listLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        scrollView.setBackgroundColor(Color.parseColor("#CC000000"))
        contentView = scrollView
        // Fixed width and full height; where the popup appears is decided by the caller's show
        // call.
        width = DisplayUtil.dp2px(context, 260f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup. The
        // transparent background drawable goes with these, since older platform versions only
        // close on an outside touch when a background is set.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Builds the rows once with playNum 1, so the first episode is highlighted until
        // setPlayNum is called.
        refreshItems()
    }

    fun setEpisondeClickListener(listener: EpisodeClickListener?) {
        episodeClickListener = listener
    }

    /**
     * Marks the episode being played; num counts from 1.
     */
    fun setPlayNum(num: Int) {
        playNum = num
        refreshItems()
    }

    private fun refreshItems() {
        listLayout.removeAllViews()
        val itemHeight = DisplayUtil.dp2px(context, 44f)
        videoList.forEachIndexed { position, entity ->
            val item = TextView(context)
            item.text = entity.name
            item.textSize = 15f
            item.gravity = Gravity.CENTER_VERTICAL
            item.setSingleLine(true)
            // position is 0-based and playNum 1-based: with playNum 3, the row at position 2 is
            // highlighted.
            item.setTextColor(if (position + 1 == playNum) Color.parseColor("#FFA764FE") else Color.WHITE)
            item.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Only the field changes here; the rows keep their colours until setPlayNum
                    // rebuilds them.
                    playNum = position + 1
                    // The listener gets the 0-based position, unlike playNum.
                    episodeClickListener?.onEpisodeClickListener(entity, position)
                    dismiss()
                }
            })
            listLayout.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight))
        }
    }

    interface EpisodeClickListener {
        fun onEpisodeClickListener(entity: CommonVideoEntity?, position: Int)
    }
}

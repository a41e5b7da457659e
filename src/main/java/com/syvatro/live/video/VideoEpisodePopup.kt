/*
 * PopupWindow holding a vertical RecyclerView over the video list. The host sets a click callback,
 * and after it changes the selection it calls setPlayNum, which redraws the rows and scrolls to
 * the playing episode. A tap on a row goes from the adapter's listener to that callback, and then
 * the popup closes.
 */
package com.syvatro.live.video

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.tencent.liteav.demo.superplayer.SuperPlayerModel

/**
 * 选集弹窗：全屏播放时从右侧列出当前列表的所有视频，点击一集后回调并关闭。
 * 列表与播放页共用同一个 videoList，选中状态由播放页维护。
 */
class VideoEpisodePopup(
    context: Context,
    private val videoList: List<SuperPlayerModel>,
    videoType: String
) : PopupWindow(context) {

    private val recyclerView: RecyclerView
    private val adapter = SwitchVideoAdapter(context, videoList, videoType)
    private var episodeClickListener: ((SuperPlayerModel, Int) -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.popup_video_episode, null, false)
        recyclerView = root.findViewById(R.id.mEpisodeRv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A stale position outside the list skips the callback, but the popup still
                // closes.
                if (position in videoList.indices) {
                    episodeClickListener?.invoke(videoList[position], position)
                }
                dismiss()
            }
        })
        contentView = root
        // Fixed 300dp wide and as tall as its parent.
        width = DisplayUtil.dp2px(context, 300f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable and outside-touchable, so the back key or a tap outside dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        // A background drawable, fully transparent here, lets outside touches dismiss the popup.
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun setEpisondeClickListener(listener: (SuperPlayerModel, Int) -> Unit) {
        episodeClickListener = listener
    }

    /**
     * 刷新选中状态并滚动到正在播放的一集
     */
    fun setPlayNum(position: Int) {
        // Redraws every row because the old and new selection can be anywhere; a position out of
        // range refreshes the rows but does not scroll.
        adapter.notifyDataSetChanged()
        if (position in videoList.indices) {
            recyclerView.scrollToPosition(position)
        }
    }
}

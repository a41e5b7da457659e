/*
 * Shows an overlay with a list of video rows and reports which one the user picks. The page pushes
 * rows in with setData, then opens and closes the overlay with show and hide. The inner adapter
 * reads the same row list. Both a row tap and a tap on the mask behind the panel hide the overlay
 * first and then call the single listener. isShowing tracks whether show or hide was called last,
 * whether or not the animation has finished.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * 视频观看页的视频列表浮层：右侧面板列出全部视频及其播放状态，点击某一项切换视频，点击面板外关闭。
 */
class WatchVideoListView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * PLAYING marks the current video (paused or not), FINISHED a video played to the end,
     * UNPLAYED everything else.
     */
    enum class VideoPlayStatus {
        PLAYING,
        FINISHED,
        UNPLAYED
    }

    /**
     * One row: statusText is shown as given; isVideoPlaying tells a playing current video from a
     * paused one.
     */
    data class VideoListItem(
        val videoId: String,
        val displayName: String,
        val statusText: String,
        val playStatus: VideoPlayStatus,
        val isVideoPlaying: Boolean
    )

    interface OnVideoItemClickListener {
        fun onVideoItemClick(item: VideoListItem)

        /**
         * The panel was closed by a tap outside it.
         */
        fun onOverlayDismiss()
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Created once with the view; setData swaps its whole list.
     */
    private val adapter = VideoListAdapter()
    private var listener: OnVideoItemClickListener? = null

    /**
     * True from show() until hide().
     */
    var isShowing = false
        private set

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.hq_view_watch_video_list, this, true)
        recyclerView = findViewById(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // A mask tap hides the overlay with animation before onOverlayDismiss runs, so the
        // listener already sees isShowing as false.
        findViewById<View>(R.id.mVideoListMaskView).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                hide(true)
                listener?.onOverlayDismiss()
            }
        })
        // The overlay starts hidden and appears only through show().
        visibility = View.GONE
    }

    fun setOnVideoItemClickListener(listener: OnVideoItemClickListener?) {
        this.listener = listener
    }

    /**
     * Redraws every row for the new list; show() later searches this same list for the current
     * video.
     */
    fun setData(items: List<VideoListItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the panel scrolled to the current video.
     */
    fun show() {
        isShowing = true
        AnimationUtil.`in`(context, this, R.anim.player_control_in)
        // Finds the first PLAYING row; if there is none, the scroll position is left as it was.
        val current = adapter.items.indexOfFirst { it.playStatus == VideoPlayStatus.PLAYING }
        if (current >= 0) {
            recyclerView.scrollToPosition(current)
        }
    }

    /**
     * @param animate false hides at once (used on destroy and when the page closes the panel)
     */
    fun hide(animate: Boolean) {
        // isShowing drops to false at once, even while the out animation is still running.
        isShowing = false
        if (animate) {
            AnimationUtil.out(context, this, R.anim.player_control_out)
        } else {
            visibility = View.GONE
        }
    }

    private inner class VideoListAdapter : RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {

        var items: List<VideoListItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hq_item_watch_video_list, parent, false))
        }

        override fun getItemCount(): Int = items.size

        /**
         * A new click listener is set on each bind, so a recycled row always reports the item it
         * now shows.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.nameTv.text = item.displayName
            holder.statusTv.text = item.statusText
            // The current video is highlighted; finished ones are dimmed.
            val color = when (item.playStatus) {
                VideoPlayStatus.PLAYING -> Color.parseColor("#FFC52E")
                VideoPlayStatus.FINISHED -> Color.parseColor("#99FFFFFF")
                VideoPlayStatus.UNPLAYED -> Color.WHITE
            }
            // Name and status share one colour, so the whole row shows a single state.
            holder.nameTv.setTextColor(color)
            holder.statusTv.setTextColor(color)
            holder.itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // The panel starts hiding before the listener runs, so the page gets the
                    // chosen item with the list already closing.
                    hide(true)
                    listener?.onVideoItemClick(item)
                }
            })
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameTv: TextView = itemView.findViewById(R.id.mNameTv)
            val statusTv: TextView = itemView.findViewById(R.id.mVideoStatusTv)
        }
    }
}

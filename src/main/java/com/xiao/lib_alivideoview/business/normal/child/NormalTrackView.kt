/*
 * Provides a track picker panel that starts GONE, slides in on show() and slides out on hide(). It
 * lists track titles in a RecyclerView through the nested TrackAdapter. setTracks must run before
 * any selection or title lookup, because it fills the lateinit track list, stores the selected
 * index in the inherited mTrackPos and builds the adapter the first time. A tap on a row goes
 * through onItemClickListener to selectTrack, which moves the highlight, hides the panel and
 * reports the choice to the inherited select listener. A touch on the left strip also hides the
 * panel.
 */
package com.xiao.lib_alivideoview.business.normal.child

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.view.control.TrackView
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter

class NormalTrackView : TrackView {
    /**
     * Guards show and hide so that repeated calls do nothing; it flips at the start of each call,
     * before any animation ends.
     */
    private var mShowing: Boolean = false
    private lateinit var mRootView: View
    private lateinit var mTracks: java.util.ArrayList<String>
    private var mAdapter: TrackAdapter? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private val onItemClickListener = object : BaseRecyclerAdapter.RecyclerViewItemClickListener {
        override fun onItemClicked(adapterPosition: Int) {
            selectTrack(adapterPosition)
        }
    }

    private fun selectTrack(adapterPosition: Int) {
        // Tapping the row that is already selected only closes the panel, so the listener is not
        // told about a choice that did not change.
        if (adapterPosition == mTrackPos) {
            hide(true)
        } else {
            mTrackPos = adapterPosition
            mAdapter?.updateCurrent(adapterPosition)
            hide(true)
            // Reports after hiding; with tracks ["A", "B"] and a tap on row 1, the listener
            // receives (1, "B").
            mTrackSelectListener?.onTrackSelect(mTrackPos, mTracks[mTrackPos])
        }
    }

    private fun initView() {
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.view_ten_recordvideo_video_track, this, true)
        // Under View.setOnClickListener, passing null still marks the list as clickable.
        mRootView.findViewById<RecyclerView>(R.id.mTrackRv).setOnClickListener(null)
        // Returning true consumes every event on the left strip, and only ACTION_DOWN closes the
        // panel, so one gesture hides it once.
        mRootView.findViewById<View>(R.id.mLeftTouchView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hide(true)
            }
            true
        }
        // The panel starts hidden, and only show() makes it visible.
        visibility = View.GONE
    }

    fun getCurrentTrackTitleText(): String {
        // Returns an empty string when the stored index is past the end of the list, for example
        // index 3 with two tracks.
        return if (mTracks.size > mTrackPos) {
            mTracks[mTrackPos]
        } else {
            ""
        }
    }

    /**
     * Only moves the highlight; unlike selectTrack, it leaves mTrackPos unchanged and notifies no
     * listener.
     */
    override fun setTrack(trackPos: Int) {
        mAdapter?.updateCurrent(trackPos)
    }

    fun setTracks(tracks: java.util.ArrayList<String>, selectPos: Int) {
        mTracks = tracks
        mTrackPos = selectPos
        if (mAdapter == null) {
            // The first call builds the adapter and attaches it with a vertical layout manager;
            // later calls only hand over the new list.
            mAdapter = TrackAdapter(mTracks, selectPos)
            findViewById<RecyclerView>(R.id.mTrackRv).layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.mTrackRv).adapter = mAdapter
            mAdapter!!.setListener(onItemClickListener)
        } else {
            mAdapter!!.updateData(mTracks)
        }
        mAdapter!!.notifyDataSetChanged()
        // selectPos must be a valid index into tracks, because the title is read by that index and
        // the choice is reported immediately.
        mTrackSelectListener?.onTrackSelect(selectPos, mTracks[mTrackPos])
    }

    override fun show() {
        if (mShowing) {
            return
        }
        mShowing = true
        visibility = View.VISIBLE
        // Clearing the listener before cancelling stops a running hide from reaching its end
        // listener and setting GONE after this show.
        animate().setListener(null).cancel()
        animate()
            .setDuration(150)
            .setInterpolator(LinearInterpolator())
            .translationX(0F)
            .setListener(null)
            .start()
    }

    override fun hide(anim: Boolean) {
        if (!mShowing) {
            return
        }
        mShowing = false
        // Cancelling first stops a show animation that is still running before the slide-out
        // starts.
        animate().cancel()
        if (anim) {
            // Slides the panel 128dp in positive X, to the right, and sets GONE only when the
            // slide finishes, so the panel stays visible during the 150 ms animation.
            animate()
                .setDuration(150)
                .setInterpolator(LinearInterpolator())
                .translationX(
                    DisplayUtil.dp2px(
                        context,
                        128F
                    ).toFloat()
                )
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = View.GONE
                    }
                })
                .start()
        } else {
            // Without animation the panel disappears at once and keeps its current translation;
            // the next show() animates it back to 0.
            visibility = View.GONE
        }
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    /**
     * Holds the highlighted row in mSelectPos, which is kept separately from the outer view's
     * mTrackPos.
     */
    class TrackAdapter(data: ArrayList<String>, var mSelectPos: Int = 0) :
        BaseRecyclerAdapter<TrackAdapter.VH, String>(data) {

        override fun getItemCount(): Int {
            return mData.size
        }

        fun updateCurrent(selectPos: Int) {
            mSelectPos = selectPos
            // Rebinds every row, so the old row loses its highlight and the new row gains it.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.mTrackTv).text = mData[position]
            // The selected row gets one fixed color and every other row gets another. The color is
            // set on every bind, so recycled rows never keep a stale color.
            if (mSelectPos == position) {
                holder.itemView.findViewById<TextView>(R.id.mTrackTv)
                    .setTextColor(Color.parseColor("#A068E8"))
            } else {
                holder.itemView.findViewById<TextView>(R.id.mTrackTv)
                    .setTextColor(Color.parseColor("#FAFAFA"))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_ten_recordvideo_track,
                parent,
                false
            )
        ) {

        }
    }
}

/*
 * Binds collected-video rows for a ListView, reusing inflated rows through a ViewHolder kept in
 * the view tag. Each bind fills in the title, like count and cover, and sets a tap that opens the
 * video detail unless CollectionGlobalConstant.isSelecting is set. In selection mode, a row's
 * click area adds or removes its videoId in the shared deleteIdList. refreshSelectState then posts
 * whether every row is selected and whether anything can be deleted. The fragment drives
 * select-all through setAllSelect, and it reads and changes this adapter's list directly.
 */
package com.syvatro.live.control.studious.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.studious.StudiousVideoCollectionBO
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.studious.collection.livedata.CanDeleteLiveData
import com.syvatro.live.control.studious.collection.livedata.SelectorAllStateLiveData
import com.syvatro.live.control.studious.detail.StudiousDetailActivity

class StudiousVideoCollectionFragmentListAdapter : BaseAdapter() {

    /**
     * Replaced by setData or grown by addDataAtEnd. The fragment also removes rows from it and
     * sets isSelecting on its items.
     */
    var list = arrayListOf<StudiousVideoCollectionBO>()
    private var allSelect = false

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): StudiousVideoCollectionBO {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // The row position is used as the id, so ids shift whenever rows are removed or inserted.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_studious_video_collection, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // The position must be set before setViewsContent, which reads list[position]. The click
        // listener in init also reads it when clicked, so a reused holder acts on its current row.
        holder.setItemPos(position)
        holder.setViewsContent()
        return view
    }

    fun setData(list: ArrayList<StudiousVideoCollectionBO>) {
        // Keeps the caller's list object rather than a copy.
        this.list = list
    }

    fun addDataAtEnd(list: ArrayList<StudiousVideoCollectionBO>) {
        this.list.addAll(list)
    }

    /**
     * Compares counts only. For example, with 5 rows and 5 ids, select-all is posted true; with 0
     * ids, can-delete is posted false. postValue hands the values to the LiveData observers later,
     * on the main thread.
     */
    fun refreshSelectState() {
        if (CollectionGlobalConstant.deleteIdList.size == list.size) {
            SelectorAllStateLiveData.postValue(true)
        } else {
            SelectorAllStateLiveData.postValue(false)
        }
        if (CollectionGlobalConstant.deleteIdList.size > 0) {
            CanDeleteLiveData.postValue(true)
        } else {
            CanDeleteLiveData.postValue(false)
        }
    }

    fun setAllSelect(allSelect: Boolean) {
        // Takes effect on the next bind of each visible row, through notifyDataSetChanged.
        this.allSelect = allSelect
        notifyDataSetChanged()
    }

    inner class ViewHolder(val rootView: View) {

        // 这个position是Adapter.getView的position，从0到length-1
        private var position = 0
        /**
         * Mirrors the tick shown for the holder's current row. Each bind recomputes it.
         */
        private var selected = false

        init {
            // Set once per inflated view. It reads position and selected when clicked, so it
            // follows whatever row the holder currently shows.
            rootView.findViewById<View>(R.id.mVideoSelectionClickView).setOnClickListener(object :
                OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (selected) {
                        selected = false
                        // A null videoId leaves deleteIdList unchanged, but the icon still flips.
                        list[position].videoId?.toLong()?.let {
                            CollectionGlobalConstant.deleteIdList.remove(it)
                        }
                        rootView.findViewById<ImageView>(R.id.mVideoSelectionIv)
                            .setImageResource(R.drawable.mycollection_icon_unselected)
                    } else {
                        selected = true
                        list[position].videoId?.toLong()?.let {
                            CollectionGlobalConstant.deleteIdList.add(it)
                        }
                        rootView.findViewById<ImageView>(R.id.mVideoSelectionIv)
                            .setImageResource(R.drawable.mycollection_icon_selected)
                    }
                    refreshSelectState()
                }
            })
        }

        fun setItemPos(position: Int) {
            this.position = position
        }

        fun setViewsContent() {
            val bo = list[position]
            // A new listener is set on every bind so that it captures this bind's bo. A null
            // videoId opens the detail with 0.
            rootView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (CollectionGlobalConstant.isSelecting) {
                        return
                    }
                    StudiousDetailActivity.start(
                        rootView.context,
                        bo.videoId?:0L,
                        "我的收藏"
                    )
                }
            })

            // Only the first row shows the top spacer.
            if (position == 0) {
                rootView.findViewById<View>(R.id.mTopSafeView).visible()
            } else {
                rootView.findViewById<View>(R.id.mTopSafeView).gone()
            }

            rootView.findViewById<TextView>(R.id.mVideoTv).text = bo.title
            rootView.findViewById<TextView>(R.id.mRecommendTv).text =
                (bo.likeAmount ?: 0).toString()
            GlideLoader.get(rootView.context)
                .displayImage(
                    bo.poster,
                    rootView.findViewById<RoundedImageView>(R.id.mCoverIv),
                    GlideLoader.DEFAULT_OPTIONS_NORMAL
                )

            if (bo.isSelecting) {
                rootView.findViewById<Group>(R.id.mVideoSelectionGroup).visible()
            } else {
                rootView.findViewById<Group>(R.id.mVideoSelectionGroup).gone()
                selected = false
                // allSelect belongs to the adapter, so binding any row that is out of selection
                // mode clears select-all for all rows bound after it.
                allSelect = false
                rootView.findViewById<ImageView>(R.id.mVideoSelectionIv)
                    .setImageResource(R.drawable.mycollection_icon_unselected)
            }

            // allSelect ticks every row; otherwise a row's tick follows deleteIdList. It only changes
            // the image and does not add ids to deleteIdList.
            if (allSelect) {
                selected = true
                rootView.findViewById<ImageView>(R.id.mVideoSelectionIv)
                    .setImageResource(R.drawable.mycollection_icon_selected)
            } else {
                // A null videoId counts as not selected.
                selected = bo.videoId?.toLong()?.let {
                    CollectionGlobalConstant.deleteIdList.contains(it)
                } ?: false
                rootView.findViewById<ImageView>(R.id.mVideoSelectionIv)
                    .setImageResource(
                        if (selected) R.drawable.mycollection_icon_selected
                        else R.drawable.mycollection_icon_unselected
                    )
            }

            rootView.requestLayout()
        }
    }
}

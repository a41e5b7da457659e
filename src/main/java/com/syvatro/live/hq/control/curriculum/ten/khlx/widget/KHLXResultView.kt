/*
 * A compound view that inflates one layout holding a title block, a three-column photo grid, a
 * list of recorded items and a three-column video grid. Callers pass everything through setData,
 * which stores the values in fields and calls refreshContent. On the first call that brings
 * non-null lists, refreshContent builds the record and video adapters; after that it only hands
 * them new data. Once the lists are updated, the margins between them are recomputed from which
 * lists are empty. The playback methods forward to the record adapter and return defaults while it
 * does not exist yet.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.hq.network.bean.response.VideoVo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultRecordAdapter
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultRecordAdapter.KHLXResultRecordVO
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultRecordAdapter.OnItemClickListener
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXTimuAdapter
import com.syvatro.live.hq.control.curriculum.ten.khlx.result.KHLXResultVideoAdapter
import kotlinx.android.synthetic.main.hq_view_ten_khlx_result.view.*

class KHLXResultView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrSet: AttributeSet?) : this(context, attrSet, 0)
    // Property initializers run before this body, so styleType is set from the attributes here and
    // then read by initPhotosView when it builds the photo adapter; swapping the two steps would
    // give the adapter the default -1.
    constructor(context: Context, atrrSet: AttributeSet?, defStyle: Int) : super(context, atrrSet, defStyle) {
        if (atrrSet != null) {
            val ta = context.obtainStyledAttributes(atrrSet, R.styleable.KHLXResultView)
            // Reads the first attribute of the KHLXResultView styleable, falling back to -1 when
            // the XML does not set it.
            styleType = ta.getInteger(0, -1)
            ta.recycle()
        }
        initPhotosView()
    }

    private var titleText: String? = null
    private var subTitleText: String? = null
    private var photos: ArrayList<String>? = null
    private var records: ArrayList<KHLXResultRecordVO>? = null
    private var videos: List<VideoVo>? = null

    // Assigned in initPhotosView, which every constructor reaches, so later methods use it without
    // a null check.
    private lateinit var mPhotosAdapter: KHLXTimuAdapter
    private var styleType = -1
    private var recordAdapter: KHLXResultRecordAdapter? = null
    private var recordItemListener: OnItemClickListener? = null
    private var videoAdapter: KHLXResultVideoAdapter? = null
    private var videoItemListener: KHLXResultVideoAdapter.OnItemClickListener? = null

    private fun initPhotosView() {
        // Attaches the inflated layout to this view; this must happen before the synthetic
        // references such as mPhotoRv are touched.
        LayoutInflater.from(context).inflate(R.layout.hq_view_ten_khlx_result, this, true)
        mPhotosAdapter = KHLXTimuAdapter(arrayListOf(), 3, styleType)
        mPhotoRv.layoutManager = GridLayoutManager(context, 3)
        // Gives each grid cell 4dp on every side, so neighbouring photos end up 8dp apart.
        mPhotoRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = DisplayUtil.dp2px(context, 4f)
                outRect.bottom = DisplayUtil.dp2px(context, 4f)
                outRect.left = DisplayUtil.dp2px(context, 4f)
                outRect.right = DisplayUtil.dp2px(context, 4f)
            }
        })
        mPhotoRv.adapter = mPhotosAdapter
        // A zero change duration stops changed items from animating when the data is refreshed.
        mPhotoRv.itemAnimator?.changeDuration = 0
    }

    // Runs only while recordAdapter is null; with null records it leaves the adapter unset, so the
    // next refresh tries again. The adapter keeps the listener it was built with.
    private fun initRecordView() {
        if (records != null) {
            recordAdapter = KHLXResultRecordAdapter(records!!, recordItemListener)
            mRecordRv.itemAnimator?.changeDuration = 0
            mRecordRv.layoutManager = LinearLayoutManager(context)
            mRecordRv.adapter = recordAdapter
        }
    }

    private fun initVideoView() {
        if (videos != null) {
            videoAdapter = KHLXResultVideoAdapter(context, videos!!, videoItemListener)
            mVideoRv.itemAnimator?.changeDuration = 0
            mVideoRv.layoutManager = GridLayoutManager(context, 3)
            // Because this runs only until videoAdapter exists, the decoration is added once
            // rather than stacking on every refresh.
            mVideoRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = DisplayUtil.dp2px(context, 4f)
                    outRect.bottom = DisplayUtil.dp2px(context, 4f)
                    outRect.left = DisplayUtil.dp2px(context, 4f)
                    outRect.right = DisplayUtil.dp2px(context, 4f)
                }
            })
            mVideoRv.adapter = videoAdapter
        }
    }

    private fun updateRecordMargin() {
        val params = mRecordRv.layoutParams as ViewGroup.MarginLayoutParams
        params.apply {
            // The 6dp gap above the records appears only when both photos and records have items;
            // for example, 2 photos and 0 records give 0.
            topMargin = if (photos.isNullOrEmpty() or records.isNullOrEmpty()) 0 else DisplayUtil.dp2px(context, 6f)
            // A 4dp bottom margin is added only when records have items and there are no videos
            // below them.
            bottomMargin = if (videos.isNullOrEmpty() and (!records.isNullOrEmpty())) DisplayUtil.dp2px(context, 4f) else 0
        }
        mRecordRv.layoutParams = params
    }

    private fun updateVideoMargin() {
        val params = mVideoRv.layoutParams as ViewGroup.MarginLayoutParams
        params.apply {
            // The video grid gets a 6dp top gap whenever photos or records sit above it.
            topMargin = if (records.isNullOrEmpty() and photos.isNullOrEmpty()) {
                0
            } else {
                DisplayUtil.dp2px(context, 6f)
            }
        }
        mVideoRv.layoutParams = params
    }

    private fun refreshContent() {
        mTitileLayout.visible()
        mTitleTv.text = titleText
        mSubTitleTv.text = subTitleText
        // Hides the title block only when both texts are null or empty; one non-empty text keeps
        // it visible.
        if (titleText.isNullOrEmpty() && subTitleText.isNullOrEmpty()) {
            mTitileLayout.gone()
        } else {
            mTitileLayout.visible()
        }
        // Null photos leave the grid showing whatever it held before, while an empty list is
        // passed on.
        photos?.let {
            mPhotosAdapter.updateData(it)
        }
        if (recordAdapter == null) {
            initRecordView()
        } else {
            recordAdapter!!.updateData(records)
        }
        // The first non-null video list builds the adapter; later calls replace its data with the
        // new list, or an empty one when null, and redraw all items.
        if (videoAdapter == null) {
            initVideoView()
        } else {
            videoAdapter!!.setData(this.videos ?: emptyList())
            videoAdapter!!.notifyDataSetChanged()
        }

        // Margins are recalculated last because they depend on all three lists just stored.
        updateRecordMargin()
        updateVideoMargin()
    }


    // Every call overwrites all stored values, so omitted defaulted arguments reset records,
    // videos and their listeners to null in the fields.
    fun setData(titleText: String?,
                subTitleText: String?,
                photos: ArrayList<String>?,
                records: ArrayList<KHLXResultRecordVO>? = null,
                recordItemListener: OnItemClickListener? = null,
                videos: List<VideoVo>? = null,
                videoItemListener: KHLXResultVideoAdapter.OnItemClickListener? = null) {
        this.titleText = titleText
        this.subTitleText = subTitleText
        this.photos = photos
        this.records = records
        this.recordItemListener = recordItemListener
        this.videos = videos
        this.videoItemListener = videoItemListener
        refreshContent()
    }

    fun getPlayingPos(): Int {
        // Returns -1 until a record adapter has been created.
        return recordAdapter?.playingPos ?: -1
    }

    fun isRecordPlaying(): Boolean {
        return recordAdapter?.isRecordPlaying() ?: false
    }

    fun updatePlayingProgress() {
        recordAdapter?.updatePlayingProgress()
    }

    fun updateRecordPlayingStatus(isPlaying:Boolean) {
        recordAdapter?.updatePlayingStatus(isPlaying)
    }

    // Shows the solution view; nothing in this class hides it again.
    fun setSolutionContent(text: String) {
        mFlexibleView.visible()
        mFlexibleView.setText(text)
    }
}

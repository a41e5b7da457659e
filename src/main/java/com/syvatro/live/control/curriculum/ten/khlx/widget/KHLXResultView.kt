/*
 * Shows one graded result as an optional title block, a grid of photos, a list of voice-comment
 * records and an optional solution text, all from one inflated layout. The photo grid adapter is
 * built once in init, so the maxLine it sees is whatever the XML attribute set. setData stores
 * every input and then calls refreshViews, which creates the record adapter on first use and
 * reapplies the margins. Playback calls are passed on to the record adapter and do nothing until
 * it exists.
 */
package com.syvatro.live.control.curriculum.ten.khlx.widget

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

import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultRecordAdapter
import kotlinx.android.synthetic.main.view_ten_khlx_result.view.*

/**
 *  课后拉享批改结果显示view
 */
class KHLXResultView@JvmOverloads constructor(context: Context, atrrSet: AttributeSet? = null,
    defStyle: Int = 0) : FrameLayout(context, atrrSet, defStyle) {

  // Rows of photos to show before the grid is cut off; -1 means no limit. It is read from the
  // first styleable attribute before initView runs, so assigning it later does not reach the photo
  // adapter.
  var maxLine = -1

  private var title: String? = null
  private var subTitle: String? = null

  private lateinit var photosAdapter: KHLXTimuAdapter

  private var photos: ArrayList<String>? = null
  private var records: ArrayList<KHLXResultRecordAdapter.KHLXResultRecordVO>? = null
  private var recordAdapter: KHLXResultRecordAdapter? = null
  private var recordItemListener: KHLXResultRecordAdapter.OnItemClickListener? = null

  init {
    if (atrrSet != null) {
      context.obtainStyledAttributes(atrrSet, R.styleable.KHLXResultView).also {
        maxLine = it.getInteger(0, -1)
        it.recycle()
      }
    }
    initView()
  }

  private fun initView() {
    LayoutInflater.from(context).inflate(R.layout.view_ten_khlx_result, this, true)

    // Three columns here must match the GridLayoutManager span below, because the adapter uses
    // this count to decide where the grid is cut off.
    photosAdapter = KHLXTimuAdapter( arrayListOf(), 3, maxLine)
    mPhotoRv.layoutManager = GridLayoutManager(context, 3)
    // Puts 4dp on every side of each photo, so two neighbouring cells end up 8dp apart.
    mPhotoRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = DisplayUtil.dp2px(context, 4f)
        outRect.bottom = DisplayUtil.dp2px(context, 4f)
        outRect.left = DisplayUtil.dp2px(context, 4f)
        outRect.right = DisplayUtil.dp2px(context, 4f)
      }
    })
    mPhotoRv.adapter = photosAdapter
    // 去除闪动效果
    mPhotoRv.itemAnimator?.changeDuration = 0
  }

  private fun setupRecordAdapter() {
    // If records is null, no adapter is made and recordAdapter stays null, so the next refresh
    // tries again.
    records?:return
    recordAdapter = KHLXResultRecordAdapter(records!!, recordItemListener)
    mRecordRv.itemAnimator?.changeDuration = 0
    mRecordRv.layoutManager = LinearLayoutManager(context)
    mRecordRv.adapter = recordAdapter
  }

  /**
   * 控制录音与图片的边距
   */
  private fun updateRecordMargins() {
    val params = mRecordRv.layoutParams as ViewGroup.MarginLayoutParams
    if (!photos.isNullOrEmpty()) {
      // 如有图片，录音区域顶部留出边距
      params.topMargin = if (!records.isNullOrEmpty()) DisplayUtil.dp2px(context, 6f) else 0
    } else {
      // 无图片则录音区域不留出边距
      params.topMargin = 0
    }
    // 如有点评，需留出一点边距
    params.bottomMargin = if (!records.isNullOrEmpty()) DisplayUtil.dp2px(context, 4f) else 0
    mRecordRv.layoutParams = params
  }

  /**
   * 刷新view
   */
  private fun refreshViews() {
    // The block ends up visible when either the title or the subtitle is non-empty, and gone only
    // when both are null or empty.
    mTitileLayout.visible()
    mTitleTv.text = title
    mSubTitleTv.text = subTitle
    // 当标题文案时才显示
    if (title.isNullOrEmpty()) {
      if (subTitle.isNullOrEmpty()) {
        mTitileLayout.gone()
      } else {
        mTitileLayout.visible()
      }
    } else {
      mTitileLayout.visible()
    }

    // A null photo list leaves the grid showing what it had before instead of clearing it.
    photos?.let { photosAdapter.updateData(it) }

    // A later call with null records still goes to updateData, because the adapter already exists
    // by then.
    recordAdapter.let {
      if (it == null) {
        setupRecordAdapter()
      } else {
        it.updateData(records)
      }
    }

    updateRecordMargins()
  }

  /**
   * 获取当前播放的录音position
   */
  fun getPlayingPos(): Int {
    // Returns -1 when no record adapter has been created yet.
    return recordAdapter?.playingPos?:-1
  }

  /**
   * 是否当前显示的录音在播放
   */
  fun isRecordPlaying(): Boolean {
    return recordAdapter?.isRecordPlaying()?:false
  }

  /**
   * 设置基本数据
   *
   * @param title 大标题
   * @param subTitle 小标题
   * @param photos 体观内容图片
   * @param records 学老师录音语音点评
   * @param recordItemListener 录音点击监听
   */
  fun setData(title: String?, subTitle: String?, photos: ArrayList<String>?,
      records: ArrayList<KHLXResultRecordAdapter.KHLXResultRecordVO>? = null,
      recordItemListener: KHLXResultRecordAdapter.OnItemClickListener? = null) {

    this.title = title
    this.subTitle = subTitle
    this.photos = photos
    this.records = records
    this.recordItemListener = recordItemListener
    // All five fields are replaced on each call, so leaving out records or the listener clears the
    // earlier ones.
    refreshViews()
  }

  /**
   * 设置解析文字
   *
   * @param text
   */
  fun setSolutionContent(text: String) {
    mFlexibleView.visible()
    mFlexibleView.setText(text)
  }

  /**
   * 更新播放录音的进度时回调
   */
  fun updatePlayingProgress() {
    recordAdapter?.updatePlayingProgress()
  }

  /**
   * 更新播放录音的状态变更回调
   */
  fun updateRecordPlayingStatus(isPlaying: Boolean) {
    recordAdapter?.updatePlayingStatus(isPlaying)
  }
}

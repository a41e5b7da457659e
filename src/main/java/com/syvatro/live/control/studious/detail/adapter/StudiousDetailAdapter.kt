/*
 * Builds the scrolling content of a video detail screen from one mixed list, where each element's
 * class or stored Int decides which row layout is inflated and how it is bound. The current video
 * row comes from an ObservableField, the series and recommendation rows wrap their videos in
 * nested RecyclerViews with their own adapters, and plain Ints mark skeleton, empty and error
 * rows. resolveViewType is the single source of the type for both getItemViewType and
 * onBindViewHolder, so both always agree on a position. User actions in any row are forwarded to
 * the optional StudiousDetailListener, and the adapter itself only changes local view state such
 * as the intro expansion and the like animation.
 */
package com.syvatro.live.control.studious.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import androidx.core.view.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.synolor.framework.widget.recyclerview.DatabindingViewHolder
import com.syvatro.live.R
import com.syvatro.live.control.studious.detail.entity.RecommendVideoVOList
import com.syvatro.live.control.studious.detail.entity.SeriesVideoVOList
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO

/**
 * mSeriesTitle is read at bind time, so assigning a new value shows up only once the series row is
 * bound again. Every callback on mLisetener uses a safe call, so a null listener silently drops
 * clicks.
 */
class StudiousDetailAdapter(data: ObservableArrayList<Any>,var mSeriesTitle:String, var mLisetener: StudiousDetailListener? = null)
    : BaseRecyclerAdapter<DatabindingViewHolder, Any>(data) {

    /**
     * Callbacks the host implements. The adapter passes along the tapped StudiousDetailVideoVO for
     * the two item callbacks and sends no arguments for the rest.
     */
    interface StudiousDetailListener {

        fun onRecommendItemClicked(recommendVideoVO: StudiousDetailVideoVO)

        fun onSeriesItemClicked(seriesVideoVO: StudiousDetailVideoVO)

        fun onLikeClicked()

        fun onFeedbackClicked()

        fun onShareClicked()

        fun onFavoriteClicked()

        fun onIpClicked()

        fun onSeriesIntroOpen()

        fun onRefreshClicked()

    }

    /**
     * View type constants. TYPE_SKELETON, TYPE_EMPTY and TYPE_ERROR are stored directly in the
     * data list as Int elements, and the other three are derived from the element's class.
     */
    companion object {
        //视频详情
        const val TYPE_CURRENT_VIDEO_DETAIL = 0
        //系列视频
        const val TYPE_SERIES_VIDEOS = 1
        //精彩推荐
        const val TYPE_RECOMMEND_VIDEOS = 2
        //骨架图
        const val TYPE_SKELETON = 3
        //空
        const val TYPE_EMPTY = 4
        //错误
        const val TYPE_ERROR = 5

        /**
         * SOURCE retention means the marker exists only in source and is dropped before runtime,
         * so it constrains nothing while the app runs.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DiscoveryDetailItemType
    }

    // Item view type: the data object's kind, or the Int stored for skeleton/empty/error rows
    fun resolveViewType(position: Int): Int {
        // Checks run in order: ObservableField, then SeriesVideoVOList, then RecommendVideoVOList.
        // For example, an element holding the Int 4 skips all three checks and becomes TYPE_EMPTY.
        val value = mData[position]
        if (value is ObservableField<*>) {
            return TYPE_CURRENT_VIDEO_DETAIL
        } else if (value is SeriesVideoVOList) {
            return TYPE_SERIES_VIDEOS
        } else if (value is RecommendVideoVOList) {
            return TYPE_RECOMMEND_VIDEOS
        }
        // Any element that is none of the three classes must be an Int, otherwise this cast throws
        // ClassCastException for that position.
        return mData[position] as Int
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    @DiscoveryDetailItemType
    override fun getItemViewType(position: Int): Int {
        return resolveViewType(position)
    }

    override fun onBindViewHolder(holder: DatabindingViewHolder, position: Int) {
        // Records the bound position on the holder before any view work.
        holder.mPosition = position
        when (resolveViewType(position)) {
            TYPE_CURRENT_VIDEO_DETAIL -> {
                // The field must hold a StudiousDetailVideoVO. If it is empty, the !! throws
                // NullPointerException, and any other content fails the cast.
                val videoVO = (mData[position] as ObservableField<*>).get()!! as StudiousDetailVideoVO

                holder.mDataBinding.setVariable(5,videoVO)
                holder.mDataBinding.executePendingBindings()
                //点赞lottie
                holder.mDataBinding.root.findViewById<LottieAnimationView>(R.id.mLikeAv).gone()
                holder.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).visible()
                holder.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).setImageResource(videoVO.likeDrawableId.get())
                // One listener instance is shared by the six clickable views below. It tells them
                // apart by comparing the clicked view with each view looked up again from the same
                // root.
                val onSingleClickListener = object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        if (v == null) return
                        when (v) {
                            holder.mDataBinding.root.findViewById<ImageView>(R.id.mIntroMoreIv) -> {
                                val root1 = holder.mDataBinding.root
                                // The group's current visibility is the only state for the toggle.
                                // Collapsed means a two-line title and a hidden group, and
                                // expanded means unlimited title lines and a visible group, each
                                // with its own arrow animation.
                                if (root1.findViewById<Group>(R.id.mIntroDetailGroup).isVisible) {
                                    root1.findViewById<TextView>(R.id.mTitleTv).maxLines = 2
                                    root1.findViewById<Group>(R.id.mIntroDetailGroup).gone()
                                    root1.findViewById<ImageView>(R.id.mIntroMoreIv).startAnimation(AnimationUtils.loadAnimation(root1.context, R.anim.studious_anim_detail_intro_more_close))
                                } else {
                                    root1.findViewById<TextView>(R.id.mTitleTv).maxLines = Int.MAX_VALUE
                                    root1.findViewById<Group>(R.id.mIntroDetailGroup).visible()
                                    root1.findViewById<ImageView>(R.id.mIntroMoreIv).startAnimation(AnimationUtils.loadAnimation(root1.context, R.anim.studious_anim_detail_intro_more_open))
                                }
                            }
                            holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeCl) ->{
                                // The animation runs only for a logged-in user. It reads isLike
                                // before the listener is told, so the value describes the state
                                // before this tap: already liked shows the static icon and stops
                                // the animation, and not yet liked plays it.
                                if (AccountManager.getInstance().hasUserLogined()) {
                                    // is already like
                                    val videoVO = (mData[position] as ObservableField<*>).get()!! as StudiousDetailVideoVO
                                    if ( videoVO.isLike.get()) {
                                        holder.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).visible()
                                        holder.mDataBinding.root.findViewById<LottieAnimationView>(R.id.mLikeAv).cancelAnimation()
                                        holder.mDataBinding.root.findViewById<LottieAnimationView>(R.id.mLikeAv).gone()
                                    } else {
                                        // invisible rather than gone keeps the icon's space in the
                                        // layout while the animation plays over it.
                                        holder.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).invisible()
                                        holder.mDataBinding.root.findViewById<LottieAnimationView>(R.id.mLikeAv).playAnimation()
                                        holder.mDataBinding.root.findViewById<LottieAnimationView>(R.id.mLikeAv).visible()
                                    }
                                }
                                // Called whether or not the user is logged in, so the host decides
                                // what a logged-out tap does.
                                mLisetener?.onLikeClicked()
                            }
                            holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mShareCl) -> {
                                mLisetener?.onShareClicked()
                            }
                            holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mFeedbackCl) -> {
                                mLisetener?.onFeedbackClicked()
                            }
                            holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mFavoriteCl) -> {
                                mLisetener?.onFavoriteClicked()
                            }

                            holder.mDataBinding.root.findViewById<View>(R.id.mIpCl) -> {
                                mLisetener?.onIpClicked()
                            }
                        }
                    }
                }

                holder.mDataBinding.root.findViewById<ImageView>(R.id.mIntroMoreIv).setOnClickListener(onSingleClickListener)
                holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeCl).setOnClickListener(onSingleClickListener)
                holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mShareCl).setOnClickListener(onSingleClickListener)
                holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mFeedbackCl).setOnClickListener(onSingleClickListener)
                holder.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mFavoriteCl).setOnClickListener(onSingleClickListener)
                holder.mDataBinding.root.findViewById<View>(R.id.mIpCl).setOnClickListener(onSingleClickListener)

            }
            TYPE_SERIES_VIDEOS -> {
                // Copies the row's videos into a fresh list and builds a new inner adapter on
                // every bind.
                val seriesVideoDatas = ObservableArrayList<StudiousDetailVideoVO>()
                seriesVideoDatas.addAll((mData[position] as SeriesVideoVOList).datas)
                val seriesVideoAdapter = StudiousDetailSeriesAdapter(seriesVideoDatas)
                val itemAnimator = holder.mDataBinding.root.findViewById<RecyclerView>(R.id.mSeriesRV).itemAnimator
                // Zero durations and disabled change animations make item updates in the inner
                // list appear at once, with no fade or move.
                if (itemAnimator != null) {
                    itemAnimator.addDuration = 0
                    itemAnimator.removeDuration = 0
                    itemAnimator.moveDuration = 0
                    itemAnimator.changeDuration = 0
                    if (itemAnimator is DefaultItemAnimator) {
                        itemAnimator.supportsChangeAnimations = false
                    }
                }
                holder.mDataBinding.root.findViewById<RecyclerView>(R.id.mSeriesRV).adapter = seriesVideoAdapter
                // Series items scroll horizontally, while the recommendation list below uses the
                // default vertical orientation.
                holder.mDataBinding.root.findViewById<RecyclerView>(R.id.mSeriesRV).layoutManager = LinearLayoutManager(holder.mDataBinding.root.context, RecyclerView.HORIZONTAL, false)
                // Binding variable ids are plain Ints here, so they must match the ids generated
                // for this layout.
                holder.mDataBinding.setVariable(13,mSeriesTitle)
                holder.mDataBinding.executePendingBindings()
                seriesVideoAdapter.setListener(object : BaseRecyclerAdapter.RecyclerViewItemClickListener {
                    override fun onItemClicked(innerPos: Int) {
                        try {
                            // Reads from mData at click time rather than from the copied list, and
                            // checks the element is still a SeriesVideoVOList first. A mismatch
                            // does nothing.
                            if (mData[position] is SeriesVideoVOList) {
                                val videoVO: StudiousDetailVideoVO = (mData[position] as SeriesVideoVOList).datas[innerPos] as StudiousDetailVideoVO
                                // Tapping the video already marked selected does nothing, so only
                                // a switch to another episode reaches the host.
                                if (!videoVO.isSelected.get()) {
                                    mLisetener?.onSeriesItemClicked(videoVO)
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure, such as an innerPos outside datas or a failed cast, is
                            // printed and swallowed, so the click just has no effect.
                            e.printStackTrace()
                        }
                    }
                })

                holder.mDataBinding.root.findViewById<TextView>(R.id.mIntroTV).setOnClickListener(object :OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        mLisetener?.onSeriesIntroOpen()
                    }

                })
            }
            // Same setup as the series row, but on mRecommendRV with a vertical list and without a
            // series title.
            TYPE_RECOMMEND_VIDEOS -> {
                val recommendVideoDatas = ObservableArrayList<StudiousDetailVideoVO>()
                recommendVideoDatas.addAll((mData[position] as RecommendVideoVOList).datas)
                val recommendVideoAdapter = StudiousDetailRecommendAdapter(recommendVideoDatas)
                val itemAnimator = holder.mDataBinding.root.findViewById<RecyclerView>(R.id.mRecommendRV).itemAnimator
                if (itemAnimator != null) {
                    itemAnimator.addDuration = 0
                    itemAnimator.removeDuration = 0
                    itemAnimator.moveDuration = 0
                    itemAnimator.changeDuration = 0
                    if (itemAnimator is DefaultItemAnimator) {
                        itemAnimator.supportsChangeAnimations = false
                    }
                }
                holder.mDataBinding.root.findViewById<RecyclerView>(R.id.mRecommendRV).adapter = recommendVideoAdapter
                holder.mDataBinding.root.findViewById<RecyclerView>(R.id.mRecommendRV).layoutManager = LinearLayoutManager(holder.mDataBinding.root.context)
                recommendVideoAdapter.setListener(object : BaseRecyclerAdapter.RecyclerViewItemClickListener {
                    override fun onItemClicked(innerPos: Int) {
                        try {
                            // Unlike series clicks, there is no isSelected check, so every tap on
                            // a recommendation is forwarded.
                            if (mData[position] is RecommendVideoVOList) {
                                val videoVO: StudiousDetailVideoVO = (mData[position] as RecommendVideoVOList).datas[innerPos] as StudiousDetailVideoVO
                                mLisetener?.onRecommendItemClicked(videoVO)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            TYPE_EMPTY ->{
                // The empty row shows a fixed drawable and message, and passes an empty string for
                // the third argument.
                holder.mDataBinding.root.findViewById<CommonTipsView>(R.id.mVideosTipsView).setData(R.drawable.tips_not_search,"暂无内容","")

            }
            // The error row reuses the tips layout with network strings and sends its button taps
            // to onRefreshClicked, so the host can reload.
            TYPE_ERROR -> {
                 holder.mDataBinding.root.findViewById<CommonTipsView>(R.id.mVideosTipsView)
                        .setData(R.drawable.tips_not_net,
                                holder.mDataBinding.root.context.getString(R.string.tips_no_network),
                                holder.mDataBinding.root.context.getString(R.string.tips_onClick_refresh))
                        holder.mDataBinding.root.findViewById<CommonTipsView>(R.id.mVideosTipsView)
                                .buttonTextView
                                .setOnClickListener(object : OnSingleClickListener() {
                                    override fun onSingleClick(v: View?) {
                                        mLisetener?.onRefreshClicked()
                                    }
                                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatabindingViewHolder {
        val viewHolder: DatabindingViewHolder
        // TYPE_EMPTY and TYPE_ERROR inflate the same tips layout and differ only in how they are
        // bound.
        when (viewType) {
            TYPE_CURRENT_VIDEO_DETAIL -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.studious_detail_layout_current_video_detail, parent, false)
                viewHolder = DatabindingViewHolder(binding)
            }
            TYPE_SERIES_VIDEOS -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.studious_detail_layout_series_video, parent, false)
                viewHolder = DatabindingViewHolder(binding)
            }
            TYPE_RECOMMEND_VIDEOS -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.studious_detail_layout_recommend_video, parent, false)
                viewHolder = DatabindingViewHolder(binding)
            }
            TYPE_EMPTY -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.studious_detail_layout_tips, parent, false)
                viewHolder = DatabindingViewHolder(binding)
            }

            TYPE_ERROR -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.studious_detail_layout_tips, parent, false)
                viewHolder = DatabindingViewHolder(binding)
            }
            else -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.studious_detail_layout_series_and_recommend_skeleton, parent, false)
                viewHolder = DatabindingViewHolder(binding)
            }
        }
        return viewHolder
    }

    /**
     * The id equals the adapter position, so an item that moves to another index gets a different
     * id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

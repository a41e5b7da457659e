/*
 * Shows a pull-to-refresh list of study videos for the selected grade and plays one row's video
 * inline through the shared StudiousVideoViewHolder object. Data comes from
 * ParentStudiousListViewModel: each listViewState change calls updateListData, which builds the
 * adapter once and afterwards only pushes new data, while grade changes from TabStudiousFragment
 * stop playback and refresh. Playback is started from three paths: a global-layout listener that
 * reads the container from the list's second child, showImpl after a 200 ms delay, and the
 * scroll-idle handler that picks the first visible-enough row. All three read and write
 * videoContainer and adapter.playingPosition; hideImpl pauses, and onDestroyView drops the
 * container and the observers.
 */
package com.syvatro.live.control.studious.homepage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.FrameLayout

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer

import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.DataBindingConfig
import com.synolor.common.base.view.fragment.MvvmBaseFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.listView.BaseListAdapter
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import com.syvatro.live.control.studious.detail.StudiousDetailActivity
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO
import com.syvatro.live.control.studious.homepage.common.StudiousListAdapter
import com.syvatro.live.control.studious.homepage.common.widget.StudiousVideoTitleView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.studious_parent_list_fragment.*

class ParentStudiousListFragment : MvvmBaseFragment() {

    // Also used as the KLog tag in the scroll handler, through the statisticTag property.
    override fun getStatisticTag(): String {
        return "StudiousListFragment"
    }

    companion object {
        /**
         * Takes no arguments; the grade is read from TabStudiousFragment.sSelectedGradeId when
         * viewModel is first accessed.
         */
        fun newInstant() = ParentStudiousListFragment()
    }

    // Built on first access with the grade id held at that moment; the !! throws if
    // sSelectedGradeId has no value yet, and getDataBindingConfig is one of the first accesses.
    private val viewModel by lazy {
        getFragmentViewModel(ParentStudiousListViewModel::class.java, ParentStudiousListViewModel.Factory(TabStudiousFragment.sSelectedGradeId.value!!)) as ParentStudiousListViewModel
    }


    // Stays null until the first non-refreshing update that carries data; after that it is reused,
    // and its playingPosition marks the row that owns the player.
    private var adapter: StudiousListAdapter? = null
    // Whether this list is the one on screen; set in showImpl and cleared in hideImpl.
    private var mIsShowing = false
    //视频所在容器
    private var videoContainer: FrameLayout? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.studious_parent_list_fragment, 18, viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    // Kept in a field so the instance registered with observeForever can be removed in
    // onDestroyView; observeForever ignores the lifecycle, so it would otherwise keep calling this
    // fragment.
    private val listViewStateObserver: Observer<Int> = Observer(this::onListViewStateChanged)

    // Each change re-reads the whole list from the view model; state 1 is passed as isRefreshing
    // and state 3 as isNoMore, and any other value counts as neither.
    private fun onListViewStateChanged(state: Int?) {
        if(isAlive()){
            updateListData(viewModel.getStudiousList(), state == 1, state == 3)
        }
    }

    private fun onSelectedGradeChanged(gradeId: String) {
        // Stops the current video first so the player does not keep playing a row from the
        // previous grade's list.
        StudiousVideoViewHolder.stop()
        viewModel.refreshData(gradeId)
    }

    override fun observerLiveData() {
        viewModel.listViewState.observeForever(listViewStateObserver)
        // Lifecycle-bound, so LiveData also delivers the current grade when this observer becomes
        // active, which triggers a refresh.
        TabStudiousFragment.sSelectedGradeId.observe(this, Observer(this::onSelectedGradeChanged))
    }


    override fun getFragmentVisibleType() = 12

    override fun onDestroyView() {
        // Clearing videoContainer makes hideImpl, onInfo and showImpl treat the player as detached
        // until the layout listener finds a new container.
        super.onDestroyView()
        //关闭骨架屏幕
        mStudiousListSkeletonView.hide()
        videoContainer = null
        mStudiousLv?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        viewModel.listViewState.removeObserver(listViewStateObserver)
    }

    private val tipsClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // Only the tip view's button reacts; it calls the no-argument refreshData, unlike the
            // grade-change path, which passes a grade id.
            if (v != null && v == mTipView.buttonTextView) {
                viewModel.refreshData()
            }
        }
    }
    /**
     * 列表项点击、点赞和分享
     */
    private val adapterListener = object : StudiousListAdapter.StudiousItemListener {
        override fun likeClicked(position: Int, isLike: Boolean) {
            // Without a login the LoginActivity opens and no like is sent to the view model.
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "好学")
                return
            }
            viewModel.like(position, isLike)
        }

        override fun sharedClicked(position: Int) {
            viewModel.share(position)
        }

        override fun itemClicked(position: Int) {
            openDetail(position)
        }
    }
    private val rootViewClickListener = object :StudiousVideoView.OnRootViewClickListener{
        override fun onClick() {
            // Reads adapter.playingPosition, so it relies on the adapter having been created
            // before the player was attached.
            if (isVisibleToUser()){
                openDetail(adapter!!.playingPosition)
            }
        }

    }

    private val videoViewListener = object : StudiousVideoView.OnVideoInfoListener {
        override fun onInfo(code: Int) {
            // Acts only on info code 8, and only while this list is showing and has a container.
            // If the holder's progress is still 0, the playing row's visit count is raised in the
            // view model and the list redrawn; then playback starts and a tip follows: a
            // no-network toast when offline, otherwise StudiousUtil.showNoWifiTips.
            if (code == 8 && videoContainer != null && mIsShowing) {
                if (StudiousVideoViewHolder.progress == 0L) {
                    viewModel.incretVisiAmount(adapter!!.playingPosition)
                    adapter!!.notifyDataSetChanged()
                }

                StudiousVideoViewHolder.play()
                if (!NetworkUtil.isNetworkConnected(context)) {
                    XToast.show(context, "当前无网络", null, 1, 1)
                } else {
                    StudiousUtil.showNoWifiTips(context)
                }
            }

        }

        override fun onOrientationChange(mode: AliScreenMode) {

        }
    }


    override fun onHide() {
        super.onHide()
        hideImpl()
    }

    override fun onShow() {
        super.onShow()
        showImpl()
    }

    // Every handler below goes through the view model or a visibility check, so events that arrive
    // while the list is hidden change data but show no tips.
    override fun registerRxBus() {
        super.registerRxBus()
        subscribe(RxEvents.ListUpdateStudiosLikeEvent::class.java) { e -> handleListUpdateLikeEvent(e) }
        subscribe(RxEvents.UpdateStudiosFavoriteEvent::class.java) { e -> handleUpdateFavoriteEvent(e) }
        subscribe(RxEvents.ChangeToWifiNetworkEvent::class.java) { e -> handleWifiNetworkEvent(e) }
        subscribe(RxEvents.ChangeToMobileNetworkEvent::class.java) { e -> handleMobileNetworkEvent(e) }
        subscribe(RxEvents.ChangeToNoNetEvent::class.java) { e -> handleNoNetEvent(e) }
        subscribe(RxEvents.ShareResultEvent::class.java) { e -> handleShareResultEvent(e) }
    }

    private fun handleMobileNetworkEvent(e: RxEvents.ChangeToMobileNetworkEvent) {
        if (isVisibleToUser()) {
            StudiousUtil.showNoWifiTips(context)
        }
    }

    private fun handleNoNetEvent(e: RxEvents.ChangeToNoNetEvent) {
        if (isVisibleToUser() && !NetworkUtil.isNetworkConnected(context)) {
            XToast.show(context, "当前无网络", null, 1, 1)
        }
    }

    // Waits 300 ms on the list view's message queue before uploading, and uploadShareToServer2
    // checks visibility again at that time.
    private fun handleShareResultEvent(e: RxEvents.ShareResultEvent) {
        if (e.isSuccess() && mStudiousLv != null) {
            mStudiousLv.postDelayed({
                uploadShareToServer2()
            }, 300)
        }
    }

    private fun uploadShareToServer2() {
        if (isVisibleToUser()) {
            viewModel.uploadShareToServer()
        }
    }

    private fun handleListUpdateLikeEvent(e: RxEvents.ListUpdateStudiosLikeEvent) {
        // Redraws only when the view model reports that a matching video was changed.
        if (viewModel.updateVideoLikeState(e.mVideoId, e.mLsLike, e.mLikeAmount)) {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun handleUpdateFavoriteEvent(e: RxEvents.UpdateStudiosFavoriteEvent) {
        if (viewModel.updateVideoFavoriteState(e.mVideoId, e.mIsFavorite)) {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun handleWifiNetworkEvent(e: RxEvents.ChangeToWifiNetworkEvent) {
        if (isVisibleToUser()) {
            // Only while visible; StudiousUtil.sShowNoWifiTips is set to true and nothing else
            // happens here.
            StudiousUtil.sShowNoWifiTips = true
        }
    }

    @SuppressLint("CheckResult")
    fun showImpl() {
        if (!mIsShowing) {
            mIsShowing = true
        }
        // Nothing is started unless the parent fragment is visible; mIsShowing is still set, so
        // onInfo can act later.
        if (parentFragment != null && (parentFragment as BaseFragment).isVisibleToUser()) {
            if (videoContainer != null) {
                // With a container and data, the player is re-prepared for adapter.playingPosition
                // after 200 ms. The holder is stopped only when its view state is not 0 and its
                // video id differs, so the same video keeps its state.
                if (viewModel.getStudiousList().size > 0) {
                    // Waits 200 ms and re-checks visibility, since the fragment may be hidden
                    // during the wait. The subscription result is discarded.
                    Single.timer(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                if (isVisibleToUser()) {
                                    // Expects the playing row to hold at least one video id, since
                                    // element 0 is compared with the holder's current videoId.
                                    val playVideoVO = viewModel.getStudiousList()[adapter!!.playingPosition]
                                    //相同的播放地址
                                    val isSameVideoId = TextUtils.equals(playVideoVO.aliyunVideoIds[0], StudiousVideoViewHolder.videoId)
                                    //判断holder的状态
                                    if (StudiousVideoViewHolder.viewState != 0 && !isSameVideoId) {
                                        StudiousVideoViewHolder.stop()
                                    }

                                    StudiousVideoViewHolder.setViewState(0, isSameVideoId)
                                    StudiousVideoViewHolder.prepare(playVideoVO.aliyunVideoIds, playVideoVO.poster, videoContainer!!, videoViewListener)

                                    updatePlayingVideoInfo(playVideoVO)
                                    StudiousVideoViewHolder.setOnRootViewClickListener(rootViewClickListener)
                                }

                            }

                }
            } else {
                // Without a container yet, the layout listener is attached after 200 ms so the
                // container can be found once the rows are laid out.
                Single.timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            if(isVisibleToUser()){
                                attachLayoutListener()
                            }
                        }
            }
        }
    }

    fun hideImpl() {
        if (mIsShowing) {
            mIsShowing = false
        }
        // Pauses only if a container was found, clearing the holder's listeners before the pause.
        if (videoContainer != null) {
            StudiousVideoViewHolder.clearListener()
            StudiousVideoViewHolder.pause()
        }
    }

    fun attachLayoutListener() {
        mStudiousLv?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Waits until the list has a second laid-out child and then removes itself, so each
            // attach acts at most once. The container is stored even when the list is empty, but
            // the player is prepared only with data and only when both this fragment and its
            // parent are visible.
            if (mStudiousLv!=null && mStudiousLv.getChildAt(1) != null) {
                mStudiousLv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                videoContainer = mStudiousLv.getChildAt(1).findViewById(R.id.mVideoContainerFL)
                if (!viewModel.getStudiousList().isNullOrEmpty()) {

                    if (parentFragment != null && (parentFragment as BaseFragment).isVisibleToUser() && isVisibleToUser()) {
                        // Always starts from data row 0, whatever adapter.playingPosition holds.
                        val playVideoVO = viewModel.getStudiousList()[0]
                        StudiousVideoViewHolder.setViewState(0)
                        StudiousVideoViewHolder.prepare(playVideoVO.aliyunVideoIds, playVideoVO.poster, mStudiousLv.getChildAt(1).findViewById(R.id.mVideoContainerFL), videoViewListener)
                        updatePlayingVideoInfo(playVideoVO)
                        StudiousVideoViewHolder.setOnRootViewClickListener(rootViewClickListener)
                    }


                }
            }
        }
    }

    fun updatePlayingVideoInfo(videoVO: StudiousListAdapter.StudiousVO) {
        // Passes the title in three slots, the holder's current progress, the visit count with the
        // joining text appended, and two joined keys; for title "A", videoId 7, ipName "B" and
        // ipId 3 these are "A-7" and "B-3".
        StudiousVideoViewHolder.setInfo(PlayingVideoVO(videoVO.title, StudiousVideoViewHolder.progress, "", "", videoVO.isLike, videoVO.likeAmount, videoVO.shareUrl,
                videoVO.title, videoVO.visitAmount.toString() + "人已加入学习", "", videoVO.title+"-"+videoVO.videoId, videoVO.ipName+"-"+videoVO.ipId))
    }

    fun openDetail(position: Int) {
        Log.e("dev", "goDetail2: ")
        val context = context
        if (context != null) {
            // Pauses first and hands the holder's progress to the detail screen; with no context
            // nothing happens.
            StudiousVideoViewHolder.pause()
            StudiousDetailActivity.start(context, StudiousDetailVideoVO.create(viewModel.getStudiousList()[position],
                    viewModel.getStudiousList()[position].groupName, viewModel.getStudiousList()[position].groupId,
                    StudiousVideoViewHolder.progress))
        }
    }

    override fun showErrorView(errorCode: Int, reason: String?) {
        // Hides the list and skeleton and shows the tip view with a retry button wired to
        // tipsClickListener.
        mStudiousLv.gone()
        mStudiousListSkeletonView.hide()
        mTipView.visible()
        mTipView.setData(R.drawable.tips_not_net, reason, getString(R.string.tips_onClick_refresh))
        mTipView.buttonTextView.setOnClickListener(tipsClickListener)
    }

    override fun showLoadingView() {
        //开启骨架屏幕
        mTipView.gone()
        mStudiousLv.gone()
        mStudiousListSkeletonView.show()
    }

    override fun showEmptyView() {
        mStudiousLv.gone()
        mStudiousListSkeletonView.hide()
        mTipView.visible()
        mTipView.setData(R.drawable.tips_not_search, "暂无内容", "")
    }

    @SuppressLint("CheckResult")
    override fun showSuccessView() {
        // Switches to the list only after 500 ms; the view == null check skips the switch if the
        // view was destroyed during the wait.
        Single.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    if (view == null) {
                        return@subscribe
                    }
                    mTipView.gone()
                    mStudiousLv.visible()
                    mStudiousListSkeletonView.hide()
                }
    }


    fun updateListData(discoverVO: ObservableArrayList<StudiousListAdapter.StudiousVO>?, isRefreshing: Boolean, isNoMore: Boolean) {
        // Both pull indicators stop on every call, whatever the state.
        mStudiousLv.stopLoadMore()
        mStudiousLv.stopRefresh()
        if (!isRefreshing) {
            if (discoverVO != null) {
                if (adapter == null) {
                    mStudiousLv.setPullRefreshEnable(true)
                    // On the first build both pull-load arguments are !isNoMore.
                    mStudiousLv.setPullLoadEnable(!isNoMore, !isNoMore)
                    adapter = StudiousListAdapter(discoverVO)
                    adapter!!.listener = adapterListener
                    mStudiousLv.setAdapter(adapter)
                    mStudiousLv.setXListViewListener(object : XListView.XListViewListener {
                        override fun onRefresh() {
                            // Load-more is disabled while a refresh is in flight; a later
                            // non-refreshing update sets it again.
                            mStudiousLv.setPullLoadEnable(false, false)
                            viewModel.refreshData()
                        }

                        override fun onLoadMore() {
                            viewModel.loadMore()
                        }
                    })

                    mStudiousLv.setOnScrollListener(object : AbsListView.OnScrollListener {
                        override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                            if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE === scrollState) {
                                // Ignores scroll stops while refreshing (state 1), with a null
                                // view or with an empty list.
                                if (1 == viewModel.listViewState.value) {
                                    return
                                }
                                if (view == null) {
                                    return
                                }

                                if (viewModel.getStudiousList().isNullOrEmpty()) {
                                    return
                                }
                                val firstVisibleItem = view.firstVisiblePosition
                                // vc is the span between the last and first visible positions, and
                                // children 0 to vc-1 are checked; first 3 and last 6 gives vc 3,
                                // checking children 0, 1 and 2. A single visible row gives 0 and
                                // returns.
                                val vc = view.lastVisiblePosition - firstVisibleItem

                                if (vc <= 0){
                                    return
                                }

                                for (i in 0 until vc) {
                                    val childAt = view.getChildAt(i)
                                    if (childAt != null && childAt.findViewById<FrameLayout>(R.id.mVideoContainerFL) != null) {
                                        // The data position comes from the view holder tag, not
                                        // from the child index.
                                        val position = (childAt.tag as BaseListAdapter.BaseListViewHolder).mPosition

                                        KLog.d(statisticTag, "播放最小bottom=${-(DisplayUtil.dp2px(context, if (position == 0) 27f else 51f) + childAt.findViewById<StudiousVideoTitleView>(R.id.mTitleTv).height)}")
                                        KLog.d(statisticTag, "第${position}个View=$childAt,top=${childAt.top},bottom=${childAt.bottom}")

                                        // A row qualifies when its top is above minus (offset plus
                                        // title height), with an offset of 27 dp for row 0 and 51
                                        // dp otherwise. At 3 px per dp with a 60 px title, row 2's
                                        // limit is -(153+60) = -213, so top -200 plays and -250
                                        // does not. The first qualifying child wins.
                                        if (childAt.top > -(DisplayUtil.dp2px(context, if (position == 0) 27f else 51f) + childAt.findViewById<StudiousVideoTitleView>(R.id.mTitleTv).height)) {
                                            KLog.d(statisticTag, "第${position}个View播放")
                                            val aliyunVideoIds = viewModel.getStudiousList()[position].aliyunVideoIds
                                            val poster = viewModel.getStudiousList()[position].poster
                                            // The same row keeps playing; the loop ends without
                                            // re-preparing.
                                            if (adapter!!.playingPosition == position) {
                                                KLog.d(statisticTag, "同一个视频不停止")
                                                break
                                            }
                                            // Position and container update even when hidden, so
                                            // showImpl later resumes this row.
                                            adapter?.playingPosition = position
                                            videoContainer = childAt.findViewById(R.id.mVideoContainerFL)
                                            if (isVisibleToUser()) {
                                                KLog.d(statisticTag, "视频改变,重新开始")
                                                StudiousVideoViewHolder.setViewState(0)
                                                StudiousVideoViewHolder.prepare(aliyunVideoIds, poster, childAt.findViewById(R.id.mVideoContainerFL), videoViewListener)
                                                updatePlayingVideoInfo(viewModel.getStudiousList()[position])
                                            }
                                            break
                                        }
                                    }
                                }

                            }
                        }

                        override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

                        }

                    })
                } else {
                    // Later updates keep load-more at !isNoMore; the second argument is false
                    // below 10 items, else isNoMore. With 12 items and isNoMore true this gives
                    // (false, true).
                    mStudiousLv.setPullLoadEnable(!isNoMore, if(discoverVO.size < 10) false else  isNoMore)
                    adapter!!.updateData(discoverVO)
                }
                // Re-attached after a data update while the list is at the top so the container is
                // looked up again from the freshly laid out first row.
                if (mStudiousLv.firstVisiblePosition == 0) {
                    attachLayoutListener()
                }
            }
        } else {
            // During a refresh only pull-load is disabled; the data and adapter stay as they are.
            mStudiousLv.setPullLoadEnable(false, false)

        }

    }

}

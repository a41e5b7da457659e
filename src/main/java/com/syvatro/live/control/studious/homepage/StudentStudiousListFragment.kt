/*
 * Shows one group's study videos as a pull-to-refresh list for students and keeps one inline video
 * playing in the row that is on screen. The view model owns the list and a loading state, and an
 * observer on that state creates or updates the adapter. Each update registers a one-shot layout
 * listener that attaches the player to the first row. The player is the shared
 * StudiousVideoViewHolder, driven by scroll-idle events, delayed show callbacks and its own info
 * callback, while videoContainer and the adapter's playingPosition record which row holds it. Bus
 * events for likes, favorites, sharing and network changes patch the list or show tips.
 */
package com.syvatro.live.control.studious.homepage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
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
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.listView.BaseListAdapter
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import com.syvatro.live.control.studious.detail.StudiousDetailActivity
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO
import com.syvatro.live.control.studious.homepage.common.StudiousListAdapter
import com.syvatro.live.control.studious.homepage.common.StudiousListAdapter.StudiousVO
import com.syvatro.live.control.studious.homepage.common.StudiousListSkeletonView
import com.syvatro.live.control.studious.homepage.common.widget.StudiousVideoTitleView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 学生端 - 好学列表
 */
class StudentStudiousListFragment : MvvmBaseFragment() {
    /**
     * Created on the first state update that is not a refresh and has data; after that it only
     * receives updateData. Its playingPosition is the index of the item whose row holds the
     * player.
     */
    private var adapter: StudiousListAdapter? = null
    // Whether this list is the one on screen; set in showImpl and cleared in hideImpl.
    private var mIsShowing = false
    /**
     * Video frame of the row the player is attached to. It is null until a layout or scroll pass
     * finds it, and again after the view is destroyed; hideImpl and showImpl branch on it.
     */
    private var videoContainer: FrameLayout? = null

    /**
     * Built on first use from the selected grade, groupId and groupName, all unwrapped with !!, so
     * the fragment needs arguments from newInstant and a grade value set before viewModel is first
     * touched.
     */
    private val viewModel: StudentStudiousListViewModel by lazy {
        getFragmentViewModel(StudentStudiousListViewModel::class.java,
                StudentStudiousListViewModel.Factory(TabStudiousFragment.sSelectedGradeId.value!!, groupId!!, groupName!!))
    }

    /**
     * Defaults to -1 when the key is absent, and is null only when the fragment has no arguments
     * at all.
     */
    private val groupId: Long? by lazy {
        arguments?.getLong("groupId", -1)
    }
    private val groupName: String? by lazy {
        arguments?.getString("groupName")
    }

    /**
     * Kept in a field so that onDestroyView can remove this exact instance.
     */
    private val listViewStateObserver = Observer<Int> { integer -> onListViewStateChanged(integer) }

    private val onTipsClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == null) {
                return
            }
            val tipView = requireView().findViewById<CommonTipsView>(R.id.mTipView)
            // Only the tip view's button triggers a reload; clicks from any other view are
            // ignored.
            if (v == tipView.buttonTextView) {
                viewModel.refreshData()
            }
        }
    }

    private val adapterListener = object : StudiousListAdapter.StudiousItemListener {
        override fun itemClicked(position: Int) {
            openDetail(position)
        }

        override fun likeClicked(position: Int, isLike: Boolean) {
            // Liking needs a signed-in user; otherwise the login screen opens and the view model
            // is not called.
            if(!AccountManager.getInstance().hasUserLogined()){
                LoginActivity.start(context, "好学")
                return
            }
            viewModel.like(position, isLike)
        }

        override fun sharedClicked(position: Int) {
            viewModel.share(position)
        }
    }

    private val videoInfoListener = object : StudiousVideoView.OnVideoInfoListener {

        override fun onInfo(code: Int) {
            // Acts only on info code 8, and only while a row is attached and this list is showing;
            // it then resumes playback and shows either the no-network toast or the mobile-data
            // tip.
            if (code == 8) {
                if (videoContainer == null) {
                    return
                }
                if (!mIsShowing) {
                    return
                }

                // Progress 0 means this video has not played yet, so the playing item's visit
                // count goes up once and the rows redraw; a resumed video with progress above 0 is
                // not counted again.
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

        override fun onOrientationChange(mode: AliScreenMode) {}
    }

    private val videoRootClickListener = object : StudiousVideoView.OnRootViewClickListener{
        override fun onClick() {
            // A tap on the player opens the detail page for the playing item, but only while this
            // fragment is visible.
            if(isVisibleToUser()){
                openDetail(adapter!!.playingPosition)
            }
        }
    }

    /**
     * Runs after each layout until the list has at least two children, then removes itself, so
     * each addGlobalLayoutListener call gives one attach attempt. The code pairs child index 1
     * with list item 0: at the top of the list it records that row's container and playingPosition
     * 0. It then starts item 0 only when there is data and both this fragment and its parent are
     * visible.
     */
    private val globalLayoutObserver = object : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            val listView = view?.findViewById<XListView>(R.id.mStudiousLv)
            if(listView == null || listView.getChildAt(1) == null){
                return
            }
            listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // When the list is not scrolled to the top, the listener is already removed and
            // videoContainer and playingPosition stay unchanged.
            if (listView.firstVisiblePosition != 0) {
                return
            }
            val childAt = listView.getChildAt(1)
            videoContainer = childAt.findViewById(R.id.mVideoContainerFL)
            adapter?.playingPosition = 0

            if (viewModel.studiousList.isNullOrEmpty() || parentFragment == null) {
                return
            }

            // The parent is cast to BaseFragment; a parent of any other type throws here.
            val parent = parentFragment as BaseFragment
            if (parent.isVisibleToUser() && isVisibleToUser()) {
                val videoVO = viewModel.studiousList[0] as StudiousVO
                StudiousVideoViewHolder.setViewState(0)
                val aliyunVideoIds = videoVO.aliyunVideoIds
                val poster = videoVO.poster

                StudiousVideoViewHolder.prepare(aliyunVideoIds, poster,
                        requireView().findViewById<XListView>(R.id.mStudiousLv).getChildAt(1)
                                .findViewById(R.id.mVideoContainerFL), videoInfoListener)
                playVideo(videoVO)
                StudiousVideoViewHolder.setOnRootViewClickListener(videoRootClickListener)
            }
        }
    }


    companion object {
        const val KEY_GROUP_ID = "groupId"
        const val KEY_GROUP_NAME = "groupName"

        /**
         * Stores groupId and groupName under the same keys that the lazy groupId and groupName
         * fields read, which supplies the arguments the view model factory needs.
         */
        fun newInstant(groupId: Long, groupName: String): StudentStudiousListFragment {
            val fragment = StudentStudiousListFragment()
            val bundle = Bundle()
            bundle.putLong("groupId", groupId)
            bundle.putString("groupName", groupName)
            fragment.arguments = bundle
            return fragment
        }

    }


    override fun getFragmentVisibleType(): Int {
        return 12
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.studious_student_list_fragment, 18, viewModel)
    }

    override fun getStatisticTag(): String {
        return "StudiousListFragment"
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun observerLiveData() {
        // Registered with observeForever, so it keeps firing while the view is gone until
        // onDestroyView removes it; onListViewStateChanged guards with isAlive.
        viewModel.listViewState.observeForever(listViewStateObserver)
    }

    override fun registerRxBus() {
        super.registerRxBus()

        // Like and favorite changes made elsewhere are applied to matching items, and rows redraw
        // only when the view model reports a match.
        subscribe(RxEvents.ListUpdateStudiosLikeEvent::class.java) { event -> this.onListUpdateStudiosLike(event) }
        subscribe(RxEvents.UpdateStudiosFavoriteEvent::class.java) { event -> this.onUpdateStudiosFavorite(event) }
        subscribe(RxEvents.ChangeToWifiNetworkEvent::class.java) { event -> this.onChangeToWifi(event) }
        subscribe(RxEvents.ChangeToMobileNetworkEvent::class.java) { event -> this.onChangeToMobile(event) }
        subscribe(RxEvents.ChangeToNoNetEvent::class.java) { event -> this.onChangeToNoNet(event) }
        subscribe(RxEvents.ShareResultEvent::class.java) { event -> this.onShareResult(event) }
    }

    override fun onShow() {
        super.onShow()
        showImpl()
    }

    override fun onHide() {
        super.onHide()
        hideImpl()
    }

    /**
     * mIsShowing is cleared either way, so onInfo stops resuming playback. The player's listeners
     * are dropped and playback paused only when a row has been attached.
     */
    fun hideImpl() {
        if (mIsShowing) {
            mIsShowing = false
        }
        if (videoContainer != null) {
            StudiousVideoViewHolder.clearListener()
            StudiousVideoViewHolder.pause()
        }
    }

    /**
     * Removes the layout listener and the forever observer registered earlier, and clears
     * videoContainer so later calls do not use a row of the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<StudiousListSkeletonView>(R.id.mStudiousListSkeletonView).hide()
        videoContainer = null
        val listView = view?.findViewById<XListView>(R.id.mStudiousLv)
        listView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutObserver)
        viewModel.listViewState.removeObserver(listViewStateObserver)
    }

    /**
     * State 1 is passed on as refreshing and state 3 as no more data; any other value, including
     * null, counts as neither.
     */
    private fun onListViewStateChanged(isLoading: Int?) {
        if (isAlive()) {
            updateListView(viewModel.studiousList, isLoading == 1,  isLoading == 3)
        }
    }

    private fun onChangeToNoNet(event: RxEvents.ChangeToNoNetEvent?) {
        if (isVisibleToUser() && !NetworkUtil.isNetworkConnected(context)) {
            XToast.show(context, "当前无网络", null, 1, 1)
        }
    }

    private fun onShareResult(event: RxEvents.ShareResultEvent) {
        if (event.isSuccess()) {
            // The upload is posted 300 ms after a successful share on the list view, so nothing is
            // scheduled if the view is already gone when the event arrives.
            view?.findViewById<XListView>(R.id.mStudiousLv)?.postDelayed({ uploadShare() }, 300)
        }
    }

    private fun uploadShare() {
        // Checked again when the delayed post runs, so a share finished after leaving the list is
        // not uploaded.
        if (!isVisibleToUser()) {
            return
        }
        viewModel.uploadShareToServer()
    }

    private fun onListUpdateStudiosLike(event: RxEvents.ListUpdateStudiosLikeEvent) {
        if (viewModel.updateVideoLikeState(event.mVideoId, event.mLsLike, event.mLikeAmount)) {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun onUpdateStudiosFavorite(event: RxEvents.UpdateStudiosFavoriteEvent) {
        if (viewModel.updateVideoFavoriteState(event.mVideoId, event.mIsFavorite)) {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun onChangeToWifi(event: RxEvents.ChangeToWifiNetworkEvent?) {
        // Only the visible list sets the shared tip flag on Wi-Fi or shows the tip on mobile data,
        // so hidden lists do not repeat it.
        if (isVisibleToUser()) {
            StudiousUtil.sShowNoWifiTips = true
        }
    }

    private fun onChangeToMobile(event: RxEvents.ChangeToMobileNetworkEvent?) {
        if (isVisibleToUser()) {
            StudiousUtil.showNoWifiTips(context)
        }
    }

    /**
     * Runs 200 ms after showImpl when a row is already attached, and replays the item at
     * playingPosition in that container. The player is stopped first only if its state is not 0
     * and it holds a different first video id; for the same id, equals is passed to setViewState.
     */
    private fun onDelayedPlay(l: Long?) {
        if (!isVisibleToUser()) {
            return
        }
        val pair  = viewModel.studiousList[adapter!!.playingPosition]
        val videoVO = pair as StudiousVO

        // Only the first id of the item is compared with the id the player holds.
        val videoId = videoVO.aliyunVideoIds[0]
        val equals = TextUtils.equals(videoId, StudiousVideoViewHolder.videoId)
        if (StudiousVideoViewHolder.viewState != 0 && !equals) {
            StudiousVideoViewHolder.stop()
        }
        StudiousVideoViewHolder.setViewState(0, equals)

        StudiousVideoViewHolder.prepare(videoVO.aliyunVideoIds, videoVO.poster, videoContainer!!, videoInfoListener)
        playVideo(videoVO)
        StudiousVideoViewHolder.setOnRootViewClickListener(videoRootClickListener)
    }

    /**
     * Deferred start used when no row is attached yet; it registers the layout listener only if
     * the fragment is still visible after the delay.
     */
    private fun onShowDelayed(l: Long?) {
        if (!isVisibleToUser()) {
            return
        }
        addGlobalLayoutListener()
    }

    private fun addGlobalLayoutListener() {
        val listView = view?.findViewById<XListView>(R.id.mStudiousLv)
        listView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutObserver)
    }

    private fun onShowSuccess(l: Long?) {
        // Returns when the view is gone; otherwise hides the tips and the skeleton and shows the
        // list.
        if (view == null) {
            return
        }
        requireView().findViewById<View>(R.id.mTipView).gone()
        requireView().findViewById<View>(R.id.mStudiousLv).visible()
        requireView().findViewById<StudiousListSkeletonView>(R.id.mStudiousListSkeletonView).hide()
    }

    /**
     * Pauses playback and hands the item, the group and the player's current progress to the
     * detail page. Returns without doing anything when the fragment is detached.
     */
    private fun openDetail(position: Int){
        val context = context?:return
        StudiousVideoViewHolder.pause()
        StudiousDetailActivity.start(context,
                StudiousDetailVideoVO.create((viewModel.studiousList[position] as StudiousVO),
                        groupName!!, groupId!!, StudiousVideoViewHolder.progress))
    }

    /**
     * Every call ends any running pull animations. While refreshing it only disables load-more.
     * Otherwise it creates the adapter and listeners the first time, afterwards only passes in new
     * data, and then asks the layout listener to attach the player again.
     */
    private fun updateListView(discoverVO: ObservableArrayList<StudiousVO>?, isRefreshing: Boolean, isNoMore : Boolean) {
        val listView = requireView().findViewById<XListView>(R.id.mStudiousLv)
        listView.stopLoadMore()
        listView.stopRefresh()
        if (!isRefreshing) {
            if (discoverVO == null) {
                return
            }
            if (adapter == null) {
                listView.setPullRefreshEnable(true)
                listView.setPullLoadEnable(!isNoMore, !isNoMore)
                adapter = StudiousListAdapter(discoverVO)
                adapter!!.listener = adapterListener
                listView.setAdapter(adapter)
                listView.setXListViewListener(object : XListView.XListViewListener {
                    override fun onRefresh() {
                        // Load-more is switched off during a pull refresh; the next state update
                        // enables it again.
                        requireView().findViewById<XListView>(R.id.mStudiousLv).setPullLoadEnable(false, false)
                        viewModel.refreshData()
                    }

                    override fun onLoadMore() {
                        viewModel.loadMore()
                    }
                })

                listView.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // The player moves to another row only when scrolling stops, and not while
                        // a refresh (state 1) is running.
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            if (viewModel.listViewState.value != null && 1 == viewModel.listViewState.value) {
                                return
                            }
                            if (view != null && !viewModel.studiousList.isNullOrEmpty()) {
                                val firstVisiblePosition = view.firstVisiblePosition
                                // size is the visible span minus one. The loop checks children 0
                                // to size-1, and nothing runs when only one row is visible.
                                val size = view.lastVisiblePosition - firstVisiblePosition
                                if (size <= 0) {
                                    return
                                }
                                // Play the first visible item whose video area is not scrolled out of sight
                                for (i in 0 until size) {
                                    val childAt = view.getChildAt(i)
                                    if (childAt == null || childAt.findViewById<FrameLayout>(R.id.mVideoContainerFL) == null) {
                                        continue
                                    }
                                    val holder = childAt.tag as BaseListAdapter.BaseListViewHolder
                                    val position = holder.mPosition
                                    KLog.d(statisticTag, "播放最小bottom=" + (-(DisplayUtil.dp2px(context, (if (position == 0) 27f else 51f)) + childAt.findViewById<StudiousVideoTitleView>(R.id.mTitleTv).height)))
                                    KLog.d(statisticTag, "第" + holder.mPosition + "个View=" + childAt + ",top=" + childAt.top + ",bottom=" + childAt.bottom)

                                    // A row is passed over once its top is above minus (27 dp for
                                    // item 0, 51 dp for others, plus the title height). At density
                                    // 3 with a 60 px title, item 2 gives -(153+60) = -213, so top
                                    // -220 is skipped and top -200 plays.
                                    if (childAt.top <= -(DisplayUtil.dp2px(context, (if (position == 0) 27f else 51f)) + childAt.findViewById<StudiousVideoTitleView>(R.id.mTitleTv)
                                                    .height)) {
                                        continue
                                    }
                                    KLog.d(statisticTag, "第" + holder.mPosition + "个View播放")

                                    val aliyunVideoIds = viewModel.studiousList[holder.mPosition].aliyunVideoIds
                                    val poster = viewModel.studiousList[holder.mPosition].poster
                                    val videoVO = viewModel.studiousList[holder.mPosition] as StudiousVO
                                    // The first row that passes is the target; if it is already
                                    // playing, nothing changes and the scan ends.
                                    if (adapter!!.playingPosition == holder.mPosition) {
                                        KLog.d(statisticTag, "同一个视频不停止")
                                        return
                                    }
                                    adapter?.playingPosition = holder.mPosition
                                    videoContainer = childAt.findViewById(R.id.mVideoContainerFL)
                                    // playingPosition and videoContainer are updated even while
                                    // hidden, so a later showImpl replays this row through
                                    // onDelayedPlay.
                                    if (isVisibleToUser()) {
                                        KLog.d(statisticTag, "视频改变,重新开始")
                                        StudiousVideoViewHolder.setViewState(0)
                                        StudiousVideoViewHolder.prepare(aliyunVideoIds, poster,
                                                childAt.findViewById(R.id.mVideoContainerFL), videoInfoListener)
                                        playVideo(videoVO)
                                    }
                                    break
                                }
                            }
                        }
                    }

                    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

                    }
                })
            } else {
                // Load-more follows isNoMore. The second flag is false when fewer than 10 items
                // are present, so 8 items with isNoMore true give (false, false).
                listView.setPullLoadEnable(!isNoMore, if (discoverVO.size < 10) false else isNoMore)
                adapter!!.updateData(discoverVO)
            }
            // After every data update, the layout listener finds the first row's container again
            // and starts item 0 if the list is at the top and both fragments are showing.
            addGlobalLayoutListener()
        } else {
            listView.setPullLoadEnable(false, false)
        }
    }

    /**
     * Passes the item's display data and the player's current progress to the player; the visit
     * count is shown as text with a suffix.
     */
    private fun playVideo(videoVO: StudiousVO) {
        StudiousVideoViewHolder.setInfo(PlayingVideoVO(videoVO.title,
                StudiousVideoViewHolder.progress, "", "",
                videoVO.isLike, videoVO.likeAmount, videoVO.shareUrl,
                videoVO.title, videoVO.visitAmount.toString() + "人已加入学习", "",
                videoVO.title + "-" + videoVO.videoId, videoVO.ipName + "-" + videoVO.ipId))

    }

    /**
     * Hides the list and the skeleton, then shows the tip view with the reason and a refresh
     * button wired to onTipsClickListener.
     */
    override fun showErrorView(errorCode: Int, reason: String?) {
        requireView().findViewById<View>(R.id.mStudiousLv).gone()
        requireView().findViewById<StudiousListSkeletonView>(R.id.mStudiousListSkeletonView).hide()
        requireView().findViewById<View>(R.id.mTipView).visible()
        val tipView = requireView().findViewById<CommonTipsView>(R.id.mTipView)
        tipView.setData(R.drawable.tips_not_net, reason, getString(R.string.tips_onClick_refresh))
        requireView().findViewById<CommonTipsView>(R.id.mTipView).buttonTextView.setOnClickListener(onTipsClickListener)
    }

    /**
     * Marks the list as showing, then acts only when the parent is a visible BaseFragment. After
     * viewModel.onShow it waits 200 ms. With an attached row and data it replays through
     * onDelayedPlay; with a row but no data it does nothing; without a row it falls back to the
     * layout listener.
     */
    @SuppressLint("CheckResult")
    fun showImpl() {
        if (!mIsShowing) {
            mIsShowing = true
        }

        if (parentFragment == null) {
            return
        }
        val parent = parentFragment as BaseFragment
        if (!parent.isVisibleToUser()) {
            return
        }

        viewModel.onShow()

        if (videoContainer != null) {
            if (viewModel.studiousList.size > 0) {
                Single.timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { l -> onDelayedPlay(l) }
            }
            return
        }

        Single.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { l -> onShowDelayed(l) }

    }

    /**
     * While loading, the skeleton replaces both the list and the tips.
     */
    override fun showLoadingView() {
        requireView().findViewById<View>(R.id.mTipView).gone()
        requireView().findViewById<View>(R.id.mStudiousLv).gone()
        requireView().findViewById<StudiousListSkeletonView>(R.id.mStudiousListSkeletonView).show()
    }

    @SuppressLint("CheckResult")
    override fun showSuccessView() {
        // The list replaces the skeleton only after 500 ms; this runs even if the view state
        // changed during the delay, but does nothing once the view is gone.
        Single.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { l -> onShowSuccess(l) }

    }

    /**
     * An empty result hides the list and the skeleton and shows the tip view with the no-content
     * image and no button text.
     */
    override fun showEmptyView() {
        requireView().findViewById<View>(R.id.mStudiousLv).gone()
        requireView().findViewById<StudiousListSkeletonView>(R.id.mStudiousListSkeletonView).hide()
        requireView().findViewById<View>(R.id.mTipView).visible()

        requireView().findViewById<CommonTipsView>(R.id.mTipView).setData(R.drawable.tips_not_search, "暂无内容", "")

    }
}

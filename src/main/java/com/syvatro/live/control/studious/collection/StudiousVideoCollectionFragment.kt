/*
 * Shows the user's collected videos in a pull-to-refresh list that loads ten at a time, and lets
 * the user select and delete them. The first rows come from the fragment arguments, and later
 * pages come from the studious API. Refresh asks for the first page, and load-more passes the last
 * row's collectionId as the cursor. Every result goes through onLoadSuccess into listAdapter,
 * which also sets noMoreData; disableXListview and deleteCollection both read that flag. Deletion
 * sends the shared CollectionGlobalConstant.deleteIdList and then removes matching rows locally.
 */
package com.syvatro.live.control.studious.collection

import android.os.Bundle
import android.widget.BaseAdapter

import com.synolor.common.network.bean.request.studious.StudiousUnFavoriteParam
import com.synolor.common.network.bean.response.studious.StudiousVideoCollectionBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R
import com.syvatro.live.control.studious.collection.livedata.SelectAllLiveData
import kotlinx.android.synthetic.main.fragment_studious_video_collection.*

class StudiousVideoCollectionFragment : BaseStudiousCollectionFragment(),
    XListView.XListViewListener {

    // 页面没有更多数据的标示
    private var noMoreData = false
    private var argumentsApplied = false
    // Created on first access and returned from getAdapter, so the base class and this fragment
    // work on the same adapter and its list.
    val listAdapter: StudiousVideoCollectionFragmentListAdapter by lazy {
        StudiousVideoCollectionFragmentListAdapter()
    }

    // Kept so the next request of the same kind can pass the earlier one to KRetrofit.unsubscriber
    // before it starts.
    private var listSubscriber: BaseSubscriber<*>? = null
    private var deleteSubscriber: BaseSubscriber<*>? = null

    companion object {

        /**
         * The list is stored under the key "dataList", which onStart reads back and shows as load
         * type 1.
         */
        fun newInstance(dataList: ArrayList<StudiousVideoCollectionBO>): StudiousVideoCollectionFragment {
            val instance = StudiousVideoCollectionFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("dataList", dataList)
            instance.arguments = bundle
            return instance
        }

    }

    override fun getStatisticTag(): String {
        return "StudiousCollectionFragment"
    }

    override fun getRootViewResId(): Int {
        return R.layout.fragment_studious_video_collection
    }

    override fun initializeViews() {
        mListView.setAdapter(listAdapter)
        // Pull-to-refresh is on from the start. Load-more is turned on only by onLoadSuccess or
        // disableXListview.
        mListView.setNoMoreHintTopPadding(8.5f)
        mListView.setPullRefreshEnable(true)


    }

    // onStart runs each time the fragment comes back to the foreground. The argument list is
    // applied only the first time, so it does not replace what refresh or load-more loaded.
    override fun onStart() {
        super.onStart()
        if (argumentsApplied) {
            return
        }
        argumentsApplied = true
        val arguments = arguments
        val recommendList = arguments?.getParcelableArrayList<StudiousVideoCollectionBO>("dataList")
        onLoadSuccess(1, recommendList)
    }

    override fun setViewListeners() {
        mListView.setXListViewListener(this)
        // Tied to the view's lifecycle. isVisibleToUser keeps a hidden fragment from taking the
        // select-all state.
        SelectAllLiveData.observe(viewLifecycleOwner) {
            if (isVisibleToUser()) {
                listAdapter.setAllSelect(it)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onRefresh() {
        loadList(2)
    }

    override fun onLoadMore() {
        loadList(3)
    }

    private fun loadList(loadType: Int) {
        // Cursor for the request: an empty adapter gives null, and so does a refresh. For example,
        // with 10 rows whose last collectionId is 42, load-more asks for the 10 rows after 42.
        val lastCollectionId = if (listAdapter.list.size != 0) {
            // If the last row has no collectionId, load-more requests nothing; refresh goes on.
            listAdapter.list[listAdapter.list.size - 1].collectionId ?: if (loadType == 2) null else return
        } else {
            null
        }
        KRetrofit.unsubscriber(listSubscriber)
        listSubscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.studiousApi.getVideoCollectionList(
                if (loadType == 2) null else lastCollectionId,
                10
            ), object :
                BaseNewSubscriber<ArrayList<StudiousVideoCollectionBO>?>() {
                override fun onNewSuccess(data: ArrayList<StudiousVideoCollectionBO>?) {
                    // A null body only stops the spinner; the adapter and noMoreData stay as they
                    // were.
                    if (data == null) {
                        if (3 == loadType) {
                            mListView?.stopLoadMore()
                        } else {
                            mListView?.stopRefresh()
                        }
                        return
                    }
                    onLoadSuccess(loadType, data)
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: ArrayList<StudiousVideoCollectionBO>?,
                    hasShowToast: Boolean
                ) {
                    if (3 == loadType) {
                        mListView.loadMoreFailed()
                    }
                    onLoadFailed(loadType, hasShowToast, msg)
                }

            }
        )
    }

    // Load types: 1 is the list passed in the arguments, 2 is pull-to-refresh, 3 is load-more. A
    // page shorter than 10 sets noMoreData and a full page clears it, which decides whether
    // disableXListview turns load-more back on. E.g. a page of 7 sets it; a page of 10 clears it.
    private fun onLoadSuccess(
        loadType: Int,
        list: ArrayList<StudiousVideoCollectionBO>?
    ) {
        // A response can arrive after the view is destroyed, and the synthetic mListView is then
        // null. Bailing out here keeps the adapter and flags unchanged.
        if (mListView == null) {
            return
        }
        if (3 == loadType) {
            mListView.stopLoadMore()
        } else {
            mListView.stopRefresh()
        }

        // A non-empty list, or a null one, updates load-more here. A null list counts as size 0,
        // so load-more is turned off.
        if (list != null && list.isEmpty()) {
            onEmptyList()
        } else {
            mListView.setPullLoadEnable((list?.size ?: 0) >= 10, true)
        }

        // Load-more appends to the current rows. The other types hand the list object itself to
        // the adapter, which replaces its rows.
        if (list != null) {
            if (3 == loadType) {
                listAdapter.addDataAtEnd(list)
            } else {
                listAdapter.setData(list)
            }
        }
        listAdapter.notifyDataSetChanged()
        mListView.setPullLoadEnable(list?.size ?: 0  >= 10, true)
        // A null list counts as 0, so it also sets noMoreData.
        noMoreData = (list?.size ?: 0) < 10
        if (1 == loadType || 2 == loadType) {
            showSuccessView()
        }
    }

    // Stops whichever spinner the load type started. It shows msg as a toast only when the
    // subscriber has not already shown one.
    private fun onLoadFailed(loadType: Int, hasShowToast: Boolean, response: String) {
        if (mListView != null) {
            if (3 == loadType) {
                mListView.stopLoadMore()
            } else {
                mListView.stopRefresh()
            }
        }
        if (1 == loadType) {
            onEmptyList()
        }
        if (!hasShowToast) {
            XToast.show(context, response, null)
        }
    }

    private fun onEmptyList() {

    }

    private fun showSuccessView() {

    }

    // Turns off both pulls, hides the list and shows the "no collected content" tip in its place.
    fun showEmptyView() {
        mListView.setPullLoadEnable(false, false)
        mListView.setPullRefreshEnable(false)
        mListView.gone()
        mEmptyCommonTipsView.visible()
        mEmptyCommonTipsView.setData(R.drawable.tips_not_search, "您暂时还未收藏内容", null)
    }

    override fun getAdapter(): BaseAdapter {
        return listAdapter
    }

    // While noMoreData is set, re-enabling pulls does not turn load-more back on.
    override fun disableXListview(canPull: Boolean) {
        mListView.setPullRefreshEnable(canPull)
        if (!noMoreData) {
            mListView.setPullLoadEnable(canPull, canPull)
        }
    }

    override fun refreshAdapter() {
        listAdapter.notifyDataSetChanged()
    }

    // Sets the flag on every row. The adapter reads it on bind to show or hide each row's
    // selection controls.
    override fun setSelecting(selected: Boolean) {
        if (selected) {
            listAdapter.list.forEach {
                it.isSelecting = true
            }
        } else {
            listAdapter.list.forEach {
                it.isSelecting = false
            }
        }
        listAdapter.notifyDataSetChanged()
    }

    // The id list is copied with toList, so the request keeps the ids as they were at this moment.
    override fun deleteCollection() {
        KRetrofit.unsubscriber(deleteSubscriber)
        val param = StudiousUnFavoriteParam(
            CollectionGlobalConstant.deleteIdList.toList()
        )
        deleteSubscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.studiousApi.videoUnCollect(param),
            object : BaseNewSubscriber<Boolean?>() {
                override fun onNewSuccess(data: Boolean?) {
                    // This is the adapter's own list, so removing from it changes what the adapter
                    // shows.
                    val list = listAdapter.list
                    // Each id scans the whole list and removes every row whose videoId matches.
                    // For example, 3 ids over 20 rows make 60 comparisons.
                    CollectionGlobalConstant.deleteIdList.forEach { id ->
                        list.iterator().let { iterator ->
                            while (iterator.hasNext()) {
                                if (iterator.next().videoId == id) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged()
                    // If the last rows were deleted and more exist on the server, loadList(3) runs
                    // with an empty adapter. That means a null cursor, so the first page is
                    // fetched and appended to the empty list.
                    if (list.isEmpty()) {
                        if (noMoreData) {
                            showEmptyView()
                        } else {
                            loadList(3)
                        }
                    }
                    XToast.show(context, "删除成功", null)
                    // Cleared only after a successful delete. On failure the selected ids stay in
                    // the list.
                    CollectionGlobalConstant.deleteIdList.clear()
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean
                ) {
                    XToast.show(context, "删除失败！", null)
                }
            }
        )
    }
}

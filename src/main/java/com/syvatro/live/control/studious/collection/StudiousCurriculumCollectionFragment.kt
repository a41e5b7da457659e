/*
 * Shows saved curriculum entries in a pull-to-refresh list and deletes the chosen ones in one
 * batch. Rows start from the list handed to newInstance and later come from requestList, which
 * pages by sending the last row's id as a cursor with a page size of 10. Replies go through
 * onLoadSuccess or onLoadFailed, which stop the spinner, replace or extend the adapter's rows and
 * set noMoreData. deleteCollection sends the ids in CollectionGlobalConstant.deleteIdList, removes
 * those rows from the adapter's own list and then clears that shared set.
 */
package com.syvatro.live.control.studious.collection

import android.os.Bundle
import android.widget.BaseAdapter
import com.synolor.common.network.bean.request.studious.StudiousCurriculumUnFavoriteParam
import com.synolor.common.network.bean.response.studious.StudiousCurriculumCollectionBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R
import com.syvatro.live.control.studious.collection.livedata.SelectAllLiveData
import kotlinx.android.synthetic.main.fragment_studious_curriculum_collection.*

//loadType: 1 首次加载，2 下拉刷新，3 加载更多
class StudiousCurriculumCollectionFragment
    : BaseStudiousCollectionFragment(), XListView.XListViewListener {

    // Built on first use; getAdapter and listAdapter hand out this same instance.
    private val adapter by lazy { StudiousCurriculumCollectionFragmentListAdapter() }

    // Hold the pending list and delete requests so the next call of the same kind can cancel the
    // older one through KRetrofit.unsubscriber first.
    private var listSubscriber: BaseSubscriber<*>? = null
    private var deleteSubscriber: BaseSubscriber<*>? = null

    //滚动到底部没有找到更多数据
    private var noMoreData = false

    private var initialListLoaded = false

    companion object {
        fun newInstance(dataList: ArrayList<StudiousCurriculumCollectionBO>): StudiousCurriculumCollectionFragment {
            val fragment = StudiousCurriculumCollectionFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("dataList", dataList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initializeViews() {
        mListView.setAdapter(listAdapter())
        mListView.setNoMoreHintTopPadding(8.5f)
        mListView.setPullRefreshEnable(true)
    }

    override fun refreshAdapter() {
        listAdapter().notifyDataSetChanged()
    }

    override fun getAdapter(): BaseAdapter = adapter

    private fun listAdapter(): StudiousCurriculumCollectionFragmentListAdapter = adapter

    override fun getRootViewResId(): Int  = R.layout.fragment_studious_curriculum_collection

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onStart() {
        super.onStart()
        // The first start loads the list passed in newInstance as a first load (type 1); later
        // starts keep whatever the adapter currently holds.
        if (!initialListLoaded) {
            initialListLoaded = true
            onLoadSuccess(1,arguments?.getParcelableArrayList("dataList"))
        }
    }

    override fun setViewListeners() {
        mListView.setXListViewListener(this)

        // Tied to the view's lifecycle; a select-all value is applied only while this page is
        // visible, so hidden pages keep their own choice.
        SelectAllLiveData.observe(viewLifecycleOwner) { state ->
            if (isVisibleToUser()) {
                listAdapter().setAllSelect(state)
            }
        }
    }

    // Load-more is only turned back on while more pages may still exist; while the last page
    // loaded was short it stays off.
    override fun disableXListview(canPull: Boolean) {
        mListView.setPullRefreshEnable(canPull)
        if (!noMoreData){
            mListView.setPullLoadEnable(canPull, canPull)
        }
    }

    // Each row's isSelecting flag decides on bind whether its selection controls show; turning it
    // off also resets the adapter's allSelected as the rows rebind.
    override fun setSelecting(selected: Boolean) {
        if(selected){
            listAdapter().getList().forEach {
                it.isSelecting = true
            }
        }else{
            listAdapter().getList().forEach {
                it.isSelecting = false
            }
        }
        listAdapter().notifyDataSetChanged()
    }

    override fun getStatisticTag(): String  = "StudiousCollectionFragment"

    override fun onRefresh() {
        requestList(2)
    }

    override fun onLoadMore() {
        requestList(3)
    }

    private fun requestList(loadType: Int) {
        // With no rows there is nothing to continue from, so the request starts at the beginning;
        // otherwise the last row's id is the cursor.
        val curIndex = if (listAdapter().getList().size == 0) {
            null
        } else {
            // A last row without an id drops a load-more request; a refresh goes on.
            listAdapter().getList()[listAdapter().getList().size - 1].id ?: if (loadType == 2) null else return
        }
        KRetrofit.unsubscriber(listSubscriber)
        // A refresh always reloads from the first page; e.g. with 20 rows, type 2 sends null while
        // type 3 sends the 20th row's id.
        val newCurIndex = if (loadType == 2) null else curIndex
        listSubscriber = KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.studiousApi.getStudiousCollectionList(newCurIndex, 10),
                object : BaseNewSubscriber<ArrayList<StudiousCurriculumCollectionBO>>() {
                    override fun onNewSuccess(data: ArrayList<StudiousCurriculumCollectionBO>?) {
                        // A reply without a body only stops the matching spinner; rows and
                        // load-more stay as they were.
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

                    override fun onNewFailed(errCode: Int, msg: String, data: ArrayList<StudiousCurriculumCollectionBO>?, hasShowToast: Boolean) {
                        if (3 == loadType) {
                            mListView.loadMoreFailed()
                        }
                        onLoadFailed(loadType, hasShowToast, msg)
                    }
                })
    }


    // A page shorter than 10 rows means the end was reached, e.g. 7 rows sets noMoreData. A full
    // page clears it again.
    private fun onLoadSuccess(loadType: Int, list: ArrayList<StudiousCurriculumCollectionBO>?) {
        if (mListView == null) {
            return
        }
        if (3 == loadType) {
            mListView.stopLoadMore()
        } else {
            mListView.stopRefresh()
        }
        // An empty page goes to onEmptyResult instead; a null list, as when no arguments were
        // given, also leaves the rows untouched below.
        if (list != null && list.isEmpty()) {
            onEmptyResult()
        } else {
            mListView.setPullLoadEnable((list?.size ?: 0) >= 10, true)
        }

        if (list != null) {
            // Load-more appends after the existing rows; first load and refresh replace them with
            // this list.
            if (3 == loadType) {
                listAdapter().addDataAtEnd(list)
            } else {
                listAdapter().setData(list)
            }
        }
        listAdapter().notifyDataSetChanged()

        // Set again for every case, including the empty page skipped above, so load-more ends up
        // enabled only after a full page of 10.
        mListView.setPullLoadEnable(list?.size ?: 0 >= 10, true)
        noMoreData = (list?.size ?: 0) < 10
        if (1 == loadType || 2 == loadType) {
            showSuccessView()
        }
    }

    // hasShowToast tells whether the network layer already showed a message, so the text appears
    // once; only a failed first load counts as an empty result.
    private fun onLoadFailed(loadType: Int, hasShowToast: Boolean, response: String) {
        if (mListView != null) {
            if (3 == loadType) {
                mListView.stopLoadMore()
            } else {
                mListView.stopRefresh()
            }
        }
        if (1 == loadType) {
            onEmptyResult()
        }
        if (!hasShowToast) {
            XToast.show(context, response, null, 0, 1)
        }
    }

    private fun onEmptyResult() {}

    private fun showSuccessView() {

    }

    private fun showEmptyView() {
        mListView.setPullLoadEnable(false, false)
        mListView.setPullRefreshEnable(false)
        mListView.gone()
        mEmptyCommonTipsView.visible()
        mEmptyCommonTipsView.setData(R.drawable.tips_not_search,"您暂时还未收藏内容",null)
    }

    override fun deleteCollection() {
        KRetrofit.unsubscriber(deleteSubscriber)
        val unFavoriteParam = StudiousCurriculumUnFavoriteParam(0, CollectionGlobalConstant.deleteIdList.toList())
        deleteSubscriber = KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.studiousApi.curriculumUnCollect(unFavoriteParam),
                object : BaseNewSubscriber<Boolean?>() {
                    override fun onNewSuccess(data: Boolean?) {
                        // dataList is the adapter's own list, so removing through the iterator
                        // changes the shown rows directly; each id scans the whole list, e.g. 3
                        // ids over 20 rows make 60 checks.
                        val dataList = listAdapter().getList()
                        for(value in CollectionGlobalConstant.deleteIdList){
                            val iterator = dataList.iterator()
                            while (iterator.hasNext()){
                                val next = iterator.next()
                                if(next.id == value){
                                    iterator.remove()
                                }
                            }
                        }

                        listAdapter().notifyDataSetChanged()
                        // Once every loaded row is gone: with no more pages the empty tip replaces
                        // the list, otherwise more rows are fetched; with the list now empty
                        // requestList sends no cursor, so this loads from the first page.
                        if(dataList.isEmpty()){
                            if(noMoreData){
                                showEmptyView()
                            }else{
                                requestList(3)
                            }
                        }

                        XToast.show(context, "删除成功", null, 0, 1)
                        // The shared set is cleared only after success; on failure the chosen ids
                        // stay so the same delete can be sent again.
                        CollectionGlobalConstant.deleteIdList.clear()
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        XToast.show(context, "删除失败！", null, 0, 1)
                    }
                })
    }
}

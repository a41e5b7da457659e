/*
 * Holds the tab data for a paged screen, filling the adapter's tab items from a cached JSON copy
 * or from a network fetch. onCreate restores the tabs from preferences and posts an initial page
 * state. loadNetworkData, onShow and refreshData all go through a fetch delayed by 500 ms. A
 * non-empty result replaces both lists and rewrites the cache. A failure either posts an error
 * state or shows a toast, depending on whether any tabs are already held. Page state is reported
 * to the base class as integer codes through mPageState.
 */
package com.syvatro.live.control.studious.homepage

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.synolor.common.base.vm.MvvmBaseFragmentViewModel
import com.synolor.common.network.bean.response.studious.StudiousTabBO
import com.synolor.common.network.retrofit.GsonNullFactory
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.StudiousPreferences
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.studious.StudiousCache
import com.syvatro.live.control.studious.homepage.StudiousTabFragment.TabStudiousVPAdapter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * 发现ViewModel
 */
class StudiousTabViewModel(private var mSelectedGradeId: String) : MvvmBaseFragmentViewModel() {

    companion object {
        const val TAG = "TabStudiousViewModel"
    }

    /**
     * Raw response data. tabList is derived from it by TabStudiousVO.create, and whether this list
     * is empty decides how a failed fetch is reported.
     */
    private var tabBoList = ArrayList<StudiousTabBO>()
    val tabList = ArrayList<TabStudiousVPAdapter.TabStudiousVO>()

    @SuppressLint("CheckResult")
    private fun fetchDataDelayed() {
        // fetchGroups runs on the timer's io thread about 500 ms after the call. The timer's
        // Disposable is not kept.
        Single.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe { _ -> fetchGroups() }
    }

    private fun fetchGroups() {

        val disposable = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.studiousApi.fetchStudiousTab(
                if (mSelectedGradeId.isEmpty()) null else arrayOf(mSelectedGradeId),
                StudiousCache.mOrganizationBO?.xhOrganizationNo, StudiousCache.mOrganizationBO?.ssOrganizationNo
            ),

            object : BaseNewSubscriber<ArrayList<StudiousTabBO>>() {
                override fun onNewSuccess(data: ArrayList<StudiousTabBO>?) {
                    // A null result and an empty result are handled alike: state 2 is posted, and
                    // the previous tabs and the cache are left unchanged.
                    if (data.isNullOrEmpty()) {
                        KLog.d(TAG, "发现首页Group为空")
                        mPageState.postValue(2)
                    } else {
                        KLog.d(TAG, "缓存发现页Group")
                        // Written with plain Gson here and read back in onCreate with a builder
                        // that registers GsonNullFactory.
                        StudiousPreferences.setTabCache(BaseApplication.getApplication(), Gson().toJson(data))
                        tabBoList = data
                        if (tabList.size > 0) {
                            tabList.clear()
                        }
                        tabList.addAll(TabStudiousVPAdapter.TabStudiousVO.create(data))
                        mPageState.postValue(0)
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: ArrayList<StudiousTabBO>?,
                    hasShowToast: Boolean
                ) {
                    KLog.i(TAG, "发现首页获取Group失败", false)
                    // With no tabs held, from either the cache or an earlier fetch, state 3 is
                    // posted. Otherwise the existing tabs stay on screen and the message is only
                    // toasted.
                    mPageErrorMsg.value = msg
                    //是否需要显示错误页面
                    if (tabBoList.isEmpty()) {
                        mPageState.postValue(3)
                    } else {
                        XToast.show(BaseApplication.getApplication(), msg, null, 1, 1)
                    }
                }
            })
        // Hands the request's disposable to the base class's mRetrofitSubscriber.
        mRetrofitSubscriber.postValue(disposable)
    }

    override fun onCreate() {
        super.onCreate()
        val tabCache = StudiousPreferences.getTabCache(BaseApplication.getApplication())
        if (!TextUtils.isEmpty(tabCache)) {
            // The TypeToken keeps the generic element type, so the JSON is read back as
            // StudiousTabBO items.
            val type: Type = object : TypeToken<ArrayList<StudiousTabBO>?>() {}.type
            tabBoList = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapterFactory(GsonNullFactory())
                .create().fromJson(tabCache, type)
            if (tabBoList.isNotEmpty()){
                tabList.clear()
                tabList.addAll(TabStudiousVPAdapter.TabStudiousVO.create(tabBoList))
            }
        }
        // Cached tabs post 0 at once, before any network reply arrives. With no cache the state is
        // 1, the same state refreshData sets before it fetches.
        if (tabList.size > 0) {
            mPageState.postValue(0)
        } else {
            mPageState.postValue(1)
        }
    }

    override fun loadNetworkData() {
        fetchDataDelayed()
    }

    override fun onShow() {
        super.onShow()
        // Retries only after a fetch that returned no groups (state 2). The failure state 3 is not
        // retried here.
        if (mPageState.value != null && mPageState.value == 2) {
            KLog.d(TAG, "当前发现首页没数据，重新请求数据")
            fetchDataDelayed()
        }
    }

    /**
     * The default empty id means no grade filter in fetchGroups. Page state 1 is set at once,
     * before the delayed fetch starts.
     */
    fun refreshData(selectedGradeId:String = "") {
        mSelectedGradeId = selectedGradeId
        mPageState.value = 1
        fetchDataDelayed()
    }

    class Factory(private val mSelectedGradeId:String) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model with the grade id given to the
            // factory.
            return StudiousTabViewModel(mSelectedGradeId) as T
        }
    }
}

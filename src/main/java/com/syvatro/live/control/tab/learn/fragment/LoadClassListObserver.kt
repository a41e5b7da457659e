/*
 * Rx observer that hands a class-list response to the fragment stored in `fragment`, which must be
 * assigned before subscribing. A response with code 200 and non-null data clears courseList and
 * goes through dealWithPaidClassList. Any other code, null data or an error clears the list and
 * shows the empty page. Completion and errors both stop the refresh spinner.
 */
package com.syvatro.live.control.tab.learn.fragment

import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoadClassListObserver : Observer<Any> {

    lateinit var fragment: OfflineCourseFragmentNew

    override fun onNext(listApiGfGsonBean: Any) {
        // Only the ApiGfGsonBean part of this cast is checked at runtime, so any other value
        // throws ClassCastException.
        onNext(listApiGfGsonBean as ApiGfGsonBean<List<OfflineCourseResp>>)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {
        if (fragment.mDataBinding.swipeRefresh.isRefreshing) {
            fragment.mDataBinding.swipeRefresh.isRefreshing = false
        }
        fragment.courseList.clear()
        fragment.tabLearnAdapter.notifyDataSetChanged()
        //无班级 全部空页面
        fragment.showEmpty()
    }

    override fun onComplete() {
        if (fragment.mDataBinding.swipeRefresh.isRefreshing) {
            fragment.mDataBinding.swipeRefresh.isRefreshing = false
        }
    }

    fun onNext(listApiGfGsonBean: ApiGfGsonBean<List<OfflineCourseResp>>) {
        if (listApiGfGsonBean.code == 200 && listApiGfGsonBean.data != null) {
            fragment.courseList.clear()
            val classList = listApiGfGsonBean.data
            fragment.dealWithPaidClassList(classList)
        } else {
            fragment.courseList.clear()
            fragment.tabLearnAdapter.notifyDataSetChanged()
            //无班级 全部空页面
            fragment.showEmpty()
        }
    }
}

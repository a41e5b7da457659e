/*
 * Base ViewModel that keeps page state codes, page error messages and network subscribers in
 * mutable UnPeekLiveData fields, and exposes each one through a read-only LiveData getter that
 * MvvmBaseFragment observes. It also tracks whether the page is resumed and leaves data loading to
 * loadNetworkData.
 */
package com.synolor.common.base.vm

import androidx.lifecycle.LiveData
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.framework.base.vm.LifecycleViewModel
import com.synolor.framework.livedata.UnPeekLiveData

/**
 * 需要处理非页面生成周期事件的ViewModel的基类
 */
abstract class MvvmBaseViewModel : LifecycleViewModel() {
    /**
     * 页面是否在运行
     */
    var mIsResumed = false

    /**
     * RxJava形式的网络请求的订阅
     */
    var mRetrofitSubscriber = UnPeekLiveData<BaseSubscriber<*>?>()

    /**
     * 获取RxJava订阅LiveData
     */
    val retrofitSubscriber: LiveData<BaseSubscriber<*>?>
        get() = mRetrofitSubscriber

    /**
     * ViewModel工作状态
     */
    var mPageState = UnPeekLiveData<Int>()

    /**
     * 获取ViewModel工作状态信息
     */
    val pageState: LiveData<Int>
        get() = mPageState

    /**
     * 页面错误消息
     */
    var mPageErrorMsg = UnPeekLiveData<String>()

    /**
     * 获取页面错误消息
     */
    val pageErrorMsg: LiveData<String>
        get() = mPageErrorMsg

    /**
     * 页面生命周期事件onResume()中调用该方法
     */
    override fun onResume() {
        // Set before calling super, so code run from the parent's onResume already sees true.
        mIsResumed = true
        super.onResume()
    }

    /**
     * 页面生命周期事件onStop()中调用该方法
     */
    override fun onStop() {
        // Cleared on onStop rather than on pause, so mIsResumed stays true while the page is
        // paused but not yet stopped.
        mIsResumed = false
        super.onStop()
    }

    /**
     * 加载网络数据。一般此处编写加载数据库和网络的代码
     */
    abstract fun loadNetworkData()
}

/*
 * Base activity that inflates its layout through data binding and binds the view model from the
 * subclass's DataBindingConfig. onCreate subscribes to the view model's page-state and subscriber
 * LiveData, registers the view model as a lifecycle observer, runs observerLiveData and then
 * starts loadNetworkData, and onDestroy removes all three registrations. Page-state integers are
 * stored in state and mapped to loading, success, empty or error views.
 */
package com.synolor.common.base.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.synolor.common.base.view.DataBindingConfig
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.framework.MvvmApplication
import com.synolor.framework.base.view.IPageState
import com.synolor.framework.base.vm.ApplicationSharedViewModel
import com.synolor.framework.base.vm.LifecycleViewModel

/**
 * DataBinding作为基类方便ViewModel的使用
 */
abstract class MvvmBaseActivity : CommonActivity(), IPageState {
    /**
     * Registered with observeForever, so it is not tied to the lifecycle and must be removed in
     * onDestroy.
     */
    private val pageStateObserver = Observer<Int>{ integer: Int? -> handlePageState(integer!!) }
    private val retrofitSubscriberObserver = Observer<BaseSubscriber<*>?> { baseSubscriber : BaseSubscriber<*>? ->
        if (baseSubscriber != null) {
            addRetrofitSubscriberIfAny(baseSubscriber)
        } }

    /**
     * 获取DataBinding 配置
     */
    abstract fun getDataBindingConfig(): DataBindingConfig

    /**
     * 观察LiveData事件
     */
    abstract fun observerLiveData()

    // 初始为加载中状态
    private var state = 1

    open lateinit var mDataBinding : ViewDataBinding

    /**
     * Lazy, so the abstract getDataBindingConfig runs on first use rather than during
     * construction, before subclass fields are initialized.
     */
    private val dataBindingConfig : Lazy<DataBindingConfig> = lazy { getDataBindingConfig() }

    private var appViewModel: ApplicationSharedViewModel ?= null

    override fun initFlow(savedInstanceState: Bundle?) {
        initConfig()
        initData(savedInstanceState)
        initDataBinding()
        initSystemUI()
    }

    private fun handlePageState(integer: Int) {
        state = integer
        // Codes: 1 loading, 0 success, 2 empty, 4 and 3 errors; code 3 is shown with error type 2.
        // Any other value only updates state.
        when (integer) {
            1 -> {
                showLoadingView()
            }
            0 -> {
                showSuccessView()
            }
            2 -> {
                showEmptyView()
            }
            4 -> {
                // The message is read at the moment the state arrives, so it must be set before
                // the state changes.
                showErrorView(4, getBindingConfig().mViewModel.pageErrorMsg.value as String?)
            }
            3 -> {
                showErrorView(2, getBindingConfig().mViewModel.pageErrorMsg.value as String?)
            }
            else -> {
            }
        }

    }

    private fun addRetrofitSubscriberIfAny(baseSubscriber : BaseSubscriber<*>) {
        addRetrofitSubscriber(baseSubscriber)
    }

    fun getBindingConfig(): DataBindingConfig{
        return dataBindingConfig.value
    }

    fun initDataBinding() {
        // Sets the content view, so it must run before any setVariable call on mDataBinding.
        mDataBinding =  DataBindingUtil.setContentView(this, getBindingConfig().mLayoutId)
        mDataBinding.setVariable(getBindingConfig().mViewModelId, getBindingConfig().mViewModel)
        // Lets LiveData used in layout expressions update the views while this activity is active.
        mDataBinding.setLifecycleOwner(this)
        val bindingParams = getBindingConfig().getBindingParams()
        if (bindingParams.size() > 0) {
            var i = 0
            val j = bindingParams.size()
            // Extra variables are applied after the view model, in ascending key order, e.g. keys
            // 7 then 3 are set as 3 then 7.
            while (i < j) {
                mDataBinding.setVariable(bindingParams.keyAt(i), bindingParams[bindingParams.keyAt(i)])
                i++
            }
        }
    }

    open fun <T : LifecycleViewModel> getActivityViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()): T{
        // Scoped to this activity: repeated calls with the same class return the same instance.
        return ViewModelProvider(this, factory).get(modelClass)
    }

    fun getAppViewModel(): ApplicationSharedViewModel {
        // Looked up once and cached; stays null when the application is not an MvvmApplication.
        if (appViewModel == null && application is MvvmApplication) {
            appViewModel = (application as MvvmApplication).getViewModleProvider(this)
                .get(ApplicationSharedViewModel::class.java)
        }
        return appViewModel!!
    }

    override fun getState(): Int {
        return state
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached before loadNetworkData so that the page states it emits are seen.
        getBindingConfig().mViewModel.retrofitSubscriber.observeForever(retrofitSubscriberObserver)
        getBindingConfig().mViewModel.pageState.observeForever(pageStateObserver)
        lifecycle.addObserver(getBindingConfig().mViewModel)
        observerLiveData()
        getBindingConfig().mViewModel.loadNetworkData()
    }

    override fun onDestroy() {
        super.onDestroy()
        getBindingConfig().mViewModel.retrofitSubscriber.removeObserver(retrofitSubscriberObserver)
        getBindingConfig().mViewModel.pageState.removeObserver(pageStateObserver)
        lifecycle.removeObserver(getBindingConfig().mViewModel)
    }

    @Deprecated("被DataBindingConfig.mLayoutId取代", ReplaceWith("-1"))
    override fun getContentViewId(): Int {
        return -1
    }

    @Deprecated("被DataBinding.setVariable()取代", ReplaceWith("-1"))
    override fun initializeViews() {

    }

    @Deprecated("被DataBinding.setVariable()取代", ReplaceWith("-1"))
    override fun setViewListeners() {

    }
}

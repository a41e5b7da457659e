/*
 * Base fragment that takes its layout, main ViewModel and extra binding variables from a lazily
 * built DataBindingConfig, inflates the layout as a data binding and binds the ViewModel into it.
 * In onActivityCreatedInitFlow it binds the variables, observes the ViewModel's retrofitSubscriber
 * and pageState LiveData forever, lets the subclass register its own observers and then calls
 * loadNetworkData. onDestroyView removes those two observers again. Each pageState value is stored
 * and mapped to a loading, success, empty or error view. The ViewModel also observes the fragment
 * lifecycle from onCreate to onDestroy, and it receives onShow and onHide when it is an
 * MvvmBaseFragmentViewModel.
 */
package com.synolor.common.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.synolor.common.base.view.DataBindingConfig
import com.synolor.common.base.vm.MvvmBaseFragmentViewModel
import com.synolor.common.base.vm.MvvmBaseViewModel
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.framework.MvvmApplication
import com.synolor.framework.base.view.IPageState
import com.synolor.framework.base.vm.ApplicationSharedViewModel

/**
 * Fragment基类，实现View层逻辑，如：显示各种状态对应的View，并定义了各种状态对应的View的显示逻辑
 */
abstract class MvvmBaseFragment : CommonFragment, IPageState {
    /**
     * Set only in getRootView, so reading it earlier throws UninitializedPropertyAccessException
     * and bindDataBinding must run after the view is created.
     */
    lateinit var mDataBinding: ViewDataBinding

    constructor()

    /**
     * Cached by getAppViewModel after the first successful lookup, so later calls reuse the same
     * instance.
     */
    private var appViewModel: ApplicationSharedViewModel? = null

    /**
     * 监听ViewModel中的RxJava订阅
     */
    private var retrofitSubscriberObserver = Observer<BaseSubscriber<*>?> { retrofitSubscriber ->
        if (retrofitSubscriber != null) {
            // Hands each non-null subscriber posted by the ViewModel to addRetrofitSubscriber, and
            // null values are skipped.
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }

    /**
     * Starts at 1, so getState reports the loading case until the ViewModel posts its first page
     * state.
     */
    private var state = 1

    override fun getState(): Int = state

    /**
     * 监听页面状态的变化
     */
    var pageStateObserver = Observer<Int> { pageState ->
        state = pageState
        // Values not listed here only update state and change no view.
        when (pageState) {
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
                // Both error cases pass the message currently held in pageErrorMsg, which is null
                // if none has been posted yet.
                showErrorView(4, mDataBindingConfig.mViewModel.pageErrorMsg.value)
            }
            3 -> {
                showErrorView(2, mDataBindingConfig.mViewModel.pageErrorMsg.value)
            }
        }
    }

    /**
     * 延迟获取的DataBinding配置项
     */
    val mDataBindingConfig by lazy {
        // Lazy, so the abstract getDataBindingConfig() is called on first use and not while this
        // base class is being constructed, when subclass properties are not yet initialized. The
        // config is then read once and reused.
        getDataBindingConfig()
    }

    /**
     * Fragment 绑定 ViewModel 的配置项，
     * 具体需要实现的内容可查看 [DataBindingConfig]
     */
    abstract fun getDataBindingConfig(): DataBindingConfig

    /**
     * 初始化LiveData等观察者
     */
    abstract fun observerLiveData()

    /**
     * 创建页面布局
     *
     * @param inflater LayoutInflater解析生成view实例对象
     * @param container ViewGroup
     * @return View
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the container only supplies layout params and the caller adds
        // the returned root to the hierarchy.
        mDataBinding = DataBindingUtil.inflate(inflater, mDataBindingConfig.mLayoutId, container, false)
        return mDataBinding.root
    }

    /**
     * 绑定ViewModel，注册观察者并加载网络数据
     *
     */
    override fun onActivityCreatedInitFlow() {
        //绑定DataBinding、ViewModel
        bindDataBinding()
        //注册RxJava订阅观察者
        mDataBindingConfig.mViewModel.retrofitSubscriber.observeForever(retrofitSubscriberObserver)
        //注册ViewModel工作状态观察
        mDataBindingConfig.mViewModel.pageState.observeForever(pageStateObserver)
        //开展监听事件
        observerLiveData()
        //加载网络数据
        mDataBindingConfig.mViewModel.loadNetworkData()
    }

    /**
     * 将ViewModel注册为页面生命周期的观察者
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to mDataBindingConfig, so getDataBindingConfig runs during
        // onCreate and its ViewModel must be available by then. The same ViewModel instance is
        // reused for every later call.
        lifecycle.addObserver(mDataBindingConfig.mViewModel)
    }

    /**
     * 移除ViewModel对页面生命周期的观察
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes the same lazily created ViewModel instance that was added in onCreate.
        lifecycle.removeObserver(mDataBindingConfig.mViewModel)
    }

    /**
     * 注销LiveData监听
     */
    override fun onDestroyView() {
        // Observers added with observeForever are not tied to a lifecycle. Without these removals
        // they would keep the fragment referenced, and a recreated view would register a second
        // pair.
        super.onDestroyView()

        //移除ViewModel中的RxJava订阅
        mDataBindingConfig.mViewModel.retrofitSubscriber.removeObserver(retrofitSubscriberObserver)
        //移除MVVM中的加载状态监听
        mDataBindingConfig.mViewModel.pageState.removeObserver(pageStateObserver)
    }

    /**
     * 如果您实现了[MvvmBaseFragmentViewModel]，得到页面不可见的信号，那么可以用ViewModel完成页面不可见时执行的逻辑写在onHide()方法中
     */
    override fun onHide() {
        super.onHide()
        // Only ViewModels of that subtype receive the hide signal, and others are left untouched.
        if (mDataBindingConfig.mViewModel is MvvmBaseFragmentViewModel) {
            (mDataBindingConfig.mViewModel as MvvmBaseFragmentViewModel).onHide()
        }
    }

    /**
     * 如果您实现了[MvvmBaseFragmentViewModel]，得到页面可显示的信号，那么可以把页面从不可见到可见时将要执行的逻辑写在onShow()方法中
     */
    override fun onShow() {
        super.onShow()
        if (mDataBindingConfig.mViewModel is MvvmBaseFragmentViewModel) {
            (mDataBindingConfig.mViewModel as MvvmBaseFragmentViewModel).onShow()
        }
    }

    /***
     * DataBinding的绑定
     */
    fun bindDataBinding() {
        //绑定LifecycleOwner
        mDataBinding.lifecycleOwner = this
        //设置绑定默认ViewModel
        mDataBinding.setVariable(mDataBindingConfig.mViewModelId, mDataBindingConfig.mViewModel)
        //设置绑定除了默认ViewModel外的其他ViewModel
        val bindingParams = mDataBindingConfig.getBindingParams()
        if (bindingParams.size() > 0) {
            // Index i walks the entries, keyAt gives the binding variable id and get returns the
            // object for it, so an entry (id, obj) becomes setVariable(id, obj).
            for (i in 0 until bindingParams.size()) {
                mDataBinding.setVariable(bindingParams.keyAt(i), bindingParams.get(bindingParams.keyAt(i)))
            }
        }
    }

    /**
     * 查找当前Activity中的ViewModle
     *
     * @param modelClass ViewModel的类
     * @param factory ViewModel的创建工厂
     * @return T 泛型
     */
    fun <T : MvvmBaseViewModel> getActivityViewModel(
        modelClass: Class<T>,
        factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    ): T {
        // Scoped to the host activity, so fragments of the same activity that ask for the same
        // class share one instance. The cast throws if the fragment is not attached.
        return ViewModelProvider(activity as ComponentActivity, factory).get(modelClass)
    }

    /**
     * Get application scoped view model.
     *
     * @return ApplicationSharedViewModel
     */
    fun getAppViewModel(): ApplicationSharedViewModel {
        if (appViewModel == null) {
            // Outside an MvvmApplication nothing is assigned, and the !! on the return line throws
            // a NullPointerException.
            if (activity?.application is MvvmApplication) {
                appViewModel = (activity!!.application as MvvmApplication)
                    .getViewModleProvider(activity!!)
                    .get(ApplicationSharedViewModel::class.java)
            }
        }
        return appViewModel!!
    }

    /**
     * 获取当前Fragment中的ViewModle
     *
     * @param modelClass ViewModel的类
     * @param factory ViewModel的创建工厂
     * @return F 泛型
     */
    fun <F : MvvmBaseViewModel> getFragmentViewModel(
        modelClass: Class<F>,
        factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    ): F {
        // Scoped to this fragment, so the instance lives as long as this fragment's ViewModel
        // store.
        return ViewModelProvider(this, factory).get(modelClass)
    }

    @Deprecated("被DataBindingConfig.mLayoutId取代", ReplaceWith("-1"))
    override fun getRootViewResId(): Int {
        // The layout is inflated from mDataBindingConfig.mLayoutId in getRootView instead of from
        // this id.
        return -1
    }

    /**
     * Views are wired through the binding variables set in bindDataBinding, so these hooks do
     * nothing.
     */
    @Deprecated("被DataBinding.setVariable()取代", ReplaceWith("-1"))
    override fun initializeViews() {}

    @Deprecated("被DataBinding.setVariable()取代", ReplaceWith("-1"))
    override fun setViewListeners() {}
}

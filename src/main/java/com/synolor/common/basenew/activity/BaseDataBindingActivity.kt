/*
 * Sets the screen with a data-binding inflate instead of a content-view id, then runs the subclass
 * hooks in a fixed order: binding, params, data, listeners. The hooks inherited from
 * CommonActivity are overridden as empty, and getContentViewId returns -1.
 */
package com.synolor.common.basenew.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.synolor.common.base.view.activity.CommonActivity

/**
 * @desc:  dataBinding activity基类
 */
abstract class BaseDataBindingActivity<T : ViewDataBinding> : CommonActivity() {

    /**
     * Assigned only in initDataBinding, so reading it before initFlow runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: T

    fun initDataBinding() {
        mDataBinding = DataBindingUtil.setContentView(this, getDataBindingLayoutId())
    }

    override fun initializeViews() {
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun setViewListeners() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initFlow(savedInstanceState: Bundle?) {
        // The binding comes first so that initParmas and initData can write into mDataBinding.
        initDataBinding()
        initParmas(savedInstanceState)
        // This calls the abstract no-argument initData, not the empty initData(Bundle?) override
        // above.
        initData()
        initListener()
    }

    override fun getContentViewId(): Int {
        return -1
    }

    abstract fun getDataBindingLayoutId(): Int

    /**
     *初始化 data Binding里面的bean,在 initData()调用前
     */
    abstract fun initParmas(savedInstanceState: Bundle?)

    /**
     * activity 初始化数据，在initListener()调用前
     */
    abstract fun initData()

    /**
     * 初始化监听器
     */
    abstract fun initListener()
}

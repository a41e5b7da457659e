/*
 * Inflates the layout from getDataBindingLayoutId through DataBindingUtil, keeps the binding in
 * mDataBinding and returns its root. The parent's setup hooks are left empty, and after the
 * parent's activity-created flow has run, subclasses run initData and then initListener.
 */
package com.synolor.common.basenew.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.synolor.common.base.view.fragment.CommonFragment

abstract class BaseDataBindingFragment<T : ViewDataBinding> : CommonFragment() {

    lateinit var mDataBinding : T

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the root is not added to container here; reading mDataBinding
        // before this line runs throws.
        mDataBinding = DataBindingUtil.inflate(inflater, getDataBindingLayoutId(), container, false)
        return mDataBinding.root
    }

    abstract fun getDataBindingLayoutId(): Int

    override fun getRootViewResId(): Int = -1

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initializeViews() {}

    override fun setViewListeners() {}

    override fun onActivityCreatedInitFlow() {
        super.onActivityCreatedInitFlow()
        initData()
        initListener()
    }

    abstract fun initData()

    abstract fun initListener()
}

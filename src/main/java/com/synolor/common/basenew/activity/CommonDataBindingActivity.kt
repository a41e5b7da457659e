/*
 * Data-binding base activity that also owns a loading dialog and optional immersive system UI.
 * initFlow runs initData, initConfig, the binding inflate, initializeViews, the system-UI choice
 * and setViewListeners in that order. showLoadingDialog and hideLoadingDialog share the
 * loadingDialog field, which holds at most the one dialog they created.
 */
package com.synolor.common.basenew.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.CommonLoadingDialog
import com.synolor.framework.util.DialogUtil

/**
 * @desc:  dataBinding activity基类
 */
abstract class CommonDataBindingActivity<T : ViewDataBinding> : CommonActivity() {

    @JvmField
    var loadingDialog: CommonLoadingDialog? = null

    /**
     * 是否使用沉浸式UI，默认使用
     */
    @JvmField
    var systemUiEnabled = true

    lateinit var mDataBinding: T

    fun initDataBinding() {
        mDataBinding = DataBindingUtil.setContentView(this, getDataBindingLayoutId())
    }

    override fun hasFragment(): Boolean {
        return false
    }

    /**
     * 是否启用沉浸式UI，子类可以重写该方法来制定默认值
     */
    open fun isUseSystemUI(): Boolean {
        return true
    }

    fun showLoadingDialog() {
        if (!isAlive) {
            return
        }
        // A second call while the dialog is up is ignored, so no two loading dialogs are stacked.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        // A dialog that exists but is no longer showing is dropped and replaced by a new one.
        loadingDialog = CommonLoadingDialog(this)
        loadingDialog!!.setOnDismissListener(null)
        loadingDialog!!.show()
    }

    fun hideLoadingDialog() {
        if (isDestroyed) {
            return
        }
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                DialogUtil.dismissDialog(loadingDialog)
            }
        }
        // The reference is cleared whether or not it was showing, so the next show builds a fresh
        // dialog.
        if (loadingDialog != null) {
            loadingDialog!!.setOnDismissListener(null)
            loadingDialog = null
        }
    }

    override fun initFlow(savedInstanceState: Bundle?) {
        initData(savedInstanceState)
        initConfig()
        // This runs after initData and initConfig, so those two must not touch mDataBinding yet.
        initDataBinding()
        initializeViews()
        // The field is overwritten here, so setting it before initFlow has no effect; override
        // isUseSystemUI instead.
        systemUiEnabled = isUseSystemUI()
        if (systemUiEnabled) {
            initSystemUI()
        }
        setViewListeners()
    }

    override fun getContentViewId(): Int {
        return -1
    }

    abstract fun getDataBindingLayoutId(): Int
}

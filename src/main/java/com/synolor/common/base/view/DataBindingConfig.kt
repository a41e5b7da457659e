/*
 * Bundles a layout id, the binding variable id for the view model, the view model itself and any
 * extra binding variables, for a data-binding activity to apply.
 */
package com.synolor.common.base.view

import android.util.SparseArray
import com.synolor.common.base.vm.MvvmBaseViewModel

/**
 * 存储DataBinding相关的参数和数据
 */
class DataBindingConfig(
    val mLayoutId: Int, //当前布局Id
    val mViewModelId: Int, //ViewModel Id
    val mViewModel: MvvmBaseViewModel //ViewModel实例
) {

    private val mBindingParams = SparseArray<Any?>()

    fun addBindingParam(variableId: Int, `object`: Any?): DataBindingConfig? {
        // The first non-null value wins: put(5,a) then put(5,b) keeps a, but a stored null is
        // replaced.
        if (mBindingParams[variableId] == null) {
            mBindingParams.put(variableId, `object`)
        }
        return this
    }

    fun getBindingParams(): SparseArray<*> {
        return mBindingParams
    }
}

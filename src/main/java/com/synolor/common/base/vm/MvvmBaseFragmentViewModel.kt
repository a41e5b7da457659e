/*
 * Sets mIsResumed from onShow and onHide, driven by fragment visibility, and overrides onResume
 * and onStop to do nothing.
 */
package com.synolor.common.base.vm

abstract class MvvmBaseFragmentViewModel : MvvmBaseViewModel(){
    open fun onShow(){
        mIsResumed = true
    }

    open fun onHide(){
        mIsResumed = false
    }

    override fun onResume() {
    }

    override fun onStop() {

    }
}

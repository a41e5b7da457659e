package com.synolor.common.base.vm

/**
 * The resumed flag follows onShow and onHide. onResume and onStop are emptied so lifecycle events
 * neither change it nor reach the parent handlers.
 */
abstract class MvvmBaseFragmentViewModel : MvvmBaseViewModel(){
    open fun onShow(){
        setMIsResumed(true)
    }

    open fun onHide(){
        setMIsResumed(false)
    }

    override fun onResume() {
    }

    override fun onStop() {

    }
}

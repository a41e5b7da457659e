package com.synolor.framework.base.vm

import androidx.lifecycle.ViewModel
import com.synolor.framework.livedata.UnPeekLiveData

/**
 * ViewModel for state shared across the application.
 */
class ApplicationSharedViewModel : ViewModel() {
    /**
     * Global login status.
     * Use UnPeekLiveData to ensure that late-subscribing observers do not receive old data.
     */
    val mUserLogin = UnPeekLiveData<Boolean>()
}

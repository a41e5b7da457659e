/*
 * Process-wide LiveData object carrying a Long value, shared between observers.
 */
package com.xiao.lib_alivideoview.business.studious.livedata

import com.synolor.framework.livedata.UnPeekLiveData

object BufferLiveData : UnPeekLiveData<Long>()

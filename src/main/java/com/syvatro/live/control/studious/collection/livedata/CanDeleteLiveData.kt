/*
 * Declares one process-wide UnPeekLiveData of Boolean, shared through this object.
 */
package com.syvatro.live.control.studious.collection.livedata

import com.synolor.framework.livedata.UnPeekLiveData

object CanDeleteLiveData : UnPeekLiveData<Boolean>()

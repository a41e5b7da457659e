package com.synolor.framework.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Get around LiveData's unpeek problem: a new observer does not receive the value set before it subscribed
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        // Must run after super.observe, which registers the wrapper that hook looks up.
        hook(observer)
    }

    /**
     * Sets the observer's last-seen version to the LiveData's current version, so a value set
     * before subscribing is not delivered. Any reflection failure is only printed, and the
     * observer then receives the current value as usual.
     */
    fun hook(observer: Observer<in T>) {
        try {
            //get observers in LiveData from parent
            val mObservers = LiveData::class.java.getDeclaredField("mObservers")
            mObservers.isAccessible = true
            val observers = mObservers[this]
            //get method get in observers
            val observersClass: Class<*> = observers.javaClass
            val methodGet = observersClass.getDeclaredMethod("get", Any::class.java)
            methodGet.isAccessible = true

            //get ObserverWrapper in observers
            val objectWrapperEntry: Any? = methodGet.invoke(observers, observer)
            var objectWrapper: Any? = null
            // The lookup yields a map entry whose value is the wrapper. Null means the observer is
            // not registered.
            if (objectWrapperEntry is Map.Entry<*, *>) {
                objectWrapper = objectWrapperEntry.value
            }
            if (objectWrapper == null) {
                throw NullPointerException("ObserverWrapper can not be null")
            }

            //get field mLastVersion in ObserverWrapper
            val mLastVersion = objectWrapper::class.java.superclass!!.getDeclaredField("mLastVersion")
            mLastVersion.isAccessible = true
            //get field mVersion in UnPeekLiveData's parent
            val mVersion = LiveData::class.java!!.getDeclaredField("mVersion")
            mVersion.isAccessible = true
            //set mLastVersion's value to mVersion's
            val v: Any = mVersion.get(this)
            mLastVersion.set(objectWrapper, v)

            //restore accessibility
            mObservers.isAccessible = false
            methodGet.isAccessible = false
            mLastVersion.isAccessible = false
            mVersion.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

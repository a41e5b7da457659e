/*
 * Keeps each Disposable passed to addRetrofitSubscriber in a list and hands it to
 * KRetrofit.unsubscriber, either singly on request or all at once when the view model is cleared.
 */
package com.synolor.common.base.vm

import androidx.lifecycle.ViewModel
import com.synolor.common.network.retrofit.KRetrofit
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel() {

    private val subscriptions = mutableListOf<Disposable>()

    fun addRetrofitSubscriber(subscriber: Disposable) {
        subscriptions.add(subscriber)
    }

    override fun onCleared() {
        removeAllRetrofitSubscriber()
    }

    fun removeAllRetrofitSubscriber() {
        for (subscriber in subscriptions) {
            KRetrofit.unsubscriber(subscriber)
        }
        // Emptying the list after the loop keeps a later call from passing the same subscribers to
        // unsubscriber again.
        subscriptions.clear()
    }

    fun removeRetrofitSubscriber(subscriber: Disposable) {
        KRetrofit.unsubscriber(subscriber)
        subscriptions.remove(subscriber)
    }
}

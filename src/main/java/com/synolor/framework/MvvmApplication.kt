/*
 * Lets the application own a ViewModelStore, so ViewModels obtained through getViewModleProvider
 * outlive any single activity. The store and the AndroidViewModelFactory are each created on first
 * request and then reused. The provider casts the application context to MvvmApplication, so the
 * app's application class must be this type or a subclass.
 */
package com.synolor.framework

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class MvvmApplication : Application(), ViewModelStoreOwner {
    override fun getViewModelStore(): ViewModelStore {
        if (mViewModelStore == null) mViewModelStore = ViewModelStore()
        return mViewModelStore!!
    }

    fun getViewModelFactory(activity: Activity): ViewModelProvider.Factory? {
        val application = requireApplication(activity)
        if (mFactory == null) {
            // The factory is cached from the first caller's application, so later calls reuse it
            // whichever activity they pass.
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        return mFactory
    }

    fun requireApplication(activity: Activity): Application {
        val application = activity.getApplication()
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to " + "Application. You can't request ViewModel before onCreate call.")
        return application
    }

    private var mViewModelStore: ViewModelStore? = null
    private var mFactory: ViewModelProvider.AndroidViewModelFactory? = null

    fun getViewModleProvider(activity: Activity): ViewModelProvider {
        return ViewModelProvider(
            activity.getApplicationContext() as MvvmApplication,
            getViewModelFactory(activity)!!
        )
    }
}

/*
 * Permission callback for the pronunciation test fragment: when every permission is granted, it
 * disables the record view's buttons and, 500 ms later, runs TimerConsumer on the main thread.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.annotation.SuppressLint
import android.text.TextUtils
import com.synolor.framework.base.view.fragment.BaseFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PronunceTestFragmentListener(internal val fragment: CommonPronunceTestFragment) : BaseFragment.FragmentPermissionCallback{
    @SuppressLint("CheckResult")
    override fun onAllGranted(permissions: MutableList<String>) {
        // Needs recordEnabled and a non-empty audioUrl; TextUtils.isEmpty also treats null as
        // empty, so nothing is scheduled then.
        if (fragment.recordEnabled && !TextUtils.isEmpty(fragment.audioUrl)) {
            fragment.getRecordView().setButtonsEnabled(false)
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TimerConsumer(this))
        }
    }

    /**
     * Partial grants leave the buttons untouched.
     */
    override fun onPartiallyGranted(
        permissionsGranted: MutableList<String>,
        permissionsDenied: MutableList<String>
    ) {
    }

}

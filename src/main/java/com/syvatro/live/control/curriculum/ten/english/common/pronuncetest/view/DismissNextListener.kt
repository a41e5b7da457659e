package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.content.DialogInterface
import com.synolor.common.base.view.fragment.BaseDialogFragment

class DismissNextListener internal constructor(private val fragment: TenCommonPronunceTestFragment): BaseDialogFragment.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Advances only if attached and the context implements PronunceTestListener; otherwise
        // dismissing does nothing.
        fragment.context?.let {
            if(it is PronunceTestListener) {
                it.next()
            }
        }
    }
}

package com.syvatro.live.splash

import com.synolor.common.util.KDialog
import com.synolor.framework.base.view.activity.ActivityStack

/**
 * The not-official-build dialog of SplashActivity can't be cancelled, so it only closes through its
 * button. Closing it ends the app: a repackaged build can't be used.
 */
internal class NotOfficialDialogCallback : KDialog.DialogCallback() {

    override fun onDismiss() {
        ActivityStack.getInstance().finishAll()
    }
}

/*
 * Shows the fixed privacy-policy page in the shared web-view activity.
 */
package com.synolor.common.biz.user.view.login

import android.view.KeyEvent
import com.synolor.common.base.view.activity.web.CommonWebViewActivity

/**
 * 用户隐私
 */
class UserPrivacyActivity : CommonWebViewActivity() {

    override fun getLogTag(): String = TAG

    override fun openAlbum(): String = "https://files.example/protocol/privacyPolicy.htm"

    /**
     * Back closes the screen. Every key returns false, so no key event is reported as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }

    companion object {
        const val TAG = "UserPrivacyActivity"
    }
}

/*
 * Shows a fixed privacy-policy page in the shared web view activity, without a fragment, and tags
 * it for statistics with its class name.
 */
package com.synolor.common.biz.user.view

import android.view.KeyEvent

import com.synolor.common.base.view.activity.web.CommonWebViewActivity2

/*
隐私政策
 */
class UserPrivacyActivity : CommonWebViewActivity2() {

    override fun getTargetUrl(): String {
        return "https://oss-pdf.example/protocol/privacyPolicy.htm"
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun hasFragment(): Boolean {
        return false
    }

    /**
     * Back closes the screen directly instead of navigating web history, and false is returned for
     * every key.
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

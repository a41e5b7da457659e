package com.syvatro.live

import android.content.Intent
import android.view.View
import com.synolor.common.biz.user.view.login.UserPrivacyActivity
import com.synolor.common.widget.DebouncedClickListener

/**
 * The 《隐私政策》 link of LoginProtocolDialog: opens the privacy policy page.
 */
class PrivacyClickListener : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        v.context.startActivity(Intent(v.context, UserPrivacyActivity::class.java))
    }
}

package com.syvatro.live

import android.content.Intent
import android.view.View
import com.synolor.common.biz.user.view.login.UserAgreementActivity
import com.synolor.common.widget.DebouncedClickListener

/**
 * The 《用户协议》 link of LoginProtocolDialog: opens the user agreement page.
 */
class AgreementClickListener : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        v.context.startActivity(Intent(v.context, UserAgreementActivity::class.java))
    }
}

/*
 * A subscriber for a sign-in day record request whose success and failure callbacks are both
 * empty, so any result is ignored.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import com.synolor.common.network.bean.gf.WordSignInDayRecordBean
import com.synolor.common.network.retrofit.BaseGfSubscriber

class WordBankActivityLoedRedSubscriber : BaseGfSubscriber<WordSignInDayRecordBean>() {
    override fun onNewFailed(errCode: Int, msg: String, data: WordSignInDayRecordBean?, hasShowToast: Boolean) {
    }

    override fun onNewSuccess(data: WordSignInDayRecordBean?) {
    }
}

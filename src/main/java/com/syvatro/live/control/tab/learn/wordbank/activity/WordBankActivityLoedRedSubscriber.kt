package com.syvatro.live.control.tab.learn.wordbank.activity

import com.synolor.common.network.bean.gf.WordSignInRecordBean2
import com.synolor.common.network.retrofit.BaseGfSubscriber

/**
 * Both callbacks are empty, so the request's results and errors are dropped.
 */
class WordBankActivityLoedRedSubscriber : BaseGfSubscriber<WordSignInRecordBean2>() {
    override fun onNewFailed(errCode: Int, msg: String, data: WordSignInRecordBean2?, hasShowToast: Boolean) {
    }

    override fun onNewSuccess(data: WordSignInRecordBean2?) {
    }
}

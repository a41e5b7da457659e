package com.syvatro.live.control.tab.learn.wordbank.activity

import com.synolor.common.network.bean.gf.WordSignInRecordBean2
import com.synolor.common.network.retrofit.BaseGfSubscriber

/**
 * Both callbacks are empty, so the result and any failure are ignored.
 */
private class LoedRedSubscriber : BaseGfSubscriber<WordSignInRecordBean2>() {
    override fun onNewSuccess(data: WordSignInRecordBean2?) {

    }

    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: WordSignInRecordBean2?,
        hasShowToast: Boolean
    ) {
    }
}

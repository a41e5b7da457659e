/*
 * Defines a file-private subscriber for sign-in day record responses whose overrides add no
 * handling of their own.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import com.synolor.common.network.bean.gf.WordSignInDayRecordBean
import com.synolor.common.network.retrofit.BaseGfSubscriber

private class LoedRedSubscriber : BaseGfSubscriber<WordSignInDayRecordBean>() {
    override fun onNewSuccess(data: WordSignInDayRecordBean?) {

    }

    /**
     * This override ignores all its arguments, including the hasShowToast flag.
     */
    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: WordSignInDayRecordBean?,
        hasShowToast: Boolean
    ) {
    }
}

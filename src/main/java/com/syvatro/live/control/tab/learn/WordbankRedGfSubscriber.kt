package com.syvatro.live.control.tab.learn

import android.text.TextUtils
import com.synolor.common.network.bean.gf.WordSignInRecordBean2
import com.synolor.common.network.retrofit.BaseGfSubscriber

/**
 * The dot is shown only when the request succeeds and the record has no signDate. A failure or a
 * non-empty signDate hides it. fragment must be assigned before any callback fires.
 */
class WordbankRedGfSubscriber : BaseGfSubscriber<WordSignInRecordBean2>() {
    lateinit var fragment: NewTabLearnFragment

    override fun onNewFailed(errCode: Int, msg: String, data: WordSignInRecordBean2?, hasShowToast: Boolean) {
        fragment.mDataBinding.tabView.showDot(false)
    }

    override fun onNewSuccess(data: WordSignInRecordBean2?) {
        if (data != null && !TextUtils.isEmpty(data.signDate)) {
            fragment.mDataBinding.tabView.showDot(false)
        } else {
            fragment.mDataBinding.tabView.showDot(true)
        }
    }

}

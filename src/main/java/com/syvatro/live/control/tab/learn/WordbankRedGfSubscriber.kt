/*
 * Turns the result of a sign-in day record request into the dot on the fragment's tab view. The
 * dot is hidden when the request fails or when the returned record has a non-empty sign date, and
 * shown otherwise.
 */
package com.syvatro.live.control.tab.learn

import android.text.TextUtils
import com.synolor.common.network.bean.gf.WordSignInDayRecordBean
import com.synolor.common.network.retrofit.BaseGfSubscriber

class WordbankRedGfSubscriber : BaseGfSubscriber<WordSignInDayRecordBean>() {
    /**
     * Must be assigned before either callback runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: NewTabLearnFragment

    override fun onNewFailed(errCode: Int, msg: String, data: WordSignInDayRecordBean?, hasShowToast: Boolean) {
        fragment.mDataBinding.tabView.showDot(false)
    }

    override fun onNewSuccess(data: WordSignInDayRecordBean?) {
        if (data != null && !TextUtils.isEmpty(data.signDate)) {
            fragment.mDataBinding.tabView.showDot(false)
        } else {
            fragment.mDataBinding.tabView.showDot(true)
        }
    }

}

/*
 * Sets the owning NewTabLearnFragment's word-bank dot from a sign-in record. A non-empty signDate
 * hides the dot, a null record or empty date shows it, and a failed request also hides it.
 */
package com.syvatro.live.control.tab.learn

import android.text.TextUtils
import com.synolor.common.network.bean.gf.WordSignInDayRecordBean
import com.synolor.common.network.retrofit.BaseGfSubscriber

class WordbankRedSubscriberGf : BaseGfSubscriber<WordSignInDayRecordBean>() {

    override fun onNewSuccess(data: WordSignInDayRecordBean?) {
        if (data != null && !TextUtils.isEmpty(data.signDate)) {
            //隐藏词库红点
            fragment.mDataBinding.tabView.showDot(false)
        } else {
            //显示词库红点
            fragment.mDataBinding.tabView.showDot(true)
        }
    }
    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: WordSignInDayRecordBean?,
        hasShowToast: Boolean,
    ) {
        //失败也隐藏红点
        fragment.mDataBinding.tabView.showDot(false)
    }

    /**
     * Must be assigned before any callback runs; otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: NewTabLearnFragment
}

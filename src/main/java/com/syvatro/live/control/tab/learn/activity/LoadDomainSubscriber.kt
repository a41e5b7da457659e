/*
 * Handles a domain response by saving its URL as the stored domain in login preferences, and
 * ignores failed requests.
 */
package com.syvatro.live.control.tab.learn.activity

import com.synolor.common.network.bean.response.gf.DomainResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.framework.BaseApplication

 class LoadDomainSubscriber : BaseGfSubscriber<DomainResp?>() {
    public override fun onNewSuccess(data: DomainResp?) {
        // If the response or its URL is null, any domain saved earlier stays as it was.
        if (data != null && data.getUrl() != null) {
            LoginPreferences.setGfDomain(BaseApplication.getContext(), data.getUrl())
        }
    }

    /**
     * The body is empty, so a failed request leaves the saved domain unchanged.
     */
    public override fun onNewFailed(errCode: Int, msg: String, data: DomainResp?, hasShowToast: Boolean) {}
}

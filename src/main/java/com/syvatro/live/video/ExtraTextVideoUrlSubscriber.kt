/*
 * Routes a material file URL response to SuperPlayerXhActivity, adding an extra text model on
 * success or a failed model on failure, keyed by its textbookContentResourceId.
 */
package com.syvatro.live.video

import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.BaseGfSubscriber

class ExtraTextVideoUrlSubscriber() : BaseGfSubscriber<MaterialFileUrlResp>() {
    /**
     * Must be set before either callback runs, or this lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: SuperPlayerXhActivity
    override fun onNewSuccess(data: MaterialFileUrlResp?) {
        activity.addExtraTextModel(activity.textbookContentResourceId, data)
    }

    override fun onNewFailed(errCode: Int, msg: String, data: MaterialFileUrlResp?, hasShowToast: Boolean) {
        activity.addFailedModel(0, activity.textbookContentResourceId)
    }
}

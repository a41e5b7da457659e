/*
 * Plays the recording of an Agora live session inside the shared video activity. start() packs the
 * replay parameters into the intent, and startVideo() reads them back, asks AgoraLiveApi for a
 * replay URL and hands that URL to the NormalVideoView player. The loading tip shows while the
 * request runs and is hidden on every outcome; a failed request or a null URL leaves the error tip
 * in its place.
 */
package com.syvatro.live.control.agoralive.replay

import android.content.Context
import android.content.Intent

import com.aliyun.player.source.UrlSource
import com.xiao.lib_alivideoview.business.normal.NormalVideoView
import com.synolor.common.network.bean.request.agoralive.AgoraReplayParams
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.network.retrofit.api.newxiao.AgoraLiveApi
import com.synolor.framework.util.UriUtil
import com.syvatro.live.R
import com.syvatro.live.control.demand.AliVideoActivity

import kotlin.lazy

class AgoraReplayActivity : AliVideoActivity() {

    companion object {
        /**
         * The extra key must match the one read in replayParamsLazy, and AgoraReplayParams goes in
         * as a Parcelable.
         */
        fun start(context: Context, replayParams: AgoraReplayParams) {
            val intent = Intent(context, AgoraReplayActivity::class.java)
            intent.putExtra("replayParams", replayParams)
            context.startActivity(intent)
        }
    }

    /**
     * The read is deferred to first use, once the activity has its intent, and yields null if the
     * extra is absent.
     */
    val replayParamsLazy = lazy {
        intent.getParcelableExtra<AgoraReplayParams?>("replayParams")
    }

    val replayParams
        get() = replayParamsLazy.value


    override fun startVideo() {
        // Without parameters there is nothing to request, so no tip is shown and the player stays
        // idle.
        if (replayParams == null) return
        findViewById<NormalVideoView>(R.id.mVideoView).mTipsView.showNetLoadingTipView()
        val agoraLiveApi: AgoraLiveApi = KRetrofit.getInstance().newXiaoHttpsService.agoraLiveApi
        addRetrofitSubscriber(KRetrofit.subscriberNew(
            agoraLiveApi.getReplayUrl(replayParams!!),
            object : BaseNewSubscriber<String>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: String?,
                    hasShowToast: Boolean
                ) {
                    findViewById<NormalVideoView>(R.id.mVideoView).mTipsView.hideNetLoadingTipView()
                    findViewById<NormalVideoView>(R.id.mVideoView).mTipsView.showErrorTipView(0, "", "")
                }

                override fun onNewSuccess(data: String?) {
                    findViewById<NormalVideoView>(R.id.mVideoView).mTipsView.hideNetLoadingTipView()
                    if (data != null) {
                        // The unique id is derived from the returned URL before the source is
                        // prepared.
                        setUniqueId(UriUtil.getUniqueId(data))
                        findViewById<NormalVideoView>(R.id.mVideoView).prepareLocalSource(UrlSource().apply {
                            uri = data
                        })
                    } else {
                        findViewById<NormalVideoView>(R.id.mVideoView).mTipsView.showErrorTipView(0, "", "")
                    }
                }
            }
        ))
    }
}

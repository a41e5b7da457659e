/*
 * Reports presence in a small-class Agora live room to the server by heartbeat. The activity
 * interceptors accept any Activity but act only on SmallClassActivity, and they set the shared
 * status field. Creation starts a five-second timer, and each beat sends liveId with the current
 * status, so pause and resume change what later beats report without stopping the timer.
 * Destruction stops the timer, sends a leave beat and clears liveId, which callers must set before
 * creation for any beat to go out.
 */
package com.syvatro.live.control.agoralive.track

import android.app.Activity

import com.synolor.common.network.bean.request.agoralive.AgoraLiveHeartBeat
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.util.KLog

import io.agora.edu.classroom.SmallClassActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

object AgoraHeartBeatHelper {

    const val TAG = "AgoraHeartBeatHelper"

    //0:不在直播间(不发心跳) 2:进入直播页 3:离开直播间 4:暂停
    private var status = 0

    var liveId: Int? = null
    private var heartBeatTimer: Disposable? = null
    private var heartBeatSubscriber: BaseSubscriber<Any>? = null

    private fun onHeartBeatTick(l: Long) {
        // interval emits 0 on its first tick, five seconds after the immediate beat in
        // startHeartBeat, so tick 0 is beat 2, hence l + 2.
        KLog.d(TAG, "已发生心跳次数:${l + 2}")
        sendHeartBeat2()
    }

    fun sendHeartBeat2() {
        if (liveId != null) {
            if (status == 0) return
            val heartBeat = AgoraLiveHeartBeat(liveId!!, status)
            // Only the latest request is kept: the previous subscriber is passed to
            // KRetrofit.unsubscriber before a new one replaces it.
            if (heartBeatSubscriber != null) {
                KRetrofit.unsubscriber(heartBeatSubscriber!!)
            }
            heartBeatSubscriber =
                KRetrofit.subscriber(KRetrofit.getInstance().newXiaoHttpsService.agoraLiveApi.sendHeartBeat(heartBeat))
        }
    }

    fun startHeartBeat() {
        if (liveId == null) return
        // Disposing any running timer first keeps repeated starts from stacking timers.
        if (heartBeatTimer != null) heartBeatTimer!!.dispose()
        heartBeatTimer = null
        sendHeartBeat2()
        KLog.d(TAG, "已发生心跳次数:${1}")
        heartBeatTimer = Flowable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { l -> onHeartBeatTick(l) }
    }

    fun stopHeartBeat() {
        if (heartBeatTimer != null) heartBeatTimer!!.dispose()
        heartBeatTimer = null
        KLog.d(TAG, "停止心跳")
        // The leave beat always uses status 3, whatever status holds, and falls back to liveId 0
        // when none is set.
        val heartBeat = AgoraLiveHeartBeat(liveId?:0, 3)
        if (heartBeatSubscriber != null) {
            KRetrofit.unsubscriber(heartBeatSubscriber!!)
        }
        heartBeatSubscriber =
            KRetrofit.subscriber(KRetrofit.getInstance().newXiaoHttpsService.agoraLiveApi.sendHeartBeat(heartBeat))
        // With liveId cleared, sendHeartBeat2 and startHeartBeat do nothing until a new liveId is
        // set.
        liveId=null
    }


    fun activityCreateInterceptor(activity: Activity) {
        if (activity is SmallClassActivity) {
            KLog.d(TAG, "打开了小班课直播间")
            status = 2
            startHeartBeat()
        }
    }
    fun activityDestroyInterceptor(activity: Activity) {
        if (activity is SmallClassActivity) {
            KLog.d(TAG, "退出了小班课直播间")
            status = 0
            stopHeartBeat()
        }
    }
    fun activityPauseInterceptor(activity: Activity) {
        if (activity is SmallClassActivity) {
            KLog.d(TAG, "暂停了小班课直播间")
            status = 4
        }
    }
    fun activityResumedInterceptor(activity: Activity) {
        if (activity is SmallClassActivity) {
            KLog.d(TAG, "打开了小班课直播间")
            status = 2
        }
    }
}

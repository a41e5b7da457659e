/*
 * Wraps one RTM client behind a small state machine: init creates the client, login signs a user
 * in, joinChannel and leaveChannel manage one channel object per id, sendChannelMessage sends
 * text, and destroy logs out and then calls release. Two ints drive it: state is the level
 * actually reached and targetState is the level callers last asked for, and an SDK "connected"
 * report copies targetState into state. Guards compare state with the ordered constants in the
 * companion object using <, so calls must run in order: init, then login, then join, then send.
 * SDK callbacks and async results go to every registered RTMProxyListener, and most of them are
 * re-posted to the Android main thread through a one-shot Single.
 */
package com.xiao.lib_agora.rtm

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.IntDef
import com.synolor.common.network.constant.SdkID
import com.synolor.common.util.KLog
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException

/**
 * 初始化
 *     init(listener)
 * 子类实现RTMProxyListener接口并回调
 *     getChannelAttributes(channelId,keys)
 *     addListener(listener)
 *     sendChannelMessage(msg, channelName, flag)
 *     leaveChannel(roomId)
 * 销毁
 *     destroy()
 *
 * 一些状态与异常检测会给出提示
 */
class RTMProxy(context: Context) {
    /**
     * Level reached so far, as one of the companion constants. Checks use numeric comparison, so
     * any new constant must keep the progress order.
     */
    private var state = STATE_DEFAULT
    /**
     * Level requested by the last init, login, joinChannel, leaveChannel or destroy call. On SDK
     * connection code 3 it becomes state, so after a reconnect the proxy reports the goal as
     * reached without redoing login or join. destroy sets it to STATE_RELEASE so the logout paths
     * know to call release.
     */
    private var targetState = STATE_DEFAULT
    /**
     * Assigned only in init's STATE_DEFAULT branch. Reading it earlier throws
     * UninitializedPropertyAccessException, which the state guards in the other methods are meant
     * to keep from happening.
     */
    lateinit var rtmClient: RtmClient
    /**
     * Joined channels by id. An entry is added only after a successful join, removed after a
     * confirmed leave, and cleared on SDK code 5 and on release. canSendMsg and sendChannelMessage
     * rely on this map alone.
     */
    private var channelMap = HashMap<String, RtmChannel>()
    /**
     * Holds the per-channel listener under the same key as channelMap. It is written and removed
     * together with that map.
     */
    private val channelListenerMap = HashMap<String, RtmChannelListener>()
    private var applicationContext: Context
    /**
     * Registered receivers in insertion order. release empties it, so callers must register again
     * after a later init.
     */
    private val listeners = ArrayList<RTMProxyListener>()

    /**
     * Given to RtmClient.createInstance, so it receives all client-level SDK events and forwards
     * each one to listeners.
     */
    private var rtmClientListener: RtmClientListener = object : RtmClientListener {
        @SuppressLint("CheckResult")
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            // SDK连接状态: 1断开 2连接中 3已连接 4重连中 5被踢出
            this@RTMProxy.state = when (state) {
                // SDK code 3 (connected) restores the requested level. For example, if joinChannel
                // set targetState to 6, a reconnect sets state to 6. In the shown code this is the
                // only way state reaches STATE_JOIN_CHANNEL.
                3 -> targetState
                // SDK code 5 (kicked out) drops every joined channel entry but keeps the current
                // state value.
                5 -> {
                    channelMap.clear()
                    this@RTMProxy.state
                }
                // SDK codes are not the proxy's constants: SDK 1 maps to STATE_DISCONNECTED (2),
                // SDK 2 to 1, and SDK 4 to 3.
                1 -> STATE_DISCONNECTED
                2 -> STATE_CONNECTING
                4 -> STATE_RECONNECTING
                else -> STATE_DEFAULT
            }
            // Inside the lambda, state is the method parameter, so listeners get the raw SDK code
            // 1 to 5, not the mapped constant. The Single.just(0) chain used throughout only hops
            // onto the main thread. Its Disposable is dropped, which is why CheckResult is
            // suppressed.
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener -> listener.onConnectionStateChanged(state, reason) }
                }
        }

        @SuppressLint("CheckResult")
        override fun onMessageReceived(rtmMessage: RtmMessage?, peerId: String?) {
            // Peer messages are forwarded unchanged. Channel messages arrive through the listener
            // built by createChannelListener instead.
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener -> listener.onMessageReceived(rtmMessage, peerId) }
                }
        }

        @SuppressLint("CheckResult")
        override fun onImageMessageReceivedFromPeer(rtmImageMessage: RtmImageMessage?, peerId: String?) {
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener -> listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId) }
                }
        }

        @SuppressLint("CheckResult")
        override fun onFileMessageReceivedFromPeer(rtmFileMessage: RtmFileMessage?, peerId: String?) {
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener -> listener.onFileMessageReceivedFromPeer(rtmFileMessage, peerId) }
                }
        }

        @SuppressLint("CheckResult")
        override fun onMediaUploadingProgress(rtmMediaOperationProgress: RtmMediaOperationProgress?, requestId: Long) {
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener ->
                        listener.onMediaUploadingProgress(
                            rtmMediaOperationProgress,
                            requestId
                        )
                    }
                }
        }

        @SuppressLint("CheckResult")
        override fun onMediaDownloadingProgress(rtmMediaOperationProgress: RtmMediaOperationProgress?, requestId: Long) {
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener ->
                        listener.onMediaDownloadingProgress(
                            rtmMediaOperationProgress,
                            requestId
                        )
                    }
                }
        }

        // Only notifies listeners. Nothing here renews the token or changes state.
        @SuppressLint("CheckResult")
        override fun onTokenExpired() {
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener -> listener.onTokenExpired() }
                }
        }

        @SuppressLint("CheckResult")
        override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach { listener -> listener.onPeersOnlineStatusChanged(peersStatus) }
                }
        }
    }

    /**
     * Builds one listener per channel. It captures channelName because the SDK channel callbacks
     * do not carry it, and each forwarded event is tagged with that name.
     */
    private fun createChannelListener(channelName: String): RtmChannelListener {
        return object : RtmChannelListener {
            @SuppressLint("CheckResult")
            override fun onMemberCountUpdated(memberCount: Int) {
                Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        listeners.forEach {
                            // The count is forwarded as given by the SDK. The proxy keeps no
                            // member list of its own.
                            it.onMemberCountUpdated(channelName, memberCount)
                        }
                    }
            }

            @SuppressLint("CheckResult")
            override fun onAttributesUpdated(rtmChannelAttributes: MutableList<RtmChannelAttribute>?) {
                Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        listeners.forEach {
                            // Maps the SDK attributes callback onto the interface's
                            // onChannelAttributesUpdate name, with the channel name added.
                            it.onChannelAttributesUpdate(channelName, rtmChannelAttributes)
                        }
                    }
            }

            @SuppressLint("CheckResult")
            override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
                Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        listeners.forEach {
                            // Resolves to the three-argument channel overload of RTMProxyListener,
                            // not the two-argument peer overload.
                            it.onMessageReceived(
                                channelName,
                                message,
                                member
                            )
                        }
                    }
            }

            @SuppressLint("CheckResult")
            override fun onMemberLeft(member: RtmChannelMember?) {
                Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        listeners.forEach {
                            it.onMemberLeft(channelName, member)
                        }
                    }
            }

            @SuppressLint("CheckResult")
            override fun onMemberJoined(member: RtmChannelMember?) {
                Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        listeners.forEach {
                            it.onMemberJoined(channelName, member)
                        }
                    }
            }

            @SuppressLint("CheckResult")
            override fun onImageMessageReceived(channelImageMessage: RtmImageMessage?, member: RtmChannelMember?) {
                Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        listeners.forEach {
                            it.onImageMessageReceived(
                                channelName,
                                channelImageMessage,
                                member
                            )
                        }
                    }
            }

            @SuppressLint("CheckResult")
            override fun onFileMessageReceived(channelFileMessage: RtmFileMessage?, member: RtmChannelMember?) {
                Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        listeners.forEach {
                            it.onFileMessageReceived(
                                channelName,
                                channelFileMessage,
                                member
                            )
                        }
                    }
            }
        }
    }

    /**
     * Keeps only the application context, so the proxy does not hold an Activity alive for the
     * client's lifetime.
     */
    init {
        applicationContext = context.applicationContext
    }

    /**
     * 日志
     */
    fun log(msg: String, isError: Boolean = false) {
        // The log tag is the literal text "javaClass", not the class name.
        if (isError) {
            KLog.e("javaClass", msg, false)
        } else {
            KLog.i("javaClass", msg)
        }
    }

    fun init(rtmProxyListener: RTMProxyListener?) {
        // Raises the goal only while not logged in, so re-initialising at state 5 or 6 keeps a
        // login or join goal. A released proxy (-1) also gets CONNECTED here, but the
        // STATE_RELEASE branch below still fails.
        if (state < STATE_LOGIN) targetState = STATE_CONNECTED
        // Skips a listener that is already registered, so repeated init calls do not cause
        // duplicate deliveries.
        if (rtmProxyListener != null && !listeners.contains(rtmProxyListener)) listeners.add(rtmProxyListener)
        when (state) {

            // The client is created at most once per proxy. state jumps to STATE_CONNECTED as soon
            // as createInstance returns, without waiting for a connection callback.
            STATE_DEFAULT -> {
                try {
                    state = STATE_CONNECTING
                    rtmClient =
                        RtmClient.createInstance(applicationContext, SdkID.getAgoraAppid(), rtmClientListener)
                    state = STATE_CONNECTED
                    listeners.forEach { it.onInitSuccessed() }
                } catch (e: Exception) {
                    // Failure falls back to STATE_DEFAULT, so a later init tries createInstance
                    // again.
                    e.printStackTrace()
                    state = STATE_DEFAULT
                    log("初始化失败:${e.message}", true)
                    listeners.forEach { it.onInitFailed() }
                }
            }
            // Gives no callback now. Listeners learn the outcome from the later
            // onConnectionStateChanged.
            STATE_CONNECTING,
            STATE_RECONNECTING -> {
                // 连接中，等待连接结果
            }
            // A released proxy never recreates its client here.
            STATE_RELEASE -> {
                listeners.forEach { it.onInitFailed() }
            }
            else -> {
                // Covers DISCONNECTED, CONNECTED, LOGIN and JOIN_CHANNEL. It reports success
                // synchronously on the caller's thread and does nothing else.
                listeners.forEach { it.onInitSuccessed() }
            }
        }
    }

    /**
     * Unlike init, this does not check for duplicates, so adding the same listener twice delivers
     * each event twice.
     */
    fun addListener(rtmProxyListener: RTMProxyListener) {
        listeners.add(rtmProxyListener)
    }

    @SuppressLint("CheckResult")
    fun getChannelAttributes(channelId: String?, attributeKeys: ArrayList<String>?) {
        // Needs only a connected client, not a login, yet reports the failure through
        // onLoginFailed.
        if (state < STATE_CONNECTED) {
            log("获取频道属性失败:RTMClient未登录", true)
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ -> listeners.forEach { it.onLoginFailed() } }
        } else {
            // Both checks can log before the single failure callback below. For example, a null id
            // and null keys give two log lines and one onGetChannelAttributesFailed.
            if (channelId.isNullOrEmpty()) log("获取频道属性失败:channelId为空", true)
            if (attributeKeys == null) log("获取频道属性失败:keys为空", true)
            if (channelId.isNullOrEmpty() || attributeKeys == null) {
                Single.just(0).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ -> listeners.forEach { it.onGetChannelAttributesFailed(channelId, attributeKeys) } }
                return
            }
            rtmClient.getChannelAttributesByKeys(
                channelId,
                attributeKeys,
                object : ResultCallback<MutableList<RtmChannelAttribute>> {
                    override fun onFailure(errorInfo: ErrorInfo?) {
                        Single.just(0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ -> listeners.forEach { it.onGetChannelAttributesFailed(channelId, attributeKeys) } }
                    }

                    override fun onSuccess(responseInfo: MutableList<RtmChannelAttribute>?) {
                        Single.just(0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                listeners.forEach {
                                    // channelId is non-null here because the empty check above
                                    // already returned.
                                    it.onGetChannelAttributesSuccessed(
                                        channelId!!, attributeKeys, responseInfo
                                    )
                                }
                            }
                    }
                })
        }
    }

    /**
     * 登录
     */
    @SuppressLint("CheckResult")
    fun login(token: String?, userId: String?) {
        // The goal is raised before any check. Only an SDK failure other than 8 lowers it again;
        // the early failure branches leave it at STATE_LOGIN.
        targetState = STATE_LOGIN
        when {
            // Early failures notify listeners synchronously on the caller's thread, unlike the SDK
            // results, which are posted to the main thread.
            state == STATE_RELEASE -> {
                log("登录失败:RTMClient已销毁", true)
                listeners.forEach { it.onLoginFailed() }
            }
            // Covers DEFAULT, CONNECTING, DISCONNECTED and RECONNECTING.
            state < STATE_CONNECTED -> {
                log("登录失败:RTMClient未连接", true)
                listeners.forEach { it.onLoginFailed() }
            }
            else -> {
                // Only userId is validated. token, even if null, goes to the SDK unchanged.
                if (userId.isNullOrEmpty()) {
                    log("登录失败:userId为空", true)
                    listeners.forEach { it.onLoginFailed() }
                    return
                }
                rtmClient.login(token, userId, object : ResultCallback<Void> {

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        log("登录失败:${errorInfo?.errorCode}(${errorInfo?.errorDescription})", true)
                        // SDK error 8 means already logged in and is treated as success. Listeners
                        // get onLoginSuccessed and `state` is raised to at least STATE_LOGIN.
                        if (errorInfo != null && errorInfo.errorCode == 8) {// 已经登录
                            if (state < STATE_LOGIN) state = STATE_LOGIN
                            Single.just(0)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { _ -> listeners.forEach { it.onLoginSuccessed() } }
                        } else {
                            // Dropping the goal to CONNECTED means a later SDK code 3 reports
                            // connected, not logged in.
                            targetState = STATE_CONNECTED
                            Single.just(0)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { _ -> listeners.forEach { it.onLoginFailed() } }
                        }
                    }

                    override fun onSuccess(responseInfo: Void?) {
                        // `state` reaches STATE_LOGIN here or on error 8, after the SDK confirms
                        // the login.
                        state = STATE_LOGIN
                        log("登录成功")
                        Single.just(0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ -> listeners.forEach { it.onLoginSuccessed() } }
                    }

                })
            }
        }
    }

    /**
     * 退出
     */
    @SuppressLint("CheckResult")
    fun logout() {
        when {
            state == STATE_RELEASE -> {
                log("登出失败:RTMClient已销毁", true)
            }
            // Below login there is nothing to sign out of, so a pending destroy releases right
            // away and synchronously.
            state < STATE_LOGIN -> {
                log("登出失败:RTMClient未登录", true)
                if (targetState == STATE_RELEASE) release()
            }
            else -> {
                rtmClient.logout(object : ResultCallback<Void> {
                    override fun onFailure(errorInfo: ErrorInfo?) {
                        log("登出失败:${errorInfo?.errorCode}(${errorInfo?.errorDescription})", true)
                        // Any failure, SDK error 102 (not logged in) included, still runs a pending
                        // release, so the client is not left alive.
                        Single.just(0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                if (targetState == STATE_RELEASE) release()
                            }
                    }

                    // Returns the proxy to connected on the main thread, then finishes a pending
                    // destroy. channelMap is left as it is here, and release clears it.
                    override fun onSuccess(responseInfo: Void?) {
                        log("登出成功")
                        Single.just(0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                state = STATE_CONNECTED
                                if (targetState == STATE_RELEASE) release()
                            }
                    }
                })
            }
        }
    }

    /**
     * True only for ids whose join was confirmed and recorded in channelMap.
     */
    fun canSendMsg(channelName: String?): Boolean {
        return !channelName.isNullOrEmpty() && channelMap.containsKey(channelName)
    }

    /**
     * 销毁
     */
    fun destroy() {
        // targetState must be set before logout, because every logout path checks it to decide
        // whether to call release.
        targetState = STATE_RELEASE
        logout()
    }

    /**
     * 释放
     */
    fun release() {
        // The guard makes a second release only log. Every other call moves the proxy to
        // STATE_RELEASE for good.
        when (state) {
            STATE_RELEASE -> log("release失败:RTMClient已销毁", true)
            else -> {
                // state is set before cleanup, so calls that arrive during teardown already see
                // the proxy as released. Results posted earlier still run, but they find an empty
                // listener list.
                state = STATE_RELEASE
                channelMap.clear()
                listeners.clear()
                try {
                    // If init never succeeded, rtmClient is unset and the resulting
                    // UninitializedPropertyAccessException is caught here along with SDK errors.
                    rtmClient.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A listener that is not registered is ignored.
     */
    fun removeListener(rtmProxyListener: RTMProxyListener) {
        if (listeners.contains(rtmProxyListener)) {
            listeners.remove(rtmProxyListener)
        }
    }

    /**
     * 进入聊天室
     */
    @SuppressLint("CheckResult")
    fun joinChannel(
        channelId: String?
    ) {
        // Recorded even when the join fails. state itself only becomes 6 through a later SDK code
        // 3.
        targetState = STATE_JOIN_CHANNEL
        // These early failures call listeners synchronously on the caller's thread.
        if (state < STATE_LOGIN) {
            log("加入聊天室失败:RTMClient未登录", true)
            listeners.forEach { it.onJoinChannelFailed(channelId) }
            return
        }
        if (state == STATE_RELEASE) {
            log("进入聊天室失败:RTMClient已销毁", true)
            listeners.forEach { it.onJoinChannelFailed(channelId) }
            return
        }
        if (channelId.isNullOrEmpty()) {
            log("进入聊天室失败:channelId为空", true)
            listeners.forEach { it.onJoinChannelFailed(channelId) }
            return
        }
        // A repeated join of a recorded channel reports success without contacting the SDK.
        if (channelMap.containsKey(channelId)) {
            log("进入聊天室失败:已在聊天室中,channelId=${channelId}", true)
            listeners.forEach {
                it.onJoinChannelSuccessed(channelId)
            }
            return
        }

        val listener = createChannelListener(channelId)

        // The channel object is created before joining. On failure below it is released and never
        // stored.
        val channel = rtmClient.createChannel(channelId, listener)
        channel.join(object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                log("进入聊天室成功,channelID=${channelId}")
                Single.just(0).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        channelMap[channelId] = channel
                        channelListenerMap[channelId] = listener
                        listeners.forEach { it.onJoinChannelSuccessed(channelId) }
                    }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                log("进入聊天室失败:${errorInfo?.errorCode}(${errorInfo?.errorDescription})", true)
                // SDK error 6 (already in the channel) is reported as success, but this branch
                // does not add the channel to channelMap, so sending to it still fails.
                if (errorInfo != null && errorInfo.errorCode == 6) {//已经在频道内
                    Single.just(0).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            listeners.forEach {
                                it.onJoinChannelSuccessed(channelId)
                            }
                        }
                } else {
                    targetState = STATE_JOIN_CHANNEL
                    channel.release()
                    Single.just(0).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ -> listeners.forEach { it.onJoinChannelFailed(channelId) } }
                }

            }

        })
    }

    /**
     * 退出聊天室
     */
    fun leaveChannel(
        channelId: String?
    ) {
        // Sets the same goal as joinChannel. Only a failed leave lowers it, to STATE_LOGIN.
        targetState = STATE_JOIN_CHANNEL
        // Every early return is silent: listeners get no callback for a leave that never starts.
        if (state < STATE_LOGIN) {
            log("退出聊天室失败:RTMClient未登录", true)
            return
        }
        if (state == STATE_RELEASE) {
            log("退出聊天室失败:RTMClient已销毁", true)
            return
        }
        if (channelId.isNullOrEmpty()) {
            log("退出聊天室失败:channelId为空", true)
            return
        }
        // Leaving a channel that was never recorded is a no-op.
        if (!channelMap.containsKey(channelId)) {
            return
        }

        // These leave callbacks update the maps directly, without posting to the main thread as
        // join does.
        channelMap[channelId]?.leave(object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                log("退出聊天室成功")
                // Only a confirmed leave removes and releases the channel. After a failed leave it
                // stays usable for sending.
                channelMap.remove(channelId)?.release()
                channelListenerMap.remove(channelId)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                targetState = STATE_LOGIN
                log("退出聊天室失败:${errorInfo?.errorCode}(${errorInfo?.errorDescription})", true)
            }

        })
    }

    /**
     * 向聊天室发送消息
     */
    @SuppressLint("CheckResult")
    fun sendChannelMessage(
        msg: String?, channelName: String?, flag: Int
    ) {
        // Not logged in: listeners get both onSendChannelMessageFailed and onInitFailed,
        // synchronously on the caller's thread, with null text replaced by "".
        if (state < STATE_LOGIN) {
            log("向聊天室发送信息失败:RTMClient未登录", true)
            listeners.forEach {
                it.onSendChannelMessageFailed(channelName ?: "", msg ?: "", flag)
                it.onInitFailed()
            }
            return
        }
        if (state == STATE_RELEASE) {
            log("向聊天室发送信息失败:RTMClient已销毁", true)
            return
        }
        // Collects empty-input problems so they are all logged before one failure callback. flag
        // is never read; it is only echoed back so callers can match results.
        var invalid = false
        if (channelName.isNullOrEmpty()) {
            log("向聊天室发送信息失败:channelId为空", true)
            invalid = true
        }
        // A null or empty name also ends here, because channelMap never holds such a key. For
        // example, channelName = null sets invalid above, then takes this path with onInitFailed.
        // So the invalid branch below is reached only for an empty msg.
        if (!channelMap.containsKey(channelName)) {
            log("向聊天室发送信息失败:未加入聊天室", true)
            Single.just(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach {
                        it.onSendChannelMessageFailed(
                            channelName ?: "", msg ?: "", flag
                        )
                        it.onInitFailed()
                    }
                }
            return
        }
        if (msg.isNullOrEmpty()) {
            log("向聊天室发送信息失败:消息不能为空", true)
            invalid = true
        }
        if (!invalid) {
            // Wraps the text in an SDK message for this client. Both values are non-empty at this
            // point.
            val rtcMessage = rtmClient.createMessage(msg)
            channelMap[channelName]?.sendMessage(rtcMessage, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    log("向聊天室发送信息成功:$msg")
                    Single.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            listeners.forEach {
                                // Both values are non-null here because the checks above would
                                // have set invalid.
                                it.onSendChannelMessageSuccessed(channelName!!, msg!!, flag)
                            }
                        }
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    log("向聊天室发送信息失败:${errorInfo?.errorCode}(${errorInfo?.errorDescription})", true)
                    Single.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            listeners.forEach { it.onSendChannelMessageFailed(channelName!!, msg!!, flag) }
                        }
                }

            })
        } else {
            // Reached when msg is null or empty on a joined channel. The failure carries "" for
            // the message.
            Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    listeners.forEach {
                        it.onSendChannelMessageFailed(channelName ?: "", msg ?: "", flag)
                    }
                }
        }
    }

    /**
     * 接收消息
     */
    interface RTMProxyListener : RtmClientListener {
        /**
         * Called by init when creation fails or the proxy is released, and by sendChannelMessage
         * when not logged in or when the channel is missing.
         */
        fun onInitFailed()
        /**
         * Called synchronously from init on creation or when already connected or beyond, not from
         * an SDK connection event.
         */
        fun onInitSuccessed()

        /**
         * Also used by getChannelAttributes when the client is not yet connected.
         */
        fun onLoginFailed()
        fun onLoginSuccessed()

        /**
         * channelName or keys may be null or empty when validation failed before any SDK call.
         */
        fun onGetChannelAttributesFailed(channelName: String?, keys: List<String?>?)
        fun onGetChannelAttributesSuccessed(
            channelName: String,
            keys: List<String?>?,
            attributeList: List<RtmChannelAttribute>?
        )

        /**
         * Fired by the SDK's channel attribute update for a joined channel, tagged with that
         * channel's name.
         */
        fun onChannelAttributesUpdate(channelName: String, attributeList: List<RtmChannelAttribute>?)
        fun onJoinChannelFailed(channelName: String?)
        fun onJoinChannelSuccessed(channelName: String)
        fun onMemberCountUpdated(channelName: String, memberCount: Int)
        fun onMessageReceived(channelName: String, message: RtmMessage?, member: RtmChannelMember?)
        fun onMemberJoined(channelName: String, member: RtmChannelMember?)
        fun onMemberLeft(channelName: String, member: RtmChannelMember?)
        fun onImageMessageReceived(channelName: String, imageMessage: RtmImageMessage?, member: RtmChannelMember?)
        fun onFileMessageReceived(channelName: String, messageReceived: RtmFileMessage?, member: RtmChannelMember?)
        /**
         * channelName and msg are "" when the caller passed null.
         */
        fun onSendChannelMessageFailed(channelName: String, msg: String, flag: Int)

        /**
         * Lets Java implementations throw the checked JSONException from this callback.
         */
        @Throws(JSONException::class)
        fun onSendChannelMessageSuccessed(channelName: String, msg: String, flag: Int)
        fun onSendPeerMessageFailed(msg: String, flag: Int)
        fun onSendPeerMessageSuccessed(msg: String, flag: Int)

    }

    /**
     * Suits receivers that handle only channel traffic. Peer callbacks become final no-ops, so
     * subclasses implement only the channel methods and cannot re-enable peer delivery.
     */
    abstract class RTMProxyChannelListener : RTMProxyListener {
        final override fun onMessageReceived(message: RtmMessage?, peerId: String?) {}
        final override fun onPeersOnlineStatusChanged(map: MutableMap<String, Int>?) {}
        final override fun onSendPeerMessageFailed(msg: String, flag: Int) {}
        final override fun onSendPeerMessageSuccessed(msg: String, flag: Int) {}
        final override fun onFileMessageReceivedFromPeer(fileMessage: RtmFileMessage?, peerId: String?) {}
        final override fun onImageMessageReceivedFromPeer(imageMessage: RtmImageMessage?, peerId: String?) {}
    }

    /**
     * The mirror of RTMProxyChannelListener: channel callbacks are final no-ops, and peer, login,
     * init and connection callbacks remain to implement.
     */
    abstract class RTMProxyPeerListener : RTMProxyListener {
        final override fun onMessageReceived(channelName: String, message: RtmMessage?, member: RtmChannelMember?) {}
        final override fun onMemberCountUpdated(channelName: String, memberCount: Int) {}
        final override fun onJoinChannelSuccessed(channelName: String) {}
        final override fun onJoinChannelFailed(channelName: String?) {}
        final override fun onGetChannelAttributesSuccessed(
            channelName: String,
            keys: List<String?>?,
            attributeList: List<RtmChannelAttribute>?
        ) {
        }

        final override fun onGetChannelAttributesFailed(channelName: String?, keys: List<String?>?) {}
        final override fun onChannelAttributesUpdate(channelName: String, attributeList: List<RtmChannelAttribute>?) {}
        final override fun onMemberJoined(channelName: String, member: RtmChannelMember?) {}
        final override fun onMemberLeft(channelName: String, member: RtmChannelMember?) {}
        final override fun onImageMessageReceived(channelName: String, imageMessage: RtmImageMessage?, member: RtmChannelMember?) {}
        final override fun onFileMessageReceived(channelName: String, messageReceived: RtmFileMessage?, member: RtmChannelMember?) {}
        final override fun onSendChannelMessageFailed(channelName: String, msg: String, flag: Int) {}
        final override fun onSendChannelMessageSuccessed(channelName: String, msg: String, flag: Int) {}
    }

    /**
     * Values are ordered by progress and compared with <. STATE_RELEASE at -1 sorts below every
     * other state, so it also fails every "not logged in" or "not connected" check.
     */
    companion object {
        @IntDef(STATE_RELEASE, STATE_DEFAULT, STATE_CONNECTING, STATE_DISCONNECTED, STATE_RECONNECTING, STATE_CONNECTED)
        @Retention(AnnotationRetention.SOURCE)
        annotation class RTM_STATE

        /**
         * 销毁 -1
         */
        const val STATE_RELEASE = -1
        /**
         * 默认 0 (未登录)
         */
        const val STATE_DEFAULT = 0
        /**
         * 连接中 1 (未登录)
         */
        const val STATE_CONNECTING = 1
        /**
         * 已断开 2 (未登录)
         */
        const val STATE_DISCONNECTED = 2
        /**
         * 重连中 3 (未登录)
         */
        const val STATE_RECONNECTING = 3
        /**
         * 已连接 4 (未登录)
         */
        const val STATE_CONNECTED = 4
        /**
         * 已登录 5 (已登录)
         */
        const val STATE_LOGIN = 5
        /**
         * 加入聊天室 6
         */
        const val STATE_JOIN_CHANNEL = 6
    }
}

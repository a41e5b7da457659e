/*
 * Debounces like toggles per video id with a one-second timer. A new call for the same id disposes
 * the pending timer and replaces the stored original state. When the surviving timer fires on the
 * main thread, the listener gets isLike only if it differs from that original. Entries are removed
 * only after an upload.
 */
package com.syvatro.live.control.studious

import com.synolor.common.util.KLog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LikeHelper(
    mListener: LikeListener? = null
) {

    companion object {
        const val TAG = "LikeHelper"

    }

    interface LikeListener {
        fun startUpload(videoId: Long, isLike: Boolean)
    }

    private var listener: LikeListener? = mListener

    private var uploadDelaySubscribers = HashMap<Long, Disposable>()

    private var originalLikeMap = HashMap<Long, Boolean>()

    fun like(videoId: Long, originLike: Boolean, isLike: Boolean) {

        // Only the newest call per video within the second reaches the compare step.
        uploadDelaySubscribers[videoId]?.takeIf { !it.isDisposed }
            ?.dispose()

        // The last caller's originLike wins, so the compare uses the state supplied with the final
        // toggle.
        originalLikeMap[videoId] = originLike

        // 1. 本地延迟1s，点赞
        // 2. 延迟结束后，对比最新的点赞状态
        // 3. 如果有改变，则请求接口，处理点赞
        uploadDelaySubscribers[videoId] = Single.timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _, error ->
                if (error != null) {
                    KLog.e(TAG, "本地延迟点赞出错", false)
                } else {
                    // 2. 如果点赞的状态没有改变，不需要上传点赞
                    if (originalLikeMap[videoId] == isLike) {
                        KLog.d(TAG, "点赞状态没有改变，不需要上传")
                    } else {
                        // 3. 上传处理点赞，取消赞
                        KLog.d(TAG, "上传最新点赞状态:$isLike")

                        originalLikeMap.remove(videoId)

                        uploadDelaySubscribers.remove(videoId)

                        listener?.startUpload(videoId, isLike)
                    }
                }
            }
    }
}

/*
 * Debounces favorite toggles per video id. Each call cancels that video's pending one-second
 * timer, stores the state it started from, and starts a new timer. When the timer fires on the
 * main thread, it compares the stored origin with that call's isLike and calls the listener only
 * if they differ. Both maps share the video id as key.
 */
package com.syvatro.live.control.studious

import com.synolor.common.util.KLog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class FavoriteHelper(
    mListener: FavoriteListener? = null
) {

    companion object {
        const val TAG = "FavoriteHelper"
    }

    interface FavoriteListener {
        fun startUpload(videoId: Long, isFavorite: Boolean)
    }

    private var listener: FavoriteListener? = mListener
    
    private var uploadDelaySubscribers = HashMap<Long, Disposable>()
    
    private var originalFavoriteMap = HashMap<Long, Boolean>()

    fun favorite(videoId: Long, originLike: Boolean, isLike: Boolean) {

        // Disposing the earlier timer means only the last call within a second reaches the compare
        // step.
        uploadDelaySubscribers[videoId]?.takeIf { !it.isDisposed }
            ?.dispose()

        // Each call overwrites the origin with its own originLike. For example, origin false
        // followed by a final isLike of false uploads nothing.
        originalFavoriteMap[videoId] = originLike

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
                    if (originalFavoriteMap[videoId] == isLike) {
                        KLog.d(TAG, "点赞状态没有改变，不需要上传")
                    } else {
                        // 3. 上传处理点赞，取消赞
                        KLog.d(TAG, "上传最新点赞状态:$isLike")

                        originalFavoriteMap.remove(videoId)

                        uploadDelaySubscribers.remove(videoId)

                        listener?.startUpload(videoId, isLike)
                    }
                }
            }
    }
}

package com.syvatro.live.common.appupdate

import java.io.File

/**
 * Download callbacks, all delivered on the main thread.
 */
interface DownloadFileCallback {

    fun onError(e: Exception?)

    /**
     * progress is a percentage from 0 to 100; totalSize is -1 when the server sends no length.
     */
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)

    fun onSuccess(t: File?)
}

/*
 * Downloads a URL to a file on OkHttp's background threads and relays every outcome to a
 * DownloadFileCallback through a main-looper Handler. downloadFile checks the URL and enqueues the
 * call. The response thread runs writeBody, which streams into a temporary file, posts progress as
 * it goes and renames the file into place. Any exception from writing reaches onError, and the
 * response is closed however the attempt ends.
 */
package com.syvatro.live.common.appupdate

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a file in the background and reports progress and the result on the main thread.
 */
object DownloadUtils {

    /**
     * One client, built on first use and shared by every download, so they share its connection
     * pool.
     */
    private val client by lazy { OkHttpClient() }
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Writes the body of url to dir/fileName, replacing a file of the same name. The file is
     * written under a temporary name first, so a broken download never leaves a partial file
     * under the final name.
     */
    @JvmStatic
    fun downloadFile(url: String?, dir: String, fileName: String, callback: DownloadFileCallback?) {
        // An empty or null URL still gets its error posted to the main thread rather than reported
        // on the caller's stack.
        if (url.isNullOrEmpty()) {
            mainHandler.post { callback?.onError(IllegalArgumentException("empty download url")) }
            return
        }
        // Request.Builder throws IllegalArgumentException for a URL it cannot parse, such as one
        // without an http or https scheme.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            mainHandler.post { callback?.onError(e) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback?.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val file = writeBody(response, dir, fileName, callback)
                    mainHandler.post { callback?.onSuccess(file) }
                } catch (e: Exception) {
                    mainHandler.post { callback?.onError(e) }
                } finally {
                    response.close()
                }
            }
        })
    }

    private fun writeBody(response: Response, dir: String, fileName: String, callback: DownloadFileCallback?): File {
        if (!response.isSuccessful) {
            throw IOException("download failed with HTTP ${response.code}")
        }
        val body = response.body ?: throw IOException("download has no body")
        val folder = File(dir)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val target = File(folder, fileName)
        val temp = File(folder, "$fileName.tmp")
        // contentLength is -1 when unknown; progress then stays 0, so only the first buffer posts
        // it. Example: with 200000 bytes in total and 8192 read so far, 8192 * 100 / 200000 gives
        // 4.
        val total = body.contentLength()
        var current = 0L
        var lastProgress = -1
        body.byteStream().use { input ->
            FileOutputStream(temp).use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                    current += read
                    val progress = if (total > 0) (current * 100 / total).toInt() else 0
                    // Reported once per percent, not once per buffer.
                    if (progress != lastProgress) {
                        lastProgress = progress
                        // Copied into a val so the posted lambda reports this size, not whatever
                        // the var holds when the post runs.
                        val size = current
                        mainHandler.post { callback?.onProgress(progress, size, total) }
                    }
                }
            }
        }
        // What renameTo does when the target exists depends on the platform, so the old file is
        // removed first.
        if (target.exists()) {
            target.delete()
        }
        if (!temp.renameTo(target)) {
            throw IOException("cannot move the download to $target")
        }
        return target
    }
}

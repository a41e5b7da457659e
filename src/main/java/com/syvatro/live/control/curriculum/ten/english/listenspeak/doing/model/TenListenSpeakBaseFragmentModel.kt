/*
 * Downloads a list of audio urls into a per-assignment folder, fills a url-to-local-path map and
 * sets a LiveData flag to true once every url is resolved. An empty url is recorded and skipped. A
 * url whose non-empty file already exists is reused without a download, and any other url is
 * fetched with FileDownloader, whose completion callback records the path. A local counter, shared
 * by the loop and the callbacks, decides when true is published, and a failed download publishes
 * false instead.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.MD5Util
import com.synolor.framework.util.StoragePathUtil
import java.io.File

/**
 * mAssignmentId chooses the storage folder, so files cached for one assignment are not reused by
 * another.
 */
class TenListenSpeakBaseFragmentModel(val mAssignmentId: Int) {

    companion object {
        /**
         * This is the tag key under which each download task stores its target path.
         */
        const val DOWNLOAD_KEY = 12
        const val TAG  = "TenListenSpeakFragmentBaseModel"
    }


    fun downloadAudios(urls:ArrayList<String>, audioMap:HashMap<String, String>, downloadFinished: MutableLiveData<Boolean>){
        val size = urls.size
        var count = 0
        if (size == 0) {
            downloadFinished.value = true
            return
        }
        for (url in urls){
            // The file is named by the url's MD5, so a url gets the same path on every call, which
            // lets the cached-file branch below skip a repeat download.
            val path = StoragePathUtil.getTenListenSpeakAudioDir(BaseApplication.getApplication(), mAssignmentId) + File.separator + MD5Util.encode(url)
            val file = File(path)
            if (TextUtils.isEmpty(url)) {
                audioMap[""] = ""
                // If every url is empty or cached, true is set here inside the loop, before any
                // download starts.
                if (++count == size) {
                    downloadFinished.value = true
                }
            } else if (file.exists() && file.length() > 0) {
                audioMap[url] = path
                if (++count == size) {
                    downloadFinished.value = true
                }
            } else {
                val baseDownloadTask = FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setTag(DOWNLOAD_KEY, path)
                    .setAutoRetryTimes(3)
                    .setListener(object : FileDownloadListener() {
                        override fun paused(
                            task: BaseDownloadTask?,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            KLog.d(TAG, "任务${task?.url}暂停")
                        }

                        override fun progress(
                            task: BaseDownloadTask,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                        }

                        override fun pending(
                            task: BaseDownloadTask,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            KLog.d(TAG, "任务${task.url}准备开始")
                        }

                        override fun completed(task: BaseDownloadTask) {
                            KLog.d(TAG, "任务${task.url}下载完成")
                            audioMap[url] = path
                            // A repeated url is rejected as already running, so this task
                            // counts every occurrence of its url in the list.
                            count += urls.count { it == url }
                            // Example: for [a, b, a] with only b cached, the loop raises count to
                            // 1. When a finishes, count becomes 1 + 2 = 3, which equals size, so
                            // true is posted.
                            if (count == size) {
                                downloadFinished.postValue(true)
                            }
                        }

                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            KLog.d(TAG, "任务${task.url}下载失败")
                            // A failed url is never added to count, so this call will not post
                            // true afterwards. False is posted only when the flag is unset or
                            // true, which avoids posting a second false.
                            if (downloadFinished.value == null || downloadFinished.value == true) {
                                downloadFinished.postValue(false)
                            }
                        }

                        override fun warn(task: BaseDownloadTask) {
                        }

                        override fun connected(
                            task: BaseDownloadTask?,
                            etag: String?,
                            isContinue: Boolean,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            super.connected(task,etag,isContinue,soFarBytes,totalBytes)
                            KLog.d(
                                TAG,
                                "任务${task?.url}连接成功"
                            )
                        }
                    })
                baseDownloadTask?.start()
            }
        }
    }

}

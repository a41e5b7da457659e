/*
 * Adapts FileDownloader callbacks to ApkDownloader: progress redraws the notification, completion
 * posts the final notice and installs, and an error schedules a retry. paused, connected and
 * pending only log, and warn does nothing.
 */
package com.synolor.common.update.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.synolor.common.util.AppLog

class DownloadListener(private val owner: ApkDownloader, private val url:String):FileDownloadListener()

{
    // 暂停
    override fun paused(task:BaseDownloadTask?,soFar:Int,total:Int) {
        AppLog.debug("ApkDownLoader","任务" + task?.url + "暂停")
    }

    // 连接成功
    override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFar: Int, total: Int) {
        super.connected(task, etag, isContinue, soFar, total)
        AppLog.debug("ApkDownLoader","任务" + task?.url + "连接成功")
    }

    // 准备开始
    override fun pending(task:BaseDownloadTask,soFar:Int,total:Int) {
        AppLog.debug("ApkDownLoader","任务" + task.url + "准备开始")
    }


    // 下载出错，稍后重试
    override fun error(task:BaseDownloadTask,e:Throwable) {
        // Passes the URL captured at construction, not task.url, so the retry key matches the URL
        // submitted to ApkDownloader.
        owner.onDownloadFailed(url)
    }
    override fun warn(task:BaseDownloadTask){

    }



    // 下载进度
    override fun progress(task:BaseDownloadTask,soFar:Int,total:Int){
        owner.updateProgressNotification(task, soFar, total)
    }
    // 下载完成
    override fun completed(task:BaseDownloadTask){
        owner.onTaskFinished(task)
    }
}

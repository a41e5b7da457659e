/*
 * Posted after a failure; when it fires it logs and asks the downloader to restart the URL.
 */
package com.synolor.common.update.download

import com.synolor.common.util.AppLog

internal class RetryRunnable(private val owner: ApkDownloader, private val url:String):Runnable
 {
     override fun run(){
         AppLog.debug("ApkDownLoader","下载任务" + url + " 重试")
         owner.restartDownload(url)
     }
}

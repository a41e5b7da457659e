package com.synolor.common.update.download

import c.h.a.a_2
import c.h.a.l
import com.synolor.common.util.AppLog

class DownloadListener(private val owner: ApkDownloader, private val url:String):l()

{
    // 暂停
    override fun a(task:a_2?,soFar:Int,total:Int) {
        AppLog.debug("ApkDownLoader","任务" + task?.url + "暂停")
    }

    // 连接成功
    override fun a(task: a_2?, etag: String?, isContinue: Boolean, soFar: Int, total: Int) {
        super.a(task, etag, isContinue, soFar, total)
        AppLog.debug("ApkDownLoader","任务" + task?.url + "连接成功")
    }

    // 准备开始
    override fun b(task:a_2,soFar:Int,total:Int) {
        AppLog.debug("ApkDownLoader","任务" + task.url + "准备开始")
    }


    // 下载出错，稍后重试
    override fun a(task:a_2,e:Throwable) {
        owner.onDownloadFailed(url)
    }
    override fun d(task:a_2){

    }



    // 下载进度
    override fun c(task:a_2,soFar:Int,total:Int){
        owner.updateProgressNotification(task, soFar, total)
    }
    // 下载完成
    override fun b(task:a_2){
        owner.onTaskFinished(task)
    }
}

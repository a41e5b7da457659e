/*
 * Downloads APK update files through FileDownloader, shows progress and completion in one
 * notification per task, then opens the system installer. submitDownload is the entry point: it
 * rejects URLs already in downloadQueue, cancels any pending retry, and goes through
 * enqueueDownload to startDownload, which builds the task. DownloadListener sends progress,
 * completion and errors back to updateProgressNotification, onTaskFinished and onDownloadFailed. A
 * failure posts a RetryRunnable on the main handler for ten seconds later, which calls
 * restartDownload and re-enters the enqueue path; downloadQueue and retryTasks keep these paths
 * from duplicating work.
 */
package com.synolor.common.update.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.synolor.common.DrawableIds
import com.synolor.common.network.bean.reponse.push.UpdateNotifiEntity
import com.synolor.common.push.notification.PushNotificationManager
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.CacheDirs
import com.synolor.framework.util.FileUtils
import com.synolor.framework.util.HashUtil
import com.synolor.framework.util.MainHandler
import java.io.File
import java.util.regex.Pattern
import kotlin.math.abs

class ApkDownloader {

    /**
     * Set once by initNotification from init; one builder is shared by every task, so each notify
     * call resets title, text, style and content intent before building.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManager

    /**
     * URLs with a download in flight or waiting for a retry; added in enqueueDownload, removed on
     * completion, when startDownload rejects the URL, and by restartDownload before re-adding.
     */
    private val downloadQueue = ArrayList<String>()
    /**
     * Retry Runnables posted to the main handler, keyed by URL, so a later submit, failure or
     * restart can remove the posted callback before it fires.
     */
    private val retryTasks = LinkedHashMap<String, Runnable>()

    init {
        initNotification()
    }

    fun submitDownload(apkUrl: String?) {
        AppLog.debug("ApkDownLoader", "接收新下载任务:$apkUrl")
        if (apkUrl == null) {
            AppLog.debug("ApkDownLoader", "添加下载任务" + apkUrl + " 失败：url为空")
            return
        }
        // A failed URL stays in the queue while its retry is pending, so a resubmit during that
        // wait is also rejected here.
        if (downloadQueue.contains(apkUrl)) {
            AppLog.debug("ApkDownLoader", "添加下载任务" + apkUrl + " 失败：已在下载队列中")
            ToastUtils.showToastWithDefaultOffset(BaseApplication.getApplication(), "已在下载队列中，请勿重复下载", null, 0, 1)
            return
        }
        // Drops any scheduled retry so the fresh download is not followed by a second start when
        // the timer fires.
        if (retryTasks.containsKey(apkUrl)) {
            if (retryTasks[apkUrl] != null) {
                MainHandler.getInstance().removeCallbacks(retryTasks[apkUrl]!!)
            }
            retryTasks.remove(apkUrl)
            AppLog.debug("ApkDownLoader", "已清除在失败队列中的$apkUrl 下载任务")
        }
        ToastUtils.showToastWithDefaultOffset(BaseApplication.getApplication(), "开始下载", null, 0, 1)
        enqueueDownload(apkUrl)
    }

    private fun enqueueDownload(apkUrl: String?) {
        AppLog.debug("ApkDownLoader", "启动下载任务:$apkUrl")
        if (apkUrl == null) {
            AppLog.debug("ApkDownLoader", "启动下载任务" + apkUrl + " 失败：url为空")
            return
        }
        downloadQueue.add(apkUrl)
        AppLog.debug("ApkDownLoader", "添加下载任务进list" + apkUrl + " 成功")
        startDownload(apkUrl)
    }

    private fun startDownload(apkUrl: String?) {
        if (apkUrl == null) {
            return
        }
        val ext = FileUtils.getExtension(apkUrl)
        if ("apk" == ext) {
            // The group captures everything after the last slash: for a URL ending in
            // /files/app.apk the tag is app.apk, used for the notification title and, hashed, as
            // the file name.
            val pattern = Pattern.compile(".+/(.+)$")
            val matcher = pattern.matcher(apkUrl)
            if (!matcher.find()) {
                downloadQueue.remove(apkUrl)
                return
            }
            val tag = matcher.group(1)
            val path = CacheDirs.getUpdateApkDir(BaseApplication.getApplication()) + HashUtil.hash(tag) + ".apk"

            val file = File(path)
            // An earlier file at the same path is deleted so the download writes a fresh file.
            if (file.exists()) {
                FileUtils.deleteFile(path)
            }
            FileDownloader.getImpl().create(apkUrl).apply {
                setPath(path)
                // key 0 存放文件名，用于通知标题
                setTag(0, tag)
                // FileDownloader retries twice on its own before reporting an error, and reports
                // progress at most once per 1000 ms.
                setAutoRetryTimes(2)
                setCallbackProgressMinInterval(1000)
                setListener(DownloadListener(this@ApkDownloader, apkUrl))
                start()
            }
        } else {
            AppLog.debug("ApkDownLoader", "启动下载任务" + apkUrl + " 失败：不是apk地址")
            downloadQueue.remove(apkUrl)
        }
    }

    internal fun onDownloadFailed(apkUrl: String?) {
        AppLog.debug("ApkDownLoader", "任务" + apkUrl + " 下载异常，可能原因：网络错误")
        ToastUtils.showToastWithDefaultOffset(BaseApplication.getApplication(), "网络异常", null, 0, 1)
        if (apkUrl == null) {
            return
        }
        // Replacing the existing entry keeps at most one retry scheduled per URL; each new failure
        // restarts the ten second wait instead of stacking timers.
        if (retryTasks.containsKey(apkUrl)) {
            if (retryTasks[apkUrl] != null) {
                MainHandler.getInstance().removeCallbacks(retryTasks[apkUrl]!!)
            }
            retryTasks.remove(apkUrl)
        }
        val pendingPostTask = RetryRunnable(this, apkUrl)
        retryTasks[apkUrl] = pendingPostTask
        MainHandler.getInstance().postDelayed(pendingPostTask, (10 * 1000).toLong())
    }

    internal fun onTaskFinished(task: BaseDownloadTask?) {
        if (task == null) {
            return
        }

        AppLog.debug("ApkDownLoader", "下载任务" + task.url + "下载完成")
        // setPackage limits the broadcast to this app's receivers, which get the task id and saved
        // file path through KEY_ENTITY.
        val intent = Intent(BaseApplication.getApplication().packageName + ".push.notification.action.clicked")
        intent.setPackage(BaseApplication.getApplication().packageName)
        notificationBuilder.setContentTitle("${task.getTag(0)}下载完毕")
        notificationBuilder.setContentText("进度  100%")

        val style = NotificationCompat.BigTextStyle()
        style.bigText("进度  100%")
        notificationBuilder.setStyle(style)

        // abs(task.id) is also the notification id, so this completion notice replaces the
        // progress notice posted for the same task.
        val updateEntity = UpdateNotifiEntity(abs(task.id), task.path)
        intent.putExtra("KEY_ENTITY", updateEntity)
        // Taking and bumping the shared counter gives each PendingIntent its own request code, so
        // FLAG_UPDATE_CURRENT cannot overwrite extras attached to another notification.
        val requestCode = PushNotificationManager.REQUEST_CODE
        PushNotificationManager.REQUEST_CODE = requestCode + 1
        val contentIntent = PendingIntent.getBroadcast(BaseApplication.getApplication(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(contentIntent)

        notificationManager.notify(abs(task.id), notificationBuilder.build())

        ToastUtils.showToastWithDefaultOffset(BaseApplication.getApplication(), "${task.getTag(0)}下载完成", null, 0, 1)
        downloadQueue.remove(task.url)

        val apkPath = task.path
        val apkFile = File(apkPath)
        installApk(apkFile)
    }

    /**
     * Called from init before any other member runs, so both lateinit fields are set before first
     * use.
     */
    private fun initNotification() {
        val notificationManager = BaseApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        this.notificationManager = notificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("updateChannel", "Update Notifications", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        notificationBuilder = NotificationCompat.Builder(BaseApplication.getApplication(), "updateChannel")
        notificationBuilder.setSmallIcon(DrawableIds.ic_xiao_notice)
        notificationBuilder.setAutoCancel(true)
    }

    /**
     * Called by RetryRunnable; the URL leaves downloadQueue first because enqueueDownload adds it
     * again unconditionally, which would otherwise leave a duplicate entry.
     */
    internal fun restartDownload(url: String?) {
        if (url == null) {
            AppLog.debug("ApkDownLoader", "启动下载任务${url} 失败：url为空")
            return
        }
        if (downloadQueue.contains(url)) {
            downloadQueue.remove(url)
        }
        AppLog.debug("ApkDownLoader", "尝试重新下载任务$url")
        if (retryTasks.containsKey(url)) {
            if (retryTasks[url] != null) {
                MainHandler.getInstance().removeCallbacks(retryTasks[url]!!)
            }

            retryTasks.remove(url)
        }
        enqueueDownload(url)
    }

    fun installApk(file: File) {
        if (!file.path.endsWith(".apk")) {
            AppLog.debug("ApkDownLoader", "安装apk" + file.path + "错误，路径结尾不是apk")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // 判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 file URIs cannot be shared with other apps, so the file goes
            // through FileProvider, whose authority must match a manifest provider whose paths
            // cover the update directory.
            val contentUri = FileProvider.getUriForFile(BaseApplication.getApplication(), BaseApplication.getApplication().applicationInfo.packageName + ".fileProvider", file)
            // Read permission lets the installer open the content URI; NEW_TASK is needed because
            // the activity starts from the application context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        BaseApplication.getApplication()?.startActivity(intent)
    }

    internal fun updateProgressNotification(task: BaseDownloadTask, soFar: Int, total: Int) {
        // Multiplying by 1.0 avoids integer division: soFar 3000000 of total 12000000 gives 25; a
        // total of 0 yields 0 instead of dividing by zero.
        val percent = if (total == 0) 0 else ((soFar * 1.0 / total) * 100).toInt()
        val intent = Intent(BaseApplication.getApplication().packageName + ".push.notification.action.clicked")
        intent.setPackage(BaseApplication.getApplication().packageName)
        notificationBuilder.setContentTitle("正在下载" + task.getTag(0))
        val content = "进度  $percent%"
        notificationBuilder.setContentText(content)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(content)
        notificationBuilder.setStyle(style)

        // The path stays empty while downloading; only onTaskFinished passes the finished file
        // path to the click receiver.
        val updateEntity = UpdateNotifiEntity(abs(task.id), "")
        intent.putExtra("KEY_ENTITY", updateEntity)
        val application = BaseApplication.getApplication()
        // 每次使用新的请求码，避免复用旧的 PendingIntent
        val requestCode = PushNotificationManager.REQUEST_CODE
        PushNotificationManager.REQUEST_CODE = requestCode + 1
        val contentIntent = PendingIntent.getBroadcast(application, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(contentIntent)
        // Same id as the completion notice, so progress updates redraw one notification per task.
        notificationManager.notify(abs(task.id), notificationBuilder.build())

        AppLog.debug("ApkProgress", "任务" + task.url + " 下载进度:" + percent)
    }

    companion object {

        private var instance: ApkDownloader? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one ApkDownloader.
         */
        @Synchronized
        fun getInstance(): ApkDownloader {
            return createInstance()!!
        }

        private fun createInstance(): ApkDownloader? {
            if (instance == null) {
                instance = ApkDownloader()
            }
            return instance
        }
    }
}

/*
 * Wraps the system ClipboardManager for clearing, copying plain text and reading it back.
 * pasteText reads asynchronously: an RxJava timer waits 500 ms on API 29 and above and 0 ms below.
 * The clipboard read and the callback then both run on the main thread. The listener always
 * receives a list of the plain-text items found, which may be empty.
 */
package com.synolor.framework.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * <pre>
 * 类描述：剪贴板
 * 使用方法：
 * object: ClipboardUtil.ClipboardUtilListener{
 * override fun onPasteTextGetted(clipDatas: ArrayList<String>) {
 *
 * }
 * }
 * </pre>
 */
class ClipboardUtil {
    interface ClipboardUtilListener {
        fun onPasteTextGetted(clipDatas: ArrayList<String>)
    }

    companion object {
        /*
            清空剪切板
            * */
        @JvmStatic
        fun clearClipboard(context: Context) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                // Clears by replacing the primary clip with an empty plain-text clip; a thrown
                // exception is only logged.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
            } catch (e: Exception) {
                LogUtil.logError("SynoLor", e.message!!)
            }
        }

        /*
        拷贝
        * */
        @JvmStatic
        fun copy(context: Context, value: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText(null, value)
            clipboard.setPrimaryClip(data)
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun pasteText(context: Context, listener: ClipboardUtilListener) {
            //Android 10 及以上延迟 500ms 再读取剪贴板
            Single.timer(if (Build.VERSION.SDK_INT >= 29) 500 else 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong: Long?, throwable: Throwable? ->
                    val clipDatas = ArrayList<String>()
                    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 处理 PrimaryClip 为空的异常
                    if (cm.hasPrimaryClip() && cm.primaryClip!!.itemCount > 0) {
                        val clip = cm.primaryClip!!
                        // 获取系统剪贴板的内容
                        for (i in 0 until clip.itemCount) {
                            val desc = cm.primaryClipDescription
                            // The i-th MIME type of the clip description is checked against
                            // text/plain before the i-th item is taken; non-matching items are
                            // skipped.
                            if (desc!!.getMimeType(i) == ClipDescription.MIMETYPE_TEXT_PLAIN) {
                                val item = clip.getItemAt(i) ?: continue
                                clipDatas.add(item.text.toString())
                            }
                        }
                    }
                    listener.onPasteTextGetted(clipDatas)
                }
        }
    }
}

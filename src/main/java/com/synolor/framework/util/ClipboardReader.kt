/*
 * Timer callback that collects the clipboard's plain-text items and passes them to the listener.
 */
package com.synolor.framework.util

import android.content.ClipboardManager
import android.content.Context
import io.reactivex.functions.BiConsumer

internal class ClipboardReader(private val context: Context, private val listener: ClipboardHelper.ClipboardListener) : BiConsumer<Long, Throwable> {

    /**
     * Both the timer value and any error are ignored, so the read runs either way.
     */
    override fun accept(t1: Long?, t2: Throwable?) {
        val items = ArrayList<String>()
        val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard != null) {
            if (clipboard.hasPrimaryClip() && clipboard.primaryClip!!.itemCount > 0) {
                val clipData = clipboard.primaryClip
                for (i in 0 until clipData!!.itemCount) {
                    // An item is kept only when the MIME type at the same index is text/plain.
                    if (clipboard.primaryClipDescription!!.getMimeType(i) == "text/plain") {
                        val item = clipData.getItemAt(i)
                        if (item != null) {
                            items.add(item.text.toString())
                        }
                    }
                }
            }
            // Called even when nothing was found, with an empty list.
            listener.onTextsReceived(items)
        }
    }
}

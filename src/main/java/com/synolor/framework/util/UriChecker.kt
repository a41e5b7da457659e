/*
 * Checks whether a URI string or Uri can be opened for reading. It does this by actually opening a
 * stream and closing it at once.
 */
package com.synolor.framework.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class UriChecker {
    companion object {
        @JvmStatic
        fun isReadable(context: Context, uri: String): Boolean {
            val parsedUri = Uri.parse(uri)
            return isReadableUri(context, parsedUri)
        }

        fun isReadableUri(context: Context, uri: Uri): Boolean {
            var stream: InputStream? = null
            try {
                stream = if (hasScheme(uri)) {
                    context.contentResolver.openInputStream(uri)
                } else {
                    val file = File(uri.toString())
                    FileInputStream(file)
                }
                if (stream != null) {
                    stream.close()
                    return true
                }
            } catch (e: FileNotFoundException) {
                // fall through
            }
            // Reached when the file is missing or the resolver returned null. Other exceptions are
            // not caught and pass to the caller.
            return false
        }

        @JvmStatic
        fun hasSchemeString(uri: String): Boolean {
            val parsedUri = Uri.parse(uri)
            return hasScheme(parsedUri)
        }

        fun hasScheme(uri: Uri): Boolean {
            return !TextUtils.isEmpty(uri.scheme)
        }
    }
}

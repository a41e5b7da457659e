/*
 * Builds identifiers, input streams and validity checks from URIs. Each String overload parses its
 * text with Uri.parse and passes the result to the Uri overload. isUri(Uri) decides whether a
 * value goes to the content resolver: it does so only when the URI has a non-empty scheme. Callers
 * own any stream that is returned and must close it.
 */
package com.synolor.framework.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Uri的工具类
 */
class UriUtil {
    companion object{
        /**
         * 获取Uri唯一标识
         * @param url 需要转换成唯一标识的Uri
         * @return 唯一标识
         */
        @JvmStatic
        fun getUniqueId(url: String?): String {
            // Null or empty input returns an empty string instead of being parsed.
            return if (url.isNullOrEmpty()) {
                ""
            } else {
                val parse: Uri = Uri.parse(url)
                // 去掉查询参数，只保留 scheme、host 和 path
                parse.scheme + "://" + parse.host + parse.path
            }
        }

        /**
         * 把URI转换为inputStream
         * @param uri 媒体uri，
         * @return inputStream
         */
        @JvmStatic
        fun getUriInputSteam(context: Context, uri: String): InputStream? {
            val uriurl = Uri.parse(uri)
            return getUriInputStream(context, uriurl)
        }

        /**
         * 把URI转换为inputStream
         * @param uri 媒体uri，
         * @return inputStream
         */
        @JvmStatic
        fun getUriInputStream(context: Context, uri: Uri): InputStream? {
            // Text without a scheme returns null here rather than being opened as a file. A
            // FileNotFoundException from openInputStream is not caught and reaches the caller.
            return if (isUri(uri))
                context.contentResolver.openInputStream(uri)
            else
                null
        }

        /**
         * 判断是否是Uri
         * @param uri 需要判断的Uri
         * @return 是或者否
         */
        @JvmStatic
        fun isUri(uri: String?): Boolean {
            // This check comes before parsing, so null never reaches Uri.parse.
            if (uri.isNullOrEmpty()) {
                return false
            }
            val parse: Uri = Uri.parse(uri)
            return isUri(parse)
        }

        /**
         * Uri是否有效
         * @param uri 需要判断的Uri
         * @return 是或者否
         */
        @JvmStatic
        fun isUriValid(context: Context, uri: String): Boolean {
            val uriurl: Uri = Uri.parse(uri)
            return isUriValid(context, uriurl)
        }

        /**
         * 判断是否是Uri
         * @param uri 需要判断的Uri
         * @return 是或者否
         */
        @JvmStatic
        fun isUri(uri: Uri): Boolean {
            return !TextUtils.isEmpty(uri.scheme)
        }

        /**
         * Uri是否有效
         * @param uri 需要判断的Uri
         * @return 是或者否
         */
        @JvmStatic
        fun isUriValid(context: Context, uri: Uri): Boolean {
            try {
                var inputStream: InputStream? = null

                if (isUri(uri)) {
                    inputStream = context.contentResolver.openInputStream(uri)
                } else {
                    // A value without a scheme is treated as a file-system path.
                    val file = File(uri.toString())
                    inputStream = FileInputStream(file)
                }
                // The stream is only opened and closed, never read. openInputStream can return
                // null, and that case falls through to false.
                if (inputStream != null) {
                    inputStream.close()
                    return true
                }
            } catch (exception: FileNotFoundException) {
            }
            // Reached on FileNotFoundException or a null stream. Other exception types, such as
            // SecurityException from the resolver, are not caught.
            return false
        }
    }
}

package com.syvatro.live.common.appupdate

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where app updates are stored.
 */
object Config {

    /**
     * The "apk" folder in the app's external downloads directory, or in its internal files when
     * there is no external storage. The folder is created when missing.
     */
    @JvmStatic
    fun getApkPath(context: Context?): String {
        val base = context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context?.filesDir
            ?: throw IllegalStateException("no context for the apk folder")
        val dir = File(base, "apk")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}

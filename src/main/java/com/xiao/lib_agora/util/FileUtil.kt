/*
 * Works out where the Agora log file should live and returns its absolute path, or an empty string
 * when the "log" folder cannot be made. On Android Q and later the folder sits under the app's
 * external documents directory. Older versions use a package-named folder at the root of external
 * storage.
 */
package com.xiao.lib_agora.util

import android.content.Context
import android.os.Build
import android.os.Environment
import java.io.File

object FileUtil {
    fun initializeLogFile(context: Context): String {
        var folder: File?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folder = File(
                context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "log"
            )
        } else {
            folder = File(
                Environment.getExternalStorageDirectory().absolutePath +
                        File.separator +
                        context.packageName +
                        File.separator +
                        "log"
            )
            if (!folder.exists()) {
                // mkdir makes only the last level, so the package-named parent must already exist,
                // or an empty path comes back.
                if (!folder.mkdir()) {
                    return ""
                }
            }
        }

        // An existing folder that cannot be created yields an empty path.
        if (folder != null && !folder.exists()) {
            if (!folder.mkdir()) {
                return ""
            }
        }
        // Only the path is built here: the log file itself is never created.
        val logFile = File(folder, "agora-rtc.log")
        return logFile.absolutePath
    }
}

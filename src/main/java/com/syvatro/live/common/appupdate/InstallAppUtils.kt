package com.syvatro.live.common.appupdate

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.synolor.framework.BaseApplication
import java.io.File

/**
 * Hands a downloaded apk to the system installer.
 */
object InstallAppUtils {

    /**
     * Does nothing when the path is empty or the file is missing. From Android 7 on the file is
     * shared through the app's FileProvider ("<package>.fileProvider").
     */
    @JvmStatic
    fun installApk(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val context = BaseApplication.getApplication()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}

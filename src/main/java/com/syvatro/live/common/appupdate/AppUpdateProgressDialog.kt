/*
 * Shows only a progress bar, downloads the APK as soon as the dialog is first created, and then
 * hands the file path to InstallAppUtils. onCreateView inflates the layout, then onActivityCreated
 * calls startDownload. startDownload makes the dialog uncancellable, scales the panel and starts
 * the download. Its callbacks log, update the bar, and dismiss the dialog on success or failure.
 */
package com.syvatro.live.common.appupdate

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.response.gf.ApkUpdateInfoResp
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

import java.io.File

class AppUpdateProgressDialog() : BaseDialogFragment() {

    // Kept in the arguments, so that a dialog restored after the activity is recreated has it too.
    constructor(updateInfo: ApkUpdateInfoResp) : this() {
        arguments = Bundle().apply { putSerializable("updateInfo", updateInfo) }
    }

    val updateInfo: ApkUpdateInfoResp
        get() = requireArguments().getSerializable("updateInfo") as ApkUpdateInfoResp

    /**
     * Needs the inflated view, so it must run after onCreateView; calling it twice would start two
     * downloads into the same file name.
     */
    private fun startDownload() {
        // 设置是否可以取消,是否可以按分分隐藏掉
        dialog?.setCancelable(false);
        dialog?.setCanceledOnTouchOutside(false);

        // 根据分辨率动态设置内容高度
        val mRootView = view!!.findViewById<LinearLayout>(R.id.mRootView)
        val params = mRootView.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is half of the status bar height minus the navigation bar height,
        // using integer division.
        params.setMargins(
            0, 0, 0, (DisplayUtil.getStatusBarHeight(context) - DisplayUtil.getNavigationBarHeight(
                context
            )) / 2
        )

        // The panel is scaled by screen width over 360 dp, e.g. 1080 px at 3x density gives 1.0.
        val scale =
            1f * DisplayUtil.getDisplayWidth(context) / DisplayUtil.dp2px(
                context,
                360f
            )
        view!!.findViewById<LinearLayout>(R.id.mRootView).scaleX = scale
        view!!.findViewById<LinearLayout>(R.id.mRootView).scaleY = scale

        DownloadUtils.downloadFile(
            updateInfo.downloadUrl,
            Config.getApkPath(context),
            "示例应用.apk", object : DownloadFileCallback {
                // The download may outlive the dialog, so dismiss is guarded by isAdded and the
                // toast uses the application-wide context.
                override fun onError(e: Exception?) {
                    Log.e("dev", "onError: " + e?.message)
                    XToast.show(CommonUtils.getContext(), "下载失败", null, 1, 1)
                    if (isAdded) dismiss()
                }

                override fun onProgress(progress: Int, currentSize: Long, totalSize: Long) {
                    Log.e("dev", "onProgress: $progress=$currentSize=$totalSize")
                    view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = progress
                    view?.findViewById<TextView>(R.id.tvProgress)?.text = progress.toString() + "%"
                }

                // The dialog closes before the install starts, and a null file passes a null path.
                override fun onSuccess(t: File?) {
                    Log.e("dev", "onSuccess: " + t?.absolutePath)
                    if (isAdded) dismiss()
                    XToast.show(CommonUtils.getContext(), "下载完成", null, 1, 1)
                    InstallAppUtils.installApk(t?.absolutePath)
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dialog restored after the activity is recreated closes: the first one's download goes
        // on, and it reports and installs as before.
        if (savedInstanceState == null) startDownload() else dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.dialog_app_update_progress, container
        )
    }
}

/*
 * Shows an app update's notes with confirm and cancel buttons and, on confirm, downloads the APK
 * and hands it to ApkDownloader for installing. onCreateView inflates the layout, then
 * onActivityCreated calls initViews, which needs that view to scale the panel, wire both buttons
 * to one listener and fill in the notes. Type "1" hides the cancel button. Once downloadApk
 * starts, the buttons give way to a progress bar, and the download callbacks update it until they
 * dismiss the dialog.
 */
package com.syvatro.live

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.response.gf.ApkUpdateInfoResp
import com.synolor.common.update.download.ApkDownloader
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.common.appupdate.Config
import com.syvatro.live.common.appupdate.DownloadFileCallback
import com.syvatro.live.common.appupdate.DownloadUtils
import com.syvatro.live.common.appupdate.InstallAppUtils

import java.io.File

/**
 * The empty primary constructor is the one the fragment framework calls when it recreates the
 * dialog, so everything it needs must come from the arguments.
 */
class AppUpdateDialog() : BaseDialogFragment() {

    /**
     * Set only by the secondary constructor, so it is null in a dialog the framework recreates.
     */
    var supportFragmentManager: FragmentManager? = null

    // The type and the info are kept in the arguments, so that a dialog restored after the
    // activity is recreated has them too.
    constructor(updateType: String, supportFragmentManager: FragmentManager, updateInfo: ApkUpdateInfoResp) : this() {
        this.supportFragmentManager = supportFragmentManager
        arguments = Bundle().apply {
            putString("updateType", updateType)
            putSerializable("updateInfo", updateInfo)
        }
    }

    val updateType: String
        get() = requireArguments().getString("updateType")!!

    val updateInfo: ApkUpdateInfoResp
        get() = requireArguments().getSerializable("updateInfo") as ApkUpdateInfoResp

    private fun initViews() {
        // 设置是否可以取消,是否可以按分分隐藏掉
        if (updateType == "1") {
            dialog?.setCancelable(false);
            dialog?.setCanceledOnTouchOutside(false);
        } else {
            dialog?.setCancelable(false);
            dialog?.setCanceledOnTouchOutside(false);
        }

        // 根据分辨率动态设置内容高度
        val mRootView = view!!.findViewById<LinearLayout>(R.id.mRootView)
        // The bottom margin is half of the status bar height minus the navigation bar height,
        // using integer division: 72 and 48 px give 12 px, and a taller navigation bar gives a
        // negative margin.
        val params = mRootView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            0, 0, 0, (DisplayUtil.getStatusBarHeight(context) - DisplayUtil.getNavigationBarHeight(
                context
            )) / 2
        )

        // Scales the panel against a 360 dp design width; the 1f makes the division floating
        // point, so a 1440 px wide screen at 3x density gives 1440 / 1080 ≈ 1.33.
        val scale =
            1f * DisplayUtil.getDisplayWidth(context) / DisplayUtil.dp2px(
                context,
                360f
            )
        view!!.findViewById<LinearLayout>(R.id.mRootView).scaleX = scale
        view!!.findViewById<LinearLayout>(R.id.mRootView).scaleY = scale

        view!!.findViewById<TextView>(R.id.mNegativeTv).setOnClickListener(clickListener)
        view!!.findViewById<TextView>(R.id.mPositiveTv).setOnClickListener(clickListener)

        // 类型 "1" 时隐藏取消按钮
        if (updateType == "1") {
            view!!.findViewById<TextView>(R.id.mNegativeTv).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.mNegativeTv).visibility = View.VISIBLE
        }
        if (updateInfo.updateContent != null && !TextUtils.isEmpty((updateInfo.updateContent))) {
            view!!.findViewById<TextView>(R.id.mContentTv).text = updateInfo.updateContent
        } else {
            view!!.findViewById<TextView>(R.id.mContentTv).text = "无"
        }
    }

    private val clickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            // Matches the clicked view against the current layout; if the view is gone, neither
            // branch runs and the click does nothing.
            if (v == view?.findViewById<View>(R.id.mNegativeTv)) {
                dismiss()
            } else if (v == view?.findViewById<View>(R.id.mPositiveTv)) {
                if (updateType == "1") {
                    downloadApk()
                } else {
                    downloadApk()
                }
            }
        }
    }

    private fun downloadApk() {
        // Hiding the button row leaves nothing to press, so a second download cannot be started
        // from here.
        view!!.findViewById<LinearLayout>(R.id.ll_btn).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.ll_progress).visibility = View.VISIBLE

        DownloadUtils.downloadFile(
            updateInfo.downloadUrl,
            Config.getApkPath(context),
            "示例应用.apk", object : DownloadFileCallback {
                // The download may end after the dialog is detached, so dismiss is guarded by
                // isAdded and the toast uses the application-wide context.
                override fun onError(e: Exception?) {
                    XToast.show(CommonUtils.getContext(), "下载失败", null, 1, 1)
                    if (isAdded) dismiss()
                }

                override fun onProgress(progress: Int, currentSize: Long, totalSize: Long) {
                    view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = progress
                    view?.findViewById<TextView>(R.id.tvProgress)?.text = progress.toString() + "%"
                }

                override fun onSuccess(t: File?) {
                    if (isAdded) dismiss()
                    XToast.show(CommonUtils.getContext(), "下载完成", null, 1, 1)
                    // Install runs only for a non-null file that still exists on disk; otherwise
                    // only the dialog closing and the toast happen.
                    t?.let {
                        if (it.exists()) {
                            ApkDownloader.getInstance().installApk(it)
                        }
                    }
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The layout from onCreateView exists by now, which initViews needs; a recreated dialog
        // runs initViews again but starts no download.
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.dialog_app_update, container
        )
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }
}

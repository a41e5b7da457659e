/*
 * Connects the fragment's permission request to QRCodeDownloader. A full grant starts the download
 * for the stored url, and a partial grant reports code 1 through the downloader's callback.
 */
package com.syvatro.live.qrcode

import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.util.AppLog
import com.synolor.framework.base.view.fragment.BaseFragment

class PermissionResultHandler(
        private val downloader: QRCodeDownloader,
        private val fragment: CommonFragment,
        private val url: String
) : BaseFragment.FragmentPermissionCallback {
    override fun onAllGranted(grantedList: MutableList<String>?) {
        downloader.startDownload(fragment.context, url)
    }

    override fun onPartiallyGranted(grantedList: MutableList<String>?, deniedList: MutableList<String>?) {
        AppLog.debug("QRCodeDownloader", "没有权限！")
        // Code 1 is the permission failure among the result codes 0 to 3.
        downloader.mDownloadCallBack(1, "权限获取失败");
    }
}

/*
 * Turns FileDownloader callbacks for the document download into screen updates. Progress reveals
 * the download panel and shows a whole-number percentage, completion hands the saved file to
 * showPdf, and pause, warn or error all go to showDownloadError, which also removes the partial
 * file.
 */
package com.syvatro.live.control.curriculum.detail.courseware;

import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

class DocumentDownloadListener extends FileDownloadListener {
    final DocumentViewActivity activity;

    DocumentDownloadListener(DocumentViewActivity documentViewActivity) {
        activity = documentViewActivity;
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        activity.showDownloadError();
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        activity.showPdf(activity.filePath);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The first progress callback reveals the download panel if it is still hidden.
        if (activity.downloadLayout.getVisibility() == View.GONE) {
            activity.downloadLayout.setVisibility(View.VISIBLE);
        }
        // Integer percent, with a zero total giving 0 instead of dividing by zero; for example 512
        // of 2048 bytes gives 0.25 * 100 = 25.
        int progress = totalBytes == 0 ? 0 : (int) (soFarBytes * 1.0 / totalBytes * 100);
        activity.progressBar.setProgress(progress);
        activity.progressText.setText("正在下载 " + progress + "%");
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        activity.showDownloadError();
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        activity.showDownloadError();
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }
}

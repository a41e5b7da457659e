package com.syvatro.live.control.curriculum.detail.courseware;

import android.view.View;

import c.h.a.a_2;
import c.h.a.l;

/**
 * Routes download events to the activity: three callbacks show the error state, one shows the PDF,
 * and one updates progress.
 */
class DocumentDownloadListener extends l {
    final DocumentViewActivity activity;

    DocumentDownloadListener(DocumentViewActivity documentViewActivity) {
        activity = documentViewActivity;
    }

    @Override
    protected void a(a_2 task, int soFarBytes, int totalBytes) {
        activity.showDownloadError();
    }

    @Override
    protected void b(a_2 task) {
        // The downloaded file goes through the same validation as a cached file.
        activity.showPdf(activity.filePath);
    }

    @Override
    protected void c(a_2 task, int soFarBytes, int totalBytes) {
        if (activity.downloadLayout.getVisibility() == View.GONE) {
            activity.downloadLayout.setVisibility(View.VISIBLE);
        }
        // Integer percent of bytes received, e.g. 512 of 2048 gives 25. A total of 0 shows 0
        // instead of dividing by zero.
        int progress = totalBytes == 0 ? 0 : (int) (soFarBytes * 1.0 / totalBytes * 100);
        activity.progressBar.setProgress(progress);
        activity.progressText.setText("正在下载 " + progress + "%");
    }

    @Override
    protected void d(a_2 task) {
        activity.showDownloadError();
    }

    @Override
    protected void a(a_2 task, Throwable e) {
        activity.showDownloadError();
    }

    @Override
    protected void b(a_2 task, int soFarBytes, int totalBytes) {

    }
}

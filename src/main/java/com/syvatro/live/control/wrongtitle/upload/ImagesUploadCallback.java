package com.syvatro.live.control.wrongtitle.upload;

import com.synolor.common.oss.OssUploader;

import java.util.List;

/**
 * Only onAllFinished does work, so a single callback arrives after the whole batch.
 */
class ImagesUploadCallback implements OssUploader.UploadListener {
    final ChoiceChapterActivity activity; final String path;

    ImagesUploadCallback(ChoiceChapterActivity choiceChapterActivity, String str) {
        activity = choiceChapterActivity;
        path = str;
    }

    @Override
    public void onAllFinished(final List<OssUploader.UploadResult> list, List<String> list2) {
        // Skipped once the activity is destroyed.
        if (!activity.isDestroyed()) {
            activity.runOnUiThread(new ImagesAddRunnable(this, list));
        }
    }

    @Override
    public void onFileUploaded(OssUploader.UploadResult uploadResult) {
    }
}

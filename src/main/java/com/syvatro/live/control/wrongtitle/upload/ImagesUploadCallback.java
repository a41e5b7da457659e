/*
 * Bridges the storage upload back to ChoiceChapterActivity. Only onAllFinished acts: it posts the
 * successful results to the UI thread as an ImagesAddRunnable, and skips this when the activity is
 * already destroyed.
 */
package com.syvatro.live.control.wrongtitle.upload;

import com.synolor.common.oss.OssUploader;

import java.util.List;

class ImagesUploadCallback implements OssUploader.UploadListener {
    final ChoiceChapterActivity activity; final String path;

    ImagesUploadCallback(ChoiceChapterActivity choiceChapterActivity, String path) {
        activity = choiceChapterActivity;
        this.path = path;
    }

    @Override
    public void onAllFinished(final List<OssUploader.UploadResult> successResults, List<String> failPaths) {
        if (!activity.isDestroyed()) {
            activity.runOnUiThread(new ImagesAddRunnable(this, successResults));
        }
    }

    @Override
    public void onFileUploaded(OssUploader.UploadResult uploadResult) {
    }
}

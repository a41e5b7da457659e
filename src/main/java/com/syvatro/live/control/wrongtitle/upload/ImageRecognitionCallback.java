/*
 * Receives the OssUploader result for the chooser's image and hands it to ImageUploadRunnable on
 * the UI thread.
 */
package com.syvatro.live.control.wrongtitle.upload;

import com.synolor.common.oss.OssUploader;

import java.util.List;

class ImageRecognitionCallback implements OssUploader.UploadListener {
    final CourseListChoiceChapterActivity activity;
    final String imageUrl;

    ImageRecognitionCallback(CourseListChoiceChapterActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onAllFinished(List<OssUploader.UploadResult> images, List<String> errorList) {
        // Drops the result if the activity is already destroyed; the error list and the per-file
        // callback are not used.
        if (activity.isDestroyed()) {
            return;
        }
        // The runnable updates views and sends a request, so it runs on the UI thread whichever
        // thread reports completion.
        activity.runOnUiThread(new ImageUploadRunnable(this, images));
    }

    @Override
    public void onFileUploaded(OssUploader.UploadResult uploadResult) {
    }
}

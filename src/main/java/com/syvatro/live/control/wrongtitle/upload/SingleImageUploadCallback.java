/*
 * Bridges a single upload back to WrongTitleCameraActivity. It reacts per file in onFileUploaded
 * rather than in onAllFinished, and posts a SingleImageAddRunnable to the UI thread unless the
 * activity is already destroyed.
 */
package com.syvatro.live.control.wrongtitle.upload;

import com.synolor.common.oss.OssUploader;

import java.util.List;

class SingleImageUploadCallback implements OssUploader.UploadListener {
    final WrongTitleCameraActivity activity; final String path;

    SingleImageUploadCallback(WrongTitleCameraActivity wrongTitleCameraActivity, String path) {
        activity = wrongTitleCameraActivity;
        this.path = path;
    }

    @Override
    public void onAllFinished(List<OssUploader.UploadResult> successResults, List<String> failPaths) {
    }

    @Override
    public void onFileUploaded(final OssUploader.UploadResult uploadResult) {
        if (!activity.isDestroyed()) {
            activity.runOnUiThread(new SingleImageAddRunnable(this, uploadResult));
        }
    }
}

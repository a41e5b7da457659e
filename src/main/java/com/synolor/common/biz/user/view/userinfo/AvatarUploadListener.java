/*
 * Receives the result of the avatar upload started by MyInfoActivity. Once all files are done and
 * the activity is still alive, it hands the success list to an AvatarUploadRunnable on the UI
 * thread; per-file callbacks and the failed list are ignored.
 */
package com.synolor.common.biz.user.view.userinfo;

import com.synolor.common.oss.OssUploader;

import java.util.List;

class AvatarUploadListener implements OssUploader.UploadListener {
    final MyInfoActivity activity;

    AvatarUploadListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileUploaded(OssUploader.UploadResult result) {
    }

    @Override
    public void onAllFinished(List<OssUploader.UploadResult> successList, List<String> failedList) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new AvatarUploadRunnable(this, successList));
        }
    }
}

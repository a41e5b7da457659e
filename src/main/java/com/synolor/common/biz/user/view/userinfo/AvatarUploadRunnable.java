/*
 * Runs on the UI thread after an avatar upload finishes. It turns the first upload result into an
 * Image on a fresh copy of the activity's student, then passes it to updateStudent with "Avatar"
 * so only the avatar is submitted.
 */
package com.synolor.common.biz.user.view.userinfo;

import com.synolor.common.StringResources;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.ToastUtils;

import java.util.List;

class AvatarUploadRunnable implements Runnable {
    final List uploadResults;
    final AvatarUploadListener listener;

    AvatarUploadRunnable(AvatarUploadListener avatarUploadListener, List list) {
        this.listener = avatarUploadListener;
        this.uploadResults = list;
    }

    @Override
    public void run() {
        // Checked again because the activity can close between posting this runnable and running
        // it.
        if (!this.listener.activity.isDestroyed() && !this.listener.activity.isFinishing()) {
            List list = this.uploadResults;
            // A null or empty list, or a null first entry, leaves nothing to submit, so the
            // progress dialog opened by uploadImages is closed and a failure toast is shown.
            if (list == null || list.size() <= 0 || this.uploadResults.get(0) == null) {
                this.listener.activity.dismissProgressDialog();
                ToastUtils.showToastResId(this.listener.activity, StringResources.modify_failed, null, 0, 1);
                return;
            }
            Image image = new Image();
            image.setId(((OssUploader.UploadResult) this.uploadResults.get(0)).getStorageId());
            image.setUrl(((OssUploader.UploadResult) this.uploadResults.get(0)).getUrl());
            this.listener.activity.editedStudent = this.listener.activity.copyStudent(this.listener.activity.student);
            this.listener.activity.editedStudent.setAvatar(image);
            this.listener.activity.updateStudent(this.listener.activity.editedStudent, "Avatar");
        }
    }
}

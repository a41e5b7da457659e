/*
 * Runs after a photo is cropped and the subject's saved textbook versions have been fetched. It
 * replaces the activity's previous filePath with the cropped image's path, deleting the old file,
 * then picks the next step. Without knowledge display, the image is compressed directly. With it,
 * a missing or incomplete saved version opens ChoiceVersionActivity, while a complete one goes
 * straight to ChoiceVersionChapterActivity with the saved publisher and book.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.text.TextUtils;

import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersionList;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.widget.imageview.cropper.CropImageView;
import com.syvatro.live.R;

import java.io.File;

class SubjectVersionCallback extends ApiSubscriber<SubjectVersionList> {
    final WrongTitleCameraActivity activity; final CropImageView.CropResult cropCallback;

    SubjectVersionCallback(WrongTitleCameraActivity wrongTitleCameraActivity, CropImageView.CropResult result) {
        activity = wrongTitleCameraActivity;
        cropCallback = result;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        ToastUtils.showToastWithDefaultOffset(activity, activity.getString(R.string.network_err), null, 0, 1);
    }

    @Override
    public void onSuccess(SubjectVersionList subjectVersionList) {
        activity.dismissLoadingDialog();
        SubjectVersion subjectVersion = null;
        // Only the first entry whose subject id equals activity.subjectId is used.
        for (SubjectVersion next : subjectVersionList.getSubjectVersionList()) {
            if (next.getSubjectID().equals(activity.subjectId)) {
                subjectVersion = next;
                break;
            }
        }
        if (activity.filePath != null) {
            File file = new File(activity.filePath);
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }
        }
        activity.filePath = FileUtils.getPathFromUri(activity, cropCallback.getUri());
        if (!activity.showKnowledge) {
            activity.compressImage(activity.filePath);
        } else if (subjectVersion == null || TextUtils.isEmpty(subjectVersion.getPublishVersionID()) || TextUtils.isEmpty(subjectVersion.getBookVersionID())) {
            ChoiceVersionActivity.startForResult(activity, activity.subjectId, activity.subjectName, activity.filePath);
        } else {
            ChoiceVersionChapterActivity.startForResult(activity, activity.subjectId, subjectVersion.getPublishVersionID(), subjectVersion.getBookVersionID(), activity.subjectName, subjectVersion.getPublishVersionName(), subjectVersion.getBookVersionName(), activity.filePath, true);
        }
    }
}

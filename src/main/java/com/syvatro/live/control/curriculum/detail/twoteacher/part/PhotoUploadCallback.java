/*
 * Applies photo upload events to the ZSGG part activity on the UI thread. Each uploaded file is
 * matched to its photo entry by local path, marked successful with its URL, and has its adapter
 * row refreshed. When all uploads end, each failed path resets its matching photo to status 2 with
 * zero progress, a single failure toast is shown, and the submit button is refreshed in every
 * case.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.ToastUtils;

import java.util.List;

class PhotoUploadCallback implements OssUploader.UploadListener {
    final TwoTeacherZSGGPartActivity activity;

    PhotoUploadCallback(TwoTeacherZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileUploaded(OssUploader.UploadResult result) {
        // Posted to the UI thread because it changes the photo list and notifies adapter rows.
        activity.runOnUiThread(() -> {
            for (int i = 0; i < activity.photos.size(); i++) {
                // Only the first photo with a matching select address is updated; later duplicates
                // keep their previous state.
                if (activity.photos.get(i).getSelectAddress().equals(result.getLocalPath())) {
                    activity.photos.get(i).setStatus(TwoTeacherZSGGPartPhotoData.STATUS_SUCCESS);
                    activity.photos.get(i).setUploadAddress(result.getUrl());
                    activity.photoAdapter.setPhotos(activity.photos);
                    activity.photoAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }

    @Override
    public void onAllFinished(List<OssUploader.UploadResult> results, List<String> failedPaths) {
        activity.runOnUiThread(() -> {
            if (!CollectionsUtil.isEmpty(failedPaths)) {
                for (int i = 0; i < failedPaths.size(); i++) {
                    String failedPath = failedPaths.get(i);
                    for (int j = 0; j < activity.photos.size(); j++) {
                        if (activity.photos.get(j).getSelectAddress().equals(failedPath)) {
                            activity.photos.get(j).setStatus(2);
                            activity.photos.get(j).setProgress(0.0F);
                            activity.photoAdapter.setPhotos(activity.photos);
                            activity.photoAdapter.notifyItemChanged(j);
                            break;
                        }
                    }
                }
                ToastUtils.showToastWithDefaultOffset(activity, "上传失败，请重新上传", null, 0, 1);
            }
            // Runs even when nothing failed, so the button always reflects the final statuses.
            activity.refreshSubmitButton();
        });
    }
}

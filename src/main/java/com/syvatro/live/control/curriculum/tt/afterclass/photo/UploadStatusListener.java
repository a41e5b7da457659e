/*
 * Receives upload callbacks and posts each one to the UI thread before it touches the activity's
 * shared mPhotoList and mAdapter. Photos are matched to uploads by comparing their select address
 * with the uploaded path, and only the first matching photo is updated.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.photo;

import android.widget.Toast;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.ToastUtils;

import java.util.List;

/**
 * 上传状态监听
 */
class UploadStatusListener implements OssUploader.UploadListener {

    final TTAfterClassPhotoActivity activity;

    UploadStatusListener(TTAfterClassPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllFinished(final List<OssUploader.UploadResult> uploadResultList, final List<String> failList) {
        activity.runOnUiThread(() -> {
            // When failList has entries, each failed path's photo gets status 2 and zero progress,
            // which onRetryPhoto later looks for; otherwise only the submit button is refreshed.
            if (!CollectionsUtil.isEmpty(failList)) {
                for (int i = 0; i < failList.size(); i++) {
                    String failPath = failList.get(i);
                    for (int j = 0; j < activity.mPhotoList.size(); j++) {
                        if (activity.mPhotoList.get(j).getSelectAddress().equals(failPath)) {
                            activity.mPhotoList.get(j).setStatus(2);
                            activity.mPhotoList.get(j).setProgress(0f);
                            activity.mAdapter.setPhotos(activity.mPhotoList);
                            // notifyItemChanged redraws only the matched row instead of the whole
                            // grid.
                            activity.mAdapter.notifyItemChanged(j);
                            break;
                        }
                    }
                }
                ToastUtils.showToastWithDefaultOffset(activity, "上传失败，请重新上传", null, 0, Toast.LENGTH_LONG);
            }
            activity.updateSubmitButton();
        });
    }

    @Override
    public void onFileUploaded(final OssUploader.UploadResult result) {
        activity.runOnUiThread(()-> {
            for (int i = 0; i < activity.mPhotoList.size(); i++) {
                if (activity.mPhotoList.get(i).getSelectAddress().equals(result.getLocalPath())) {
                    // Status 3 and the returned URL are stored on the photo as soon as its file
                    // finishes; a path with no matching photo changes nothing.
                    activity.mPhotoList.get(i).setStatus(3);
                    activity.mPhotoList.get(i).setUploadAddress(result.getUrl());
                    activity.mAdapter.setPhotos(activity.mPhotoList);
                    activity.mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }
}

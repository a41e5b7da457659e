/*
 * Receives the result of the asynchronous crop save. On failure it shows a toast and leaves the
 * screen open; on success it returns the saved file's path and the caller's extra info with
 * RESULT_OK, then closes the activity.
 */
package com.synolor.common.biz.other;

import android.app.Activity;
import android.content.Intent;

import com.synolor.common.StringResources;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.widget.imageview.cropper.CropImageView;

class CropSaveListener implements CropImageView.OnCropCompleteListener {

    final CropActivity activity;

    CropSaveListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropComplete(CropImageView view, CropImageView.CropResult result) {
        // The save completes asynchronously, so the activity may already be finishing or
        // destroyed; in that case nothing is touched.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        // A null URI means no image was saved. The error, when present, is logged with its stack
        // before the toast.
        if (result.getUri() == null) {
            if (result.getError() != null) {
                AppLog.warnWithStack("CropActivity", result.getError());
            }
            ToastUtils.showToastResId(activity, StringResources.crop_failed, null, 0, 1);
        } else {
            // Converts the saved URI back to a file path, which is returned under KEY_RETURN_PATH.
            String cropPath = FileUtils.getPathFromUri(activity, result.getUri());
            Intent intent = new Intent();
            intent.putExtra(CropActivity.KEY_RETURN_PATH, cropPath);
            intent.putExtra(CropActivity.KEY_EXTRA_INFO, activity.extraInfo2);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}

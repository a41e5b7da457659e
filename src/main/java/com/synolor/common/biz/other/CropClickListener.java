/*
 * Handles debounced taps on the crop screen's title bar. The left image closes the screen without
 * a result. The right text shows progress and starts an asynchronous save of the cropped image to
 * saveDir/saveName.
 */
package com.synolor.common.biz.other;

import android.net.Uri;
import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.FileUtils;

import java.io.File;

class CropClickListener extends DebouncedClickListener {

    final CropActivity activity;

    CropClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.finish();
        } else if (v == activity.titleBar.getRightTextView()) {
            activity.showProgress();
            File file = new File(activity.saveDir, activity.saveName);

            // Any failure while preparing the parent directory is only printed, and the save is
            // still attempted.
            try {
                FileUtils.ensureNoMediaDir(file.getParentFile());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The progress dialog stays up until CropSaveListener receives the result.
            activity.cropImageView.saveCroppedImageAsync(Uri.fromFile(file));
        }
    }
}

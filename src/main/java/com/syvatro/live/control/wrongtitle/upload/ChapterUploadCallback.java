/*
 * Receives the outcome of an OSS upload batch. Once every file is done, it hands the results to a
 * runnable on the UI thread together with this callback, which carries the source tag and
 * wrong-title list along.
 */
package com.syvatro.live.control.wrongtitle.upload;

import java.util.ArrayList;
import java.util.List;

import com.synolor.common.oss.OssUploader;

class ChapterUploadCallback implements OssUploader.UploadListener {
    final String sourceTag;
    final ArrayList wrongTitles;
    final ChoiceVersionChapterActivity activity;

    ChapterUploadCallback(ChoiceVersionChapterActivity activity, String sourceTag, ArrayList wrongTitles) {
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.wrongTitles = wrongTitles;
    }

    @Override
    public void onFileUploaded(OssUploader.UploadResult result) {
    }

    @Override
    public void onAllFinished(List<OssUploader.UploadResult> results, List<String> failures) {
        // The hand-off is skipped once the activity is destroyed, so no UI work runs against a
        // finished screen.
        if (!this.activity.isDestroyed()) {
            this.activity.runOnUiThread(new VersionImagesAddRunnable(this, results));
        }

    }
}

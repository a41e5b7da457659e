/*
 * Handles the end of an image upload for one answer slot of the activity, found by the group and
 * item index given at construction. On success it takes the first result, finds the matching local
 * path in the answer entity and marks that slot SUCCESS. It then swaps the path for the returned
 * URL, saves the uploaded paths to WqrAnswerCache, posts a ReviewQuestionItem event and drops the
 * slot's uploader. Afterwards it resets the answer button on the UI thread and deletes the local
 * file. Otherwise it marks the first failed path FAILED and posts a failure event.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.oss.OssUploader;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.FileUtils;
import com.syvatro.live.answerstorage.WqrAnswerCache;
import com.syvatro.live.data.review.ReviewQuestionItem;
import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;

import java.util.List;

class AnswerCheckCallback implements OssUploader.UploadListener {
    final WQRActivity activity;
    final int groupIndex;
    final int itemIndex;

    AnswerCheckCallback(WQRActivity a, int bp, int sp) {
        this.activity = a; this.groupIndex = bp; this.itemIndex = sp;
    }

    /**
     * Per-file progress is ignored; all handling waits for onAllFinished.
     */
    @Override
    public void onFileUploaded(OssUploader.UploadResult result) {
    }

    @Override
    public void onAllFinished(List<OssUploader.UploadResult> results, List<String> failedFiles) {
        int successCount = results == null ? 0 : results.size();
        int failCount = failedFiles == null ? 0 : failedFiles.size();
        // Any result at all takes the success branch, and only element 0 of the result list or of
        // the failed list is read.
        if (successCount > 0) {
            WQRQuestionAnswer answerEntity = activity.getTimuAnswerEntity(groupIndex, itemIndex);
            String localPath = results.get(0).getLocalPath();
            int index = 0;
            for (String path : answerEntity.getImagePaths()) {
                if (path.equals(localPath)) {
                    // indexOf returns the first equal entry, so a path listed twice resolves to
                    // its earliest slot; the status list and path list share this index.
                    index = answerEntity.getImagePaths().indexOf(path);
                    answerEntity.getUploadStatuses().set(index, WQRQuestionAnswer.UploadStatus.SUCCESS);
                    // The URL replaces the local path before the cache save below, so that save
                    // sees the URL in this slot.
                    answerEntity.getImagePaths().set(index, results.get(0).getUrl());
                    WqrAnswerCache.saveWqrAnswers(activity.getApplicationContext(), activity.pageType, activity.wrongQuestionParams.getLessonId(), activity.wrongQuestionParams.getLessonPlanId(), "" + answerEntity.getQuestionId(), answerEntity.getUploadedImagePaths());
                    RxBus.getInstance().post(new ReviewQuestionItem(groupIndex, itemIndex, localPath, results.get(0).getUrl(), WQRQuestionAnswer.UploadStatus.SUCCESS));
                    // The uploader key is group, underscore, item and local path joined, e.g.
                    // 1_2/sdcard/a.jpg.
                    activity.ossUploaders.remove(groupIndex + "_" + itemIndex + localPath);
                    break;
                }
            }
            // Sent through runOnUiThread because it changes a view.
            activity.runOnUiThread(new ResetSubmitBackgroundRunnable(this));
            activity.imagePaths.remove(localPath);
            // The local file is removed from imagePaths and deleted even when no slot matched.
            FileUtils.deleteFile(localPath);
        } else {
            WQRQuestionAnswer answerEntity = activity.getTimuAnswerEntity(groupIndex, itemIndex);
            String localPath = failedFiles.get(0);
            int index = 0;
            for (String path : answerEntity.getImagePaths()) {
                if (path.equals(localPath)) {
                    index = answerEntity.getImagePaths().indexOf(path);
                    answerEntity.getUploadStatuses().set(index, WQRQuestionAnswer.UploadStatus.FAILED);
                    RxBus.getInstance().post(new ReviewQuestionItem(groupIndex, itemIndex, localPath, null, WQRQuestionAnswer.UploadStatus.FAILED));
                    activity.ossUploaders.remove(groupIndex + "_" + itemIndex + localPath);
                    break;
                }
            }
        }
    }
}

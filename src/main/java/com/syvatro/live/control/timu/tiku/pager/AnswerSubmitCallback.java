/*
 * Upload listener bound to one question, given by its page and question index. When the upload
 * finishes, it finds the uploaded local path among the question's answers and either marks it
 * SUCCESS and swaps in the URL, or marks it FAILED. It then posts an AnswerRecord on RxBus, drops
 * the upload task and refreshes the answer sheet on the UI thread.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.synolor.common.oss.OssUploader;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.FileUtils;
import com.syvatro.live.control.timu.tiku.pager.doing.TimuAnswerEntity;
import com.syvatro.live.answerstorage.TimuAnswerCache;

import java.util.Iterator;
import java.util.List;

class AnswerSubmitCallback implements OssUploader.UploadListener {
    final TimuTikuPagerActivity activity;
    final int pageIndex;
    final int questionIndex;

    AnswerSubmitCallback(TimuTikuPagerActivity activity, int pageIndex, int questionIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.questionIndex = questionIndex;
    }

    @Override
    public void onFileUploaded(OssUploader.UploadResult uploadResult) {
    }

    @Override
    public void onAllFinished(List<OssUploader.UploadResult> successList, List<String> errorList) {
        // Only the first entry of either list is handled. A null success list counts as zero
        // successes and takes the failure branch.
        int successCount = successList == null ? 0 : successList.size();
        if (errorList != null) {
            errorList.size();
        }
        if (successCount > 0) {
            TimuAnswerEntity entity = activity.getTimuAnswerEntity(pageIndex, questionIndex);
            String oldAnswer = successList.get(0).getLocalPath();
            Iterator<String> it = entity.getAnswers().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String answer = it.next();
                if (answer.equals(oldAnswer)) {
                    // indexOf finds the first equal entry, so with duplicate paths only the first
                    // one is updated.
                    int answerPosition = entity.getAnswers().indexOf(answer);
                    entity.getStatuses().set(answerPosition, TimuAnswerEntity.UploadStatus.SUCCESS);
                    // The URL goes into the same position the path held, which keeps the statuses
                    // and answers lists aligned by index.
                    entity.getAnswers().set(answerPosition, successList.get(0).getUrl());
                    // The answers are persisted after the URL is in place, so getSuccessAnswers
                    // already contains it.
                    TimuAnswerCache.saveTimuAnswers(activity.getApplicationContext(), activity.pageType, activity.pageSubType, activity.assignmentId, activity.partId, entity.getAnswerKey(), entity.getNote(), entity.getSuccessAnswers());
                    RxBus.getInstance().post(new AnswerRecord(pageIndex, questionIndex, oldAnswer, successList.get(0).getUrl(), TimuAnswerEntity.UploadStatus.SUCCESS));
                    // The task key joins page, "_", question and path, with no separator before
                    // the path. For example, page 2, question 3 and path /a.jpg give "2_3/a.jpg".
                    activity.uploadTasks.remove(pageIndex + "_" + questionIndex + oldAnswer);
                    break;
                }
            }
            activity.runOnUiThread(new AnswerSheetRunnable(this));
            // The local file is forgotten and deleted even if no answer matched it.
            activity.imagePaths.remove(oldAnswer);
            FileUtils.deleteFile(oldAnswer);
            return;
        }
        TimuAnswerEntity entity = activity.getTimuAnswerEntity(pageIndex, questionIndex);
        // The first error entry is compared against the answers as a local path.
        String oldAnswer = errorList.get(0);
        Iterator<String> it = entity.getAnswers().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String answer = it.next();
            if (answer.equals(oldAnswer)) {
                entity.getStatuses().set(entity.getAnswers().indexOf(answer), TimuAnswerEntity.UploadStatus.FAILED);
                RxBus.getInstance().post(new AnswerRecord(pageIndex, questionIndex, oldAnswer, null, TimuAnswerEntity.UploadStatus.FAILED));
                activity.uploadTasks.remove(pageIndex + "_" + questionIndex + oldAnswer);
                break;
            }
        }
        activity.runOnUiThread(new AnswerSheetRefreshRunnable(this));
    }
}

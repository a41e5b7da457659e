/*
 * Applies the result of one image upload to the answer slot at a question and sub-question
 * position. On success, the matching local path is replaced by the returned URL and marked
 * SUCCESS, the uploaded answers are persisted, an event is posted on RxBus and the activity's
 * helper entry is dropped. On failure, the slot is marked FAILED and an event without a URL is
 * posted. Both paths then refresh the answer sheet on the UI thread.
 */
package com.syvatro.live.hq.control.timu.tiku.pager;

import com.synolor.common.oss.OssHelper;
import com.synolor.common.sharedPreferences.TimuPreferences;
import com.synolor.framework.rxbus.RxBus;
import com.synolor.framework.util.FileUtil;
import com.syvatro.live.hq.control.timu.tiku.pager.doing.TimuTikuAnswerEntity;

import java.util.List;

class OssUploadCallback implements OssHelper.OssUploadListener{
    final int bigPosition;
    final int smallPosition;
    final  TimuTikuPagerActivity activity;

    OssUploadCallback(TimuTikuPagerActivity activity, int bigPosition, int smallPosition) {
        this.activity = activity;
        this.bigPosition = bigPosition;
        this.smallPosition = smallPosition;
    }

    @Override
    public void onProgressSuccess(OssHelper.OssResultInfo ossResultInfo) {

    }

    @Override
    public void onResult(List<OssHelper.OssResultInfo> successList, List<String> errors) {


        // Null lists count as size zero, only successSize decides the branch, and only the first
        // entry of the chosen list is read.
        int successSize = successList == null ? 0 : successList.size();
        int failSize = errors == null ? 0 : errors.size();
        /**
         * 上传成功 标识 student answer 上传成功后的标识
         */
        if (successSize > 0) {
            TimuTikuAnswerEntity timuTikuAnswerEntity = activity.getTimuAnswerEntity(bigPosition, smallPosition);
            String localImagePath = successList.get(0).getFilePath();
            // The first answer equal to the local path is updated and the loop then breaks, so a
            // duplicate path later in the list stays untouched.
            for (String path : timuTikuAnswerEntity.getAnswers()) {
                if (path.equals(localImagePath)) {
                    int position = timuTikuAnswerEntity.getAnswers().indexOf(path);
                    timuTikuAnswerEntity.getPicStatus().set(position, TimuTikuAnswerEntity.UploadStatus.SUCCESS);
                    // The URL is written into the slot before saving, so getUploadSuccessAnswers
                    // already includes it.
                    timuTikuAnswerEntity.getAnswers().set(position, successList.get(0).getUrl());
                    TimuPreferences.setTikuTimuStudentAnswer(activity.getApplicationContext(), activity.pageType, activity.pageSubType, activity.assignmentId, activity.partId,
                            timuTikuAnswerEntity.getQuestionId(), timuTikuAnswerEntity.getSubQuestionId(), timuTikuAnswerEntity.getUploadSuccessAnswers());
                    TikuTimuImageUploadEvent event =
                            new TikuTimuImageUploadEvent(bigPosition, smallPosition, localImagePath, successList.get(0).getUrl(), TimuTikuAnswerEntity.UploadStatus.SUCCESS);
                    RxBus.getInstance().post(event);
                    // The key joins the positions and the path: big 2 and small 0 give "2_0"
                    // followed by the local path.
                    activity.ossHelpers.remove(bigPosition + "_" + smallPosition + localImagePath);
                    break;
                }
            }
            activity.runOnUiThread(new UpdateSheetOnSuccessRunnable(this));
            // This runs even when no slot matched, removing the pending path and deleting the
            // local file.
            activity.imagePaths.remove(localImagePath);
            FileUtil.deleteFile(localImagePath);
        } else {
            TimuTikuAnswerEntity timuTikuAnswerEntity = activity.getTimuAnswerEntity(bigPosition, smallPosition);
            String localImagePath = errors.get(0);
            for (String path : timuTikuAnswerEntity.getAnswers()) {
                if (path.equals(localImagePath)) {
                    int position = timuTikuAnswerEntity.getAnswers().indexOf(path);
                    timuTikuAnswerEntity.getPicStatus().set(position, TimuTikuAnswerEntity.UploadStatus.FAILED);
                    RxBus.getInstance().post(new TikuTimuImageUploadEvent(bigPosition, smallPosition, localImagePath, null, TimuTikuAnswerEntity.UploadStatus.FAILED));
                    activity.ossHelpers.remove(bigPosition + "_" + smallPosition + localImagePath);

                    break;
                }
            }
            activity.runOnUiThread(new UpdateSheetOnFailRunnable(this));
        }
    }
}

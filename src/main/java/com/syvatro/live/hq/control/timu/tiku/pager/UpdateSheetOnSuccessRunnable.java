/*
 * Runnable that OssUploadCallback queues after a successful upload; it refreshes the answer sheet
 * for the callback's positions exactly as the failure runnable does.
 */
package com.syvatro.live.hq.control.timu.tiku.pager;

class UpdateSheetOnSuccessRunnable implements Runnable{
    final OssUploadCallback callback;
    UpdateSheetOnSuccessRunnable(OssUploadCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.activity.updateAnswerSheet(callback.bigPosition, callback.smallPosition);
    }
}

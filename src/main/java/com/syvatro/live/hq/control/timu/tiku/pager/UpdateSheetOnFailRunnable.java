/*
 * Runnable that OssUploadCallback queues after a failed upload to refresh the activity's answer
 * sheet for the callback's positions.
 */
package com.syvatro.live.hq.control.timu.tiku.pager;

class UpdateSheetOnFailRunnable implements Runnable{
    final OssUploadCallback callback;

    UpdateSheetOnFailRunnable(OssUploadCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.activity.updateAnswerSheet(callback.bigPosition, callback.smallPosition);
    }
}

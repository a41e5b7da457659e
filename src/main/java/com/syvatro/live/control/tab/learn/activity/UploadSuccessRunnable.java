/*
 * Reports an uploaded recording to the server from the activity's UI thread, using the values held
 * by the OssUploadCallback that created it.
 */
package com.syvatro.live.control.tab.learn.activity;

import android.util.Log;

public class UploadSuccessRunnable implements Runnable {

    public final OssUploadCallback callback;

    public UploadSuccessRunnable(OssUploadCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        Log.e("game", "uploadAudioToOSS:上传成功");
        callback.activity.updateWordFollowRead(callback.resultBean, callback.objectName, callback.file);
    }

}

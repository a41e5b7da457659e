/*
 * Handles the upload-info response: it stores the info, points the OSS client at its host, clears
 * earlier results and starts the batch at index 0.
 */
package com.synolor.common.oss;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.storage.homework.OssInfo;

class OssInfoCallback extends ApiSubscriber<OssInfo> {
    final OssUploader uploader;

    OssInfoCallback(OssUploader uploader) {
        this.uploader = uploader;
    }
    
    @Override
    public void onSuccess(final OssInfo result) {
        uploader.ossInfo = result;
        uploader.updateOssEndpoint();
        uploader.results.clear();
        uploader.uploadAt(0);
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        // Nothing was uploaded, so every path is reported as failed, with null successes.
        if (uploader.listener != null) {
            uploader.listener.onAllFinished(null, uploader.paths);
        }
    }
}

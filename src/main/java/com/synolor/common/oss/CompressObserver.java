package com.synolor.common.oss;

import io.reactivex.observers.DisposableObserver;

class CompressObserver extends DisposableObserver<Integer> {
    final OssUploader uploader;

    CompressObserver(OssUploader uploader) {
        this.uploader = uploader;
    }
    
    @Override
    public void onNext(Integer value) {
    }

    @Override
    public void onError(Throwable e) {
        // The task's upload path may not be set yet, so the batch ends as failed from this file on
        uploader.failUpload();
    }

    /**
     * Clears the handle before uploading so cancel() no longer disposes a finished compression
     * step.
     */
    @Override
    public void onComplete() {
        uploader.compressSubscriber = null;
        uploader.putObject(uploader.currentTask);
    }
}

/*
 * Handles the result of an asynchronous OSS upload of a recorded answer for PreviewGameActivity. A
 * failure is only logged. A success hands the stored evaluation result, object name and file to
 * UploadSuccessRunnable, which reports the upload back through the activity.
 */
package com.syvatro.live.control.tab.learn.activity;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationSentenceInfo;

import java.io.File;

public class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    public final PreviewGameActivity activity;
    public final TAIOralEvaluationSentenceInfo resultBean;
    public final String objectName;
    public final File file;

    public OssUploadCallback(PreviewGameActivity activity, TAIOralEvaluationSentenceInfo resultBean, String objectName, File file) {
        this.activity = activity;
        this.resultBean = resultBean;
        this.objectName = objectName;
        this.file = file;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        Log.e("game", "onFailure:上传失败");
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The OSS callback does not run through the activity, so the report is moved onto the
        // activity's UI thread.
        activity.runOnUiThread(new UploadSuccessRunnable(this));
    }

}

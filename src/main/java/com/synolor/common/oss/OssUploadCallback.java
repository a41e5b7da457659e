/*
 * Receives the OSS SDK's result for each single-file put and drives the batch from it. A success
 * records an UploadResult parsed from the server callback body and notifies the listener. It then
 * uploads the next index, or after the last path it reports all results and resets the uploader. A
 * failure logs the details and ends the batch through failUpload. Both outcomes delete the
 * temporary prepared copy when it differs from the source.
 */
package com.synolor.common.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synolor.common.util.AppLog;
import com.synolor.framework.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final OssUploader uploader;

    OssUploadCallback(OssUploader uploader) {
        this.uploader = uploader;
    }
    
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Only a separate temp file is removed; when the upload path equals the source, the user's
        // original file is kept.
        if (!TextUtils.isEmpty(uploader.currentTask.getUploadPath()) &&
                !uploader.currentTask.getUploadPath().equals(uploader.currentTask.getSourcePath())) {
            FileUtils.deleteFile(uploader.currentTask.getUploadPath());
        }

        try {
            // The body comes from the OSS callback configured in putObject and must carry
            // storage_id and url.
            JSONObject object = new JSONObject(result.getServerCallbackReturnBody());
            String storageId = object.getString("storage_id");
            String url = object.getString("url");
            OssUploader.UploadResult uResult = new OssUploader.UploadResult(uploader.currentTask.getSourcePath(), storageId, url);
            uploader.results.add(uResult);
            if (uploader.listener != null) {
                uploader.listener.onFileUploaded(uResult);
            }

            // With 3 paths, index 2 is the last, so the batch finishes; index 0 or 1 moves on to
            // the next path.
            if (uploader.index >= uploader.paths.size() - 1) {
                if (uploader.listener != null) {
                    uploader.listener.onAllFinished(uploader.results, null);
                }
                uploader.reset();
            } else {
                uploader.uploadAt(uploader.index + 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // index still points at this file, so it is reported among the failed paths along with
            // all later ones.
            uploader.failUpload();
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
        if (clientException != null) {
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            AppLog.error("OssHelper", "ErrorCode " + serviceException.getErrorCode());
            AppLog.error("OssHelper", "RequestId " + serviceException.getRequestId());
            AppLog.error("OssHelper", "HostId " + serviceException.getHostId());
            AppLog.error("OssHelper", "RawMessage " + serviceException.getRawMessage());
        }
        // currentTask is null once cancel() has reset the uploader
        if (uploader.currentTask != null && !TextUtils.isEmpty(uploader.currentTask.getUploadPath()) &&
                !uploader.currentTask.getUploadPath().equals(uploader.currentTask.getSourcePath())) {
            FileUtils.deleteFile(uploader.currentTask.getUploadPath());
        }
        uploader.failUpload();
    }
}

/*
 * Uploads a list of local files, content URIs or JSON strings to object storage one at a time.
 * start() first asks the server for one storage key per input, then uploadAt walks the list by
 * index. For images it may first re-encode the source into a cache file on a background thread.
 * Each finished upload either starts the next index or reports the final result. The index, the
 * current UploadInfo and the pending task or subscription are shared across these callbacks, and
 * clearState resets them once the run ends.
 */
package com.synolor.common.oss;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synolor.common.network.bean.reponse.storage.homework.OssInfo;
import com.synolor.common.network.bean.reponse.storage.homework.OssKey;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.KLog;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.FileTypeUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.ImageUtil;
import com.synolor.framework.util.MD5Util;
import com.synolor.framework.util.StoragePathUtil;
import com.synolor.framework.util.UriUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 阿里云文件存储 上传助手
 */
public class OssHelper {
    /**
     * Inputs in upload order; the same position is used to pick the matching key from ossInfo and
     * to build the failed list.
     */
    private List<String> filePaths;
    private OssUploadListener uploadListener;
    private UpdateProgressListener updateProgressListener;
    // 请求keys成功后，返回的数据
    private OssInfo ossInfo;
    /**
     * When true, images are re-encoded to JPEG (PNG sources stay PNG). On Android Q and above the
     * re-encode step also runs when this is false, writing PNG.
     */
    private boolean needCompress;

    // 当前正上传的索引
    private int index;
    // 存储上传结果
    private ArrayList<OssResultInfo> resultInfos = new ArrayList<>();
    // json文件上传
    private boolean uploadJson;

    /**
     * Optional byte-level progress for whichever input is at the current index.
     */
    public interface UpdateProgressListener {
        void updateProgress(String fullPath, long currentSize, long totalSize);
    }

    public OssHelper(List<String> datas, boolean needCompress, OssUploadListener ossUploadListener) {
        this.filePaths = datas;
        this.uploadListener = ossUploadListener;
        this.needCompress = needCompress;
    }

    /**
     * With uploadJson true, each entry of datas is uploaded as the content itself, encoded to
     * bytes, under a ".json" key, not read as a path.
     */
    public OssHelper(List<String> datas, boolean needCompress, OssUploadListener ossUploadListener, boolean uploadJson) {
        this.uploadJson = uploadJson;
        this.filePaths = datas;
        this.uploadListener = ossUploadListener;
        this.needCompress = needCompress;
    }

    /**
     * Handles to the key request, the compress step and the in-flight upload. cancle() stops
     * whichever one is live.
     */
    private BaseSubscriber subscription;
    private OSSAsyncTask uploadTask;
    private DisposableObserver<Integer> disposableObserver;

    /**
     * Stops any pending step and drops collected results without calling the listener, so the
     * caller gets no onResult after cancelling.
     */
    public void cancle() {
        KRetrofit.unsubscriber(subscription);
        KRetrofit.unsubscriber(disposableObserver);
        // The task is only cancelled while still running, so an already finished or cancelled
        // upload is left alone.
        if (uploadTask != null && !uploadTask.isCompleted() && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }

        clearState();
        resultInfos.clear();
    }

    private void clearState() {
        subscription = null;
        disposableObserver = null;
        uploadTask = null;
        currentUploadInfo = null;
    }

    public void setUpdateProgressListener(UpdateProgressListener listener) {
        this.updateProgressListener = listener;
    }

    /**
     * Asks for exactly filePaths.size() keys. The suffix argument is ".json" for JSON mode and
     * null otherwise.
     */
    public void start() {
        String fileSuffix = uploadJson ? ".json" : null;
        subscription = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getOssApi().getKeys(fileSuffix, filePaths.size(), true), new BaseSubscriber<OssInfo>() {
            @Override
            public void onSuccess(OssInfo response) {
                ossInfo = response;
                initOss();
                // Results are cleared here, so a second start() on the same helper does not carry
                // over entries from an earlier run.
                resultInfos.clear();
                uploadAt(0);
            }

            @Override
            public void onFailed(int errCode, String errTipsMsg, String httpResponse, boolean hasShowToast) {
                // If the key request fails nothing was uploaded, so the whole input list is
                // reported as failed with null results.
                if (uploadListener != null) {
                    uploadListener.onResult(null, filePaths);
                }
            }
        });
    }

    private void initOss() {
        OssInstance.getInstance().initOssIfNecessary(ossInfo.getHost());
    }

    /**
     * Runs on an io thread. It emits no items, only completion, which the observer in uploadAt
     * turns into the actual upload.
     */
    private void compressThenUpload(ObservableEmitter<Integer> emitter) throws Exception {
        compressImage(currentUploadInfo, needCompress);
        emitter.onComplete();
    }

    // 上传完成之后需要通知到外层
    private void notifyResult() {
        ArrayList<String> failedFilePaths = new ArrayList<>();
        for (int i = filePaths.size() - 1; i >= index; i--) {
            failedFilePaths.add(0, filePaths.get(i));
        }
        if (uploadListener != null) {
            uploadListener.onResult(resultInfos, failedFilePaths);
        }
        clearState();
    }

    private UploadInfo currentUploadInfo;

    /**
     * Each call handles one input and, through the upload callback, chains to the next, so uploads
     * never overlap.
     */
    private void uploadAt(int itemIndex) {
        index = itemIndex;
        // Assumes the server returned at least as many keys as there are inputs.
        OssKey ossKey = ossInfo.getOssKeyArrayList().get(itemIndex);
        currentUploadInfo = new UploadInfo();
        currentUploadInfo.setJson(uploadJson);

        if (uploadJson) {
            currentUploadInfo.setFilePath(filePaths.get(itemIndex));
            currentUploadInfo.setOssKey(ossKey);
            uploadObject(currentUploadInfo);
        } else {
            String filePath = filePaths.get(itemIndex);
            String suffix = FileUtil.getSuffix(filePath);
            // The OssKey object in ossInfo is changed in place. Example: key "k" with path
            // "a/b.png" becomes "k.png", and a path without a suffix becomes "k.jpg". The URL gets
            // the same ending.
            if (!TextUtils.isEmpty(suffix)) {
                ossKey.setKey(ossKey.getKey() + "." + suffix);
                ossKey.setUrl(ossKey.getUrl() + "." + suffix);
            } else {
                ossKey.setKey(ossKey.getKey() + ".jpg");
                ossKey.setUrl(ossKey.getUrl() + ".jpg");
            }

            currentUploadInfo.setFilePath(filePath);
            currentUploadInfo.setOssKey(ossKey);
            // Re-encoding goes through a cache file, off the main thread. The observer runs on the
            // main thread, so the upload always starts from there.
            if (needCompress || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Observable<Integer> observable = Observable.create(this::compressThenUpload);
                disposableObserver = new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from compressing ends the whole run, and this and all
                        // later inputs are reported as failed.
                        KLog.throwable("OssHelper", e, false);
                        disposableObserver = null;
                        notifyResult();
                    }

                    @Override
                    public void onComplete() {
                        disposableObserver = null;
                        uploadObject(currentUploadInfo);
                    }
                };
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(disposableObserver);
            } else {
                // No re-encode is done, so the original path is uploaded directly.
                currentUploadInfo.setCompressPath(filePath);
                uploadObject(currentUploadInfo);
            }
        }
    }

    private void uploadObject(UploadInfo uploadInfo) {
        String path;
        PutObjectRequest put;

        if (uploadJson) {
            // In JSON mode the stored "file path" string is the payload itself, and its bytes are
            // sent.
            put = new PutObjectRequest(ossInfo.getBucket(), uploadInfo.getOssKey().getKey(), uploadInfo.getFilePath2().getBytes());
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType("application/json");
            put.setMetadata(objectMetadata);
        } else {
            path = uploadInfo.getCompressPath();
            KLog.d("OssHelper", "path: " + path);
            // Content URIs cannot be opened as plain file paths, so their bytes are read into
            // memory first. An empty read stops the run and reports this and the remaining inputs
            // as failed.
            if (UriUtil.isUri(path)) {
                byte[] bytes = FileUtil.getByteFromUri(BaseApplication.getApplication(), Uri.parse(path));
                if (bytes.length <= 0) {
                    KLog.e("OssHelper", "获取二进制数据失败，path=" + path, false, false);
                    notifyResult();
                    return;
                }
                put = new PutObjectRequest(ossInfo.getBucket(), uploadInfo.getOssKey().getKey(), bytes);
            } else {
                put = new PutObjectRequest(ossInfo.getBucket(), uploadInfo.getOssKey().getKey(), path);
            }
            ObjectMetadata objectMetadata = new ObjectMetadata();
            // If the MD5 cannot be computed, the IOException is only logged and the upload goes
            // ahead without a Content-MD5 header.
            try {
                objectMetadata.setContentType(getMimeType(path));
                objectMetadata.setContentMD5(BinaryUtil.calculateBase64Md5(path));
            } catch (IOException e) {
                KLog.throwable("OssHelper", "old ContentMD5 " + path, e, false);
            }
            put.setMetadata(objectMetadata);
        }

        // The progress callback is attached only if a listener was set before this upload started.
        if (updateProgressListener != null) {
            put.setProgressCallback((request, currentSize, totalSize) -> onProgress(request, currentSize, totalSize));
        }

        uploadTask = OssInstance.getInstance().getOSS().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // 删除已压缩缓存的文件
                if (!TextUtils.isEmpty(currentUploadInfo.getCompressPath()) &&
                        !currentUploadInfo.getCompressPath().equals(currentUploadInfo.getFilePath2())) {
                    FileUtil.deleteFile(currentUploadInfo.getCompressPath());
                }
                try {
                    // 上传成功
                    String storageId = uploadInfo.ossKey.getStorageId();
                    String url = uploadInfo.ossKey.getUrl();

                    // 添加本次上传信息
                    OssResultInfo resultInfo = new OssResultInfo(currentUploadInfo.getFilePath2(), storageId, url);
                    resultInfos.add(resultInfo);
                    // 每上传完成一个，及时通知外层
                    if (uploadListener != null) {
                        uploadListener.onProgressSuccess(resultInfo);
                    }
                    // 上传完成或继续上传下一个
                    if (index >= filePaths.size() - 1) {
                        // 所有文件上传完成
                        if (uploadListener != null) {
                            uploadListener.onResult(resultInfos, null);
                        }
                        clearState();
                    } else {
                        // 还有文件没有上传
                        uploadAt(index + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyResult();
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    KLog.throwable("OssHelper", clientException, false);
                }
                if (serviceException != null) {
                    KLog.e("OssHelper", "onFailure " + serviceException.toString(), true);
                }
                // The temporary compressed file is removed on failure as well, before the
                // remaining inputs are reported as failed.
                if (!TextUtils.isEmpty(uploadInfo.getCompressPath()) &&
                        !uploadInfo.getCompressPath().equals(uploadInfo.getFilePath2())) {
                    FileUtil.deleteFile(uploadInfo.getCompressPath());
                }
                notifyResult();
            }
        });
    }

    /**
     * Uses the shared index, so the reported path is the input currently being uploaded.
     */
    private void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        updateProgressListener.updateProgress(filePaths.get(index), currentSize, totalSize);
    }

    /**
     * Checks the file content by type, not by extension. Anything that is not JPG, PNG or GIF is
     * sent as image/jpeg.
     */
    private String getMimeType(String path) {
        String mimeType = "image/jpeg";
        if (FileTypeUtil.isJPG(BaseApplication.getApplication(), path)) {
            mimeType = "image/jpeg";
        } else if (FileTypeUtil.isPNG(BaseApplication.getApplication(), path)) {
            mimeType = "image/png";
        } else if (FileTypeUtil.isGif(BaseApplication.getApplication(), path)) {
            mimeType = "image/gif";
        }
        return mimeType;
    }

    /**
     * Writes compressPath on every return path. Whenever a step cannot proceed, that is the
     * original path, so uploadObject always has something to send.
     */
    private void compressImage(UploadInfo uploadInfo, boolean needCompress) {
        boolean isUri = UriUtil.isUri(uploadInfo.getFilePath2());
        File file = new File(uploadInfo.getFilePath2());
        if (isUri ? !UriUtil.isUri(uploadInfo.getFilePath2()) : !file.exists()) {
            uploadInfo.setCompressPath(uploadInfo.getFilePath2());
            return;
        }

        // GIFs are never decoded, because re-encoding through a Bitmap would keep only one frame.
        if (FileTypeUtil.isGif(BaseApplication.getApplication(), uploadInfo.getFilePath2())) {
            uploadInfo.setCompressPath(uploadInfo.getFilePath2());
            return;
        }
        Bitmap srcBmp;
        if (isUri) {
            if (UriUtil.isUriValid(BaseApplication.getApplication(), uploadInfo.getFilePath2())) {
                // Decoding is bounded to 1080x2340. When a bitmap is produced at all, an image
                // decoded at full resolution is never written back.
                srcBmp = ImageUtil.getBitmapFromUri(BaseApplication.getApplication(), Uri.parse(uploadInfo.getFilePath2()), 1080, 2340);
            } else {
                srcBmp = null;
            }
        } else {
            srcBmp = ImageUtil.getBitmapFromPath(uploadInfo.getFilePath2(), 1080, 2340);
        }
        if (srcBmp == null) {
            uploadInfo.setCompressPath(uploadInfo.getFilePath2());
            return;
        }

        File cacheParentFolder = new File(StoragePathUtil.getOssCompressDir(BaseApplication.getApplication()));
        if (!cacheParentFolder.exists()) {
            cacheParentFolder.mkdirs();
        } else {
            // A plain file sitting at the cache folder's path is deleted so the directory can be
            // created in its place.
            if (!cacheParentFolder.isDirectory()) {
                cacheParentFolder.delete();
                cacheParentFolder.mkdirs();
            }
        }
        if (!cacheParentFolder.exists()) {
            uploadInfo.setCompressPath(uploadInfo.getFilePath2());
            return;
        }

        // Hashing the path together with the current time gives each attempt its own file name, so
        // repeated uploads of one source do not collide. The original suffix is kept even when the
        // encoding changes.
        String md5 = MD5Util.encode(uploadInfo.getFilePath2() + "_" + System.currentTimeMillis());
        String suffix = FileUtil.getSuffix(uploadInfo.getFilePath2());
        String fileName = md5 + "." + suffix;
        KLog.d("OssHelper", "fileName: " + fileName);
        File compressFile = new File(cacheParentFolder.getAbsolutePath(), fileName);

        FileOutputStream bos = null;
        try {
            if (compressFile.exists()) {
                compressFile.delete();
            }
            compressFile.createNewFile();
            bos = new FileOutputStream(compressFile);
            // PNG output is kept when no compression was asked for or when the source is PNG.
            // Otherwise the image is written as JPEG at quality 100.
            if (!needCompress || FileTypeUtil.isPNG(BaseApplication.getApplication(), uploadInfo.getFilePath2())) {
                srcBmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            } else {
                srcBmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.flush();
            bos.close();
            uploadInfo.setCompressPath(compressFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            // After any write error the original path is used, and a partly written cache file may
            // remain.
            uploadInfo.setCompressPath(uploadInfo.getFilePath2());
        }
    }

    /**
     * onProgressSuccess fires after each upload. onResult fires once per run, with a null failed
     * list on full success or the failed paths otherwise.
     */
    public interface OssUploadListener {
        void onProgressSuccess(OssResultInfo resultInfo);

        void onResult(List<OssResultInfo> resultInfos, List<String> failedFilePaths);
    }

    public static class OssResultInfo {
        private String filePath;
        private String storageId;
        private String url;

        public OssResultInfo(String filePath, String storageId, String url) {
            this.filePath = filePath;
            this.storageId = storageId;
            this.url = url;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getStorageId() {
            return storageId;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class UploadInfo {
        private String filePath; // 原始路径
        /**
         * Set by uploadAt or compressImage before uploadObject runs. Equal to filePath whenever no
         * cache copy was written.
         */
        private String compressPath; // 压缩后存储路径（上传时在用的是这个）
        private boolean json;
        private OssKey ossKey;

        public String getFilePath2() {
            return filePath;
        }

        public String getCompressPath() {
            return compressPath;
        }

        public OssKey getOssKey() {
            return ossKey;
        }

        public void setJson(boolean json) {
            this.json = json;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setOssKey(OssKey ossKey) {
            this.ossKey = ossKey;
        }
    }
}

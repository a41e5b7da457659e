/*
 * Uploads a list of local image paths or content URIs to Alibaba Cloud OSS, one after another.
 * startUpload fetches OssInfo for the batch, with one OssKey per path. OssInfoCallback then calls
 * uploadAt(0), which may re-encode the image on an IO thread through CompressObserver before
 * putObject sends it. OssUploadCallback advances index until the last path, or stops the batch
 * with failUpload. The package-private fields are state shared with those callback classes, and
 * reset clears the in-flight handles and the current task.
 */
package com.synolor.common.oss;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.storage.homework.OssInfo;
import com.synolor.common.network.bean.reponse.storage.homework.OssKey;
import com.synolor.common.util.AppLog;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.BitmapUtil;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.HashUtil;
import com.synolor.framework.util.ImageTypeUtil;
import com.synolor.framework.util.UriChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阿里云OSS上传工具
 */
public class OssUploader {

    /**
     * 图片上传结果
     */
    public static class UploadResult {
        private String localPath;
        private String storageId;
        private String url;

        public UploadResult(String localPath, String storageId, String url) {
            this.localPath = localPath;
            this.storageId = storageId;
            this.url = url;
        }

        public String getLocalPath() {
            return localPath;
        }

        public String getStorageId() {
            return storageId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 上传进度回调
     */
    public interface UploadProgressListener {
        /**
         * 上传进度
         *
         * @param filePath 上传的文件路径
         * @param current  已上传大小
         * @param total    总大小
         */
        void onProgress(String filePath, long current, long total);
    }

    /**
     * 上传文件结果回调
     */
    public interface UploadListener {
        /**
         * 文件上传完成
         *
         * @param result 上传结果
         */
        void onFileUploaded(UploadResult result);

        /**
         * 所有文件上传完成
         *
         * @param successResults 成功的上传结果
         * @param failPaths      失败的文件路径
         */
        void onAllFinished(List<UploadResult> successResults, List<String> failPaths);
    }

    /**
     * Per-file state for the path being uploaded: the original path, the path actually sent, and
     * the OssKey that names the object and its server callback.
     */
    static class UploadTask {
        /**
         * 原图片路径，或者是Uri
         */
        private String sourcePath;
        /**
         * 处理过的临时路径，也是实际上传路径
         */
        private String uploadPath;
        private OssKey ossKey;

        public UploadTask() {
        }

        public void setSourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
        }

        public void setUploadPath(String uploadPath) {
            this.uploadPath = uploadPath;
        }

        public void setOssKey(OssKey ossKey) {
            this.ossKey = ossKey;
        }

        public String getSourcePath() {
            return sourcePath;
        }

        public OssKey getOssKey() {
            return ossKey;
        }

        public String getUploadPath() {
            return uploadPath;
        }
    }

    /**
     * When false on Android versions before Q, files go up unchanged; in every other case each
     * file goes through prepareImage.
     */
    private boolean compressEnabled;
    UploadListener listener;
    private UploadProgressListener progressListener;
    List<String> paths;
    /**
     * Successful results in upload order. They are cleared when new upload info arrives and on
     * cancel, but not by reset.
     */
    ArrayList<UploadResult> results = new ArrayList<>();
    /**
     * Position in paths of the file being uploaded; failUpload treats it and every later path as
     * failed.
     */
    int index;
    OssInfo ossInfo;
    UploadTask currentTask;
    private ApiSubscriber storageCall;
    /**
     * Non-null only while an image is being prepared. CompressObserver clears it on completion,
     * and cancel disposes it.
     */
    DisposableObserver<Integer> compressSubscriber;

    private OSSAsyncTask uploadTask;

    /**
     * Constructor.
     *
     * @param compressEnabled whether to compress images before uploading
     */
    public OssUploader(List<String> paths, boolean compressEnabled, UploadListener listener) {
        this.paths = paths;
        this.listener = listener;
        this.compressEnabled = compressEnabled;
    }

    /**
     * Drops the handles to the pending request, the preparation and the put. paths, results and
     * index are kept, so listeners can still read them.
     */
    final void reset() {
        storageCall = null;
        compressSubscriber = null;
        uploadTask = null;
        currentTask = null;
    }

    final void updateOssEndpoint() {
        OssClientManager.getInstance().initClient(ossInfo.getHost());
    }

    /**
     * Collects the paths from index to the end in their original order. With paths [a, b, c] and
     * index 1, the failed list is [b, c], passed alongside the results that succeeded before.
     */
    final void failUpload() {
        ArrayList<String> failPaths = new ArrayList<>();
        for (int i = paths.size() - 1; i >= index; i--) {
            failPaths.add(0, paths.get(i));
        }
        if (listener != null) {
            listener.onAllFinished(results, failPaths);
        }
        reset();
    }

    /**
     * Asks the server for upload info for paths.size() files. The subscriber is kept so cancel can
     * dispose the request.
     */
    public void startUpload() {
        Observable observable = ApiClient.getInstance().getApiService()
                .storageApi().fetchUploadInfo(null, paths.size(), true);
        OssInfoCallback callback = new OssInfoCallback(this);
        ApiClient.subscribe(observable, callback);
        storageCall = callback;
    }

    /**
     * Expects ossInfo to hold at least i + 1 keys, one per path.
     */
    void uploadAt(int i) {
        index = i;
        final OssKey ossKey = ossInfo.getOssKeyArrayList().get(i);
        String path = paths.get(i);
        String ext = FileUtils.getExtension(path);
        // The key gets the source extension, or jpg when there is none: key abc with photo.png
        // becomes abc.png. The OssKey object inside ossInfo is changed in place.
        if (!TextUtils.isEmpty(ext)) {
            ossKey.setKey(ossKey.getKey() + "." + ext);
        } else {
            ossKey.setKey(ossKey.getKey() + ".jpg");
        }
        currentTask = new UploadTask();
        currentTask.setSourcePath(path);
        currentTask.setOssKey(ossKey);

        // On Android Q and later, preparation runs even with compression off, and prepareImage
        // then writes the decoded image as PNG.
        if (!compressEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            currentTask.setUploadPath(path);
            putObject(currentTask);
        } else {
            // prepareImage runs on an IO thread, and the observer switches back to the main
            // thread, where CompressObserver calls putObject or failUpload.
            Observable<Integer> observable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                prepareImage(currentTask, compressEnabled);
                emitter.onComplete();
            });
            compressSubscriber = new CompressObserver(this);
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(compressSubscriber);
        }
    }

    void putObject(UploadTask task) {
        PutObjectRequest put;
        String path = task.getUploadPath();
        AppLog.debug("OssHelper", "path: " + path);
        // A path with a URI scheme is read fully into memory as bytes; a plain path is handed to
        // the SDK as a file.
        if (UriChecker.hasSchemeString(path)) {
            put = new PutObjectRequest(ossInfo.getBucket(), task.getOssKey().getKey(),
                    FileUtils.readUriBytes(BaseApplication.getApplication(), Uri.parse(path)));
        } else {
            put = new PutObjectRequest(ossInfo.getBucket(), task.getOssKey().getKey(), path);
        }
        ObjectMetadata objectMetadata = new ObjectMetadata();
        try {
            objectMetadata.setContentType(guessContentType(path));
            // If either header throws IOException, the request still goes out with whatever
            // metadata was already set.
            objectMetadata.setContentMD5(BinaryUtil.calculateBase64Md5(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(objectMetadata);

        // These OssKey values make OSS call the server after the put. The server's reply is the
        // body that OssUploadCallback parses.
        Map<String, String> callbackParam = new HashMap<>();
        callbackParam.put("callbackUrl", task.getOssKey().getCallbackUrl());
        callbackParam.put("callbackBodyType", task.getOssKey().getCallbackBodyType());
        callbackParam.put("callbackBody", task.getOssKey().getCallbackBody());
        put.setCallbackParam(callbackParam);

        if (progressListener != null) {
            // Progress is reported against the source path in paths, not the temporary upload
            // path.
            put.setProgressCallback((request, currentSize, totalSize) ->
                    progressListener.onProgress(paths.get(index), currentSize, totalSize));
        }

        uploadTask = OssClientManager.getInstance().getOssClient().asyncPutObject(put,
                new OssUploadCallback(this));
    }

    private void prepareImage(UploadTask task, boolean do_compress) {
        boolean isUri = UriChecker.hasSchemeString(task.getSourcePath());
        final File file = new File(task.getSourcePath());
        // A plain path whose file is missing is passed through unchanged, and the put handles it.
        if (isUri ? !UriChecker.hasSchemeString(task.getSourcePath()) : !file.exists()) {
            task.setUploadPath(task.getSourcePath());
            return;
        }
        //判断是不是GIF,如果是GIF,则不压缩处理，直接上传原图
        if (ImageTypeUtil.isGif(BaseApplication.getApplication(), task.getSourcePath())) {
            task.setUploadPath(task.getSourcePath());
            return;
        }
        Bitmap source;
        if (isUri) {
            if (!UriChecker.isReadable(BaseApplication.getApplication(), task.getSourcePath())) {
                source = null;
            } else {
                source = BitmapUtil.decodeUri(BaseApplication.getApplication(), Uri.parse(task.getSourcePath()));
            }
        } else {
            // Plain files are decoded with bounds of 1080 by 1920. URIs are decoded only when
            // readable, and an unreadable or undecodable image falls back to the source path.
            source = BitmapUtil.decodeFile(task.getSourcePath(), 1080, 1920);
        }
        if (source == null) {
            task.setUploadPath(task.getSourcePath());
            return;
        }

        long aClean = System.currentTimeMillis();
        File tempDir = new File(CacheDirs.getOssCompressDir(BaseApplication.getApplication()));
        // A non-directory at the cache location is deleted and replaced by a directory. If
        // creation still fails, the source is uploaded as is.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        } else {
            if (!tempDir.isDirectory()) {
                tempDir.delete();
                tempDir.mkdirs();
            }
        }

        if (!tempDir.exists()) {
            task.setUploadPath(task.getSourcePath());
            return;
        }

        // The name hashes the source path plus the current time, so repeated uploads of one image
        // get distinct temp files. It also keeps the source extension.
        String filePath = task.getSourcePath() + "_" + aClean;
        String fileName = HashUtil.hash(filePath) + "." +
                FileUtils.getExtension(task.getSourcePath());
        AppLog.debug("OssHelper", "fileName: " + fileName);

        File sourceFile = new File(tempDir.getAbsolutePath(), fileName);
        try {
            if (sourceFile.exists()) {
                sourceFile.delete();
            }
            sourceFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(sourceFile)) {
                // Only compression of a non-PNG image uses JPEG at quality 95; PNGs and
                // uncompressed images are written as lossless PNG.
                if (do_compress && !ImageTypeUtil.isPng(BaseApplication.getApplication(), task.getSourcePath())) {
                    source.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                } else {
                    source.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.flush();
                fos.close();
            }
            task.setUploadPath(sourceFile.getAbsolutePath());
        } catch (Exception e) {
            // Any failure while writing falls back to uploading the source path.
            e.printStackTrace();
            task.setUploadPath(task.getSourcePath());
        }
    }

    /**
     * 获取图片的Content-Type
     */
    private String guessContentType(String path) {
        // Checks for JPEG, then PNG, then GIF by content, and defaults to image/jpeg for anything
        // else.
        if (ImageTypeUtil.isJpeg(BaseApplication.getApplication(), path)) {
            return "image/jpeg";
        }
        if (ImageTypeUtil.isPng(BaseApplication.getApplication(), path)) {
            return "image/png";
        }
        if (ImageTypeUtil.isGif(BaseApplication.getApplication(), path)) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    public void setProgressListener(UploadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 取消所有正在上传的任务
     */
    public void cancel() {
        // Stops each stage that is still live: the info request, the preparation, then a put that
        // has not completed or been cancelled. index is left unchanged.
        ApiClient.dispose(storageCall);
        ApiClient.dispose(compressSubscriber);
        if (uploadTask != null && !uploadTask.isCompleted() && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }
        reset();
        results.clear();
    }
}

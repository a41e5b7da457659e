/*
 * Uploads a list of local files, content URIs or JSON strings to an OSS bucket one at a time. It
 * reports per-item progress, per-item success and a final split of successes and failures to a
 * listener. start() first fetches STS credentials for a folder, then initializes the shared
 * client, generates one object key and public URL per request, and calls uploadItem from index 0.
 * Each item may first pass through an RxJava preprocessing step (image compression, or a copy into
 * app storage) that writes currentDealData before uploadCurrentFile sends it. The success callback
 * starts the next index, so items upload strictly in sequence, and every failure path ends the
 * whole batch through notifyAllEnd.
 */
package com.syvatro.live.hq.oss.v2;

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
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.hq.network.bean.response.Credentials;
import com.synolor.common.hq.network.bean.response.OssStsVO;
import com.synolor.common.hq.network.retrofit.KRetrofitHq;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.util.KLog;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.FileTypeUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.ImageUtil;
import com.synolor.framework.util.MD5Util;
import com.synolor.framework.util.StoragePathUtil;
import com.synolor.framework.util.UriUtil;
import com.syvatro.live.hq.oss.HqOssInstance;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 总部oss上传工具类
 */
public class HqOssHelper {

    /**
     * 上传类型 - 图片压缩上传
     */
    public static final int UPLOAD_TYPE_IMAGE_COMPRESS = 0;
    /**
     * 上传类型 - 图片原图上传
     */
    public static final int UPLOAD_TYPE_IMAGE_ORIGINAL = 1;
    /**
     * 上传类型 - 音频上传
     */
    public static final int UPLOAD_TYPE_AUDIO = 2;
    /**
     * 上传类型 - 视频上传
     */
    public static final int UPLOAD_TYPE_VIDEO = 3;
    /**
     * 上传类型 - Json上传
     */
    public static final int UPLOAD_TYPE_JSON = 4;
    /**
     * 要上传的文件夹路径
     */
    private String folder;
    /**
     * 上传类型 - 图片、音频等
     */
    private int uploadType = UPLOAD_TYPE_IMAGE_COMPRESS;
    /**
     * 要上传的文件数据
     */
    private ArrayList<HqOssUploadRequestInfo> requestInfos;
    /**
     * 返回结果
     */
    private ArrayList<HqOssUploadResponseInfo> responseInfos;
    /**
     * 上传监听
     */
    private HqOssUploadListener listener;
    /**
     * 当前上传的文件索引
     */
    private int currentIndex;
    /**
     * 文件对应的oss key
     */
    private ArrayList<HqOssKey> objectKeys;
    /**
     * 文件处理后的路径
     */
    private String currentDealData;
    /**
     * 上次进度更新时间
     */
    private long lastProgressTime;
    /**
     * Oss数据返回
     */
    private OssStsVO ossStsVO;
    /**
     * Oss数据订阅
     */
    private BaseNewSubscriber<OssStsVO> stsSubscriber;
    /**
     * 文件预处理订阅
     */
    private DisposableObserver<Integer> preprocessObserver;
    /**
     * 文件上传任务
     */
    private OSSAsyncTask uploadTask;

    /**
     * Delegates with a null folder, so start() picks the default folder for the upload type.
     */
    public HqOssHelper(int uploadType, ArrayList<HqOssUploadRequestInfo> requestInfos,
                       HqOssUploadListener listener) {
        this(uploadType, requestInfos, listener, null);
    }

    /**
     * Builds one response entry per request, in the same order, copying data, sandbox flag and
     * tag. Lookups by currentIndex, and by position in deleteByTag, read both lists with the same
     * index, so the two lists must stay aligned.
     */
    public HqOssHelper(int uploadType, ArrayList<HqOssUploadRequestInfo> requestInfos,
                       HqOssUploadListener listener, String folder) {

        this.uploadType = uploadType;
        this.requestInfos = requestInfos;
        this.listener = listener;
        this.folder = folder;
        responseInfos = new ArrayList<>();

        // 根据requestInfos中的data获取对应的response items
        for(HqOssUploadRequestInfo info : requestInfos) {
            HqOssUploadResponseInfo responseInfo = new HqOssUploadResponseInfo();
            responseInfo.setData(info.getData());
            responseInfo.setInSandBox(info.isInSandBox());
            responseInfo.setTag(info.getTag());
            responseInfos.add(responseInfo);
        }
    }


    /**
     * Progress callback from the OSS SDK, throttled to at most one listener update per 100 ms. The
     * listener is not null-checked here because this callback is registered only when a listener
     * exists. lastProgressTime is reset to 0 before each file, so the first callback of a file
     * always passes; calls at t, t+50 and t+120 ms report at t and t+120 and drop t+50.
     */
    private void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        long currentTime = System.currentTimeMillis();
        // Limit each update to 100ms
        if(currentTime - lastProgressTime >= 100) {
            lastProgressTime = currentTime;
            // 更新当前进度
            HqOssUploadResponseInfo info = responseInfos.get(currentIndex);
            info.setCurrentSize(currentSize);
            info.setTotalSize(totalSize);
            // 通知监听
            listener.onEachProgress(info);
        }
    }

    /**
     * 通知上传完成
     */
    private void notifyAllEnd() {
        // Splits every response entry by isUploadSuccess, keeping request order, then hands both
        // lists to the listener.
        ArrayList<HqOssUploadResponseInfo> successList = new ArrayList<>();
        ArrayList<HqOssUploadResponseInfo> failedList = new ArrayList<>();
        for(HqOssUploadResponseInfo entry : responseInfos) {
            HqOssUploadResponseInfo response = entry;
            if(response.isUploadSuccess()) {
                successList.add(response);
            } else {
                failedList.add(response);
            }
        }
        if(listener != null) {
            listener.onAllEnd(successList, failedList);
        }

        // Clears only the subscriber, observer and task references. currentIndex, objectKeys and
        // the response entries keep their values.
        reset();
    }

    /**
     * Builds and starts the put request for currentIndex from currentDealData, which uploadItem or
     * the preprocessing step set just before. There are three request shapes: JSON sends the
     * string itself as the body, URI strings are read fully into memory, and plain paths are
     * handed to the SDK as a file path. Every early return goes through notifyAllEnd, so one bad
     * item ends the batch instead of skipping to the next.
     */
    private void uploadCurrentFile() {
        KLog.d("总部OSS上传工具类", "========== 开始上传文件到OSS ==========");
        KLog.d("总部OSS上传工具类", "当前上传索引: " + currentIndex);
        KLog.d("总部OSS上传工具类", "上传类型: " + uploadType);
        KLog.d("总部OSS上传工具类", "处理后的文件路径: " + currentDealData);
        HqOssUploadRequestInfo info = requestInfos.get(currentIndex);
        HqOssKey objectKey = objectKeys.get(currentIndex);
        KLog.d("总部OSS上传工具类", "原始文件路径: " + info.getData());
        KLog.d("总部OSS上传工具类", "是否在沙盒内: " + info.isInSandBox());
        // Falls back to the original request data when preprocessing left no path.
        if(TextUtils.isEmpty(currentDealData)) {
            currentDealData = info.getData();
            KLog.d("总部OSS上传工具类", "mCurrentDealData为空，使用原始路径: " + currentDealData);
        }

        // The shared client can be null when initOssClient returned early or hit an exception, and
        // then nothing can be sent.
        if(HqOssInstance.getInstance().getOSS() == null) {
            KLog.e("总部OSS上传工具类", "OSS客户端为null，无法上传", true);
            notifyAllEnd();
            return;
        }
        KLog.d("总部OSS上传工具类", "OSS客户端检查通过");

        String bucket = ossStsVO.getBucket();
        KLog.d("总部OSS上传工具类", "bucket: " + bucket);
        KLog.d("总部OSS上传工具类", "objectKey: " + objectKey.getKey());
        // The bucket comes from the STS response, and a put needs it, so an empty value ends the
        // batch.
        if(TextUtils.isEmpty(bucket)) {
            KLog.e("总部OSS上传工具类", "bucket为空，无法上传", true);
            notifyAllEnd();
            return;
        }

        PutObjectRequest request;

        if(uploadType == UPLOAD_TYPE_JSON) {
            KLog.d("总部OSS上传工具类", "上传JSON类型文件");
            // For JSON the data field holds the JSON text rather than a path, so its bytes form
            // the object body. getBytes() uses the platform default charset.
            request = new PutObjectRequest(bucket, objectKey.getKey(), currentDealData.getBytes());
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType("application/json");
            request.setMetadata(objectMetadata);
        } else {
            //初始化PutObjectRequest请求
            KLog.d("总部OSS上传工具类", "上传文件类型，检查文件是否存在");
            boolean isUriType = UriUtil.isUri(currentDealData);
            KLog.d("总部OSS上传工具类", "是否为URI: " + isUriType);
            if(isUriType) {
                KLog.d("总部OSS上传工具类", "使用URI方式上传");
                try {
                    // The whole content is loaded into memory. A null result, an empty array or
                    // any thrown exception all count as failure and end the batch.
                    byte[] fileData = FileUtil.getByteFromUri(BaseApplication.getApplication(), Uri.parse(currentDealData));
                    if(fileData == null || fileData.length == 0) {
                        KLog.e("总部OSS上传工具类", "从URI读取文件数据失败或数据为空", true);
                        notifyAllEnd();
                        return;
                    }
                    KLog.d("总部OSS上传工具类", "从URI读取文件数据成功，大小: " + fileData.length + " bytes");
                    request = new PutObjectRequest(bucket, objectKey.getKey(), fileData);
                } catch (Exception e) {
                    KLog.e("总部OSS上传工具类", "从URI读取文件数据异常", true);
                    KLog.throwable("总部OSS上传工具类", e, true);
                    notifyAllEnd();
                    return;
                }
            } else {
                KLog.d("总部OSS上传工具类", "使用文件路径方式上传");
                File file = new File(currentDealData);
                // Missing files are caught here, before the SDK is given the path.
                if(!file.exists()) {
                    KLog.e("总部OSS上传工具类", "文件不存在: " + currentDealData, true);
                    notifyAllEnd();
                    return;
                }
                KLog.d("总部OSS上传工具类", "文件存在，大小: " + file.length() + " bytes");
                request = new PutObjectRequest(bucket, objectKey.getKey(), currentDealData);
            }
            // Metadata errors are only logged. The request still goes out with whatever fields
            // were set before the exception, possibly none.
            ObjectMetadata objectMetadata = new ObjectMetadata();
            try {
                String contentType = getMimeType(currentDealData);
                KLog.d("总部OSS上传工具类", "文件ContentType: " + contentType);
                objectMetadata.setContentType(contentType);
                // The Base64 MD5 is computed from currentDealData and set as the Content-MD5
                // header value.
                String md5 = BinaryUtil.calculateBase64Md5(currentDealData);
                KLog.d("总部OSS上传工具类", "文件MD5: " + md5);
                objectMetadata.setContentMD5(md5);
            } catch (Exception e) {
                KLog.e("总部OSS上传工具类", "设置文件元数据异常", true);
                KLog.throwable("总部OSS上传工具类", "new ContentMD5 " + currentDealData, e, false);
            }
            request.setMetadata(objectMetadata);
        }

        KLog.d("总部OSS上传工具类", "PutObjectRequest创建完成，准备开始上传");

        if(listener != null) {
            // 设置上传进度回调
            lastProgressTime = 0;
            request.setProgressCallback((request1, currentSize, totalSize) -> {
                onUploadProgress(request1, currentSize, totalSize);
            });
        }

        try {
            // asyncPutObject returns at once and the callbacks run later. The returned task is
            // kept so cancel() can stop an upload in flight.
            uploadTask = HqOssInstance.getInstance().getOSS().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    KLog.e("总部OSS上传工具类", "========== 文件上传失败 ==========", true);
                    KLog.e("总部OSS上传工具类", "bucket: " + bucket, true);
                    KLog.e("总部OSS上传工具类", "objectKey: " + objectKey.getKey(), true);
                    
                    if(clientException != null) {
                        KLog.e("总部OSS上传工具类", "ClientException - 本地异常", true);
                        KLog.e("总部OSS上传工具类", "ClientException message: " + clientException.getMessage(), true);
                        KLog.e("总部OSS上传工具类", "ClientException cause: " + (clientException.getCause() != null ? clientException.getCause().getMessage() : "null"), true);
                        KLog.throwable("总部OSS上传工具类", clientException, true);
                    }
                    if(serviceException != null) {
                        KLog.e("总部OSS上传工具类", "ServiceException - 服务异常", true);
                        KLog.e("总部OSS上传工具类", "ServiceException code: " + serviceException.getErrorCode(), true);
                        KLog.e("总部OSS上传工具类", "ServiceException message: " + serviceException.getMessage(), true);
                        KLog.e("总部OSS上传工具类", "ServiceException requestId: " + serviceException.getRequestId(), true);
                        KLog.e("总部OSS上传工具类", "ServiceException hostId: " + serviceException.getHostId(), true);
                        KLog.e("总部OSS上传工具类", "ServiceException rawMessage: " + serviceException.getRawMessage(), true);
                        KLog.e("总部OSS上传工具类", "ServiceException toString: " + serviceException.toString(), true);
                    }
                    if(clientException == null && serviceException == null) {
                        KLog.e("总部OSS上传工具类", "上传失败但异常信息为空", true);
                    }
                    // A failure on any one file ends the batch; later items are never attempted.
                    notifyAllEnd();
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    KLog.d("总部OSS上传工具类", "========== 文件上传成功 ==========");
                    KLog.d("总部OSS上传工具类", "bucket: " + bucket);
                    KLog.d("总部OSS上传工具类", "objectKey: " + objectKey.getKey());
                    if(result != null) {
                        KLog.d("总部OSS上传工具类", "ETag: " + result.getETag());
                        KLog.d("总部OSS上传工具类", "RequestId: " + result.getRequestId());
                    }

                    HqOssUploadResponseInfo info = responseInfos.get(currentIndex);
                    // 如果不相同，则存在临时处理过的文件，上传完毕删除
                    if(!currentDealData.equals(info.getData())) {
                        KLog.d("总部OSS上传工具类", "删除临时处理文件: " + currentDealData);
                        FileUtil.deleteFile(currentDealData);
                    }

                    try {
                        // This URL already carries the suffix appended in uploadItem.
                        String url = objectKey.getUrl();
                        KLog.d("总部OSS上传工具类", "上传成功，文件URL: " + url);
                        info.setUrl(url);
                        if(listener != null) {
                            listener.onEachSuccess(info);
                        }
                        // Starting the next item from inside this callback is what keeps uploads
                        // sequential. With 3 requests, success at index 1 calls uploadItem(2), and
                        // success at index 2 ends the batch.
                        if(currentIndex >= requestInfos.size() - 1) {
                            // 所有文件上传完成
                            KLog.d("总部OSS上传工具类", "所有文件上传完成");
                            notifyAllEnd();
                        } else {
                            // 上传下一个
                            KLog.d("总部OSS上传工具类", "继续上传下一个文件");
                            uploadItem(currentIndex + 1);
                        }
                    } catch (Exception e) {
                        KLog.e("总部OSS上传工具类", "处理上传成功结果异常", true);
                        KLog.throwable("总部OSS上传工具类", e, true);
                        notifyAllEnd();
                    }
                }
            });
            KLog.d("总部OSS上传工具类", "异步上传任务已启动");
        } catch(Exception e) {
            KLog.e("总部OSS上传工具类", "启动上传任务异常", true);
            KLog.throwable("总部OSS上传工具类", e, true);
            notifyAllEnd();
        }
    }

    /**
     * 开始上传单个文件
     */
    private void uploadItem(int pos) {

        // Set first, so the progress and success callbacks for this item read the right entries.
        currentIndex = pos;

        HqOssUploadRequestInfo info = requestInfos.get(pos);

        // Deleted items are skipped by recursion. With 4 items where 1 and 2 are deleted,
        // uploadItem(1) calls uploadItem(2), which calls uploadItem(3). If the last item is
        // deleted, the batch ends without it.
        if(info.isDelete()) {
            // 如果已删除，直接跳到下一个
            if(currentIndex >= requestInfos.size() - 1) {
                // 所有文件上传完成
                notifyAllEnd();
            } else {
                // 上传下一个
                uploadItem(currentIndex + 1);
            }
            return;
        }

        // 获取当前文件的objectKey
        HqOssKey objectKey = objectKeys.get(pos);

        // 指定要上传的文件类型（如：.png,.jpg,.mp3,.mp4）
        if(shouldAppendSuffix()) {
            // Keys are generated without an extension, so the source suffix is appended here and
            // the URL rebuilt from the new key. A key "dir/<uuid>" for data ending in ".png"
            // becomes "dir/<uuid>.png". The HqOssKey in objectKeys is changed in place.
            String suffix = FileUtil.getSuffix(info.getData());
            if(!TextUtils.isEmpty(suffix)) {
                // 获取到后缀名，追加到objectKey上
                objectKey.setKey(objectKey.getKey() + "." + suffix);
                objectKey.setUrl(buildFileUrl(objectKey.getKey()));
            } else {
                // 后缀名为空获取不到，则根据已知类型指定
                switch(uploadType) {
                    case UPLOAD_TYPE_VIDEO:
                        objectKey.setKey(objectKey.getKey() + ".mp4");
                        objectKey.setUrl(buildFileUrl(objectKey.getKey()));
                        break;
                    case UPLOAD_TYPE_IMAGE_COMPRESS:
                    case UPLOAD_TYPE_IMAGE_ORIGINAL:
                        objectKey.setKey(objectKey.getKey() + ".jpg");
                        objectKey.setUrl(buildFileUrl(objectKey.getKey()));
                        break;
                    case UPLOAD_TYPE_AUDIO:
                        objectKey.setKey(objectKey.getKey() + ".mp3");
                        objectKey.setUrl(buildFileUrl(objectKey.getKey()));
                        break;
                }
            }
        }

        // Compressed images always go through async compression. JSON is sent directly. Original
        // images, video and audio are sent directly when the file is in the sandbox or the device
        // is below Android 10; otherwise they are first copied into app storage.
        switch(uploadType) {
            case UPLOAD_TYPE_IMAGE_COMPRESS:
                // 处理压缩、复制文件后上传
                compressImageAsync(info.getData(), info.isInSandBox());
                break;
            case UPLOAD_TYPE_IMAGE_ORIGINAL:
            case UPLOAD_TYPE_VIDEO:
            case UPLOAD_TYPE_AUDIO:

                // 判断是否需要复制处理
                if(info.isInSandBox() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    currentDealData = info.getData();
                    uploadCurrentFile();
                } else {
                    // 需要处理复制后上传
                    copyFileAsync(info.getData(), info.isInSandBox());
                }
                break;
            case UPLOAD_TYPE_JSON:
                currentDealData = info.getData();
                uploadCurrentFile();
                break;
        }
    }

    /**
     * 构建文件URL
     * @param objectKey oss对象key
     * @return 文件URL
     */
    private String buildFileUrl(String objectKey) {
        // Chooses the public URL in three steps. A custom domain is joined to the key with exactly
        // one slash, so domain "D" or "D/" with key "k.jpg" both give "D/k.jpg". Otherwise a
        // bucket host is built from bucket and region. With no bucket, the bare key is returned.
        // ossStsVO must already be set, which holds because this is only reached after a
        // successful STS response.
        KLog.d("总部OSS上传工具类", "构建文件URL, objectKey: " + objectKey);
        String selfDomain = ossStsVO.getSelfDomain();
        KLog.d("总部OSS上传工具类", "selfDomain: " + selfDomain);
        // 优先使用自有域名
        if(!TextUtils.isEmpty(selfDomain)) {
            String url;
            if(!selfDomain.endsWith("/")) {
                url = selfDomain + "/" + objectKey;
            } else {
                url = selfDomain + objectKey;
            }
            KLog.d("总部OSS上传工具类", "使用自有域名构建URL: " + url);
            return url;
        }
        
        // 根据bucket和region构建OSS域名
        String bucket = ossStsVO.getBucket();
        String region = ossStsVO.getRegion();
        KLog.d("总部OSS上传工具类", "bucket: " + bucket + ", region: " + region);
        if(TextUtils.isEmpty(region)) {
            // A missing region gets a fixed default so the host can still be formed.
            region = "cn-shenzhen";
            KLog.d("总部OSS上传工具类", "region为空，使用默认值: " + region);
        }
        if(!TextUtils.isEmpty(bucket)) {
            // The URL is the bucket name as subdomain, the region in the service host, then the
            // key after a single slash.
            String url = "https://" + bucket + ".oss-" + region + ".aliyuncs.com/" + objectKey;
            KLog.d("总部OSS上传工具类", "使用OSS默认域名构建URL: " + url);
            return url;
        }
        
        // 如果都获取不到，返回objectKey
        KLog.e("总部OSS上传工具类", "bucket为空，无法构建URL，返回objectKey", true);
        // Without a bucket there is no host, so callers get a relative key instead of a full URL.
        return objectKey;
    }

    /**
     * Drops references only, without disposing or cancelling; cancel() does those steps before
     * calling this.
     */
    private void reset() {
        stsSubscriber = null;
        preprocessObserver = null;
        uploadTask = null;
    }

    /**
     * 异步压缩图片文件
     */
    private void compressImageAsync(final String data, final boolean isInSandBox) {

        // compressImage runs on the io scheduler and sets currentDealData before completing.
        // Because of observeOn, onComplete, and therefore uploadCurrentFile, runs on the main
        // thread. An exception thrown inside compressImage reaches onError and ends the batch.
        Observable<Integer> observable = Observable.create(emitter -> compressImage(data, isInSandBox, emitter));
        preprocessObserver = new DisposableObserver<Integer>() {

            @Override
            public void onComplete() {
                // Cleared before the upload starts, so cancel() does not try to dispose an
                // observer whose work is done.
                preprocessObserver = null;
                uploadCurrentFile();
            }

            @Override
            public void onError(Throwable e) {
                KLog.throwable("总部OSS上传工具类", e, true);
                notifyAllEnd();
            }

            // compressImage never emits items, only completion or an error, so nothing happens
            // here.
            @Override
            public void onNext(Integer o) {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(preprocessObserver);
    }

    /**
     * 异步复制文件
     */
    private void copyFileAsync(final String data, final boolean isInSandBox) {
        // Same pattern as compressImageAsync, with copyFileToApp as the io-thread work.
        KLog.d("总部OSS上传工具类", "========== 开始复制文件 ==========");
        KLog.d("总部OSS上传工具类", "源文件路径: " + data);
        Observable<Integer> observable = Observable.create(emitter -> copyFileToApp(data, isInSandBox, emitter));
        preprocessObserver = new DisposableObserver<Integer>() {

            @Override
            public void onComplete() {
                preprocessObserver = null;
                uploadCurrentFile();
            }

            @Override
            public void onError(Throwable e) {
                KLog.throwable("总部OSS上传工具类", e, true);
                notifyAllEnd();
            }

            @Override
            public void onNext(Integer o) {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(preprocessObserver);
    }

    /**
     * 生成OSS objectKey列表
     * <p>
     * 生成规则：filePath/UUID
     */
    private void generateObjectKeys() {
        // Creates one key per request, including deleted ones, so objectKeys stays index-aligned
        // with requestInfos. The UUID loses its hyphens, leaving 32 hex characters after the
        // folder. A filePath "x/y" becomes "x/y/" plus the UUID. A null or empty filePath becomes
        // "/", and the leading slash is then stripped, leaving the bare UUID.
        KLog.d("总部OSS上传工具类", "========== 开始生成OSS Key列表 ==========");
        objectKeys = new ArrayList<>();
        String filePath = ossStsVO.getFilePath();
        KLog.d("总部OSS上传工具类", "原始filePath: " + filePath);
        if(TextUtils.isEmpty(filePath)) {
            KLog.d("总部OSS上传工具类", "filePath为空，使用空字符串");
            filePath = "";
        }
        if(!filePath.endsWith("/")) {
            filePath = filePath + "/";
            KLog.d("总部OSS上传工具类", "filePath不以/结尾，添加/: " + filePath);
        }
        KLog.d("总部OSS上传工具类", "最终filePath: " + filePath);
        KLog.d("总部OSS上传工具类", "待上传文件数量: " + requestInfos.size());
        
        for(int i = 0; i < requestInfos.size(); i++) {
            HqOssUploadRequestInfo info = requestInfos.get(i);
            String uuid = UUID.randomUUID().toString().replace("-", "");
            String objectKeyStr = filePath + uuid;
            // 避免filePath传的是 /，导致objectKey开头有 /
            if(!TextUtils.isEmpty(objectKeyStr) && objectKeyStr.startsWith("/")) {
                objectKeyStr = objectKeyStr.substring(1);
                KLog.d("总部OSS上传工具类", "移除objectKey开头的/，修正后: " + objectKeyStr);
            }
            
            KLog.d("总部OSS上传工具类", "文件[" + i + "] 原始路径: " + info.getData());
            KLog.d("总部OSS上传工具类", "文件[" + i + "] 生成objectKey: " + objectKeyStr);
            
            // 构建文件URL
            String fileUrl = buildFileUrl(objectKeyStr);
            KLog.d("总部OSS上传工具类", "文件[" + i + "] 构建URL: " + fileUrl);
            
            // This URL has no suffix yet; uploadItem replaces both key and URL when it appends
            // one.
            HqOssKey key = new HqOssKey(objectKeyStr, fileUrl);
            objectKeys.add(key);
        }
        
        KLog.d("总部OSS上传工具类", "OSS Key列表生成完成，共 " + objectKeys.size() + " 个");
    }

    /**
     * Unknown types stay application/octet-stream. Images default to JPEG unless FileTypeUtil
     * detects PNG or GIF; the JPG branch only keeps the default. Audio and video use
     * FileTypeUtil's mapping and fall back to a fixed MIME type when it returns null.
     */
    private String getMimeType(String filePath) {
        String contentType = "application/octet-stream";
        switch(uploadType) {
            case UPLOAD_TYPE_JSON:
                contentType = "application/json";
                break;
            case UPLOAD_TYPE_AUDIO:
                contentType = FileTypeUtil.getMimeTypeForFile(filePath);
                if(contentType == null) {
                    contentType = "audio/mpeg";
                }
                break;
            case UPLOAD_TYPE_IMAGE_COMPRESS:
            case UPLOAD_TYPE_IMAGE_ORIGINAL:
                contentType = "image/jpeg";
                if(FileTypeUtil.isJPG(BaseApplication.getApplication(), filePath)) {
                    contentType = "image/jpeg";
                } else if(FileTypeUtil.isPNG(BaseApplication.getApplication(), filePath)) {
                    contentType = "image/png";
                } else if(FileTypeUtil.isGif(BaseApplication.getApplication(), filePath)) {
                    contentType = "image/gif";
                }
                break;
            case UPLOAD_TYPE_VIDEO:
                contentType = FileTypeUtil.getMimeTypeForFile(filePath);
                if(contentType == null) {
                    contentType = "video/mpeg";
                }
                break;
        }

        return contentType;
    }

    /**
     * 初始化Oss客户端
     */
    private void initOssClient() {
        KLog.d("总部OSS上传工具类", "========== 开始初始化OSS客户端 ==========");
        
        // Repeats the checks onNewSuccess already made. Returning here leaves the client as it
        // was, and uploadCurrentFile's null-client check ends the batch.
        if(ossStsVO == null || ossStsVO.getAssumeRoleResponse() == null
                || ossStsVO.getAssumeRoleResponse().getCredentials() == null) {
            KLog.e("总部OSS上传工具类", "初始化OSS失败: mOssStsVO数据不完整", true);
            return;
        }

        String appServer = ossStsVO.getAppServer();
        String region = ossStsVO.getRegion();
        String bucket = ossStsVO.getBucket();

        KLog.d("总部OSS上传工具类", "appServer: " + appServer);
        KLog.d("总部OSS上传工具类", "region: " + region);
        KLog.d("总部OSS上传工具类", "bucket: " + bucket);

        String endpoint;
        // 优先使用接口返回的region字段
        if(!TextUtils.isEmpty(region)) {
            // 如果region已经包含完整的endpoint格式，直接使用
            if(region.startsWith("oss-")) {
                endpoint = "https://" + region + ".aliyuncs.com";
            } else {
                // 如果只是区域名，拼接成完整endpoint
                endpoint = "https://oss-cn-" + region + ".aliyuncs.com";
            }
            KLog.d("总部OSS上传工具类", "从接口获取到 region: " + region + ", endpoint: " + endpoint);
        } else {
            // 如果接口没返回region，使用默认值
            endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
            KLog.d("总部OSS上传工具类", "使用默认 endpoint: " + endpoint);
        }
        KLog.d("总部OSS上传工具类", "最终endpoint: " + endpoint);
        KLog.d("总部OSS上传工具类", "bucket: " + bucket);
        
        try {
            // Exceptions from client setup are only logged; upload proceeds, and uploadCurrentFile
            // then checks whether a client exists.
            HqOssInstance.getInstance().initOssIfNecessary(endpoint, ossStsVO.getAssumeRoleResponse().getCredentials());
            if(HqOssInstance.getInstance().getOSS() == null) {
                KLog.e("总部OSS上传工具类", "初始化OSS失败: OSS客户端为null", true);
            } else {
                KLog.d("总部OSS上传工具类", "OSS客户端初始化成功");
            }
        } catch(Exception e) {
            KLog.e("总部OSS上传工具类", "初始化OSS异常", true);
            KLog.throwable("总部OSS上传工具类", e, true);
        }
    }

    /**
     * JSON objects keep their bare key; every other upload type gets a file extension.
     */
    private boolean shouldAppendSuffix() {
        return uploadType != UPLOAD_TYPE_JSON;
    }

    /**
     * 压缩图片
     * 按分辨率缩放后保存到压缩目录
     */
    private void compressImage(String data, boolean inSandBox, ObservableEmitter emitter) throws Exception {

        // Non-GIF images are decoded within the 1080 by 2340 limits passed to ImageUtil and saved
        // as a new file in the compress directory. When no saved path results (a GIF, or a decode
        // or save failure), the same sandbox and Android 10 rule as uploadItem decides between the
        // original data and a copy. The output name is the MD5 of the data plus the current time,
        // plus the source suffix, so two uploads of one source get different names.
        boolean isUriType = UriUtil.isUri(data);
        String compressImagePath = null;
        // 创建压缩路径文件夹
        String dir = StoragePathUtil.getOssCompressDir(BaseApplication.getApplication());
        // 获取输出文件名与路径
        String fileName = MD5Util.encode(data + "_" + System.currentTimeMillis()) + "." + FileUtil.getSuffix(data);
        String outputPath = dir + fileName;
        // 动图不压缩，只是做temp复制
        if(!FileTypeUtil.isGif(BaseApplication.getApplication(), data)) {
            Bitmap bitmap;
            // URI decoding is used only when the URI is also valid; otherwise the string is
            // decoded as a file path.
            if(isUriType && UriUtil.isUriValid(BaseApplication.getApplication(), data)) {
                bitmap = ImageUtil.getBitmapFromUri(BaseApplication.getApplication(), Uri.parse(data),
                        1080, 2340);
            } else {
                bitmap = ImageUtil.getBitmapFromPath(data, 1080, 2340);
            }
            if(bitmap != null) {
                compressImagePath = FileUtil.saveImage(bitmap, dir, fileName);
            }
        }

        if(!TextUtils.isEmpty(compressImagePath)) {
            currentDealData = compressImagePath;
        } else {
            // 判断是否为沙盒 内部文件，或者系统版本小于安卓10，直接上传，大于安卓10，沙盒外的文件，做复制处理
            if(inSandBox || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                currentDealData = data;
            } else {
                // 未压缩（动图或压缩失败）时复制文件
                if(FileUtil.copyOutFileToApp(BaseApplication.getApplication(), data, outputPath)) {
                    currentDealData = outputPath;
                } else {
                    // 如果复制失败，直接用原地址
                    currentDealData = data;
                }
            }
        }
        // currentDealData is written before completion, so the main-thread onComplete sees the
        // final path.
        emitter.onComplete();
    }

    /**
     * 复制文件到应用内部文件
     * 用于安卓10以上的系统
     */
    private void copyFileToApp(String data, boolean inSandBox, ObservableEmitter emitter) throws Exception {

        // 创建压缩路径文件夹
        String copyVideoPath = null;
        // Copies into the compress directory under an MD5-plus-timestamp name that keeps the
        // source suffix. uploadItem calls this only when the file is outside the sandbox on
        // Android 10 or later, so from there the copy branch is the one taken.
        String dir = StoragePathUtil.getOssCompressDir(BaseApplication.getApplication());
        String outputPath = dir + MD5Util.encode(data + "_" + System.currentTimeMillis()) + "." + FileUtil.getSuffix(data);
        KLog.d("总部OSS上传工具类", "目标文件路径: " + outputPath);
        
        // 判断是否为沙盒 内部文件，或者系统版本小于安卓10，直接上传，大于安卓10，沙盒外的文件，做复制处理
        if(!inSandBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            KLog.d("总部OSS上传工具类", "开始复制文件到应用内部存储");
            if(FileUtil.copyOutFileToApp(BaseApplication.getApplication(), data, outputPath)) {
                copyVideoPath = outputPath;
                File copyFile = new File(outputPath);
                KLog.d("总部OSS上传工具类", "文件复制成功，目标文件大小: " + (copyFile.exists() ? copyFile.length() : 0) + " bytes");
            } else {
                KLog.e("总部OSS上传工具类", "文件复制失败，使用原始路径", true);
            }
        } else {
            KLog.d("总部OSS上传工具类", "沙盒内文件，不需要复制");
        }


        // A failed copy leaves copyVideoPath null, and the original data is uploaded instead.
        if(!TextUtils.isEmpty(copyVideoPath)) {
            currentDealData = copyVideoPath;
        } else {
            currentDealData = data;
        }
        emitter.onComplete();
    }


    /**
     * 取消上传
     */
    public void cancel() {
        // Stops whichever stage is running: the STS request, the preprocessing observer or the
        // upload task. reset() then nulls stsSubscriber, so a late STS response fails the identity
        // check in its callback and is ignored. cancel() itself never calls notifyAllEnd.
        if(stsSubscriber != null) {
            KRetrofitHq.unsubscriber(stsSubscriber);
        }
        if(preprocessObserver != null && !preprocessObserver.isDisposed()) {
            preprocessObserver.dispose();
        }
        // Only a task that is still running is cancelled; finished or already-cancelled tasks are
        // left alone.
        if(uploadTask != null && !uploadTask.isCompleted() && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }

        reset();
    }

    /**
     * 根据tag把对应的文件标记为删除，上传时会跳过已删除的文件
     *
     * @return 是否找到并标记了对应的文件
     */
    public boolean deleteByTag(Object tag) {
        // Marks only the first request whose tag equals the argument, plus the response at the
        // same index. uploadItem checks the flag when it reaches an index, so marking only affects
        // items not yet started. A null argument returns false, and entries with a null tag never
        // match.
        if(tag == null) {
            return false;
        }
        for(HqOssUploadRequestInfo item : requestInfos) {
            if(item.getTag() != null && item.getTag().equals(tag)) {
                item.setDelete(true);
                int requestPos = requestInfos.indexOf(item);
                responseInfos.get(requestPos).setDelete(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 开始上传
     */
    public void start() {
        KLog.d("总部OSS上传工具类", "========== HqOssHelper 开始上传 ==========");
        KLog.d("总部OSS上传工具类", "上传类型: " + uploadType);
        KLog.d("总部OSS上传工具类", "待上传文件数量: " + requestInfos.size());
        
        // 获取对应type的folder
        String sendFolder = folder;
        // An explicit folder wins. Otherwise each type maps to its own default folder, and an
        // unknown type falls to the generic file folder.
        if(TextUtils.isEmpty(sendFolder)) {
            // 如果没有指定folder，根据uploadType获取默认值
            switch(uploadType) {
                case UPLOAD_TYPE_IMAGE_COMPRESS:
                case UPLOAD_TYPE_IMAGE_ORIGINAL:
                    sendFolder = "/app/sample/android/image";
                    break;
                case UPLOAD_TYPE_AUDIO:
                    sendFolder = "/app/sample/android/audio";
                    break;
                case UPLOAD_TYPE_VIDEO:
                    sendFolder = "/app/sample/android/video";
                    break;
                case UPLOAD_TYPE_JSON:
                    sendFolder = "/app/sample/android/json";
                    break;
                default:
                    sendFolder = "/app/sample/android/file";
                    break;
            }
            KLog.d("总部OSS上传工具类", "未指定folder，使用默认folder: " + sendFolder);
        } else {
            KLog.d("总部OSS上传工具类", "使用指定的folder: " + sendFolder);
        }
        // 获取用户token
        String token = AccountManager.getInstance().getLoginToken();
        // Without a login token the STS call cannot be made, so the batch ends at once through
        // notifyAllEnd.
        if(TextUtils.isEmpty(token)) {
            KLog.e("总部OSS上传工具类", "获取OSS STS凭证失败: 用户未登录", true);
            notifyAllEnd();
            return;
        }
        KLog.d("总部OSS上传工具类", "用户token获取成功，长度: " + (token != null ? token.length() : 0));
        // The subscriber is stored so cancel() can unsubscribe it, and so each callback can check
        // that it still belongs to the current request.
        KLog.d("总部OSS上传工具类", "开始调用getOssSts接口，folder: " + sendFolder);
        // 获取oss信息
        stsSubscriber = KRetrofitHq.subscriberNew(
                KRetrofitHq.getInstance().getHqXiaoHttpsService().getOralEvaluationApi().getOssSts(token, sendFolder),
                new BaseNewSubscriber<OssStsVO>() {
                    @Override
                    public void onNewSuccess(OssStsVO result) {
                        // 判断是否为取消的请求
                        if (this != stsSubscriber) {
                            // Reached after cancel() or a later start() has replaced
                            // stsSubscriber; the stale response is dropped without notifying the
                            // listener.
                            return;
                        }
                        // Stored before anything else, because initOssClient, generateObjectKeys
                        // and buildFileUrl all read ossStsVO.
                        ossStsVO = result;

                        KLog.d("总部OSS上传工具类", "========== 获取OSS STS凭证成功 ==========");
                        KLog.d("总部OSS上传工具类", "appServer: " + (ossStsVO != null ? ossStsVO.getAppServer() : "null"));
                        KLog.d("总部OSS上传工具类", "bucket: " + (ossStsVO != null ? ossStsVO.getBucket() : "null"));
                        KLog.d("总部OSS上传工具类", "region: " + (ossStsVO != null ? ossStsVO.getRegion() : "null"));
                        KLog.d("总部OSS上传工具类", "filePath: " + (ossStsVO != null ? ossStsVO.getFilePath() : "null"));
                        KLog.d("总部OSS上传工具类", "selfDomain: " + (ossStsVO != null ? ossStsVO.getSelfDomain() : "null"));
                        if (ossStsVO != null && ossStsVO.getAssumeRoleResponse() != null
                                && ossStsVO.getAssumeRoleResponse().getCredentials() != null) {
                            Credentials credentials = ossStsVO.getAssumeRoleResponse().getCredentials();
                            KLog.d("总部OSS上传工具类", "credentials.accessKeyId: " + (credentials.getAccessKeyId() != null ? credentials.getAccessKeyId().substring(0, Math.min(10, credentials.getAccessKeyId().length())) + "..." : "null"));
                            KLog.d("总部OSS上传工具类", "credentials.accessKeySecret: " + (credentials.getAccessKeySecret() != null ? "***" : "null"));
                            KLog.d("总部OSS上传工具类", "credentials.securityToken: " + (credentials.getSecurityToken() != null ? credentials.getSecurityToken().substring(0, Math.min(20, credentials.getSecurityToken().length())) + "..." : "null"));
                            KLog.d("总部OSS上传工具类", "credentials.expiration: " + credentials.getExpiration());

                            // The order matters: the client must exist before any put, and
                            // objectKeys must be filled before uploadItem reads it.
                            initOssClient();
                            generateObjectKeys();
                            uploadItem(0);
                            return;
                        }

                        KLog.e("总部OSS上传工具类", "获取OSS STS凭证失败，返回数据为空", true);
                        KLog.e("总部OSS上传工具类", "mOssStsVO == null: " + (ossStsVO == null));
                        if (ossStsVO != null) {
                            KLog.e("总部OSS上传工具类", "assumeRoleResponse == null: " + (ossStsVO.getAssumeRoleResponse() == null));
                            if (ossStsVO.getAssumeRoleResponse() != null) {
                                KLog.e("总部OSS上传工具类", "credentials == null: " + (ossStsVO.getAssumeRoleResponse().getCredentials() == null));
                            }
                        }
                        // Incomplete STS data ends the batch without any upload.
                        notifyAllEnd();
                    }

                    @Override
                    public void onNewFailed(int errorCode, String errorMsg, OssStsVO result, boolean showWarn) {
                        // 判断是否为取消的请求
                        if (this != stsSubscriber) {
                            // Same stale-request check as in onNewSuccess.
                            return;
                        }
                        KLog.e("总部OSS上传工具类", "获取OSS STS凭证失败: " + errorMsg, true);
                        // An STS failure ends the batch before any key is generated or file
                        // touched.
                        notifyAllEnd();
                    }
                });
    }
}

/*
 * Uploads a batch of files or JSON strings to OSS one item at a time. start() first fetches one
 * key per item from the server. uploadItem then prepares each item by compressing it, copying it
 * into the app sandbox or using it as-is, and hands it to uploadCurrentData. Progress, per-item
 * success and a final split into succeeded and failed results go to the listener. requestList,
 * responseList and the server key list are aligned by index, and together with currentIndex and
 * currentData they are shared state, so items proceed strictly in sequence. cancel() or
 * notifyAllEnd() clears the in-flight handles.
 */
package com.synolor.common.oss.v2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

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
import com.synolor.common.oss.OssInstance;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Description：oss上传的帮助类
 */
public class OssHelper {
    /**
     * Upload modes are chosen once per helper; the mode drives the file suffix, the preparation
     * path and the content type of every item.
     */
    public static final int UPLOAD_TYPE_IMAGE_COMPRESS = 0;
    public static final int UPLOAD_TYPE_IMAGE_ORIGINAL = 1;
    public static final int UPLOAD_TYPE_AUDIO = 2;
    public static final int UPLOAD_TYPE_VIDEO = 3;
    public static final int UPLOAD_TYPE_JSON = 4;
    public int uploadType = UPLOAD_TYPE_IMAGE_COMPRESS;
    public OssUploadListener listener;

    public BaseSubscriber subscriber;
    public OssInfo ossInfo;

    /**
     * Index of the item being processed; requestList, responseList and the key list are all read
     * at this same position.
     */
    public int currentIndex;
    /**
     * Path, URI or JSON text actually sent for the current item; preparation may replace the
     * original with a cached copy, which is deleted once the upload finishes.
     */
    public String currentData;
    public ArrayList<OssUploadRequestInfo> requestList;
    public ArrayList<OssUploadResponseInfo> responseList;
    /**
     * Timestamp of the last progress report, used to throttle onEachProgress.
     */
    public long lastProgressTime;
    public OSSAsyncTask uploadTask;
    public DisposableObserver<Integer> observer;

    /**
     * Builds one response entry per request at the same index, copying data, sandbox flag and tag
     * so results can be matched back by position.
     */
    public OssHelper(int uploadType, ArrayList<OssUploadRequestInfo> requestList, OssUploadListener listener) {
        this.uploadType = uploadType;
        this.requestList = requestList;
        this.listener = listener;

        this.responseList = new ArrayList<>();
        for (OssUploadRequestInfo aInfo : this.requestList) {
            OssUploadResponseInfo info = new OssUploadResponseInfo();
            info.setData(aInfo.getData());
            info.setInSandBox(aInfo.isInSandBox());
            info.setTag(aInfo.getTag());
            responseList.add(info);
        }
    }

    /**
     * Requests requestList.size() keys from the server; only the JSON type passes an extension,
     * and the other types get their suffix appended later in uploadItem.
     */
    public void start() {
        String extension = null;
        if (uploadType == UPLOAD_TYPE_JSON) {
            extension = ".json";
        }
        Observable<OssInfo> observable = KRetrofit.getInstance().getXiaoHttpService().
                getOssApi().getKeys(extension,requestList.size(), true);
        subscriber = KRetrofit.subscriber(observable, new BaseSubscriber<OssInfo>() {
            @Override
            public void onSuccess(OssInfo bean) {
                // Ignores a callback from a subscription that was replaced, or cleared by
                // cancel(), since releaseResources sets subscriber to null.
                if (this != subscriber) {
                    return;
                }
                ossInfo = bean;
                initOss();
                uploadItem(0);
            }

            @Override
            public void onFailed(int errCode, String errTipsMsg, String httpResponse, boolean isShowToast) {
                if (this != subscriber) {
                    return;
                }
                // A failed key request ends the batch with every item reported as failed, because
                // no response entry has a URL yet.
                notifyAllEnd();
            }
        });
    }

    /**
     * Runs on an IO thread. A non-GIF image is decoded at a size bounded by 1080x2340 and saved as
     * a new file in the compress cache. GIFs and images that fail to decode fall back to the
     * sandbox copy or the original. The result is left in currentData before completing.
     */
    private void compressImage(String aData, boolean isInSandBox,ObservableEmitter e) throws Exception {
        boolean isUri = UriUtil.isUri(aData);
        String cacheDir = StoragePathUtil.getOssCompressDir(BaseApplication.getApplication());
        // The name hashes the source plus the current time, so repeated uploads of one file get
        // distinct cache files, and it keeps the original suffix.
        String newName = MD5Util.encode(aData+"_"+System.currentTimeMillis())+"."+FileUtil.getSuffix(aData);

        String newPath = null;
        boolean isGif = FileTypeUtil.isGif(BaseApplication.getApplication(), aData);
        if (!isGif) {
            Bitmap bitmap;
            if (isUri && UriUtil.isUriValid(BaseApplication.getApplication(), aData)) {
                bitmap = ImageUtil.getBitmapFromUri(BaseApplication.getApplication(), Uri.parse(aData), 1080, 2340);
            } else {
                bitmap = ImageUtil.getBitmapFromPath(aData, 1080, 2340);
            }
            if (bitmap != null) {
                newPath = FileUtil.saveImage(bitmap, cacheDir, newName);
            }
        }

        if(TextUtils.isEmpty(newPath)){
            // On Android 10 and later, a file outside the sandbox is copied into the cache; if the
            // copy fails, the original reference is used instead.
            if(!isInSandBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean isSuccess = FileUtil.copyOutFileToApp(BaseApplication.getApplication(), aData, cacheDir + newName);
                if (isSuccess) {
                    currentData = cacheDir + newName;
                } else {
                    currentData = aData;
                }
            } else {
                currentData = aData;
            }
        } else {
            currentData = newPath;
        }
        e.onComplete();
    }

    /**
     * The same sandbox copy step as in compressImage, without decoding; used for original images,
     * audio and video.
     */
    private void prepareSandboxFile(String aData, boolean isInSandBox, ObservableEmitter e) throws Exception{
        String cacheDir = StoragePathUtil.getOssCompressDir(BaseApplication.getApplication());
        String newName = MD5Util.encode(aData+"_"+System.currentTimeMillis())+"."+FileUtil.getSuffix(aData);
        if(!isInSandBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isSuccess = FileUtil.copyOutFileToApp(BaseApplication.getApplication(), aData, cacheDir + newName);
            if (isSuccess) {
                currentData = cacheDir + newName;
            } else {
                currentData = aData;
            }
        } else {
            currentData = aData;
        }
        e.onComplete();
    }

    /**
     * Reports progress at most once every 100 ms; for example, callbacks at 1000, 1050 and 1120 ms
     * report only the first and third. The first callback of each item passes because
     * uploadCurrentData resets lastProgressTime to 0.
     */
    private void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastProgressTime < 100) {//100毫秒回调一次
            return;
        }
        lastProgressTime = currentTime;
        OssUploadResponseInfo responseInfo = responseList.get(currentIndex);
        responseInfo.setCurrentSize(currentSize);
        responseInfo.setTotalSize(totalSize);
        listener.onEachProgress(responseInfo);
    }

    /**
     * Prepares and uploads the item at aIndex; each item's completion calls this again with the
     * next index, so the batch runs as a chain of callbacks rather than a loop.
     */
    public final void uploadItem(int aIndex) {
        currentIndex = aIndex;
        OssUploadRequestInfo aData = requestList.get(aIndex);
        // Items marked by deleteByTag are skipped without uploading; they keep an empty URL and
        // end up in the fail list. If the skipped item is the last one, the batch ends here.
        if (aData.isDelete()) {
            if (currentIndex >= requestList.size() - 1) {
                notifyAllEnd();
            } else {
                uploadItem(currentIndex + 1);
            }
            return;
        }
        // Keys are read by request position, so the key at aIndex is used for this item.
        OssKey aOss = ossInfo.getOssKeyArrayList().get(aIndex);
        // Appends the source file's suffix to both key and URL, or a type default when there is
        // none; for example, an audio file with no suffix gets .mp3 appended.
        if (needsFileSuffix()) {
            String suffix = FileUtil.getSuffix(aData.getData());
            if (!TextUtils.isEmpty(suffix)) {
                aOss.setKey(aOss.getKey() + "." + suffix);
                aOss.setUrl(aOss.getUrl() + "." + suffix);
            } else {
                switch (uploadType) {
                    case UPLOAD_TYPE_IMAGE_COMPRESS:
                    case UPLOAD_TYPE_IMAGE_ORIGINAL:
                        aOss.setKey(aOss.getKey() + ".jpg");
                        aOss.setUrl(aOss.getUrl() + ".jpg");
                        break;
                    case UPLOAD_TYPE_AUDIO:
                        aOss.setKey(aOss.getKey() + ".mp3");
                        aOss.setUrl(aOss.getUrl() + ".mp3");
                        break;
                    case UPLOAD_TYPE_VIDEO:
                        aOss.setKey(aOss.getKey() + ".mp4");
                        aOss.setUrl(aOss.getUrl() + ".mp4");
                        break;
                }
            }
        }
        // JSON needs no preparation and is sent immediately; compressed images go through
        // compressThenUpload off the main thread.
        switch (uploadType) {
            case UPLOAD_TYPE_JSON:
                currentData = aData.getData();
                uploadCurrentData();//json马上就要上传，所以就直接上传吧
                break;
            case UPLOAD_TYPE_IMAGE_COMPRESS:
                compressThenUpload(aData.getData(), aData.isInSandBox());
                break;
            case UPLOAD_TYPE_IMAGE_ORIGINAL:
            case UPLOAD_TYPE_AUDIO:
            case UPLOAD_TYPE_VIDEO:
                // Only files outside the sandbox on Android 10 and later need the copy step;
                // otherwise the original reference is uploaded on the current thread.
                if(!aData.isInSandBox() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    copyThenUpload(aData.getData(), aData.isInSandBox());
                } else {
                    currentData = aData.getData();
                    uploadCurrentData();//origin是原图，不需要压缩，直接当前线程吧
                }
                break;
        }
    }

    //取消上传
    public void cancel() {
        // Disposes the key request and any preparation stream, cancels a running upload, then
        // drops the references; cancel() itself does not call notifyAllEnd.
        KRetrofit.unsubscriber(subscriber);
        KRetrofit.unsubscriber(observer);
        if (uploadTask != null && !uploadTask.isCompleted() && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }
        releaseResources();
    }

    //删除OSS任务，必须让主列表的index和task的tag相对应
    public boolean deleteByTag(Object aTag) {
        // Marks the first request whose tag equals aTag, and the response at the same position, as
        // deleted so uploadItem skips it; returns false for a null tag or no match.
        if(aTag == null){
            return false;
        }
        for (OssUploadRequestInfo aData : requestList) {
            if (aData.getTag() != null && aData.getTag().equals(aTag)) {
                aData.setDelete(true);
                int position = requestList.indexOf(aData);
                responseList.get(position).setDelete(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing subscriber makes later key-request callbacks fail the identity check in start(),
     * and leaves cancel() with nothing to dispose.
     */
    public final void releaseResources() {
        subscriber = null;
        observer = null;
        uploadTask = null;
    }

    /**
     * Runs compressImage on an IO thread and continues on the main thread; the emitter only
     * completes or errors, so onNext is never reached.
     */
    public final void compressThenUpload(final String aData, final boolean isInSandBox) {
        //开启新线程去压缩
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception{
                compressImage(aData,isInSandBox,e);
            }
        });

        observer = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer activeCodeBeen) {

            }

            @Override
            public void onError(Throwable e) {
                // Any exception while preparing the file aborts the rest of the batch.
                KLog.throwable("OssHelper", e, false);
                notifyAllEnd();
            }

            @Override
            public void onComplete() {
                // The observer is cleared before uploading, so a later cancel() does not dispose a
                // stream that has already finished.
                observer = null;
                uploadCurrentData();
            }
        };
        observable.subscribeOn(Schedulers.io())//在IO线程处理文件
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理请求成功以及失败的事件
                .subscribe(observer);
    }

    /**
     * Same threading as compressThenUpload, but it only copies the file into the sandbox cache.
     */
    public final void copyThenUpload(final String aData, final boolean isInSandBox) {
        //开启新线程去复制文件
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception{
                prepareSandboxFile(aData,isInSandBox,e);
            }
        });

        observer = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer activeCodeBeen) {

            }

            @Override
            public void onError(Throwable e) {
                KLog.throwable("OssHelper", e, false);
                notifyAllEnd();
            }

            @Override
            public void onComplete() {
                observer = null;
                uploadCurrentData();
            }
        };
        observable.subscribeOn(Schedulers.io())//在IO线程处理文件
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理请求成功以及失败的事件
                .subscribe(observer);
    }

    /**
     * Chooses the content type from the upload mode. Images default to image/jpeg unless
     * FileTypeUtil identifies PNG or GIF. Audio or video fall back to a generic MPEG type when no
     * type is found.
     */
    public final String getMimeType(String aData) {
        String contentType = "";
        switch (uploadType) {
            case UPLOAD_TYPE_JSON:
                contentType = "application/json";
                break;
            case UPLOAD_TYPE_IMAGE_COMPRESS:
            case UPLOAD_TYPE_IMAGE_ORIGINAL:
                contentType = "image/jpeg";
                if (FileTypeUtil.isJPG(BaseApplication.getApplication(), aData)) {
                    contentType = "image/jpeg";
                } else if (FileTypeUtil.isPNG(BaseApplication.getApplication(), aData)) {
                    contentType = "image/png";
                } else if (FileTypeUtil.isGif(BaseApplication.getApplication(), aData)) {
                    contentType = "image/gif";
                }
                break;
            case UPLOAD_TYPE_AUDIO:
                contentType = FileTypeUtil.getMimeTypeForFile(aData);
                if (contentType == null) {
                    contentType = "audio/mpeg";
                }
                break;
            case UPLOAD_TYPE_VIDEO:
                contentType = FileTypeUtil.getMimeTypeForFile(aData);
                if (contentType == null) {
                    contentType = "video/mpeg";
                }
                break;
            default:
                contentType = "application/octet-stream";
        }
        return contentType;
    }

    /**
     * Sets up the shared OSS client for the host returned with the keys; this must run before the
     * first upload.
     */
    public final void initOss(){
        OssInstance.getInstance().initOssIfNecessary(ossInfo.getHost());
    }

    /**
     * Builds the put request for currentData and starts the async upload; its callbacks start the
     * next item or end the batch.
     */
    public final void uploadCurrentData() {
        Log.e("dczz","ossUpload mCurrentDealData = "+currentData);
        OssUploadRequestInfo aData = requestList.get(currentIndex);
        final OssKey aOss = ossInfo.getOssKeyArrayList().get(currentIndex);

        // An empty prepared value falls back to the original request data.
        if(TextUtils.isEmpty(currentData)){
            currentData = aData.getData();
        }
        Log.e("dczz","ossUpload mUploadType = "+uploadType);
        // 构造上传请求
        PutObjectRequest put = null;
        // JSON text is uploaded as its bytes, not as a file path.
        if (uploadType == UPLOAD_TYPE_JSON) {
            put = new PutObjectRequest(ossInfo.getBucket(), aOss.getKey(), currentData.getBytes());
            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentType("application/json");
            put.setMetadata(meta);
        } else {
            KLog.d("OssHelper", "ossUpload: " + currentData);
            Log.e("dczz","ossUpload isUri = "+UriUtil.isUri(currentData));
            // A URI is read fully into memory as bytes; a plain path is handed to the SDK as a
            // file.
            if(UriUtil.isUri(currentData)){
                put = new PutObjectRequest(ossInfo.getBucket(), aOss.getKey(), FileUtil.getByteFromUri(BaseApplication.getApplication(),Uri.parse(currentData)));
            }else{
                put = new PutObjectRequest(ossInfo.getBucket(), aOss.getKey(), currentData);
            }
            Log.e("dczz","ossUpload getBucket = "+ossInfo.getBucket());
            Log.e("dczz","ossUpload getKey = "+aOss.getKey());
            Log.e("dczz","ossUpload mCurrentDealData = "+currentData);

            ObjectMetadata meta = new ObjectMetadata();
            // A failure computing the type or MD5 is only logged; the upload continues with
            // whatever metadata was set before the exception.
            try {
                meta.setContentType(getMimeType(currentData));
                meta.setContentMD5(BinaryUtil.calculateBase64Md5(currentData));
            } catch (Exception e) {
                KLog.throwable("OssHelper", "new ContentMD5 " + currentData, e, false);
            }
            put.setMetadata(meta);
        }

        // Progress is wired only when a listener exists; resetting the timestamp lets the new
        // item's first report through.
        if (listener != null) {
            lastProgressTime = 0;
            put.setProgressCallback((PutObjectRequest request, long currentSize, long totalSize) -> onUploadProgress(request, currentSize, totalSize)
            );
        }
        uploadTask = OssInstance.getInstance().getOSS().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //文件上传完成以后，前面的如果不相同，就删除
                OssUploadResponseInfo responseInfo = responseList.get(currentIndex);
                // currentData differs from the original only when a cache copy was made, so only
                // that temporary file is deleted.
                if (!currentData.equals(responseInfo.getData())) {
                    FileUtil.deleteFile(currentData);
                }
                try{
                    String storageId = aOss.getStorageId();
                    String url = aOss.getUrl();
                    // Setting the URL is what marks this entry as uploaded for isUploadSuccess.
                    responseInfo.setStorageId(storageId);
                    responseInfo.setUrl(url);
                    if (listener != null) {
                        listener.onEachSuccess(responseInfo);
                    }
                    // With three items, index 2 is the last and ends the batch, while indexes 0
                    // and 1 start the next item.
                    if (currentIndex >= requestList.size() - 1) {
                        notifyAllEnd();
                    } else {
                        uploadItem(currentIndex + 1);
                    }
                }catch (Exception e){
                    KLog.throwable("OssHelper", e, true);
                    notifyAllEnd();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    KLog.throwable("OssHelper", clientExcepion, false);
                }
                if (serviceException != null) {
                    KLog.e("OssHelper", "onFailure " + serviceException.toString(), true);
                }
                // A failed upload also removes any cache copy and stops the batch, leaving later
                // items without a URL.
                if (!currentData.equals(responseList.get(currentIndex).getData())) {
                    FileUtil.deleteFile(currentData);
                }
                notifyAllEnd();
            }
        });
    }

    /**
     * Every type except JSON gets a suffix on its key and URL.
     */
    public final boolean needsFileSuffix(){
        return uploadType != UPLOAD_TYPE_JSON;
    }

    /**
     * Splits entries by whether they received a URL, so skipped, failed and never-started items
     * all go to the fail list. It then clears the handles.
     */
    public final void notifyAllEnd() {
        ArrayList<OssUploadResponseInfo> successList = new ArrayList<>();
        ArrayList<OssUploadResponseInfo> failList = new ArrayList<>();
        for (OssUploadResponseInfo aData : responseList) {
            if (aData.isUploadSuccess()) {
                successList.add(aData);
            } else {
                failList.add(aData);
            }
        }
        if (listener != null) {
            listener.onAllEnd(successList, failList);
        }
        releaseResources();
    }
}

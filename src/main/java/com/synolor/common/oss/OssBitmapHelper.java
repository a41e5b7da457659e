/*
 * Uploads one bitmap to OSS in two asynchronous stages. start requests upload keys through
 * KRetrofit. On success it points the shared OSS client at the returned host and calls
 * uploadBitmap, which JPEG-encodes the bitmap and issues an async put. Each path that ends the
 * upload runs clearState, which drops the subscriber, key info and task and recycles the bitmap.
 * All such paths except cancle then hand extra back to the listener.
 */
package com.synolor.common.oss;

import android.graphics.Bitmap;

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

import java.io.ByteArrayOutputStream;

/**
 * 上传 bitmap
 *
 *     void cancle();
 *     void start();
 */
public class OssBitmapHelper
{
  private static final String TAG = "OssBitmapHelper";

  public OssBitmapUploadListener listener;
  public Bitmap bitmap;
  public Object extra;

  public BaseSubscriber subscriber;
  public OssInfo ossInfo;
  public OSSAsyncTask uploadTask;

  /**
   * Unsubscribes the key request and cancels the put only while it is still running; the listener
   * is not called.
   */
  public void cancle()
  {
    KRetrofit.unsubscriber(subscriber);
    if(uploadTask != null && !uploadTask.isCompleted() && !uploadTask.isCanceled()) uploadTask.cancel();

    clearState();
  }

  /**
   * Recycles the bitmap, so callers must not use the bitmap they passed in after any finish, and
   * start cannot run again on this instance.
   */
  public final void clearState()
  {
    subscriber = null;
    ossInfo = null;
    uploadTask = null;
    if(bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    bitmap = null;
  }

  public void start()
  {
    // initOss must run before uploadBitmap because the upload goes through the client it prepares
    // for the returned host.
    subscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getOssApi().getKeys(null, 1, true), new BaseSubscriber<OssInfo>()
    {
      @Override
      public void onSuccess(OssInfo data)
      {
        ossInfo = data;
        initOss();
        uploadBitmap();
      }

      @Override
      public void onFailed(int code, String tips, String dataObject, boolean hasShowToast)
      {
        clearState();
        if(listener != null) listener.onFailed(extra);
      }
    });
  }

  public final void initOss()
  {
    OssInstance.getInstance().initOssIfNecessary(ossInfo.getHost());
  }

  public final void notifyFailed()
  {
    clearState();
    if(listener != null) listener.onFailed(extra);
  }

  public final void uploadBitmap()
  {
    // Only the first key is used; an empty key list throws here. Both key and URL get the suffix
    // so the reported URL names the stored object, e.g. key "a/b" becomes "a/b.jpg".
    final OssKey ossKey = ossInfo.getOssKeyArrayList().get(0);
    ossKey.setKey(ossKey.getKey() + ".jpg");
    ossKey.setUrl(ossKey.getUrl() + ".jpg");

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Encodes at quality 95 into memory; the whole JPEG is held as one byte array for the put and
    // the MD5.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
    byte[] bytes = baos.toByteArray();

    PutObjectRequest put = new PutObjectRequest(ossInfo.getBucket(), ossKey.getKey(), bytes);

    ObjectMetadata metadata = new ObjectMetadata();
    // If setting the metadata fails, the error is only logged and the put still goes ahead with
    // whatever metadata was set.
    try
    {
      metadata.setContentType("image/jpeg");
      metadata.setContentMD5(BinaryUtil.calculateBase64Md5(bytes));
    }
    catch(Exception e)
    {
      KLog.throwable(TAG, "bitmap ContentMD5", e, false);
    }
    put.setMetadata(metadata);
    uploadTask = OssInstance.getInstance().getOSS().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>()
    {
      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result)
      {
        try
        {
          String storageId = ossKey.getStorageId();
          String url = ossKey.getUrl();

          // State is cleared before the listener runs; if clearing or the listener throws,
          // notifyFailed then reports a failure.
          clearState();
          if(listener != null) listener.onSuccess(storageId, url, extra);
        }
        catch(Exception e)
        {
          e.printStackTrace();
          notifyFailed();
        }
      }

      // 1. client exceptions: network, timeout, client verify fail.
      // 2. service exceptions.
      @Override
      public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException)
      {
        // Either exception may be null; each present one is logged, then failure is reported once.
        if(clientExcepion != null)
        {
          KLog.throwable(TAG, clientExcepion, false);
        }
        if(serviceException != null)
        {
          KLog.e(TAG, "onFailure " + serviceException.toString(), true);
        }
        notifyFailed();
      }
    });
  }

  public OssBitmapHelper(Bitmap bitmap, Object extra, OssBitmapUploadListener listener)
  {
    this.bitmap = bitmap;
    this.extra = extra;
    this.listener = listener;
    // Reads the size at construction, so a null bitmap fails here rather than during upload.
    KLog.i(TAG, "" + bitmap.getWidth() + "*" + bitmap.getHeight());
  }

  public interface OssBitmapUploadListener
  {
    /**
     * @param url 最终url
     */
    void onSuccess(String storageId, String url, Object extra);

    void onFailed(Object extra);
  }
}

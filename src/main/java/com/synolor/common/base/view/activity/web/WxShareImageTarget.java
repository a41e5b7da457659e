/*
 * Glide target that saves a loaded bitmap as a JPEG in a cache directory and sends that file as an
 * image message through the activity's WX API. Nothing is sent until the bitmap has loaded.
 */
package com.synolor.common.base.view.activity.web;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;

class WxShareImageTarget extends SimpleTarget<Bitmap> {

    final CommonWebViewActivity activity;

    WxShareImageTarget(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The file name is fixed, so every share writes to the same path, and the message points
        // at the returned path.
        String imagePath = FileUtils.saveBitmap(bitmap, CacheDirs.getPetDir(activity), "parents.jpg");
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Selects the session scene for the message.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        activity.wxApi.sendReq(req);
    }
}

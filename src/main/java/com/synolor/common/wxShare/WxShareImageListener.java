/*
 * Finishes a WeChat share for ShareDialog once the cover image load ends, following the same steps
 * as TenKqyxShareImageListener. On success or failure it sets the thumbnail and builds a
 * SendMessageToWX request. It then hides the loading view, sends through the dialog's wxApi unless
 * dismissed is set, and dismisses a dialog that is still showing. It differs only in passing a 32
 * KB limit to compressBitmap.
 */
package com.synolor.common.wxShare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.synolor.common.DrawableResources;
import com.synolor.common.glide.ImageLoadListener;
import com.synolor.framework.util.BitmapUtil;

class WxShareImageListener implements ImageLoadListener {
    final ShareDialog dialog;
    final WXMediaMessage mediaMessage;
    final int scene;

    WxShareImageListener(ShareDialog dialog, WXMediaMessage mediaMessage, int scene) {
        this.dialog = dialog;
        this.mediaMessage = mediaMessage;
        this.scene = scene;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String source) {
        // Returning before any work leaves the thumbnail unset when the dialog is already gone.
        if (!dialog.isShowing()) {
            return false;
        }
        // The drawable is converted to a Bitmap first because compressBitmap takes a Bitmap.
        Bitmap bitmap = BitmapUtil.toBitmap(resource);
        // The failure path passes the same 32 KB, so keep the two in step.
        mediaMessage.thumbData = dialog.compressBitmap(bitmap, 32 * 1024);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // Scene 0 maps to WXSceneSession; any other value, such as 1, maps to WXSceneTimeline.
        req.scene = (scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        {
            RelativeLayout view = dialog.loadingView;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
        // A dialog that is marked dismissed but still showing closes here without sending.
        if (!dialog.dismissed) {
            dialog.wxApi.sendReq(req);
        }
        dialog.dismiss();
        return false;
    }

    @Override
    public boolean onLoadFailed(Exception exception, String source) {
        if (!dialog.isShowing()) {
            return false;
        }
        // The bundled default drawable is decoded from resources, so a failed load still shares
        // with a thumbnail.
        mediaMessage.thumbData = dialog.compressBitmap(
                BitmapFactory.decodeResource(dialog.getContext().getResources(),
                        DrawableResources.ic_xiao_share_default), 32 * 1024);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = (scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        {
            RelativeLayout view = dialog.loadingView;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
        if (!dialog.dismissed) {
            dialog.wxApi.sendReq(req);
        }
        dialog.dismiss();
        return false;
    }
}

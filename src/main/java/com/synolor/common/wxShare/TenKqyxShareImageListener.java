/*
 * Finishes a WeChat share for TenKQYXShareDialog once its cover image has loaded or failed to
 * load. Both callbacks set the message thumbnail, from the loaded drawable or from a bundled
 * default image, and build a SendMessageToWX request. They then hide the dialog's loading view,
 * send through the dialog's wxApi unless its dismissed flag is set, and dismiss the dialog.
 * Neither does anything once the dialog has stopped showing.
 */
package com.synolor.common.wxShare;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.synolor.common.DrawableResources;
import com.synolor.common.glide.ImageLoadListener;
import com.synolor.framework.util.BitmapUtil;

class TenKqyxShareImageListener implements ImageLoadListener {

    final TenKQYXShareDialog dialog;
    final WXMediaMessage mediaMessage;
    /**
     * 0 sends to a chat session; any other value posts to the timeline.
     */
    final int scene;

    TenKqyxShareImageListener(TenKQYXShareDialog dialog, WXMediaMessage mediaMessage, int scene) {
        this.dialog = dialog;
        this.mediaMessage = mediaMessage;
        this.scene = scene;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String source) {
        // If the dialog was closed while the image loaded, nothing is sent and the message is left
        // unchanged.
        if (!dialog.isShowing()) {
            return false;
        }
        mediaMessage.thumbData = dialog.compressBitmap(BitmapUtil.toBitmap(resource));
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = (scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        {
            View view = dialog.loadingView;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
        // The dismissed flag is checked separately from isShowing, so a dialog that is still on
        // screen but marked dismissed hides its loading view and closes without sending.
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
        // On failure the bundled default image stands in for the thumbnail, so the share still
        // goes out.
        mediaMessage.thumbData = dialog.compressBitmap(
                BitmapFactory.decodeResource(dialog.getContext().getResources(),
                        DrawableResources.ic_xiao_share_default));
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = (scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        {
            View view = dialog.loadingView;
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

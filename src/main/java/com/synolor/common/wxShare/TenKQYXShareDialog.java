/*
 * Reduced share dialog offering only WeChat chat, WeChat timeline and a close button, and it
 * always shares a web link. onCreate sizes the window when one exists, takes the WeChat API from
 * the WeChatShare singleton, then finds the views and attaches listeners. A share tap disables
 * both buttons and shows the loading view. It then builds the web-page message and hands it, with
 * the scene and this dialog, to TenKqyxShareImageListener once Glide has preloaded imageUrl.
 * Unlike ShareDialog it keeps no activity reference, and its cancel and dismiss handlers only set
 * dismissed.
 */
package com.synolor.common.wxShare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.ToastUtils;

import java.io.ByteArrayOutputStream;

public class TenKQYXShareDialog extends Dialog implements View.OnClickListener
{


    /**
     * Package-private progress overlay, made visible when a share starts.
     */
    View loadingView;
    private View weChatView;
    private View weChatFriendView;

    private String title;
    private String summary;
    private String imageUrl;
    private String targetUrl;

    IWXAPI wxApi;
    /**
     * Set to true by the cancel and dismiss lambdas; starts false.
     */
    boolean dismissed;

    public TenKQYXShareDialog(Activity activity, String title, String summary, String imageUrl, String targetUrl, int themeResId)
    {
        super(activity, themeResId);

        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        dismissed = false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        int viewId = view.getId();
        // Scene 0 is WeChat chat and 1 is the timeline, passed unchanged to shareToWeChat.
        if(viewId == ViewIds.we_chat)
        {
            shareToWeChat(0);
        }
        else if(viewId == ViewIds.we_chat_friend)
        {
            shareToWeChat(1);
        }
        else if(viewId == ViewIds.close_layout)
        {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.dialog_share_ten_kqyx);
        Window window = this.getWindow();
        // getWindow can return null; the gravity, outside-touch and size settings are then all
        // skipped.
        if(window != null)
        {
            window.setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams wl = window.getAttributes();

            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }

        initWxApi();
        initViews();
    }

    private void initWxApi()
    {
        wxApi = WeChatShare.INSTANCE.getApi();
    }

    private void initViews()
    {

        loadingView = findViewById(ViewIds.loading_view);
        weChatFriendView = findViewById(ViewIds.we_chat_friend);
        weChatView = findViewById(ViewIds.we_chat);

        weChatFriendView.setOnClickListener(this);
        weChatView.setOnClickListener(this);
        // The close button is looked up only to attach this click handler.
        findViewById(ViewIds.close_layout).setOnClickListener(this);

        setOnCancelListener(di -> {
            dismissed = true;
        });
        // Dismiss goes through DetachDialogDismissListener.wrap as in ShareDialog; the cancel
        // lambda is set directly.
        setOnDismissListener(DetachDialogDismissListener.wrap(di -> {
            dismissed = true;
        }));

    }

    private void shareToWeChat(int scene)
    {
        // Missing WeChat only shows a toast; the buttons stay active and the dialog stays open.
        if(!wxApi.isWXAppInstalled())
        {
            ToastUtils.showToastWithDefaultOffset(getContext(),"未安装微信，请安装后重试",null,0,1);
            return;
        }
        // Disabling both buttons blocks further share taps while the image preload runs.
        weChatView.setClickable(false);
        weChatFriendView.setClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);

        SharedArgs.setArgs(1,null);

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = targetUrl;
        WXMediaMessage message = new WXMediaMessage(webPage);

        message.title = title;
        message.description = summary;

        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk; the
        // listener receives this dialog, the message and the scene.
        GlideLoader.fromContext(getContext()).preload2(imageUrl, DiskCacheStrategy.ALL, new TenKqyxShareImageListener(this,message,scene));

    }

    /**
     * Same stepping as ShareDialog.compressBitmap with a fixed limit of 32 KB: PNG first, then
     * JPEG at quality 100 down to 20.
     */
    byte[] compressBitmap(Bitmap bitmap)
    {
        // 32 * 1024 = 32,768 bytes; example: PNG 50,000 bytes, JPEG 100 gives 40,000, JPEG 90
        // gives 31,000, so the quality-90 bytes are returned.
        int size = 32 * 1024;
        final int COMPRESS_MAX = 100;
        final int COMPRESS_STEP = 10;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_MAX, baos);
        int quality = COMPRESS_MAX;
        while (baos.toByteArray().length > size && quality != COMPRESS_STEP)
        {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= COMPRESS_STEP;
        }
        return baos.toByteArray();
    }

}

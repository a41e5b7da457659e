/*
 * Bottom-anchored dialog that shares a web link or a local file to QQ, QQ Zone or WeChat, or
 * copies the link. onCreate sizes the window, takes the WeChat API from the WeChatShare singleton
 * and creates the Tencent instance. It then builds the views, where shareType picks the visible
 * targets and the listeners are attached. Clicks route through onClick to shareToQq, shareToWeChat
 * or copyLink. Package-private fields let the listener classes in this package move the indicator
 * dots, set the dismissed flag and clear the activity reference.
 */
package com.synolor.common.wxShare;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.DrawableResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class ShareDialog extends Dialog implements View.OnClickListener
{
    private ViewPager viewPager;
    private LinearLayout indicator;
    /**
     * Read by IllustrationPageListener; they are looked up before that listener is attached to the
     * pager, so it never sees them unset.
     */
    View firstDot;
    View secondDot;
    View thirdDot;

    private TextView shareTitle;
    private TextView shareInfo;
    private LinearLayout itemsLayout;
    private View line;
    private LinearLayout qzoneLayout;
    private LinearLayout qqLayout;
    private LinearLayout weChatLayout;
    private LinearLayout weChatFriendLayout;
    private LinearLayout copyLayout;
    private ImagePagerAdapter adapter;

    /**
     * Progress overlay that shareToWeChat makes visible before the thumbnail preload starts.
     */
    RelativeLayout loadingView;
    private RelativeLayout closeLayout;
    private Tencent tencentAuth;

    private String title;
    private String summary;
    private String imageUrl;
    private String targetUrl;
    /**
     * Content mode: 2 shares the local file at filePath; 1 and any other value share the web link,
     * differing only in whether the divider line shows.
     */
    private int shareType;
    private String filePath;
    IWXAPI wxApi;
    /**
     * Set to true by the cancel and dismiss listeners; reset to false in the constructor.
     */
    boolean dismissed = false;
    /**
     * Host activity used for the QQ SDK share call and for the oversized-file prompt; the cancel
     * and dismiss listeners set it to null.
     */
    Activity activity;

    /**
     * filePath is read only when type is 2; themeResId goes straight to Dialog.
     */
    public ShareDialog(Activity activity, String title, String summary, String imageUrl, String targetUrl, int type, String filePath, int themeResId)
    {
        super(activity, themeResId);
        this.activity = activity;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        shareType = type;
        dismissed = false;
        this.filePath = filePath;
    }

    /**
     * Serves a fixed list of prebuilt page views; each view is its own key object, and
     * isViewFromObject compares by identity.
     */
    public class ImagePagerAdapter extends PagerAdapter
    {
        private ArrayList<View> pages;

        public ImagePagerAdapter(ArrayList<View> pages)
        {
            this.pages = pages;
        }

        @Override
        public int getCount()
        {

            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {

            // The view is attached when the pager asks for it and returned as the key, so
            // destroyItem can remove the same instance by position.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {

            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before dispatching on the view id.
        VdsAgent.onClick(this,view);
        int viewId = view.getId();
        if(viewId == ViewIds.qzone)
        {
            shareToQq(true);
        }
        else if(viewId == ViewIds.qq)
        {
            shareToQq(false);
        }
        else if(viewId == ViewIds.weichat)
        {
            // Scene 0 and 1 match the WeChat SDK's session and timeline values; for web-page
            // shares shareToWeChat passes the number on to the image listener.
            shareToWeChat(0);
        }
        else if(viewId == ViewIds.weichat_friend)
        {
            shareToWeChat(1);
        }
        else if(viewId == ViewIds.copy) {
            copyLink();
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

        // The layout has to be inflated here, before initViews calls findViewById.
        setContentView(LayoutRes.dialog_share);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Full width with content height keeps the sheet spread across the bottom edge.
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        // Both SDK handles are set before initViews wires the clicks that use them.
        initWxApi();
        initTencent();
        initViews();
    }

    /**
     * Also called by CopyLinkDialogListener, which then dismisses this dialog.
     */
    final void copyLink()
    {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData data = ClipData.newPlainText("Label", targetUrl);
        clipboard.setPrimaryClip(data);
        // The toast shows the copied link so the user sees what went to the clipboard.
        ToastUtils.showToastWithDefaultOffset(getContext(),"链接已复制到剪切板：" + targetUrl,null,0,1);
    }


    private void initViews()
    {

        loadingView = findViewById(ViewIds.loading_view);
        viewPager = findViewById(ViewIds.viewpager);
        indicator = findViewById(ViewIds.indicator);
        firstDot = findViewById(ViewIds.first_dot);
        secondDot = findViewById(ViewIds.second_dot);
        thirdDot = findViewById(ViewIds.third_dot);
        closeLayout = findViewById(ViewIds.close_layout);
        shareTitle = findViewById(ViewIds.share_title);
        shareInfo = findViewById(ViewIds.share_info);

        itemsLayout = findViewById(ViewIds.items_layout);
        line = findViewById(ViewIds.line);
        // In landscape the item row gets left and right margins from the mvp_share_margin
        // dimension and the close button is hidden; touching outside still closes the dialog, as
        // set in onCreate.
        if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)itemsLayout.getLayoutParams();
            lp.setMargins(getContext().getResources().getDimensionPixelOffset(CommonResources.mvp_share_margin),0,getContext().getResources().getDimensionPixelOffset(CommonResources.mvp_share_margin),0);
            closeLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(closeLayout, View.GONE);
        }
        qzoneLayout = findViewById(ViewIds.qzone);
        qqLayout = findViewById(ViewIds.qq);
        weChatLayout = findViewById(ViewIds.weichat);
        weChatFriendLayout = findViewById(ViewIds.weichat_friend);
        copyLayout = findViewById(ViewIds.copy);

        // All three illustration pages share one LayoutParams instance with a 400 px width.
        ArrayList<View> pages = new ArrayList<>();
        ViewGroup.LayoutParams lp = new ViewPager.LayoutParams();
        lp.width = 400;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(DrawableIds.illustration_s1);
        imageView.setLayoutParams(lp);

        ImageView s2ImageView = new ImageView(getContext());
        s2ImageView.setImageResource(DrawableIds.illustration_s2);
        s2ImageView.setLayoutParams(lp);

        ImageView s3ImageView = new ImageView(getContext());
        s3ImageView.setImageResource(DrawableIds.illustration_s3);
        s3ImageView.setLayoutParams(lp);

        pages.add(imageView);
        pages.add(s2ImageView);
        pages.add(s3ImageView);
        adapter = new ImagePagerAdapter(pages);
        viewPager.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every page attached while swiping.
        viewPager.setOffscreenPageLimit(3);
        // 页面宽度按 720 宽的设计稿换算
        int margin = -ScreenUtil.getScreenWidth(getContext()) + 400 * ScreenUtil.getScreenWidth(getContext()) / 720  + 20 * ScreenUtil.getScreenWidth(getContext()) / 720;
        viewPager.setPageMargin(margin);

        viewPager.setOnPageChangeListener(new IllustrationPageListener(this));


            // Mode 1: web link with the divider line and all four social targets, no copy option;
            // pager, indicator, title and info text are hidden. Each setVisibility is mirrored to
            // VdsAgent.
            if (shareType == 1)
            {
                viewPager.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewPager, View.GONE);
                indicator.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indicator, View.GONE);
                shareInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shareInfo, View.GONE);
                shareTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shareTitle, View.GONE);
                line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(line, View.VISIBLE);
                qzoneLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(qzoneLayout, View.VISIBLE);
                qqLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(qqLayout, View.VISIBLE);
                weChatLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(weChatLayout, View.VISIBLE);
                weChatFriendLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(weChatFriendLayout, View.VISIBLE);
                copyLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(copyLayout, View.GONE);
            }
            else if(shareType == 2)
            {
                // Mode 2, file sharing: only QQ, WeChat chat and copy link are offered; QQ Zone,
                // WeChat friend and the divider are hidden.
                viewPager.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewPager, View.GONE);
                indicator.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indicator, View.GONE);
                shareTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shareTitle, View.GONE);
                shareInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shareInfo, View.GONE);
                qzoneLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(qzoneLayout, View.GONE);
                qqLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(qqLayout, View.VISIBLE);
                weChatLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(weChatLayout, View.VISIBLE);
                copyLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(copyLayout, View.VISIBLE);
                weChatFriendLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(weChatFriendLayout, View.GONE);
                line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(line, View.GONE);
            }
            else
            {
                // Any other type is laid out like mode 1 except that the divider line is hidden.
                viewPager.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewPager, View.GONE);
                indicator.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indicator, View.GONE);
                shareTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shareTitle, View.GONE);
                shareInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(shareInfo, View.GONE);
                qzoneLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(qzoneLayout, View.VISIBLE);
                qqLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(qqLayout, View.VISIBLE);
                weChatLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(weChatLayout, View.VISIBLE);
                weChatFriendLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(weChatFriendLayout, View.VISIBLE);
                line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(line, View.GONE);
                copyLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(copyLayout, View.GONE);
            }


        // Listeners are attached in every mode, hidden items included.
        qzoneLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        weChatLayout.setOnClickListener(this);
        weChatFriendLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        setOnCancelListener(new DialogCancelListener(this));
        // The dismiss listener is wrapped by DetachDialogDismissListener before registration; the
        // cancel listener is set directly.
        setOnDismissListener(DetachDialogDismissListener.wrap(new DialogDismissListener(this)));

    }

    private void initTencent()
    {
        // Passes the app id string and the application context to the QQ SDK factory; the instance
        // is reused for every QQ share from this dialog.
        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID",getContext().getApplicationContext());
    }

    private void initWxApi()
    {
        wxApi = WeChatShare.INSTANCE.getApi();
    }

    /**
     * Returns early with a toast and no dismiss when QQ is missing; every other path ends by
     * dismissing the dialog.
     */
    private void shareToQq(boolean shareToQZone)
    {
        if(!ShareDialogs.isQqInstalled(getContext()))
        {
            ToastUtils.showToastWithDefaultOffset(getContext(),"您还未安装QQ",null,0,1);
            return;
        }

        // Files go through a system share chooser aimed at QQ's JumpActivity instead of through
        // the QQ SDK.
        if(shareType == 2)
        {
            try {
                //QQ的包名
                String qq = "com.tencent.mobileqq";
                Intent intent = new Intent(Intent.ACTION_SEND);
                //用包名，指定到具体的QQ页面
                ComponentName ComponentName = new ComponentName(qq, "com.tencent.mobileqq.activity.JumpActivity");
                intent.setComponent(ComponentName);
                //将文件转为uri
                File file = new File(filePath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                //将内容添加到Intent
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");
                //添加intent处理页面标题，可用中文
                getContext().startActivity(Intent.createChooser(intent, "发送"));


            }catch (Exception e){
                // Any exception while building or starting the intent shows a toast and closes the
                // dialog.
                ToastUtils.showToastWithDefaultOffset(getContext(),"发送失败",null,0,1);
                dismiss();
            }
        }
        else
        {
            // Link shares use the QQ SDK bundle: req_type 1 with target URL, title, summary, image
            // and the app name.
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("targetUrl", targetUrl);
            params.putString("title", this.title);
            params.putString("summary", this.summary);
            params.putString("imageUrl", this.imageUrl);
            // With no remote image, the default share icon that getIconPath writes to the cache is
            // sent as a local image instead.
            if(TextUtils.isEmpty(imageUrl)){
                params.putString("imageLocalUrl",getIconPath());
            }else{
                params.putString("imageUrl", this.imageUrl);
            }
            params.putString("appName", AppInfoUtil.getAppName(getContext()));
            if (shareToQZone)
            {
                params.putInt("cflag", 1);//分享到QQ空间
            }
            // ShareUiListener gets the result but its callbacks are empty; the dialog is dismissed
            // right after this call.
            tencentAuth.shareToQQ(activity, params,new ShareUiListener());
        }
        dismiss();

    }

    private void shareToWeChat(int scene)
    {
        // Without WeChat installed the method only toasts; buttons stay enabled and the dialog
        // stays open.
        if(!wxApi.isWXAppInstalled())
        {
            ToastUtils.showToastWithDefaultOffset(getContext(),"您还未安装微信",null,0,1);
            return;
        }
        // Disabling the four social buttons and showing the overlay blocks another share tap while
        // the share is prepared.
        qzoneLayout.setClickable(false);
        qqLayout.setClickable(false);
        weChatLayout.setClickable(false);
        weChatFriendLayout.setClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        if(indicator.getVisibility() == View.VISIBLE)
        {
            indicator.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(indicator, View.GONE);
        }

        SharedArgs.setArgs(1,null);

        if(shareType == 2)
        {
            // The limit is 100 * 1024 * 1024 = 104,857,600 bytes; a file of exactly that size is
            // still sent.
            if(FileUtils.getFileSize(new File(filePath)) <= 100 * 1024 * 1024)
            {
                WXFileObject fileObject = new WXFileObject();
                // The same byte limit is set on the WXFileObject itself.
                fileObject.setContentLengthLimit(100 * 1024 * 1024);
                fileObject.filePath = filePath;
                WXMediaMessage msg = new WXMediaMessage(fileObject);
                msg.title = title;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds tags this request; files always go to
                // WXSceneSession, whatever scene was passed.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
                dismiss();
            }
            else
            {
                // Oversized file: a KDialog on the host activity offers to copy the link instead,
                // through CopyLinkDialogListener.
                KDialog.Builder builder = new KDialog.Builder(activity);
                builder.setMessage("微信无法分享超过100M的文件，可复制链接到微信查看。");
                builder.setPositiveButton("复制链接");
                builder.setCallback(new CopyLinkDialogListener(this));
                builder.getDialog().show();
            }
        }
        else
        {
            // Web-page share: link, title and summary are set here, and the message, scene and
            // this dialog go to WxShareImageListener, which Glide calls after preloading imageUrl
            // with full disk caching.
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = targetUrl;
            WXMediaMessage message = new WXMediaMessage(webPage);

            message.title = title;
            message.description = summary;

            GlideLoader.fromContext(getContext()).preload2(imageUrl, DiskCacheStrategy.ALL, new WxShareImageListener(this,message,scene));
        }

    }

    /**
     * Encodes the bitmap and lowers quality until the bytes are at most size or the lowest step is
     * reached, so the result can still exceed size.
     */
    public byte[] compressBitmap(Bitmap bitmap, int size)
    {
        final int COMPRESS_MAX = 100;
        final int COMPRESS_STEP = 10;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first attempt is PNG, which is lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_MAX, baos);
        int quality = COMPRESS_MAX;
        // Retries as JPEG at 100, 90, down to 20, stopping once quality reaches 10; example with
        // size 32768: PNG 90,000 bytes, JPEG 100 gives 60,000, JPEG 90 gives 30,000, so the
        // quality-90 bytes are returned.
        while (baos.toByteArray().length > size && quality != COMPRESS_STEP)
        {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= COMPRESS_STEP;
        }
        return baos.toByteArray();
    }

    /**
     * Callbacks for Tencent.shareToQQ; completion, error and cancel all do nothing.
     */
    private class ShareUiListener implements IUiListener
    {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Returns a local path to the default share icon, writing it into the icon cache directory
     * when it is not there yet.
     */
    public String getIconPath() {
        String cacheDir = CacheDirs.getIconDir(BaseApplication.getApplication());
        // The resource is decoded on every call, even when the cached file already exists.
        Bitmap iconBm = BitmapFactory.decodeResource(getContext().getResources(), DrawableResources.ic_xiao_share_default);//加载bitmap
        File dirFile = new File(cacheDir);
        // The file name is appended to cacheDir with no separator added, so the checked path lies
        // inside the directory only when cacheDir ends with one.
        File iconFile = new File(cacheDir + "icon.png");
        if (dirFile.exists() && iconFile.exists()) {
            return iconFile.getAbsolutePath();
        } else {
            // Otherwise the returned path is whatever FileUtils.saveBitmap gives back for the
            // saved icon.
            return FileUtils.saveBitmap(iconBm, cacheDir, "icon.png");//作为logo被分享
        }
    }

}

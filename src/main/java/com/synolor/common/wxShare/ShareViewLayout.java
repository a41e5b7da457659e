/*
 * Builds a share panel whose channel buttons come from a caller-supplied list, and sends either a
 * link or a Base64-encoded image to QQ, QQ Zone, a WeChat chat or WeChat Moments. The constructor
 * sets up the Tencent and WeChat clients and inflates the panel. setShareViewData then stores the
 * content, the hosting Activity and Dialog, and builds one button per channel, so it must run
 * before any tap. onClick records the chosen channel in selectedChannel and routes to shareToQQ or
 * shareToWechat, which read the stored fields and report the channel back through
 * ShareChannelClickListener. Channels that need no SDK call are only passed to the listener.
 */
package com.synolor.common.wxShare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.synolor.common.R;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.ImageLoadListener;
import com.synolor.common.glide.ImageUrlBuilder;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.XToast;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.Base64Util;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.ImageUtil;
import com.synolor.framework.util.StoragePathUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Acts as the click listener for every channel button and for the cancel button, so all taps
 * arrive in onClick.
 */
public class ShareViewLayout extends LinearLayout implements View.OnClickListener{

    /**
     * The WeChat icon callbacks check this dialog and drop the share once it is no longer showing;
     * a null dialog lets the share go ahead.
     */
    public Dialog dialog;
    public IWXAPI wxApi;
    public Tencent tencent;
    /**
     * Image source for image shares (shareType 2); it is decoded again on every QQ or WeChat image
     * share.
     */
    public String imageBase64;

    /**
     * Both SDK clients are ready before inflation, but no channel buttons exist until
     * setShareViewData calls initShareWays.
     */
    public ShareViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initTencent();
        initWxApi();
        inflate(getContext(), R.layout.common_dialog_share, this);
    }


    public LinearLayout shareWayLayout;
    public TextView cancelButton;
    /**
     * Rebuilds the channel row from shareWayList and clears earlier buttons first, so repeated
     * calls do not stack them; a null list leaves the row empty. It relies on the views inflated
     * by the constructor.
     */
    public final void initShareWays() {
        cancelButton = findViewById(R.id.mCancelShare);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);

        shareWayLayout = findViewById(R.id.mShareWayFl);
        shareWayLayout.removeAllViews();
        if(shareWayList != null){
            // The margin on each side depends on the channel count. With 3 channels every button
            // gets 14dp on both sides, and the outer edges get 3dp more, so the first button
            // starts at 17dp. Counts outside 2 to 5 keep 0, which leaves only the 3dp outer
            // padding.
            int margin = 0;
            switch (shareWayList.size()) {
                case 2:
                    margin = DisplayUtil.dp2px(getContext(), 26.5f);
                    break;
                case 3:
                    margin = DisplayUtil.dp2px(getContext(), 14f);
                    break;
                case 4:
                    margin = DisplayUtil.dp2px(getContext(), 10f);
                    break;
                case 5:
                    margin = DisplayUtil.dp2px(getContext(), 1.5f);
                    break;
            }
            for (int i = 0; i < shareWayList.size(); i++) {
                int type = shareWayList.get(i);
                // Inflated without a parent, so the view has no layout params until addView below
                // supplies them.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.common_item_share, null);
                switch (type) {
                    case SHARE_CHANNEL_WECHAT_FRIENDS:
                        itemView.setId(R.id.mWeiChatFriend);
                        itemView.findViewById(R.id.mShardIcon).setBackgroundResource(R.drawable.share_wechat);
                        ((TextView) itemView.findViewById(R.id.mShardTitleTv)).setText("微信");
                        break;
                    case SHARE_CHANNEL_WECHAT_CIRCLE:
                        itemView.setId(R.id.mWeChatCircle);
                        itemView.findViewById(R.id.mShardIcon).setBackgroundResource(R.drawable.share_wechat_circle);
                        ((TextView) itemView.findViewById(R.id.mShardTitleTv)).setText("朋友圈");
                        break;
                    case SHARE_CHANNEL_QQ:
                        itemView.setId(R.id.mQq);
                        itemView.findViewById(R.id.mShardIcon).setBackgroundResource(R.drawable.share_qq);
                        ((TextView) itemView.findViewById(R.id.mShardTitleTv)).setText("QQ");
                        break;
                    case SHARE_CHANNEL_QQZONE:
                        itemView.setId(R.id.mQqZone);
                        itemView.findViewById(R.id.mShardIcon).setBackgroundResource(R.drawable.share_qzone);
                        ((TextView) itemView.findViewById(R.id.mShardTitleTv)).setText("QQ空间");
                        break;
                    case SHARE_CHANNEL_SAVE_PICTURE:
                        itemView.setId(R.id.mSavePicture);
                        itemView.findViewById(R.id.mShardIcon).setBackgroundResource(R.drawable.save_picture);
                        ((TextView) itemView.findViewById(R.id.mShardTitleTv)).setText("保存图片");
                        cancelButton.setText("取消");
                        break;
                    case SHARE_CHANNEL_COPY_LINK:
                        itemView.setId(R.id.mCopyLink);
                        itemView.findViewById(R.id.mShardIcon).setBackgroundResource(R.drawable.share_copy);
                        ((TextView) itemView.findViewById(R.id.mShardTitleTv)).setText("复制链接");
                        break;
                    case SHARE_CHANNEL_MAKE_PICTURE:
                        itemView.setId(R.id.mMakePicture);
                        itemView.findViewById(R.id.mShardIcon).setBackgroundResource(R.drawable.share_picture);
                        ((TextView) itemView.findViewById(R.id.mShardTitleTv)).setText("生成图片");
                        break;
                    // An unknown type still adds a button, but it has no id, so its taps match no
                    // branch in onClick.
                    default:
                        break;
                }
                shareWayLayout.addView(itemView);
                // The cast works because addView gave the item the LinearLayout's default params,
                // which extend MarginLayoutParams; reading them before addView would return null.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // Each button is 67dp wide whatever the channel count.
                layoutParams.width = DisplayUtil.dp2px(getContext(), 67f);
                layoutParams.setMarginStart(margin);
                layoutParams.setMarginEnd(margin);
                if(i == 0)
                    layoutParams.setMarginStart(DisplayUtil.dp2px(getContext(), 3f) + margin);
                if (i == shareWayList.size() - 1)
                    layoutParams.setMarginEnd(DisplayUtil.dp2px(getContext(), 3f) + margin);
                itemView.setLayoutParams(layoutParams);
                itemView.setOnClickListener(this);
            }
        }
    }

    /**
     * isQQ tells the QQ button from the QQ Zone button. Both go through Tencent.shareToQQ and
     * differ only in the SHARE_TO_QQ_EXT_INT value: 2 when isQQ is true, 1 otherwise.
     */
    public final void shareToQQ(boolean isQQ) {
        if(!ShareUtil.isQQClientInstalled(getContext())){
            XToast.show(getContext(), "您还未安装QQ", null, 1, 1);
            if(mChannelClickListener != null)
                mChannelClickListener.channelChoose(selectedChannel, false);
        }

        Bundle bundle = new Bundle();
        // Link share (SHARE_TYPE_LINK). When no icon URL was given, a bundled local icon path is
        // used instead.
        if(shareType == 1) {
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY,  shareDescribe);

            if (TextUtils.isEmpty(shareIconUrl)) {
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ShareUtil.getQQShareIconPath());
            } else {
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareIconUrl);//图片地址ur或本地路径;
            }
        } else if (shareType == 2) {
            // Image share. The Base64 image is first written to a file, because this bundle key
            // carries a local path or URI.
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, getQQLocalPath());
        } else {
            // Any other shareType, such as SHARE_TYPE_MINIPROGRAM, sends nothing and does not
            // notify the listener.
            return;
        }

        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, AppInfoUtil.getApplicationName(getContext()));
        int shareFlag = 2;
        if(!isQQ)
            shareFlag = 1;
        bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlag);
        // The listener gets true right after the request is handed to the SDK; QQShareListener
        // ignores the outcome.
        tencent.shareToQQ(activity, bundle, new QQShareListener());
        if(mChannelClickListener != null)
            mChannelClickListener.channelChoose(selectedChannel, true);
    }
    private String getQQLocalPath() {
        String firstBitmapPath = StoragePathUtil.getqqShareDirPath(BaseApplication.getApplication());
        String imageName = "qqhaoxue.png";
        FileUtil.saveImage(Base64Util.stringToBitmap(imageBase64), firstBitmapPath, imageName);
        if(Build.VERSION.SDK_INT >= 29){
            return getQQFileUri(getContext(), new File(firstBitmapPath));
        }
        return firstBitmapPath;
    }

    /**
     * Runs from the constructor, so tencent is set before any tap; the authority comes from
     * StoragePathUtil.
     */
    public final void initTencent() {
        String authorities = StoragePathUtil.getShareFileProvider(getContext());
        tencent = Tencent.createInstance("1106000735", getContext().getApplicationContext(), authorities);
    }

    /**
     * Reuses the WeChat API instance held by WXShardProxy rather than creating one here.
     */
    public final void initWxApi() {
        wxApi = WXShardProxy.INSTANCE.getMIWXAPI();
    }

    /**
     * 获取 content:// 类型的本地图片路径地址
     */
    public String getQQFileUri(Context context, File imageFile) {
        // Returns an empty string when the file is null or missing. Otherwise it builds a content
        // URI under the authority packageName + ".appFileProvider" and grants QQ's package read
        // access, because another app cannot open a content URI without that grant.
        if ((imageFile != null) && imageFile.exists()) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".appFileProvider", imageFile);
            context.grantUriPermission(ShareUtil.getQQClientPackageName(getContext()), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return "";
    }


    /**
     * isWeChat picks the target: true sends to a chat, false to Moments.
     */
    public final void shareToWechat(boolean isWeChat) {
        // If WeChat is not installed, the channel is reported with false and the method stops
        // before any request is built.
        if(!wxApi.isWXAppInstalled()){
            XToast.show(getContext(), "您还未安装微信", null, 1, 1);
            if(mChannelClickListener != null)
                mChannelClickListener.channelChoose(selectedChannel, false);
            return;
        }

        // Resets the shared WxShardInfo to business type 1 with no extras before each WeChat
        // share, so values set by another caller do not carry over.
        WxShardInfo.setShareInfo(1, null);
        if(shareType == 1) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareDescribe;
            // Requests a width-200 variant of the icon for the thumbnail and overwrites the field
            // with that URL.
            shareIconUrl = ImageUrlBuilder.buildUrlWithWidth(shareIconUrl, 200);
            // Scenes 0 and 1 are the WeChat SDK's session and timeline scenes. The value is kept
            // in an effectively final local so the anonymous listener can capture it.
            int finalShareFlag = isWeChat ? 0 : 1;
            // The request is sent only after the icon load finishes. It goes out asynchronously
            // with either the loaded icon or the default icon bytes.
            GlideLoader.get(getContext()).loadImage(shareIconUrl, DiskCacheStrategy.ALL , new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Drawable drawable, String url) {
                    // If the dialog was dismissed during loading, the share is dropped and the
                    // listener is not notified.
                    if(dialog != null && !dialog.isShowing())
                        return false;
                    if(mChannelClickListener != null)
                        mChannelClickListener.channelChoose(selectedChannel, true);
                    Bitmap iconBitmap = ImageUtil.drawableToBitmap(drawable);
                    // The bitmap is compressed with 32 * 1024 = 32768 as the size limit for the
                    // thumbnail bytes.
                    msg.thumbData = ImageUtil.compressBitmapToBytes(iconBitmap, 32 * 1024L);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id that WeChat
                    // echoes back in its response.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = finalShareFlag;
                    wxApi.sendReq(req);
                    return false;
                }

                @Override
                public boolean onLoadFailed(Exception exception, String url) {
                    // Same send path as onResourceReady, but it uses the bundled default icon
                    // bytes as the thumbnail.
                    if(dialog != null && !dialog.isShowing())
                        return false;
                    if(mChannelClickListener != null)
                        mChannelClickListener.channelChoose(selectedChannel, true);
                    msg.thumbData = ShareUtil.getWxShareIconBytes();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = finalShareFlag;
                    wxApi.sendReq(req);
                    return false;
                }
            });
        } else if (shareType == 2) {
            // An image share notifies the listener first and then hands the decoded bitmap to
            // WXShardProxy; no request is built here.
            if(mChannelClickListener != null)
                mChannelClickListener.channelChoose(selectedChannel, true);
            WXShardProxy.INSTANCE.sharedImage(getContext(), Base64Util.stringToBitmap(imageBase64), null, 1, isWeChat);
        }
    }

    @Override
    public void onClick(View view) {
        // selectedChannel is set before dispatching because the share methods report it back. The
        // picture, copy-link and cancel channels only notify the listener, which does the actual work.
        if(view.getId() == R.id.mQqZone){
            selectedChannel = SHARE_CHANNEL_QQZONE;
            shareToQQ(false);
        }else if(view.getId() == R.id.mQq){
            selectedChannel = SHARE_CHANNEL_QQ;
            shareToQQ(true);
        }else if(view.getId() == R.id.mWeiChatFriend) {
            selectedChannel = SHARE_CHANNEL_WECHAT_FRIENDS;
            shareToWechat(true);
        } else if (view.getId() == R.id.mWeChatCircle) {
            selectedChannel = SHARE_CHANNEL_WECHAT_CIRCLE;
            shareToWechat(false);
        } else if (view.getId() == R.id.mMakePicture) {
            selectedChannel = SHARE_CHANNEL_MAKE_PICTURE;
            if(mChannelClickListener != null)
                mChannelClickListener.channelChoose(SHARE_CHANNEL_MAKE_PICTURE, false);
        } else if (view.getId() == R.id.mSavePicture) {
            selectedChannel = SHARE_CHANNEL_SAVE_PICTURE;
            if(mChannelClickListener != null)
                mChannelClickListener.channelChoose(SHARE_CHANNEL_SAVE_PICTURE, false);
        } else if (view.getId() == R.id.mCopyLink) {
            selectedChannel = SHARE_CHANNEL_COPY_LINK;
            if(mChannelClickListener != null)
                mChannelClickListener.channelChoose(SHARE_CHANNEL_COPY_LINK, false);
        } else if (view.getId() == R.id.mCancelShare) {
            // Cancel resets selectedChannel to SHARE_CHANNEL_NULL, its starting value.
            selectedChannel = SHARE_CHANNEL_NULL;
            if(mChannelClickListener != null)
                mChannelClickListener.channelChoose(SHARE_CHANNEL_NULL, false);
        }
    }


    /**
     * Share content set by setShareViewData. shareType picks link (1) or image (2) handling in
     * both share methods.
     */
    public String shareUrl;
    public Activity activity;
    public String shareTitle;
    public String shareDescribe;
    public String shareIconUrl;
    /**
     * The order of this list is the order of the buttons; a duplicate entry adds another button
     * with the same id.
     */
    public ArrayList<Integer> shareWayList;
    public int shareType;
    /**
     * Must be called before the panel is used: it stores everything the share methods read and
     * then builds the buttons.
     */
    public void setShareViewData(Activity activity, ArrayList<Integer> shareWayList, int shareType,
                                 String shareTitle, String shareDescribe, String shareIconUrl,String shareUrl,
                                 String imageBase64, Dialog dialog){
        this.activity = activity;
        this.shareWayList = shareWayList;
        this.shareType = shareType;
        this.shareTitle = shareTitle;
        this.dialog = dialog;
        this.shareUrl = shareUrl;
        this.shareDescribe = shareDescribe;
        this.shareIconUrl = shareIconUrl;
        this.imageBase64 = imageBase64;
        initShareWays();
    }

    /**
     * Passed to every QQ share. All its callbacks are empty, so QQ's result never reaches
     * ShareChannelClickListener.
     */
    public class QQShareListener implements IUiListener{
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {
        }
    }

    /**
     * Starts at -1, the same value as SHARE_CHANNEL_NULL.
     */
    public int selectedChannel = -1;
    public ShareChannelClickListener mChannelClickListener;
    /**
     * Only one listener is kept: a later call replaces it, and null turns off all channel
     * callbacks.
     */
    public void setChannelClickListenser(ShareChannelClickListener listenser){
        this.mChannelClickListener = listenser;
    }

    /**
     * 分享渠道选择
     */
    public interface ShareChannelClickListener{
        /**
         * Gets true when a QQ or WeChat share is sent, and false for cancel, the picture channels,
         * copy link and a missing app.
         */
        void channelChoose(int channel, boolean isVisible);
    }

    /**
     * 分享类型
     */
    public static final int SHARE_TYPE_LINK = 1;
    /**
     * Type values run 1 to 3; the share methods handle only link and image.
     */
    public static final int SHARE_TYPE_IMAGE = SHARE_TYPE_LINK + 1;
    public static final int SHARE_TYPE_MINIPROGRAM = SHARE_TYPE_IMAGE + 1;

    /**
     * 分享方式
     */
    public static final int SHARE_CHANNEL_WECHAT_FRIENDS = 1;
    /**
     * Channel ids run 1 to 7 in declaration order.
     */
    public static final int SHARE_CHANNEL_WECHAT_CIRCLE = SHARE_CHANNEL_WECHAT_FRIENDS + 1;
    public static final int SHARE_CHANNEL_QQ = SHARE_CHANNEL_WECHAT_CIRCLE + 1;
    public static final int SHARE_CHANNEL_QQZONE = SHARE_CHANNEL_QQ + 1;
    public static final int SHARE_CHANNEL_MAKE_PICTURE = SHARE_CHANNEL_QQZONE + 1;
    public static final int SHARE_CHANNEL_SAVE_PICTURE = SHARE_CHANNEL_MAKE_PICTURE + 1;
    public static final int SHARE_CHANNEL_COPY_LINK = SHARE_CHANNEL_SAVE_PICTURE + 1;
    /**
     * Used only for cancel and left out of the ShareWay set.
     */
    public static final int SHARE_CHANNEL_NULL = -1;

    /**
     * CLASS retention keeps the annotation in class files for lint checks but not at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({SHARE_CHANNEL_WECHAT_FRIENDS, SHARE_CHANNEL_WECHAT_CIRCLE, SHARE_CHANNEL_QQ, SHARE_CHANNEL_QQZONE,
            SHARE_CHANNEL_MAKE_PICTURE, SHARE_CHANNEL_SAVE_PICTURE, SHARE_CHANNEL_COPY_LINK})
    public @interface ShareWay{}
}

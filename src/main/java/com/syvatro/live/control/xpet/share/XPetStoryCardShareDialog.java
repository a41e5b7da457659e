/*
 * Shows a full-screen story card for one series and card id and lets it be shared as an image to
 * WeChat or QQ. onCreate sizes the window, binds views, shows a loading animation and requests the
 * card detail. bindCard fills in the series name and loads the story image with a listener that
 * gets this dialog and the detail, and showContent reveals the card. show is overridden to apply
 * immersive full-screen flags. Each share sends imagePath and dismisses, and every dismissal runs
 * release.
 */
package com.syvatro.live.control.xpet.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.share.StoryCardDetail;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.StatusBarUtil;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.wxShare.ShareDialogs;
import com.synolor.common.wxShare.WeChatShare;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;

import io.reactivex.Observable;

public class XPetStoryCardShareDialog extends Dialog {
    private TextView seriesNameText;
    private ImageView storyImage;
    ImageView avatarImage;
    ScrollView scrollView;
    private View contentView;
    ScaleHeightImageView cardImage;
    View wechatTimelineButton;
    View wechatFriendButton;
    View qqFriendButton;
    View qzoneButton;
    View closeButton;
    private GifTipsView loadingTips;
    /**
     * Kept so release can dispose the card request if the dialog closes before it answers.
     */
    private ApiSubscriber requestHandle;
    private boolean enabled = true;
    String seriesId;
    String cardId;

    private DebouncedClickListener clickListener = new XPetStoryCardClickListener(this);

    private Tencent qqApi;
    private IWXAPI wxApi;
    /**
     * Local image path sent by both share methods.
     */
    String imagePath;

    public XPetStoryCardShareDialog(Context context, String seriesId, String cardId) {
        super(context, R.style.theme_background_dialog_navi);
        this.seriesId = seriesId;
        this.cardId = cardId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_x_pet_story_card_share);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        StatusBarUtil.setStatusBarDarkIcon(window, true);
        WindowManager.LayoutParams params = window.getAttributes();
        // Match-parent size and an empty ColorDrawable background make the card cover the whole
        // screen with no dialog frame.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setWindowAnimations(0);
        // Every dismissal, including the one after a share, reaches release.
        setOnDismissListener(DetachDialogDismissListener.wrap(new XPetStoryCardDismissListener(this)));

        wxApi = WeChatShare.INSTANCE.getApi();
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", getContext().getApplicationContext());

        bindViews();
        showLoading();
        requestCard();
    }

    @Override
    public void show() {
        // Keep the window unfocusable until the full-screen flags are applied to the decor view
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // The show is also reported to VdsAgent.
        VdsAgent.showDialog(this);
        setFullscreenFlags(getWindow().getDecorView());
        // Clearing FLAG_NOT_FOCUSABLE afterwards lets the dialog take key input again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    final void close() {
        dismiss();
    }

    /**
     * The two QQ targets differ only in the cflag value that sendQqImage writes.
     */
    final void shareToQzone() {
        sendQqImage(true);
    }

    final void shareToQqFriend() {
        sendQqImage(false);
    }

    /**
     * Friend passes true for the WeChat chat scene, and timeline passes false.
     */
    final void shareToWechatFriend() {
        sendWechatImage(true);
    }

    final void shareToWechatTimeline() {
        sendWechatImage(false);
    }

    private void bindViews() {
        contentView = findViewById(R.id.content_layout);
        cardImage = (ScaleHeightImageView) findViewById(R.id.card_image);
        wechatTimelineButton = findViewById(R.id.share_btn_wechat_timeline);
        wechatFriendButton = findViewById(R.id.share_btn_wehcat_friend);
        qqFriendButton = findViewById(R.id.share_btn_qq_friend);
        qzoneButton = findViewById(R.id.share_btn_qzone);
        closeButton = findViewById(R.id.close_btn);

        scrollView = findViewById(R.id.card_scroll);
        // The series name, avatar and story image are looked up inside the scroll view's first
        // child, so the layout must give the scroll view a child that holds all three ids.
        seriesNameText = scrollView.getChildAt(0).findViewById(R.id.tv_series_name);
        avatarImage = scrollView.getChildAt(0).findViewById(R.id.image_avatar);
        storyImage = scrollView.getChildAt(0).findViewById(R.id.image_story);

        loadingTips = findViewById(R.id.loading_tips);

        // Listeners are attached once every button field the click router compares against is
        // assigned.
        wechatTimelineButton.setOnClickListener(clickListener);
        wechatFriendButton.setOnClickListener(clickListener);
        qqFriendButton.setOnClickListener(clickListener);
        qzoneButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    private void requestCard() {
        Observable ob = ApiClient.getInstance().getAppService().getLesson()
                .getStoryCardDetail(seriesId, cardId);

        // The callback gets this dialog so the detail can be bound back onto it.
        XPetStoryCardDetailCallback callback = new XPetStoryCardDetailCallback(this);
        ApiClient.subscribe(ob, callback);
        requestHandle = callback;
    }

    private void showLoading() {
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        loadingTips.showGifWithDelay(R.drawable.pet_share_loading, null);
    }


    final void showContent() {
        loadingTips.hide();
        contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
    }


    /**
     * Draws the whole scrolling content, with the height summed over the children, into one
     * bitmap. For example, a 1080-pixel width and 2000 pixels of content need 8,640,000 bytes at
     * ARGB_8888 and half that at ARGB_4444. Any throwable, such as an out-of-memory error or a
     * zero width or height, is logged and yields null.
     */
    static Bitmap captureScrollView(ScrollView scrollView, boolean highQuality) {
        try {
            int h = 0;
            Bitmap bitmap;
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
            }
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, highQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            scrollView.draw(canvas);
            return bitmap;
        } catch (Throwable tr) {
            AppLog.warnWithStack(XPetStoryCardShareDialog.class.getSimpleName(), tr);
            return null;
        }
    }

    private void setFullscreenFlags(View decorView) {
        // The immersive sticky flag exists only from KitKat (API 19), so older devices keep the
        // default system UI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    void bindCard(StoryCardDetail data) {
        // The image listener receives the detail along with this dialog, so it can still use the
        // card data after the story image loads.
        seriesNameText.setText(data.getSeriesName());
        GlideLoader.fromContext(getContext())
                .displayWithCallback(data.getUrl(), storyImage, GlideLoader.imageOptions,
                        new XPetStoryCardImageListener(this, data));
    }


    private void sendQqImage(boolean qZone) {
        if (!ShareDialogs.isQqInstalled(getContext())) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "您还未安装QQ", null, 0, 1);
            return;
        }
        // With no top activity there is nothing to pass to shareToQQ, so the tap is dropped and
        // the buttons stay enabled.
        if (BaseActivity.mTopActivity == null) {
            return;
        }
        // Disabling all share buttons first stops a repeat tap from starting a second share.
        wechatTimelineButton.setEnabled(false);
        wechatFriendButton.setEnabled(false);
        qqFriendButton.setEnabled(false);
        qzoneButton.setEnabled(false);

        XPetStoryCardQqListener listener = new XPetStoryCardQqListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", imagePath);//本地路径
        bundle.putInt("req_type", 5);
        // cflag is 2 for Qzone and 1 for a friend. The next step casts the top activity to
        // CommonActivity to register the listener, so it must be one.
        bundle.putInt("cflag", qZone ? 2 : 1);
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(listener);
        qqApi.shareToQQ(BaseActivity.mTopActivity, bundle, listener);
        dismiss();
    }


    private void sendWechatImage(boolean session) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "您还未安装微信", null, 0, 1);
            return;
        }
        wechatTimelineButton.setEnabled(false);
        wechatFriendButton.setEnabled(false);
        qqFriendButton.setEnabled(false);
        qzoneButton.setEnabled(false);

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the transaction id. Unlike the pet dialog, nothing is
        // recorded in SharedArgs here.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
        // Dismissing right after the request also runs release.
        dismiss();
    }


    /**
     * Disposes the pending card request, hides the loading view and drops the card image so the
     * view no longer holds it.
     */
    final void release() {
        ApiClient.dispose(requestHandle);
        loadingTips.hide();
        cardImage.setImageDrawable(null);
    }
}

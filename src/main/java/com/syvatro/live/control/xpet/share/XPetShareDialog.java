/*
 * Shows a full-screen card presenting the user's pet and lets it be shared as an image to WeChat
 * or QQ. onCreate sizes the window, loads missing fonts, binds views, shows a loading animation
 * and requests the pet list. petEntity, bindPetInfo and showContent are package-visible so the
 * request and image callbacks can fill the card in and reveal it. Share buttons route through
 * ShareDialogClickListener to sendWechatImage or sendQqImage, which both send imagePath and then
 * dismiss. Every dismissal ends in release, which disposes the pending request and clears the
 * loading view and card image.
 */
package com.syvatro.live.control.xpet.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.share.XpetEntity;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.StatusBarUtil;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.wxShare.ShareDialogs;
import com.synolor.common.wxShare.SharedArgs;
import com.synolor.common.wxShare.WeChatShare;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;

import io.reactivex.Observable;

public class XPetShareDialog extends Dialog {
    private ImageView rareImage;
    private TextView nameText;
    private TextView keywordText;
    private TextView greetingText;
    private TextView hintText;
    private TextView inviteText;
    ScrollView scrollView;
    private ImageView petImage;
    private View contentView;
    private TextView storyText;
    ScaleHeightImageView cardImage;
    View wechatTimelineButton;
    View wechatFriendButton;
    View qqFriendButton;
    View qzoneButton;
    View closeButton;
    private GifTipsView loadingTips;
    /**
     * Kept so release can dispose the pet request if the dialog closes before it answers.
     */
    private ApiSubscriber requestHandle;
    /**
     * A single debounced listener serves all five buttons and tells them apart by view.
     */
    private DebouncedClickListener clickListener = new ShareDialogClickListener(this);
    // 该宠物的召唤类型
    int summonType;
    // 埋点来源跟踪tag
    String trackingTag;
    /**
     * Local image path handed as is to both the WeChat and the QQ share request.
     */
    String imagePath;
    private Tencent qqApi;
    private IWXAPI wxApi;
    /**
     * One-based position in the pet's icon URL list, read by bindPetInfo.
     */
    private int iconIndex;
    /**
     * Either typeface may be null, and onCreate then loads the bundled font in its place.
     */
    private Typeface storyTypeface;
    private Typeface defaultTypeface;
    XpetEntity petEntity;

    public XPetShareDialog(Context context, int summonType, String trackingTag, int iconIndex, Typeface storyTypeface, Typeface defaultTypeface) {
        super(context, R.style.theme_background_dialog);
        this.summonType = summonType;
        this.trackingTag = trackingTag;
        this.iconIndex = iconIndex;
        this.storyTypeface = storyTypeface;
        this.defaultTypeface = defaultTypeface;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_x_pet_share);
        // Outside taps do not close the card.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        StatusBarUtil.setStatusBarDarkIcon(window, true);
        WindowManager.LayoutParams params = window.getAttributes();
        // Match-parent size plus an empty ColorDrawable background let the layout fill the whole
        // screen without the default dialog frame.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        // Zero clears the window animations, so the card appears and disappears without a
        // transition.
        window.setWindowAnimations(0);
        // Every dismissal, including the one each share method makes, reaches release.
        setOnDismissListener(DetachDialogDismissListener.wrap(new ShareDialogDismissListener(this)));

        wxApi = WeChatShare.INSTANCE.getApi();
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", getContext().getApplicationContext());

        if (storyTypeface == null) {
            storyTypeface = ResourcesCompat.getFont(getContext(), R.font.pet_share_story_typeface);
        }
        if (defaultTypeface == null) {
            defaultTypeface = ResourcesCompat.getFont(getContext(), R.font.pet_share_default_typeface);
        }
        // Order matters: bindViews must fill the view fields before showLoading touches
        // contentView and loadingTips, and the request starts only once the loading state is up.
        bindViews();
        showLoading();
        requestPet();
    }


    /**
     * Disposes the pending pet request, hides the loading view and drops the card image so the
     * view no longer holds it.
     */
    final void release() {
        ApiClient.dispose(requestHandle);
        loadingTips.hide();
        cardImage.setImageDrawable(null);
    }


    final void close() {
        dismiss();
    }

    /**
     * Qzone and QQ friend differ only in the flag that sendQqImage puts in the bundle.
     */
    final void shareToQzone() {
        sendQqImage(true);
    }

    final void shareToQqFriend() {
        sendQqImage(false);
    }

    /**
     * Friend passes true, which selects the WeChat chat scene; timeline passes false.
     */
    final void shareToWechatFriend() {
        sendWechatImage(true);
    }

    final void shareToWechatTimeline() {
        sendWechatImage(false);
    }

    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll);
        rareImage = (ImageView) findViewById(R.id.rare_image);
        petImage = (ImageView) findViewById(R.id.pet_image);
        nameText = (TextView) findViewById(R.id.name_text);
        keywordText = (TextView) findViewById(R.id.keyword_text);
        greetingText = (TextView) findViewById(R.id.greeting_text);
        hintText = (TextView) findViewById(R.id.hint_text);
        inviteText = (TextView) findViewById(R.id.invite_text);
        storyText = (TextView) findViewById(R.id.story_text);
        contentView = findViewById(R.id.content_layout);
        cardImage = (ScaleHeightImageView) findViewById(R.id.card_image);
        wechatTimelineButton = findViewById(R.id.share_btn_wechat_timeline);
        wechatFriendButton = findViewById(R.id.share_btn_wehcat_friend);
        qqFriendButton = findViewById(R.id.share_btn_qq_friend);
        qzoneButton = findViewById(R.id.share_btn_qzone);
        closeButton = findViewById(R.id.close_btn);
        loadingTips = (GifTipsView) findViewById(R.id.loading_tips);


        nameText.setTypeface(defaultTypeface);
        keywordText.setTypeface(defaultTypeface);
        greetingText.setTypeface(defaultTypeface);
        hintText.setTypeface(defaultTypeface);
        storyText.setTypeface(storyTypeface);
        inviteText.setTypeface(defaultTypeface);

        // Listeners are attached last, after every field the click router compares against is set.
        wechatTimelineButton.setOnClickListener(clickListener);
        wechatFriendButton.setOnClickListener(clickListener);
        qqFriendButton.setOnClickListener(clickListener);
        qzoneButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    private void requestPet() {
        Observable ob = ApiClient.getInstance().getAppService().getLesson()
                .getPetStoryScenes();

        // The callback gets this dialog so its result can be written back onto the card.
        XPetSharePetListCallback callback = new XPetSharePetListCallback(this);
        ApiClient.subscribe(ob, callback);
        requestHandle = callback;
    }

    private void showLoading() {
        contentView.setVisibility(View.GONE);
        // Each visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        loadingTips.showGifWithDelay(R.drawable.pet_share_loading, null);
    }


    /**
     * Hides the loading animation and reveals the card; the caller decides when the content is
     * ready.
     */
    final void showContent() {
        loadingTips.hide();
        contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
    }


    final void bindPetInfo() {
        // Only R, SR and SSR set a badge; any other rarity leaves the rare image unchanged.
        switch (petEntity.getRare()) {
            case "R":
                rareImage.setImageResource(R.drawable.xhl_xpet_r);
                break;
            case "SR":
                rareImage.setImageResource(R.drawable.xhl_xpet_sr);
                break;
            case "SSR":
                rareImage.setImageResource(R.drawable.xhl_xpet_ssr);
                break;
        }
        String tempStr = "";
        // Stacks the name one character per line. For example, a three-character name ABC becomes
        // A, B and C separated by two newlines.
        for (int i = 0; i < petEntity.getName().length(); i++) {
            if (i == 0) {
                tempStr += petEntity.getName().charAt(i);
            } else {
                tempStr += "\n" + petEntity.getName().charAt(i);
            }
        }
        nameText.setText(tempStr);

        tempStr = "";
        // An empty or null keyword yields an empty string, which clears the keyword text.
        if (!TextUtils.isEmpty(petEntity.getKeyword())) {
            for (int i = 0; i < petEntity.getKeyword().length(); i++) {
                if (i == 0) {
                    tempStr += petEntity.getKeyword().charAt(i);
                } else {
                    tempStr += "\n" + petEntity.getKeyword().charAt(i);
                }
            }
        }
        keywordText.setText(tempStr);

        // Summon type 1 gets the summon congratulation and every other value gets the show-off
        // greeting; both name the student and the rarity.
        if (1 == summonType) {
            greetingText.setText(String.format("恭喜%s!\n召唤出%s级灵宠！", UserSession.getInstance().getStudent().getName(), petEntity.getRare()));
        } else {
            greetingText.setText(String.format("%s忍不住晒一下%s级灵宠宝宝", UserSession.getInstance().getStudent().getName(), petEntity.getRare()));

        }
        inviteText.setText(String.format("快来和%s一起解锁灵宠世界，快乐学习！", UserSession.getInstance().getStudent().getName()));
        storyText.setText(petEntity.getStory());
        // iconIndex is one-based, so 1 picks the first URL. The image is resized to the screen
        // width, and the listener is given this dialog for the load result.
        GlideLoader.fromContext(getContext())
                .displayResizedWithCallback(petEntity.getIconUrls().get(iconIndex - 1), ScreenUtils.getScreenWidth(getContext()), petImage, GlideLoader.imageOptions, new XPetSharePetImageListener(this));
    }


    /**
     * Renders every child of the scroll view into one bitmap, not just the part on screen, with
     * the height taken as the sum of the child heights. For example, a 1080-pixel-wide card with
     * 3000 pixels of content needs 1080×3000×4 = 12,960,000 bytes at ARGB_8888 and half that at
     * ARGB_4444. Any throwable, such as running out of memory or a zero width or height, is logged
     * and becomes null, so callers must check the result.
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
            AppLog.warnWithStack(XPetShareDialog.class.getSimpleName(), tr);
            return null;
        }
    }

    private void sendWechatImage(boolean session) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "您还未安装微信", null, 0, 1);
            return;
        }
        // All four share buttons are disabled before sending, so a second tap cannot start another
        // share.
        wechatTimelineButton.setEnabled(false);
        wechatFriendButton.setEnabled(false);
        qqFriendButton.setEnabled(false);
        qzoneButton.setEnabled(false);

        // Records the summon type and tracking tag in SharedArgs under key 2 before the request
        // goes out.
        SharedArgs.setArgs(2, new Object[]{summonType, trackingTag});

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
        // Dismissing right after sending also triggers release.
        dismiss();
    }

    private void sendQqImage(boolean qZone) {
        if (!ShareDialogs.isQqInstalled(getContext())) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "您还未安装QQ", null, 0, 1);
            return;
        }
        // shareToQQ needs an activity, so with no top activity the tap is dropped and the buttons
        // stay enabled.
        if (BaseActivity.mTopActivity == null) {
            return;
        }
        wechatTimelineButton.setEnabled(false);
        wechatFriendButton.setEnabled(false);
        qqFriendButton.setEnabled(false);
        qzoneButton.setEnabled(false);

        XPetShareQqListener listener = new XPetShareQqListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", imagePath);//本地路径
        bundle.putInt("req_type", 5);
        // The next step casts the top activity to CommonActivity to register the listener, so that
        // activity must be a CommonActivity or the cast throws.
        bundle.putInt("cflag", qZone ? 2 : 1);
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(listener);
        qqApi.shareToQQ(BaseActivity.mTopActivity, bundle, listener);
        dismiss();
    }

}

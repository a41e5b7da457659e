/*
 * Shows a full-screen dialog for sharing a wrong-question book link to QQ or WeChat. onCreate
 * inflates the layout, wires all three buttons to one DialogClickListener, loads the cover image
 * and scales the card to the screen. A tap then calls shareToQq or shareToWx. Each checks that the
 * app is installed and the activity is still alive, sends the link with a title built from the
 * student's name, records a "share" analytics event and dismisses. dismiss releases the image
 * request and the activity reference.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.synolor.common.account.UserSession;
import com.synolor.common.analytics.LogEventTracker;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.wxShare.ShareDialogs;
import com.synolor.common.wxShare.WeChatShare;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 分享 pdf 弹框
 */

public class CourseOrChapterSharePdfDialog extends Dialog {
    private View scaleView;
    private ImageView coverImage;
    private TextView questionCountText;
    private GlideLoader glideManager;

    View qqShareButton;
    View wxShareButton;
    View closeButton;

    /**
     * Created with the field, so one debounced listener handles the close, QQ and WeChat taps and
     * tells them apart by view.
     */
    private DebouncedClickListener clickListener = new DialogClickListener(this);

    private Tencent tencentApi;
    private IWXAPI wxApi;

    private String targetUrl;
    private int shareType;
    private String summary;
    private String curriculumId;
    private String curriculumType;

    private int questionCount;

    /**
     * Held weakly so the open dialog does not keep the activity alive; shareToQQ is given the
     * activity itself, not the dialog context.
     */
    private WeakReference<Activity> activityRef;

    public CourseOrChapterSharePdfDialog(@NonNull Activity context, String targetUrl, int shareType, String summary, String curriculumId, String curriculumType, int questionCount) {
        super(context, R.style.fullscreen_dialog_style);
        this.activityRef = new WeakReference<>(context);
        this.targetUrl = targetUrl;
        this.shareType = shareType;
        this.summary = summary;
        this.curriculumId = curriculumId;
        this.curriculumType = curriculumType;
        this.questionCount = questionCount;
    }

    @Override
    public void dismiss() {
        // Clears the cover image request through the same loader that started it, then drops the
        // loader; a second dismiss skips this because the field is null.
        if (glideManager != null) {
            glideManager.clear(coverImage);
            glideManager = null;
        }
        // The share methods read activityRef before they call dismiss; from this line on it is
        // null.
        activityRef = null;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_or_chapter_share_pdf);

        Window window = getWindow();
        // Only the close button dismisses the dialog; taps outside it do nothing.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is sized to the whole screen in pixels.
        lp.width = ScreenUtil.getScreenWidth(getContext());
        lp.height = ScreenUtil.getScreenHeight(getContext());
        window.setAttributes(lp);

        scaleView = findViewById(R.id.ll_scale_view);
        coverImage = findViewById(R.id.iv_cover);
        questionCountText = findViewById(R.id.tv_question_count);
        qqShareButton = findViewById(R.id.ll_qq_share_button);
        wxShareButton = findViewById(R.id.ll_wx_share_button);
        closeButton = findViewById(R.id.tv_close_button);

        qqShareButton.setOnClickListener(clickListener);
        wxShareButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        questionCountText.setText("共" + questionCount + "道题");

        glideManager = GlideLoader.fromContext(getContext());
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        glideManager.displayResource(getContext(), R.drawable.share_cover_pdf, coverImage, options);

        // 做等比例缩放处理.
        float scaleX = ScreenUtil.getScreenWidth(getContext()) * 1.0f / ScreenUtils.dpToPx(getContext(), 360.0f);
        // The design size is 360×640 dp. Example: on a screen where those are 1080 and 1920 px, a
        // 1080×2340 px display gives scaleX 1.0 and scaleY about 1.22, so scale is 1.0 and the
        // card fits the width.
        float scaleY = ScreenUtil.getScreenHeight(getContext()) * 1.0f / ScreenUtils.dpToPx(getContext(), 640.0f);
        // 选择短的便于保持比例展示完全
        float scale = Math.min(scaleX, scaleY);
        // The pivot is the middle of the declared layout size, so the card scales about its
        // centre; the integer division drops a half pixel.
        scaleView.setPivotX(scaleView.getLayoutParams().width/2);
        scaleView.setPivotY(scaleView.getLayoutParams().height/2);
        scaleView.setScaleX(scale);
        scaleView.setScaleY(scale);

        // Both share clients are set up at the end of onCreate, before any button can be tapped.
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getContext().getApplicationContext());
        wxApi = WeChatShare.INSTANCE.getApi();
    }

    public static void showShareDialog(@NonNull Activity context, String targetUrl, int shareType, String summary, String curriculumId, String curriculumType, int questionCount) {
        Dialog dialog = new CourseOrChapterSharePdfDialog(context, targetUrl, shareType, summary, curriculumId, curriculumType, questionCount);
        dialog.show();
        // Notifies the VdsAgent analytics SDK of the dialog, after show().
        VdsAgent.showDialog(dialog);
    }

    final void shareToQq() {
        // The install check comes first so the user gets a toast instead of a failed share; the
        // dialog stays open on either early return.
        if (!ShareDialogs.isQqInstalled(getContext())) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "未安装QQ，请安装后重试", null, 1, 1);
            return;
        }
        if (activityRef.get() == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", targetUrl);
        params.putString("title", UserSession.getInstance().getStudent().getName() + "的错题本");
        params.putString("summary", summary);
        // imageLocalUrl takes a file path, which getIconPath writes to the icon cache directory on
        // first use.
        params.putString("imageLocalUrl", getIconPath());
        params.putString("appName", AppInfoUtil.getAppName(getContext()));
        tencentApi.shareToQQ(activityRef.get(), params, new ShareListener(this));
        HashMap<String, String> values = new HashMap<>();
        // For analytics, shareType 0 records type "3" with the curriculum id and type; any other
        // shareType records type "2" and no curriculum fields.
        if (shareType == 0) {
            values.put("type", "3");
            values.put("curriculum_id", curriculumId);
            values.put("curriculum_type", curriculumType);
        } else {
            values.put("type", "2");
        }
        values.put("share_type", "qq");
        LogEventTracker.getInstance().track("share", values);
        // Dismisses as soon as the request is handed to the QQ SDK, without waiting for the
        // ShareListener result.
        dismiss();
    }

    final void shareToWx() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "未安装微信，请安装后重试", null, 1, 1);
            return;
        }
        if (activityRef.get() == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = UserSession.getInstance().getStudent().getName() + "的错题本";
        msg.description = summary;
        // The thumbnail is decoded from a bundled drawable on each share and compressed into
        // bytes, because WXMediaMessage carries it inline.
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_logo22);
        msg.thumbData = compressThumb(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request a distinct transaction id, as long
        // as taps are more than a millisecond apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the link to a WeChat chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
        HashMap<String, String> values = new HashMap<>();
        if (shareType == 0) {
            values.put("type", "3");
            values.put("curriculum_id", curriculumId);
            values.put("curriculum_type", curriculumType);
        } else {
            values.put("type", "2");
        }
        values.put("share_type", "wx");
        LogEventTracker.getInstance().track("share", values);
        dismiss();
    }

    private byte[] compressThumb(Bitmap image, int maxKByteSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Starts with a lossless PNG. If that is larger than maxKByteSize bytes, it re-encodes as
        // JPEG at quality 100, 90, … 20 and stops at the first result within the limit. The loop
        // ends when options reaches 10, so at most nine JPEG passes run and the last one is
        // returned even if it is still too large.
        int options = 100;
        // 字节数大于上限时降低质量继续压缩
        while (baos.toByteArray().length > maxKByteSize && options != 10) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    private String getIconPath(){
        // Reuses icon.png in the icon cache directory when it exists; otherwise saveBitmap writes
        // it and its return value is used as the path. The file name is appended directly to the
        // directory string.
        String global_cache_path = CacheDirs.getIconDir(BaseApplication.getApplication());
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_logo22);
        File path = new File(global_cache_path);
        File destFile = new File(global_cache_path + "icon.png");
        if (!path.exists() || !destFile.exists()) {
            return FileUtils.saveBitmap(bitmap, global_cache_path, "icon.png");
        } else {
            return destFile.getAbsolutePath();
        }
    }

}

/*
 * Shows a full-width dialog near the top of the screen holding a picture loaded from a drawable
 * resource, closed through TipsDismissListener. onCreate sizes the window from the screen size,
 * loads the image with Glide and scales the card so a 360x640dp design fits the screen. dismiss
 * releases the Glide request before closing, so the close view and any other dismiss path both
 * clean up.
 */
package com.syvatro.live.control.me.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

public class EyeProtectionTipsDialog extends Dialog {

    private View card;
    private ImageView imageView;
    private View closeView;
    private GlideLoader imageLoader;

    public EyeProtectionTipsDialog(Context context) {
        super(context, R.style.common_dialog_common);
    }

    /**
     * Each call builds and shows a new instance; onCreate runs when it is first shown.
     */
    public static void showTips(Context context) {
        EyeProtectionTipsDialog dialog = new EyeProtectionTipsDialog(context);
        dialog.show();
    }

    @Override
    public void dismiss() {
        // Clearing the request on the view and nulling the loader makes a second dismiss skip the
        // clear.
        if (imageLoader != null) {
            imageLoader.clear(imageView);
            imageLoader = null;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eye_protection_tips);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.getScreenWidth(getContext());
        // Height is 912/1000 of the screen, e.g. a 2000 px screen gives 1824 px; y moves the
        // top-gravity window down by 3dp.
        attributes.height = ScreenUtil.getScreenHeight(getContext()) * 912  / 1000;
        attributes.y = ScreenUtil.dpToPx(getContext(), 3.0F);
        window.setAttributes(attributes);

        card = findViewById(R.id.card);
        imageView = findViewById(R.id.image);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(new TipsDismissListener(this));
        imageLoader = GlideLoader.fromContext(getContext());
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(getContext(), R.drawable.picture_eye_protection, imageView, options);

        // 按 360x640dp 的设计尺寸等比缩放
        float ratioWidth = (float) ScreenUtil.getScreenWidth(getContext()) / ScreenUtils.dpToPx(getContext(), 360.0F);
        float ratioHeight = (float) ScreenUtil.getScreenHeight(getContext()) / ScreenUtils.dpToPx(getContext(), 640.0F);
        // The smaller ratio keeps the whole card on screen: a 1080x2400 px screen at 3x density
        // gives 1080/1080 = 1.0 and 2400/1920 = 1.25, so the scale is 1.0.
        float ratio = Math.min(ratioWidth, ratioHeight);
        // Pivoting at the centre of the card's layout size keeps it centred while it scales.
        card.setPivotX(card.getLayoutParams().width / 2);
        card.setPivotY(card.getLayoutParams().height / 2);
        card.setScaleX(ratio);
        card.setScaleY(ratio);
    }
}

/*
 * Builds one tab item of the main screen from an inflated layout holding an icon, a title, a dot
 * and a numeric badge. Construction reads the icon and title from XML attributes when given, hides
 * both badge views and prepares an icon bounce animation. Selection state is pushed to the icon
 * and title. setBadgeCount switches between the dot, the number and nothing, and
 * startBounceAnimation replays the bounce. Each visibility change to the badge views is also
 * reported to VdsAgent.
 */
package com.syvatro.live.common.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.syvatro.live.R;

/**
 * 主界面tab
 */
public class MainTabLayout extends FrameLayout {

    private ImageView icon;
    private TextView title;
    private AnimatorSet animatorSet;
    private View dot;
    private TextView badge;
    /**
     * Icon drawable applied by updateIcon; only the XML attribute replaces it, otherwise it keeps
     * this default.
     */
    private int iconResId = R.drawable.main_tab_icon_default;

    public MainTabLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_main_tab_item, this);
        icon = findViewById(R.id.img_icon);
        title = findViewById(R.id.txt_title);
        dot = findViewById(R.id.img_badge);
        badge = findViewById(R.id.txt_badge);
        // Without attributes the icon is not set here, so the image from the inflated layout stays
        // until updateIcon is called.
        if (attrs != null) {
            // Index 0 of the MainTab styleable is read as the icon resource and index 1 as the
            // title text; the array is recycled after both reads.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MainTab, defStyleAttr, 0);
            iconResId = array.getResourceId(0, R.drawable.main_tab_icon_default);
            updateIcon();
            title.setText(array.getString(1));
            array.recycle();
        }
        dot.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(dot, GONE);
        badge.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(badge, GONE);
        // Each axis shrinks to 78% and, with one reverse repeat, grows back to full size, so one
        // run is a press-and-release bounce.
        ObjectAnimator iconScaleX =  ObjectAnimator.ofFloat(icon, "scaleX", 1F, 0.78F).setDuration(100);
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0.78f).setDuration(100);
        iconScaleX.setRepeatCount(1);
        iconScaleX.setRepeatMode(ObjectAnimator.REVERSE);
        iconScaleY.setRepeatCount(1);
        iconScaleY.setRepeatMode(ObjectAnimator.REVERSE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(iconScaleX, iconScaleY);
        // The set's duration replaces the 100 ms given to each animator, so each half of the
        // bounce takes 130 ms and a full run about 260 ms.
        animatorSet.setDuration(130);
    }

    public void updateIcon() {
        icon.setImageResource(iconResId);
    }

    /**
     * Passing the state down lets the icon's and title's own selectors change with the tab.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setSelected(selected);
        title.setSelected(selected);
    }

    public void setText(String text) {
        title.setText(text);
    }

    /**
     *
     * @param count 角标数量，小于等于0时全部隐藏
     * @param showCount true：显示数量，false：只显示圆点
     */
    public void setBadgeCount(int count, boolean showCount) {
        // Zero and negative counts hide both views whatever showCount says.
        if (count <= 0) {
            dot.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(dot, GONE);
            badge.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(badge, GONE);
        } else {
            if (showCount) {
                dot.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(dot, GONE);
                badge.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(badge, VISIBLE);
                // Counts above 99 are capped in the text: 150 shows as "99+", 42 as "42".
                badge.setText(count > 99 ? 99 + "+" : String.valueOf(count));
            } else {
                dot.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(dot, VISIBLE);
                badge.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(badge, GONE);
            }
        }
    }


    /**
     * 图标缩放弹回动画
     */
    public void startBounceAnimation() {
        // Cancelling first makes a second trigger mid-run restart the bounce from full size.
        animatorSet.cancel();
        animatorSet.start();
    }
}

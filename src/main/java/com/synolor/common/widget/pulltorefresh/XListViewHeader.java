/*
 * A pull-to-refresh header whose container starts at height 0 and is resized by setVisiableHeight
 * while pulled or animated. The content box grows up to a standard height, and the indicator
 * scales with it. An indicator, either a GIF tip or loading dots depending on the mode, appears
 * once the height reaches the touch slop and hides below it. setState shows the indicator for
 * refreshing and resets it for any other state.
 */
package com.synolor.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.widget.LoadingDotsView;
import com.synolor.common.widget.tipslayout.GifTipsView;

public class XListViewHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DROP_READY = 1;
    public static final int STATE_REFRESHING = 2;

    public static final int MODE_REFRESH_ANIM = 1;
    public static final int MODE_LOADING_ANIM = 2;

    private RelativeLayout contentLayout;
    private GifTipsView gifTipsView;
    private LoadingDotsView loadingDotsView;
    // -1：尚未设置状态
    private int state = -1;
    private FrameLayout container;
    private int standardHeight;
    /**
     * Pull height cap in px; -1, or any value not above 0, means no cap.
     */
    private int maxHeight = -1;

    private int refreshMode = MODE_REFRESH_ANIM;

    public XListViewHeader(Context context) {
        super(context);
        init(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The full-size height of the content box, and the divisor for the indicator scale.
        standardHeight = context.getResources().getDimensionPixelSize(CommonResources.xlistview_header_height);
        container = (FrameLayout) LayoutInflater.from(context).inflate(LayoutRes.xlistview_header, this, false);
        // Height 0 keeps the header hidden until a pull or animation gives it height.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        contentLayout = container.findViewById(ViewIds.xlistview_header_content_layout);
        gifTipsView = container.findViewById(ViewIds.xlistview_header_gifTipsView);
        loadingDotsView = container.findViewById(ViewIds.xlistview_header_loadingview);
        loadingDotsView.useWhiteDots();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // State starts at -1, so the first setState always applies.
        if (state == this.state) {
            return;
        }
        if (state == STATE_REFRESHING) {
            showIndicator();
        }
        else {
            resetIndicator();
        }
        this.state = state;
    }

    /**
     * Takes effect the next time the indicator is shown, reset or scaled.
     */
    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
    }

    private void resetIndicator() {
        if (refreshMode == MODE_REFRESH_ANIM) {
            gifTipsView.hide();
        }
        else if (refreshMode == MODE_LOADING_ANIM) {
            loadingDotsView.setVisibility(GONE);
        }
    }

    private void showIndicator() {
        resetIndicator();
        if (refreshMode == MODE_REFRESH_ANIM) {
            loadingDotsView.setVisibility(View.GONE);
            gifTipsView.showGif(DrawableIds.tips_timu_gif, "");
        }
        else if (refreshMode == MODE_LOADING_ANIM) {
            gifTipsView.hide();
            loadingDotsView.setVisibility(View.VISIBLE);
        }
    }

    public void setVisiableHeight(int height) {
        // E.g. maxHeight 120 and a request for 150 gives 120; negative requests give 0.
        height = Math.max(height, 0);
        // 限制最大下拉高度
        if (maxHeight > 0) {
            height = Math.min(height, maxHeight);
        }
        LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
        // The container may be taller than standardHeight, but the content box stops at it; e.g.
        // standardHeight 60 and height 90 gives a box of 60.
        int headerBoxHeight = Math.min(height, standardHeight);
        ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
        contentLayoutParams.height = headerBoxHeight;
        contentLayout.setLayoutParams(contentLayoutParams);
        // The indicator scales with the box, e.g. height 30 of 60 gives 0.5; at or above
        // standardHeight it stays at 1.
        float scale = Math.min(headerBoxHeight * 1f / standardHeight, 1f);
        if (refreshMode == MODE_REFRESH_ANIM) {
            gifTipsView.setScaleX(scale);
            gifTipsView.setScaleY(scale);
        }
        else if (refreshMode == MODE_LOADING_ANIM) {
            loadingDotsView.setScaleX(scale);
            loadingDotsView.setScaleY(scale);
        }
        // Below the touch slop the indicator is hidden, so a tiny pull shows nothing.
        if (height >= ViewConfiguration.get(contentLayout.getContext()).getScaledTouchSlop()) {
            // If the indicator is already visible this returns early, so showIndicator, which
            // first hides the indicator, is not re-run on every height change.
            if (refreshMode == MODE_REFRESH_ANIM && gifTipsView.getVisibility() == VISIBLE) {
                return;
            }
            else if (refreshMode == MODE_LOADING_ANIM && loadingDotsView.getVisibility() == VISIBLE) {
                return;
            }
            showIndicator();
        }
        else {
            resetIndicator();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public int getVisiableHeight() {
        return container.getHeight();
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * @param maxHeight 下拉时候的最大高度，-1：可以无限拉伸
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}

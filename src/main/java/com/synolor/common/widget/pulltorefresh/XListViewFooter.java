/*
 * A footer row whose inner container height is set directly to show or collapse it. Its int state
 * picks between a spinner and a text hint. XListView reads the state to gate auto-loading, sets it
 * when a load starts, ends or fails, and sets or animates the height; taps on the content layout
 * retry a failed load.
 */
package com.synolor.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;

public class XListViewFooter extends LinearLayout {
    /**
     * The state values are compared by identity in setState and in XListView; a value outside
     * these constants is stored, but the views are left unchanged.
     */
    public static final int STATE_LOAD_MORE_NORMAL = 0;
    public static final int STATE_LOADING = 2;
    public static final int STATE_LOAD_MORE_FAILED = 3;
    public static final int STATE_NO_MORE_DATA = 4;

    private RelativeLayout contentLayout;
    private LoadingCircleView loadingView;
    private TextView hintView;
    /**
     * Starts at normal, so an early setState to normal does nothing.
     */
    private int state = STATE_LOAD_MORE_NORMAL;
    private FrameLayout container;

    public XListViewFooter(Context context) {
        super(context);
        init(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated unattached, then added with its own params so that setVisibleHeight can later
        // replace the height.
        container = (FrameLayout) LayoutInflater.from(context).inflate(LayoutRes.xlistview_footer, this, false);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout = container.findViewById(ViewIds.xlistview_footer_content_layout);
        loadingView = container.findViewById(ViewIds.loadingview);
        hintView = container.findViewById(ViewIds.xlistview_footer_hint_textview);
        loadingView.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
    }

    public int getState() {
        return state;
    }

    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public void setState(int state) {
        // Setting the current state again returns at once, so repeated calls from onScroll or
        // stopLoadMore cost nothing.
        if (state == this.state) {
            return;
        }
        switch (state) {
            case STATE_NO_MORE_DATA:
                hideLoadingView();
                loadingView.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(StringResources.xlist_footer_hint_no_more);
                break;
            case STATE_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
                showLoadingView();
                break;
            case STATE_LOAD_MORE_FAILED:
                hideLoadingView();
                loadingView.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(StringResources.xlist_footer_hint_load_failed);
                break;
            // Normal hides both views, so an idle footer shows only its background.
            case STATE_LOAD_MORE_NORMAL:
                hideLoadingView();
                loadingView.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        this.state = state;
    }

    private void showLoadingView() {
        // Hides then shows, leaving the spinner visible.
        hideLoadingView();
        loadingView.setVisibility(VISIBLE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    public void setVisibleHeight(int height) {
        // Negative heights become 0.
        height = Math.max(height, 0);
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
    }

    public int getVisibleHeight() {
        // This is the laid-out height, so right after setVisibleHeight it can still report the old
        // value until the next layout pass.
        return container.getHeight();
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Top padding of the hint text (no more data / load failed), in px.
     */
    public void setHintTopPadding(int topPadding) {
        hintView.setPadding(hintView.getPaddingLeft(), topPadding, hintView.getPaddingRight(), hintView.getPaddingBottom());
    }
}

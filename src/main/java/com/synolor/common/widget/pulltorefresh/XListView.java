/*
 * Extends ListView with a pull-down header that triggers refresh and a footer that triggers
 * load-more once the list is scrolled to its end. While the first row is in view, a finger drag
 * resizes the header. On release, the header either enters the refreshing state and calls
 * onRefresh, or springs back. Two Scrollers animate the header and footer heights, and
 * computeScroll applies each frame. The loadingMore flag and the footer state keep load-more from
 * firing twice. The caller ends a cycle with stopRefresh, stopLoadMore or loadMoreFailed. Any
 * scroll listener set from outside is stored and forwarded, because the list registers itself as
 * the real one.
 */
package com.synolor.common.widget.pulltorefresh;

import androidx.core.view.MotionEventCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.synolor.framework.AttributeIds;
import com.synolor.framework.DimenIds;
import com.synolor.framework.util.DisplayUtil;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Besides normal scroll events, this listener is told about every header or footer height
     * change, including each animation frame.
     */
    public interface ScrollCallback extends AbsListView.OnScrollListener {
        void onListViewScrolled(View view);
    }

    private final String tag = "XListView";

    /**
     * Holds -1 when no gesture is being tracked; otherwise it holds the raw Y of the last touch
     * event, used to get each move's delta.
     */
    private float lastTouchY = -1f;
    private Scroller headerScroller;
    private Scroller footerScroller;
    private OnScrollListener scrollListener;
    /**
     * Extra distance past headerHeight that the header must be pulled before a release starts a
     * refresh.
     */
    private int releaseExtraHeight = 0;
    private int dropMaxHeight;
    XListViewListener xListViewListener;

    private XListViewHeader headerView;
    private int headerHeight;
    private int headerBgColor;

    XListViewFooter footerView;
    private int footerHeight;
    private int footerBgColor;

    private boolean pullRefreshEnabled = false;
    private boolean refreshing = false;
    private boolean pullLoadEnabled = false;
    /**
     * Package-visible so LoadMoreClickListener can set it on retry; true from the moment
     * onLoadMore is called until stopLoadMore or loadMoreFailed.
     */
    boolean loadingMore = false;
    private int scrollDuration = 500;

    private boolean atBottom = false;

    /**
     * When true, each header resize calls setSelection(0) so the first row stays pinned while the
     * header grows.
     */
    private boolean sectionToTop = true;

    /**
     * 刷新状态（包含头部刷新有效区域的下拉释放）的额外增量
     */
    public void setReleaseExtraHeight(int releaseExtraHeight) {
        this.releaseExtraHeight = releaseExtraHeight;
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    public void setSectionToTop(boolean sectionToTop) {
        this.sectionToTop = sectionToTop;
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, AttributeIds.XListView);
        headerBgColor = array.getColor(AttributeIds.XListView_xlistview_header_bg_color, Color.TRANSPARENT);
        footerBgColor = array.getColor(AttributeIds.XListView_xlistview_footer_bg_color, Color.TRANSPARENT);
        // The attribute falls back to a dimension resource; a value of 0 later leaves the header
        // without a height cap.
        dropMaxHeight = array.getDimensionPixelSize(AttributeIds.XListView_xlistview_drop_max_height,
                context.getResources().getDimensionPixelSize(DimenIds.xlistview_header_max_height));
        array.recycle();
        init(context);
    }

    private void init(Context context) {
        headerScroller = new Scroller(context, new DecelerateInterpolator());
        footerScroller = new Scroller(context, new DecelerateInterpolator());
        // setOnScrollListener is overridden to only store the outer listener, so the list
        // registers itself through the superclass; this is how onScroll sees every scroll for
        // auto-load.
        super.setOnScrollListener(this);

        initHeader();
        initFooter();
    }

    private void initHeader() {
        headerView = new XListViewHeader(getContext());
        headerView.setBackgroundColor(headerBgColor);
        addHeaderView(headerView);
        headerHeight = getContext().getResources().getDimensionPixelSize(DimenIds.xlistview_header_height);
        // At 0 the header keeps its own default of -1, meaning unlimited stretch.
        if (dropMaxHeight != 0) {
            headerView.setMaxHeight(dropMaxHeight);
        }
        // Called after headerView exists, since it sets the visibility of the header content;
        // refresh starts disabled and its content hidden.
        setPullRefreshEnable(false);
    }

    private void initFooter() {
        footerView = new XListViewFooter(getContext());
        footerView.setBackgroundColor(footerBgColor);
        addFooterView(footerView);
        footerHeight = getContext().getResources().getDimensionPixelSize(DimenIds.xlistview_footer_height);
        // Starts with load-more off: footer content hidden and, since nothing is laid out yet, the
        // footer height set to 0.
        setPullLoadEnable(false, false);
        // 点击footer内容区域，加载失败时重新加载
        footerView.getContentLayout().setOnClickListener(new LoadMoreClickListener(this));
    }

    private void notifyScrollCallback() {
        // Only a ScrollCallback gets these height-change notices; a plain OnScrollListener gets
        // only the forwarded scroll events.
        if (scrollListener instanceof ScrollCallback) {
            ((ScrollCallback) scrollListener).onListViewScrolled(this);
        }
    }

    private void resetFooterHeight() {
        // The footer's laid-out height, which is what the animation starts from.
        int bottomMargin = footerView.getVisibleHeight();
        if (bottomMargin == 0) {
            return;
        }
        // While loading and no taller than footerHeight, the footer is left as is so the spinner
        // row stays visible.
        if (loadingMore && bottomMargin <= footerHeight) {
            return;
        }
        int finalHeight = 0;
        // While loading it shrinks back to footerHeight, otherwise it collapses to 0; e.g. visible
        // 100, footerHeight 50, loading: scroll from 100 by -50.
        if (loadingMore && bottomMargin > footerHeight) {
            finalHeight = footerHeight;
        }
        footerScroller.startScroll(0, bottomMargin, 0, finalHeight - bottomMargin, scrollDuration);
        invalidate();
    }

    public void loadMoreFailed() {
        loadingMore = false;
        footerView.setState(XListViewFooter.STATE_LOAD_MORE_FAILED);
        // The footer is forced to full height so the failed hint is visible; the failed state also
        // stops onScroll from firing load-more again until the footer is tapped.
        footerView.setVisibleHeight(footerHeight);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while an animation runs; postInvalidate asks for another
        // frame, so each frame sets the next height until the scroller finishes.
        if (headerScroller.computeScrollOffset()) {
            headerView.setVisiableHeight(headerScroller.getCurrY());
            postInvalidate();
            notifyScrollCallback();
        }
        if (footerScroller.computeScrollOffset()) {
            footerView.setVisibleHeight(footerScroller.getCurrY());
            notifyScrollCallback();
            postInvalidate();
        }
        super.computeScroll();
    }

    public void startRefreshing() {
        if (!pullRefreshEnabled) {
            return;
        }
        // Only shows the refreshing state and animates the header to headerHeight; it does not
        // call onRefresh, so the caller starts its own work.
        refreshing = true;
        headerView.setState(XListViewHeader.STATE_REFRESHING);
        int startHeight = headerView.getVisiableHeight();
        int finalHeight = headerHeight;
        headerScroller.startScroll(0, startHeight, 0, finalHeight - startHeight, scrollDuration);
        invalidate();
    }

    public void stopLoadMore() {
        // Has no effect unless a load is in progress, so it is harmless to call after
        // loadMoreFailed.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(XListViewFooter.STATE_LOAD_MORE_NORMAL);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        resetHeaderHeight();
        // Also returns the footer to normal, which hides its hint and spinner.
        headerView.setState(XListViewHeader.STATE_NORMAL);
        footerView.setState(XListViewFooter.STATE_LOAD_MORE_NORMAL);
    }

    public int getDataSize() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        // With headers or footers added, ListView wraps the adapter, so this view's own header and
        // footer rows are subtracted; e.g. count 12 with 1 header and 1 footer gives 10 data rows.
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
            return headerViewListAdapter.getCount() - headerViewListAdapter.getFootersCount() - headerViewListAdapter.getHeadersCount();
        }
        else {
            return adapter.getCount();
        }
    }

    public XListViewHeader getHeaderView() {
        return headerView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // totalItemCount includes the header and footer rows, so the footer coming into view
        // counts as the bottom; e.g. first 5 plus 5 visible with 10 total is at the bottom.
        atBottom = firstVisibleItem + visibleItemCount >= totalItemCount;
        // Fires load-more once per reach of the bottom: needs real data rows and a listener, and
        // is blocked while loading or after a failure.
        if (atBottom
                && getDataSize() > 0
                && pullLoadEnabled
                && footerView.getState() != XListViewFooter.STATE_LOAD_MORE_FAILED
                && footerView.getState() != XListViewFooter.STATE_LOADING
                && !loadingMore
                && xListViewListener != null) {
            loadingMore = true;
            footerView.setState(XListViewFooter.STATE_LOADING);
            xListViewListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If a gesture arrives without a down event, the first move is seeded with its own Y so
        // its delta is 0 rather than measured from -1.
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // Resizes the header only at the top of the list, and only when pulling down or
                // when the header is already open, so pushing up can close it.
                if (pullRefreshEnabled
                        && getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // The 1.8 divisor damps the pull; a 90px finger move grows the header by 50px.
                    updateHeaderHeight(deltaY / 1.8f);
                    notifyScrollCallback();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture starts fresh.
                lastTouchY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Refresh starts only if the header is taller than headerHeight plus
                    // releaseExtraHeight; e.g. 60 plus 20 needs more than 80px, and a refresh
                    // already running is not started again.
                    if (pullRefreshEnabled
                            && !refreshing
                            && headerView.getVisiableHeight() > headerHeight + releaseExtraHeight) {
                        refreshing = true;
                        headerView.setState(XListViewHeader.STATE_REFRESHING);
                        if (xListViewListener != null) {
                            xListViewListener.onRefresh();
                        }
                    }
                }
                // Runs on every release: it springs the header to headerHeight if refreshing,
                // otherwise to 0.
                resetHeaderHeight();
                break;
            default:
                break;
        }
        // The superclass still handles the event, so the list scrolls normally and the header pull
        // runs alongside.
        return super.onTouchEvent(ev);
    }

    private void updateHeaderHeight(float delta) {
        // The header clamps the new height to 0 and to its own maximum.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        // While not refreshing, the state shows whether a release now would trigger a refresh
        // (past headerHeight) or not.
        if (pullRefreshEnabled && !refreshing) {
            if (headerView.getVisiableHeight() > headerHeight) {
                headerView.setState(XListViewHeader.STATE_DROP_READY);
            }
            else {
                headerView.setState(XListViewHeader.STATE_NORMAL);
            }

        }
        if (sectionToTop) {
            setSelection(0);
        }
    }

    protected void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        // The target depends on the refreshing flag, so onTouchEvent and stopRefresh must set that
        // flag before calling this.
        int target = refreshing ? headerHeight : 0;
        headerScroller.startScroll(0, height, 0, target - height, scrollDuration);
        invalidate();
    }

    public boolean isRefreshing() {
        // Reads the header state, which startRefreshing and a release both set to refreshing,
        // rather than the refreshing field.
        return headerView.getState() == XListViewHeader.STATE_REFRESHING;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public void setOverScrollMode(int mode) {
        // The requested mode is ignored; over-scroll is always off.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Top padding of the footer's no-more-data hint, in dp.
     */
    public void setNoMoreHintTopPadding(float topPaddingDp) {
        footerView.setHintTopPadding(DisplayUtil.dp2px(getContext(), topPaddingDp));
    }

    public void setXListViewListener(XListViewListener xListViewListener) {
        this.xListViewListener = xListViewListener;
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnabled = pullRefreshEnable;
        if (!pullRefreshEnabled) {
            headerView.getContentLayout().setVisibility(View.INVISIBLE);
        }
        else {
            headerView.getContentLayout().setVisibility(View.VISIBLE);
        }
    }

    public void setPullLoadEnable(boolean pullLoadEnable, boolean isEmpty) {
        // Turning load-more on always shows the footer at full height.
        this.pullLoadEnabled = pullLoadEnable;
        if (!pullLoadEnabled) {
            // When off with the second flag set, the footer stays at full height and shows the
            // no-more-data hint.
            if (isEmpty) {
                footerView.getContentLayout().setVisibility(View.VISIBLE);
                footerView.setVisibleHeight(footerHeight);
                footerView.setState(XListViewFooter.STATE_NO_MORE_DATA);
            }
            else {
                footerView.getContentLayout().setVisibility(View.INVISIBLE);
                // When off otherwise, the content is hidden and the footer collapses: animated if
                // it is on screen, set to 0 at once if not.
                if (footerView.getVisibleHeight() > 0) {
                    resetFooterHeight();
                }
                else {
                    footerView.setVisibleHeight(0);
                }
            }
        }
        else {
            footerView.getContentLayout().setVisibility(View.VISIBLE);
            footerView.setVisibleHeight(footerHeight);
        }
    }
}

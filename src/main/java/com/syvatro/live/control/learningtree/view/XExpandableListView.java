/*
 * Adds pull-to-refresh and load-more to the animated expandable list. Their visible heights come
 * from a header and a footer view, driven by drags and by two Scrollers. The constructor reads the
 * background colors, then builds the scrollers, header and footer. It makes the list report scroll
 * events to this class and forwards them to any outside listener. Releasing a drag past the
 * threshold starts a refresh, and reaching the end of the list starts a load. stopRefresh and
 * stopLoadMore re-arm each trigger.
 */
package com.syvatro.live.control.learningtree.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.widget.pulltorefresh.XListViewFooter;
import com.synolor.common.widget.pulltorefresh.XListViewHeader;
import com.syvatro.live.R;

/**
 * 支持下拉刷新、上拉加载更多
 */
public class XExpandableListView extends AnimatedExpandableListView implements AbsListView.OnScrollListener {
    private final String tag = "XExpandableListView";

    public interface OnScrollChangedListener extends AbsListView.OnScrollListener {
        public void onListScrolled(View view);
    }

    /**
     * 加载监听器
     */
    OnXListViewListener loadListener;

    //头部布局
    private XListViewHeader header;

    //头部状态处理器
    private Scroller headerScroller;

    //头部的高度
    private int headerHeight;

    //头部背景色
    private int headerBgColor;

    /**
     * 底部加载更多的容器
     */
    XListViewFooter footer;

    //底部的高度
    private int footerHeight;

    //底部状态处理器
    private Scroller footerScroller;

    //底部背景色
    private int footerBgColor;

    //上一次触摸事件的Y坐标值，-1表示未记录
    private float lastY = -1;

    //触发刷新时头部高度之外额外需要的下拉高度
    private int releaseExtraHeight = 0;

    //是否可以下拉刷新
    private boolean pullRefreshEnabled = false;

    //是否正在刷新中
    private boolean refreshing = false;

    //是否可以上拉加载更多
    private boolean pullLoadEnabled = false;

    //是否正在加载中
    boolean loading = false;

    //头部和底部Scroller 滑动的动画时长
    private int scrollDuration = 500;

    //滚动区是否滚动到底部
    private boolean atBottom = false;

    //外部监听器
    private OnScrollListener scrollListener;


    public XExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XListView);

        //默认使用透明背景色
        headerBgColor = ta.getColor(2, 0);
        footerBgColor = ta.getColor(1, 0);
        ta.recycle();

        // This must run after the colors are read, because initHeader and initFooter apply them as
        // backgrounds.
        initScrollers(context);
    }


    /**
     * 开启或关闭刷新功能
     */
    public void setPullRefreshEnable(boolean enabel) {
        // Only the header's content layout is hidden or shown; the header stays in the list, and
        // onTouchEvent ignores drags while this is false.
        pullRefreshEnabled = enabel;
        if (!pullRefreshEnabled) {
            RelativeLayout contentLayout = header.getContentLayout();
            contentLayout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(contentLayout, View.INVISIBLE);
        } else {
            RelativeLayout contentLayout = header.getContentLayout();
            contentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(contentLayout, View.VISIBLE);
        }
    }

    /**
     * 开启或关闭加载更多功能
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            RelativeLayout contentLayout = footer.getContentLayout();
            contentLayout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(contentLayout, View.INVISIBLE);
            //隐藏footer时收起其可见高度
            if (footer.getVisibleHeight() > 0) {
                restoreFooter();
            } else {
                // With no visible height there is nothing to animate, so the height is set to 0
                // directly.
                footer.setVisibleHeight(0);
            }
        } else {
            RelativeLayout contentLayout = footer.getContentLayout();
            contentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(contentLayout, View.VISIBLE);
            // The footer is shown at its full height at once, with no animation.
            footer.setVisibleHeight(footerHeight);
        }
    }

    /**
     * 根据Scroller的进度更新头部和底部的可见高度
     */
    @Override
    public void computeScroll() {
        // On each frame, an unfinished scroller sets its view's height to the current interpolated
        // value and schedules another frame, until the scroller finishes.
        if (headerScroller.computeScrollOffset()) {
            header.setVisiableHeight(headerScroller.getCurrY());
            postInvalidate();
            notifyScrollChanged();
        }

        if (footerScroller.computeScrollOffset()) {
            footer.setVisibleHeight(footerScroller.getCurrY());
            notifyScrollChanged();
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 获取adapter中数据的size
     *
     * @return 去掉header和footer后的条目数
     */
    public int getDataSize() {
        // This stays 0 with no adapter, and onScroll starts no load while the size is 0.
        int spaceSize = 0;
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = ((HeaderViewListAdapter) adapter);
                int headerSize = headerAdapter.getHeadersCount();
                int footSize = headerAdapter.getFootersCount();
                // For example, 12 items with 1 header and 1 footer gives 10.
                spaceSize = headerAdapter.getCount() - footSize - headerSize;
            } else {
                spaceSize = adapter.getCount();
            }
        }
        return spaceSize;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        /**
         * 滚动到底部
         */
        atBottom = firstVisibleItem + visibleItemCount >= totalItemCount;
        // With a first visible item of 15 and 5 visible items, a total of 20 counts as the bottom.
        // loading and state 2 are set before onLoadMore, so later onScroll calls at the bottom do
        // not start the load again.
        if (atBottom && getDataSize() > 0 && pullLoadEnabled && footer.getState() != 3
                && footer.getState() != 2 && !loading && loadListener != null) {
            loading = true;
            footer.setState(2);
            loadListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // With no recorded position, this event's y is taken, so the first move gives a delta of 0
        // instead of a jump measured from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0) {
                    // The header grows only at the top of the list and shrinks only while it is
                    // showing. An upward drag with the header hidden just scrolls the list.
                    if (header.getVisiableHeight() > 0 || deltaY > 0) {
                        // Dividing by 1.8 makes the header lag the finger: a 90 px drag adds 50
                        // px.
                        updateHeaderHeight(deltaY / 1.8f);
                        notifyScrollChanged();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && pullRefreshEnabled) {
                    // For example, with a headerHeight of 80 and an extra height of 20, a refresh
                    // needs more than 100 px.
                    if (!refreshing && header.getVisiableHeight() > headerHeight + releaseExtraHeight) {
                        refreshing = true;
                        header.setState(2);
                        if (loadListener != null) {
                            loadListener.onRefresh();
                        }
                    }
                }
                // This runs on every release, shrinking the header to 0, or to headerHeight while
                // refreshing.
                resetHeader();
                break;
            default:
                break;
        }
        // The event still reaches the list, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }


    /**
     * 初始化Header头部视图
     */
    private void initHeader() {
        header = new XListViewHeader(getContext());
        header.setBackgroundColor(headerBgColor);
        addHeaderView(header);
        headerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.xlistview_header_hint_height);
        setPullRefreshEnable(false);
    }

    private void initFooter() {
        footer = new XListViewFooter(getContext());
        footer.setBackgroundColor(footerBgColor);
        addFooterView(footer);
        footerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.xlistview_footer_height);
        setPullLoadEnable(false);
        footer.getContentLayout().setOnClickListener(new LoadMoreClickListener(this));
    }

    private void initScrollers(Context context) {
        headerScroller = new Scroller(context, new DecelerateInterpolator());
        footerScroller = new Scroller(context, new DecelerateInterpolator());
        //设置当前的listview监听器为自己
        super.setOnScrollListener(this);
        // The super call above makes the list report scroll events here, because the overridden
        // setOnScrollListener only stores the outside listener. The scrollers exist before this
        // point, since setPullLoadEnable may use footerScroller.
        initHeader();
        initFooter();
    }

    /**
     * 对外提供的更新监听器
     */
    public interface OnXListViewListener {
        /**
         * 触发刷新
         */
        public void onRefresh();

        /**
         * 触发加载更多
         */
        public void onLoadMore();
    }


    /**
     * 更新头部的高度
     */
    private void updateHeaderHeight(float delta) {
        // The state is 1 above headerHeight and 0 at or below it. It is left alone while
        // refreshing, so a drag does not undo state 2.
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (header.getVisiableHeight() > headerHeight) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
        // This keeps the list pinned to its first row while the header stretches.
        setSelection(0);
    }

    /**
     * 释放header的状态
     */
    protected void resetHeader() {
        int finalHeight = 0;
        int visiableHeight = header.getVisiableHeight();
        if (refreshing) {
            finalHeight = headerHeight;
        }
        // For example, from 150 px while refreshing with a headerHeight of 80, the scroller runs
        // from 150 down to 80 over scrollDuration ms.
        headerScroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, scrollDuration);
        invalidate();
    }

    /**
     * 恢复footer到默认状态
     */
    private void restoreFooter() {
        int bottomMargin = footer.getVisibleHeight();
        if (bottomMargin == 0) {
            return;
        }
        int finalHeight = 0;
        if (loading) {
            // While loading, a footer at or below its full height is left alone, and a taller one
            // goes back to footerHeight rather than to 0.
            if (bottomMargin <= footerHeight) {
                return;
            }
            finalHeight = footerHeight;
        }
        footerScroller.startScroll(0, bottomMargin, 0, finalHeight - bottomMargin, scrollDuration);
        invalidate();
    }


    /**
     * 判断是否有scroll监听器， 并回调通知onScroll事件
     */
    private void notifyScrollChanged() {
        // Only an OnScrollChangedListener gets onListScrolled; a plain OnScrollListener is
        // skipped.
        if (scrollListener instanceof OnScrollChangedListener) {
            ((OnScrollChangedListener) scrollListener).onListScrolled(this);
        }
    }

    public void setXListViewListener(OnXListViewListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 刷新完成后调用：收起头部，之后的下拉可以再次触发刷新
     */
    public void stopRefresh() {
        refreshing = false;
        header.setState(0);
        // refreshing is now false, so resetHeader shrinks the header to 0.
        resetHeader();
    }

    /**
     * 加载更多完成后调用：之后滚动到底部可以再次触发加载
     */
    public void stopLoadMore() {
        // A call made while no load is running leaves the footer state alone.
        if (loading) {
            loading = false;
            footer.setState(0);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener scrollListener) {
        // This stores the listener for forwarding instead of replacing this class as the list's
        // listener, so refresh and load detection keep working.
        this.scrollListener = scrollListener;
    }

    /**
     * 设置触发刷新时头部高度之外额外需要的下拉高度
     */
    public void setReleaseExtraHeight(int releaseExtraHeight) {
        this.releaseExtraHeight = releaseExtraHeight;
    }

    /**
     * 设置Header下拉和Footer上拉时的animation时长
     *
     * @param duration 单位ms
     */
    public void setScrollDuration(int duration) {
        // The new duration applies to scrolls started later; a running scroller keeps the duration
        // it was given.
        this.scrollDuration = duration;
    }

    @Override
    public void setOverScrollMode(int mode) {
        // 魅族手机关闭越界滚动效果
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.equals("Meizu")) {
            // On a matching manufacturer, overscroll is forced off whatever mode is requested.
            super.setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            super.setOverScrollMode(mode);
        }
    }

}

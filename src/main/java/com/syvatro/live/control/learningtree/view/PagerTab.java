/*
 * Builds a horizontally scrolling strip of tabs that mirrors a ViewPager, with a colored underline
 * indicator, a status dot per page and edge glow effects. setViewPager stores the pager and calls
 * populateTabs, which adds one child per page, adds placeholder tabs until at least six slots
 * exist and can add a trailing more button. onMeasure gives every child a sixth of the width and
 * derives maxScrollX and tabScrollStep, which both the pager callbacks in PageChangeHandler and
 * the touch handling use. Pager scrolling moves the indicator and starts scroller animations that
 * computeScroll applies. Finger drags scroll the strip, or fake-drag the pager when the strip has
 * no room to scroll. Child index i is always the tab for page i, and onDraw and setSelectedTab
 * cast the adapter to TabAdapter.
 */
package com.syvatro.live.control.learningtree.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.EdgeEffectCompat;
import androidx.core.widget.ScrollerCompat;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.animation2.SubjectResources;

public class PagerTab extends ViewGroup {
    /**
     * Set only when the context is a CommonActivity, otherwise left null; init, addTextTab,
     * addIconTab and addEndIcon all pass it as the context for screen width, scroller, edge
     * effects and new child views.
     */
    private CommonActivity activity;
    /**
     * 选择监听器
     */
    ViewPager.OnPageChangeListener userPageListener;
    /**
     * 总共的页面/Fragment数
     */
    int pageCount;
    /**
     * 填充的tab项数量
     */
    private int paddingTabCount;
    /**
     * 一个tab宽度
     */
    int tabWidth;
    /**
     * 内容总宽度
     */
    private int contentWidth;
    /**
     * 内容高度
     */
    private int contentHeight;
    /**
     * tab标题的字体大小
     */
    private int textSize = 12;
    /**
     * 下划线（指示器）的高度
     */
    private int indicatorHeight = 3;
    /**
     * 底部边框线宽度
     */
    private int strokeWidth = 1;
    /**
     * 底部边框线颜色
     */
    private int borderColor = 0x1A000000;
    /**
     * 下划线（指示器）的颜色（背景）
     */
    private int indicatorColor = getResources().getColor(R.color.pager_tab_indicator_color);
    /**
     * 标记状态的小圆点颜色
     */
    private int selectedColor = getResources().getColor(R.color.pager_tab_selected_dot_color);
    /**
     * 未标记状态的小圆点颜色
     */
    private int unselectedColor = getResources().getColor(R.color.transparent);
    /**
     * 小圆点的颜色
     */
    private int dotColor = selectedColor;
    /**
     * 下划线（指示器）距tab两侧的缩进
     */
    private int indicatorInset;
    /**
     * 小圆点的半径
     */
    private float dotRadius = getResources().getDimensionPixelSize(R.dimen.pager_tab_dot_radius);
    /**
     * 小圆点的垂直偏移
     */
    private float dotOffsetY = getResources().getDimensionPixelSize(R.dimen.pager_tab_dot_offset_y);
    private float dotSpacing = getResources().getDimensionPixelSize(R.dimen.pager_tab_dot_spacing);
    /**
     * tab文字大小
     */
    private int smallTextSize = getResources().getDimensionPixelSize(R.dimen.pager_tab_small_text_size);
    /**
     * 小图标宽度
     */
    private int iconWidth = getResources().getDimensionPixelSize(R.dimen.pager_tab_icon_width);
    /**
     * 小图标高度
     */
    private int iconHeight = getResources().getDimensionPixelSize(R.dimen.pager_tab_icon_height);
    /**
     * 圆角半径
     */
    private int cornerRadius = getResources().getDimensionPixelSize(R.dimen.pager_tab_corner_radius);
    /**
     * 未选中文本颜色
     */
    private int normalTextColor = getResources().getColor(R.color.pager_tab_normal_text_color);
    /**
     * Left x of the indicator in content coordinates; scrollToPage sets it from the current tab's
     * left edge plus the pager offset as a fraction of that tab's width.
     */
    int indicatorLeft;
    int tempPage = 0;
    /**
     * 当前页
     */
    int currentPage = 0;
    /**
     * tab滚动的处理器，滚动的时间和快速滑动有关
     */
    private ScrollerCompat scroller;
    /**
     * 是否正在滚动
     */
    private boolean isDragging = false;
    /**
     * 最大滚动偏移量
     */
    private int maxScrollX = 0;
    /**
     * 当前X轴位置（累计）
     */
    private int currX;
    /**
     * 上次触摸位置
     */
    private float lastX;
    /**
     * 触发移动的最小像素数，即按下滑动多大距离后触发移动事件
     */
    private int touchSlop;
    /**
     * 速度追踪器
     */
    private VelocityTracker velocityTracker;
    /**
     * 最小的滑动速度
     */
    private int minFlingVelocity;
    /**
     * 最大的滑动速度
     */
    private int maxFlingVelocity;
    /**
     * 边缘效果
     */
    private EdgeEffectCompat leftEdgeEffect;
    /**
     * Edge effect for the right end; onDraw rotates it by 90 degrees and shifts it by maxScrollX
     * plus the width so it lands on the right edge when the strip is fully scrolled.
     */
    private EdgeEffectCompat rightEdgeEffect;
    /**
     * Tab移动一个位置的距离
     */
    private int tabScrollStep = 0;
    /**
     * ViewPager实例
     */
    ViewPager viewPager;
    /**
     * 是否显示更多按钮
     */
    private boolean showMore;
    /**
     * 画笔(指示器)
     */
    private Paint indicatorPaint;
    /**
     * 画笔(小圆点)
     */
    private Paint dotPaint;
    /**
     * 画笔
     */
    private Paint borderPaint;
    /**
     * Registered on the ViewPager in populateTabs; it drives the strip and then forwards each
     * callback to userPageListener.
     */
    private PageChangeHandler pageListener = new PageChangeHandler();

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers that read resources have already run here; init must come before
     * initPaint because initPaint uses strokeWidth after init has converted it from dp to pixels.
     */
    public PagerTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(context instanceof CommonActivity){
            activity = (CommonActivity) context;
        }
        init();
        initPaint();
    }

    /**
     * dotPaint and indicatorPaint only get starting colors here; onDraw sets their colors again on
     * every frame.
     */
    private void initPaint() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(borderColor);
    }

    /**
     * pageCount has to be set before any addTextTab call, because addTextTab compares each
     * position with pageCount to tell real tabs from placeholders. Icon tabs are used for every
     * page when the adapter implements IconProvider; otherwise getPageTitle must not return null
     * for any page.
     */
    private void populateTabs() {
        viewPager.setOnPageChangeListener(pageListener);
        pageCount = null == viewPager.getAdapter() ? 0 : viewPager.getAdapter().getCount();
        //创建Tab项
        for (int i = 0; i < pageCount; i++) {
            if (viewPager.getAdapter() instanceof IconProvider) {
                int iconRes = ((IconProvider) viewPager.getAdapter()).getIconRes(i);
                addIconTab(i, iconRes);
            } else {
                String title = viewPager.getAdapter().getPageTitle(i).toString();
                addTextTab(i, title);
            }
        }
        // Reset first because setViewPager can rebuild the tabs for a different pager.
        paddingTabCount = 0;
        // The more button takes one of the six slots. Example: with showMore set and 3 pages, 3 <
        // 5, so 2 placeholders are added and the row holds 3 + 2 + 1 = 6 children; without it, 3
        // placeholders are added.
        int rightCount = showMore ? 1 : 0;
        //tab数量不足一屏时
        if (pageCount < 6 - rightCount) {
            paddingTabCount = 6 - rightCount - pageCount;
            //补足显示些tab
            for (int i = 0; i < paddingTabCount; i++) {
                addTextTab(pageCount + i, "默认");
            }
        }
        if (showMore) {
            //最后一个显示更多按钮
            addEndIcon(R.drawable.pager_tab_more_icon);
        }
        ViewTreeObserver vto = getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalLayoutListener(new PagerTabLayoutListener(this));
        }
    }

    /**
     * tabWidth comes from the full screen width divided by six and sizes only the indicator, while
     * onMeasure sizes children from the view's available width.
     */
    private void init() {
        setWillNotDraw(false);
        indicatorHeight = SubjectResources.dp2px(indicatorHeight);
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        //默认一屏显示6个Tab
        tabWidth = screenWidth / 6;
        //默认计算下划线（指示器）的偏移，指示器宽度(大致跟文字宽度一致)
        indicatorInset = (tabWidth - smallTextSize * 2) / 2;
        textSize = SubjectResources.dp2px(textSize);
        strokeWidth = SubjectResources.dp2px(strokeWidth);
        scroller = ScrollerCompat.create(activity);
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        leftEdgeEffect = new EdgeEffectCompat(activity);
        rightEdgeEffect = new EdgeEffectCompat(activity);
    }

    /**
     * Applies one step of a running scroller animation to the view's scroll position.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // currX keeps the unclamped scroller position, so a fling overshooting past 0 or
            // maxScrollX can be detected once, on the frame it crosses the bound, and fed to the
            // matching edge effect.
            int oldX = currX;
            currX = scroller.getCurrX();
            if (currX < 0 && oldX >= 0) {
                leftEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            } else if (currX > maxScrollX
                    && oldX <= maxScrollX) {
                rightEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
            }
            //滚动位置限制在[0, maxScrollX]内，currX保留未限制的值
            int scrollX = currX;
            if (scrollX < 0) {
                scrollX = 0;
            } else if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }
            scrollTo(scrollX, 0);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Draws dots, then the indicator, then any active edge effects; the edge effects keep the view
     * redrawing until they finish.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bottom = getHeight();
        boolean needsInvalidate = false;
        //画小圆点，颜色由适配器决定
        for (int i = 0; i < pageCount; i++) {
            View childAt = getChildAt(i);
            if (null != childAt && childAt.getVisibility() != GONE) {
                if (null != childAt) {
                    // Casts without a check, so an adapter used with tabs must implement
                    // TabAdapter or this throws.
                    TabAdapter adapter = (TabAdapter) viewPager.getAdapter();
                    boolean isSelectedTab = adapter.isHighlighted(i);
                    if (isSelectedTab) {
                        dotColor = selectedColor;
                    } else {
                        dotColor = unselectedColor;
                    }
                    dotPaint.setColor(dotColor);
                    // The sum is divided as an int before dotRadius is added. Example: a tab from
                    // 0 to 180 with smallTextSize 28 gives 236 / 2 = 118, plus dotRadius, which
                    // places the dot just right of two-character text.
                    float centerX = (childAt.getLeft() + childAt.getRight() + smallTextSize * 2) / 2 + dotRadius;
                    float centerY = childAt.getTop() + dotOffsetY;
                    canvas.drawCircle(centerX, centerY + dotRadius, dotRadius, dotPaint);
                }
            }
        }
        indicatorPaint.setColor(indicatorColor);
        // Rounded rectangles with corner radii need API 21, so older devices get a plain
        // rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(indicatorLeft + indicatorInset,
                    bottom - indicatorHeight,
                    indicatorLeft + tabWidth - indicatorInset,
                    bottom,
                    cornerRadius, cornerRadius, indicatorPaint);
        } else {
            canvas.drawRect(indicatorLeft + indicatorInset,
                    bottom - indicatorHeight,
                    indicatorLeft + tabWidth - indicatorInset,
                    bottom, indicatorPaint);
        }
        //下面处理滑动到边界时的EdgeEffect(伸缩边缘)
        if (!leftEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();
            final int height = getHeight() - getPaddingTop() - getPaddingBottom();
            final int width = getWidth();
            // After rotating by 270 degrees the canvas x axis runs up the left edge, so the effect
            // is sized with the content height as its width and the view width as its reach.
            canvas.rotate(270.0f);
            canvas.translate(-height + getPaddingTop(), 0);
            leftEdgeEffect.setSize(height, width);
            needsInvalidate |= leftEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
        if (!rightEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();
            final int width = getWidth();
            final int height = getHeight() - getPaddingTop() - getPaddingBottom();
            canvas.rotate(90.0f);
            canvas.translate(-getPaddingTop(),
                    -(maxScrollX + width));
            rightEdgeEffect.setSize(height, width);
            needsInvalidate |= rightEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
        if (needsInvalidate) {
            // draw returned true, meaning the glow is still animating and needs another frame.
            postInvalidate();
        }
    }

    /**
     * Steals the gesture from child tabs only once it turns into a horizontal drag, so taps still
     * reach the tabs' click listeners.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if (isDragging && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                // A touch that lands while a fling is still running is taken at once, so the
                // finger can stop the strip.
                isDragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float dx = x - lastX;
                final int xDiff = (int) Math.abs(dx);
                // Past the slop the gesture becomes a drag; parents are asked not to intercept so
                // an enclosing scroll container cannot take it over.
                if (xDiff > touchSlop) {
                    isDragging = true;
                    lastX = x;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return isDragging;
    }

    /**
     * Places the children side by side from x = 0 at their measured widths, each vertically
     * centered. Example: height 100 with a child 79 high gives (21 / 2 + 0.5) = 11 as its top.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        final int childCount = pageCount + paddingTabCount + (showMore ? 1 : 0);
        int currentLeft = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if(child != null && child.getVisibility() != GONE) {
                int childTop = (int) ((height - child.getMeasuredHeight()) / 2f + 0.5f);
                int childLeft = currentLeft;
                int childRight = childLeft + child.getMeasuredWidth();
                int childBottom = childTop + child.getMeasuredHeight();
                child.layout(childLeft, childTop, childRight, childBottom);
                currentLeft = childRight;
            }
        }
    }

    /**
     * Every child gets exactly one sixth of the available width and the full available height, and
     * the measured width covers all children, so only part of the view is visible and scrolling
     * reveals the rest.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        final int childCount = pageCount + paddingTabCount + (showMore ? 1 : 0);
        //一屏显示6个Tab
        int childWidth = (int) (availableWidth / 6f + 0.5f);
        int maxChildHeight = 0;
        contentWidth = childWidth * childCount;
        //最大滚动距离为内容宽度减去可见宽度
        maxScrollX = contentWidth - availableWidth;
        // The number of page steps the scroll range is split into. Example: width 1080 and 8 pages
        // without showMore give childWidth 180, contentWidth 1440, maxScrollX 360, divideWeight 7,
        // and 360 / 7 in int math plus 0.5 gives a step of 51.
        int divideWeight = pageCount + paddingTabCount - (showMore ? 1 : 0) - 1;
        //避免除数小于或等于0
        if (divideWeight <= 0) {
            divideWeight = 1;
        }
        tabScrollStep = (int) (maxScrollX / divideWeight + 0.5f);
        // Recomputed from the real measured widths so GONE children add nothing.
        contentWidth = 0;
        //计算所有的子View的尺寸
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (null != childView && childView.getVisibility() != GONE) {
                int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY);
                childView.measure(widthSpec, heightSpec);
                int childW = childView.getMeasuredWidth();
                int childH = childView.getMeasuredHeight();
                contentWidth += childW;
                if (maxChildHeight < childH) {
                    maxChildHeight = childH;
                }
            }
        }
        if (heightMeasureMode == MeasureSpec.EXACTLY) {
            contentHeight = availableHeight;
        } else {
            contentHeight = maxChildHeight;
        }
        setMeasuredDimension(contentWidth + getPaddingLeft() + getPaddingRight(),
                contentHeight + getPaddingTop()
                        + getPaddingBottom());
    }

    /**
     * Scrolls the strip with the finger and starts a fling on release. It returns true for every
     * event so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created lazily on the first event and recycled on UP or CANCEL, so each
        // gesture starts with fresh velocity data.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                if (!scroller.isFinished()) {
                    // Stops any fling or page-follow animation so the content holds still under
                    // the finger.
                    scroller.abortAnimation();
                }
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float dx = x - lastX;
                final float xDiff = Math.abs(dx);
                // Dragging can also already be true from onInterceptTouchEvent; after that every
                // move is applied in full, with no slop.
                if (!isDragging && xDiff > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    lastX = x;
                    dragBy(dx);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final float xVelocity = velocityTracker.getXVelocity();
                    fling(xVelocity);
                }
                //继续执行与ACTION_CANCEL相同的清理
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    /**
     * ViewPager页面变化的监听
     */
    private class PageChangeHandler implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int i) {
            // -1 marks that no page transition is in progress, which makes scrollToPage use a
            // fixed 100 ms duration.
            if (i == ViewPager.SCROLL_STATE_IDLE) {
                currentPage = -1;
            }
            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(i);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Called on every frame of a pager scroll, so the indicator and strip track the pager
            // continuously.
            scrollToPage(i, v);
            if (userPageListener != null) {
                userPageListener.onPageScrolled(i, v, i1);
            }
        }

        @Override
        public void onPageSelected(int i) {
            System.out.println("onPageSelected:" + i);
            currentPage = i;
            setSelectedTab(i);
            if (userPageListener != null) {
                userPageListener.onPageSelected(i);
            }
            // Edge notifications are sent only when the strip can scroll; they report true when
            // the last real page is selected.
            if (maxScrollX > 0.5) {
                if (currentPage == pageCount - 1) {
                    notifyEdgeReached(true);
                } else {
                    notifyEdgeReached(false);
                }
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userPageListener = listener;
    }

    /**
     * Ends a release. When the strip can't scroll, this ends the fake drag that dragBy may have
     * started so the pager can settle on a page.
     */
    private void fling(final float velocityX) {
        if (maxScrollX <= 0) {
            if (viewPager != null && viewPager.isFakeDragging()) {
                viewPager.endFakeDrag();
            }
        } else {
            // Releases too slow to count as a fling leave the strip where the finger left it.
            if (Math.abs(velocityX) <= minFlingVelocity) {
                return;
            }
            // The velocity is negated because moving the finger right must lower scrollX, and the
            // fling is bounded to [0, maxScrollX].
            scroller.fling(getScrollX(), 0, -(int) (velocityX + 0.5), 0,
                    0, maxScrollX,
                    0, 0, 270, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Throws if there is no pager or adapter. Existing children are removed first, so calling it
     * again rebuilds the tabs from the current adapter.
     */
    public void setViewPager(ViewPager viewPager, boolean showMore) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager is null or ViewPager does not have adapter instance.");
        }
        removeAllViews();
        this.viewPager = viewPager;
        this.showMore = showMore;
        populateTabs();
    }

    /**
     * 设置选中的Tab
     * @param currentPosition Tab所映射的pager在pager集合中的位置，因为底下的Tab滑动条跟pager是一一对应的，
     *                        所以用该Tab位置作为参考
     */
    void setSelectedTab(int currentPosition) {
        // The new color is used both for the selected tab's text and, on the next onDraw, for the
        // indicator. A non-null adapter is cast to TabAdapter without a check.
        indicatorColor = viewPager.getAdapter() == null ? getResources().getColor(R.color.pager_tab_default_indicator_color)
                : ((TabAdapter) viewPager.getAdapter()).getColor2(currentPosition);
        //标识的移动设置所有tab的状态
        for (int i = 0; i < pageCount; i++) {
            View tabVIew = getChildAt(i);
            if (tabVIew != null) {
                if (currentPosition != i) {
                    if (tabVIew instanceof TextView) {
                        ((TextView) tabVIew).setTextColor(normalTextColor);
                    }
                } else {
                    if (tabVIew instanceof TextView && null != viewPager.getAdapter() && viewPager.getAdapter() instanceof TabAdapter) {
                        ((TextView) tabVIew).setTextColor(indicatorColor);
                    }
                }
                // Updates the selected state of text and icon tabs alike, so state-based drawables
                // on the tabs follow the current page.
                tabVIew.setSelected(currentPosition == i);
            }
        }
    }

    /**
     * 添加只有文本的Tab
     * @param position tab项的位置
     * @param title tab的标题
     */
    private void addTextTab(int position, String title) {
        TextView textview = new TextView(activity);
        textview.setText(title);
        textview.setGravity(Gravity.CENTER);
        textview.setSingleLine();
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        // Positions below pageCount are real pages; the rest are placeholders with white text.
        if (position < pageCount) {
            //设置默认颜色
            textview.setTextColor(normalTextColor);
            textview.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // Only page 0 gets the highlight color at creation, so the first tab shows as selected
            // before any page selection arrives.
            if (position == 0) {
                if (null != viewPager.getAdapter() && viewPager.getAdapter() instanceof TabAdapter) {
                    textview.setTextColor(((TabAdapter) viewPager.getAdapter()).getColor2(position));
                }
            }
        } else { // 填充的tab项文字为白色
            textview.setTextColor(Color.WHITE);
            textview.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        addTabView(position, textview);
    }

    /**
     * 添加只有Icon的Tab
     * @param position tab项的位置
     * @param iconRes icon图标
     */
    private void addIconTab(int position, int iconRes) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(iconRes);
        // The wrap-content size is overridden, because onMeasure measures every child with exact
        // width and height.
        button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addTabView(position, button);
    }

    /**
     * 添加右侧的更多按钮
     */
    private void addEndIcon(int iconRes) {
        // The container fills its slot and centers a fixed-size icon; the icon gets its own click
        // listener, and addTabView gives the container a second one for its position.
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView iv = new ImageView(activity);
        iv.setImageResource(iconRes);
        RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        ivLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(ivLp);
        iv.setOnClickListener(new PagerTabAdapterClickListener(this));
        rl.addView(iv);
        // Index pageCount + paddingTabCount makes the button the last child, so it must be added
        // after the placeholders.
        addTabView(pageCount + paddingTabCount, rl);
    }

    /**
     * 添加Tab项
     * @param position Tab位置
     * @param tabView  Tab视图
     */
    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new PagerTabItemClickListener(this, position));
        addView(tabView, position);
    }


    /**
     * Applies one move step. When the strip can't scroll, it starts a fake drag on the pager once
     * and feeds it the raw finger delta.
     */
    private void dragBy(float dx) {
        if (maxScrollX <= 0) {
            if (viewPager != null && (viewPager.isFakeDragging() || viewPager.beginFakeDrag())) {
                viewPager.fakeDragBy(dx);
            }
        } else {
            // Finger motion is reversed into scroll motion. Adding 0.5 before the int cast
            // truncates toward zero, so dx = -3.7 gives deltaX = 3.
            int deltaX = -(int) (dx + 0.5);
            // Clamps the step at the left end and pulls the left glow by the drag as a fraction of
            // the view width.
            if (getScrollX() + deltaX < 0) {
                //限制在左边界
                deltaX = 0 - getScrollX();
                final float pullDistance = Math.abs(dx) / getWidth();
                leftEdgeEffect.onPull(pullDistance);
            }
            // Example: scrollX 340, maxScrollX 360, dx -40 gives deltaX 40; 380 exceeds 360, so
            // deltaX becomes 20, the right glow is pulled by 40 / width, and the adapter is told
            // the edge was reached.
            if (getScrollX() + deltaX > maxScrollX) {
                deltaX = maxScrollX - getScrollX();
                final float pullDistance = Math.abs(dx) / getWidth();
                rightEdgeEffect.onPull(pullDistance);
                notifyEdgeReached(true);
            } else {
                notifyEdgeReached(false);
            }
            scrollBy(deltaX, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 根据传入的位置和偏移滚动到Tab对应的位置
     */
    public void scrollToPage(int position, float positionOffset) {
        // Placeholder and more-button positions have no page, so they are ignored.
        if (position >= pageCount) {
            return;
        }
        View child = getChildAt(position);
        // Example: tab 2 with left 360 and width 180 at offset 0.5 puts the indicator at 450,
        // halfway toward tab 3.
        indicatorLeft = (int) (child.getLeft() + child.getWidth() * positionOffset + 0.5);
        //每个tab对应的滚动距离一致
        int x = position * tabScrollStep + (int) (positionOffset * tabScrollStep + 0.5);
        if (x < 0) {
            x = 0;
        }
        if (x > maxScrollX) {
            x = maxScrollX;
        }
        //滚动时长与跨越的页数成正比
        int duration = 100;
        // The duration is 100 ms per page between the last selected page and this position, so it
        // is 0 when they are the same, and the scroller then jumps straight to x.
        if (currentPage != -1) {
            int pageChangeDistance = Math.abs(currentPage - position);
            duration = pageChangeDistance * 100;
        }
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Reaches only adapters that also implement EdgeListener; others are skipped.
     */
    private void notifyEdgeReached(boolean will) {
        if (viewPager.getAdapter() != null) {
            if (viewPager.getAdapter() instanceof EdgeListener) {
                ((EdgeListener) viewPager.getAdapter()).onEdgeReached(will);
            }
        }
    }

    /**
     * Implemented by the pager's adapter to hear whether the strip is at its right end or the last
     * page is selected.
     */
    public interface EdgeListener {
        void onEdgeReached(boolean will);
    }

    public interface Callback2 {
        void onCallback();
    }

    /**
     * When the pager's adapter implements this, every page tab becomes an image button and page
     * titles are not read.
     */
    public interface IconProvider {

        int getIconRes(int position);
    }

    /**
     * The pager's adapter must implement this for drawing: isHighlighted picks the selected or
     * transparent dot color for each page, and getColor2 gives the indicator and selected-text
     * color.
     */
    public interface TabAdapter {

        boolean isHighlighted(int position);

        int getColor2(int position);
    }
}

/*
 * Shows a row of equal-width text tabs bound to a ViewPager, with a rounded line under the current
 * tab and optional badge bitmaps beside the tab titles. setViewPager registers this view as the
 * pager's page-change listener, and populateTabs builds one TextView per page; each tab's tag
 * holds its index, so a click selects that page. Scroll callbacks store currentPosition and
 * positionOffset, which onDraw uses to slide the line between tabs, and each callback is passed on
 * to an optional external listener. Selected and unselected text styles are reapplied on every
 * draw, and flagged badges are drawn after the line.
 */
package com.synolor.common.widget.indicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.AttrsRes;
import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;

/**
 * 滚动条
 */
public class UnderlinePageIndicator extends LinearLayout implements PageIndicator {

    protected ViewPager viewPager;
    protected int currentPosition;
    /**
     * This is the fraction of the way from currentPosition toward the next page, as reported by
     * onPageScrolled, and it is zero when the page is at rest.
     */
    protected float positionOffset;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CharSequence[] titles;

    /**
     * This holds the last ViewPager scroll state; onPageSelected moves the line only when this is
     * idle, because during a scroll onPageScrolled drives the line.
     */
    private int scrollState;
    private int selectedTextColor;
    private int unselectedTextColor;
    private int selectedTextSize;
    private int unselectedTextSize;
    private int lineColor;
    /**
     * Upper bound on the line's width; a tab narrower than this shrinks the line to the tab width.
     */
    private int lineMaxWidth;
    private int lineHeight;
    private int lineRadius;
    private int textStyle;
    /**
     * This is the tab height including padding; addTab subtracts the top and bottom padding from
     * it.
     */
    private int height;

    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One listener instance is shared by every tab and tells the tabs apart by their tags.
     */
    private OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Half the badge bitmap's width; it centres the badge on its x coordinate and also offsets it
     * from the title.
     */
    private int badgeHalfWidth = 0;
    private int badgeExtraOffset = 0;
    private Bitmap badgeBitmap = null;
    /**
     * This becomes 1 once setTitles is called, and from then on populateTabs takes titles from the
     * titles array rather than from the adapter, even if the array is null.
     */
    private int hasCustomTitles = 0;
    /**
     * This holds the positions that show a badge, and setBadgeView and hasBadge lock on it while
     * reading or writing.
     */
    private SparseBooleanArray badgeState = new SparseBooleanArray();

    public UnderlinePageIndicator(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor nothing below runs, so the view keeps LinearLayout's default of
        // skipping onDraw and has no styling.
        if (isInEditMode()) {
            return;
        }

        // LinearLayout skips onDraw by default, but the line and the badges are drawn there.
        setWillNotDraw(false);

        // Library defaults are loaded first, and any attribute set in XML then overrides its value
        // below.
        Resources resources = context.getResources();
        selectedTextColor = resources.getColor(ColorIds.vpi_default_selected_text_color);
        unselectedTextColor = resources.getColor(ColorIds.vpi_default_unselected_text_color);
        selectedTextSize = resources.getDimensionPixelSize(CommonResources.vpi_default_selected_text_size);
        unselectedTextSize = resources.getDimensionPixelSize(CommonResources.vpi_default_unselected_text_size);
        lineColor = resources.getColor(ColorIds.vpi_default_line_color);
        lineMaxWidth = resources.getDimensionPixelSize(CommonResources.vpi_default_line_max_width);
        lineHeight = resources.getDimensionPixelSize(CommonResources.vpi_default_line_height);
        lineRadius = resources.getDimensionPixelSize(CommonResources.vpi_default_line_radius);
        height = resources.getDimensionPixelSize(CommonResources.vpi_default_height);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrsRes.UnderlinePageIndicator);
            selectedTextColor = a.getColor(AttrsRes.UnderlinePageIndicator_vpi_selectedTextColor, selectedTextColor);
            unselectedTextColor = a.getColor(AttrsRes.UnderlinePageIndicator_vpi_unselectedTextColor, unselectedTextColor);
            selectedTextSize = a.getDimensionPixelSize(AttrsRes.UnderlinePageIndicator_vpi_selectedTextSize, selectedTextSize);
            unselectedTextSize = a.getDimensionPixelSize(AttrsRes.UnderlinePageIndicator_vpi_unselectedTextSize, unselectedTextSize);
            lineColor = a.getColor(AttrsRes.UnderlinePageIndicator_vpi_lineColor, lineColor);
            lineMaxWidth = a.getDimensionPixelSize(AttrsRes.UnderlinePageIndicator_vpi_lineMaxWidth, lineMaxWidth);
            lineHeight = a.getDimensionPixelSize(AttrsRes.UnderlinePageIndicator_vpi_lineHeight, lineHeight);
            lineRadius = a.getDimensionPixelSize(AttrsRes.UnderlinePageIndicator_vpi_lineRadius, lineRadius);
            height = a.getDimensionPixelSize(AttrsRes.UnderlinePageIndicator_vpi_height, height);
            // textStyle has no resource default, so without attrs it stays 0, which equals
            // Typeface.NORMAL.
            textStyle = a.getInteger(AttrsRes.UnderlinePageIndicator_vpi_textStyle, Typeface.NORMAL);
            a.recycle();
        }

        if (badgeBitmap == null) {
            // The badge is decoded once, and badgeHalfWidth is derived from it for later
            // placement.
            badgeBitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableIds.app_general_prompt);
            badgeHalfWidth = badgeBitmap.getWidth() / 2;
        }

        paint.setColor(lineColor);
    }

    /**
     * Styles the TextView children that populateTabs built. Pages added since then have no tab
     * until the tabs are rebuilt, and are skipped.
     */
    private void updateTabStyles() {
        if (viewPager == null) return;
        if (viewPager.getAdapter() == null) return;
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) return;
        final int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            final TextView tv = (TextView) getChildAt(i);
            if (tv == null) {
                continue;
            }
            if (i == currentItem) {
                tv.setTextColor(selectedTextColor);
                // Sizes are set in COMPLEX_UNIT_PX because they were read as pixel dimensions, not
                // as sp.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                tv.setTextColor(unselectedTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            }
        }
    }

    public SparseBooleanArray getBadgeState() {
        return badgeState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // A position past the last page, for example after pages were removed, is clamped to the
        // last page; setCurrentItem invalidates the view, so the line is drawn on the next pass
        // instead of this one.
        if (currentPosition >= count) {
            setCurrentItem(count - 1);
            return;
        }

        // Text styles follow the pager's current item, which can differ from currentPosition while
        // a scroll is in progress.
        updateTabStyles();

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        // The padded width is split equally among the pages, as with addTab's weight-1 tabs: width
        // 400 with padding 20+20 and 4 pages gives tabs 90 wide.
        final float tabWidth = (getWidth() - paddingLeft - paddingRight) / (count * 1.0f);

        // Calculate the line's x offset
        float lineWidth = Math.min(tabWidth, lineMaxWidth);
        // With tabWidth 90, lineMaxWidth 40, position 1, offset 0.5 and paddingLeft 20, the next
        // line gives 20 + 135 + 25 = 180, so the 40px line is centred at 200, halfway between the
        // centres of tabs 1 and 2.
        float lineOffset = tabWidth * (currentPosition + positionOffset);
        lineOffset = paddingLeft + lineOffset + (tabWidth - lineWidth) / 2;

        // The line sits on the bottom padding edge and is lineHeight tall.
        float top = getHeight() - getPaddingBottom() - lineHeight;
        float bottom = top + lineHeight;

        // Draw the line
        RectF line = new RectF(lineOffset, top, lineOffset + lineWidth, bottom);
        canvas.drawRoundRect(line, lineRadius, lineRadius, paint);

        // Draw the badges
        if (badgeState.size() > 0) {
            drawBadges(canvas, tabWidth);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the scroll, and positionOffset is the fraction moved
        // toward position + 1; both go straight into onDraw's line math.
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // When idle, no scroll is animating, so the line jumps directly to the selected page with
        // zero offset.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPosition = position;
            positionOffset = 0;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * postInvalidate lets this be called off the UI thread, and the lock pairs it with hasBadge.
     */
    public void setBadgeView(int position) {
        synchronized (badgeState) {
            badgeState.put(position, true);
        }
        postInvalidate();
    }

    /**
     * This throws until setViewPager has bound a pager, and it moves the line at once instead of
     * waiting for scroll callbacks.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        viewPager.setCurrentItem(item);
        currentPosition = item;
        invalidate();
    }

    public void setLinePaintColor(int color) {
        lineColor = color;
        paint.setColor(lineColor);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        // The new color is applied to the existing tabs immediately, and onDraw reapplies it on
        // later frames.
        updateTabStyles();
    }

    public void setUnSelectedTextColor(int color) {
        unselectedTextColor = color;
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * This changes the width of every existing tab in place, and requestLayout makes the change
     * take effect. onDraw still divides the width equally per page, and populateTabs builds new
     * tabs without this width.
     */
    public void setTabWidth(int tabWidth) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            params.width = tabWidth;
        }

        requestLayout();
        invalidate();
    }

    /**
     * This marks the titles as custom even when the array is null, and it changes the text of
     * existing tabs right away; a tab past the end of the array gets null text.
     */
    public void setTitles(CharSequence[] titles) {
        hasCustomTitles = 1;
        this.titles = titles;

        if (viewPager == null) {
            return;
        }

        PagerAdapter viewPagerAdapter = viewPager.getAdapter();
        if (viewPagerAdapter == null) {
            return;
        }

        int count = viewPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) getChildAt(i);
            if (tv == null) {
                continue;
            }

            CharSequence pageTitle = null;
            if (this.titles != null && i < this.titles.length) {
                pageTitle = this.titles[i];
            }
            tv.setText(pageTitle);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing, and a different pager replaces the old
        // listener registration. An adapter is required because the tabs are built from it
        // immediately.
        if (this.viewPager == viewPager) {
            return;
        }

        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }

        final PagerAdapter viewPagerAdapter = viewPager.getAdapter();
        if (viewPagerAdapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        populateTabs();
    }

    private void drawBadges(Canvas canvas, float tabWidth) {
        if (viewPager == null) {
            return;
        }

        PagerAdapter viewPagerAdapter = viewPager.getAdapter();
        if (viewPagerAdapter == null) {
            return;
        }

        int count = viewPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (hasBadge(i)) {
                TextView tv = (TextView) getChildAt(i);
                if (tv == null) {
                    continue;
                }

                Rect rect = new Rect();
                Paint textPaint = tv.getPaint();
                // The title is measured with the tab's own paint, so the badge follows the current
                // text size.
                textPaint.getTextBounds(tv.getText().toString(), 0, tv.getText().toString().length(), rect);
                int textHeight = rect.height();

                // This x is the badge centre, just past the title's right edge: tabWidth 90, i 0,
                // padding 20, text 40 wide and badgeHalfWidth 8 give 20 + 0 + 45 + 20 + 8 = 93, so
                // the bitmap's left edge lands at 85, where the text ends.
                float offsetStart = getPaddingLeft() + tabWidth * i + tabWidth / 2 + rect.width() / 2 + badgeHalfWidth + badgeExtraOffset;
                // This y is the bitmap's top edge, computed with integer arithmetic: height 100,
                // textHeight 20 and badgeHalfWidth 8 give 50 - 10 - 8 = 32.
                float offsetTop = getHeight() / 2 - textHeight / 2 - badgeHalfWidth - badgeExtraOffset;
                drawBadge(canvas, offsetStart, offsetTop);
            }
        }
    }

    /**
     * x is the badge's horizontal centre and y is its top edge.
     */
    protected void drawBadge(Canvas canvas, float x, float y) {
        if (badgeBitmap != null) {
            canvas.drawBitmap(badgeBitmap, x - badgeHalfWidth, y, paint);
        }
    }

    /**
     * Any position that was never flagged returns false.
     */
    public boolean hasBadge(int tabPosition) {
        synchronized (badgeState) {
            return badgeState.get(tabPosition, false);
        }
    }

    /**
     * TabClickListener calls this with smoothScroll false so that a tapped tab jumps straight to
     * its page.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item, smoothScroll);
        currentPosition = item;
        invalidate();
    }

    /**
     * This needs a bound pager with an adapter, and setViewPager calls it after checking both. It
     * rebuilds every tab from scratch, so widths set by setTabWidth are lost.
     */
    public void populateTabs() {
        removeAllViews();

        PagerAdapter viewPagerAdapter = viewPager.getAdapter();
        final int count = viewPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence pageTitle = null;
            // Adapter page titles are used until setTitles has been called, and after that only
            // the custom array is used.
            if (hasCustomTitles == 0) {
                pageTitle = viewPagerAdapter.getPageTitle(i);
            } else {
                if (titles != null && i < titles.length) {
                    pageTitle = titles[i];
                }
            }
            addTab(i, pageTitle);
        }

        // If the page count shrank, the position is clamped to the last page, so position 5 with 3
        // pages becomes 2.
        if (currentPosition >= count) {
            currentPosition = count - 1;
        }

        setCurrentItem(currentPosition);

        requestLayout();
        invalidate();
    }

    /**
     * Width 0 with weight 1 gives each tab an equal share of the row, which the tabWidth in onDraw
     * relies on. The height leaves out the vertical padding, so height 48 with padding 4+4 gives
     * 40.
     */
    private void addTab(final int index, CharSequence title) {
        TextView tv = new TextView(getContext());
        tv.setMaxLines(1);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        // The tag stores the index that TabClickListener reads back on a click.
        tv.setTag(index);
        tv.setTypeface(Typeface.defaultFromStyle(textStyle));
        tv.setOnClickListener(tabClickListener);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                0, height - getPaddingTop() - getPaddingBottom(), 1.0f);
        addView(tv, llp);
    }
}

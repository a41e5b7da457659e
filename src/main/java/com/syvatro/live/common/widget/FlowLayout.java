/*
 * Arranges children left to right and wraps them into a new row when the next child, with its
 * horizontal margins, would overflow the width inside the padding. onMeasure runs the wrapping
 * pass over measured child sizes to sum the row heights and find the widest row. onLayout repeats
 * the same break rule against the final width, fills the rows and rowHeights lists, and places
 * each child. Children use MarginLayoutParams, produced by the two generate methods, which is why
 * both passes can cast every child's layout params to that type. GONE children take no space in
 * either pass.
 */
package com.syvatro.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Rows built by the last onLayout, each a list of children in order; rowHeights holds the
     * matching height of each row with margins included, and both lists are cleared at the start
     * of every layout.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int lineWidth = 0;
        int lineHeight = 0;
        // Uses the final width, while onMeasure breaks against the width from its measure spec;
        // rows match the measured height only when the two widths agree.
        int width = getWidth();
        List<View> rowViews = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            //获取子控件当前的宽
            int childWidth = child.getMeasuredWidth();
            //获取子控件当前的高
            int childHeight = child.getMeasuredHeight();
            //判断是否换行
            if (lineWidth + childWidth + mlp.leftMargin + mlp.rightMargin >
                    width - getPaddingLeft() - getPaddingRight()) {
                // When the very first child alone is wider than the space, this closes an empty
                // row of height 0 before it, which places nothing and adds no offset.
                rowHeights.add(lineHeight);
                rows.add(rowViews);
                lineHeight = childHeight + mlp.topMargin + mlp.bottomMargin;
                rowViews = new ArrayList<>();
                lineWidth = 0;
            }
            // GONE children are skipped above and take no space in any row. With a 300 px inner
            // width and children of 120, 120 and 120
            // including margins, the rows are [120, 120] and [120].
            lineWidth = lineWidth + childWidth + mlp.leftMargin + mlp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + mlp.topMargin + mlp.bottomMargin);
            rowViews.add(child);
        }
        //添加最后一行
        rowHeights.add(lineHeight);
        // The last row is always added, so with no visible children rows holds one empty list and
        // nothing is placed.
        rows.add(rowViews);
        //遍历摆放子控件
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowsCount = rows.size();
        for (int i = 0; i < rowsCount; i++) {
            rowViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < rowViews.size(); j++) {
                View child = rowViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its margins; left then advances by the child's full width
                // plus both margins, so the next child starts after the right margin.
                int cl = left + mlp.leftMargin;
                int ct = top + mlp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);
                left += child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            }
            left = getPaddingLeft();
            // Rows are stacked by their recorded heights, which include top and bottom margins, so
            // the tallest child in a row sets where the next row starts.
            top += lineHeight;
        }
    }

    /**
     * Sums row heights and tracks the widest row with the same wrapping rule as onLayout. For
     * example, take a 300 px inner width and three children 120 px wide with heights 40, 50 and
     * 30, margins included. The first two form a row 240 wide and 50 high and the third wraps,
     * giving width 240 and height 80 before padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            //测量子View的宽高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //得到LayoutParams
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            //子View占据的宽度
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            //子View占据的高度
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            //换行时候
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                //取最大的
                width = Math.max(width, lineWidth);
                // A wrapping child starts the new row after the finished row's width and height
                // are folded into the totals, so a child wider than the whole space still gets a
                // row of its own.
                lineWidth = childWidth;//重新开启新行 ，开始记录
                //叠加行高
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                //叠加行宽
                lineWidth += childWidth;
                //得到最大行高
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        //最后一个控件的记录
        width = Math.max(lineWidth, width);
        height += lineHeight;
        // With an EXACTLY spec the given size wins; with AT_MOST or UNSPECIFIED the content size
        // plus padding is reported as is.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }
}

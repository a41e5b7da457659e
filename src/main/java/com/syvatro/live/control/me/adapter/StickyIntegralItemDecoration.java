/*
 * Draws a copy of the adapter's pinned date row over a RecyclerView and sets top offsets for rows
 * that map to it. onDrawOver takes the first visible child and asks the adapter for its pinned
 * position. It then inflates a fresh copy of the sticky layout, lays it out at the list's width
 * and draws it at that child's top, clamped to 0. It keeps that view and top in currentHeader and
 * headerTop so StickyRecyclerView can hit-test taps. Through the constructor's listener, a date
 * change clears currentHeader and invalidates the list this decoration last drew on.
 */
package com.syvatro.live.control.me.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyIntegralItemDecoration extends RecyclerView.ItemDecoration {
    public final IntegralDetailAdapter adapter;
    //当前的头部view
    public View currentHeader;
    //头部view的top坐标
    public int headerTop;
    public RecyclerView recyclerView;


    public StickyIntegralItemDecoration(IntegralDetailAdapter adapter) {
        this.adapter = adapter;
        // This replaces any listener already set on the adapter. refresh() only invalidates once
        // recyclerView is assigned in onDrawOver; before the first draw there is nothing to redraw.
        adapter.setOnDataChangedListener(() -> onDataChanged());

    }
    /**
     * 数据变化时刷新
     */
    private void onDataChanged() {
        refresh();
    }
    public final void layoutHeader(ViewGroup parent, View header) {
        //以recycle的宽度为准，高度不限
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        //扣除内边距后得到子view的测量规格
        int childWidth = ViewGroup.getChildMeasureSpec(
                widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(
                heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        //进行测量
        header.measure(childWidth, childHeight);
        //进行布局
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    public final int measureHeaderHeight(int position, RecyclerView parent) {
        // Inflates and binds a new copy on every call without measuring or laying it out, then
        // returns its getHeight.
        View headerView = createHeaderView(position, parent);
        return headerView.getHeight();
    }

    public final View createHeaderView(int position, RecyclerView parent) {
        int layoutResId = adapter.getStickyLayout(position);
        View headerView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        adapter.onBindStickyViewHolder(headerView, position);
        return headerView;
    }
    public View getCurrentHeader() {
        return currentHeader;
    }
    public int getHeaderTop() {
        return headerTop;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        //吸顶position不设偏移
        if (adapter.isSticky(position)) {
            outRect.set(0, 0, 0, 0);
        } else {
            //对应item不是吸顶元素
            int stickyPosition = adapter.getStickyPositionForItem(position);
            if (stickyPosition != RecyclerView.NO_POSITION) {
                //获取对应的吸顶元素,并增加偏移间距
                int height = measureHeaderHeight(stickyPosition, parent);
                outRect.set(0, height, 0, 0);
            }
        }
    }
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Kept so that refresh can invalidate the same list later.
        recyclerView = parent;
        if (parent.getChildCount() == 0) {
            return;
        }
        //获取到对应的item,进行判断,是否为sticky
        View firstView = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(firstView);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        //如果对应不是sticky
        int stickyPosition = adapter.getStickyPositionForItem(position);
        if (stickyPosition == RecyclerView.NO_POSITION) {
            return;
        }
        //对应是Item,则对头部的吸顶元素进行绘制.
        currentHeader = createHeaderView(stickyPosition, parent);
        layoutHeader(parent, currentHeader);
        headerTop = firstView.getTop();
        // Clamped so the pinned row never rises above the list top. A first child at top -30 draws
        // the row at 0, and one at top 15 draws it at 15.
        if (headerTop < 0) {
            headerTop = 0;
        }
        c.save();
        c.translate(0, headerTop);
        currentHeader.draw(c);
        c.restore();
    }
    public void refresh() {
        // With currentHeader null, StickyRecyclerView stops intercepting until the next onDrawOver
        // creates a new view.
        currentHeader=null;
        // 数据变化时刷新
        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }

}

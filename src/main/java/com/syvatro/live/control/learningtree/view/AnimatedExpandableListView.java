/*
 * Extends ExpandableListView so that expanding and collapsing a group animate the height of its
 * children. The view decides whether to animate and records the request in the adapter's GroupInfo
 * for that group. While a group animates, the adapter reports firstChildPosition + 1 child rows,
 * and getChildView returns zero-height DummyViews before that position and one DummyView at it,
 * which measures and draws the real children. ExpandAnimation changes that view's height frame by
 * frame and writes it to GroupInfo.dummyHeight, which a following collapse starts from. The
 * adapter must be set through setAdapter, which also links it back to this view.
 */
package com.syvatro.live.control.learningtree.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带展开/收起动画的 ExpandableListView。
 *
 * While a group animates, its children are replaced by a single {@link DummyView} that draws the
 * real child views and whose height grows (expand) or shrinks (collapse). When the animation ends,
 * {@link ExpandAnimationListener} / {@link CollapseAnimationListener} stop the animation for the
 * group and refresh the list, so the real child rows come back.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Duration in milliseconds, used for both the expand and the collapse animations through
     * getAnimationDuration.
     */
    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter must be an {@link AnimatedExpandableListAdapter}.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            this.adapter = (AnimatedExpandableListAdapter) adapter;
            // getChildView reads the animation duration through this back-reference.
            this.adapter.setParent(this);
        } else {
            throw new ClassCastException(adapter + " must extend AnimatedExpandableListAdapter");
        }
    }

    /**
     * 展开分组并播放动画。A group whose children start below the visible area is expanded at once.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        // Flat position of the group row among the visible group and child rows, or -1 when it
        // cannot be placed.
        int groupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        if (groupFlatPos != -1) {
            // Index among the attached row views: flat position 12 with first visible position 10
            // is child view 2; anything outside 0 to getChildCount() - 1 is off screen.
            int childIndex = groupFlatPos - getFirstVisiblePosition();
            if (childIndex >= 0 && childIndex < getChildCount()) {
                View v = getChildAt(childIndex);
                if (v.getBottom() >= getBottom()) {
                    // The group row is at the bottom edge: nothing of the children would be seen.
                    adapter.notifyGroupExpanded(groupPos);
                    return expandGroup(groupPos);
                }
            }
        }
        // Children animate from the first one; the rows built after expandGroup see the animating
        // GroupInfo and start the grow animation in getChildView.
        adapter.startExpandAnimation(groupPos, 0);
        return expandGroup(groupPos);
    }

    /**
     * 收起分组并播放动画。The group is really collapsed by {@link CollapseAnimationListener} when
     * the animation ends.
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        int groupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        if (groupFlatPos != -1) {
            int childIndex = groupFlatPos - getFirstVisiblePosition();
            if (childIndex >= 0 && childIndex < getChildCount()) {
                View v = getChildAt(childIndex);
                if (v.getBottom() >= getBottom()) {
                    // Here the group row reaches the list's bottom, so the group collapses at
                    // once, as in the expand case.
                    return collapseGroup(groupPos);
                }
            } else {
                // The group row is off screen: collapse without animation.
                return collapseGroup(groupPos);
            }
        }

        // Packed position of the first visible row. When it is child 3 of this group, children 0
        // to 2 become zero-height rows and the shrinking view starts at child 3.
        long packedPos = getExpandableListPosition(getFirstVisiblePosition());
        int firstChildPos = getPackedPositionChild(packedPos);
        int firstGroupPos = getPackedPositionGroup(packedPos);
        // When the first visible row is a child of this group, the animation starts from it.
        firstChildPos = firstChildPos == -1 || firstGroupPos != groupPos ? 0 : firstChildPos;

        adapter.startCollapseAnimation(groupPos, firstChildPos);
        // A data refresh alone switches the group's rows to the dummy view while the group stays
        // expanded, so the isGroupExpanded value returned reflects the group before the animation
        // ends.
        adapter.notifyDataSetChanged();
        return isGroupExpanded(groupPos);
    }

    int getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    /**
     * Animation state of one group.
     */
    static class GroupInfo {
        boolean animating = false;
        boolean expanding = false;
        /**
         * Child index that holds the dummy view; rows before it are zero-height placeholders.
         */
        int firstChildPosition;
        /**
         * Height the dummy view had when the last animation stopped, or -1 when none is pending.
         */
        int dummyHeight = -1;
    }

    /**
     * Adapter for {@link AnimatedExpandableListView}: implement getRealChildView and
     * getRealChildrenCount instead of getChildView and getChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Keyed by group position and filled lazily by getGroupInfo, so the state follows the
         * position, not the group's data.
         */
        private final SparseArray<GroupInfo> groupInfo = new SparseArray<>();
        private AnimatedExpandableListView parent;

        /**
         * Stored as the dummy view's tag to record which animation the view already runs, so
         * rebinding the same view does not restart it; an untagged view counts as idle.
         */
        private static final int STATE_IDLE = 0;
        private static final int STATE_EXPANDING = 1;
        private static final int STATE_COLLAPSING = 2;

        private void setParent(AnimatedExpandableListView parent) {
            this.parent = parent;
        }

        /**
         * Override this together with getRealChildTypeCount for more than one child layout. Types
         * must lie between 0 and count - 1, since getChildType adds 1 to each and keeps 0 for the
         * dummy view.
         */
        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public int getRealChildTypeCount() {
            return 1;
        }

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        private GroupInfo getGroupInfo(int groupPosition) {
            GroupInfo info = groupInfo.get(groupPosition);
            if (info == null) {
                info = new GroupInfo();
                groupInfo.put(groupPosition, info);
            }
            return info;
        }

        /**
         * Use after an expansion that skipped the animation, so the next collapse measures its
         * height afresh.
         */
        public void notifyGroupExpanded(int groupPosition) {
            getGroupInfo(groupPosition).dummyHeight = -1;
        }

        private void startExpandAnimation(int groupPosition, int firstChildPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            info.animating = true;
            info.firstChildPosition = firstChildPosition;
            info.expanding = true;
        }

        private void startCollapseAnimation(int groupPosition, int firstChildPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            info.animating = true;
            info.firstChildPosition = firstChildPosition;
            info.expanding = false;
        }

        /**
         * Ends the animation of the group, so its real children are shown again.
         */
        void stopAnimation(int groupPosition) {
            getGroupInfo(groupPosition).animating = false;
        }

        /**
         * One extra type for the dummy view that stands for the animating children.
         */
        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            if (info.animating) {
                // The dummy view gets type 0, so the list never recycles a real child view into a
                // dummy row or the reverse; a real type 0 becomes 1.
                return 0;
            }
            return getRealChildType(groupPosition, childPosition) + 1;
        }

        @Override
        public final int getChildTypeCount() {
            return getRealChildTypeCount() + 1;
        }

        /**
         * Real child views without layout params get full width and wrap-content height so they
         * can be measured.
         */
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        }

        @Override
        public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                View convertView, final ViewGroup parent) {
            final GroupInfo info = getGroupInfo(groupPosition);
            if (!info.animating) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }

            // The group animates: one dummy view draws all of its children.
            if (!(convertView instanceof DummyView)) {
                convertView = new DummyView(parent.getContext());
                // A new dummy view starts at zero height until its animation sets one.
                convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
            }
            if (childPosition < info.firstChildPosition) {
                // Rows above the first animated child keep zero height.
                convertView.getLayoutParams().height = 0;
                return convertView;
            }

            final ExpandableListView listView = (ExpandableListView) parent;
            final DummyView dummyView = (DummyView) convertView;
            // A reused dummy view drops the children from its previous bind before they are
            // measured again.
            dummyView.clearViews();
            dummyView.setDivider(listView.getDivider(), parent.getMeasuredWidth(), listView.getDividerHeight());

            // Children are measured at the list's width. Their height is free unless a child's
            // params fix a positive height, which is then used exactly.
            final int measureSpecW = MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY);
            final int measureSpecH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            int totalHeight = 0;
            int clipHeight = parent.getHeight();
            final int len = getRealChildrenCount(groupPosition);
            for (int i = info.firstChildPosition; i < len; i++) {
                // No convertView is offered, so a fresh view is made for each real child drawn.
                View childView = getRealChildView(groupPosition, i, (i == len - 1), null, parent);
                ViewGroup.LayoutParams p = childView.getLayoutParams();
                if (p == null) {
                    p = generateDefaultLayoutParams();
                    childView.setLayoutParams(p);
                }
                int lpHeight = p.height;
                int childHeightSpec;
                if (lpHeight > 0) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
                } else {
                    childHeightSpec = measureSpecH;
                }
                childView.measure(measureSpecW, childHeightSpec);
                totalHeight += childView.getMeasuredHeight();
                if (totalHeight < clipHeight) {
                    // Only views that can be seen are drawn.
                    dummyView.addFakeView(childView);
                } else {
                    dummyView.addFakeView(childView);
                    // Stand-in for the rows below the screen edge, averaged over those drawn.
                    int averageHeight = totalHeight / (i + 1);
                    totalHeight += (len - i - 1) * averageHeight;
                    break;
                }
            }

            Object o;
            int state = (o = dummyView.getTag()) == null ? STATE_IDLE : (Integer) o;

            if (info.expanding && state != STATE_EXPANDING) {
                // Growing runs from 0 to the measured total, estimate included.
                ExpandAnimation ani = new ExpandAnimation(dummyView, 0, totalHeight, info);
                ani.setDuration(this.parent.getAnimationDuration());
                ani.setAnimationListener(new ExpandAnimationListener(this, groupPosition, dummyView));
                dummyView.startAnimation(ani);
                dummyView.setTag(STATE_EXPANDING);
            } else if (!info.expanding && state != STATE_COLLAPSING) {
                // A collapse starts from the height the last animation left, so collapsing
                // mid-expansion shrinks from where it stopped; with -1 the measured total is used.
                if (info.dummyHeight == -1) {
                    info.dummyHeight = totalHeight;
                }
                ExpandAnimation ani = new ExpandAnimation(dummyView, info.dummyHeight, 0, info);
                ani.setDuration(this.parent.getAnimationDuration());
                ani.setAnimationListener(new CollapseAnimationListener(this, groupPosition, listView, info, dummyView));
                dummyView.startAnimation(ani);
                dummyView.setTag(STATE_COLLAPSING);
            }
            return convertView;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            if (info.animating) {
                // Example: first child 3 gives 4 rows, three zero-height ones and the dummy view.
                return info.firstChildPosition + 1;
            }
            return getRealChildrenCount(groupPosition);
        }
    }

    /**
     * Stands in for the children of an animating group and draws them one below the other.
     */
    static class DummyView extends View {
        private final List<View> views = new ArrayList<>();
        private Drawable divider;
        private int dividerWidth;
        private int dividerHeight;

        DummyView(Context context) {
            super(context);
        }

        void setDivider(Drawable divider, int dividerWidth, int dividerHeight) {
            // A null divider keeps whatever divider was set before.
            if (divider != null) {
                this.divider = divider;
                this.dividerWidth = dividerWidth;
                this.dividerHeight = dividerHeight;
                divider.setBounds(0, 0, dividerWidth, dividerHeight);
            }
        }

        void addFakeView(View childView) {
            // Laid out at this view's current width; onLayout lays the views out again with its
            // new bounds.
            childView.layout(0, 0, getWidth(), childView.getMeasuredHeight());
            views.add(childView);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (View v : views) {
                v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
            }
        }

        void clearViews() {
            views.clear();
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            // Children are stacked by translating the canvas. Each is clipped to its own measured
            // height and drawn, then the divider is drawn under it, and the canvas moves down by
            // the divider height plus the child height.
            canvas.save();
            if (divider != null) {
                // The divider drawable comes from the list, so its bounds are set again here
                // before drawing.
                divider.setBounds(0, 0, dividerWidth, dividerHeight);
            }
            for (View v : views) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth(), v.getMeasuredHeight());
                v.draw(canvas);
                canvas.restore();
                if (divider != null) {
                    divider.draw(canvas);
                    canvas.translate(0, dividerHeight);
                }
                canvas.translate(0, v.getMeasuredHeight());
            }
            canvas.restore();
        }
    }

    /**
     * Grows or shrinks the dummy view from baseHeight to endHeight and records the current height
     * in the group's {@link GroupInfo#dummyHeight}.
     */
    private static class ExpandAnimation extends Animation {
        private final int baseHeight;
        private final int delta;
        private final View view;
        private final GroupInfo groupInfo;

        private ExpandAnimation(View v, int startHeight, int endHeight, GroupInfo info) {
            baseHeight = startHeight;
            delta = endHeight - startHeight;
            view = v;
            groupInfo = info;
            // The start height is applied at once so the first frame does not show the view's
            // previous height.
            view.getLayoutParams().height = startHeight;
            view.requestLayout();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            int val;
            // Values of 1 or more, which some interpolators give, end at exactly the target
            // height. Before that, expanding from 0 to 600 px at 0.25 gives 150 px, and collapsing
            // from 600 to 0 gives 450.
            if (interpolatedTime < 1.0f) {
                val = baseHeight + (int) (delta * interpolatedTime);
            } else {
                val = baseHeight + delta;
            }
            view.getLayoutParams().height = val;
            // Recorded so that a collapse that follows can start from this height.
            groupInfo.dummyHeight = val;
            view.requestLayout();
        }
    }
}

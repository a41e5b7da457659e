/*
 * Lets a CourseListItemFragment switch vertical scrolling of its list on and off.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class FragmentLinearLayoutManager extends LinearLayoutManager {

    final CourseListItemFragment fragment;

    FragmentLinearLayoutManager(CourseListItemFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag is read on every scroll query, so changing fragment.scrollEnabled takes effect
        // at once without a new manager.
        return fragment.scrollEnabled;
    }
}

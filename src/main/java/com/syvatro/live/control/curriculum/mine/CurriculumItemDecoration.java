/*
 * Adds 8 dp of space on the left and right of every list item. The dp value is converted against
 * the fragment's activity on each layout pass.
 */
package com.syvatro.live.control.curriculum.mine;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.util.ScreenUtils;

class CurriculumItemDecoration extends RecyclerView.ItemDecoration {

    final MyCurriculumFragment fragment;

    CurriculumItemDecoration(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call sets all offsets to zero, so top and bottom stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = ScreenUtils.dpToPx(this.fragment.getActivity(), 8);
        outRect.right = ScreenUtils.dpToPx(this.fragment.getActivity(), 8);
    }

}

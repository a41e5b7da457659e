/*
 * Dispatches debounced clicks from several fragment views, matched by identity, to fragment
 * actions. The title bar's left image finishes the activity, the grade, subject and genre layouts
 * start their selection, and the title bar or overlay closes the filters. Clicks on any other view
 * are ignored.
 */
package com.syvatro.live.control.curriculum.mine;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class CurriculumFragmentClickListener extends DebouncedClickListener {

    final MyCurriculumFragment fragment;

    CurriculumFragmentClickListener(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == this.fragment.titleBar.getLeftImageView()) {
            // getActivity returns null once the fragment is detached, so the finish is skipped in
            // that case.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().finish();
            }
        } else if (v == this.fragment.titleBar) {
            // A title bar tap closes the filters only while the filter panel is shown. An overlay
            // tap does so unconditionally.
            if (this.fragment.isFilterPanelShown()) {
                this.fragment.updateFilterItems(null, false);
            }
        } else if (v == this.fragment.gradeLayout) {
            this.fragment.selectGrade();
        } else if (v == this.fragment.subjectLayout) {
            this.fragment.selectSubject();
        } else if (v == this.fragment.genreLayout) {
            this.fragment.selectGenre();
        } else if (v == this.fragment.filterOverlay) {
            this.fragment.updateFilterItems(null, false);
        }
    }

}

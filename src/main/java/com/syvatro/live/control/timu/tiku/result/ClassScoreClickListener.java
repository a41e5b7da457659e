/*
 * Debounced click listener that keeps a reference to the class score fragment it was created for;
 * its click handler runs no statements.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ClassScoreClickListener extends DebouncedClickListener {
    final TenTimuTikuClassScoreFragment fragment;

    ClassScoreClickListener(TenTimuTikuClassScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {

    }
}

/*
 * On a debounced tap, switches the result fragment to its loading state first and then asks it to
 * load the result again.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ResultRefreshClickListener extends DebouncedClickListener {
    final TenTimuTikuAnswerResultFragment fragment;

    ResultRefreshClickListener(TenTimuTikuAnswerResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.showLoadingState();
        fragment.loadResult();
    }
}

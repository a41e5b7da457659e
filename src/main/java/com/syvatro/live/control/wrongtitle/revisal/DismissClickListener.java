/*
 * Closes a ReplaceCourseDialog when a tap lands on its cancel text or its root view; taps on any
 * other view are ignored.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 点击事件
 */
class DismissClickListener extends DebouncedClickListener {
    final ReplaceCourseDialog dialog;

    DismissClickListener(ReplaceCourseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == dialog.cancelText || v == dialog.rootView) {
            dialog.dismiss();
        }
    }
}

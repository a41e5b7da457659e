/*
 * Debounced click handler that asks the student selection view to confirm its current selection.
 * Only clicks that DebouncedClickListener passes on reach confirmSelection.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class SelectViewClickCallback extends DebouncedClickListener
{
    final BindStudentSelectView view;

    SelectViewClickCallback(BindStudentSelectView view)
    {
        this.view = view;
    }

    @Override
    public void onDebouncedClick(View v)
    {
        view.confirmSelection();
    }
}

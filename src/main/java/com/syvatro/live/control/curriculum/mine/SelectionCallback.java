/*
 * Handles the selection request for the fragment. On success, it stores the list on the fragment
 * before calling requestSelection, so the field already holds the new data at that point. On
 * failure, it shows the full error state when no list adapter exists yet; otherwise it shows a
 * toast unless an error was already displayed. Unlike the list callback, it stops no refresh and
 * leaves the loading tips untouched.
 */
package com.syvatro.live.control.curriculum.mine;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.mine.SelectionList;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class SelectionCallback extends ApiSubscriber<SelectionList> {

    final MyCurriculumFragment fragment;

    SelectionCallback(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLocalNetErrorEnabled() {
        return false;
    }

    @Override
    public void onSuccess(SelectionList entity) {
        this.fragment.selectionList = entity;
        this.fragment.requestSelection();
    }

    @Override
    public void onFailed(int errorCode, String errorMessage, boolean netErrorShown) {
        if (this.fragment.adapter == null) {
            this.fragment.showError();
        } else if (!netErrorShown) {
            ToastUtils.showToastResId(this.fragment.getContext(),
                    R.string.net_connect_error,
                    null,
                    0,
                    1);
        }
    }

}

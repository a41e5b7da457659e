/*
 * Handles the result of the curriculum list request for the fragment. On success, it ends the
 * refresh, updates the filters, loads the merged list into the adapter and shows it. On failure,
 * it ends the refresh and then either shows the full error state or keeps the current list and
 * reports the error.
 */
package com.syvatro.live.control.curriculum.mine;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

import java.util.ArrayList;

class CurriculumListCallback extends ApiSubscriber<MyCurriculumList> {

    final MyCurriculumFragment fragment;

    CurriculumListCallback(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLocalNetErrorEnabled() {
        return false;
    }

    @Override
    public void onSuccess(MyCurriculumList entity) {
        // This call comes first on both paths, so the refresh indicator stops whatever the
        // outcome.
        this.fragment.listView.stopRefresh();
        this.fragment.updateFilters();

        // The first result creates and attaches the adapter. Later results swap the data into it
        // and notify.
        // The adapter shows one list: all opening curricula first, then all closed ones.
        ArrayList<MyCurriculum> curricula = new ArrayList<>(entity.getOpening());
        curricula.addAll(entity.getClosed());
        if (this.fragment.adapter == null) {
            this.fragment.adapter = new MyCurriculumAdapter(curricula, false);
            this.fragment.listView.setAdapter(this.fragment.adapter);
        } else {
            this.fragment.adapter.setData(curricula);
            this.fragment.adapter.notifyDataSetChanged();
        }
        // The empty flag follows the server's total rather than the merged list's size. It is set
        // before showCourseList runs.
        this.fragment.hasNoCourses = entity.getTotalAmount() == 0;
        this.fragment.showCourseList();
    }

    @Override
    public void onFailed(int errorCode, String errorMessage, boolean netErrorShown) {
        this.fragment.listView.stopRefresh();

        // A null adapter means no list has loaded yet, so there is nothing on screen worth
        // keeping.
        if (this.fragment.adapter == null) {
            this.fragment.showError();
        } else {
            // When netErrorShown is true, an error has already been displayed, so no second toast
            // appears.
            if (!netErrorShown) {
                ToastUtils.showToastResId(this.fragment.getContext(),
                        R.string.net_connect_error,
                        null,
                        0,
                        1);
            }
            this.fragment.loadingTips.hide();
        }
    }

}

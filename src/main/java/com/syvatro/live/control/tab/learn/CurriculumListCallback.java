/*
 * Handles the curriculum-list response for TabLearnFragment. On success it stores the list on the
 * fragment, saves it to TabLearnCache, switches to the content view if the fragment now has data,
 * and renders the curriculum. Failures go to the retry screen or a toast, depending on what is
 * already showing.
 */
package com.syvatro.live.control.tab.learn;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.TabLearnCache;

class CurriculumListCallback extends ApiSubscriber<MyCurriculumList> {
    final TabLearnFragment fragment;

    CurriculumListCallback(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MyCurriculumList object) {
        // Closed entries are emptied before the list is stored on the fragment or cached.
        object.getClosed().clear();
        fragment.curriculumList = object;
        TabLearnCache.setCurriculum(fragment.getContext(), object);
        // Checked after the field is set, so this response counts toward hasData().
        if (fragment.hasData()) {
            fragment.showContent();
        }
        // Rendering runs whether or not the content view was switched on.
        fragment.renderCurriculum();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        // The retry screen is used only when nothing is showing. With data on screen, a toast
        // reports the failure unless netErrorShown is set.
        if (!fragment.hasData()) {
            fragment.showRetryState();
        } else if (!netErrorShown) {
            ToastUtils.showToastResId(fragment.getContext(), R.string.network_unavailable, null, 0, 1);
        }
    }
}

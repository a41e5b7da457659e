/*
 * Receives the detail list requested by WordTestFragment.loadDetail. A failure shows the load
 * error with a retry action. On success the first entry becomes the fragment's detailInfo. If
 * hasQuestionType is true, the fragment shows the timu_is_not_support tip and refreshes the next
 * button; otherwise it shows the content and renders the question into a web view.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo;

import java.util.ArrayList;

/**
 * 获取详情回调
 */
class WordTestDetailCallback extends ApiSubscriber<ArrayList<WordTimuDetailInfo>> {

    final WordTestFragment fragment;

    WordTestDetailCallback(WordTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.showLoadError();
    }

    @Override
    public void onSuccess(ArrayList<WordTimuDetailInfo> detailInfos) {
        if (!fragment.isActive()) {
            return;
        }
        // Only the first entry is used, and an empty list makes get(0) throw.
        fragment.detailInfo = detailInfos.get(0);
        if (fragment.hasQuestionType()) {
            fragment.showNetworkError();
            fragment.updateNextButton();
        } else {
            fragment.showContent();
            fragment.renderQuestion();
        }
    }
}
